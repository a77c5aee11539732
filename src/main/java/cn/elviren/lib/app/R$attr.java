package cn.elviren.lib.app;

/**
 * 注意：此类由Android系统自动生成，请勿手动修改或创建
 */
public final class R$attr {
	// 点
	public static final int dot_radius = 0x7f010013;
	/**
	 * Each value here must equal the literal in the matching R$styleable array, since those arrays
	 * copy the raw IDs instead of referring to these fields.
	 */
	public static final int dot_span = 0x7f010014;
	public static final int dot_unselected_color = 0x7f010015;
	public static final int dot_selected_color = 0x7f010016;

	// 更多
	public static final int more_action_dot_radius = 0x7f010017;
	public static final int more_action_dot_span = 0x7f010018;
	public static final int more_action_dot_color = 0x7f010019;

	// powerful-listview
	public static final int scrollheaderframe_header = 0x7f01001a;
	/**
	 * The conent spelling matches R$styleable's index name; renaming only one side splits them.
	 */
	public static final int scrollheaderframe_conent_container = 0x7f01001b;
	public static final int scrollheaderframe_footer = 0x7f01001c;
	public static final int scrollheaderframe_disable = 0x7f01001d;

	// banner
	public static final int slider_banner_indicator = 0x7f01001e;
	public static final int slider_banner_pager = 0x7f01001f;
	public static final int slider_banner_time_interval = 0x7f010020;

	// pull-to-refresh
	public static final int ptr_header = 0x7f010021;
	public static final int ptr_content = 0x7f010022;
	public static final int ptr_resistance = 0x7f010023;
	public static final int ptr_ratio_of_header_height_to_refresh = 0x7f010024;
	public static final int ptr_duration_to_close = 0x7f010025;
	public static final int ptr_duration_to_close_header = 0x7f010026;
	public static final int ptr_pull_to_fresh = 0x7f010027;
	public static final int ptr_keep_header_when_refresh = 0x7f010028;
	/**
	 * This attribute belongs to R$styleable.PtrClassicHeader; the PtrFrameLayout array stops at
	 * 0x7f010028.
	 */
	public static final int ptr_rotate_ani_time = 0x7f010029;

	// civ_ 圆形imagview 属性
	public static final int civ_border_width = 0x7f01002a;
	public static final int civ_border_color = 0x7f01002b;
	public static final int civ_border_overlay = 0x7f01002c;
	public static final int civ_fill_color = 0x7f01002d;
}
