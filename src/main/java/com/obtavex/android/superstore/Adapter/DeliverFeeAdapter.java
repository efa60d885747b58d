/*
 * Lists delivery fee options as plain strings and highlights the one chosen. The owner passes the
 * current choice through setSelected. This must happen before the list draws any row, since
 * getView compares the choice with each item. After changing it, the owner must notify the adapter
 * for the highlight to move. The first entry always reads as free delivery, whatever its string
 * holds.
 */
package com.obtavex.android.superstore.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtavex.android.superstore.R;

import java.util.List;

/**
 * Deliver fee adapter.
 */
public class DeliverFeeAdapter extends BaseAdapter {

    private Context context;
    private List<String> items;
    private String selected;

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public DeliverFeeAdapter(Context context, List<String> items) {
        this.items = items;
        this.context = context;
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
        // Every row reports id 0, so ids do not tell options apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DeliverFeeHolder holder;

        if (convertView == null) {
            holder = new DeliverFeeHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_deliver_fee_item, null);
            holder.text = (TextView) convertView.findViewById(R.id.tv_deliver_fee);
            convertView.setTag(holder);
        } else {
            holder = (DeliverFeeHolder)convertView.getTag();
        }

        if (position == 0) {
            holder.text.setText("免费配送");
        } else {
            // Later entries read as an extra charge, e.g. "5" shows "加5元", meaning add 5 yuan.
            holder.text.setText(String.format("加%1$s元", items.get(position)));
        }

        // Selection is matched by value, not position, so two equal entries would both turn gray.
        // The white branch resets a recycled row that was gray.
        if (selected.equals(items.get(position))) {
            holder.text.setBackgroundColor(context.getResources().getColor(R.color.colorGray));
        } else {
            holder.text.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
        }
        return convertView;
    }

    private class DeliverFeeHolder {
        TextView text;
    }
}
