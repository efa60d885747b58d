/*
 * Holds result and msg along with a coupon count and an integral value, all kept as strings and
 * exposed by getters only.
 */
package com.obtavex.android.superstore.Model;

public class MineInfo {

    private String result;
    private String msg;
    private String couponNumber;
    private String integral;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public String getCouponNumber() {
        return couponNumber;
    }

    public String getIntegral() {
        return integral;
    }
}
