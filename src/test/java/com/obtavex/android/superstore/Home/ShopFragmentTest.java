/*
 * Runs HomeActivity under Robolectric and checks the shop tab against expected catalogue data: the
 * shop found for a location, its hours, the classify grid, the recommended goods, the cart badge
 * and the good-detail dialog. It also checks the notices for a closed shop, for no shop nearby and
 * for a refused location permission. The helpers badge, recommended and openDetail read and drive
 * the views. recommended tags each cell with its grid so that openDetail can click the item
 * through that grid.
 */
package com.obtavex.android.superstore.Home;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.obtavex.android.superstore.AppTestBase;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.util.PrefsStore;
import com.obtavex.android.superstore.widget.AddOrMinusLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopFragmentTest extends AppTestBase {

    /**
     * Gives the text of the view at index 1 in the cart icon's parent, which the tests take to be
     * the badge laid beside iv_shopCart, or "" when that view is not VISIBLE; so a hidden badge
     * (an empty cart) reads as "", never "0".
     */
    private static String badge(HomeActivity home) {
        ViewGroup frame = (ViewGroup) home.findViewById(R.id.iv_shopCart).getParent();
        TextView badge = (TextView) frame.getChildAt(1);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /** the recommended good at the position, as the shop tab shows it */
    private static View recommended(HomeActivity home, int position) {
        // Only the first row (index 0) of recomListView is used, so position indexes the goods of
        // the first recommendation module; at position 0 the tests expect 红富士苹果.
        ListView recomList = (ListView) home.findViewById(R.id.recomListView);
        GridView grid = (GridView) row(recomList, 0).findViewById(R.id.recGoodGridView);
        // getView with a null convertView asks the adapter for a new cell instead of taking one of
        // the grid's children, so the result does not depend on which cells the grid has laid out.
        View cell = grid.getAdapter().getView(position, null, grid);
        // The tag keeps the grid with the cell, since openDetail reads the grid back from it to
        // click the item.
        cell.setTag(R.id.recGoodGridView, grid);
        return cell;
    }

    private Dialog openDetail(HomeActivity home, int position) {
        View cell = recommended(home, position);
        GridView grid = (GridView) cell.getTag(R.id.recGoodGridView);
        // position is passed both as the clicked item's position and as its id.
        grid.performItemClick(cell, position, position);
        // Lets 300 ms pass so that the dialog the click opens is the newest one ShadowDialog
        // reports.
        idleFor(300);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void locatesTheNearestShopAndShowsItsCatalogue() {
        HomeActivity home = startHomeAtShop();
        // Locating ends with shopId and shopAddr saved in PrefsStore, which is what these two
        // checks read.
        assertEquals("1", PrefsStore.getString("shopId"));
        assertEquals("上海市上海市黄浦区", PrefsStore.getString("shopAddr"));
        assertEquals("营业时间\n00:00-23:59", text(home, R.id.tv_business_hour));
        GridView classifies = (GridView) home.findViewById(R.id.goodsGridView);
        // 5 classify cells and 2 recommendation rows are the counts the catalogue data is expected
        // to give.
        assertEquals(5, classifies.getAdapter().getCount());
        assertEquals("新鲜水果", text(classifies.getAdapter().getView(0, null, classifies), R.id.tv_goods_name));
        ListView recomList = (ListView) home.findViewById(R.id.recomListView);
        assertEquals(2, recomList.getAdapter().getCount());
        assertEquals("今日推荐", text(row(recomList, 0), R.id.recTitle));
        assertEquals("红富士苹果", text(recommended(home, 0), R.id.innerGoodName));
        assertEquals(View.VISIBLE, home.findViewById(R.id.topAdGallery).getVisibility());
        // No good has been added yet, so the badge is hidden and badge() returns an empty string.
        assertEquals("", badge(home));
    }

    @Test
    public void addingARecommendedGoodRaisesTheCartBadge() {
        HomeActivity home = startHomeAtShop();
        // The add button of the second recommended good (position 1) adds one unit; the badge is
        // read only after the success toast, so it reflects the server's answer.
        recommended(home, 1).findViewById(R.id.addCarts).performClick();
        waitForToast("加入购物车成功");
        assertEquals("1", badge(home));
    }

    @Test
    public void aClosedShopShowsItsNotice() {
        // This point is expected to resolve to a shop that is closed at test time: the server
        // reports shopState 1 when the current time is before openTime or at or after closeTime.
        // The test then expects 门店休息 in the hours label and a shown dialog holding layout_top.
        locateAt(31.2390, 121.5000);
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The hours label changes only once the shop answer arrives, so the check waits for it
        // instead of reading it right after setup.
        waitFor(() -> text(home, R.id.tv_business_hour).equals("门店休息"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.layout_top) != null);
    }

    @Test
    public void noShopNearbyAndNoLocationAreShown() {
        // A point far from every shop: the server's locate fails when the nearest shop lies more
        // than nearbyDegrees away in plain latitude/longitude distance. The app is then expected
        // to say 附近暂无店铺 and hide the relocate button.
        locateAt(39.90, 116.40);
        final HomeActivity far = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> text(far, R.id.tv_locate).equals("附近暂无店铺"));
        assertEquals(View.GONE, far.findViewById(R.id.btn_relocate).getVisibility());

        // With fine location denied, the second activity cannot locate at all, so it is expected
        // to show 定位失败 and make layout_locate_or_select_shop visible.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        final HomeActivity refused = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> text(refused, R.id.tv_locate).equals("定位失败"));
        assertEquals(View.VISIBLE, refused.findViewById(R.id.layout_locate_or_select_shop).getVisibility());
    }

    @Test
    public void goodDetailCollectsAndAddsToTheCart() {
        HomeActivity home = startHomeAtShop();
        Dialog detail = openDetail(home, 0);
        // The dialog's fields are looked up under android.R.id.content, the root of its content
        // view; good 0 is expected at ¥5.80.
        assertEquals("红富士苹果", text(detail.findViewById(android.R.id.content), R.id.tv_dialog_goodName));
        assertEquals("¥5.80", text(detail.findViewById(android.R.id.content), R.id.tv_dialog_goodPrice));

        detail.findViewById(R.id.iv_dialog_goodCollect).performClick();
        waitForToast("收藏成功");
        // call asks the server's item detail protocol 55701 directly; its collection field is "1"
        // while itemId 1001 is in the user's collections. The first tap is expected to add the
        // good and the second to remove it.
        assertEquals("1", call("55701", "itemId", "1001").get("collection").getAsString());
        detail.findViewById(R.id.iv_dialog_goodCollect).performClick();
        waitForToast("已取消收藏");
        assertEquals("0", call("55701", "itemId", "1001").get("collection").getAsString());

        ((AddOrMinusLayout) detail.findViewById(R.id.dialog_addOrMinusLayout)).setNum(2);
        // The quantity is set to 2 on the number widget rather than tapped up; adding 2 units to
        // an empty cart gives a badge of 2, and the dialog is expected to close after a successful
        // add.
        detail.findViewById(R.id.tv_dialog_addCart).performClick();
        waitFor(() -> badge(home).equals("2"));
        assertTrue(!detail.isShowing());
    }

    @Test
    public void goodDetailToastsTheServersRefusalPastTheStock() {
        HomeActivity home = startHomeAtShop();
        // Position 2 is the good whose stock the test expects to be 2.
        Dialog detail = openDetail(home, 2);
        AddOrMinusLayout number = (AddOrMinusLayout) detail.findViewById(R.id.dialog_addOrMinusLayout);
        number.setNum(3);
        // Asking for 3 exceeds that stock: the server's addToCart rejects any new total above
        // stock with 库存不足，仅剩N件, e.g. 0 in cart + 3 = 3 > 2. The app toasts that message, the cart
        // stays unchanged and the badge stays empty.
        detail.findViewById(R.id.tv_dialog_addCart).performClick();
        waitForToast("库存不足，仅剩2件");
        assertEquals("", badge(home));
    }
}
