/*
 * Robolectric tests check that the home screen's pager has three pages switched by the tabs, and
 * that a toast is shown when the server cannot be reached while locating.
 */
package com.obtavex.android.superstore.Home;

import android.support.v4.view.ViewPager;

import com.obtavex.android.superstore.AppTestBase;
import com.obtavex.android.superstore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends AppTestBase {

    @Test
    public void theTabsSwitchThePages() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager pager = (ViewPager) home.findViewById(R.id.homeViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        home.findViewById(R.id.tab_mine).performClick();
        // The Mine tab maps to the last page, index 2, and its tab view is marked as selected.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(home.findViewById(R.id.tab_mine).isSelected());
    }

    @Test
    public void theLocateRequestEndsInAToastWhenTheServerIsDown() {
        // The server is stopped before the activity is built, so the request that follows the
        // given position fails and shows the network-error toast.
        server.stop();
        locateAt(31.2310, 121.4740);
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitForToast(app.getString(R.string.network_error));
    }
}
