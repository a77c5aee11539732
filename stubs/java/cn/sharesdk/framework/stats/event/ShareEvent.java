/*
 * Stand-in for the share SDK's share statistics event (cn.sharesdk.framework.stats.event, a vendor
 * SDK that can't be had). Only the content record that platforms fill in filterShareContent.
 */
package cn.sharesdk.framework.stats.event;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;

public class ShareEvent {

	/**
	 * What a platform actually shares: the text, the images by source, the links and the fields
	 * sent to the platform.
	 */
	public static class ShareContent {
		public String text;
		public ArrayList<String> imageUrls = new ArrayList<String>();
		public ArrayList<String> imagePaths = new ArrayList<String>();
		public ArrayList<Bitmap> imageBitmaps = new ArrayList<Bitmap>();
		public ArrayList<String> urls = new ArrayList<String>();
		public HashMap<String, Object> filteredData;
	}
}
