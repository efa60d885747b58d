/*
 * Lists news messages, showing each message's title, its send time formatted to the minute through
 * DateUtils, and its synopsis. Rows have no click handling, and only these three text views are
 * bound.
 */
package com.obtavex.android.superstore.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtavex.android.superstore.Model.NewsDto;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.util.DateUtils;

import java.util.List;

public class NewsAdapter extends BaseAdapter {
    private Context context;
    private List<NewsDto> newsList;
    private int displayMode = 0;

    public NewsAdapter(Context context, List<NewsDto> newsList) {
        this.context = context;
        this.newsList = newsList;
    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NewsViewHolder holder = null;
        if (convertView == null) {
            holder = new NewsViewHolder();
            // Inflation and the findViewById lookups run only for new rows; recycled rows reuse
            // the holder stored in the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_news_center_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_news_img);
            holder.titleText = (TextView) convertView.findViewById(R.id.iv_news_title);
            holder.timeText = (TextView) convertView.findViewById(R.id.iv_news_time);
            holder.synopsisText = (TextView) convertView.findViewById(R.id.iv_news_synopsis);
            convertView.setTag(holder);
        } else {
            holder = (NewsViewHolder) convertView.getTag();
        }
        NewsDto newsDto = newsList.get(position);
        holder.titleText.setText(newsDto.getTitle());
        // The pattern "yyyy-MM-dd HH:mm" gives a timestamp to the minute, finer than the day-only
        // dates used for coupon expiry.
        holder.timeText.setText(DateUtils.format(newsDto.getSend_time(),"yyyy-MM-dd HH:mm"));
        holder.synopsisText.setText(newsDto.getSynopsis());

        return convertView;
    }


    /**
     * Holds the row's child views so repeated binds skip the lookups.
     */
    private class NewsViewHolder {
        ImageView imageView;
        TextView titleText;
        TextView timeText;
        TextView synopsisText;
    }
}
