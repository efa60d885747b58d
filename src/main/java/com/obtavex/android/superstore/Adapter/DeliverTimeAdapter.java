/*
 * Lists delivery time choices as strings and highlights the selected one, reusing the delivery fee
 * row layout and its text view. setSelected must be called before any row is drawn, because each
 * getView compares that value with the row's item. A later change needs a notify call to repaint.
 * The first entry always shows send-immediately text and is never passed to the date formatter.
 */
package com.obtavex.android.superstore.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.util.DateUtils;

import java.util.List;

/**
 * Deliver time adapter.
 */
public class DeliverTimeAdapter extends BaseAdapter {

    private Context context;
    private List<String> items;
    private String selected;

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public DeliverTimeAdapter(Context context, List<String> items) {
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DeliverTimeHolder holder;

        if (convertView == null) {
            holder = new DeliverTimeHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_deliver_fee_item, null);
            holder.text = (TextView) convertView.findViewById(R.id.tv_deliver_fee);
            convertView.setTag(holder);
        } else {
            holder = (DeliverTimeHolder)convertView.getTag();
        }

        if (position == 0) {
            holder.text.setText("立即送出");
        } else {
            // Each later entry goes as a raw string to DateUtils.formatDate with an
            // hour-and-minute pattern, so rows show times such as 14:30.
            holder.text.setText(DateUtils.formatDate(items.get(position), "HH:mm"));
        }

        // Matching is by string value. The white branch clears any gray left on a recycled row.
        if (selected.equals(items.get(position))) {
            holder.text.setBackgroundColor(context.getResources().getColor(R.color.colorGray));
        } else {
            holder.text.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
        }
        return convertView;
    }

    private class DeliverTimeHolder {
        TextView text;
    }
}
