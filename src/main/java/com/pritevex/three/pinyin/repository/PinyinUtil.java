/*
 * Turns Chinese text into tone-marked pinyin with jpinyin, capping the input length first.
 */
package com.pritevex.three.pinyin.repository;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;

public class PinyinUtil {

    /** Converts at most maxLength characters of text to pinyin with tone marks, syllables split by spaces. */
    public static String toPinyin(String text, int maxLength) {
        // With maxLength 3, "床前明月光" converts only "床前明".
        String input = text.length() > maxLength ? text.substring(0, maxLength) : text;
        try {
            return PinyinHelper.convertToPinyinString(input, " ", PinyinFormat.WITH_TONE_MARK);
        } catch (PinyinException e) {
            // On a conversion error the whole text comes back uncut, not pinyin.
            return text;
        }
    }
}
