/*
 * Shows shop search results: the search keyword is highlighted in each shop name, business hours
 * are built from the open and close times, and the full address is made from city, area and street
 * parts.
 */
package com.obtavex.android.superstore.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtavex.android.superstore.Model.ShopAddrDto;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.util.DateUtils;
import com.obtavex.android.superstore.util.KeywordHighlighter;

import java.util.List;

public class ShopAddrAdapter extends BaseAdapter {

    private Context context;
    private List<ShopAddrDto> shops;
    /**
     * Read on each bind, so setKeyword takes effect only after the list is redrawn, for example
     * through notifyDataSetChanged.
     */
    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public ShopAddrAdapter(Context context, List<ShopAddrDto> shops, String keyword) {
        this.context = context;
        this.shops = shops;
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return shops.size();
    }

    @Override
    public Object getItem(int i) {
        return shops.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ShopAddrHolder holder = null;
        if (view == null) {
            holder = new ShopAddrHolder();
            view = LayoutInflater.from(context).inflate(R.layout.layout_search_shop_item, null);
            holder.nameText = view.findViewById(R.id.tv_shopName);
            holder.businessTimeText = view.findViewById(R.id.tv_shopBusinessTime);
            holder.addrText = view.findViewById(R.id.tv_shopAddr);
            view.setTag(holder);
        } else {
            holder = (ShopAddrHolder)view.getTag();
        }

        // Rows are reused, so every field is set again on each bind.
        ShopAddrDto dto = shops.get(i);

        // Highlights the search keyword inside the shop name
        holder.nameText.setText(KeywordHighlighter.highlight(context.getResources().getColor(R.color.redda2128), dto.getShopName(), keyword));

        // Both times go through DateUtils.formatTime and are joined with a hyphen, so they appear
        // as one range after the business-hours label.
        String openTime = DateUtils.formatTime(dto.getOpenTime());
        String closeTime = DateUtils.formatTime(dto.getCloseTime());
        String businessTime = openTime + "-" + closeTime;

        holder.businessTimeText.setText("营业时间："+businessTime);

        // The three address parts are joined with no separator between them.
        holder.addrText.setText("详细地址：" + dto.getCity() + dto.getArea() + dto.getShopAdd());

        return view;
    }

    private class ShopAddrHolder {
        TextView nameText;
        TextView businessTimeText;
        TextView addrText;
    }
}
