/*
 * Robolectric tests cover the order detail screen. They check its fields for a cash-on-delivery
 * order, urging an order and confirming receipt, cancelling, ordering again, and going to pay for
 * an unpaid order. openOrder reaches the screen the way a user does, through the home pager's
 * orders list, and keeps the home activity and list in fields so a test can return to them. The
 * server is queried afterwards to confirm what each action did.
 */
package com.obtavex.android.superstore.Home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.obtavex.android.superstore.AppTestBase;
import com.obtavex.android.superstore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest extends AppTestBase {

    /**
     * Set by openOrder and read again after the detail screen closes, to check that the list
     * reflects the change.
     */
    private HomeActivity home;
    private ListView orders;

    /**
     * Expects exactly one order on the server, so it must be called after placeOrder. It returns
     * only once the detail screen shows the shop name, meaning the order's data has loaded.
     */
    private Activity openOrder() {
        home = startHomeAtShop();
        ((ViewPager) home.findViewById(R.id.homeViewPager)).setCurrentItem(1);
        idleFor(300);
        orders = (ListView) home.findViewById(R.id.orderListView);
        waitFor(() -> orders.getAdapter().getCount() == 1);
        clickRow(orders, 0);
        final Activity detail = next(home);
        waitFor(() -> text(detail, R.id.tv_order_shopname).equals("人民广场店"));
        return detail;
    }

    @Test
    public void showsTheOrderAndConfirmsItsReceipt() {
        String orderId = placeOrder("1", "1002", "2");
        final Activity detail = openOrder();
        assertEquals("待接单", text(detail, R.id.tv_notice_state));
        assertEquals("¥13.00", text(detail, R.id.tv_order_total_price));
        assertEquals("张三\t13812345678\n上海市上海市黄浦区南京东路1号", text(detail, R.id.tv_order_customAndphoneAddr));
        assertEquals("货到付款", text(detail, R.id.tv_payType));
        ListView goods = (ListView) detail.findViewById(R.id.goodsListView);
        assertEquals("库尔勒香梨", text(row(goods, 0), R.id.tv_commit_name));
        // An order placed with pay type 1 shows as cash on delivery and has no pay action, so that
        // button must be hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_to_pay_order).getVisibility());

        detail.findViewById(R.id.tv_urged_order).performClick();
        waitForToast("已催单，商家会尽快为您配送");
        detail.findViewById(R.id.tv_sure_receive_order).performClick();
        waitFor(() -> text(detail, R.id.tv_notice_state).equals("订单已完成"));
        assertEquals("3", call("55902", "orderId", orderId).get("orderStatus").getAsString());
        assertEquals(3, call("55902", "orderId", orderId).getAsJsonArray("tracks").size());
        // Finishing the detail screen back into home lets the orders list refresh, and its first
        // row then shows the completed state.
        finishInto(home, detail);
        waitFor(() -> text(row(orders, 0), R.id.tv_order_state).equals("订单已完成"));
    }

    @Test
    public void cancellingPutsTheStockBack() {
        String orderId = placeOrder("1", "1003", "2");
        final Activity detail = openOrder();
        detail.findViewById(R.id.tv_cancel_order).performClick();
        waitFor(() -> text(detail, R.id.tv_notice_state).equals("订单已取消"));
        assertEquals("5", call("55902", "orderId", orderId).get("orderStatus").getAsString());
        // After cancelling the two-unit order, the server must report a stock of 2 for item 1003.
        assertEquals("2", call("55701", "itemId", "1003").get("stock").getAsString());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_cancel_order).getVisibility());
    }

    @Test
    public void oneMoreOrderFillsTheCart() {
        placeOrder("1", "1001", "3");
        Activity detail = openOrder();
        detail.findViewById(R.id.tv_one_more_order).performClick();
        waitForToast("加入购物车成功");
        assertEquals(MyShopCartActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Ordering again from a three-unit order leaves three items in shop 1's cart.
        assertEquals(3, call("55204", "shopId", "1").get("shoppingNumber").getAsInt());
    }

    @Test
    public void anUnpaidOrderGoesToPay() {
        String orderId = placeOrder("2", "1001", "1");
        // The screen is started directly with the order id as an extra, without going through the
        // list.
        final Activity detail = start(OrderDetailActivity.class, new Intent().putExtra("orderId", orderId));
        waitFor(() -> text(detail, R.id.tv_notice_state).equals("待付款"));
        detail.findViewById(R.id.tv_to_pay_order).performClick();
        Activity form = next(detail);
        // The pay form receives the id under the key orderID, which is capitalised differently
        // from the detail screen's orderId extra.
        assertEquals(orderId, form.getIntent().getStringExtra("orderID"));
        assertTrue(((ListView) form.findViewById(R.id.lv_order_goods)).getAdapter().getCount() == 1);
    }
}
