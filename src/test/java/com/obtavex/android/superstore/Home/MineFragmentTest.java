/*
 * Robolectric tests cover the Mine page of the home screen. They check its usable-coupon count and
 * integral, which are built from server state, the assistant dialog that dials the shop's phone,
 * and the invite dialog that shares text. Each test reaches the page through mineTab, and any
 * server state is set with call before the page loads.
 */
package com.obtavex.android.superstore.Home;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.obtavex.android.superstore.AppTestBase;
import com.obtavex.android.superstore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest extends AppTestBase {

    /**
     * Switches the pager straight to page 2, which is the Mine page. It then runs the looper for
     * 300 ms so the page can start loading before a test reads it.
     */
    private HomeActivity mineTab() {
        HomeActivity home = startHomeAtShop();
        ((ViewPager) home.findViewById(R.id.homeViewPager)).setCurrentItem(2);
        idleFor(300);
        return home;
    }

    @Test
    public void showsTheUsableCouponsAndTheIntegralOfCompletedOrders() {
        call("55401", "coupon_id", "1");
        call("55401", "coupon_id", "2");
        call("55401", "coupon_id", "5");
        // An order for three units of item 1001 is placed and its id is passed to a 55809 call.
        // The page is then expected to show 17 integral.
        call("55809", "orderId", placeOrder("1", "1001", "3"));
        final HomeActivity home = mineTab();
        // Three coupons are set up, but the page counts only two of them as usable.
        waitFor(() -> text(home, R.id.tv_coupons_num).equals("2个可用"));
        assertEquals("17积分", text(home, R.id.tv_score_num));
    }

    @Test
    public void theAssistantDialsTheShopsPhone() {
        HomeActivity home = mineTab();
        home.findViewById(R.id.layout_assistant).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("021-63581234", text(dialog.findViewById(android.R.id.content), R.id.tv_call_assist));
        dialog.findViewById(R.id.tv_call_assist).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-63581234", dial.getDataString());
    }

    @Test
    public void inviteSharesToWechat() {
        HomeActivity home = mineTab();
        home.findViewById(R.id.layout_invite).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.shareTowechat).performClick();
        // The share intent is started from the application context, not the activity, so it is
        // read from the application's shadow.
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.tencent.mm", share.getComponent().getPackageName());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).length() > 0);
    }
}
