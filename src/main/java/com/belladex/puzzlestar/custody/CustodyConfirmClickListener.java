/*
 * Runs the action chosen by CustodyFragment.openTerminalApp when the user confirms its dialog:
 * type 0 launches an installed app, type 1 passes a download address to downloadFile.
 */
package com.belladex.puzzlestar.custody;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

final class CustodyConfirmClickListener implements DialogInterface.OnClickListener {
    private final int actionType;
    private final String actionData;
    final CustodyFragment fragment;

    CustodyConfirmClickListener(CustodyFragment fragment, int actionType, String actionData) {
        this.fragment = fragment;
        this.actionType =actionType;
        this.actionData = actionData;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(this.actionType) {
            case 0:
                // A null package means the app is opened through the account-update and
                // explicit-launch path in loginAccessScydd instead of a launch intent.
                if( this.actionData != null ) {
                    Context activity = this.fragment.getActivity();
                    // Any exception while launching shows an error toast and is logged rather than
                    // escaping the dialog callback.
                    try {
                        activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(this.actionData));
                    } catch (Exception e) {
                        Toast.makeText(activity, "打开APP错误", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                } else {
                    this.fragment.loginAccessScydd();
                }
            break;
            case 1:
                this.fragment.downloadFile(this.actionData);
            break;
            default:
            break;
        }
    }
}
