package cn.elviren.lib.app;

public final class R$layout {
	/**
	 * Layout IDs use type byte 0x03; each must be unique within this class.
	 */
	public static final int actionsheet = 0x7f030000;
	public static final int cube_mints_base_block_menu_item = 0x7f030039;
	public static final int cube_mints_base_content_frame_with_title_header = 0x7f03003a;
	public static final int cube_mints_base_fragment_block_menu = 0x7f03003b;
	public static final int cube_mints_base_header_bar_title = 0x7f03003c;
	public static final int cube_mints_base_list_menu_item = 0x7f03003d;
	public static final int cube_mints_update_notify = 0x7f03003e;

	public static final int cube_views_load_more_default_footer = 0x7f03003f;
	public static final int cube_material_dialog= 0x7f030038;

	/**
	 * Two pull-to-refresh header layouts coexist, this ptr_ one and listheader at 0x0066; they are
	 * separate resources.
	 */
	public static final int ptr_classic_default_header = 0x7f03006d;
	public static final int listheader = 0x7f030066;
	public static final int listfooter_more = 0x7f030065;

	public static final int ptr_simple_loading = 0x7f03006e;
}
