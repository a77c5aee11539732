/*
 * Handles a tap on a home menu cell. Users not marked as signed in get the sign-in dialog.
 * Otherwise the cell's tag supplies a MenuListData whose non-empty action is looked up in
 * AppConstants.pageTargets. A mapped action opens that page only when the session has a terminal;
 * an unmapped action opens the role picker.
 */
package com.belladex.puzzlestar.home;

import android.os.Bundle;
import android.view.View;

import cn.elviren.lib.app.utils.Utils;

import com.belladex.puzzlestar.http.resp.GetAppCommonMenuResp.MenuListData;
import com.belladex.puzzlestar.util.AppConstants;
import com.belladex.puzzlestar.util.SessionManager;

final class MenuItemClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    MenuItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        if (!Utils.getBooleanValue(fragment.getActivity(), "user_is_sign_in")) {
            // 显示登录提示框。
            fragment.showSigninDialog();
            return;
        }
        
        MenuListData item = (MenuListData)view.getTag();
        if (item != null && (item.getAction() != null)
            && !item.getAction().equalsIgnoreCase("")) {
            if (AppConstants.pageTargets.get(item.getAction()) != null) {
                // Mapped pages require a current terminal; without one, a toast is shown and
                // nothing opens.
                if (SessionManager.getUserInfo(fragment.getActivity()).getTerminalInfo() == null) {
                    fragment.showToast("您还没有正在使用中的终端");
                    return;
                }
                Bundle menuExtras = new Bundle();
                // Only these two actions add a "select" extra, 1 for location and 2 for microchat;
                // other mapped actions open with an empty bundle.
                if (item.getAction().equalsIgnoreCase("location")) {
                    menuExtras.putInt("select", 1);
                }
                if (item.getAction().equalsIgnoreCase("microchat")) {
                    menuExtras.putInt("select", 2);
                }
                fragment
                        .openActivity(
                                AppConstants.pageTargets.get(item
                                        .getAction()), menuExtras);
            } else {
                // 显示选择对话框，然后根据选择跳转。
                fragment.showTypeSelectDialog();
            }
        }
    }
}
