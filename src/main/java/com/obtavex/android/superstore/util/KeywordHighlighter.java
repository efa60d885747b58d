/*
 * Colours each occurrence of a keyword in a text as a SpannableString; null text becomes empty,
 * and an empty keyword returns the text uncoloured.
 */
package com.obtavex.android.superstore.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

public class KeywordHighlighter {

    /** colours each match of the keyword in the text */
    public static CharSequence highlight(int color, String text, String keyword) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(keyword)) {
            return spannable;
        }
        // Matching is exact and case-sensitive.
        int start = spannable.toString().indexOf(keyword);
        while (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the match, so matches never overlap: "aa" in "aaa" colours
            // only positions 0–1.
            start = spannable.toString().indexOf(keyword, start + keyword.length());
        }
        return spannable;
    }
}
