/*
 * Shows an order's tracking log as a vertical timeline, one row per entry, with its text and an
 * operation time formatted as month, day and time. Each row's connector lines above and below the
 * state icon, and the icon itself, are chosen from the row's place in the list. The last row is
 * drawn with the highlighted icon.
 */
package com.obtavex.android.superstore.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtavex.android.superstore.Model.OrderTrackDto;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.util.DateUtils;

import java.util.List;

public class OrderTrackAdapter extends BaseAdapter {

    private List<OrderTrackDto> tracks;
    private Context context;

    public OrderTrackAdapter(Context context, List<OrderTrackDto> tracks) {
        this.context = context;
        this.tracks = tracks;
    }

    @Override
    public int getCount() {
        return tracks.size();
    }

    @Override
    public Object getItem(int i) {
        return tracks.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        OrderTrackHolder holder = null;
        if (view == null) {
            holder = new OrderTrackHolder();
            view = LayoutInflater.from(context).inflate(R.layout.layout_order_track_item, null);
            holder.downView = view.findViewById(R.id.down_view);
            holder.upView = view.findViewById(R.id.up_view);
            holder.stateIcon = view.findViewById(R.id.iv_state);
            holder.logText = view.findViewById(R.id.tv_log);
            holder.opTimeText = view.findViewById(R.id.tv_op_time);
            view.setTag(holder);
        } else {
            holder = (OrderTrackHolder)view.getTag();
        }

        OrderTrackDto dto = tracks.get(i);

        holder.logText.setText(dto.getLog());
        // The pattern uses 月 and 日 as literal month and day markers.
        holder.opTimeText.setText(DateUtils.formatDate(dto.getOp_time(), "MM月dd日 HH:mm"));

        // The timeline line above/below the state icon is hidden at the ends of the list
        if (tracks.size() == 1) {
            holder.upView.setVisibility(View.INVISIBLE);
            holder.downView.setVisibility(View.INVISIBLE);
            holder.stateIcon.setImageResource(R.drawable.order_details_tracking_icon_sel);
        } else if (tracks.size() > 1) {
            // Every branch sets both lines and the icon, because a recycled row keeps the state of
            // whatever row it showed before.
            if (i == (tracks.size() - 1)) {
                holder.upView.setVisibility(View.VISIBLE);
                holder.downView.setVisibility(View.INVISIBLE);
                holder.stateIcon.setImageResource(R.drawable.order_details_tracking_icon_sel);
            } else {
                if (i == 0) {
                    holder.upView.setVisibility(View.INVISIBLE);
                } else {
                    holder.upView.setVisibility(View.VISIBLE);
                }
                holder.downView.setVisibility(View.VISIBLE);
                holder.stateIcon.setImageResource(R.drawable.order_details_tracking_icon_nor);
            }
        }

        return view;
    }

    private class OrderTrackHolder {
        View upView;
        View downView;
        ImageView stateIcon;
        TextView logText;
        TextView opTimeText;
    }
}
