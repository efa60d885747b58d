/*
 * Shows top-level goods categories, one row per GoodFstClassfyDto, each with an image and a name.
 * The image address joins the prefix given at construction to each item's picture path. This lets
 * items hold partial paths while the owner supplies the base. Rows are recycled through a holder
 * kept in the view tag.
 */
package com.obtavex.android.superstore.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtavex.android.superstore.Model.GoodFstClassfyDto;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.util.ImageLoader2;

import java.util.List;

/**
 * Good first class adapter.
 */
public class GoodFstClassfyAdapter extends BaseAdapter {

    private Context context;
    private List<GoodFstClassfyDto> items;
    /**
     * This value is placed in front of every picture path. The constructor always overwrites this
     * initial empty string.
     */
    private String prefix = "";

    public GoodFstClassfyAdapter(Context context, List<GoodFstClassfyDto> items, String prefix) {
        this.context = context;
        this.items = items;
        this.prefix = prefix;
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
    public View getView(int position, View convertView, ViewGroup parent) {

        GoodFstHolder holder;

        if (convertView == null) {
            holder = new GoodFstHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_goods_fst_classfy_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_goods);
            holder.name = (TextView) convertView.findViewById(R.id.tv_goods_name);
            convertView.setTag(holder);
        } else {
            holder = (GoodFstHolder) convertView.getTag();
        }

        // Plain concatenation adds no separator: prefix P and path a.png load P followed directly
        // by a.png, so one side must supply any slash.
        ImageLoader2.display(context, prefix + items.get(position).getTopclassifyPic(), holder.image);
        holder.name.setText(items.get(position).getTopClassifyName());
        return convertView;
    }

    private class GoodFstHolder {
        ImageView image;
        TextView name;
    }
}
