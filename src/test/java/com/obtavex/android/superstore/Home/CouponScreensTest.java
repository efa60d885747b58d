/*
 * Robolectric tests drive the coupon screens end to end. One opens the offer list from a home
 * tile, receives the first coupon, is refused on a second try, then follows the coupon to the Mine
 * tab's count and the usable-coupon list. The other sets up server state for coupon 4 with a call
 * and then opens the offer list directly. Both rely on AppTestBase to start screens, follow the
 * next started activity, wait for asynchronous loads and query the server.
 */
package com.obtavex.android.superstore.Home;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.obtavex.android.superstore.AppTestBase;
import com.obtavex.android.superstore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CouponScreensTest extends AppTestBase {

    @Test
    public void aReceivedCouponIsUsableInMyCouponsAndTheMineTab() {
        final HomeActivity home = startHomeAtShop();
        GridView tiles = (GridView) home.findViewById(R.id.goodsGridView);
        // Position 2 of the home grid is the tile that leads to the offer list. The item click
        // needs a view for that position, so one is built from the adapter.
        tiles.performItemClick(tiles.getAdapter().getView(2, null, tiles), 2, 2);
        Activity offers = next(home);
        final ListView list = (ListView) offers.findViewById(R.id.lv_get_coupons);
        waitFor(() -> list.getAdapter().getCount() == 5);
        View first = row(list, 0);
        assertEquals("立即领取", text(first, R.id.tv_getCoupons));
        first.findViewById(R.id.tv_getCoupons).performClick();
        waitForToast("领取成功");
        waitFor(() -> text(row(list, 0), R.id.tv_getCoupons).equals("已领取"));
        // The same row is clicked again after it shows as received, and this second attempt must
        // end in the already-received toast instead of a second coupon.
        first.findViewById(R.id.tv_getCoupons).performClick();
        waitForToast("您已经领取过该优惠券");

        home.findViewById(R.id.tab_mine).performClick();
        waitFor(() -> text(home, R.id.tv_coupons_num).equals("1个可用"));
        home.findViewById(R.id.tv_coupons).performClick();
        Activity mine = next(home);
        final ListView usable = (ListView) mine.findViewById(R.id.lv_my_coupons);
        waitFor(() -> usable.getAdapter().getCount() == 1);
        assertEquals("满30减5", text(row(usable, 0), R.id.coupon_name));
        mine.findViewById(R.id.tv_coupon_history).performClick();
        assertEquals(MyCouponHistoryActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCouponAllTakenCannotBeReceived() {
        call("55401", "uid", "other", "coupon_id", "4");
        Activity offers = start(GetCouponActivity.class, null);
        final ListView list = (ListView) offers.findViewById(R.id.lv_get_coupons);
        waitFor(() -> list.getAdapter().getCount() == 5);
        View limited = row(list, 3);
        assertEquals(View.VISIBLE, limited.findViewById(R.id.iv_no_more_coupons).getVisibility());
        limited.findViewById(R.id.tv_getCoupons).performClick();
        // A click on a row whose no-more marker is shown gives no visible confirmation. After
        // letting the looper run, the test checks through the server that the data array from the
        // 55402 call with type 1 is still empty.
        idleFor(300);
        assertEquals(0, call("55402", "type", "1").getAsJsonArray("data").size());
    }
}
