package cn.elviren.lib.app;

public final class R$color {
	public static final int pull_refresh_textview = 0x7f090002;

	/**
	 * Entries 0x0000 to 0x001d are all taken, so a new color needs a number outside that range to
	 * stay unique.
	 */
	public static final int transparent = 0x7f090000; // 透明
	public static final int translucent = 0x7f090001; // 半透明
	public static final int gold = 0x7f090003; // 金色

	public static final int cube_holo_blue_light = 0x7f090005;
	public static final int cube_holo_green_light = 0x7f090006;
	public static final int cube_holo_red_light = 0x7f090007;
	public static final int cube_holo_blue_dark = 0x7f090008;
	public static final int cube_holo_green_dark = 0x7f090009;
	public static final int cube_holo_red_dark = 0x7f09000a;
	public static final int cube_holo_purple = 0x7f09000b;
	public static final int cube_holo_orange_light = 0x7f09000c;
	public static final int cube_holo_orange_dark = 0x7f09000d;
	public static final int cube_holo_blue_bright = 0x7f09000e;
	public static final int black = 0x7f090004;

	public static final int window_background = 0x7f090012;
	public static final int lite_blue = 0x7f090011;
	public static final int card_shadow = 0x7f090010;
	public static final int card_background = 0x7f09000f;

	// app基本前景背景色
	public static final int cube_mints_app_base_background = 0x7f09001a;
	public static final int cube_mints_base_font_color = 0x7f09001b;

	public static final int cube_mints_main_color = 0x7f09001c;

	/**
	 * The hex suffix is only part of the name; the int is a resource ID, not an ARGB value, and
	 * must be resolved through Resources before drawing.
	 */
	public static final int cube_mints_333333 = 0x7f090014;
	public static final int cube_mints_666666 = 0x7f090016;
	public static final int cube_mints_999999 = 0x7f090017;
	public static final int cube_mints_cccccc = 0x7f090015;
	public static final int cube_mints_4d90fe = 0x7f09001d;
	public static final int cube_mints_black = 0x7f090019;
	public static final int cube_mints_f1f1f1 = 0x7f090018;
	public static final int cube_mints_white = 0x7f090013;
}
