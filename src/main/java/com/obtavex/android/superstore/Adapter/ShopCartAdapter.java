/*
 * Binds cart rows that show a selection mark, picture, name, spec with stock, price and an
 * editable quantity. The adapter reads from the owner's list and writes into it. A quantity change
 * is stored back on the row's item before the owner is told. A selection tap is only reported, so
 * the owner flips the item's flag and refreshes. Both events reach one OnCartChangeListener by row
 * index.
 */
package com.obtavex.android.superstore.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtavex.android.superstore.Model.ShopCartDto;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.util.ImageLoader2;
import com.obtavex.android.superstore.widget.AddOrMinusLayout;

import java.util.List;

public class ShopCartAdapter extends BaseAdapter {
    private List<ShopCartDto> items;
    private Context context;
    private OnCartChangeListener listener;


    public void setOnCartChangeListener(OnCartChangeListener listener) {
        this.listener = listener;
    }

    public ShopCartAdapter(Context context, List<ShopCartDto> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CartViewHolder holder;
        if (convertView == null) {
            holder = new CartViewHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_shop_cart_item, null);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.iv_good_selected);
            holder.goodImage = (ImageView) convertView.findViewById(R.id.iv_good_img);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_goodName);
            holder.stockText = (TextView) convertView.findViewById(R.id.tv_collect_stock);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_goodPrice);
            holder.numberLayout = (AddOrMinusLayout) convertView.findViewById(R.id.good_addOrMinusLayout);
            convertView.setTag(holder);
        } else {
            holder = (CartViewHolder) convertView.getTag();
        }

        final ShopCartDto dto = items.get(position);
        // Selection is shown only through the icon image, which is taken from the item's flag on
        // each bind.
        if (dto.isSelected()) {
            holder.selectIcon.setImageResource(R.drawable.cart_list_btn_highlighted_sel);
        } else {
            holder.selectIcon.setImageResource(R.drawable.cart_list_btn_nor_sel);
        }

        ImageLoader2.loadImage(context, dto.getItemPic(), holder.goodImage);
        holder.nameText.setText(dto.getItemName());
        // The stock string must parse as a number, or parseDouble throws. For example, "0" or "-1"
        // gives the fixed out-of-stock text, while "12" shows 库存：12 using the raw string.
        double stock = Double.parseDouble(dto.getStock());
        holder.stockText.setText(String.format("规格：%1$s\t\t%2$s", dto.getSpec(), stock > 0 ? ("库存：" + dto.getStock()) : "来晚了，卖光了"));
        holder.priceText.setText("¥" + dto.getAppSellPrice());
        // The quantity string must be a plain integer such as "3". A value like "3.0" makes
        // parseInt throw.
        holder.numberLayout.setNum(Integer.parseInt(dto.getNumber()));

        // The icon's click listener is replaced on every bind with the current position, so a
        // recycled row reports the row it now shows.
        holder.selectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelectClick(position);
                }
            }
        });

        holder.numberLayout.setAddOrMinusCallBack(new AddOrMinusLayout.OnNumChangeListener() {
            @Override
            public void onNumChanged(int num) {
                // Writes the new count into the shared item first, so the owner sees it while
                // handling onNumberChanged and the next bind shows it. For example, a change to 3
                // stores "3".
                dto.setNumber(num + "");
                if (listener != null) {
                    listener.onNumberChanged(position);
                }
            }
        });
        return convertView;
    }

    public interface OnCartChangeListener {
        void onSelectClick(int position);

        void onNumberChanged(int position);
    }

    private class CartViewHolder {
        ImageView selectIcon;
        ImageView goodImage;
        TextView nameText;
        TextView stockText;
        TextView priceText;
        AddOrMinusLayout numberLayout;
    }
}
