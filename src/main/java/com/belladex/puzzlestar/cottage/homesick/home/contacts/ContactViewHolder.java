/*
 * Per-row cache of the views that ContactsAdapter looks up once when it inflates a contacts row
 * and then reuses for recycled rows.
 */
package com.belladex.puzzlestar.cottage.homesick.home.contacts;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ContactViewHolder {
	final ContactsAdapter adapter;
	LinearLayout layout;
	TextView letterView;
	TextView nameView;
	TextView phoneView;
	ImageButton callButton;

	ContactViewHolder(ContactsAdapter adapter) {
		this.adapter = adapter;
	}
}
