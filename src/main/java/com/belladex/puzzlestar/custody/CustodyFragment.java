/*
 * Hosts a pull-to-refresh screen with three server-fed sections: an ad pager, a pager of linked
 * terminals shown two per page, and a news list. Requests are sent with small callback objects
 * that write back into this fragment's package-private fields and views, which is why those fields
 * are shared across the package. Tapping a terminal either opens it through a server request or,
 * for three known brands, offers to launch or download a companion app via a confirm dialog. A
 * handler-driven task rotates the terminal pager every six seconds until the fragment is
 * destroyed.
 */
package com.belladex.puzzlestar.custody;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.belladex.puzzlestar.BaseFragment;
import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.http.request.AdvertiseRequest;
import com.belladex.puzzlestar.http.request.NewsInfoRequest;
import com.belladex.puzzlestar.http.request.TerminalListRequest;
import com.belladex.puzzlestar.http.request.TerminalOpenRequest;
import com.belladex.puzzlestar.http.request.TerminalRemoveRequest;
import com.belladex.puzzlestar.http.request.UpdateAccountInfoRequest;
import com.belladex.puzzlestar.http.resp.SignInResp;
import com.belladex.puzzlestar.store.AppInstallChecker;

import java.util.ArrayList;
import java.util.List;

public class CustodyFragment extends BaseFragment {

	// Rebuilds the terminal pages and their dot indicators from the loaded terminal list.
	static void updateTerminalViews(CustodyFragment custodyFragment) {
		
		
		// Nothing happens before onCreateView has created terminalAdapter. An empty or null list
		// hides the whole section, and a null list also leaves the old pages and dots in place.
		if( custodyFragment.terminalAdapter != null ) {
			if( custodyFragment.terminalList == null || custodyFragment.terminalList.size() == 0 ) {
				custodyFragment.terminalPagerContainer.setVisibility(View.GONE);
			} else {
				custodyFragment.terminalPagerContainer.setVisibility(View.VISIBLE);
			}
			
			if( custodyFragment.terminalList != null ) {
				custodyFragment.terminalAdapter.setTerminals(custodyFragment.terminalList);
				
				custodyFragment.terminalDotsLayout.removeAllViews();
				custodyFragment.terminalDots.clear();
				
				// Dots track the adapter's page count, which is half the terminals rounded up; for
				// example, five terminals give three dots, with the first drawn as selected.
				for( int i = 0; i < custodyFragment.terminalAdapter.getCount(); i++ ) {
					ImageView dotView = new ImageView(custodyFragment.getActivity());
					
					if( i == 0 ) {
						dotView.setImageResource(R.drawable.cicular_dot_selected);
					} else {
						dotView.setImageResource(R.drawable.cicular_dot_normal);
					}
					
					dotView.setPadding(PtrLocalDisplay.dp2px(8), 0, 0, 0);
					
					custodyFragment.terminalDotsLayout.addView(dotView);
					
					custodyFragment.terminalDots.add(dotView);
				}
				
				// A single page needs no indicator, so the dot row is hidden.
				if( custodyFragment.terminalAdapter.getCount() == 1 ) {
					custodyFragment.terminalDotsLayout.setVisibility(View.GONE);
				} else {
					custodyFragment.terminalDotsLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Shows a confirm dialog whose positive button hands actionType and actionData to
	 * CustodyConfirmClickListener; cancel just dismisses it.
	 */
	private void showConfirmDialog( final int actionType, final String actionText, final String actionData
			) {
		new AlertDialog.Builder(getActivity())
	        .setIcon(R.drawable.icon_warn)
	        .setTitle(R.string.title_tip)
	        .setMessage(actionText)
	        .setPositiveButton(R.string.btn_confirm, 
	        		new CustodyConfirmClickListener(this, actionType, actionData))
	        .setNegativeButton(R.string.btn_cancel, null)
	        .create().show();
	}
	
	private View rootView;
	
	/**
	 * Set by CustodyTerminalItemClickListener to the terminal whose avatar was last tapped.
	 */
	SignInResp.terminalInfo selectedTerminal;

	List<ImageView> terminalDots = new ArrayList<ImageView>();
	
	/**
	 * Ad pages and their dots, rebuilt together by CustodyAdvListCallback.
	 */
	List<View> adViews = new ArrayList<View>();
	List<ImageView> adDots = new ArrayList<ImageView>();
	
	/**
	 * Last list received from the terminal-list request; null until it arrives.
	 */
	List<SignInResp.terminalInfo> terminalList;
	/**
	 * Requests the ad list with a fixed argument; the result lands in CustodyAdvListCallback,
	 * which needs the views created in onCreateView.
	 */
	final void loadAds() {
		AdvertiseRequest adReq = new AdvertiseRequest(getActivity(), 
				new CustodyAdvListCallback(this));
		adReq.getAdvertiseInfo("2");
	}
	
	/**
	 * Read by CustodyAutoScrollTask; while true, the rotation stops at its next tick.
	 */
	boolean autoScrollPaused = false;
	public Handler handler = new Handler();
	
	/**
	 * Posted in onCreateView and removed in onDestroy so it cannot run after the fragment is gone.
	 */
	Runnable autoScrollTask = new CustodyAutoScrollTask(this);

	ViewPager terminalPager;
	LinearLayout terminalDotsLayout;
	CustodyTerAdapter terminalAdapter;
	LinearLayout terminalPagerContainer;
	
	
	private ListView newsListView;
	CustodyNewsAdapter newsAdapter;
	
	PullToRefreshScrollView pullRefreshView;
	ScrollView scrollView;
	
	private ViewPager adPager;
	LinearLayout adDotsLayout;
	AdvPagerAdapter adPagerAdapter;
	
	/**
	 * For each known brand, offers to open the app if packageName is installed, otherwise to
	 * download its installer; any other brand does nothing.
	 */
	public final void openTerminalApp( String brand, String packageName ) {
		if (brand.equalsIgnoreCase("lezhi")) {
			if( AppInstallChecker.isInstalled( this.getActivity(), packageName )
					) {
				showConfirmDialog(0, "是否要打开乐智客户端？", packageName);
			} else {
				showConfirmDialog(1, "检测到您未安装乐智客户端，是否需要下载？", "http://dl.ctxy.cn/Public/Download/62/yxt.apk");
			}
		} else if (brand.equalsIgnoreCase("nenglong")) {			
			if( AppInstallChecker.isInstalled( this.getActivity(), packageName )
					) {
				showConfirmDialog(0, "是否要打开能龙客户端？", packageName);
			} else {
				showConfirmDialog(1, "检测到您未安装能龙客户端，是否需要下载？", "http://mobile.jxt189.com/yxt_sc.apk");
			}
		} else if (brand.equalsIgnoreCase("greennetwork")) {
			if( AppInstallChecker.isInstalled( this.getActivity(), packageName )
					) {
				// No package is passed here, so confirming goes through loginAccessScydd rather
				// than a package launch intent.
				showConfirmDialog(0, "是否要打开绿网客户端？", null);
			} else {
				showConfirmDialog(1, "检测到您未安装绿网客户端，是否需要下载？", "http://pc.gwchina.cn/file/installer/scydd/scydd_Parent.apk");
			}
		}
	}
	
	/**
	 * Shows loading before the request; OpenTerminalCallback is given the terminal along with the
	 * response.
	 */
	public final void openTerminal( SignInResp.terminalInfo terminal ) {
		showLoading();
		
		TerminalOpenRequest openReq = new TerminalOpenRequest( getActivity(), 
				new OpenTerminalCallback( this, terminal )
				);
		openReq.switchTerminalInfo(terminal);
	}
	
	public final void showRemoveDialog( String actionText, SignInResp.terminalInfo terminal ) {
		new AlertDialog.Builder(getActivity())
    	.setIcon(R.drawable.icon_bulb)
    	.setTitle(R.string.title_tip)
    	.setMessage(actionText)
    	.setPositiveButton(R.string.btn_confirm, 
    			new DeleteTerminalClickListener( this, terminal )
		)
    	.setNegativeButton(R.string.btn_cancel, null)
    	.create().show();
	}
	
	public final void removeTerminal( SignInResp.terminalInfo terminal ) {
		showLoading();
		
		TerminalRemoveRequest removeReq = new TerminalRemoveRequest( getActivity(), 
				new RemoveTerminalCallback( this, terminal )
				);
		removeReq.removeTerminal(terminal); 
	}
	
	public final void loadTerminals() {
		showLoading();
		TerminalListRequest terminalReq = new TerminalListRequest(getActivity(),
				new CustodyTerminalListCallback(this)
			);
		terminalReq.getTerminalInfo();
	}
	
	
	public View.OnClickListener terminalClickListener = new CustodyTerminalItemClickListener( this );
	public View.OnClickListener terminalRemoveListener = new CustodyTerminalRemoveClickListener( this );
	
	/**
	 * Ad images show bg_default while loading, for empty URLs and on failure; they are cached in
	 * memory and on disk and decoded as RGB_565.
	 */
	DisplayImageOptions adImageOptions = new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.bg_default)
	.showImageForEmptyUri(R.drawable.bg_default)
	.showImageOnFail(R.drawable.bg_default)
	.cacheInMemory(true)
	.cacheOnDisk(true)
	.considerExifParams(true)
	.bitmapConfig(Bitmap.Config.RGB_565)
	.build();

	/**
	 * The current time in milliseconds serves as the token: it is sent with the update request and
	 * also handed to CustodyAccessScyddCallback, so both use one value.
	 */
	public final void loginAccessScydd() {
		String token = String.valueOf(System.currentTimeMillis());
		showLoading();
		
		UpdateAccountInfoRequest uaReq = new UpdateAccountInfoRequest(
				this.getActivity(), 
				new CustodyAccessScyddCallback( this, token )
		);
		uaReq.updateAccount(token);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Ads are requested before any view exists, so CustodyAdvListCallback relies on
		// onCreateView having run by the time the response arrives.
		this.loadAds();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across view recreation, so this setup, including the requests
		// and the timer, runs once per fragment instance.
		if( rootView == null ) {
			rootView = inflater.inflate(R.layout.fragment_custody, container, false);

			adPager = (ViewPager) rootView.findViewById(R.id.vp_ad);
			adDotsLayout = (LinearLayout) rootView.findViewById(R.id.ll_ad_dots);
			adPagerAdapter = new AdvPagerAdapter(this);
			adPager.setAdapter(adPagerAdapter);
			adPager.addOnPageChangeListener(new AdvIndicatorListener(this));
			
			handler.postDelayed(autoScrollTask, 6000L);
			
			// The terminal request is sent before terminalPager, terminalAdapter and
			// pullRefreshView are assigned below. Its callback uses them, so it must not complete
			// before this method returns.
			loadTerminals();
			
			terminalPager = (ViewPager) rootView.findViewById(R.id.vp_ter);
			terminalDotsLayout = (LinearLayout) rootView.findViewById(R.id.ll_ter_dots);
			terminalPagerContainer = (LinearLayout) rootView.findViewById(R.id.ll_ter_container);
			
			newsListView = (ListView) rootView.findViewById(R.id.lv_custody_news);
			
			showLoading();
			NewsInfoRequest newsReq = new NewsInfoRequest(getActivity(),
					new CustodyNewsListCallback(this)
			);
			newsReq.getNewsInfo(
					"4", 
					"2"
			);
			
			newsAdapter = new CustodyNewsAdapter( getActivity() );
			newsListView.setFocusable(false);
			newsListView.setAdapter(newsAdapter);
			newsListView.setOnItemClickListener(new CustodyNewsItemClickListener( this ));

			
			terminalAdapter = new CustodyTerAdapter(this);

			terminalPager.setAdapter(terminalAdapter);
			terminalPager.addOnPageChangeListener(new TerminalIndicatorListener(this));

			pullRefreshView = (PullToRefreshScrollView) rootView
					.findViewById(R.id.psv);
			pullRefreshView.setOnRefreshListener(new RefreshListener( this ));
			scrollView = pullRefreshView.getRefreshableView();
			
			// Start with a single placeholder ad page until CustodyAdvListCallback replaces it.
			adViews.clear();
			adDots.clear();
			adDotsLayout.removeAllViews();
			
			ImageView defAdView = new ImageView(getActivity());
			defAdView.setBackgroundResource(R.drawable.bg_default);
			defAdView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			adViews.add(defAdView);
			
			adPagerAdapter.setData(adViews, null);
			adPagerAdapter.notifyDataSetChanged();
		}

		// A reused rootView may still be attached to the previous container, and a view can have
		// only one parent, so it is detached before being returned.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}
	

	@Override
	public void onResume() {
		super.onResume();
	}
	
	

	@Override
	public void onDestroy() {
		// Stops the rotation so the task never touches the pager after destruction.
		handler.removeCallbacks(autoScrollTask);
		super.onDestroy();
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return null;
	}

}
