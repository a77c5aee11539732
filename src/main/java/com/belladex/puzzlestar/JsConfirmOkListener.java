/*
 * OK-button handler for the JavaScript confirm dialog built by MyWebChromeClient. A click confirms
 * the pending JsResult, so the page's confirm() call returns true.
 */
package com.belladex.puzzlestar;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmOkListener implements DialogInterface.OnClickListener {

  final MyWebChromeClient owner;

  private final JsResult result;

  JsConfirmOkListener(MyWebChromeClient owner, JsResult result) {
    this.owner = owner;
    this.result = result;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    result.confirm();
  }

}
