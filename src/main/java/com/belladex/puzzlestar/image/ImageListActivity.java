/*
 * Builds the folder list from the system media store and relays a grid pick back to its own
 * caller. loadThumbnails runs first and gives an id-to-thumbnail map. loadBuckets then walks every
 * image row newest first and files each path under its folder, attaching the thumbnail found by
 * image id. The folders feed the list adapter, and a tapped folder opens the grid. When the grid
 * returns RESULT_OK under request code 1, its intent is passed through unchanged and this screen
 * closes too.
 */
package com.belladex.puzzlestar.image;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import com.belladex.puzzlestar.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册列表: the device's pictures grouped by folder. A folder opens ImageGridActivity; what is
 * picked there comes back with RESULT_OK and the extra "path", which this screen hands on to its
 * caller.
 */
public class ImageListActivity extends Activity {

  /**
   * Folders in order of their newest picture, shared with the adapter and the item-click listener.
   */
  List<ImageBucket> buckets;

  private ListView listView;

  private ImageBucketAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_image_list);
    // Queries run on the calling thread inside onCreate, so a large library delays the first
    // frame.
    buckets = loadBuckets();
    listView = (ListView) findViewById(R.id.listview);
    adapter = new ImageBucketAdapter(this, buckets);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new ImageListItemClickListener(this));
    findViewById(R.id.cancel).setOnClickListener(new CancelListClickListener(this));
  }

  /**
   * 取消选择
   */
  public void cancelAction(View v) {
    setResult(RESULT_CANCELED);
    finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 1: the grid; its pick goes straight back to whoever opened the list.
    if (requestCode == 1 && resultCode == RESULT_OK) {
      setResult(RESULT_OK, data);
      finish();
    }
  }

  /**
   * Reads all pictures from the media store, newest first, grouped by folder in the order the
   * folders first appear.
   */
  private List<ImageBucket> loadBuckets() {
    // Loaded before the image query so each row can look up its thumbnail by image id in one pass.
    Map<String, String> thumbnails = loadThumbnails();
    // Insertion order is kept, and because rows arrive newest first, each folder is placed where
    // its newest picture appears.
    Map<String, ImageBucket> byId = new LinkedHashMap<String, ImageBucket>();
    String[] columns = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
    Cursor cursor = null;
    try {
      cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                                          null, null,
                                          MediaStore.Images.Media.DATE_ADDED + " DESC");
      // A null cursor skips the loop and yields an empty list.
      while (cursor != null && cursor.moveToNext()) {
        String id = cursor.getString(0);
        String path = cursor.getString(1);
        String bucketId = cursor.getString(2);
        String bucketName = cursor.getString(3);
        // Rows without a file path are skipped before any folder is made, so a folder never exists
        // with zero images and count always equals images.size().
        if (path == null) {
          continue;
        }
        ImageBucket bucket = byId.get(bucketId);
        if (bucket == null) {
          bucket = new ImageBucket();
          bucket.name = bucketName;
          bucket.images = new ArrayList<ImageItem>();
          byId.put(bucketId, bucket);
        }
        ImageItem item = new ImageItem();
        item.imagePath = path;
        // Null when the thumbnail table has no row for this image id.
        item.thumbnailPath = thumbnails.get(id);
        bucket.images.add(item);
        bucket.count++;
      }
    } catch (RuntimeException e) {
      // no media store, or no permission to read it: the list stays empty
      e.printStackTrace();
    } finally {
      // Closed in finally so the cursor is released on both the normal and the failing path.
      if (cursor != null) {
        cursor.close();
      }
    }
    // A fresh list of the folders, in the map's insertion order.
    return new ArrayList<ImageBucket>(byId.values());
  }

  /**
   * Image id to the path of the thumbnail the system made for it.
   */
  private Map<String, String> loadThumbnails() {
    // Keys are image ids as strings, to match cursor.getString(0) in loadBuckets.
    Map<String, String> thumbnails = new HashMap<String, String>();
    String[] columns = new String[]{MediaStore.Images.Thumbnails.IMAGE_ID,
        MediaStore.Images.Thumbnails.DATA};
    Cursor cursor = null;
    try {
      cursor = getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                                          columns, null, null, null);
      while (cursor != null && cursor.moveToNext()) {
        // If the system holds several thumbnails for one image, the last row read wins.
        thumbnails.put(cursor.getString(0), cursor.getString(1));
      }
    } catch (RuntimeException e) {
      // On failure the map keeps whatever was read so far; images without an entry just get a null
      // thumbnail.
      e.printStackTrace();
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return thumbnails;
  }
}
