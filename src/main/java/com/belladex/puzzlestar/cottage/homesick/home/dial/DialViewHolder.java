/*
 * Row view cache filled once by DialLogAdapter when it inflates a call log row.
 */
package com.belladex.puzzlestar.cottage.homesick.home.dial;

import android.widget.ImageButton;
import android.widget.TextView;

final class DialViewHolder {
	TextView numberView;
	TextView timeView;
	TextView nameView;
	TextView extraView;
	ImageButton callButton;
}
