/*
 * Checks the cart, order form, address and order screens. Each test seeds the shop server through
 * call, drives the screens as a user would, and then asks the server what was stored. Helpers open
 * the cart once it has rows, pick the first address on a form, and fake a downward drag to refresh
 * a list. Calls made without a uid act for the same user the app runs as, while uid other keeps an
 * order apart from that user's cart.
 */
package com.obtavex.android.superstore.Home;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.obtavex.android.superstore.AppTestBase;
import com.obtavex.android.superstore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends AppTestBase {

    private void addAddress(String uid, String area) {
        call("55302", "uid", uid, "consignee", "张三", "sex", "0", "phone", "13812345678", "province", "上海市",
                "city", "上海市", "area", area, "address", "南京东路1号");
    }

    private Activity cart(HomeActivity home) {
        home.findViewById(R.id.iv_shopCart).performClick();
        Activity cart = next(home);
        // This waits for rows, so it only suits a cart that already holds goods.
        waitFor(() -> ((ListView) cart.findViewById(R.id.lv_cart)).getAdapter().getCount() > 0);
        return cart;
    }

    /** chooses the first address in DeliverAddrActivity for the order form */
    private void chooseAddress(Activity form) {
        form.findViewById(R.id.tv_address).performClick();
        Activity addresses = next(form);
        final ListView list = (ListView) addresses.findViewById(R.id.lv_address);
        waitFor(() -> list.getAdapter().getCount() > 0);
        clickRow(list, 0);
        // Hands the address list's result back to the form, which is how the choice reaches it.
        finishInto(form, addresses);
    }

    private static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        // One 500 px downward drag, from y 100 to y 600 over 150 ms, which the test relies on to
        // trigger a refresh.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 600, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 600, 0));
    }

    @Test
    public void theCartSelectsChangesAndDeletesItsGoods() {
        call("55704", "shopId", "1", "itemId", "1001", "number", "1");
        call("55704", "shopId", "1", "itemId", "1002", "number", "1");
        call("55704", "shopId", "1", "itemId", "1003", "number", "2");
        addAddress("other", "黄浦区");
        // The order under uid other is placed before the cart opens. The assertions below expect
        // the cart then to report one of its goods as unable to settle.
        call("56002", "uid", "other", "shopId", "1", "address_id", "1", "payType", "1", "data", "[{\"itemId\":\"1003\",\"number\":\"2\"}]");
        Activity cart = cart(startHomeAtShop());
        ListView goods = (ListView) cart.findViewById(R.id.lv_cart);
        assertEquals(2, goods.getAdapter().getCount());
        assertEquals("有1件商品不能进行结算", text(cart, R.id.tv_nostock_total));

        cart.findViewById(R.id.iv_select_all).performClick();
        // Select all totals every row, and the plus click below adds one unit of row 0, so 18.10
        // minus 12.30 puts that unit at 5.80.
        assertEquals("合计：¥12.30", text(cart, R.id.tv_total_price));
        // row builds a fresh view through the adapter instead of using the one on screen, yet its
        // click handlers still act on the cart.
        ViewGroup number = (ViewGroup) row(goods, 0).findViewById(R.id.good_addOrMinusLayout);
        // Child 2 of AddOrMinusLayout is the plus view.
        number.getChildAt(2).performClick();
        waitFor(() -> text(cart, R.id.tv_total_price).equals("合计：¥18.10"));
        // The server's count shows that the change was sent and not only redrawn.
        assertEquals(5, call("55204", "shopId", "1").get("shoppingNumber").getAsInt());

        row(goods, 0).findViewById(R.id.iv_good_selected).performClick();
        cart.findViewById(R.id.tv_delete).performClick();
        // waitFor is needed because the deletion answer arrives on another thread.
        waitFor(() -> goods.getAdapter().getCount() == 1);
        assertEquals("红富士苹果", text(row(goods, 0), R.id.tv_goodName));
        assertEquals(4, call("55204", "shopId", "1").get("shoppingNumber").getAsInt());
    }

    @Test
    public void settlingOrdersTheSelectedGoodsWithACouponAndTheOrdersTabListsIt() {
        // Seeds an address and the single coupon that the form is expected to offer.
        addAddress("", "黄浦区");
        call("55401", "coupon_id", "2");
        HomeActivity home = startHomeAtShop();
        ListView recomList = (ListView) home.findViewById(R.id.recomListView);
        GridView grid = (GridView) row(recomList, 0).findViewById(R.id.recGoodGridView);
        // This is the add button of the first recommended good, reached through the grid inside
        // row 0 of the recommendation list.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.addCarts).performClick();
        waitForToast("加入购物车成功");

        Activity cart = cart(home);
        row((ListView) cart.findViewById(R.id.lv_cart), 0).findViewById(R.id.iv_good_selected).performClick();
        cart.findViewById(R.id.tv_settle).performClick();
        Activity form = next(cart);
        final ListView coupons = (ListView) form.findViewById(R.id.lv_coupons);
        waitFor(() -> coupons.getAdapter().getCount() == 1);
        clickRow(coupons, 0);
        // Checked without waiting, since choosing the coupon updates the total within the click.
        assertEquals("实付：¥0.80", text(form, R.id.tv_total_price));
        chooseAddress(form);
        assertTrue(text(form, R.id.tv_address).startsWith("张三(先生)"));
        form.findViewById(R.id.tv_submit).performClick();
        waitForToast("下单成功");
        assertTrue(form.isFinishing());

        // Server state after the order: the stock of item 1001, the coupon count, and a cart count
        // that must now be zero.
        assertEquals("49", call("55701", "itemId", "1001").get("stock").getAsString());
        assertEquals("0", call("55504").get("couponNumber").getAsString());
        assertEquals(0, call("55204", "shopId", "1").get("shoppingNumber").getAsInt());
        // Returning the form's result lets the cart reload, which the test checks by waiting for
        // an empty list.
        finishInto(cart, form);
        waitFor(() -> ((ListView) cart.findViewById(R.id.lv_cart)).getAdapter().getCount() == 0);

        ((ViewPager) home.findViewById(R.id.homeViewPager)).setCurrentItem(1);
        idleFor(300);
        // The order was placed after the home screen started, so the list needs a pull-down
        // refresh before it shows the order.
        pullDown(home.findViewById(R.id.xRefreshView));
        final ListView orders = (ListView) home.findViewById(R.id.orderListView);
        waitFor(() -> orders.getAdapter().getCount() == 1);
        // The listed price must equal the total after the coupon that was paid on the form.
        assertEquals("¥0.80", text(row(orders, 0), R.id.tv_order_price));
    }

    @Test
    public void anUnpaidOrderIsPaidThroughTheSameForm() {
        // The order exists before the home screen starts, so the orders tab lists it without a
        // refresh.
        String orderId = placeOrder("2", "1005", "2");
        HomeActivity home = startHomeAtShop();
        ((ViewPager) home.findViewById(R.id.homeViewPager)).setCurrentItem(1);
        idleFor(300);
        final ListView orders = (ListView) home.findViewById(R.id.orderListView);
        waitFor(() -> orders.getAdapter().getCount() == 1);
        clickRow(orders, 0);
        Activity form = next(home);
        chooseAddress(form);
        form.findViewById(R.id.tv_submit).performClick();
        waitForToast("下单成功");
        // Checks the new orderStatus on the server, and then checks the row's state label after
        // the form returns.
        assertEquals("1", call("55902", "orderId", orderId).get("orderStatus").getAsString());
        finishInto(home, form);
        waitFor(() -> text(row(orders, 0), R.id.tv_order_state).equals("待接单"));
    }

    @Test
    public void checkedMistakesSendNothing() {
        call("55704", "shopId", "1", "itemId", "1001", "number", "1");
        HomeActivity home = startHomeAtShop();
        Activity cart = cart(home);
        cart.findViewById(R.id.tv_settle).performClick();
        // Checked at once because the toast comes directly from the click. The idle that follows
        // then shows that no screen was started late either.
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());
        idleFor(300);
        assertNull(shadowOf(cart).peekNextStartedActivity());

        row((ListView) cart.findViewById(R.id.lv_cart), 0).findViewById(R.id.iv_good_selected).performClick();
        cart.findViewById(R.id.tv_settle).performClick();
        Activity form = next(cart);
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        idleFor(300);
        // A cart count still at 1 shows that no order was sent.
        assertEquals(1, call("55204", "shopId", "1").get("shoppingNumber").getAsInt());

        form.findViewById(R.id.tv_address).performClick();
        Activity addresses = next(form);
        addresses.findViewById(R.id.tv_add_address).performClick();
        Activity edit = next(addresses);
        ((EditText) edit.findViewById(R.id.et_consignee)).setText("李四");
        edit.findViewById(R.id.tv_save).performClick();
        // Only the consignee is filled in, so saving must stop before any request is sent.
        assertEquals("请填写完整的地址信息", ShadowToast.getTextOfLatestToast());
        idleFor(300);
        // An empty address list on the server confirms that nothing was saved.
        assertEquals(0, call("55301").getAsJsonArray("data").size());
    }

    @Test
    public void addressesAreAddedEditedAndDeletedFromTheMineTab() {
        HomeActivity home = startHomeAtShop();
        home.findViewById(R.id.tab_mine).performClick();
        idleFor(300);
        home.findViewById(R.id.tv_addr).performClick();
        Activity addresses = next(home);
        final ListView list = (ListView) addresses.findViewById(R.id.lv_address);

        addresses.findViewById(R.id.tv_add_address).performClick();
        Activity edit = next(addresses);
        // fields and values are paired by index.
        int[] fields = {R.id.et_consignee, R.id.et_phone, R.id.et_province, R.id.et_city, R.id.et_area, R.id.et_address};
        String[] values = {"王五", "13900001111", "上海市", "上海市", "徐汇区", "漕溪北路1号"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) edit.findViewById(fields[i])).setText(values[i]);
        }
        // The female option appears as the bracketed title in the row checked below.
        edit.findViewById(R.id.rb_female).performClick();
        edit.findViewById(R.id.tv_save).performClick();
        waitForToast("保存成功");
        finishInto(addresses, edit);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // Row format: name, a title in brackets, three tabs, then the phone number.
        assertEquals("王五(女士)\t\t\t13900001111", text(row(list, 0), R.id.tv_addr_PeopleAndPhone));

        row(list, 0).findViewById(R.id.iv_modify_addr).performClick();
        edit = next(addresses);
        // The edit screen opens already filled with the saved address.
        assertEquals("王五", ((EditText) edit.findViewById(R.id.et_consignee)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_address)).setText("漕溪北路9号");
        edit.findViewById(R.id.tv_save).performClick();
        waitForToast("保存成功");
        finishInto(addresses, edit);
        // The address line joins province, city, area and street with no separators.
        waitFor(() -> text(row(list, 0), R.id.tv_addr_name).equals("上海市上海市徐汇区漕溪北路9号"));

        row(list, 0).findViewById(R.id.iv_modify_addr).performClick();
        edit = next(addresses);
        edit.findViewById(R.id.tv_delete).performClick();
        waitForToast("删除成功");
        finishInto(addresses, edit);
        // Deleting from the edit screen empties the list once its result is handed back.
        waitFor(() -> list.getAdapter().getCount() == 0);
    }
}
