/*
 * Cancel-button handler for the JavaScript confirm dialog built by MyWebChromeClient. A click
 * cancels the pending JsResult, so the page's confirm() call returns false.
 */
package com.belladex.puzzlestar;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmCancelListener implements DialogInterface.OnClickListener {

  final MyWebChromeClient owner;

  private final JsResult result;

  JsConfirmCancelListener(MyWebChromeClient owner, JsResult result) {
    this.owner = owner;
    this.result = result;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    result.cancel();
  }

}
