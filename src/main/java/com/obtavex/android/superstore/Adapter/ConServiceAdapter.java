/*
 * Fills a list with ConServiceDto entries, each row showing a service title, a contact person with
 * phone, an address and a web link. Rows are inflated once and reused through a ConServiceHolder
 * kept in the view tag. getView rewrites all four text views on each call, so no text from a
 * recycled row survives.
 */
package com.obtavex.android.superstore.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtavex.android.superstore.Model.ConServiceDto;
import com.obtavex.android.superstore.R;

import java.util.List;

/**
 * Convience service adapter.
 */
public class ConServiceAdapter extends BaseAdapter {

    private Context context;
    private List<ConServiceDto> items;

    public ConServiceAdapter(Context context, List<ConServiceDto> items) {
        this.context = context;
        this.items = items;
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
        // The position serves as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ConServiceHolder holder;

        if (convertView == null) {
            holder = new ConServiceHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_convince_service_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.tv_service_name);
            holder.contact = (TextView) convertView.findViewById(R.id.tv_service_peopleAndphone);
            holder.address = (TextView) convertView.findViewById(R.id.tv_service_addr);
            holder.web = (TextView) convertView.findViewById(R.id.tv_service_web);
            convertView.setTag(holder);
        } else {
            holder = (ConServiceHolder) convertView.getTag();
        }

        ConServiceDto info = items.get(position);
        holder.title.setText(info.getServiceTitle());
        // The labels mean contact, address and website. %1$s takes the person and %2$s the phone,
        // in that order. For example, person P and phone N show as "联系人:" then P then N, with two
        // tab characters before each value.
        holder.contact.setText(String.format("联系人:\t\t%1$s\t\t%2$s", info.getServicePerson(), info.getServicePhone()));
        holder.address.setText(String.format("地址:\t\t%1$s", info.getServiceAddress()));
        holder.web.setText(String.format("网址:\t\t%1$s", info.getServiceLink()));
        return convertView;
    }

    private class ConServiceHolder {
        TextView title;
        TextView contact;
        TextView address;
        TextView web;
    }
}
