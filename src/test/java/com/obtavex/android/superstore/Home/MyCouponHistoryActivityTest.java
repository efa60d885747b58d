/*
 * One Robolectric test sets up three coupons, an address and an order that uses coupon 2, all
 * through server calls. It then checks that the coupon history screen lists exactly two entries,
 * with their names and one price.
 */
package com.obtavex.android.superstore.Home;

import android.widget.ListView;

import com.obtavex.android.superstore.AppTestBase;
import com.obtavex.android.superstore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyCouponHistoryActivityTest extends AppTestBase {

    @Test
    public void listsTheUsedAndExpiredCoupons() {
        call("55401", "coupon_id", "2");
        call("55401", "coupon_id", "3");
        call("55401", "coupon_id", "5");
        String addressId = call("55302", "consignee", "张三", "sex", "0", "phone", "13812345678", "province", "上海市",
                "city", "上海市", "area", "黄浦区", "address", "南京东路1号").get("address_id").getAsString();
        // The address_id returned by the 55302 call is passed on here, so the order refers to the
        // address just created.
        call("56002", "shopId", "1", "address_id", addressId, "payType", "1", "coupon_id", "2",
                "data", "[{\"itemId\":\"1001\",\"number\":\"1\"}]");
        final MyCouponHistoryActivity history = start(MyCouponHistoryActivity.class, null);
        final ListView coupons = (ListView) history.findViewById(R.id.listView_coupon);
        // Three coupons were set up but only two rows are expected, so one of them must not appear
        // in the history.
        waitFor(() -> coupons.getAdapter().getCount() == 2);
        assertEquals("5元抵扣券", text(row(coupons, 0), R.id.coupon_name));
        assertEquals("¥3", text(row(coupons, 1), R.id.coupon_price));
        assertEquals("满20减3", text(row(coupons, 1), R.id.coupon_name));
    }
}
