/*
 * Lists shops with name, opening hours and full address, optionally narrowed to a single area. The
 * list given to the constructor is kept as the source. A separate filtered copy backs the count,
 * the item lookup and every row, and filterByArea rebuilds that copy from the source.
 */
package com.obtavex.android.superstore.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtavex.android.superstore.Model.ShopAddrDto;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopAddrAdapter2 extends BaseAdapter {

    private List<ShopAddrDto> shopList;
    /**
     * Starts as a copy of every shop, so all shops show before any filter is applied.
     */
    private List<ShopAddrDto> filteredList = new ArrayList<>();
    private Context context;
    private String area = "";

    public ShopAddrAdapter2(Context context, List<ShopAddrDto> shopList) {
        this.shopList = shopList;
        filteredList.addAll(shopList);
        this.context = context;
    }

    /**
     * Rebuilds the visible rows but does not notify the list, so the owner must call
     * notifyDataSetChanged afterwards. An empty or null area, or the 全部 label, keeps every shop.
     * Otherwise only exact, case-sensitive matches stay: area "A" over shops in A, B and A leaves
     * two rows. A shop whose area is null never matches.
     */
    public void filterByArea(String area) {
        this.area = area;
        filteredList.clear();
        if (TextUtils.isEmpty(area) || area.equals("全部")) {
            filteredList.addAll(shopList);
        } else {
            for (ShopAddrDto dto : shopList) {
                if (area.equals(dto.getArea())) {
                    filteredList.add(dto);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return filteredList.size();
    }

    @Override
    public Object getItem(int i) {
        return filteredList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        AddrViewHolder holder;
        if (convertView == null) {
            holder = new AddrViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_search_shop_byzone_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_shop_byzone_name);
            holder.businessTimeText = (TextView) convertView.findViewById(R.id.tv_shop_byzone_businessTime);
            holder.addrText = (TextView) convertView.findViewById(R.id.tv_shop_byzone_addr);
            convertView.setTag(holder);
        } else {
            holder = (AddrViewHolder) convertView.getTag();
        }

        final ShopAddrDto dto = filteredList.get(i);
        holder.nameText.setText(dto.getShopName());
        // Open and close times are each formatted by DateUtils.formatTime and joined with a
        // hyphen.
        String timeStr = DateUtils.formatTime(dto.getOpenTime()) + "-" + DateUtils.formatTime(dto.getCloseTime());
        holder.businessTimeText.setText("营业时间：" + timeStr);
        // City, area and street address are joined with no separators between them.
        holder.addrText.setText("详细地址：" + dto.getCity() + dto.getArea() + dto.getShopAdd());
        return convertView;
    }

    private class AddrViewHolder {
        private TextView nameText;
        TextView businessTimeText;
        TextView addrText;
    }
}
