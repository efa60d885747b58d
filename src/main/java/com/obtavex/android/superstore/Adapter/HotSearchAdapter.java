/*
 * Shows search terms as a plain list of names; each row binds only the item name and leaves the
 * arrow icon as the layout defines it.
 */
package com.obtavex.android.superstore.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtavex.android.superstore.Model.HotSearchOrHisDto;
import com.obtavex.android.superstore.R;

import java.util.List;

public class HotSearchAdapter extends BaseAdapter {
    private Context context;
    /**
     * Stored as passed in, so the owner can change the list and call notifyDataSetChanged to
     * refresh.
     */
    private List<HotSearchOrHisDto> hotSearches;

    public HotSearchAdapter(Context context, List<HotSearchOrHisDto> hotSearches) {
        this.context = context;
        this.hotSearches = hotSearches;
    }

    @Override
    public int getCount() {
        return hotSearches.size();
    }

    @Override
    public Object getItem(int position) {
        return hotSearches.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row's holder when one is given. The name is set on every bind, so a
        // recycled row never shows a stale term.
        HotSearchViewHolder holder = null;
        if (convertView == null) {
            holder = new HotSearchViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_his_search_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_search_his_name);
            holder.toIcon = (ImageView) convertView.findViewById(R.id.tv_search_his_to);
            convertView.setTag(holder);
        } else {
            holder = (HotSearchViewHolder) convertView.getTag();
        }
        HotSearchOrHisDto hotSearchOrHisDto = hotSearches.get(position);
        holder.nameText.setText(hotSearchOrHisDto.getItemName());
        return convertView;
    }

    /**
     * Keeps the row's two child views in the tag so lookups happen once per inflated row.
     */
    private class HotSearchViewHolder {
        TextView nameText;
        ImageView toIcon;
    }
}
