/*
 * Replaces the WebView's JavaScript alert and confirm popups with native, non-cancelable dialogs
 * titled with the app name, and copies console messages to standard error. The dialog buttons
 * resolve the JsResult through the small listener classes. The page's script waits until a button
 * resolves it.
 */
package com.belladex.puzzlestar;

import android.app.AlertDialog;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * My WebChrome Client.
 */
final class MyWebChromeClient extends WebChromeClient {

  final MyWebActivity activity;

  MyWebChromeClient(MyWebActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onConsoleMessage(String message, int lineNumber,
      String sourceId) {
    super.onConsoleMessage(message, lineNumber, sourceId);
  }

  @Override
  public final boolean onConsoleMessage(ConsoleMessage cm) {
    // Prints only the message text, without source or line, and then lets the default handling
    // choose the return value.
    System.err.println(cm.message());
    return super.onConsoleMessage(cm);
  }

  @Override
  public final boolean onJsAlert(WebView view, String url, String message,
      final JsResult result) {
    new AlertDialog.Builder(activity).setTitle(R.string.app_name)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, new JsAlertOkListener(this,
            result))
        .setCancelable(false).create().show();
    // Returning true tells the WebView the dialog is handled here, so it shows none of its own.
    // The JsResult must then be resolved, and here only the OK button does so.
    return true;
  }

  /**
   * OK confirms and Cancel cancels, so the page's confirm() returns true or false. The dialog is
   * not cancelable, so only these buttons can close it.
   */
  @Override
  public final boolean onJsConfirm(WebView view, String url, String message,
      final JsResult result) {
    new AlertDialog.Builder(activity).setTitle(R.string.app_name)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, new JsConfirmOkListener(this,
            result))
        .setNegativeButton(android.R.string.cancel,
            new JsConfirmCancelListener(this, result))
        .setCancelable(false).create().show();
    return true;
  }

}
