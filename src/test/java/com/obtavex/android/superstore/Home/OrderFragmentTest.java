/*
 * Robolectric tests cover the orders page of the home screen: listing newest first with paging on
 * a pull-up, ordering again from a row, deleting a completed order by long press, and sending an
 * unpaid order to the order form. Orders are placed on the server with placeOrder before the home
 * screen starts. ordersOf switches the pager to the orders page, and pullUp feeds raw touch events
 * to the refresh view.
 */
package com.obtavex.android.superstore.Home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.obtavex.android.superstore.AppTestBase;
import com.obtavex.android.superstore.Model.ShopCartComitDto;
import com.obtavex.android.superstore.Model.ShopCartDto;
import com.obtavex.android.superstore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest extends AppTestBase {

    /**
     * Page 1 of the home pager is the orders page. The 300 ms idle lets it start its first request
     * before the list is read.
     */
    private ListView ordersOf(HomeActivity home) {
        ((ViewPager) home.findViewById(R.id.homeViewPager)).setCurrentItem(1);
        idleFor(300);
        return (ListView) home.findViewById(R.id.orderListView);
    }

    /**
     * Sends a down, two moves and an up at x 100, going from y 600 to y 100 over 150 ms. This
     * upward drag is what the refresh view must treat as a request to load more.
     */
    private static void pullUp(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    public void listsTheOrdersNewestFirstAndPagesOnAPullUp() {
        // Sixteen orders are one more than the 15 in the first load, so the count going from 15 to
        // 16 after the pull-up proves a second page was fetched.
        for (int i = 0; i < 16; i++) {
            placeOrder("1", "1001", "1");
        }
        HomeActivity home = startHomeAtShop();
        final ListView orders = ordersOf(home);
        waitFor(() -> orders.getAdapter().getCount() == 15);
        assertEquals("待接单", text(row(orders, 0), R.id.tv_order_state));
        assertEquals("人民广场店", text(row(orders, 0), R.id.tv_order_shopName));
        // Scrolls to the last of the 15 rows so the pull-up happens at the bottom of the list.
        orders.setSelection(14);
        idleFor(300);
        pullUp(home.findViewById(R.id.xRefreshView));
        waitFor(() -> orders.getAdapter().getCount() == 16);
    }

    @Test
    public void oneMoreOrderPutsTheGoodsInTheCartAndOpensIt() {
        placeOrder("1", "1002", "2");
        HomeActivity home = startHomeAtShop();
        final ListView orders = ordersOf(home);
        waitFor(() -> orders.getAdapter().getCount() == 1);
        row(orders, 0).findViewById(R.id.tv_retry_a_order).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("加入购物车成功");
        assertEquals(MyShopCartActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, call("55204", "shopId", "1").get("shoppingNumber").getAsInt());
    }

    @Test
    public void aCompletedOrderIsDeletedOnALongPress() {
        // The first order is passed to a 55809 call and the second stays pending. Newest first,
        // the pending one is row 0 and the other is row 1.
        call("55809", "orderId", placeOrder("1", "1001", "1"));
        placeOrder("1", "1002", "1");
        HomeActivity home = startHomeAtShop();
        final ListView orders = ordersOf(home);
        waitFor(() -> orders.getAdapter().getCount() == 2);
        Dialog before = ShadowDialog.getLatestDialog();
        orders.getOnItemLongClickListener().onItemLongClick(orders, row(orders, 0), 0, 0);
        // A long press on the pending row must open no dialog, so the latest dialog is still the
        // one seen before.
        assertSame(before, ShadowDialog.getLatestDialog());
        orders.getOnItemLongClickListener().onItemLongClick(orders, row(orders, 1), 1, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("订单已删除");
        waitFor(() -> orders.getAdapter().getCount() == 1);
        assertEquals("待接单", text(row(orders, 0), R.id.tv_order_state));
    }

    @Test
    public void anUnpaidOrderGoesToTheOrderFormToPay() {
        final String orderId = placeOrder("2", "1005", "3");
        HomeActivity home = startHomeAtShop();
        final ListView orders = ordersOf(home);
        waitFor(() -> orders.getAdapter().getCount() == 1);
        assertEquals("待付款", text(row(orders, 0), R.id.tv_order_state));
        clickRow(orders, 0);
        // The order form is started for a result, so the test waits for that kind of start instead
        // of a plain one.
        waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(ComitOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(orderId, pay.getStringExtra("orderID"));
        assertEquals(6, ((ShopCartComitDto) pay.getParcelableExtra("ShopCartComitDto")).getSchedule_length());
        ArrayList<ShopCartDto> goods = pay.getParcelableArrayListExtra("orderLists");
        assertEquals("1005", goods.get(0).getItemId());
        assertEquals("3", goods.get(0).getNumber());
    }
}
