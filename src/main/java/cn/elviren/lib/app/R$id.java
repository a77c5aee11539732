package cn.elviren.lib.app;

/**
 * 注意：此类由Android系统自动生成，请勿手动修改或创建
 */
public final class R$id {
	public static final int title = 0x7f070024;

	public static final int item_popupwindows_camera = 0x7f070025;
	/**
	 * The capital P is part of the identifier, and Java field names are case-sensitive.
	 */
	public static final int item_popupwindows_Photo = 0x7f070026;
	public static final int item_popupwindows_cancel = 0x7f070027;

	public static final int pull_to_refresh_progress = 0x7f07012d;
	public static final int load_more = 0x7f07012e;
	public static final int head_contentLayout = 0x7f07012f;
	public static final int head_arrowImageView = 0x7f070130;
	public static final int head_progressBar = 0x7f070131;
	public static final int head_tipsTextView=0x7f070132;
	public static final int head_lastUpdatedTextView = 0x7f070133;

	public static final int ptr_classic_header_rotate_view = 0x7f07013b;
	public static final int ptr_classic_header_rotate_view_progressbar = 0x7f07013c;
	/**
	 * The header entries run out of numeric order (0x0139, 0x0138, 0x013a); only the value
	 * matters, not the position in this file.
	 */
	public static final int ptr_classic_header_rotate_view_header_title = 0x7f070139;
	public static final int ptr_classic_header_rotate_view_header_text = 0x7f070138;
	public static final int ptr_classic_header_rotate_view_header_last_update = 0x7f07013a;


	// dialog
	public static final int material_background = 0x7f0700c8;
	public static final int cube_dialog_title = 0x7f0700ca;

	public static final int message_content_view = 0x7f0700cb;
	public static final int cube_dialog_message = 0x7f0700cc;
	public static final int cube_dialog_bottom= 0x7f0700cd;
	public static final int cube_dialog_content_container = 0x7f0700c9;

	public static final int cube_mints_base_block_menu_item_title = 0x7f0700ce;

	public static final int cube_mints_base_list_menu_item_title = 0x7f0700d7;

	public static final int cube_mints_content_frame_title_header = 0x7f0700cf;
	public static final int cube_mints_content_frame_content = 0x7f0700d0;

	public static final int cube_views_load_more_default_footer_text_view= 0x7f0700dc;

	public static final int fragment_block_menu_block_list = 0x7f0700d1;

	public static final int ly_title_bar_left= 0x7f0700d2;
	public static final int iv_title_bar_left= 0x7f0700d3;
	public static final int ly_title_bar_center= 0x7f0700d4;
	public static final int tv_title_bar_title= 0x7f0700d5;
	public static final int ly_title_bar_right= 0x7f0700d6;

	/**
	 * Icon is 0x00d9 and text is 0x00da, the reverse of the listing order here.
	 */
	public static final int update_notification_layout = 0x7f0700d8;
	public static final int update_notification_text = 0x7f0700da;
	public static final int update_notification_icon = 0x7f0700d9;
	public static final int update_notification_progress = 0x7f0700db;

}
