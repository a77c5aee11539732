/*
 * Starts the image pick chosen in an action sheet. Button 0 launches the camera, writing to a new
 * file on external storage. Button 1 clears the shared image selection and opens the app's image
 * list. Other indices do nothing. Both paths start an activity for a result that comes back to the
 * fragment.
 */
package com.belladex.puzzlestar.custody.terminal.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import cn.elviren.lib.app.view.ActionSheet.OnActionSheetSelected;

import com.belladex.puzzlestar.image.ImageListActivity;

import java.io.File;

final class PhotoSourceSelectListener implements OnActionSheetSelected {
    final SettingFragment fragment;

    PhotoSourceSelectListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(int whichButton) {
        switch (whichButton) {
            case 0:
                // take a photo
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // A millisecond timestamp gives each photo its own file name.
                String fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
                File file = new File(Environment.getExternalStorageDirectory(), fileName);
                // The path is saved on the fragment before launching, because the camera writes to
                // the file given by EXTRA_OUTPUT and the fragment needs the path when the result
                // comes back.
                fragment.photoPath = file.getPath();
                Uri photoUri = Uri.fromFile(file);
                takePictureIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // The request code is returned with the result and differs from the one used for
                // the image list below.
                fragment.startActivityForResult(takePictureIntent, 4105);
                break;
            case 1:
                // select from directories
                SettingFragment.clearSelectedImages();
                Intent intent = new Intent(fragment.getActivity(), ImageListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                fragment.startActivityForResult(intent, 4112);
                break;
            default:
                break;
        }
    }
}
