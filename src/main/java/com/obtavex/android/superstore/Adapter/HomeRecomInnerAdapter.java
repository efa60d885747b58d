/*
 * Binds a grid of goods cards, each with a picture, a name, a price and an add-to-cart button.
 * Every card gets the same width, computed once in the constructor from the screen width, and its
 * picture is made a square of that width. A press on a card's button is passed as the card's index
 * to an optional PositionListener.
 */
package com.obtavex.android.superstore.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtavex.android.superstore.Model.GoodSndClassfyItemDto;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.callback.PositionListener;
import com.obtavex.android.superstore.util.DensityUtil;
import com.obtavex.android.superstore.util.ImageLoader2;
import com.obtavex.android.superstore.util.ScreenUtil;

import java.util.List;

public class HomeRecomInnerAdapter extends BaseAdapter {

    private List<GoodSndClassfyItemDto.ItemsBean> items;
    private Context context;
    private int itemWidth;
    private PositionListener listener;

    // 设置监听事件
    public void setOnAddCartListener(PositionListener listener) {
        // Holds one listener. A later call replaces it, and while none is set, button presses are
        // ignored.
        this.listener = listener;
    }

    public HomeRecomInnerAdapter(Context context, List<GoodSndClassfyItemDto.ItemsBean> items) {
        this.context = context;
        this.items = items;
        // The int cast applies to the whole subtraction before the division, so the division by 2
        // is integer division. For example, a 1080 px screen with dpToPxFloat(30) returning 90
        // gives (int)(810 - 90) / 2 = 360 px per card.
        itemWidth = (int) (ScreenUtil.getScreenWidth() * 0.75 - DensityUtil.dpToPxFloat(30.0F)) / 2;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        InnerViewHolder holder;
        if (convertView == null) {
            holder = new InnerViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_home_recom_inner_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.innerGoodName);
            holder.oldPriceText = (TextView) convertView.findViewById(R.id.innerOldPrice);
            holder.discountPriceText = (TextView) convertView.findViewById(R.id.innerdiscountPrice);
            holder.imageView = (ImageView) convertView.findViewById(R.id.innerImageView);
            holder.addCartButton = (ImageView) convertView.findViewById(R.id.addCarts);
            holder.innerLayout = (LinearLayout) convertView.findViewById(R.id.recInnerLayout);
            convertView.setTag(holder);
        } else {
            holder = (InnerViewHolder) convertView.getTag();
        }

        ViewGroup.LayoutParams params = convertView.getLayoutParams();

        GoodSndClassfyItemDto.ItemsBean bean = items.get(position);

        //设置内容布局的宽高
        RelativeLayout.LayoutParams innerLayoutParams = (RelativeLayout.LayoutParams) holder.innerLayout.getLayoutParams();
        innerLayoutParams.width = itemWidth;
        innerLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        int margin = DensityUtil.dpToPx(1);
        innerLayoutParams.bottomMargin = margin;
        innerLayoutParams.rightMargin = margin;
        innerLayoutParams.topMargin = margin;
        innerLayoutParams.leftMargin = margin;
        holder.innerLayout.setLayoutParams(innerLayoutParams);

        // The picture is square, taking itemWidth for both sides (360 x 360 px with the numbers
        // above). The cast needs the picture's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.imageView
                .getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemWidth;
        holder.imageView.setLayoutParams(layoutParams);

        ImageLoader2.loadImage(context, bean.getItemPic(), holder.imageView);
        holder.nameText.setText(bean.getItemName());

        // The sell price is shown as returned, with the currency sign in front and no number
        // formatting.
        String oldPrice = "¥" + bean.getAppSellPrice();
        holder.oldPriceText.setText(oldPrice);

        // The listener field is read when the button is pressed, not when the card is bound, so a
        // listener set after the cards are drawn still receives presses.
        holder.addCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPositionChanged(position);
                }
            }
        });

        return convertView;
    }

    private class InnerViewHolder {
        TextView nameText;
        TextView oldPriceText;
        TextView discountPriceText;
        ImageView imageView;
        ImageView addCartButton;
        LinearLayout innerLayout;
    }
}
