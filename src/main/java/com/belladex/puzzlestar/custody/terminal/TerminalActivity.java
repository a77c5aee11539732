/*
 * Hosts a terminal's three tabs, location, chat and settings, in one content frame, switching
 * between them with hide and show fragment transactions. Tab fragments are created lazily, tagged,
 * and found again by tag when the activity is recreated, so they are reused rather than added
 * twice. Titles carry a short form of the first terminal's name from the session, and the starting
 * tab comes from the launch extras. The chat tab is refused for one brand, keeping the previous
 * tab.
 */
package com.belladex.puzzlestar.custody.terminal;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TitleBaseActivity;
import com.belladex.puzzlestar.custody.terminal.chat.ChatFragment;
import com.belladex.puzzlestar.custody.terminal.location.LocationFragment;
import com.belladex.puzzlestar.custody.terminal.setting.SettingFragment;
import com.belladex.puzzlestar.util.SessionManager;

public class TerminalActivity extends TitleBaseActivity implements
		View.OnClickListener {

	/**
	 * Index of the shown tab: 0 location, 1 chat, 2 settings; onClick uses it to ignore taps on
	 * the tab already shown.
	 */
	private int currentTab = 0;
	private TextView tabLocation;
	private TextView tabChat;
	private TextView tabSetting;
	private FragmentManager fragmentManager;
	private LocationFragment locationFragment;
	private ChatFragment chatFragment;
	private SettingFragment settingFragment;
	/**
	 * Set in onCreate before the first showTab, since every tab title embeds it.
	 */
	private String shortName = "";

	/**
	 * Clears all tab highlights and queues hides for every existing fragment, then shows or adds
	 * the chosen one and commits once at the end.
	 */
	private void showTab(int idx) {
		// Kept so that a refused chat switch can restore the old tab.
		int previousTab = this.currentTab;
		this.currentTab = idx;
		this.tabLocation.setSelected(false);
		this.tabChat.setSelected(false);
		this.tabSetting.setSelected(false);
		FragmentTransaction transaction = this.fragmentManager
				.beginTransaction();
		if (this.locationFragment != null) {
			transaction.hide(this.locationFragment);
		}
		if (this.chatFragment != null) {
			transaction.hide(this.chatFragment);
		}
		if (this.settingFragment != null) {
			transaction.hide(this.settingFragment);
		}

		switch (idx) {
		case 0:
			tabLocation.setSelected(true);
			setTitleName("定位(" + this.shortName + ")");
			this.setTitleText("安全区域", new EnclosureClickListener(this));
			setTitleVisible(true);

			// The first visit adds the fragment under its tag; later visits only show it.
			if (this.locationFragment == null) {
				this.locationFragment = new LocationFragment();
				transaction.add(R.id.content_frame,
						this.locationFragment, "LocationFragment");
			} else {
				transaction.show(this.locationFragment);
			}
			break;
		case 1:
			// Terminals with brand number yizhixing get no chat; returning here skips the commit,
			// so the hides queued above never apply, and the previous tab stays selected.
			if (SessionManager.getUserInfo(this).getTerminalInfo().get(0)
					.getBrandNumber().equalsIgnoreCase("yizhixing")) {
				showToast("当前品牌终端不支持该功能");
				// Restores the location or settings highlight to match the old tab.
				this.currentTab = previousTab;
				tabLocation.setSelected(previousTab == 0);
				tabSetting.setSelected(previousTab == 2);
				return;
			} else {
				setTitleName("微聊(" + this.shortName + ")");
				tabChat.setSelected(true);
				setTitleVisible(false);
				if (this.chatFragment == null) {
					this.chatFragment = new ChatFragment();
					transaction.add(R.id.content_frame,
							this.chatFragment, "ChatFragment");
				} else {
					transaction.show(this.chatFragment);
				}
			}
			break;
		case 2:
			setTitleName("设置(" + this.shortName + ")");
			tabSetting.setSelected(true);
			setTitleVisible(false);
			if (this.settingFragment == null) {
				this.settingFragment = new SettingFragment();
				transaction.add(R.id.content_frame,
						this.settingFragment, "SettingFragment");
			} else {
				transaction.show(this.settingFragment);
			}
			break;
		}

		// Permits committing after state is saved, at the cost of losing this change if the
		// activity is later restored.
		transaction.commitAllowingStateLoss();

	}

	// Lets listeners of this package open an activity through the inherited method
	static void launchActivity(TerminalActivity activity, Class target) {
		activity.openActivity(target, null);
	}

	@Override
	public void onClick(View view) {
		// A tap on the current tab's button is ignored, so showTab runs only on a real change.
		switch (view.getId()) {
		case R.id.btnHome:
			if (this.currentTab == 0)
				break;
			showTab(0);
			break;
		case R.id.btnChat:
			if (this.currentTab == 1)
				break;
			showTab(1);
			break;
		case R.id.btnSetting:
			if (this.currentTab == 2)
				break;
			showTab(2);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_activity_main);
		PtrLocalDisplay.init(this);
		this.tabLocation = ((TextView) findViewById(R.id.ivLocation));
		this.tabChat = ((TextView) findViewById(R.id.ivChat));
		this.tabSetting = ((TextView) findViewById(R.id.ivSetting));
		findViewById(R.id.btnHome).setOnClickListener(this);
		findViewById(R.id.btnChat).setOnClickListener(this);
		findViewById(R.id.btnSetting).setOnClickListener(this);
		if (this.fragmentManager == null) {
			this.fragmentManager = getSupportFragmentManager();
		}
		// A recreated activity gets its tab fragments back from the manager; they are reused.
		this.locationFragment = (LocationFragment) fragmentManager.findFragmentByTag("LocationFragment");
		this.chatFragment = (ChatFragment) fragmentManager.findFragmentByTag("ChatFragment");
		this.settingFragment = (SettingFragment) fragmentManager.findFragmentByTag("SettingFragment");

		// Terminal name for the titles, cut to three characters when longer than four
		if (SessionManager.getUserInfo(this).getTerminalInfo().get(0)
				.getbName().length() <= 4) {
			// For example, a five-character name becomes its first three characters, while a
			// four-character name is kept whole.
			shortName = SessionManager.getUserInfo(this).getTerminalInfo()
					.get(0).getbName();
		} else {
			shortName = SessionManager.getUserInfo(this).getTerminalInfo()
					.get(0).getbName().substring(0, 3);
		}
		// A select extra of 1 opens location and 2 opens chat; extras with any other or no select
		// value leave no tab shown, while no extras at all opens location.
		if (getIntent().getExtras() != null) {
			switch (getIntent().getExtras().getInt("select")) {
			case 1:
				this.currentTab = 0;
				showTab(0);
				break;
			case 2:
				this.currentTab = 1;
				showTab(1);
			}
		} else {
			this.currentTab = 0;
			showTab(0);
		}

	}

}
