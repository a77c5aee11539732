/*
 * Stand-in for the calling SDK's login options (com.huawei.rcs.login, a vendor library that
 * can't be had).
 */
package com.huawei.rcs.login;

public class LoginCfg {
    public boolean isAutoLogin;
    public boolean isRememberPassword;
}
