/*
 * Stand-in for the share SDK's share content record under its shortened name (cn.sharesdk.framework
 * .b.b, a vendor SDK that can't be had). Same record as ShareEvent.ShareContent: b text, c links,
 * d image URLs, e image paths, f image bitmaps, g the fields sent to the platform.
 */
package cn.sharesdk.framework.b.b;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;

public class f$a {
	public String b;
	public ArrayList<String> c = new ArrayList<String>();
	public ArrayList<String> d = new ArrayList<String>();
	public ArrayList<String> e = new ArrayList<String>();
	public ArrayList<Bitmap> f = new ArrayList<Bitmap>();
	public HashMap<String, Object> g;
}
