/*
 * Lists every common menu on the quick-add screen, showing each entry's name, its icon and a
 * selection mark driven by its config state. Rows are recycled through MenuItemViewHolder. Icons
 * load through the shared ImageLoader, with a placeholder drawable shown while loading, for an
 * empty address and on failure. The list arrives through setMenus.
 */
package com.belladex.puzzlestar.home;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.http.resp.GetAppCommonMenuResp.MenuListData;

import java.util.List;

/**
 * ListView适配器
 */
public final class MenuQuickAddAdapter extends BaseAdapter{
	private List<MenuListData> menus;
	private LayoutInflater inflater;
	private MenuQuickAddActivity activity;
	public MenuQuickAddAdapter(MenuQuickAddActivity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(this.activity);
	}
	
	private MenuListData getMenuAt(int index) {
		return menus.get(index);
	}
	
	/**
	 * Keeps the list by reference and redraws. A null list is allowed and shows no rows.
	 */
	public void setMenus(List<MenuListData> menus) {
		this.menus = menus;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return menus == null? 0 : menus.size();
	}
	@Override
	public Object getItem(int position) {
		return getMenuAt(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuItemViewHolder holder;
		// A row is inflated only when the list view offers none to reuse. Its holder is stored in
		// the view tag, so later reuse skips the findViewById calls.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.menu_store_item, parent, false);
			holder = new MenuItemViewHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.text_view);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon_view);
			holder.selectedMark = (ImageView) convertView.findViewById(R.id.selected_mark);
			convertView.setTag(holder);
		}
		else{
			holder = (MenuItemViewHolder)convertView.getTag();
		}
		
		MenuListData item = getMenuAt(position);
		holder.title.setText(item.getMenuName());
		// The icon address joins the record's url and icon fields. An empty or failing address
		// shows the add drawable from imageOptions.
		ImageLoader.getInstance().displayImage(item.getUrl() + item.getPIcon(), holder.icon, imageOptions);
		// The mark is set in both branches because a recycled row still carries the previous row's
		// state. Only a config state of 1 counts as selected.
		if(item.getConfigState() == 1){
			holder.selectedMark.setSelected(true);
		}
		else{
			holder.selectedMark.setSelected(false);
		}
		
		return convertView;
	}
	
	/**
	 * Built once per adapter. RGB_565 drops alpha and uses two bytes per pixel, and images are
	 * cached in memory and on disk.
	 */
	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.menu_add)
		.showImageForEmptyUri(R.drawable.menu_add)
		.showImageOnFail(R.drawable.menu_add)
		.cacheInMemory(true) // 开启内存缓存
		.cacheOnDisk(true) // 开启存储卡缓存
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565) // 设置内存图片模式
		.build();
}
