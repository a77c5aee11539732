/*
 * Stand-in for the calling SDK's SOCKS5 proxy module (com.huawei.usp, a vendor library that can't
 * be had). test() opens the proxy and checks that it answers a SOCKS5 greeting.
 */
package com.huawei.usp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public final class UspSocks5 {
    private static final int DEFAULT_PORT = 1080;
    private static boolean active;

    private UspSocks5() {
    }

    public static int initial() {
        active = true;
        return 0;
    }

    public static int deactivate() {
        active = false;
        return 0;
    }

    /**
     * @param proxy "host" or "host:port" of the proxy
     * @param auth  nonzero to offer user/password authentication
     * @return 0 when the proxy accepts one of the offered methods
     */
    public static int test(String proxy, String passwd, String remoteIp, int auth) {
        if (!active || proxy == null || proxy.length() == 0) {
            return 1;
        }
        String host = proxy;
        int port = DEFAULT_PORT;
        int colon = proxy.lastIndexOf(':');
        if (colon > 0) {
            host = proxy.substring(0, colon);
            try {
                port = Integer.parseInt(proxy.substring(colon + 1));
            } catch (NumberFormatException e) {
                return 1;
            }
        }
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(host, port), 5000);
            socket.setSoTimeout(5000);
            OutputStream out = socket.getOutputStream();
            byte method = (byte) (auth != 0 ? 0x02 : 0x00);
            out.write(new byte[] {0x05, 0x01, method});
            out.flush();
            InputStream in = socket.getInputStream();
            int version = in.read();
            int chosen = in.read();
            return (version == 0x05 && chosen == method) ? 0 : 1;
        } catch (IOException e) {
            return 1;
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
                // nothing left to release
            }
        }
    }
}
