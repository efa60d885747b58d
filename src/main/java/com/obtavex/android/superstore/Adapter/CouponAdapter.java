/*
 * Shows the user's coupons, one row per CouponDto, with the face value, a usage condition, the
 * coupon name and its expiry date. The comma-separated param string is split and read according to
 * case_type. Type "2" reads only a value, while every other type reads a threshold and then a
 * value. Each branch sets the visibility of both the detail and price prefix views, so a recycled
 * row never keeps the visibility set for another coupon type.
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

public class CouponAdapter extends BaseAdapter	{

    private List<CouponDto>coupons;
    private Context context;

    public CouponAdapter(Context context, List<CouponDto>coupons)	{

        this.coupons=coupons;
        this.context=context;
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

        CouponHolder holder;
        if(convertView==null)	{
            holder=new CouponHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.layout_history_coupons_item,null);
            holder.state=(LinearLayout)convertView.findViewById(R.id.coupon_state);
            holder.price=(TextView)convertView.findViewById(R.id.coupon_price);
            holder.detail=(TextView)convertView.findViewById(R.id.coupon_detail);
            holder.couponName=(TextView)convertView.findViewById(R.id.coupon_name);
            holder.endTime=(TextView)convertView.findViewById(R.id.coupon_endtime);
            holder.priceTag = (TextView) convertView.findViewById(R.id.tv_price_prdf);
            convertView.setTag(holder);
        }
        else {
            holder=(CouponHolder)convertView.getTag();
        }

        CouponDto coupon = coupons.get(position);

        // Every type other than "2" reads params[1] as well as params[0], so those coupons need at
        // least two comma-separated parts.
        String[] params = coupon.getParam().split(",");

        // Type "3" example: param "100,20" shows "¥20" with detail "满100可用", meaning usable from a
        // spend of 100.
        if (coupon.getCase_type().equals("3")) {

            holder.price.setText("¥" + params[1]);
            holder.detail.setVisibility(View.VISIBLE);
            holder.detail.setText(String.format("满%1$s可用", params[0]));
            holder.priceTag.setVisibility(View.GONE);

        } else if (coupon.getCase_type().equals("2")) {

            holder.price.setText("¥" + params[0]);
            // Type "2" shows only the first part as the amount, e.g. "50" becomes "¥50". The
            // detail text is set but then hidden.
            holder.detail.setText("抵扣券");
            holder.priceTag.setVisibility(View.GONE);
            holder.detail.setVisibility(View.GONE);

        } else {

            // Any other type shows a discount rate, e.g. param "100,8.5" shows "8.5折" with
            // "满100可用".
            holder.price.setText(params[1] + "折");
            holder.detail.setText(String.format("满%1$s可用", params[0]));
            holder.priceTag.setVisibility(View.GONE);
            holder.detail.setVisibility(View.VISIBLE);
        }

        holder.couponName.setText(coupon.getCoupon_name());
        // The end time is reformatted as a year-month-day date, followed by the word for expires.
        String endTime = DateUtils.formatDate(coupon.getEnd_time(), "yyyy-MM-dd");
        holder.endTime.setText(endTime + "到期");
        return convertView;
    }

    private class CouponHolder	{
        private LinearLayout state;
        private TextView price;
        private TextView detail;
        private TextView couponName;
        private TextView endTime;
        private TextView priceTag;
    }
}
