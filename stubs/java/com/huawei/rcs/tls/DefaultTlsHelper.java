/*
 * Stand-in for the calling SDK's TLS extension (com.huawei.rcs.tls, a vendor library that can't
 * be had), loaded through SysApi.loadTls. The stand-in's calls stay on the device, so no TLS link
 * is opened.
 */
package com.huawei.rcs.tls;

public class DefaultTlsHelper {
    public DefaultTlsHelper() {
    }
}
