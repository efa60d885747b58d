/*
 * Reads the display size in pixels from the application's resources, so callers need no Activity
 * or Context of their own.
 */
package com.obtavex.android.superstore.util;

import com.obtavex.android.superstore.Main.MyApplication;

public class ScreenUtil {

    public static int getScreenWidth() {
        return MyApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return MyApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
    }
}
