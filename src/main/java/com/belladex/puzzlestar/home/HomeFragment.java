/*
 * Builds and runs the home screen: an auto-scrolling ad carousel, paged shortcut menus, a news
 * list, and a pull-to-refresh scroll container around them. The view tree is inflated once and
 * cached in rootView, and later onCreateView calls detach and return the same tree. Network
 * replies arrive through small listener classes that hold this fragment and write straight into
 * its package-private pagers, adapters, indicator rows and dot lists. Menu taps pass a sign-in
 * check, then open either a mapped page or a role picker that leads through loadEducation to
 * handleEducation.
 */
package com.belladex.puzzlestar.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.belladex.puzzlestar.BaseFragment;
import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.http.request.AdvertiseRequest;
import com.belladex.puzzlestar.http.request.EducationByTokenRequest;
import com.belladex.puzzlestar.http.request.MenuListRequest;
import com.belladex.puzzlestar.http.request.NewsInfoRequest;
import com.belladex.puzzlestar.http.resp.CommMovetResp;
import com.belladex.puzzlestar.http.resp.EducationByTokenResp.EducationData;
import com.belladex.puzzlestar.signin.SigninDialogFragment;
import com.belladex.puzzlestar.store.AppInstallChecker;
import com.belladex.puzzlestar.view.MovetSelectDialog;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

    //首页广告轮播
    ViewPager adPager;
    /**
     * Created once in onCreateView. AutoScrollTask skips its step entirely while this is still
     * null.
     */
    AdvPagerAdapter adAdapter;
    LinearLayout adIndicator;
    /**
     * Both lists are cleared and rebuilt together; one dot is added per adapter page, so dot i
     * marks page i.
     */
    List<View> adViews = new ArrayList<View>();
    List<ImageView> adDots = new ArrayList<ImageView>();
    private int[] defaultImages = new int[] { R.drawable.default_image,
            R.drawable.default_image, R.drawable.default_image };

    //首页应用列表
    private ViewPager menuPager;
    MenuPagerAdapter menuAdapter;
    LinearLayout menuIndicator;
    /**
     * Doubles as the option list for the role picker; showTypeSelectDialog clears and refills it
     * each time it opens.
     */
    List<CommMovetResp> menuItems = new ArrayList<CommMovetResp>();
    /**
     * One dot per menu page, rebuilt by MenuListResponseListener and recoloured by
     * MenuPageChangeListener.
     */
    List<ImageView> menuDots = new ArrayList<ImageView>();

    //新闻列表
    private ListView newsList;
    NewsListAdapter newsAdapter;

    //视图
    private View rootView;

    //自动滚动控制
    boolean isPaused = false;

    /**
     * Bound to the looper of the thread that constructs the fragment; autoScrollTask reposts
     * itself here every 6000 ms.
     */
    public Handler handler = new Handler();

    /**
     * A single shared instance, so removeCallbacks in AutoScrollTask and onDestroy can find and
     * cancel the pending post.
     */
    Runnable autoScrollTask = new AutoScrollTask(this);

    //刷新控制
    PullToRefreshScrollView pullRefresh;
    ScrollView scrollView;

    /**
     * Reads the menu item from the clicked view's tag, so any view given this listener needs a
     * MenuListData tag.
     */
    public View.OnClickListener menuItemClickListener = new MenuItemClickListener(
            this);

    /**
     * Opens the shortcut editing screen with request code 2, whose result onActivityResult
     * handles.
     */
    public View.OnClickListener quickAddClickListener = new QuickAddClickListener(
            this);

    /**
     * Taken from the host activity in onCreate and used by showSigninDialog to show the sign-in
     * dialog.
     */
    private FragmentManager fragmentManager;

    // 设置图片资源加载选项
    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.default_image) // 设置图片下载期间显示的图片
            .showImageForEmptyUri(R.drawable.default_image) // 设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.drawable.default_image) // 设置图片加载或解码过程中发生错误显示的图片
            .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
            .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
            .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
            .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
            .build(); // 构建完成

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 加载广告
        loadAds();

        // getActivity() is available here because onCreate runs after the fragment is attached.
        if (null == fragmentManager) {
            this.fragmentManager = getActivity().getSupportFragmentManager();
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        // 2 is the request code QuickAddClickListener uses for MenuQuickAddActivity, which sets
        // RESULT_OK when left with back, so the menus are reloaded after editing shortcuts.
        case 2:
            if (resultCode == Activity.RESULT_OK) {
                loadMenuList();
            }
            break;
        default:
            break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The tree is built only on the first call. Later calls reuse the cached rootView with all
        // its adapters and listeners, so none of this setup runs twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.home_fragment, container,
                    false);

            adPager = (ViewPager) rootView.findViewById(R.id.home_ads);
            adIndicator = (LinearLayout) rootView
                    .findViewById(R.id.home_indicator);

            adAdapter = new AdvPagerAdapter(this);
            adPager.setAdapter(adAdapter);
            adPager.addOnPageChangeListener(new AdPageChangeListener(this));
            // The first auto-scroll tick; from then on AutoScrollTask reposts itself.
            handler.postDelayed(autoScrollTask, 6000);

            menuPager = (ViewPager) rootView
                    .findViewById(R.id.home_common_menu);
            menuIndicator = (LinearLayout) rootView
                    .findViewById(R.id.menu_indicator);
            menuAdapter = new MenuPagerAdapter(this);
            menuPager.setAdapter(menuAdapter);
            menuPager.addOnPageChangeListener(new MenuPageChangeListener(this));

            loadMenuList();

            newsList = (ListView) rootView.findViewById(R.id.home_news_list);
            showLoading();
            NewsInfoRequest newsQuery = new NewsInfoRequest(getActivity(),
                    new NewsListResponseListener(this));
            // NewsListResponseListener hides the loading indicator shown above and fills
            // newsAdapter with the returned items.
            newsQuery.getNewsInfo("4", "1");
            newsAdapter = new NewsListAdapter(getActivity());
            newsList.setFocusable(false);
            newsList.setAdapter(newsAdapter);
            newsList.setOnItemClickListener(new NewsItemClickListener(this));
            // 消息刷新相关设置
            pullRefresh = (PullToRefreshScrollView) rootView
                    .findViewById(R.id.pull_refresh_scrollview);
            pullRefresh.setOnRefreshListener(new MenuRefreshListener(this));
            scrollView = pullRefresh.getRefreshableView();

            // Seeds the carousel with one placeholder page and null ad data until
            // AdvListResponseListener replaces it; no dots are added here.
            adViews.clear();
            adDots.clear();
            adIndicator.removeAllViews();

            ImageView adView = new ImageView(getActivity());
            adView.setBackgroundResource(R.drawable.default_image);
            adView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            adViews.add(adView);

            adAdapter.setAdvData(adViews, null);
            adAdapter.notifyDataSetChanged();
        }
        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要 从parent删除，
        // 要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The auto-scroll task reposts itself; it goes with the fragment.
        handler.removeCallbacks(autoScrollTask);
        super.onDestroy();
    }

    /**
     * Requests the ad list; AdvListResponseListener rebuilds the carousel. Called from onCreate
     * and on pull-to-refresh.
     */
    final void loadAds() {
        AdvertiseRequest advListRequest = new AdvertiseRequest(getActivity(),
                new AdvListResponseListener(this));
        advListRequest.getAdvertiseInfo("1");
    }

    /**
     * Shows the sign-in dialog with an empty argument bundle. On success, SigninCallbackListener
     * refreshes the host's user info and reloads the menus.
     */
    protected final void showSigninDialog() {
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        SigninDialogFragment fragment = new SigninDialogFragment();
        Bundle args = new Bundle();
        fragment.setCallback(new SigninCallbackListener(this));
        fragment.setArguments(args);
        fragment.show(fragmentTransaction, "SIGNIN_DIALOG_TAG");
    }

    /**
     * Matches the app name case-insensitively against two known values to pick a display name,
     * which stays empty for any other value. It then shows dialog type 0 if the package is
     * installed, or type 1 if not; EducationClickListener receives the type and the data.
     */
    public final void handleEducation(EducationData educationData) {
        String appName = "";
        if (educationData.getAppName().equalsIgnoreCase("nenglong")) {
            appName = "能龙";
        } else if (educationData.getAppName().equalsIgnoreCase("lezhi")) {
            appName = "乐智";
        }

        if (AppInstallChecker.isAppInstalled(getActivity(),
                educationData.getPackageName())) {
            showEducationDialog(0, "是否要打开" + appName + "客户端？", educationData);
        } else {
            showEducationDialog(1, "检测到您未安装" + appName + "客户端，是否需要下载？",
                    educationData);
        }
    }

    /**
     * Fetches the shortcut menus; MenuListResponseListener ends any pull-to-refresh and rebuilds
     * the menu pages and dots. Called on view creation, refresh, sign-in, and when the quick-add
     * screen returns OK.
     */
    public final void loadMenuList() {
        // 加载应用列表
        MenuListRequest menuListRequest = new MenuListRequest(getActivity(),
                new MenuListResponseListener(this));
        menuListRequest.getAppCommonMenuV3();
    }

    /**
     * 显示提示对话框
     */
    private void showEducationDialog(final int type, String msg,
            final EducationData info) {
        // The positive button hands type and info to EducationClickListener; the negative button
        // only dismisses the dialog.
        new AlertDialog.Builder(getActivity())
                .setIcon(R.drawable.ic_launcher)
                .setTitle(R.string.status_dialog)
                .setMessage(msg)
                .setPositiveButton(R.string.status_dialog_ok,
                        new EducationClickListener(this, type, info))
                .setNegativeButton(R.string.status_dialog_cancel, null)
                .create().show();
    }

    /**
     * typeIndex is the chosen role's display value, "1" to "3" from showTypeSelectDialog.
     * EducationResponseListener hides the loading indicator shown here on both success and error.
     */
    public final void loadEducation(String typeIndex) {
        showLoading();
        EducationByTokenRequest request = new EducationByTokenRequest(
                getActivity(), new EducationResponseListener(this));
        request.getEducationByToken(typeIndex);
    }

    /**
     * Builds three fixed entries that pair display values "1", "2" and "3" by index with their
     * labels. Picking one calls loadEducation with that value through TypeSelectListener.
     */
    public final void showTypeSelectDialog() {
        // Clearing first stops repeated opens from piling up duplicate entries.
        menuItems.clear();
        String[] ids = { "1", "2", "3" };
        String[] names = { "教师", "家长", "学生" };

        for (int i = 0; i < names.length; i++) {
            CommMovetResp item = new CommMovetResp();
            item.setDisplayValues(ids[i]);
            item.setDisplayName(names[i]);
            menuItems.add(item);
        }

        MovetSelectDialog dialog = new MovetSelectDialog(getActivity());
        dialog.setItems(menuItems);
        dialog.setOnMovetSelectedListener(new TypeSelectListener(this));
        dialog.show();
    }
}
