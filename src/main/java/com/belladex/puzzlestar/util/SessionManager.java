/*
 * Stores and restores session data through Utils' string and boolean storage under fixed keys.
 * Objects such as user info, chat lists and login relations are turned into JSON with Gson and
 * then Base64 before saving, and the steps are reversed on reading. Login names and passwords are
 * stored as Base64 only, while saveString and the SSO expiry value are stored as given. Every
 * method swallows exceptions, so writes report success as a boolean and reads return null on any
 * failure.
 */
package com.belladex.puzzlestar.util;

import android.content.Context;

import cn.elviren.lib.app.http.HttpEventListener;
import cn.elviren.lib.app.utils.Base64;
import cn.elviren.lib.app.utils.Utils;

import com.google.gson.Gson;
import com.belladex.puzzlestar.http.resp.ChatDataResp;
import com.belladex.puzzlestar.http.resp.LoginByMissHomeResp;
import com.belladex.puzzlestar.http.request.TerminalListRequest;
import com.belladex.puzzlestar.http.resp.SignInResp;
import com.belladex.puzzlestar.http.resp.TerminalResp;

import java.util.List;

/**
 * 会话管理
 */
public final class SessionManager {
    /**
     * 保存用户登录信息
     */
    public static boolean saveUserInfo(Context context,
                                       SignInResp.UserData resp) {
        boolean result = false;
        try {
            // Base64 is an encoding, not encryption; getUserInfo decodes and then parses to
            // reverse it.
            String jsonStr = new Gson().toJson(resp);
            String encodeToken = Base64.encode(jsonStr.getBytes());
            Utils.saveStringValue(context,
                    "user_resp_info", encodeToken);
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 获取本地保存的用户信息
     */
    public static SignInResp.UserData getUserInfo(Context context) {
    	// Stays null when the stored text cannot be decoded or parsed, for example when it is not
    	// valid Base64 JSON.
    	SignInResp.UserData result = null;
        try {
            String jsonStr = Utils.getStringValue(context,
                    "user_resp_info");
            jsonStr = new String(Base64.decode(jsonStr));
            result = new Gson().fromJson(jsonStr, SignInResp.UserData.class);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 保存用户是否已登录
     */
    public static boolean saveSignedIn(Context context,
            boolean signedIn) {
        boolean result = false;
        try {
            Utils.saveBooleanValue(context, "user_is_sign_in", signedIn);
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 保存用户是否记住密码
     */
    public static boolean markRememberPwd(Context context) {
        // Always writes true, and only a thrown exception makes the result false; nothing in this
        // class clears the flag.
        boolean result = true;
        try {
            Utils.saveBooleanValue(context, "user_is_rem_pwd", true);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * 保存用户登录名和密码
     */
    public static boolean saveLoginCredentials(Context context,
            String signAccount, String signPassword) {
        boolean result = false;
        try {
            // Account and password are Base64-encoded separately with the default charset. If the
            // first write succeeds and the second throws, the name stays saved and false is
            // returned.
            Utils.saveStringValue(context, "user_login_name", Base64
                    .encode(signAccount.getBytes()));
            Utils.saveStringValue(context, "user_login_pwd", Base64
                    .encode(signPassword.getBytes()));
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 获取用户登录名和密码
     */
    public static String[] getLoginCredentials(Context context) {
        // Returns a two-element array, with the account name at index 0 and the password at index
        // 1, or null if either value cannot be read or decoded.
        String[] result = null;
        try {
            String accountName = new String(Base64.decode(Utils
                    .getStringValue(context, "user_login_name")));
            String password = new String(Base64.decode(Utils.getStringValue(
                    context, "user_login_pwd")));
            result = new String[] {
                    accountName, password
            };
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 保存是否更新列表
     * @param context 上下文对象
     * @return true 表示成功
     */
    public static boolean markTermUpdated(Context context){
        boolean result = true;
        try {
            Utils.saveBooleanValue(context, "is_update_term", true);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * 重新获取终端信息，更新会话中的当前终端（如宝贝名称、头像修改后）
     */
    public static void refreshTerminal(final Context context) {
        // When the terminal list arrives, any entry whose terId equals that of the first stored
        // terminal replaces that first entry, and the user data is saved again. Other stored
        // terminals are never compared. Request errors are ignored and leave the stored data
        // unchanged.
        new TerminalListRequest(context, new HttpEventListener<TerminalResp>() {
            @Override
            public void onRequestFinish(TerminalResp resp) {
                SignInResp.UserData user = getUserInfo(context);
                for (SignInResp.terminalInfo terminal : resp.getData()) {
                    if (terminal.getTerId().equals(user.getTerminalInfo().get(0).getTerId())) {
                        user.getTerminalInfo().set(0, terminal);
                        saveUserInfo(context, user);
                    }
                }
            }

            @Override
            public void onResponseError(int errorCode, String msg) {
            }
        }).getTerminalInfo();
    }

    /**
     * 标记程序导航已显示过
     */
    public static boolean markGuideShown(Context context) {
        boolean result = true;
        try {
            Utils.saveBooleanValue(context, "user_is_guide", true);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * 程序导航是否已显示过
     */
    public static boolean isGuideShown(Context context) {
        return Utils.getBooleanValue(context, "user_is_guide");
    }

    /**
     * 保存消息信息
     */
    @SuppressWarnings({
            "serial", "unchecked"
    })
    public static boolean saveChatList(Context context,
            List<ChatDataResp> chatInfoList) {
        boolean result = false;
        try {
            String jsonStr = new Gson().toJson(chatInfoList);
            String encToken = Base64.encode(jsonStr.getBytes());
            Utils.saveStringValue(context, "chat_info", encToken);
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 获取消息信息
     */
    public static List<ChatDataResp> getChatList(Context context) {
        List<ChatDataResp> result = null;
        try {
            String jsonStr = Utils.getStringValue(context, "chat_info");
            jsonStr = new String(Base64.decode(jsonStr));
            // ChatListTypeToken supplies the full List<ChatDataResp> type, which Gson needs in
            // order to build ChatDataResp elements instead of generic maps.
            result = new Gson().fromJson(jsonStr,
                    new ChatListTypeToken().getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 保存终端根关系
     */
    public static boolean saveMissHomeResp(Context context,
                                           LoginByMissHomeResp missHomeResp) {
        boolean result = false;
        try {
            String jsonStr = new Gson().toJson(missHomeResp);
            String encToken = Base64.encode(jsonStr.getBytes());
            // Stored under "miss_home_resp" in the same JSON-plus-Base64 form that getMissHomeResp
            // decodes.
            Utils.saveStringValue(context, "miss_home_resp", encToken);
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 保存字符串
     */
    public static boolean saveString(Context context, String key, String value) {
        boolean result = false;
        try {
            // Saves the value as given, with no JSON or Base64 step.
            Utils.saveStringValue(context, key, value);
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 获取终端根关系
     */
    public static LoginByMissHomeResp getMissHomeResp(Context context) {
    	LoginByMissHomeResp result = null;
        try {
            String jsonStr = Utils.getStringValue(context, "miss_home_resp");
            jsonStr = new String(Base64.decode(jsonStr));
            result = new Gson().fromJson(jsonStr, LoginByMissHomeResp.class);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 保存sso登陆有效期
     */
    public static boolean saveSsoExpireTime(Context context, String expireTime) {
        boolean result = false;
        try {

            // Stored as the raw string; getSsoExpireTime returns it without parsing or checking
            // it.
            Utils.saveStringValue(context, "hw_sso_expire_time", expireTime);
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 获取sso登陆有效期
     */
    public static String getSsoExpireTime(Context context) {
        String result = null;
        try {
            String expireTime = Utils.getStringValue(context, "hw_sso_expire_time");
            result = expireTime;
        } catch (Exception e) {
        }
        return result;
    }
}
