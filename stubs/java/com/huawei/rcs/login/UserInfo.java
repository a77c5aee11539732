/*
 * Stand-in for the calling SDK's login account (com.huawei.rcs.login, a vendor library that
 * can't be had).
 */
package com.huawei.rcs.login;

public class UserInfo {
    /**
     * For example "+86".
     */
    public String countryCode;
    public String username;
    public String password;
}
