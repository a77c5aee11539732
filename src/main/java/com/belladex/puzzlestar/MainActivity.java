/*
 * Runs the app's main screen: a bottom bar of five tabs whose fragments are created on first use
 * and then swapped by hiding every fragment and showing one, plus a left sliding menu with the
 * avatar, account name, share and sign-out controls. The boolean "user_is_sign_in" read through
 * Utils gates every tab except 0 and decides what the menu header shows; when it is false the
 * sign-in dialog opens instead. onCreate finds all views and the fragment manager before its call
 * to showTab(0), which needs them. Photos that come back from the camera or the picker reach
 * onActivityResult, are encoded as Base64 and are sent with UpdateUserPhotoRequest.
 */
package com.belladex.puzzlestar;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import in.srain.cube.views.ptr.util.PtrLocalDisplay;
import cn.elviren.lib.app.utils.Base64;
import cn.elviren.lib.app.utils.Bimp;
import cn.elviren.lib.app.utils.Utils;
import cn.elviren.lib.app.view.ActionSheet;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.slidingmenu.lib.SlidingMenu;
import com.belladex.puzzlestar.cottage.CottageFragment;
import com.belladex.puzzlestar.custody.CustodyFragment;
import com.belladex.puzzlestar.healthy.HealthyFragment;
import com.belladex.puzzlestar.home.HomeFragment;
import com.belladex.puzzlestar.http.request.UpdateUserPhotoRequest;
import com.belladex.puzzlestar.http.request.AdvertiseRequest;
import com.belladex.puzzlestar.http.resp.SignInResp;
import com.belladex.puzzlestar.integral.IntegralFragment;
import com.belladex.puzzlestar.service.ServiceChecker;
import com.belladex.puzzlestar.service.local.LocalService;
import com.belladex.puzzlestar.signin.SigninDialogFragment;
import com.belladex.puzzlestar.util.AssetHelper;
import com.belladex.puzzlestar.util.SessionManager;
import com.belladex.puzzlestar.view.RoundImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class MainActivity extends TitleBaseActivity implements View.OnClickListener {
	/**
	 * Tab labels whose selected state marks the active tab; showTab clears all five and then
	 * selects one.
	 */
	private TextView homeTab, custodyTab, cottageTab, healthyTab, integralTab;

	private SlidingMenu slidingMenu;
	private ListView menuList;

	private Button signOutButton;

	RoundImageView avatarImage;
	private TextView accountText;
	private ImageButton shareButton;

	/**
	 * Loaded once in onCreate; an exception from SessionManager is swallowed and leaves this null.
	 */
	SignInResp.UserData userData;

	/**
	 * Each tab fragment stays null until its tab is first shown, is created once, and is only
	 * hidden or shown after that, so it keeps its state while other tabs are open.
	 */
	HomeFragment homeFragment;
	private CustodyFragment custodyFragment;
	private CottageFragment cottageFragment;
	HealthyFragment healthyFragment;
	private IntegralFragment integralFragment;

	/**
	 * Index 0 to 4 of the tab last shown; onClick compares against it so tapping the active tab
	 * does nothing.
	 */
	private int currentTab = 0;
	RoundImageView menuToggle;
	/**
	 * Request codes matched in onActivityResult to send a returned photo to uploadImage.
	 */
	static final int REQUEST_CAME_TAKE_PHOTO = 4105;
	static final int REQUEST_CHOICE_LOCAL_PHOTO = 4112;
	/**
	 * Read when the camera result arrives; while it is empty, uploadImage does nothing.
	 */
	String photoPath = "";

	FragmentManager fragmentManager;

	/**
	 * Every index except 0 needs sign-in; without it the dialog opens and nothing else changes, so
	 * currentTab keeps its old value. An index outside 0 to 4 still clears every tab and hides
	 * every fragment but shows none.
	 */
	private void showTab(int index) {
		if (0 != index) {
			if (!Utils.getBooleanValue(MainActivity.this, "user_is_sign_in")) {
				showSignInDialog();
				return;
			}
		}
		// Tab 3 needs a terminal list, and only its first entry decides the brand check. A refusal
		// leaves the current tab as it is.
		if (3 == index) {
			if (SessionManager.getUserInfo(MainActivity.this).getTerminalInfo() == null) {
				showToast("您还没有正在使用中的终端");
				return;
			}
			String brandNumber = SessionManager.getUserInfo(MainActivity.this).getTerminalInfo().get(0).getBrandNumber();
			// 这些品牌的终端不支持健康功能
			if (brandNumber.equalsIgnoreCase("yizhixing") || brandNumber.equalsIgnoreCase("Gourd")) {
				showToast("当前品牌终端不支持该功能");
				return;
			}
		}
		// Set only after the checks pass, so a refused switch leaves onClick comparing against the
		// tab that is really on screen.
		currentTab = index;
		homeTab.setSelected(false);
		custodyTab.setSelected(false);
		cottageTab.setSelected(false);
		healthyTab.setSelected(false);
		integralTab.setSelected(false);

		// The single transaction first hides every fragment that exists, so after the commit only
		// the chosen one is visible.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (null != homeFragment) {
			transaction.hide(homeFragment);
		}
		if (null != cottageFragment) {
			transaction.hide(cottageFragment);
		}
		if (null != custodyFragment) {
			transaction.hide(custodyFragment);
		}
		if (null != healthyFragment) {
			transaction.hide(healthyFragment);
		}
		if (null != integralFragment) {
			transaction.hide(integralFragment);
		}
		switch (index) {
		case 0:
			setTitleVisible(true);
			homeTab.setSelected(true);
			// Each case sets its own title-bar content, because setTitleIcon and setTitleText
			// remove whatever the previous tab put there; tabs 2 and 4 hide the bar instead.
			setTitleIcon(R.drawable.operate_sign_in, new SignInClickListener(MainActivity.this));
			setTitleName("首页");
			if (null == homeFragment) {
				homeFragment = new HomeFragment();
				// Tagged with the class's simple name, so it can be looked up again with
				// findFragmentByTag.
				transaction.add(R.id.fragment_container, homeFragment, HomeFragment.class.getSimpleName());
			} else {
				transaction.show(homeFragment);
			}
			break;
		case 1:
			setTitleName("监护");
			custodyTab.setSelected(true);
			setTitleVisible(true);
			setTitleIcon(R.drawable.add_add, new AddTerminalClickListener(MainActivity.this));
			if (null == custodyFragment) {
				custodyFragment = new CustodyFragment();
				transaction.add(R.id.fragment_container, custodyFragment, CustodyFragment.class.getSimpleName());
			} else {
				transaction.show(custodyFragment);
			}
			break;
		case 2:
			setTitleName("爱心小屋");
			setTitleVisible(false);
			cottageTab.setSelected(true);
			if (null == cottageFragment) {
				cottageFragment = new CottageFragment();
				transaction.add(R.id.fragment_container, cottageFragment, CottageFragment.class.getSimpleName());
			} else {
				transaction.show(cottageFragment);
			}
			break;
		case 3:
			setTitleName("健康");
			setTitleVisible(true);
			setTitleText("设备列表", new ActionClickListener(MainActivity.this));
			healthyTab.setSelected(true);
			if (null == healthyFragment) {
				healthyFragment = new HealthyFragment();
				transaction.add(R.id.fragment_container, healthyFragment, HealthyFragment.class.getSimpleName());
			} else {
				transaction.show(healthyFragment);
			}
			break;
		case 4:
			setTitleName("积分");
			setTitleVisible(false);
			integralTab.setSelected(true);
			if (null == integralFragment) {
				integralFragment = new IntegralFragment();
				transaction.add(R.id.fragment_container, integralFragment, IntegralFragment.class.getSimpleName());
			} else {
				transaction.show(integralFragment);
			}
			break;
		}
		// commitAllowingStateLoss lets a switch go through even after state was saved, where
		// commit() would throw IllegalStateException.
		transaction.commitAllowingStateLoss();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		ShareSDK.initSDK(this);
		PtrLocalDisplay.init(this);

		if (null == fragmentManager) {
			fragmentManager = getSupportFragmentManager();
		}

		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(SlidingMenu.LEFT);
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setShadowDrawable(R.drawable.shadow);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Replaces the offset set from resources three lines up; on a screen 1080 px wide, 216 px
		// of content stays visible while the menu is open.
		slidingMenu.setBehindOffset(metrics.widthPixels / 5);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		slidingMenu.setMenu(R.layout.menu);

		homeTab = (TextView) findViewById(R.id.home_text);
		custodyTab = (TextView) findViewById(R.id.custody_text);
		cottageTab = (TextView) findViewById(R.id.cottage_text);
		healthyTab = (TextView) findViewById(R.id.healthy_text);
		integralTab = (TextView) findViewById(R.id.integral_text);

		menuToggle = (RoundImageView) findViewById(R.id.menu_toggle);
		menuToggle.setOnClickListener(this);
		findViewById(R.id.home_tab).setOnClickListener(this);
		findViewById(R.id.custody_tab).setOnClickListener(this);
		findViewById(R.id.cottage_tab).setOnClickListener(this);
		findViewById(R.id.healthy_tab).setOnClickListener(this);
		findViewById(R.id.integral_tab).setOnClickListener(this);

		// The menu views are found through slidingMenu because setMenu inflated them into the
		// menu, not into the activity's content view.
		menuList = (ListView) slidingMenu.findViewById(R.id.menu_list);
		menuList.setAdapter(new MenuAdapter(this));
		avatarImage = (RoundImageView) this.slidingMenu.findViewById(R.id.menu_header_img);
		accountText = (TextView) this.slidingMenu.findViewById(R.id.menu_header_text2);

		shareButton = (ImageButton) this.slidingMenu.findViewById(R.id.shareBtn);
		shareButton.setOnClickListener(this);
		menuList.setOnItemClickListener(new MenuItemClickListener(this));
		signOutButton = (Button) this.slidingMenu.findViewById(R.id.btn_sign_out);
		signOutButton.setOnClickListener(MainActivity.this);

		try {
			userData = SessionManager.getUserInfo(this);
		} catch (Exception e) {
		}

		// The dialog opens before showTab(0); tab 0 needs no sign-in, so the home page still loads
		// beneath it.
		if (!Utils.getBooleanValue(MainActivity.this, "user_is_sign_in")) {
			showSignInDialog();
		}

		currentTab = 0;
		showTab(0);

		// The reply goes to an AdvertListener bound to this activity.
		new AdvertiseRequest(this, new AdvertListener(this)).getAdvertiseInfo("3");

		// Starts LocalService only when ServiceChecker reports it is not running, so the service
		// is not started twice.
		if (!ServiceChecker.isLocalServiceRunning(this)) {
			Intent intent = new Intent();
			intent.setClass(this, LocalService.class);
			startService(intent);
		}

		// If the system says a rationale should be shown, meaning the user refused before, an
		// alert points to settings instead of asking again; otherwise the request uses code 110,
		// which onRequestPermissionsResult answers.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				showAlert("请进入设置-应用管理-打开存储权限");
			} else {
				ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 110);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResult) {
		switch (requestCode) {
			case 110: {
				// An empty result array means the request was interrupted and is treated the same
				// as a denial.
				if (grantResult.length <= 0 || grantResult[0] != PackageManager.PERMISSION_GRANTED)
					showAlert("没有存储读取权限,请先打开");
				return;
			}
			default:
				break;
		}
	}

	/**
	 * Because nothing is saved, a recreated activity starts again from onCreate with null fragment
	 * fields and tab 0.
	 */
	@Override
	protected void onSaveInstanceState(Bundle bundle) {
		// 不调用super，不保存状态
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK is ignored; code 0 reloads the terminal list only if the
		// custody tab has been created.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 0:
					if (custodyFragment != null) {
						custodyFragment.loadTerminals();
					}
					break;
				case REQUEST_CAME_TAKE_PHOTO:
					if (resultCode == RESULT_OK) {
						uploadImage(photoPath);
					}
					break;
				case REQUEST_CHOICE_LOCAL_PHOTO:
					if (resultCode == RESULT_OK) {
						// The picker returns the chosen file's path in the "path" extra.
						uploadImage(data.getStringExtra("path"));
					}
					break;
			}


		}
	}

	/**
	 * Encodes the image at the given path as JPEG quality 80, Base64 flag 0, and submits it. A
	 * null or empty path does nothing. Only what was encoded is submitted: a failed compression or
	 * an IOException from loading submits nothing.
	 */
	private void uploadImage(String path) {
		if (!TextUtils.isEmpty(path)) {
			StringBuilder sb = new StringBuilder();
			try {
				Bitmap bitmap = Bimp.decodeScaledDown(path);

				ByteArrayOutputStream baos = null;
				try {
					baos = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
					String temp = Base64.encodeToString(baos.toByteArray(), 0);
					sb.append(temp);
					submitImage(sb.toString());
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Cleanup closes the stream and recycles the bitmap; any exception raised here
					// is ignored.
					try {
						baos.close();
						bitmap.recycle();
					} catch (Exception e) {

					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Shows the loading indicator and then sends the request; the reply goes to an
	 * UpdateUserPhotoListener bound to this activity.
	 */
	private void submitImage(String imageBase64) {
		showLoading();
		new UpdateUserPhotoRequest(this, new UpdateUserPhotoListener(this)).updateUserPhoto(imageBase64);
	}

	/**
	 * Static and handed the activity, it uses that activity's fragmentManager, so it only works
	 * after onCreate; the URL and text travel as the "AdUrl" and "newsContent" arguments.
	 */
	static void showAdvertDialog(MainActivity activity, String adUrl, String newsContent) {
		FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
		AdvertDialogFragment dialogFragment = new AdvertDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putString("AdUrl", adUrl);
		bundle.putString("newsContent", newsContent);
		dialogFragment.setArguments(bundle);
		dialogFragment.show(transaction, "ALERT_DIALOG_TAG");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.menu_toggle:
				slidingMenu.toggle();
				break;
			case R.id.shareBtn:
				ActionSheet.showSheet(MainActivity.this, new ActionSheetListener(MainActivity.this), null, null);
				break;
			case R.id.home_tab:
				if (currentTab != 0) {
					showTab(0);
				}
				break;
			case R.id.custody_tab:
				if (currentTab != 1) {
					showTab(1);
				}
				break;
			case R.id.cottage_tab:
				if (currentTab != 2) {
					showTab(2);
				}
				break;
			case R.id.healthy_tab:
				if (currentTab != 3) {
					showTab(3);
				}
				break;
			case R.id.integral_tab:
				if (currentTab != 4) {
					showTab(4);
				}
				break;
			// Signing out first returns to tab 0, then clears the saved sign-in flag and the
			// stored user, terminal, home and token values, closes the menu, reloads the home menu
			// list, and runs onResume so the header shows the signed-out state.
			case R.id.btn_sign_out:
				if (currentTab != 0) {
					currentTab = 0;
					showTab(0);
				}
				SessionManager.saveSignedIn(this, false);
				Utils.removeValue(MainActivity.this, "user_resp_info");
				Utils.removeValue(MainActivity.this, "user_terminal");
				Utils.removeValue(MainActivity.this, "miss_home_resp");
				Utils.removeValue(MainActivity.this, "token");
				slidingMenu.toggle();
				// homeFragment exists here because showTab(0), which no check can refuse, ran in
				// onCreate.
				homeFragment.loadMenuList();
				onResume();
				break;
			default:
				break;
		}
	}

	/**
	 * Applies the same header logic as onResume, so other code can refresh the menu header after
	 * the sign-in state changes.
	 */
	public final void refreshUserInfo() {
		if (!Utils.getBooleanValue(MainActivity.this, "user_is_sign_in")) {
			signOutButton.setVisibility(View.GONE);
			shareButton.setVisibility(View.GONE);
			accountText.setText("未登录");
		} else {
			ImageLoader.getInstance().displayImage(SessionManager.getUserInfo(MainActivity.this).getuImgUrl(), avatarImage);
			accountText.setText(SessionManager.getUserInfo(MainActivity.this).getAccount());
			signOutButton.setVisibility(View.VISIBLE);
			shareButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!Utils.getBooleanValue(MainActivity.this, "user_is_sign_in")) {
			signOutButton.setVisibility(View.GONE);
			shareButton.setVisibility(View.GONE);
			accountText.setText("未登录");
		} else {
			ImageLoader.getInstance().displayImage(SessionManager.getUserInfo(MainActivity.this).getuImgUrl(), avatarImage);
			accountText.setText(SessionManager.getUserInfo(MainActivity.this).getAccount());
			signOutButton.setVisibility(View.VISIBLE);
			shareButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The dialog reports back through a SignInCallback bound to this activity; its arguments
	 * bundle is empty.
	 */
	protected final void showSignInDialog() {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		SigninDialogFragment dialogFragment = new SigninDialogFragment();
		Bundle bundle = new Bundle();
		dialogFragment.setCallback(new SignInCallback(MainActivity.this));
		dialogFragment.setArguments(bundle);
		dialogFragment.show(transaction, "SIGNIN_DIALOG_TAG");
	}

	/**
	 * Shows the no_network image while loading, for an empty URI and on failure; caches both in
	 * memory and on disk; RGB_565 uses 2 bytes per pixel instead of 4.
	 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.no_network)
			.showImageForEmptyUri(R.drawable.no_network).showImageOnFail(R.drawable.no_network).cacheInMemory(true).cacheOnDisk(true)
			.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();

	/**
	 * Static, so it needs only a Context; the share image is the result of
	 * AssetHelper.getCachedFile for lg4_03.png.
	 */
	public static void showShareDialog(Context context) {
		OnekeyShare oks = new OnekeyShare();
		oks.a();
		oks.a(OnekeyShareTheme.CLASSIC);
		oks.c();
		oks.b();
		oks.a("示例通信-守护星");
		oks.b("http://down.app.example");
		oks.c("给孩子的不只是守护星，即时定位、亲情通话、应急呼叫、上课休眠、轨迹查询、多平台管理等集成多平台管理。http://down.app.example");
		oks.d(AssetHelper.getCachedFile(context, "lg4_03.png"));
		oks.e("示例通信-守护星");
		oks.f("示例通信守护星App下载");
		oks.a(new ShareParamsCustomizer());
		oks.a(context);
	}
}
