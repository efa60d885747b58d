/*
 * Robolectric tests cover choosing a shop by name when locating fails. A matching keyword narrows
 * the list, and picking the row stores the shop and loads its home page. A keyword with no match
 * empties the list and shows a toast. selectWithoutLocation reaches the shop list from a home
 * screen that was never given a position.
 */
package com.obtavex.android.superstore.Home;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.obtavex.android.superstore.AppTestBase;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.util.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SelectShopActivityTest extends AppTestBase {

    /**
     * With no position set, the home screen must show its failed-locate label. The full list of
     * four shops then has to load before a search is typed.
     */
    private Activity selectWithoutLocation() {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> text(home, R.id.tv_locate).equals("定位失败"));
        home.findViewById(R.id.btn_select_shop).performClick();
        Activity select = next(home);
        final ListView shops = (ListView) select.findViewById(R.id.lv_shops);
        waitFor(() -> shops.getAdapter().getCount() == 4);
        return select;
    }

    private static void search(Activity select, String keyword) {
        ((EditText) select.findViewById(R.id.et_search_shop)).setText(keyword);
        select.findViewById(R.id.tv_search_shop).performClick();
    }

    @Test
    public void aShopChosenByNameIsShownOnTheShopTab() {
        Activity select = selectWithoutLocation();
        final ListView shops = (ListView) select.findViewById(R.id.lv_shops);
        search(select, "西湖");
        waitFor(() -> shops.getAdapter().getCount() == 1);
        Spanned name = (Spanned) ((TextView) row(shops, 0).findViewById(R.id.tv_shopName)).getText();
        // The part of the shop name that matches the keyword must be coloured by exactly one
        // foreground span.
        assertEquals(1, name.getSpans(0, name.length(), ForegroundColorSpan.class).length);
        clickRow(shops, 0);

        final Activity home = next(select);
        waitFor(() -> text(home, R.id.tv_locate).equals("西湖店"));
        // The chosen shop's id, 4, is persisted. The next home screen then fills its tile grid
        // with five entries for that shop.
        assertEquals("4", PrefsStore.getString("shopId"));
        final GridView classifies = (GridView) home.findViewById(R.id.goodsGridView);
        waitFor(() -> classifies.getAdapter() != null && classifies.getAdapter().getCount() == 5);
    }

    @Test
    public void aKeywordThatMatchesNothingEmptiesTheList() {
        Activity select = selectWithoutLocation();
        final ListView shops = (ListView) select.findViewById(R.id.lv_shops);
        search(select, "不存在的店");
        waitForToast("没有找到相关门店");
        // The toast alone is not enough: the earlier rows must also be gone from the adapter.
        assertEquals(0, shops.getAdapter().getCount());
    }
}
