/*
 * Binds a list of delivery addresses to rows showing the full address and the consignee with phone
 * number. Each row's edit icon opens ModifyOrAddDeliverAddrActivity for that address with request
 * code 1111. In mode 0, every bind checks the address against the shop area stored under
 * "shopAddr" in PrefsStore through isReachable. Rows that don't match are greyed out and lose
 * their edit icon; any other mode shows every row as reachable. Rendering also writes the outcome
 * back onto the MyAddrDto with setReach, so the list's own objects carry the reach flag once they
 * have been shown.
 */
package com.obtavex.android.superstore.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtavex.android.superstore.Home.ModifyOrAddDeliverAddrActivity;
import com.obtavex.android.superstore.Model.MyAddrDto;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.util.PrefsStore;

import java.util.List;

public class AddressAdapter extends BaseAdapter {
    private Context context;
    /**
     * Stored as passed in, not copied, so the owner can change this list and call
     * notifyDataSetChanged to refresh the rows.
     */
    private List<MyAddrDto> addresses;
    private int mode = 0; // 0: addresses outside the shop's area are marked unreachable

    public AddressAdapter(Context context, List<MyAddrDto> addresses, int mode) {
        this.context = context;
        this.addresses = addresses;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AddressViewHolder holder = null;
        if (convertView == null) {
            holder = new AddressViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_deliver_addr_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_addr_name);
            holder.phoneText = (TextView) convertView.findViewById(R.id.tv_addr_PeopleAndPhone);
            holder.modifyIcon = (ImageView) convertView.findViewById(R.id.iv_modify_addr);
            holder.noReachIcon = (ImageView) convertView.findViewById(R.id.iv_addr_no_reach);
            convertView.setTag(holder);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }
        // Declared final so the click listener below can capture this row's address. The listener
        // is replaced on every bind, so a recycled row always edits the address it currently
        // shows.
        final MyAddrDto address = addresses.get(position);
        holder.noReachIcon.setVisibility(View.INVISIBLE);
        holder.nameText.setText(address.getProvince() + address.getCity() + address.getArea() + address.getAddress());
        // Any sex value other than "0" gets the second label: "0" shows (先生), and "1" or anything
        // else shows (女士).
        String sexLabel = address.getSex().equals("0") ? "(先生)" : "(女士)";
        holder.phoneText.setText(address.getConsignee() + sexLabel + "\t\t\t" + address.getPhone());
        holder.modifyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to Activity because startActivityForResult needs one, so the
                // adapter must be built with an Activity context. The result returns to that
                // Activity's onActivityResult under code 1111, with both the id and the whole DTO
                // passed along as extras.
                Intent intent = new Intent(((Activity) context), ModifyOrAddDeliverAddrActivity.class);
                intent.putExtra("address_id", address.getAddress_id());
                intent.putExtra("address_dto", address);
                ((Activity) context).startActivityForResult(intent, 1111);
            }
        });
        // Both branches set every visibility and both text colours, because a recycled row may
        // arrive styled for the opposite case.
        if (mode == 0) {
            if (isReachable(address)) {
                address.setReach(true);
                holder.noReachIcon.setVisibility(View.INVISIBLE);
                holder.modifyIcon.setVisibility(View.VISIBLE);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.gray333333));
                holder.phoneText.setTextColor(context.getResources().getColor(R.color.gray666666));
            } else {
                address.setReach(false);
                holder.noReachIcon.setVisibility(View.VISIBLE);
                holder.modifyIcon.setVisibility(View.INVISIBLE);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.grayb3b3b3));
                holder.phoneText.setTextColor(context.getResources().getColor(R.color.grayb3b3b3));
            }
        } else {
            address.setReach(true);
            holder.noReachIcon.setVisibility(View.INVISIBLE);
            holder.modifyIcon.setVisibility(View.VISIBLE);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.gray333333));
            holder.phoneText.setTextColor(context.getResources().getColor(R.color.gray666666));
        }
        return convertView;
    }

    /**
     * Joins province, city and area with no separator and requires an exact match with the stored
     * shop address. For example, "A" + "B" + "C" gives "ABC", which is reachable only if
     * "shopAddr" holds "ABC". An empty join or an empty stored value counts as unreachable. The
     * street part from getAddress is left out, so any street inside the shop's area matches.
     */
    public boolean isReachable(MyAddrDto address) {
        boolean isReachable = false;
        String reachAddr = address.getProvince() + address.getCity() + address.getArea();
        String shopAdderss = PrefsStore.getString("shopAddr");
        if (!TextUtils.isEmpty(reachAddr) && !TextUtils.isEmpty(shopAdderss) && reachAddr.equals(shopAdderss)) {
            isReachable = true;
        }
        return isReachable;
    }

    /**
     * Caches the row's child views in the view's tag, so findViewById runs only when a row is
     * first inflated.
     */
    private class AddressViewHolder {
        TextView nameText;
        TextView phoneText;
        ImageView modifyIcon;
        ImageView noReachIcon;
    }
}
