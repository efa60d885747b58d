/*
 * Lists cities by name and marks one row, chosen by position, as selected; the selection starts at
 * the first row and is moved with setSelectedPosition.
 */
package com.obtavex.android.superstore.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtavex.android.superstore.Model.CityDto;
import com.obtavex.android.superstore.R;

import java.util.List;

public class CityAdapter extends BaseAdapter {
    private Context context;
    private List<CityDto> cities;
    /**
     * Defaults to 0, so the first city is highlighted until a caller picks another.
     */
    private int selectedPosition = 0;

    public CityAdapter(Context context, List<CityDto> cities) {
        this.context = context;
        this.cities = cities;
    }

    /**
     * Only stores the index; the caller must call notifyDataSetChanged for the visible rows to
     * redraw with the new selection.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder holder;
        if (convertView == null) {
            holder = new CityViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_left_city_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_leftCityName);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }
        CityDto cityDto = cities.get(position);
        holder.nameText.setText(cityDto.getCity());
        // The selected state is set both ways because a recycled row may still be marked from the
        // position it showed before.
        if (position == selectedPosition) {
            holder.nameText.setSelected(true);
        } else {
            holder.nameText.setSelected(false);
        }

        return convertView;
    }

    /**
     * Holds the name view in the row's tag so recycled rows skip the lookup.
     */
    private class CityViewHolder {
        TextView nameText;
    }
}
