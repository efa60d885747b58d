/*
 * Shows recommended goods as fixed-width tiles, one per ItemsBean, each with an image, a name, a
 * price and an add-to-cart icon. The constructor computes one tile width. getView applies it to
 * both the tile container and a square image, so three tiles share the screen width. Tapping the
 * cart icon reports the tile's position to the PositionListener set through setClickCallback.
 * Without a listener, taps are ignored.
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

/**
 * Recommend goods adapter.
 */
public class RecommendGoodsAdapter extends BaseAdapter {

    private PositionListener callback;
    private Context context;
    private List<GoodSndClassfyItemDto.ItemsBean> beans;

    /**
     * The pixel width shared by every tile, set once in the constructor.
     */
    private int itemWidth;

    public RecommendGoodsAdapter(Context context, List<GoodSndClassfyItemDto.ItemsBean> beans) {
        this.context = context;
        this.beans = beans;
        // Subtracts 40 dp, converted to pixels, from the screen width and divides by three. For
        // example, a width of 1080 with dip2px(40f) returning 120 gives (1080 - 120) / 3 = 320,
        // truncated to int.
        itemWidth = (int) ((ScreenUtil.getScreenWidth() - DensityUtil.dip2px(40f)) / 3.0f);
    }

    public void setClickCallback(PositionListener callback) {
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        RecommendHolder holder;

        if (convertView == null) {
            holder = new RecommendHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_home_recom_inner_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.innerGoodName);
            holder.oldPrice = (TextView) convertView.findViewById(R.id.innerOldPrice);
            holder.discountPrice = (TextView) convertView.findViewById(R.id.innerdiscountPrice);
            holder.image = (ImageView) convertView.findViewById(R.id.innerImageView);
            holder.addCart = (ImageView) convertView.findViewById(R.id.addCarts);
            holder.innerLayout = (LinearLayout) convertView.findViewById(R.id.recInnerLayout);
            convertView.setTag(holder);
        } else {
            holder = (RecommendHolder)convertView.getTag();
        }

        final GoodSndClassfyItemDto.ItemsBean info = beans.get(position);

        // This cast requires the container's parent in the row layout to be a RelativeLayout;
        // otherwise it throws ClassCastException. The width is reapplied on every bind, including
        // for recycled rows.
        RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) holder.innerLayout.getLayoutParams();
        containerParams.width = itemWidth;
        containerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.innerLayout.setLayoutParams(containerParams);

        // Width and height both take itemWidth, giving a square image. The cast requires the
        // image's parent to be a LinearLayout.
        LinearLayout.LayoutParams imageViewParams = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
        imageViewParams.width = itemWidth;
        imageViewParams.height = itemWidth;
        holder.image.setLayoutParams(imageViewParams);

        String url = info.getItemPic();
        ImageLoader2.display(context, url, holder.image);
        holder.name.setText(info.getItemName());
        // The price shows with a yuan sign, e.g. 9.9 becomes ¥9.9.
        holder.oldPrice.setText("¥" + info.getAppSellPrice());
        // The listener is rebound on each call so that a recycled row reports its current final
        // position.
        holder.addCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onPositionChanged(position);
                }
            }
        });
        return convertView;
    }

    private class RecommendHolder {
        TextView name;
        TextView oldPrice;
        TextView discountPrice;
        ImageView image;
        ImageView addCart;
        LinearLayout innerLayout;
    }
}
