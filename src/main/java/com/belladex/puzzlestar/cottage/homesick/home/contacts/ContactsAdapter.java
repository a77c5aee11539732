/*
 * Binds the contact list to the contacts ListView and lets the side bar jump to a letter. Each
 * row's letter header shows only on the first row whose pinyin starts with that letter, found by
 * scanning from the top. So the list must already be grouped by letter for each group to get
 * exactly one header. Every bound row's call button gets a fresh listener for that row's contact.
 */
package com.belladex.puzzlestar.cottage.homesick.home.contacts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.cottage.contact.ContactItem;

import java.util.List;

/**
 * 联系人界面的Adapter
 *
 */
public final class ContactsAdapter extends BaseAdapter implements SectionIndexer {
	/**
	 * This is the same list object the fragment fills, and it is read directly, so changes to it
	 * show only after notifyDataSetChanged.
	 */
	private List<ContactItem> contacts;
	private LayoutInflater inflater;
	/**
	 * Package-visible so ContactCallListener can start activities from it.
	 */
	Context context;

	/**
	 * 
	 * @param contacts
	 *            联系人列表
	 */
	public ContactsAdapter(Context context, List<ContactItem> contacts) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.contacts = contacts;
	}

	public final void setContacts(List<ContactItem> contacts) {
		this.contacts = contacts;
		this.notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return contacts.size();
	}

	@Override
	public final Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Returns the first index whose uppercased pinyin starts with the given character code, or -1
	 * when none does; for pinyins A, A, B, section 'B' (66) gives 2.
	 */
	@Override
	@SuppressLint("DefaultLocale")
	public final int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			char firstChar = contacts.get(i).getPinyin().toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public final int getSectionForPosition(int position) {
		return contacts.get(position).getPinyin().charAt(0);
	}

	@Override
	public final Object[] getSections() {
		return null;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ContactViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_contacts, parent, false);
			holder = new ContactViewHolder(this);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.header);
			holder.letterView = (TextView) convertView.findViewById(R.id.add);
			holder.nameView = (TextView) convertView.findViewById(R.id.title);
			holder.phoneView = (TextView) convertView.findViewById(R.id.info);
			holder.callButton = (ImageButton) convertView.findViewById(R.id.call_button);
			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder) convertView.getTag();
		}

		ContactItem contact = (ContactItem) getItem(position);
		int section = getSectionForPosition(position);
		holder.letterView.setText(contact.getPinyin());

		// The header shows only on the first row of its letter: with pinyins A, A, B, rows 0 and 2
		// show it and row 1 hides it.
		if (position == getPositionForSection(section)) {
			holder.layout.setVisibility(View.VISIBLE);
		} else {
			holder.layout.setVisibility(View.GONE);
		}

		holder.nameView.setText(contact.getName());
		holder.phoneView.setText(contact.getRemark());
		// A new listener on each bind ties a recycled button to the contact now shown, not to the
		// one the row first held.
		holder.callButton.setOnClickListener(new ContactCallListener(this, contact));
		return convertView;
	}
}
