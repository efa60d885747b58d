/*
 * Masks the middle four digits of a phone number for display.
 */
package com.obtavex.android.superstore.util;

public class PhoneUtil {

    /** 13812345678 -> 138****5678 */
    public static String formatPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone == null ? "" : phone;
        }
        // Keeps the first three characters and everything from index 7; null or shorter input is
        // returned as "" or unmasked.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
