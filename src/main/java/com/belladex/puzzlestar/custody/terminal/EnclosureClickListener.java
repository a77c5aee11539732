/*
 * Opens the enclosure screen from the title text set on the location tab, going through the
 * activity's static launch helper.
 */
package com.belladex.puzzlestar.custody.terminal;

import android.view.View;

import com.belladex.puzzlestar.custody.terminal.location.enclosure.EnclosureActivity;

final class EnclosureClickListener implements View.OnClickListener
{
  final TerminalActivity activity;

  EnclosureClickListener(TerminalActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    TerminalActivity.launchActivity(this.activity, EnclosureActivity.class);
  }
}
