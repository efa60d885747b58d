/*
 * Robolectric tests cover the goods screens reached from the shop's home page: the ad banner
 * opening a web page, keyword search with its history, the classify screen's category and brand
 * lists, and the collected-goods grid. Each flow starts from startHomeAtShop, follows the next
 * started activity and waits for adapters filled by asynchronous requests. Cart effects are
 * checked by querying the server with call("55204", "shopId", "1").
 */
package com.obtavex.android.superstore.Home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsScreensTest extends AppTestBase {

    /**
     * Builds a fresh view from the adapter instead of reading a laid-out child. This lets a cell
     * be inspected or clicked even when the grid has not drawn it.
     */
    private static View cell(GridView grid, int position) {
        return grid.getAdapter().getView(position, null, grid);
    }

    @Test
    public void anAdOpensItsPageInTheWebScreen() {
        HomeActivity home = startHomeAtShop();
        home.findViewById(R.id.topAdGallery).performClick();
        Intent opened = shadowOf(home).peekNextStartedActivity();
        // The ad's URL must point at the local host, and the web screen must later load that same
        // URL unchanged.
        assertTrue(opened.getStringExtra(ComWebActivity.EXTRA_URL).startsWith("http://127.0.0.1/"));
        Activity web = next(home);
        // The title passed as an extra must appear as text somewhere inside the web screen's top
        // bar.
        assertTrue(findByText(web.findViewById(R.id.topBar), opened.getStringExtra(ComWebActivity.EXTRA_TITLE)) != null);
        assertEquals(opened.getStringExtra(ComWebActivity.EXTRA_URL), shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void searchFindsTheShopsGoodsAndKeepsTheKeyword() {
        HomeActivity home = startHomeAtShop();
        home.findViewById(R.id.layout_search).performClick();
        Activity search = next(home);
        ((EditText) search.findViewById(R.id.et_search)).setText("汁");
        search.findViewById(R.id.tv_search).performClick();
        final GridView goods = (GridView) search.findViewById(R.id.gv_search_goods);
        // The results arrive after the request returns, so the test waits until three goods are in
        // the adapter before reading the first one.
        waitFor(() -> goods.getAdapter().getCount() == 3);
        assertEquals("鲜榨橙汁", text(cell(goods, 0), R.id.innerGoodName));
        cell(goods, 2).findViewById(R.id.addCarts).performClick();
        waitForToast("加入购物车成功");
        assertEquals(1, call("55204", "shopId", "1").get("shoppingNumber").getAsInt());

        ListView history = (ListView) search.findViewById(R.id.lv_search_history);
        assertEquals("汁", text(row(history, 0), R.id.tv_search_his_name));
        ((EditText) search.findViewById(R.id.et_search)).setText("");
        clickRow(history, 0);
        assertEquals("汁", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
    }

    @Test
    public void anEmptyKeywordIsRefusedWithoutARequest() {
        HomeActivity home = startHomeAtShop();
        home.findViewById(R.id.layout_search).performClick();
        Activity search = next(home);
        ((EditText) search.findViewById(R.id.et_search)).setText("  ");
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入要搜索的商品", ShadowToast.getTextOfLatestToast());
        // The looper runs for 300 ms so that any request has time to finish. Both lists must still
        // be empty, which shows that nothing was fetched and nothing went into the history.
        idleFor(300);
        assertEquals(0, ((GridView) search.findViewById(R.id.gv_search_goods)).getAdapter().getCount());
        assertEquals(0, ((ListView) search.findViewById(R.id.lv_search_history)).getAdapter().getCount());
    }

    @Test
    public void aClassifyTileListsItsGoodsByBrand() {
        HomeActivity home = startHomeAtShop();
        GridView tiles = (GridView) home.findViewById(R.id.goodsGridView);
        tiles.performItemClick(cell(tiles, 0), 0, 0);
        Activity classify = next(home);
        final ListView left = (ListView) classify.findViewById(R.id.lv_classfy_left);
        final ListView right = (ListView) classify.findViewById(R.id.lv_classfy_right);
        // The left list holds categories and the right one holds their brands. Seeing the first
        // category's two brands is the sign that loading has finished.
        waitFor(() -> right.getAdapter().getCount() == 2);
        assertEquals("苹果梨", text(row(left, 0), R.id.tv_leftClassfyName));
        assertEquals("烟台", text(row(right, 0), R.id.tv_rightCassfyName));

        clickRow(left, 1);
        waitFor(() -> text(row(right, 0), R.id.tv_rightCassfyName).equals("赣南"));
        row(right, 1).findViewById(R.id.tv_rightMoreGoods).performClick();
        waitFor(() -> right.getAdapter().getCount() == 1);
        assertEquals("广西", text(row(right, 0), R.id.tv_rightCassfyName));

        // Going back to the first category must restore its brands. The first brand row carries
        // its own inner grid of goods, and one of those goods is added to the cart.
        clickRow(left, 0);
        waitFor(() -> text(row(right, 0), R.id.tv_rightCassfyName).equals("烟台"));
        GridView goods = (GridView) row(right, 0).findViewById(R.id.rightGoodGridView);
        cell(goods, 0).findViewById(R.id.addCarts).performClick();
        waitForToast("加入购物车成功");
        assertEquals(1, call("55204", "shopId", "1").get("shoppingNumber").getAsInt());
    }

    @Test
    public void collectedGoodsAreListedAndGoToTheCart() {
        // Server state for item 1006 is set with a call before the home screen starts, so the
        // collect grid has exactly one item to show.
        call("55702", "itemId", "1006", "collection", "1");
        HomeActivity home = startHomeAtShop();
        home.findViewById(R.id.tab_mine).performClick();
        idleFor(300);
        home.findViewById(R.id.tv_collect).performClick();
        Activity collect = next(home);
        final GridView goods = (GridView) collect.findViewById(R.id.gv_collect);
        waitFor(() -> goods.getAdapter().getCount() == 1);
        assertEquals("苹果汁", text(cell(goods, 0), R.id.innerGoodName));
        cell(goods, 0).findViewById(R.id.addCarts).performClick();
        waitForToast("加入购物车成功");
        assertEquals(1, call("55204", "shopId", "1").get("shoppingNumber").getAsInt());
    }
}
