/*
 * Binds a read-only list of cart goods that cannot be checked out, showing picture, name, spec
 * with stock, price and quantity. It also keeps a caller-supplied label showing how many such
 * goods there are. Rows get no listeners, and the label is rewritten from the list size each time
 * the owner calls notifyDataSetChanged.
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

public class ShopCartNoStockAdapter extends BaseAdapter {
    private List<ShopCartDto> items;
    /**
     * The label belongs to the caller's screen. This adapter only writes its text, and writes
     * nothing until the first notify call.
     */
    private TextView totalText;
    private Context context;

    public ShopCartNoStockAdapter(Context context, List<ShopCartDto> items, TextView textView) {
        this.items = items;
        this.context = context;
        totalText = textView;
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
        NoStockViewHolder holder;
        if (convertView == null) {
            holder = new NoStockViewHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_shop_cart_nostock_item, null);
            holder.isStockText = (TextView) convertView.findViewById(R.id.tv_good_isStock);
            holder.goodImage = (ImageView) convertView.findViewById(R.id.iv_good_img);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_goodName);
            holder.stockText = (TextView) convertView.findViewById(R.id.tv_collect_stock);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_goodPrice);
            holder.numberLayout = (AddOrMinusLayout) convertView.findViewById(R.id.good_addOrMinusLayout);
            convertView.setTag(holder);
        } else {
            holder = (NoStockViewHolder) convertView.getTag();
        }

        final ShopCartDto dto = items.get(position);
        ImageLoader2.loadImage(context, dto.getItemPic(), holder.goodImage);
        holder.nameText.setText(dto.getItemName());
        // Same rule as the main cart rows: the stock string must parse as a number, and zero or
        // less selects the fixed out-of-stock text.
        double stock = Double.parseDouble(dto.getStock());
        holder.stockText.setText(String.format("规格：%1$s\t\t%2$s", dto.getSpec(), stock > 0 ? ("库存：" + dto.getStock()) : "来晚了，卖光了"));
        holder.priceText.setText("¥" + dto.getAppSellPrice());
        // No change callback is attached to the quantity control here. The quantity string must
        // still parse as an integer, such as "2".
        holder.numberLayout.setNum(Integer.parseInt(dto.getNumber()));
        return convertView;
    }

    /**
     * The label is set before super.notifyDataSetChanged, so the count is current when the rows
     * redraw (three items give 3). It uses the list's size at call time, so the owner must change
     * the list before notifying.
     */
    @Override
    public void notifyDataSetChanged() {
        totalText.setText(String.format("有%1$s件商品不能进行结算", items.size()));
        super.notifyDataSetChanged();
    }

    private class NoStockViewHolder {
        TextView isStockText;
        ImageView goodImage;
        TextView nameText;
        TextView stockText;
        TextView priceText;
        AddOrMinusLayout numberLayout;
    }
}
