/*
 * Screen for editing the home shortcut menus in a grid. On creation it loads the current menus
 * into MenuQuickAddAdapter through MenuLoadListener, and grid taps go to
 * MenuQuickAddItemClickListener. requestMenuUpdate submits a change for one item. Leaving with the
 * back key sets RESULT_OK, which makes HomeFragment reload its menu list.
 */
package com.belladex.puzzlestar.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TitleBaseActivity;
import com.belladex.puzzlestar.http.request.MenuListRequest;
import com.belladex.puzzlestar.http.request.AppCommonMenuRequest;
import com.belladex.puzzlestar.http.resp.GetAppCommonMenuResp.MenuListData;

public class MenuQuickAddActivity extends TitleBaseActivity {
    private GridView menuGrid;
    MenuQuickAddAdapter menuAdapter;
    View closeButton;

    // 提交对快捷菜单项的修改
    static void requestMenuUpdate(MenuQuickAddActivity activity,
            MenuListData menuData, View view) {
        // Sends only the item id. The tapped view is handed to MenuItemSelectListener together with
        // the activity.
        activity.showLoading();
        new AppCommonMenuRequest(activity, new MenuItemSelectListener(activity, view))
                .setAppCommonMenu(menuData.getId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.menu_quick_add_layout);
        setTitleName("快捷方式管理");
        View backBtn = findViewById(R.id.img_btn_second);
        backBtn.setVisibility(View.VISIBLE);
        menuGrid = (GridView) findViewById(R.id.quick_add_menu_grid);
        menuAdapter = new MenuQuickAddAdapter(this);
        menuGrid.setAdapter(menuAdapter);
        menuGrid.setOnItemClickListener(new MenuQuickAddItemClickListener(this));

        // This is the same view as backBtn above; here it also gets the close handler.
        closeButton = findViewById(R.id.img_btn_second);
        closeButton.setOnClickListener(new CancelClickListener(this));

        showLoading();
        MenuListRequest menuListRequest = new MenuListRequest(this,
                new MenuLoadListener(this));
        // Uses getAppCommonMenu, while the home screen loads with getAppCommonMenuV3.
        menuListRequest.getAppCommonMenu();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here: the result is set before finish so the caller receives it, and
        // false is returned. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }
}
