/*
 * Lists free services, one row per FreeServiceDto, showing the name, the stock and the term in
 * days, plus a clickable view. A click reports the row's position to the SelectionListener given
 * through setClickCallback. Until a listener is set, clicks do nothing. Rows are recycled through
 * a holder kept in the view tag.
 */
package com.obtavex.android.superstore.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtavex.android.superstore.Model.FreeServiceDto;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.callback.SelectionListener;

import java.util.List;

/**
 * Free service adapter.
 */
public class FreeServiceAdapter extends BaseAdapter {

    private Context context;
    private List<FreeServiceDto> items;
    private SelectionListener callback;

    public FreeServiceAdapter(Context context, List<FreeServiceDto> items) {
        this.context = context;
        this.items = items;
    }

    public void setClickCallback(SelectionListener callback) {
        this.callback = callback;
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

        FreeServiceHolder holder;

        if (convertView == null) {
            holder = new FreeServiceHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_free_service_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.tv_free_service_name);
            holder.stockAndTime = (TextView) convertView.findViewById(R.id.tv_stock_and_time);
            holder.freeService = (TextView) convertView.findViewById(R.id.tv_freeService);
            convertView.setTag(holder);
        } else {
            holder = (FreeServiceHolder) convertView.getTag();
        }

        FreeServiceDto info = items.get(position);
        holder.name.setText(info.getItemName());
        // term is given in seconds; shown in days
        int days = (int) (Long.parseLong(info.getTerm()) / 60 / 60 / 24);
        // The labels read stock and term, with 天 meaning days. For example, stock 12 and 7 days
        // show "库存：12" and "期限：7天", separated by two tabs.
        holder.stockAndTime.setText(String.format("库存：%1$s\t\t期限：%2$s天", info.getStock(), days));
        // A new listener is set on every bind, so a recycled row reports its current position
        // rather than the one it was first built for.
        holder.freeService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onSelectionChanged(position);
                }
            }
        });
        return convertView;
    }

    private class FreeServiceHolder {
        TextView name;
        TextView stockAndTime;
        TextView freeService;
    }
}
