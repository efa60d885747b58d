/*
 * Converts dp to pixels with the app's display density; each int variant rounds through dpToPx.
 */
package com.obtavex.android.superstore.util;

import com.obtavex.android.superstore.Main.MyApplication;

public class DensityUtil {

    public static float dpToPxFloat(float dp) {
        return dp * MyApplication.getInstance().getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before the cast rounds positive values: 3 dp at density 1.5 is 4.5, giving 5.
        return (int) (dpToPxFloat(dp) + 0.5f);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }
}
