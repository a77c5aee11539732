package com.belladex.puzzlestar;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import cn.elviren.lib.app.view.ActionSheet.OnActionSheetSelected;

import com.belladex.puzzlestar.image.ImageListActivity;

import java.io.File;

/**
 * 头像来源：0 拍照(请求码4105)，1 从图片列表选择(请求码4112)，其他不处理。
 */
final class ActionSheetListener implements OnActionSheetSelected {

  final MainActivity activity;

  ActionSheetListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(int whichButton) {
    switch (whichButton) {
      case 0:
        // 拍照，保存为 "<毫秒>.jpg"，返回后由onActivityResult按photoPath上传
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        activity.photoPath = file.getPath();
        takePictureIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(takePictureIntent, MainActivity.REQUEST_CAME_TAKE_PHOTO);
        break;
      case 1:
        // 从相册选择
        MainActivity.clearCache();
        Intent intent = new Intent(activity, ImageListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, MainActivity.REQUEST_CHOICE_LOCAL_PHOTO);
        break;
      default:
        break;
    }
  }

}
