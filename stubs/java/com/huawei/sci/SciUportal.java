/*
 * Stand-in for the calling SDK's native portal module (com.huawei.sci, a vendor library that
 * can't be had): the portal login status and URL parsing.
 */
package com.huawei.sci;

import android.text.TextUtils;

import java.net.URI;
import java.net.URISyntaxException;

public final class SciUportal {
    /**
     * 0 idle, 1 connected, 2 disconnected, 3 connecting, 4 disconnecting.
     */
    private static int status;

    private SciUportal() {
    }

    public static int initial() {
        status = 0;
        return 0;
    }

    public static void destroy() {
        status = 0;
    }

    public static int getStatus() {
        return status;
    }

    /**
     * 0 marks the login as done, so the status becomes connected; any other value is kept as the
     * status.
     */
    public static void setLoginStatus(int loginStatus) {
        status = loginStatus == 0 ? 1 : loginStatus;
    }

    /**
     * Splits url into scheme, host, port and path at indexes 0 to 3. A missing port is the
     * scheme's default. Returns 1 when url is empty or has no scheme and host.
     */
    public static int parseHttpUrl(String url, String[] parts) {
        if (TextUtils.isEmpty(url) || parts == null || parts.length < 4) {
            return 1;
        }
        try {
            URI uri = new URI(url.trim());
            if (uri.getScheme() == null || uri.getHost() == null) {
                return 1;
            }
            int port = uri.getPort();
            if (port == -1) {
                port = "https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80;
            }
            parts[0] = uri.getScheme();
            parts[1] = uri.getHost();
            parts[2] = String.valueOf(port);
            parts[3] = uri.getRawPath() == null ? "" : uri.getRawPath();
            return 0;
        } catch (URISyntaxException e) {
            return 1;
        }
    }
}
