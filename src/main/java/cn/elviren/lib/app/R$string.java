package cn.elviren.lib.app;

public final class R$string {
	/**
	 * String IDs use type byte 0x08; entries 0x0006 to 0x0027 are all taken, so a new string needs
	 * a number outside that range.
	 */
	public static final int action_sheet_title = 0x7f08001c;
	public static final int action_sheet_take_photo = 0x7f08001d;
	public static final int action_sheet_from_lib = 0x7f08001e;
	public static final int action_sheet_cancel = 0x7f08001f;

	public static final int p2refresh_head_load_more = 0x7f080020;
	public static final int p2refresh_end_load_more = 0x7f080021;
	public static final int p2refresh_end_click_load_more = 0x7f080022;
	public static final int p2refresh_release_refresh = 0x7f080023;
	public static final int p2refresh_pull_to_refresh = 0x7f080024;
	public static final int p2refresh_doing_head_refresh = 0x7f080025;
	public static final int p2refresh_doing_end_refresh = 0x7f080026;
	/**
	 * The p2refresh_ and cube_ptr_ sets are separate resources, so editing one text leaves the
	 * other unchanged.
	 */
	public static final int p2refresh_refresh_lasttime = 0x7f080027;

	public static final int cube_views_load_more_loading = 0x7f080006;
	public static final int cube_views_load_more_click_to_load_more = 0x7f080007;
	public static final int cube_views_load_more_loaded_no_more = 0x7f080008;
	public static final int cube_views_load_more_loaded_empty = 0x7f080009;
	public static final int cube_views_load_more_error = 0x7f08000a;

	// mints
	public static final int cube_mints_exit_tip  = 0x7f08000b;

	// photo
	public static final int cube_photo_no_camera  = 0x7f08000d;
	public static final int cube_photo_can_not_use_camera = 0x7f08000e;
	public static final int cube_photo_no_enough_space = 0x7f08000f;
	public static final int cube_photo_can_not_open_album = 0x7f080010;

	public static final int app_name		= 0x7f08001a;
	public static final int hello_world		= 0x7f08001b;
	public static final int action_settings	= 0x7f08000c;


	// ptr
	public static final int cube_ptr_pull_down = 0x7f080011;
	public static final int cube_ptr_pull_down_to_refresh = 0x7f080012;
	public static final int cube_ptr_release_to_refresh = 0x7f080013;
	public static final int cube_ptr_refreshing = 0x7f080014;
	public static final int cube_ptr_refresh_complete = 0x7f080015;
	public static final int cube_ptr_last_update = 0x7f080016;
	public static final int cube_ptr_seconds_ago = 0x7f080017;
	public static final int cube_ptr_minutes_ago = 0x7f080018;
	public static final int cube_ptr_hours_ago = 0x7f080019;
}
