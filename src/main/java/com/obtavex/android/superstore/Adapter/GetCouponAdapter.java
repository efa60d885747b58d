/*
 * Renders coupons the user can claim, each showing its value and usage condition plus one of three
 * states: a received badge, a progress arc of how much of the circulation has been taken, or a
 * sold-out mark. The value text comes from the comma-separated param field, which is read
 * differently for each case_type. Tapping the claim button on a coupon that is still available
 * reports the row position to the OnCouponClickListener given through setCouponClickListener. The
 * adapter itself claims nothing and never changes the list.
 */
package com.obtavex.android.superstore.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.czp.library.ArcProgress;
import com.obtavex.android.superstore.Model.CouponDto;
import com.obtavex.android.superstore.R;

import java.text.DecimalFormat;
import java.util.List;

public class GetCouponAdapter extends BaseAdapter {
    private List<CouponDto> coupons;
    private Context context;
    /**
     * Optional; while it is null, taps on the claim button do nothing.
     */
    private OnCouponClickListener couponClickListener;

    public void setCouponClickListener(OnCouponClickListener couponClickListener) {
        this.couponClickListener = couponClickListener;
    }

    public GetCouponAdapter(Context context, List<CouponDto> coupons) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder = null;
        if (convertView == null) {
            holder = new CouponViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_get_coupons_item, null);
            holder.stateIcon = (ImageView) convertView.findViewById(R.id.iv_coupons_state);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_coupons_name);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_coupons_price);
            holder.detailText = (TextView) convertView.findViewById(R.id.tv_coupons_detail);
            holder.getButton = (TextView) convertView.findViewById(R.id.tv_getCoupons);
            holder.progressBar = (ArcProgress) convertView.findViewById(R.id.coupons_bar);
            holder.hasGetText = (TextView) convertView.findViewById(R.id.tv_hasGet);
            holder.noMoreIcon = (ImageView) convertView.findViewById(R.id.iv_no_more_coupons);
            holder.receivedIcon = (ImageView) convertView.findViewById(R.id.iv_coupons_hasreceived);
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }
        CouponDto couponDto = coupons.get(position);
        holder.nameText.setText(couponDto.getCoupon_name());
        // param holds comma-separated numbers whose meaning depends on case_type. Each branch
        // below indexes it directly, so types other than "2" need two parts and type "2" needs at
        // least one.
        String[] param = couponDto.getParam().split(",");
        // Type "3" reads param as threshold, then amount: "100,10" shows ¥10 with "满100可用".
        if (couponDto.getCase_type().equals("3")) { //满抵优惠券
            holder.priceText.setText("\u00A5" + param[1]);
            holder.detailText.setText(String.format("满%1$s可用", param[0]));
            holder.detailText.setVisibility(View.VISIBLE);
        } else if (couponDto.getCase_type().equals("2")) {
            holder.priceText.setText("\u00A5" + param[0]);
            holder.detailText.setVisibility(View.VISIBLE);
            holder.detailText.setText("抵扣券");
        } else {//优惠券折扣
            // Any other type is a discount: "100,8" shows 8折 with "满100可用".
            holder.priceText.setText(param[1] + "折");
            holder.detailText.setVisibility(View.VISIBLE);
            holder.detailText.setText(String.format("满%1$s可用", param[0]));
        }
        //isReceive:0:没被领取，1被领取了
        if (couponDto.getIsReceive().equals("1")) {//已经被该用户领取了
            // A coupon this user already holds shows the received badge instead of progress or
            // sold-out. Its button loses its listener, so tapping it does nothing.
            holder.progressBar.setVisibility(View.GONE);
            holder.noMoreIcon.setVisibility(View.GONE);
            holder.receivedIcon.setVisibility(View.VISIBLE);
            holder.getButton.setOnClickListener(null);
            holder.getButton.setBackground(context.getResources().getDrawable(R.drawable.round_blueb3e2f9));
            holder.getButton.setTextColor(context.getResources().getColor(R.color.colorBlue));
            holder.getButton.setText("已领取");
            holder.hasGetText.setVisibility(View.GONE);
        } else if (!couponDto.getIsReceive().equals("1")) {//没被该用户领取
            // circulation is the total issued and receive is the number taken so far; both must be
            // integer strings, since they are parsed here.
            int total = Integer.parseInt(couponDto.getCirculation());
            int hasGet = Integer.parseInt(couponDto.getReceive());
            holder.getButton.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.getButton.setText("立即领取");
            holder.hasGetText.setVisibility(View.VISIBLE);
            // A coupon stays claimable only while the number taken is below the total. With
            // circulation "0" this test fails and the row shows sold out, so the division below
            // never sees a zero total.
            if (hasGet < total) {
                holder.noMoreIcon.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.receivedIcon.setVisibility(View.GONE);
                holder.stateIcon.setImageResource(R.drawable.coupons_btn_highlighted);
                DecimalFormat df = new DecimalFormat("######0.00");
                // The percentage is rounded to two decimals through a string round trip. For
                // example, 37 of 120 gives 30.8333…, formatted as "30.83", so the label reads
                // 30.83% while the arc gets the truncated int 30.
                double pro = Double.parseDouble(df.format(hasGet * 100.0 / total));
                // A zero share shows "0%" rather than the "0.0%" the double would print.
                String hasGetStr = pro > 0 ? "已抢\n" + pro + "%" : "已抢\n" + "0%";
                holder.progressBar.setProgress((int) pro);
                holder.hasGetText.setText(hasGetStr);
                holder.hasGetText.setVisibility(View.VISIBLE);
                holder.priceText.setTextColor(context.getResources().getColor(R.color.colorBlue));
                holder.detailText.setBackgroundColor(context.getResources().getColor(R.color.blued1effe));
                holder.detailText.setTextColor(context.getResources().getColor(R.color.colorBlue));
                holder.getButton.setBackground(context.getResources().getDrawable(R.drawable.half_circle_color_bluebg));
                // A new listener is set on each bind so the captured position matches the row
                // currently shown.
                holder.getButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (couponClickListener != null) {
                            couponClickListener.onCouponClick(position);
                        }
                    }
                });

            } else {
                holder.noMoreIcon.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.receivedIcon.setVisibility(View.GONE);
                holder.stateIcon.setImageResource(R.drawable.coupons_rush_icon_dis);
                holder.priceText.setTextColor(context.getResources().getColor(R.color.grayb3b3b3));
                holder.detailText.setBackgroundColor(context.getResources().getColor(R.color.grayfafafa));
                holder.detailText.setTextColor(context.getResources().getColor(R.color.grayb3b3b3));
                holder.getButton.setBackground(context.getResources().getDrawable(R.drawable.half_circle_color_graybg));
                // Clearing the listener stops a recycled row from keeping the claim action of an
                // available coupon it showed before.
                holder.getButton.setOnClickListener(null);
                holder.hasGetText.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }

    /**
     * Caches the row's nine child views so each bind only updates text, colours and visibility.
     */
    private class CouponViewHolder {
        private ImageView stateIcon;
        private TextView nameText;
        private TextView priceText;
        private TextView detailText;
        private TextView getButton;
        private ArcProgress progressBar;
        private TextView hasGetText;
        private ImageView noMoreIcon;
        private ImageView receivedIcon;
    }

    /**
     * Receives the adapter position of the tapped row; callers can pass it to getItem to get the
     * CouponDto.
     */
    public interface OnCouponClickListener {
        void onCouponClick(int pos);
    }
}
