/*
 * Robolectric tests cover screens reached from the home tiles and from the Mine page: the
 * convenience service list, free services that go into the cart, the news list and the feedback
 * form. tile opens the screen behind a home tile by position, and loaded waits until a list's
 * adapter holds the expected count.
 */
package com.obtavex.android.superstore.Home;

import android.app.Activity;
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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ServiceScreensTest extends AppTestBase {

    /**
     * The item click needs a view for the position, so one is built from the adapter. The screen
     * that the click starts is returned through next.
     */
    private Activity tile(HomeActivity home, int position) {
        GridView tiles = (GridView) home.findViewById(R.id.goodsGridView);
        tiles.performItemClick(tiles.getAdapter().getView(position, null, tiles), position, position);
        return next(home);
    }

    private ListView loaded(Activity screen, int listId, final int count) {
        final ListView list = (ListView) screen.findViewById(listId);
        // The adapter may be set only once the data arrives, so null is checked before the count.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    @Test
    public void theShopsConvenienceServicesAreListed() {
        ListView services = loaded(tile(startHomeAtShop(), 3), R.id.lv_services, 2);
        assertEquals("家电维修", text(row(services, 0), R.id.tv_service_name));
        assertEquals("联系人:\t\t王师傅\t\t13800000001", text(row(services, 0), R.id.tv_service_peopleAndphone));
    }

    @Test
    public void aFreeServiceIsTakenIntoTheCart() {
        // Tile 4 uses the same list id as tile 3, but its rows show a stock and a time limit.
        ListView services = loaded(tile(startHomeAtShop(), 4), R.id.lv_services, 2);
        assertEquals("库存：10\t\t期限：7天", text(row(services, 0), R.id.tv_stock_and_time));
        row(services, 1).findViewById(R.id.tv_freeService).performClick();
        waitForToast("领取成功，已加入购物车");
        // The free service at row 1 is expected to be item 1007, the first entry the 55703 call
        // returns for shop 1.
        assertEquals("1007", call("55703", "shopId", "1").getAsJsonArray("data").get(0).getAsJsonObject().get("itemId").getAsString());
    }

    @Test
    public void theNewsAreListed() {
        HomeActivity home = startHomeAtShop();
        home.findViewById(R.id.tab_mine).performClick();
        idleFor(300);
        home.findViewById(R.id.iv_left_chat).performClick();
        ListView news = loaded(next(home), R.id.lv_news, 2);
        assertEquals("配送时间调整", text(row(news, 1), R.id.iv_news_title));
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        HomeActivity home = startHomeAtShop();
        home.findViewById(R.id.tab_mine).performClick();
        idleFor(300);
        home.findViewById(R.id.layout_advice).performClick();
        Activity advice = next(home);
        // Submitting with the content box empty is refused by a toast straight away, before any
        // text is entered.
        advice.findViewById(R.id.tv_advice_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) advice.findViewById(R.id.et_advice_content)).setText("希望多进些水果");
        ((EditText) advice.findViewById(R.id.et_advice_phone)).setText("13812345678");
        advice.findViewById(R.id.tv_advice_submit).performClick();
        waitForToast("感谢您的反馈");
        // A successful submission closes the feedback screen.
        assertTrue(advice.isFinishing());
    }
}
