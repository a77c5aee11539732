/*
 * OK-button handler for the JavaScript alert dialog built by MyWebChromeClient. A click confirms
 * the pending JsResult, which lets the page's alert() call return.
 */
package com.belladex.puzzlestar;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsAlertOkListener implements DialogInterface.OnClickListener {

  final MyWebChromeClient owner;

  private final JsResult result;

  JsAlertOkListener(MyWebChromeClient owner, JsResult result) {
    this.owner = owner;
    this.result = result;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    result.confirm();
  }

}
