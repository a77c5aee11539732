/*
 * Time-string helpers that use fresh SimpleDateFormat instances with Locale.CHINA for each call.
 */
package com.belladex.puzzlestar.store;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式工具。
 */
public final class TimeUtils {

    /**
     * 把时间选择器拼出的"H:m"（如"8:5"）补零为"HH:mm"（"08:05"）。无法解析时原样返回。
     */
    public static String formatTime(String time) {
        try {
            // Parsing is lenient by default, so "25:70" rolls over to "02:10" instead of failing.
            Date date = new SimpleDateFormat("H:m", Locale.CHINA).parse(time);
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        } catch (Exception e) {
            // A null or non-matching input, such as "8点", falls here and comes back unchanged.
            return time;
        }
    }

    /**
     * 当前时间，格式"yyyy-MM-dd HH:mm:ss"，用于聊天记录。
     */
    public static String getCurrentTime() {
        // Uses the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
