/*
 * Renders order summaries. Each row shows the shop name, one inflated line per ordered item with
 * its quantity, a status label coloured by status, and a payment note with the total item count
 * and the amount due. Order status codes "0" to "5" choose the label and whether the retry button
 * shows. For most statuses, payType "1" switches the note to pay on delivery. Tapping the retry
 * button reports the row position to the OnOrderClickListener given through setOrderClickListener.
 */
package com.obtavex.android.superstore.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtavex.android.superstore.Model.OrderListDto;
import com.obtavex.android.superstore.R;

import java.util.List;

public class OrderAdapter extends BaseAdapter {
    private Context context;
    private List<OrderListDto> orders;
    /**
     * Optional; with none set, taps on the retry button are ignored.
     */
    private OnOrderClickListener orderClickListener;

    public void setOrderClickListener(OnOrderClickListener orderClickListener) {
        this.orderClickListener = orderClickListener;
    }

    public OrderAdapter(Context context, List<OrderListDto> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder = null;
        if (convertView == null) {
            holder = new OrderViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_order_item, null);
            holder.shopNameText = (TextView) convertView.findViewById(R.id.tv_order_shopName);
            holder.statusText = (TextView) convertView.findViewById(R.id.tv_order_state);
            holder.infoText = (TextView) convertView.findViewById(R.id.tv_order_info);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_order_price);
            holder.retryButton = (TextView) convertView.findViewById(R.id.tv_retry_a_order);
            holder.goodsContainer = (LinearLayout) convertView.findViewById(R.id.order_goods_content);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        OrderListDto order = orders.get(position);
        holder.shopNameText.setText(order.getShopName());
        // A recycled row still holds the previous order's item lines, so they are removed before
        // this order's lines are added.
        holder.goodsContainer.removeAllViews();
        // Sums the quantities of all items, not the number of item lines: quantities "2" and "3"
        // give 5 for the "共5件商品" text. Each number must be an integer string, since it is parsed
        // here.
        int count = 0;
        for (int i = 0; i < order.getItemsData().size(); i++) {
            count += Integer.parseInt(order.getItemsData().get(i).getNumber());
            // A fresh inner view is inflated for every item on every bind, so the number of lines
            // always equals the size of getItemsData.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_order_innter_item, null);
            TextView goodNameText = (TextView) view.findViewById(R.id.tv_order_good_name);
            TextView goodNumText = (TextView) view.findViewById(R.id.tv_order_good_num);
            goodNameText.setText(order.getItemsData().get(i).getItemName());
            goodNumText.setText("x" + order.getItemsData().get(i).getNumber());
            holder.goodsContainer.addView(view);
        }
        // Awaiting payment is the one status that hides the retry button; every other listed
        // status shows it.
        if (order.getOrderStatus().equals("0")) {//待付款
            holder.statusText.setText("待付款");
            holder.statusText.setTextColor(context.getResources().getColor(R.color.colorRed));
            holder.retryButton.setVisibility(View.GONE);

            holder.infoText.setText(String.format("共%1$s件商品，待付\t\t", count));
            holder.priceText.setText("\u00A5" + order.getShouldMoney());
        } else if (order.getOrderStatus().equals("1")) {//待接单
            holder.statusText.setText("待接单");
            holder.statusText.setTextColor(context.getResources().getColor(R.color.colorRed));
            holder.retryButton.setVisibility(View.VISIBLE);
            // payType "1" means pay on delivery (到付); any other value is shown as already paid
            // (已付).
            if (order.getPayType().equals("1")) {//到付
                holder.infoText.setText(String.format("共%1$s件商品，到付\t\t", count));
            } else {
                holder.infoText.setText(String.format("共%1$s件商品，已付\t\t",count));
            }
            holder.priceText.setText("\u00A5" + order.getShouldMoney());
        } else if (order.getOrderStatus().equals("2")) {// 商家已接单
            holder.statusText.setText("商家已接单");
            holder.statusText.setTextColor(context.getResources().getColor(R.color.colorBlue));
            holder.retryButton.setVisibility(View.VISIBLE);
            if (order.getPayType().equals("1")) {//到付
                holder.infoText.setText(String.format("共%1$s件商品，到付\t\t",  count));
            } else {
                holder.infoText.setText(String.format("共%1$s件商品，已付\t\t",count));
            }
            holder.priceText.setText("\u00A5" + order.getShouldMoney());
        } else if (order.getOrderStatus().equals("3")) {//订单完成
            holder.statusText.setText("订单已完成");
            holder.statusText.setTextColor(context.getResources().getColor(R.color.gray333333));
            holder.retryButton.setVisibility(View.VISIBLE);
            holder.infoText.setText(String.format("共%1$s件商品，实付\t\t", count));
            holder.priceText.setText("\u00A5" + order.getShouldMoney());
        } else if (order.getOrderStatus().equals("4")) {
            holder.statusText.setText("申请退单");
            holder.statusText.setTextColor(context.getResources().getColor(R.color.colorRed));
            holder.retryButton.setVisibility(View.VISIBLE);
            if (order.getPayType().equals("1")) {//到付
                holder.infoText.setText(String.format("共%1$s件商品，到付\t\t",  count));
            } else {
                holder.infoText.setText(String.format("共%1$s件商品，已付\t\t",count));
            }
            holder.priceText.setText("\u00A5" + order.getShouldMoney());
        } else if (order.getOrderStatus().equals("5")) {
            holder.statusText.setText("订单已取消");
            holder.statusText.setTextColor(context.getResources().getColor(R.color.graycccccc));
            holder.retryButton.setVisibility(View.VISIBLE);
            if (order.getPayType().equals("1")) {//到付
                holder.infoText.setText(String.format("共%1$s件商品，到付\t\t",  count));
            } else {
                holder.infoText.setText(String.format("共%1$s件商品，已付\t\t",count));
            }
            holder.priceText.setText("\u00A5" + order.getShouldMoney());
        }
        // The listener is replaced on each bind so the reported position belongs to the order now
        // in this row.
        holder.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderClickListener != null) {
                    orderClickListener.onOrderClick(position);
                }
            }
        });

        return convertView;
    }

    /**
     * Caches the row's child views; the goods container is refilled on every bind rather than
     * reused.
     */
    private class OrderViewHolder {
        TextView shopNameText;
        TextView statusText;
        TextView infoText;
        TextView priceText;
        TextView retryButton;
        LinearLayout goodsContainer;
    }

    /**
     * Receives the adapter position of the row whose retry button was tapped; callers can pass it
     * to getItem to get the OrderListDto.
     */
    public interface OnOrderClickListener {
        void onOrderClick(int position);
    }
}
