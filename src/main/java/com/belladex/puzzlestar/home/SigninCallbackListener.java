/*
 * After a successful sign-in, asks the host to refresh its user info and reloads the shortcut
 * menus. The host must be a MainActivity, or the cast throws ClassCastException.
 */
package com.belladex.puzzlestar.home;

import com.belladex.puzzlestar.MainActivity;
import com.belladex.puzzlestar.signin.DialogCallback;

final class SigninCallbackListener implements DialogCallback {
    final HomeFragment fragment;
    
    SigninCallbackListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public final void onSuccess() {
        ((MainActivity)fragment.getActivity()).refreshUserInfo();
        // 加载应用列表
        fragment.loadMenuList();
        
    }
}
