/*
 * Builds list rows that each show a brand name, a "more" link and a nested grid of that brand's
 * goods. On every bind the grid gets a fresh HomeRecomInnerAdapter over the row's goods. Three
 * callbacks are wired to one OnRightClassfyListener set by the owner, and each reports the outer
 * row index, plus the grid cell index where there is one. The grid-tap and more-link paths do
 * nothing while no listener is set.
 */
package com.obtavex.android.superstore.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtavex.android.superstore.Model.GoodSndClassfyItemDto;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.callback.PositionListener;
import com.obtavex.android.superstore.util.DensityUtil;
import com.obtavex.android.superstore.util.ScreenUtil;
import com.obtavex.android.superstore.widget.NoScrollGridView;

import java.util.List;

public class ClassfyRightAdapter extends BaseAdapter {
    private List<GoodSndClassfyItemDto> items;
    private Context context;
    private int itemWidth;
    private OnRightClassfyListener listener;

    public void setOnRightClassfyListener(OnRightClassfyListener listener) {
        this.listener = listener;
    }

    public ClassfyRightAdapter(Context context, List<GoodSndClassfyItemDto> items) {
        this.context = context;
        this.items = items;
        itemWidth = (int) ((ScreenUtil.getScreenWidth() - DensityUtil.dpToPxFloat(30.0F)) / 2f);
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

    /**
     * Position is final so the anonymous listeners can capture it. They are attached again on
     * every bind, so a recycled row reports the index it currently shows.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RightViewHolder holder;
        if (convertView == null) {
            holder = new RightViewHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_right_classfygoods_snd, null);
            holder.brandNameText = (TextView) convertView.findViewById(R.id.tv_rightCassfyName);
            holder.moreText = (TextView) convertView.findViewById(R.id.tv_rightMoreGoods);
            holder.innerGrid = (NoScrollGridView) convertView.findViewById(R.id.rightGoodGridView);
            convertView.setTag(holder);
        } else {
            holder = (RightViewHolder) convertView.getTag();
        }

        GoodSndClassfyItemDto dto = items.get(position);
        holder.brandNameText.setText(dto.getBrandName());

        // A new inner adapter is made on each bind rather than kept in the holder, so the grid
        // always shows this row's goods even when the row view is recycled.
        HomeRecomInnerAdapter recomInnerAdapter = new HomeRecomInnerAdapter(context, dto.getItems());
        holder.innerGrid.setAdapter(recomInnerAdapter);
        // A grid tap reports the outer row and the tapped cell. For example, the third good under
        // the second brand arrives as onItemClick2(1, 2).
        holder.innerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (listener != null) {
                    listener.onItemClick2(position, i);
                }
            }
        });

        holder.moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMoreClick(position);
                }
            }
        });

        // The inner adapter calls back with the cell whose add-to-cart button was pressed. This
        // forwards that cell together with the outer row index.
        recomInnerAdapter.setOnAddCartListener(new PositionListener() {
            @Override
            public void onPositionChanged(int position2) {
                listener.onInnerItemClick(position, position2);
            }
        });
        return convertView;
    }

    /**
     * Receiver for all row events. position is the brand row, and position2 is the cell within
     * that row's grid.
     */
    public interface OnRightClassfyListener {
        void onMoreClick(int position);
        void onItemClick2(int position, int position2);
        void onInnerItemClick(int position, int position2);
    }


    private class RightViewHolder {
        TextView brandNameText;
        TextView moreText;
        NoScrollGridView innerGrid;
    }
}
