/*
 * Lists the coupons the user holds, showing the name, the end date, and the value and condition
 * parsed from the comma-separated param field according to case_type. It reads the same param
 * layout as the claim list but has no click handling.
 */
package com.obtavex.android.superstore.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtavex.android.superstore.Model.CouponDto;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.util.DateUtils;

import java.util.List;

public class MyCouponAdapter extends BaseAdapter {
    private List<CouponDto> coupons;
    private Context context;

    public MyCouponAdapter(Context context, List<CouponDto> coupons) {
        this.coupons = coupons;
        this.context = context;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyCouponViewHolder holder = null;
        if (convertView == null) {
            holder = new MyCouponViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_my_coupons_item, null);
            holder.stateLayout = (LinearLayout) convertView.findViewById(R.id.coupon_state);
            holder.priceText = (TextView) convertView.findViewById(R.id.coupon_price);
            holder.detailText = (TextView) convertView.findViewById(R.id.coupon_detail);
            holder.nameText = (TextView) convertView.findViewById(R.id.coupon_name);
            holder.endTimeText = (TextView) convertView.findViewById(R.id.coupon_endtime);
            holder.prdfPriceText = (TextView) convertView.findViewById(R.id.tv_price_prdf);
            convertView.setTag(holder);
        } else {
            holder = (MyCouponViewHolder) convertView.getTag();
        }
        CouponDto coupon = coupons.get(position);
        // Each branch indexes param directly; types other than "2" need two parts, threshold then
        // value.
        String[] param = coupon.getParam().split(",");
        // For type "3", "100,10" shows ¥10 with "满100可用".
        if (coupon.getCase_type().equals("3")) { //满抵优惠券
            holder.priceText.setText("\u00A5" + param[1]);
            holder.detailText.setVisibility(View.VISIBLE);
            holder.detailText.setText(String.format("满%1$s可用", param[0]));
            holder.prdfPriceText.setVisibility(View.GONE);

        } else if (coupon.getCase_type().equals("2")) {//抵扣券
            holder.priceText.setText("\u00A5" + param[0]);
            holder.detailText.setText("抵扣券");
            holder.prdfPriceText.setVisibility(View.GONE);
            holder.detailText.setVisibility(View.GONE);
        } else {//优惠券折扣
            // Other types are discounts: "100,8" shows 8折 with "满100可用".
            holder.priceText.setText(param[1] + "折");
            holder.detailText.setText(String.format("满%1$s可用", param[0]));
            holder.prdfPriceText.setVisibility(View.GONE);
            holder.detailText.setVisibility(View.VISIBLE);
        }
        holder.nameText.setText(coupon.getCoupon_name());
        // The end time is formatted through DateUtils with a day-only pattern and followed by 到期
        // (expires).
        String endTime =  DateUtils.format(coupon.getEnd_time(),"yyyy-MM-dd");
        holder.endTimeText.setText(endTime + "到期");
        return convertView;
    }

    /**
     * Caches the row's child views in the tag so recycled rows skip the lookups.
     */
    private class MyCouponViewHolder {
        private LinearLayout stateLayout;
        private TextView priceText;
        private TextView detailText;
        private TextView nameText;
        private TextView endTimeText;
        private TextView prdfPriceText;
    }
}
