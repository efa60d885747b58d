/*
 * Binds a list of zone name strings to rows that show one TextView each, reusing rows through a
 * holder stored in the tag; getItem returns the String itself.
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

public class PopZoneAdapter extends BaseAdapter {

    /**
     * Shared with the caller, so edits show after notifyDataSetChanged; it must not be null, since
     * getCount calls size on it.
     */
    private List<String> zones;
    private Context context;

    public PopZoneAdapter(Context context, List<String> zones) {
        this.context = context;
        this.zones = zones;
    }

    @Override
    public int getCount() {
        return zones.size();
    }

    @Override
    public Object getItem(int i) {
        return zones.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PopZoneHolder holder = null;
        // A recycled row already carries its holder in the tag, so inflation and view lookup
        // happen only for new rows.
        if (view == null) {
            holder = new PopZoneHolder();
            view = LayoutInflater.from(context).inflate(R.layout.layout_pop_zone_item, null);
            holder.nameText = view.findViewById(R.id.tv_popZoneName);
            view.setTag(holder);
        } else {
            holder = (PopZoneHolder)view.getTag();
        }

        holder.nameText.setText(zones.get(i));

        return view;
    }

    private class PopZoneHolder {
        TextView nameText;
    }
}
