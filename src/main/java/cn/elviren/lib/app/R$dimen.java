package cn.elviren.lib.app;

public final class R$dimen {
	/**
	 * These are dimension resource IDs, not pixel sizes; resolve them through Resources before
	 * use.
	 */
	public static final int activity_horizontal_margin = 0x7f060005;
	public static final int activity_vertical_margin = 0x7f060006;

	public static final int cube_mints_header_height = 0x7f060007;
	public static final int cube_mints_content_view_padding  = 0x7f060008;
}
