/*
 * Turns a tap on a quick-add list row into a menu update request. It looks up the row's menu
 * record through the list's adapter and hands the record, with the tapped row view, to
 * MenuQuickAddActivity.requestMenuUpdate.
 */
package com.belladex.puzzlestar.home;

import android.view.View;
import android.widget.AdapterView;

import com.belladex.puzzlestar.http.resp.GetAppCommonMenuResp;

final class MenuQuickAddItemClickListener implements AdapterView.OnItemClickListener {
	final MenuQuickAddActivity activity;
	
	MenuQuickAddItemClickListener(MenuQuickAddActivity menuQuickAddActivity) {
		this.activity = menuQuickAddActivity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GetAppCommonMenuResp.MenuListData item = (GetAppCommonMenuResp.MenuListData) parent.getItemAtPosition(position);
		MenuQuickAddActivity.requestMenuUpdate(activity, item, view);
	}
}
