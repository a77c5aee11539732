/*
 * Opens the shortcut editing screen for signed-in users with request code 2, which
 * HomeFragment.onActivityResult answers by reloading the menus. Users not marked as signed in see
 * the sign-in dialog instead.
 */
package com.belladex.puzzlestar.home;

import android.content.Intent;
import android.view.View;

import cn.elviren.lib.app.utils.Utils;

final class QuickAddClickListener implements View.OnClickListener {
    final HomeFragment fragment;
    
    QuickAddClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        if (!Utils.getBooleanValue(fragment.getActivity(), "user_is_sign_in")) {
            fragment.showSigninDialog();
        } else {
            Intent intent = new Intent(fragment.getActivity(), MenuQuickAddActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fragment.startActivityForResult(intent, 2);
        }
    }
}
