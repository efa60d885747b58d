/*
 * Renders a selectable coupon list in which each coupon's comma-separated param string is laid out
 * according to its case type, and coupons that cannot be used are greyed out. Selection is driven
 * by selectedId: on each bind, the row whose coupon_id equals it gets the checked icon, its dto is
 * marked selected, and the listener is told its position. Callers change the selection with
 * setSelectedId and must then refresh the adapter, since nothing here redraws on its own.
 */
package com.obtavex.android.superstore.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtavex.android.superstore.Model.CouponDto;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.util.DateUtils;

import java.util.List;

public class CouponAdapter2 extends BaseAdapter {

    public interface CouponSelectListener {
        void onCouponSelected(int position);
    }

    /**
     * Called from getView, not from a tap, so it fires each time the selected row is bound,
     * including when it scrolls back into view.
     */
    private CouponSelectListener listener;

    public void setListener(CouponSelectListener listener) {
        this.listener = listener;

    }

    private List<CouponDto> coupons;
    private Context context;
    /**
     * Compared against each coupon_id during binding; it must not be null, since equals is called
     * on it.
     */
    private String selectedId = "0";

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    private double orderPrice;

    public CouponAdapter2(Context context, List<CouponDto> coupons, String selectedId, double orderPrice) {
        this.coupons = coupons;
        this.context = context;
        this.selectedId = selectedId;
        this.orderPrice = orderPrice;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int i) {
        return coupons.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CouponHolder holder = null;
        if (view == null) {
            holder = new CouponHolder();
            view = LayoutInflater.from(context).inflate(R.layout.layout_red_packet_item, null);
            holder.stateLayout = view.findViewById(R.id.coupon_state);
            holder.priceText = view.findViewById(R.id.coupon_price);
            holder.detailText = view.findViewById(R.id.coupon_detail);
            holder.nameText = view.findViewById(R.id.coupon_name);
            holder.endTimeText = view.findViewById(R.id.coupon_endtime);
            holder.selectedIcon = view.findViewById( R.id.iv_isSelected);
            holder.prefText = view.findViewById(R.id.tv_price_pref);
            view.setTag(holder);
        } else {
            holder = (CouponHolder)view.getTag();
        }

        final CouponDto dto = coupons.get(i);
        // Comma separated coupon parameters, their meaning depends on the case type
        String [] params = dto.getParam().split(",");
        if (dto.getCase_type().equals("3")) {
            holder.priceText.setText("¥" + params[1]);
            holder.detailText.setVisibility(View.VISIBLE);
            holder.detailText.setText(String.format("满%1$s可用", params[0]));
            holder.prefText.setVisibility(View.GONE);
            // Every branch sets the background, name colour and icon visibility because a recycled
            // row would otherwise keep the look of the coupon it last showed.
            if (!dto.isCanUse()) {
                holder.stateLayout.setBackground(context.getResources().getDrawable(R.drawable.coupons_chose_dis));
                holder.nameText.setTextColor(context.getResources().getColor(R.color.gray999999));
                holder.selectedIcon.setVisibility(View.INVISIBLE);
            } else {
                holder.stateLayout.setBackground(context.getResources().getDrawable(R.drawable.coupons_chose_highlighted));
                holder.nameText.setTextColor(context.getResources().getColor(R.color.gray333333));
                holder.selectedIcon.setVisibility(View.VISIBLE);
            }
        } else if (dto.getCase_type().equals("2")) {
            holder.stateLayout.setBackground(context.getResources().getDrawable(R.drawable.coupons_chose_highlighted));
            holder.nameText.setTextColor(context.getResources().getColor(R.color.gray333333));
            holder.selectedIcon.setVisibility(View.VISIBLE);

            holder.priceText.setText("¥"+params[0]);
            holder.detailText.setText("抵扣券");
            holder.prefText.setVisibility(View.GONE);
            holder.detailText.setVisibility(View.GONE);
        }
        else
        {
            holder.priceText.setText(params[1] + "折");
            holder.prefText.setVisibility(View.GONE);
            holder.detailText.setVisibility(View.VISIBLE);
            holder.detailText.setText(String.format("满%1$s可用", params[0]));
            if (!dto.isCanUse()) {
                holder.stateLayout.setBackground(context.getResources().getDrawable(R.drawable.coupons_chose_dis));
                holder.nameText.setTextColor(context.getResources().getColor(R.color.gray999999));
                holder.selectedIcon.setVisibility(View.INVISIBLE);
            } else {
                holder.stateLayout.setBackground(context.getResources().getDrawable(R.drawable.coupons_chose_highlighted));
                holder.nameText.setTextColor(context.getResources().getColor(R.color.gray333333));
                holder.selectedIcon.setVisibility(View.VISIBLE);
            }
        }

        holder.nameText.setText(dto.getCoupon_name());

        // The end time is shown as a date only, followed by the expiry suffix.
        String endTime = DateUtils.formatDate(dto.getEnd_time(), "yyyy-MM-dd");
        holder.endTimeText.setText(endTime + "到期");

        if (selectedId.equals(dto.getCoupon_id())) {

            if (listener != null) listener.onCouponSelected(i);
            holder.selectedIcon.setImageResource(R.drawable.cart_list_btn_highlighted_sel);
            // The flag is written back into the shared dto, so callers can read the current
            // selection from the list itself.
            dto.setSelected(true);
        } else {
            holder.selectedIcon.setImageResource(R.drawable.cart_list_btn_nor_sel);
            dto.setSelected(false);
        }
        return view;
    }

    private class CouponHolder {
        private RelativeLayout stateLayout;
        private TextView priceText;
        private TextView detailText;
        private TextView nameText;
        private TextView endTimeText;
        private TextView prefText;
        ImageView selectedIcon;
    }
}
