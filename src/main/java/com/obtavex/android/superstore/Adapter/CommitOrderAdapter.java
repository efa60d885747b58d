/*
 * Supplies one row per ShopCartDto in an order summary list, showing a product image, name,
 * quantity and price. getView inflates a row only when the list offers no recycled view. It caches
 * the found child views in a CommitOrderHolder stored as the row's tag, so later rebinds skip
 * findViewById. Rows are bound straight from the list passed in, so changes to that list show only
 * after the owner notifies the adapter.
 */
package com.obtavex.android.superstore.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtavex.android.superstore.Model.ShopCartDto;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.util.ImageLoader2;

import java.util.List;

/**
 * Commit order adapter.
 */
public class CommitOrderAdapter extends BaseAdapter {

    private Context context;
    private List<ShopCartDto> items;

    public CommitOrderAdapter(Context context, List<ShopCartDto> items) {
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
        // The row position doubles as the id, so an id stays tied to an item only while the list
        // order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CommitOrderHolder holder;

        if (convertView == null) {
            holder = new CommitOrderHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_commit_order_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.tv_commit_img);
            holder.name = (TextView) convertView.findViewById(R.id.tv_commit_name);
            holder.num = (TextView) convertView.findViewById(R.id.tv_commit_num);
            holder.price = (TextView) convertView.findViewById(R.id.tv_commit_price);
            convertView.setTag(holder);
        } else {
            // Every row this adapter inflates is tagged with a holder in the branch above, so a
            // recycled row's tag casts back to one.
            holder = (CommitOrderHolder) convertView.getTag();
        }

        ShopCartDto info = items.get(position);
        ImageLoader2.display(context, info.getItemPic(), holder.image);
        holder.name.setText(info.getItemName());
        // Quantity and price get prefixes, e.g. number 3 and price 12.5 show as "x3" and "¥12.5".
        holder.num.setText("x" + info.getNumber());
        holder.price.setText("¥" + info.getAppSellPrice());
        return convertView;
    }

    private class CommitOrderHolder {
        ImageView image;
        TextView name;
        TextView num;
        TextView price;
    }
}
