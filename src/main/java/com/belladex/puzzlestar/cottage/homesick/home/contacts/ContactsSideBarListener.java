/*
 * Side bar callback that scrolls the contacts list to the first contact of the touched letter, or
 * leaves it still when no contact has that letter.
 */
package com.belladex.puzzlestar.cottage.homesick.home.contacts;

import com.belladex.puzzlestar.view.StringCallback;

final class ContactsSideBarListener implements StringCallback {
	final ContactsFragment fragment;

	ContactsSideBarListener(ContactsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResult(String what) {
		int position = fragment.adapter.getPositionForSection(what.charAt(0));
		if (position != -1) {
			fragment.listView.setSelection(position);
		}
	}
}
