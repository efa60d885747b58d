/*
 * Builds an upper-case, toneless pinyin string from text, character by character, using pinyin4j.
 * Characters without a reading are kept, upper-cased.
 */
package com.obtavex.android.superstore.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

    /** upper-case pinyin of the Chinese characters; other characters are kept */
    public static String getPinyin(String text) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder builder = new StringBuilder();
        // Null text throws NullPointerException here.
        for (char c : text.toCharArray()) {
            try {
                // A character with several readings takes the first one; non-Chinese characters
                // yield null, so "a中" becomes "AZHONG".
                String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
                builder.append(pinyins != null && pinyins.length > 0 ? pinyins[0] : String.valueOf(c).toUpperCase());
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // On a format exception the character is kept as is, not upper-cased.
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
