/*
 * Shows short toasts through the application context. The int overloads resolve a string resource
 * first, and both showToast methods only forward to show.
 */
package com.obtavex.android.superstore.util;

import android.widget.Toast;

import com.obtavex.android.superstore.Main.MyApplication;

public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        show(MyApplication.getInstance().getString(resId));
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showToast(int resId) {
        show(resId);
    }
}
