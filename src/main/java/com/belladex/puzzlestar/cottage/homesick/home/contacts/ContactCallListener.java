/*
 * Click handler for a contact row's call button: it opens CallActivity and passes the contact's
 * remark under the "phone" key. ContactsFragment fills that remark from the phone number column.
 */
package com.belladex.puzzlestar.cottage.homesick.home.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belladex.puzzlestar.cottage.homesick.home.call.CallActivity;
import com.belladex.puzzlestar.cottage.contact.ContactItem;

final class ContactCallListener implements android.view.View.OnClickListener {

	/**
	 * Gives access to the adapter's context, which is used to build the intent and start it.
	 */
	final ContactsAdapter adapter;
	private final ContactItem contact;

	ContactCallListener(ContactsAdapter adapter, ContactItem contact) {
		this.adapter = adapter;
		this.contact = contact;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.context, CallActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("phone", this.contact.getRemark());
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}
}
