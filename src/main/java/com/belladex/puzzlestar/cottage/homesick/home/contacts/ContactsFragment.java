/*
 * Contacts tab: a CursorLoader reads every phone row, and rows with a non-empty number become
 * ContactItems carrying name, number, avatar bitmap and a one-letter section (A–Z or #). The list
 * is kept sorted with PinyinComparator and shown through ContactsAdapter, which holds the same
 * list object. The side bar scrolls the list to a chosen letter through ContactsSideBarListener.
 * The root view is built once per fragment and reused whenever the fragment's view is recreated.
 */
package com.belladex.puzzlestar.cottage.homesick.home.contacts;

import android.annotation.SuppressLint;
import android.app.LoaderManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belladex.puzzlestar.BaseFragment;
import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.cottage.contact.ContactItem;
import com.belladex.puzzlestar.cottage.contact.PinyinComparator;
import com.belladex.puzzlestar.cottage.contact.PinyinHelperUtil;
import com.belladex.puzzlestar.view.SideBar;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 通讯录
 *
 */
@SuppressLint("NewApi")
public class ContactsFragment extends BaseFragment implements LoaderManager.LoaderCallbacks {
	private View rootView;
	/**
	 * Package-visible, together with adapter, so ContactsSideBarListener can look up a section and
	 * scroll to it.
	 */
	ListView listView;
	ContactsAdapter adapter;
	private SideBar sideBar;
	private PinyinComparator comparator;

	//显示联系人及头像
	private static final String PROJECTION[] = {
        Phone.DISPLAY_NAME,      //联系人名字
        Phone.NUMBER,            //电话号码
        Phone.PHOTO_ID,          //头像ID 
        Phone.CONTACT_ID         //ID
	};
	
	/**
	 * Shared with the adapter by reference, so clearing or adding here changes what the adapter
	 * reads.
	 */
	private List<ContactItem> contacts = new ArrayList<ContactItem>();

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		//数据库，相当于一个超级SQLite．Loader异步获取数据库资料.
		return new CursorLoader(getActivity(), Phone.CONTENT_URI, PROJECTION, null, null,
				null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_contacts, container, false);
			// Runs only on the first inflation, so the loader is registered once for the cached
			// view; it uses the activity's loader manager with id 0.
			getActivity().getLoaderManager().initLoader(0, null, this);

			comparator = new PinyinComparator();
			sideBar = (SideBar) rootView.findViewById(R.id.sidebar);
			listView = (ListView) rootView.findViewById(R.id.list);
			adapter = new ContactsAdapter(getActivity(), contacts);
			listView.setAdapter(adapter);
			sideBar.setOnTouchingLetterChangedListener(new ContactsSideBarListener(this));
		}

		// 缓存的rootView需要判断是否已经被加过parent
		// 如果有parent需要从parent删除
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onLoadFinished(Loader loader, Object cursor) {
		ContentResolver resolver = getActivity().getContentResolver();
		try {
			// Each delivery holds all the phone's contacts, so it replaces the last one's rows.
			contacts.clear();
			adapter.notifyDataSetChanged();
			// Cursor columns follow PROJECTION: 0 is the name, 1 the number, 2 the photo id and 3
			// the contact id.
			while (((Cursor) cursor).moveToNext()) {
				ContactItem contact = new ContactItem();
				contact.setRemark(((Cursor) cursor).getString(1));
				// Rows with an empty number are skipped: their remark is set, but the item is
				// never added.
				if(!TextUtils.isEmpty(((Cursor) cursor).getString(1))){
					String name = ((Cursor)cursor).getString(0);
					contact.setName(name);
					contact.sortIndex = 0;
					Long contactID = ((Cursor)cursor).getLong(3);
					Long photoID = ((Cursor)cursor).getLong(2);
					
					// Only a positive photo id leads to reading the contact's photo by contact id;
					// otherwise the bundled default image is used.
					if (photoID > 0) {
						//使用ContactsContract.Contacts.openContactPhotoInputStream(resolver, uri)打开头像的Bitmap．
						//此static方法是读取联系人头像数据的快捷方法
						Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,contactID);  
						InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(resolver, uri);
						Bitmap photo = BitmapFactory.decodeStream(input);
						if (input != null) {
							input.close();
						}
						contact.setAvatar(photo);
					}else {
						Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),R.drawable.default_contacts_image);
						contact.setAvatar(bitmap);
					}
					
					// Takes the first character of the name's pinyin and uppercases it; if that is
					// not a single letter A–Z, the contact is filed under "#". An empty pinyin
					// makes substring throw, and the catch below then ends this delivery's loop.
					String pinyin = PinyinHelperUtil.toPinyin(((Cursor) cursor).getString(0)).substring(0, 1).toUpperCase();
					if (pinyin.matches("[A-Z]")) {
						contact.setPinyin(pinyin.toUpperCase());
					} else {
						contact.setPinyin("#");
					}
					contacts.add(contact);

					// Sorting after every add keeps the list ordered at each step; setContacts
					// gets the same list back and mainly triggers notifyDataSetChanged.
					Collections.sort(contacts, comparator);
					adapter.setContacts(contacts);
				}
				
				
			}
		} catch (Exception e) {
			// Any failure in a row stops the loop; contacts added before it stay in the list and
			// on screen.
			e.printStackTrace();
		} finally {
			// The loader owns the cursor and may deliver it again (a recreated screen), so it is
			// rewound for that reading, not closed.
			((Cursor) cursor).moveToPosition(-1);
		}

	}

	@Override
	public void onLoaderReset(Loader loader) {

	}

}
