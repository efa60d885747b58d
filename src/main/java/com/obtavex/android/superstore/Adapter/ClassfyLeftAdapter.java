/*
 * Supplies the rows of a one-column list of second-level category names, inflating each row once
 * and reusing it through a holder kept in the view's tag. The row whose index matches
 * selectedPosition is marked selected, and every other row is marked unselected.
 */
package com.obtavex.android.superstore.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtavex.android.superstore.Model.GoodSndClassfyDto;
import com.obtavex.android.superstore.R;

import java.util.List;

public class ClassfyLeftAdapter extends BaseAdapter {
    private List<GoodSndClassfyDto> items;
    private Context context;
    /**
     * Starts at 0, so the first category is highlighted before any call. An index outside
     * 0..size-1 matches no row, so no row is highlighted.
     */
    private int selectedPosition = 0;

    public ClassfyLeftAdapter(Context context, List<GoodSndClassfyDto> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Only stores the index. The rows redraw with the new state after the owner calls
     * notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        LeftViewHolder holder;
        if (convertView == null) {
            holder = new LeftViewHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_left_classfygoods_snd, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_leftClassfyName);
            convertView.setTag(holder);
        } else {
            holder = (LeftViewHolder) convertView.getTag();
        }
        final GoodSndClassfyDto dto = items.get(position);
        holder.nameText.setText(dto.getSecondClassifyName());
        // Both branches set the state because a recycled row may still carry the selection of the
        // row it showed before.
        if (position == selectedPosition) {
            holder.nameText.setSelected(true);
        } else {
            holder.nameText.setSelected(false);
        }
        return convertView;
    }

    private class LeftViewHolder {
        TextView nameText;
    }
}
