/*
 * Wraps one private SharedPreferences file named "superstore". Reads return "" for a missing key,
 * writes are applied asynchronously with apply, and saveShop stores a chosen shop's fields
 * together in one edit. The request classes read uid, account and token through get.
 */
package com.obtavex.android.superstore.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.obtavex.android.superstore.Main.MyApplication;
import com.obtavex.android.superstore.Model.ShopAddrDto;

public class PrefsStore {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("superstore", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return prefs(MyApplication.getInstance()).getString(key, "");
    }

    public static String get(String key) {
        return getString(key);
    }

    public static void putString(String key, String value) {
        prefs(MyApplication.getInstance()).edit().putString(key, value).apply();
    }

    /**
     * Uses the passed application instead of MyApplication.getInstance; both open the same file.
     */
    public static void saveShop(ShopAddrDto shop, MyApplication application) {
        // Java string concatenation turns a null province, city or area into the text "null" in
        // shopAddr.
        prefs(application).edit()
                .putString("shopId", shop.getShopId())
                .putString("shopName", shop.getShopName())
                .putString("shopAddr", shop.getProvince() + shop.getCity() + shop.getArea())
                .putString("customerPhone", shop.getPhone())
                .apply();
    }
}
