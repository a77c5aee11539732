/*
 * Lets the user pick pictures from one folder and hands the picks back to the screen that opened
 * it. The folder's items arrive as a serialized list in the intent, and the grid adapter records
 * which paths are picked. The done button's label is refreshed from the adapter's count. On 完成,
 * the picks are collected in grid order and appended to the shared Bimp.selectedPaths list. The
 * first pick is returned as "path" with RESULT_OK; if nothing is picked, the screen cancels
 * instead.
 */
package com.belladex.puzzlestar.image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.belladex.puzzlestar.R;

import java.util.ArrayList;
import java.util.List;

import cn.elviren.lib.app.utils.Bimp;
import cn.elviren.lib.app.utils.FileUtils;

/**
 * 相册图片: the pictures of one folder (extra "imagelist") to pick from. 完成 adds the picks to
 * Bimp.selectedPaths and returns RESULT_OK with the first pick as the extra "path".
 */
public class ImageGridActivity extends Activity {

  /**
   * The folder's pictures as sent by the caller; null when the intent carries no "imagelist",
   * which doneAction tolerates.
   */
  List<ImageItem> dataList;

  private GridView gridView;

  /**
   * Holds the pick state: selectedCount for the label and selectedPaths, keyed by image path, for
   * doneAction.
   */
  ImageGridAdapter adapter;

  /** 完成 button, showing the number picked */
  TextView doneButton;

  @SuppressWarnings("unchecked")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_image_grid);
    // The unchecked cast relies on the sender having put a List of ImageItem under this key.
    dataList = (List<ImageItem>) getIntent().getSerializableExtra("imagelist");
    gridView = (GridView) findViewById(R.id.gridview);
    adapter = new ImageGridAdapter(this, dataList, new ImageGridHandler(this));
    gridView.setAdapter(adapter);
    doneButton = (TextView) findViewById(R.id.btn_ok);
    findViewById(R.id.cancel).setOnClickListener(new CancelClickListener(this));
    // Run once the adapter and button exist, so the label starts as plain 完成 or shows a count
    // already held by the adapter.
    refreshSelection(this);
  }

  /**
   * Shows how many pictures are picked on the done button.
   */
  static void refreshSelection(ImageGridActivity activity) {
    int count = activity.adapter.selectedCount;
    activity.doneButton.setText(count > 0 ? "完成(" + count + ")" : "完成");
  }

  /**
   * 取消, back to the folder list.
   */
  public void cancelAction(View v) {
    setResult(RESULT_CANCELED);
    finish();
  }

  /**
   * 完成 (android:onClick in the layout). With nothing picked it acts as cancel.
   */
  public void doneAction(View v) {
    ArrayList<String> picked = new ArrayList<String>();
    if (dataList != null) {
      // in grid order, which is the order the folder lists them
      for (ImageItem item : dataList) {
        // Walking dataList rather than the adapter's map fixes the output order to the grid's,
        // whatever order the picks were tapped in.
        if (adapter.selectedPaths.containsKey(item.imagePath)) {
          picked.add(item.imagePath);
        }
      }
    }
    // An empty pick list would make picked.get(0) below throw, so it becomes a cancel instead.
    if (picked.isEmpty()) {
      cancelAction(v);
      return;
    }
    for (String path : picked) {
      // Paths are appended only while the shared list holds fewer than FileUtils.max_file entries,
      // so later picks may be dropped; the first pick is still returned below.
      if (Bimp.selectedPaths.size() < FileUtils.max_file) {
        Bimp.selectedPaths.add(path);
      }
    }
    Intent data = new Intent();
    data.putExtra("path", picked.get(0));
    setResult(RESULT_OK, data);
    finish();
  }
}
