/*
 * Reads the same views the shop tests check (locate label, hours, classify grid, first
 * recommendation row and cart badge), then moves homeViewPager to pages 1 and 2 to read the order
 * count and the coupon and score numbers. Nothing is asserted, so any change shows only in the
 * printed lines.
 */
package com.obtavex.android.superstore;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.obtavex.android.superstore.Home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its host would: the stand-in shop server, a location near a shop, HomeActivity;
 * then prints what the three tabs show. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        HomeActivity home = startHomeAtShop();
        // The hours text holds a line break, which is replaced so the shop prints on one line.
        System.out.println("shop: " + text(home, R.id.tv_locate) + "  " + text(home, R.id.tv_business_hour).replace('\n', ' '));
        GridView classifies = (GridView) home.findViewById(R.id.goodsGridView);
        for (int i = 0; i < classifies.getAdapter().getCount(); i++) {
            System.out.println("classify: " + text(classifies.getAdapter().getView(i, null, classifies), R.id.tv_goods_name));
        }
        ListView recomList = (ListView) home.findViewById(R.id.recomListView);
        // Only the first recommendation row is printed, as in ShopFragmentTest.recommended.
        GridView goods = (GridView) row(recomList, 0).findViewById(R.id.recGoodGridView);
        for (int i = 0; i < goods.getAdapter().getCount(); i++) {
            View cell = goods.getAdapter().getView(i, null, goods);
            System.out.println("recommended: " + text(cell, R.id.innerGoodName) + " " + text(cell, R.id.innerOldPrice));
        }
        // The badge is read as index 1 in the cart icon's parent, as ShopFragmentTest.badge does,
        // but a hidden badge prints as "0" instead of "".
        TextView badge = (TextView) ((android.view.ViewGroup) home.findViewById(R.id.iv_shopCart).getParent()).getChildAt(1);
        System.out.println("cart: " + (badge.getVisibility() == View.VISIBLE ? badge.getText() : "0"));

        ViewPager pager = (ViewPager) home.findViewById(R.id.homeViewPager);
        pager.setCurrentItem(1);
        // The order count is read only after this 2500 ms idle, so it reflects whatever the orders
        // page has loaded by then.
        idleFor(2500);
        ListView orders = (ListView) home.findViewById(R.id.orderListView);
        System.out.println("orders: " + orders.getAdapter().getCount());
        pager.setCurrentItem(2);
        idleFor(500);
        System.out.println("mine: " + text(home, R.id.tv_coupons_num) + ", " + text(home, R.id.tv_score_num));
    }
}
