/*
 * Stand-in for the calling SDK's native config and number helpers (com.huawei.sci, a vendor
 * library that can't be had). Values are kept in this process.
 */
package com.huawei.sci;

import android.text.TextUtils;

public final class SciCfg {
    private static int useNetType;
    private static long dnsQryOnceTimeLen;
    private static long dnsTotalQryTimeLen;
    /**
     * Two numbers are the same peer when their last this-many characters match.
     */
    private static int maxUriLenForCmp = 11;

    private SciCfg() {
    }

    public static int setUseNetType(int netType) {
        useNetType = netType;
        return 0;
    }

    /**
     * @param timeLen milliseconds
     */
    public static int setDnsQryOnceTimeLen(long timeLen) {
        dnsQryOnceTimeLen = timeLen;
        return 0;
    }

    /**
     * @param timeLen milliseconds
     */
    public static int setDnsTotalQryTimeLen(long timeLen) {
        dnsTotalQryTimeLen = timeLen;
        return 0;
    }

    /**
     * A number becomes a tel URI; a value that already is a sip or tel URI is kept.
     */
    public static String adjustNumberToUriX(String number) {
        if (TextUtils.isEmpty(number)) {
            return null;
        }
        if (number.startsWith("sip:") || number.startsWith("tel:")) {
            return number;
        }
        return "tel:" + number;
    }

    /**
     * Compares the user parts (the numbers) of two URIs by their last maxUriLenForCmp characters.
     * Shorter numbers must match in full.
     */
    public static boolean compareUri(String uri1, String uri2) {
        String user1 = getUserPart(uri1);
        String user2 = getUserPart(uri2);
        if (TextUtils.isEmpty(user1) || TextUtils.isEmpty(user2)) {
            return false;
        }
        if (user1.length() < maxUriLenForCmp || user2.length() < maxUriLenForCmp) {
            return user1.equals(user2);
        }
        return user1.substring(user1.length() - maxUriLenForCmp)
                .equals(user2.substring(user2.length() - maxUriLenForCmp));
    }

    public static int setMaxUriLenForCmp(int maxUriLen) {
        if (maxUriLen <= 0) {
            return 1;
        }
        maxUriLenForCmp = maxUriLen;
        return 0;
    }

    public static int getMaxUriLenForCmp() {
        return maxUriLenForCmp;
    }

    /**
     * "\"A\" <sip:123@host;user=phone>" gives "sip:123@host": the display name, the angle
     * brackets and the parameters are dropped.
     */
    public static String getOnlyUri(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return "";
        }
        int start = uri.indexOf('<');
        if (start != -1) {
            int end = uri.indexOf('>', start);
            uri = end == -1 ? uri.substring(start + 1) : uri.substring(start + 1, end);
        }
        int param = uri.indexOf(';');
        if (param != -1) {
            uri = uri.substring(0, param);
        }
        return uri.trim();
    }

    private static String getUserPart(String uri) {
        String only = getOnlyUri(uri);
        int colon = only.indexOf(':');
        if (colon != -1) {
            only = only.substring(colon + 1);
        }
        int at = only.indexOf('@');
        if (at != -1) {
            only = only.substring(0, at);
        }
        return only;
    }
}
