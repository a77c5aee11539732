/*
 * Hosts a screen with an auto-scrolling banner and two tabs, each listing records tied to a phone
 * number: school numbers on one tab, family numbers on the other. The view tree is built once and
 * cached. Ad data is requested on create and again whenever the fragment becomes visible, and each
 * tab switch requests its list through WantHomeRequest. Adds, edits and deletes go through
 * CottageMobileRequest. School numbers are picked in ChoiceSchoolActivity under request codes 1010
 * and 1011, and family numbers are typed into FamilyDialogFragment.
 */
package com.belladex.puzzlestar.cottage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.belladex.puzzlestar.BaseFragment;
import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.cottage.homesick.SickLoginActivity;
import com.belladex.puzzlestar.cottage.sicklist.SchoolListAdapter;
import com.belladex.puzzlestar.cottage.sicklist.SickListAdapter;
import com.belladex.puzzlestar.http.request.AdvertiseRequest;
import com.belladex.puzzlestar.http.request.CottageMobileRequest;
import com.belladex.puzzlestar.http.request.WantHomeRequest;
import com.belladex.puzzlestar.http.resp.GetWantHomeResp;
import com.belladex.puzzlestar.http.resp.SelectSchoolResp;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class CottageFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Inflated on the first onCreateView and reused afterwards, so the adapters and banner state
	 * survive the fragment's view being created again.
	 */
	private View rootView;

	private Button sickButton;

	ViewPager bannerPager;

	private LinearLayout tabFirstLayout;
	private TextView tabFirstText;
	private LinearLayout tabSecondLayout;
	private TextView tabSecondText;
	
	ListView schoolList, sickList;
	SickListAdapter sickAdapter;
	SchoolListAdapter schoolAdapter;
	
	List<View> bannerViews = new ArrayList<View>(); 
	
	List<ImageView> indicatorDots = new ArrayList<ImageView>();
	
	LinearLayout indicatorLayout;
	
	AdvPagerAdapter bannerAdapter;

	/**
	 * 0 for the first tab (school numbers), 1 for the second (family numbers); onClick compares
	 * against it so that tapping the current tab does not reload it.
	 */
	private int tabIndex = 0;
	
	/**
	 * Id of the record being edited, set by pickSchool or promptFamilyPhone before a picker or
	 * dialog opens, and read when request code 1011 returns; empty until then.
	 */
	String selectedSickId = "";
	
	ImageButton schoolButton;
	ImageButton familyButton;
	
	boolean initialized = false;
	
	public Handler handler = new Handler();
	Runnable bannerTask = new CottageAutoScrollTask(this);
	boolean autoScrollPaused = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		refreshData();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if(rootView == null){
			rootView = inflater.inflate(R.layout.cottage_activity, container, false);
			
			bannerPager = (ViewPager) rootView.findViewById(R.id.cottage_imgs);
			indicatorLayout = (LinearLayout) rootView.findViewById(R.id.cottage_indicator);
			bannerAdapter = new AdvPagerAdapter(this);
			bannerPager.setAdapter(bannerAdapter);
			bannerPager.addOnPageChangeListener(new CottagePageChangeListener(this));
			// 延迟6秒执行轮播任务
			handler.postDelayed(bannerTask, 6000);
			
			// The banner starts with a single placeholder page using the lg4_03 drawable, so the
			// pager and the delayed auto-scroll task always have a page to show.
			bannerViews.clear();
			indicatorDots.clear();
			indicatorLayout.removeAllViews();
			ImageView imageView = new ImageView(getActivity());
			imageView.setBackgroundResource(R.drawable.lg4_03);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			bannerViews.add(imageView);
			
			bannerAdapter.setData(bannerViews, null);
			bannerAdapter.notifyDataSetChanged();
			
			sickButton = (Button) rootView
					.findViewById(R.id.cottage_select_sick_in);
			sickButton.setOnClickListener(this);

			tabFirstLayout = (LinearLayout) rootView
					.findViewById(R.id.cottage_tab_first_layout);
			tabFirstText = (TextView) rootView
					.findViewById(R.id.cottage_tab_first_text);
			tabSecondLayout = (LinearLayout) rootView
					.findViewById(R.id.cottage_tab_second_layout);
			tabSecondText = (TextView) rootView
					.findViewById(R.id.cottage_tab_second_text);
			
			tabFirstLayout.setOnClickListener(this);
			tabSecondLayout.setOnClickListener(this);
			
			schoolList = (ListView) rootView.findViewById(R.id.cottage_school_list);
			sickList = (ListView) rootView.findViewById(R.id.cottage_sick_list);
			
			sickAdapter = new SickListAdapter(this);
			sickList.setAdapter(sickAdapter);
			
			schoolAdapter = new SchoolListAdapter(this);
			schoolList.setAdapter(schoolAdapter);
			
			schoolButton = (ImageButton) rootView.findViewById(R.id.cottage_btn_school);
			familyButton = (ImageButton) rootView.findViewById(R.id.cottage_btn_family);
			
			schoolButton.setOnClickListener(this);
			familyButton.setOnClickListener(this);
			
			tabIndex = 0;
			selectTab(tabIndex);
		}
		
		// A cached root may still be attached to the container from an earlier view creation; a
		// View can have only one parent, so it is detached before being returned again.
		ViewGroup parent = (ViewGroup)rootView.getParent(); 
        if(parent != null)
        {
        	parent.removeView(rootView);
        }
		
		return rootView;
	}

	@Override
	public void onDestroy() {
		// The banner loop reposts itself until removed here.
		handler.removeCallbacks(bannerTask);
		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden){
		super.onHiddenChanged(hidden); 
		// bannerAdapter is set only once onCreateView has run, so unhiding the fragment before its
		// views exist does not add a second ad request on top of the one from onCreate.
		if(!hidden && bannerAdapter != null){
			refreshData();
		}
	}

	/**
	 * The view is built in onCreateView, which this class overrides directly; this hook only
	 * returns null.
	 */
	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	/**
	 * Resets both tabs, both lists and both add buttons, then marks the chosen tab and requests
	 * its data. The mapping is crossed: tab 0 loads flag 1 and tab 1 loads flag 0. Any other index
	 * leaves everything hidden and loads nothing.
	 */
	private void selectTab(int index) {
		tabIndex = index;
		tabFirstLayout.setSelected(false);
		tabFirstText.setSelected(false);
		tabSecondLayout.setSelected(false);
		tabSecondText.setSelected(false);
		schoolList.setVisibility(View.GONE);
		sickList.setVisibility(View.GONE);
		schoolButton.setVisibility(View.GONE);
		familyButton.setVisibility(View.GONE);
		switch (index) {
		case 0:
			tabFirstLayout.setSelected(true);
			tabFirstText.setSelected(true);
			loadList(1);
			break;
		case 1:
			tabSecondLayout.setSelected(true);
			tabSecondText.setSelected(true);
			loadList(0);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Shows the add button that matches flg (1 school, 0 family) and sends flg as a string, so 1
	 * becomes "1", to getWantHome. CottageWantHomeListener receives the response together with the
	 * same flag. The list views are not made visible here.
	 */
	public final void loadList(int flg){
		switch (flg) {
		case 0:
			familyButton.setVisibility(View.VISIBLE);
			break;
		case 1:
			schoolButton.setVisibility(View.VISIBLE);
			break;
		}
		showLoading();
		WantHomeRequest request = new WantHomeRequest(getActivity(), new CottageWantHomeListener(this, flg));
		request.getWantHome(flg+"");
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cottage_tab_first_layout:
			if (tabIndex != 0) {
				selectTab(0);
			}
			break;
		case R.id.cottage_tab_second_layout:
			if (tabIndex != 1) {
				selectTab(1);
			}
			break;

		case R.id.cottage_select_sick_in:
			Bundle params = new Bundle();
			params.putInt("stoke_num", 0);
			openActivity(SickLoginActivity.class, params);
			break;
			
		case R.id.cottage_btn_school:
			Intent iSchool = new Intent();
			iSchool.setClass(getActivity(), ChoiceSchoolActivity.class);
			startActivityForResult(iSchool, 1010);
			break;
			
		case R.id.cottage_btn_family:
			// 显示dialog
			showFamilyDialog(0, null);
			break;
			
		default:
			break;
		}
	}
	
	// 显示家属号码设置
	private void showFamilyDialog(int flg, String phone){
		// flg 0 opens an empty dialog for adding a family number, and flg 1 pre-fills phone for
		// editing. Input comes back through CottageInputListener, which is attached after show()
		// has queued the dialog.
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		FamilyDialogFragment fragment = new FamilyDialogFragment();
		Bundle bundle = new Bundle();  
		bundle.putInt("flg", flg);
		bundle.putString("phone", phone);
		fragment.setArguments(bundle);   
		fragment.show(ft, "FamilyDialogFragment");   
		fragment.setListener(new CottageInputListener(this));
	}
	
	/**
	 * School numbers are deleted with flag 1 and family numbers, in deleteFamilyNumber, with flag
	 * 0, the same flags loadList uses.
	 */
	public final void deleteSchoolNumber(GetWantHomeResp.SickData model){
		requestDelete(model, 1);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 处理选择学校后返回的结果
		switch (requestCode) {
		// 1010 comes from the school button and adds the picked school's phone number; 1011 comes
		// from pickSchool and binds that number to selectedSickId. Both use type 1. A null data
		// Intent or an extra of another type throws inside the try and is only logged, so no
		// request is sent.
		case 1010:
			if (resultCode == Activity.RESULT_OK) {
				try {
					SelectSchoolResp.DataEntity model = (SelectSchoolResp.DataEntity) data.getSerializableExtra("data");
					requestAddNumber(model.getPhonenum(), 1);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case 1011:
			if (resultCode == Activity.RESULT_OK) {
				try {
					SelectSchoolResp.DataEntity model = (SelectSchoolResp.DataEntity) data.getSerializableExtra("data");
					requestEditNumber(selectedSickId, model.getPhonenum(), 1);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		default:
			break;
		}
	}

	// 为指定患者绑定号码
	public final void requestEditNumber(String sickId, String phone, int type){
		showLoading();
		CottageMobileRequest request = new CottageMobileRequest(getActivity(), new CottageRefreshListener(this, type));
		request.editWantHome(sickId, phone, type);
	}
	
	// 绑定号码
	public final void requestAddNumber(String phone, int type){
		showLoading();
		CottageMobileRequest request = new CottageMobileRequest(getActivity(), new CottageRequestListener(this, type));
		request.addWantHome(phone, type);
	}
	
	// 请求变更患者状态
	private void requestDelete(GetWantHomeResp.SickData model, int flg){
		showLoading();
		// The whole record goes to the listener along with the flag, but only its id is sent in
		// the request.
		CottageMobileRequest request = new CottageMobileRequest(getActivity(), new CottageSickDataListener(this, flg, model));
		request.deleteWantHome(model.getId(), flg);
	}
	
	// 请求广告数据从服务器
	private void refreshData(){
		AdvertiseRequest request = new AdvertiseRequest(getActivity(), new CottageAdvListener(this));
		request.getAdvertiseInfo("4");
	}
	
	// 为患者选择学校
	public final void pickSchool(GetWantHomeResp.SickData model){
		// Kept in a field because startActivityForResult cannot carry the record; onActivityResult
		// reads it back for request code 1011.
		selectedSickId = model.getId();
		Intent iSchool = new Intent();
		iSchool.setClass(getActivity(), ChoiceSchoolActivity.class);
		startActivityForResult(iSchool, 1011);
	}

	// 修改患者的家属号码
	public final void promptFamilyPhone(GetWantHomeResp.SickData model){
		selectedSickId = model.getId();
		showFamilyDialog(1, model.getPhoneNum());
	}
	
	public final void deleteFamilyNumber(GetWantHomeResp.SickData model){
		requestDelete(model, 0);
	}
	
	public View.OnClickListener clickListener = new CottageSickClickListener(this);
	
	/**
	 * Universal Image Loader settings that show the lg4_03 drawable while loading, for an empty
	 * URI and on failure. Images are cached in memory and on disk, EXIF orientation is honoured,
	 * and bitmaps decode as RGB_565, which uses 2 bytes per pixel instead of the 4 of ARGB_8888.
	 */
	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
    	.showImageOnLoading(R.drawable.lg4_03)
    	.showImageForEmptyUri(R.drawable.lg4_03)
    	.showImageOnFail(R.drawable.lg4_03)
    	.cacheInMemory(true)
    	.cacheOnDisk(true)
    	.considerExifParams(true)
    	.bitmapConfig(Bitmap.Config.RGB_565).build();

	
}
