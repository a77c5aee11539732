/*
 * Backs a fixed three-row menu list. The constructor fills a list of maps, each keyed by "name",
 * "icon" and one action key ("share", "class" or "version"). getView binds a row's map to a
 * recycled app_list_item view through a MenuViewHolder stored as the view's tag. Only the version
 * row adds text after its name, taken from the installed package's versionName. A row's count
 * badge appears only when its map has a "conut" entry; the constructor sets none, so every badge
 * is hidden.
 */
package com.belladex.puzzlestar;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belladex.puzzlestar.menu.about.AboutActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 菜单列表适配器。
 */
public final class MenuAdapter extends BaseAdapter {

  /**
   * Row order is list order: index 0 is share, 1 is about, 2 is version. getItemId returns the
   * position, and getItem returns the map itself.
   */
  private List<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();

  private LayoutInflater inflater;

  private Context context;

  public MenuAdapter(Context context) {
    super();
    inflater = LayoutInflater.from(context);
    this.context = context;
    HashMap<String, Object> item = new HashMap<String, Object>();
    // 添加第一项
    item.put("name", "分享给好友");
    item.put("share", "1");
    item.put("icon", R.drawable.menu_share);
    items.add(item);
    // 添加第二项
    item = new HashMap<String, Object>();
    item.put("name", "关于我们");
    item.put("class", AboutActivity.class);
    item.put("icon", R.drawable.menu_about);
    items.add(item);
    // 添加第三项
    item = new HashMap<String, Object>();
    item.put("name", "版本信息");
    // getAppVersion returns "" when the name is missing or the lookup fails. An empty string is
    // still non-null, so this row still takes the formatted branch in getView.
    item.put("version", MenuAdapter.getAppVersion(this.context));
    item.put("icon", R.drawable.menu_right);
    items.add(item);
  }

  private HashMap<String, Object> getItemMap(int position) {
    return items.get(position);
  }

  @Override
  public int getCount() {
    return items == null ? 0 : items.size();
  }

  @Override
  public Object getItem(int position) {
    return getItemMap(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    MenuViewHolder holder;
    // A null convertView means no row can be reused, so one is inflated and its child views are
    // cached in a holder, letting later binds skip findViewById.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.app_list_item, parent, false);
      holder = new MenuViewHolder(this);
      holder.nameText = (TextView) convertView
          .findViewById(R.id.menu_list_item_text);
      holder.countText = (TextView) convertView
          .findViewById(R.id.menu_item_right_num);
      holder.iconView = (ImageView) convertView
          .findViewById(R.id.menu_item_image);
      convertView.setTag(holder);
    } else {
      holder = (MenuViewHolder) convertView.getTag();
    }
    HashMap<String, Object> item = getItemMap(position);
    if (item.get("version") != null) {
      // Name and version are joined by three spaces; with an empty version the text simply ends in
      // those spaces.
      holder.nameText.setText(String.format("%s   %s",
          item.get("name"),
          item.get("version")));// 显示文本信息
    } else {
      holder.nameText.setText((String) item.get("name"));// 显示文本信息
    }
    // The icon is set as the background, not the image. The cast needs every row to carry an
    // Integer "icon", which all three do.
    holder.iconView
        .setBackgroundResource((Integer) item.get("icon"));// 显示图片
    if (item.get("conut") != null) {// 显示标记
      holder.countText.setVisibility(View.VISIBLE);
      holder.countText.setText((String) item.get("conut"));
    } else {
      // The badge is set to GONE on every bind, so a reused view never keeps a badge from an
      // earlier row.
      holder.countText.setVisibility(View.GONE);
    }
    return convertView;
  }

  /**
   * Asks PackageManager for this app's own package info with no flags. Any exception is swallowed
   * and "" is returned.
   */
  private static String getAppVersion(Context context) {
    String version = "";
    try {
      PackageManager packageManager = context.getPackageManager();
      PackageInfo pi = packageManager.getPackageInfo(context.getPackageName(),
          0);
      version = pi.versionName;
      if (version == null || version.length() <= 0) {
        return "";
      }
    } catch (Exception e) {
    }
    return version;
  }

}
