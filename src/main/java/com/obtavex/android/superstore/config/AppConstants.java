/*
 * Holds app-wide default values in public static fields, which are not final, so any code can read
 * or reassign them.
 */
package com.obtavex.android.superstore.config;

public class AppConstants {
    public static float AD_ASPECT_RATIO = 3.988764f;
    public static double defaultRatio = 1.4;
    public static double defaultOffset = 0.0;
    public static String defaultLabel = "";
    public static boolean defaultEnabled = false;

}
