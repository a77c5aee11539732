/*
 * Hosts two tabs, a dial book and a contacts list, as fragments in the history_content container.
 * onCreate binds the tab views and click listeners, then selects tab 0. Clicks go through onClick
 * to selectTab, which hides whichever fragments exist and then either adds the chosen one on first
 * use or shows it again, so each fragment is created at most once and kept alive. Selecting the
 * contacts tab hides the tab bar, and showTabLayout brings it back.
 */
package com.belladex.puzzlestar.cottage.homesick.home;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TitleBaseActivity;
import com.belladex.puzzlestar.cottage.homesick.home.contacts.ContactsFragment;
import com.belladex.puzzlestar.cottage.homesick.home.dial.DialBookFragment;

public class HomeActivity extends TitleBaseActivity implements View.OnClickListener {
	
	private int currentTab;	
	private FragmentManager fragmentManager;
	private DialBookFragment dialBookFragment;
	private TextView dialTab;
	private ContactsFragment contactsFragment;
	private TextView contactsTab;
	private LinearLayout tabLayout;
	
	public HomeActivity(){
		super();
		currentTab = 0;
	}
	private void selectTab(int index) {
		currentTab = index;
		dialTab.setSelected(false);
		contactsTab.setSelected(false);
		// Hiding both fragments first leaves only the selected one visible after the commit,
		// whichever tab was shown before.
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		if (dialBookFragment != null) {
			fragmentTransaction.hide(dialBookFragment);
		}
		if (contactsFragment != null) {
			fragmentTransaction.hide(contactsFragment);
		}
		switch (index) {
		case 0:
			dialTab.setSelected(true);
			if (dialBookFragment == null) {
				this.dialBookFragment = new DialBookFragment();
				fragmentTransaction.add(R.id.history_content, this.dialBookFragment, "DialBookFragment");
			} else{
				fragmentTransaction.show(dialBookFragment);
			}
			break;
		case 1:
			contactsTab.setSelected(true);
			tabLayout.setVisibility(View.GONE);
			if (contactsFragment == null) {
				this.contactsFragment = new ContactsFragment();
				fragmentTransaction.add(R.id.history_content, this.contactsFragment, "ContactsFragment");
			} else{
				fragmentTransaction.show(contactsFragment);
			}
			break;
		}
		// commitAllowingStateLoss lets the switch go through even after the activity state was
		// saved, at the cost of the change possibly being lost on restore.
		fragmentTransaction.commitAllowingStateLoss();
	}
	public final void setDialTabSelected(boolean selected) {
		if (selected) {
			dialTab.setSelected(true);
		} else {
			dialTab.setSelected(false);
		}
	}
	public final void showTabLayout() {
		tabLayout.setVisibility(View.VISIBLE);
	}

	public final void hideTabLayout() {
		tabLayout.setVisibility(View.GONE);
	}
	@Override
	public void onClick(View v) {
		// A click on the tab that is already shown is ignored, so no empty transaction is
		// committed.
		switch(v.getId()){
		case R.id.dialTab:
			if (currentTab != 0) {
				selectTab(0);
			}
			break;
		case R.id.dialBook:
			if (currentTab != 1) {
				selectTab(1);
			}
			break;
		}
	}
	
	 @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        dialTab = (TextView) findViewById(R.id.call_text);
        contactsTab = (TextView) findViewById(R.id.pb_text);
        tabLayout = (LinearLayout) findViewById(R.id.tab_layout);
        findViewById(R.id.dialTab).setOnClickListener(this);
        findViewById(R.id.dialBook).setOnClickListener(this);
        // fragmentManager must be set before selectTab runs, because selectTab uses it to begin
        // its transaction.
        if (fragmentManager == null) {
			fragmentManager = getSupportFragmentManager();
		}
		currentTab = 0;
		selectTab(0);
    }
}
