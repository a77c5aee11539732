/*
 * Converts a string to lowercase pinyin without tones using pinyin4j. Each character above 128
 * becomes the first reading that pinyin4j returns for it, and every other character is copied
 * unchanged.
 */
package com.belladex.puzzlestar.cottage.contact;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音帮助类
 */
public final class PinyinHelperUtil {

    /**
     * 将字符串中的中文转化为拼音,其他字符不变
     */
    public static String toPinyin(String inputString) {
        StringBuffer output = new StringBuffer();
        char[] input = inputString.toCharArray();
        // A new format is built on each call, asking for lowercase letters and no tone marks or
        // numbers.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (char c : input) {
            // 非ASCII字符按汉字转为拼音
            if (c > 128) {
                try {
                    String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
                    if (pinyins != null && pinyins.length > 0) {
                        // A character with several readings returns several entries; only the
                        // first entry is appended.
                        output.append(pinyins[0]);
                    } else {
                        // A character above 128 that has no pinyin entry is kept as it is.
                        output.append(c);
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    // If the format is rejected, the character is left out and the loop moves on
                    // to the next one.
                    e.printStackTrace();
                }
            } else {
                output.append(c);
            }
        }
        // Lowercasing the whole result also lowers the ASCII letters copied unchanged above, so
        // "A" becomes "a".
        return output.toString().toLowerCase();
    }

}
