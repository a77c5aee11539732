/*
 * Lays out the fragment's terminals two to a page for the terminal ViewPager. setTerminals builds
 * every page up front as a horizontal row of two equal-width cells. It tags each avatar and remove
 * button with its terminal, so the fragment's shared click listeners know which terminal was hit.
 * Because getItemPosition always answers POSITION_NONE, each notifyDataSetChanged makes the pager
 * drop and re-add all pages.
 */
package com.belladex.puzzlestar.custody;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.http.resp.SignInResp;
import com.belladex.puzzlestar.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class CustodyTerAdapter extends PagerAdapter {
	private CustodyFragment fragment;
	
	public CustodyTerAdapter( CustodyFragment fragment ) {
		this.fragment = fragment;
	}
	
	private List<View> pageViews = new ArrayList<View>();
	
	public final void setTerminals( List<SignInResp.terminalInfo> terminals ) {
		pageViews = new ArrayList<View>();
		pageViews.clear();
		
		// The page count is half the terminal count rounded up: 5 terminals give (4 / 2) + 1 = 3
		// pages, and 4 give (3 / 2) + 1 = 2. A null or empty list still yields one page whose two
		// cells are hidden.
		int pages = 1;
		if( terminals != null && terminals.size() > 0 ) {
			pages = terminals.size() - 1;
			pages = ( pages / 2 ) + 1;
		}
		
		for( int p = 0; p < pages; p++ ) {
			LinearLayout row = new LinearLayout(fragment.getActivity());
			row.setOrientation(LinearLayout.HORIZONTAL);
			
			for( int i = 0; i < 2; i++ ) {
				int index = p * 2 + i;

				View v = LayoutInflater.from(fragment.getActivity()).inflate(
						R.layout.grid_terminal, row, false);
				
				RoundImageView avatar = (RoundImageView) v.findViewById(R.id.rv_ter_avatar);
				TextView nameTV = (TextView) v.findViewById(R.id.tv_ter_name);
				TextView typeTV = (TextView) v.findViewById(R.id.tv_ter_type);
				TextView brandTV = (TextView) v.findViewById(R.id.tv_ter_brand);
				ImageButton removeBtn = (ImageButton) v.findViewById(R.id.ib_ter_remove);

				// A spare cell is still added but set to GONE, so it takes no space and a lone
				// terminal's cell fills the row.
				if( terminals == null || index >= terminals.size() ) {
					v.setVisibility(View.GONE);
				} else {
					avatar.setTag(terminals.get(index));
					removeBtn.setTag(terminals.get(index));

					avatar.setOnClickListener(fragment.terminalClickListener);
					removeBtn.setOnClickListener(fragment.terminalRemoveListener);
					
					try {
						// Only the first terminal's cell is marked selected.
						if( index == 0 ) {
							v.setSelected(true);
						} else {
							v.setSelected(false);
						}
						
						SignInResp.terminalInfo ter = terminals.get(index);
						
						nameTV.setText(ter.getbName());
						typeTV.setText(ter.getTerminalType());
						brandTV.setText(ter.getBrandName() );
						
						ImageLoader.getInstance().displayImage( 
								ter.getpUrl(),
								avatar );
					} catch( Exception e ) {
					}
				}
				
				// Zero width with weight 1 splits the row evenly between visible cells, with 5dp
				// margins on the sides and top.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						0, LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.setMargins(
						PtrLocalDisplay.dp2px(5), 
						PtrLocalDisplay.dp2px(5), 
						PtrLocalDisplay.dp2px(5), 
						0);
				lp.weight = 1;
				v.setLayoutParams(lp);
				
				row.addView(v);
			}
			
			pageViews.add(row);
		}
		
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return pageViews == null ? 0 : pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/* Makes the ViewPager recreate every page on notifyDataSetChanged. */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	/**
	 * Pages are prebuilt, so this only attaches the stored view, which is also the key that
	 * isViewFromObject compares.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pageViews.get(position));
		return pageViews.get(position);
	}

	/**
	 * No state is saved; the pages are rebuilt from the terminal list.
	 */
	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public void startUpdate(View container) {
	}

}
