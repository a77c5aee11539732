/*
 * Builds the home screen's paged menu grid. setMenus turns a menu list into pages of five
 * equal-width cells, with an extra "add app" cell at the end. The pager then shows those prebuilt
 * page layouts. Ordinary cells carry their menu record as the view tag and share the fragment's
 * menu click listener, while the add cell uses the fragment's quick-add listener. Each call to
 * setMenus discards the old pages and rebuilds all of them.
 */
package com.belladex.puzzlestar.home;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.http.resp.GetAppCommonMenuResp.MenuListData;

import java.util.ArrayList;
import java.util.List;

final class MenuPagerAdapter extends PagerAdapter {
    final HomeFragment fragment;
    private List<View> pageViews;
    private List<MenuListData> menus;
    
    MenuPagerAdapter(HomeFragment homeFragment){
    	super();
    	this.fragment = homeFragment;
    }

	/**
	 * A null list is replaced by an empty one. A non-null list is kept by reference and gets a
	 * blank MenuListData appended for the add cell, so the caller's own list grows by one entry on
	 * each call.
	 */
	public void setMenus(List<MenuListData> menus) {
		if(menus == null){
			this.menus = new ArrayList<MenuListData>();
		}
		else{
			this.menus = menus;
		}
		pageViews = new ArrayList<View>();
		
		pageViews.clear();

		// 添加最后一个“添加”菜单
		this.menus.add(new MenuListData());

		// Computes the page count as the ceiling of entries over five. Here the list always holds
		// at least the add entry. For example, 9 menus plus add gives 10 entries and (10-1)/5+1 =
		// 2 pages, while 10 menus plus add gives 11 entries and 3 pages.
		int size = this.menus != null && this.menus.size() > 0 ? (this.menus.size() - 1) / 5 + 1 : 1;

		for (int i = 0; i < size; i++) {
			LinearLayout pageLayout = new LinearLayout(fragment.getActivity());
			pageLayout.setOrientation(LinearLayout.HORIZONTAL);

			for (int j = 0; j < 5; j++) {
				// Every page gets exactly five cells. For example, 3 menus plus add makes 4
				// entries, so the cell at index 4 on the first page is a filler.
				int itemIndex = i * 5 + j;
				View menuItemView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.menu_item, pageLayout, false);
				ImageView iconView = (ImageView) menuItemView.findViewById(R.id.icon_view);
				TextView textView = (TextView) menuItemView.findViewById(R.id.text_view);
				// Filler cells are INVISIBLE rather than GONE, so they still take their weight and
				// keep the last page's cells as wide as those on full pages.
				if (itemIndex >= this.menus.size()) {
					menuItemView.setVisibility(View.INVISIBLE);
				} else if (itemIndex == this.menus.size() - 1) {
					menuItemView.setOnClickListener(fragment.quickAddClickListener);
					iconView.setImageResource(R.drawable.menu_add);
					textView.setText("添加应用");
				} else {
					menuItemView.setOnClickListener(fragment.menuItemClickListener);
					menuItemView.setTag(this.menus.get(itemIndex));
					// Errors while reading the name or starting the image load are swallowed. The
					// cell keeps its layout defaults but stays clickable with its tag set.
					try {
						textView.setText(this.menus.get(itemIndex).getMenuName());
						ImageLoader.getInstance().displayImage(
								this.menus.get(itemIndex).getUrl() + this.menus.get(itemIndex).getPIcon(), iconView);
					} catch (Exception e) {
					}
				}

				// Zero width with weight 1 splits each row evenly among its five cells. The
				// margins are converted from dp before use.
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(PtrLocalDisplay.dp2px(5), PtrLocalDisplay.dp2px(10), PtrLocalDisplay.dp2px(5), 0);
				layoutParams.weight = 1;
				menuItemView.setLayoutParams(layoutParams);

				pageLayout.addView(menuItemView);
			}

			pageViews.add(pageLayout);
		}

		// All pages are built before this notification. Together with POSITION_NONE, it makes the
		// pager drop its current pages and instantiate the new ones.
		notifyDataSetChanged();
	}

	@Override  
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}  
	
	@Override  
	public int getCount() {
		return pageViews == null? 0 : pageViews.size();
	}  
	
	@Override  
	public int getItemPosition(Object object) {
		return PagerAdapter.POSITION_NONE;
	}  
	
	@Override  
	public Object instantiateItem(ViewGroup container, int position) {  
		container.addView(pageViews.get(position));
		return pageViews.get(position);
	}  
	
	@Override  
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}  

	@Override  
	public void restoreState(Parcelable state, ClassLoader loader) {
	}  

	@Override  
	public Parcelable saveState() {
		return null;
	}  

	@Override  
	public void startUpdate(View container) {
	}  
}
