/*
 * Binds the goods of one home module into a three-column grid, sizing each cell and its square
 * image from a screen width computed once at construction. Each cell's add-cart button reports its
 * position through a PositionListener. HomeRecomAdapter sets that listener right after creating
 * this adapter and turns each report into an item click for its module.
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

import com.obtavex.android.superstore.Model.RecomDto;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.callback.PositionListener;
import com.obtavex.android.superstore.util.DensityUtil;
import com.obtavex.android.superstore.util.ImageLoader2;
import com.obtavex.android.superstore.util.ScreenUtil;

import java.util.List;

public class RecomInnerAdapter extends BaseAdapter {

    private  Context context;
    private List<RecomDto.ItemsBean> items;
    /**
     * Pixel width of one cell, fixed at construction, so a later change in screen width needs a
     * new adapter.
     */
    private int itemWidth;
    private PositionListener listener;

    public void setListener(PositionListener listener) {
        this.listener = listener;
    }

    public RecomInnerAdapter(Context context, List<RecomDto.ItemsBean> items) {
        this.context = context;
        this.items = items;
        // Three items per row
        itemWidth = (int)((ScreenUtil.getScreenWidth() - DensityUtil.dpToPxFloat(40.0F)) / 3.0F);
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        RecomInnerHolder holder = null;
        if (view == null) {
            holder = new RecomInnerHolder();
            view = LayoutInflater.from(context).inflate(R.layout.layout_home_recom_inner_item, null);
            holder.nameText = view.findViewById(R.id.innerGoodName);
            holder.oldPriceText = view.findViewById(R.id.innerOldPrice);
            holder.discountPriceText = view.findViewById(R.id.innerdiscountPrice);
            holder.itemImage = view.findViewById(R.id.innerImageView);
            holder.addCartButton = view.findViewById(R.id.addCarts);
            holder.innerLayout = view.findViewById(R.id.recInnerLayout);
            view.setTag(holder);
        } else {
            holder = (RecomInnerHolder)view.getTag();
        }

        RecomDto.ItemsBean item = items.get(position);

        // The cast requires the cell layout's parent in the item layout to be a RelativeLayout,
        // and the image's parent below to be a LinearLayout; any other parent throws
        // ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.innerLayout.getLayoutParams();
        params.width = itemWidth;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.innerLayout.setLayoutParams(params);


        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) holder.itemImage.getLayoutParams();
        topParams.width = itemWidth;
        // The height copies the width so the image is square.
        topParams.height = topParams.width;
        holder.itemImage.setLayoutParams(topParams);

        ImageLoader2.displayImage(context, item.getItemPic(), holder.itemImage);
        holder.nameText.setText(item.getItemName());
        holder.oldPriceText.setText("¥" + item.getAppSellPrice());

        // A new listener is set on every bind so a recycled cell reports its current position, not
        // the one it was created for; taps before setListener is called are dropped.
        holder.addCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onPositionChanged(position);
            }
        });

        return view;
    }

   private class RecomInnerHolder {
        TextView nameText;
        TextView oldPriceText;
        TextView discountPriceText;
        ImageView itemImage;
        ImageView addCartButton;
        LinearLayout innerLayout;
    }
}
