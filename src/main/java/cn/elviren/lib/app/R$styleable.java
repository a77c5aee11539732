package cn.elviren.lib.app;

public final class R$styleable {
	/**
	 * The index constants below are positions in this array and must follow its ID order:
	 * 0x7f01002a, civ_border_width, is index 0.
	 */
	public static final int[]	CircleImageView										= { 0x7f01002a,
			0x7f01002b, 0x7f01002c, 0x7f01002d						};
	public static final int		CircleImageView_civ_border_width					= 0;
	public static final int		CircleImageView_civ_border_color					= 1;
	public static final int		CircleImageView_civ_border_overlay					= 2;
	public static final int		CircleImageView_civ_fill_color						= 3;

	// 点
	public static final int[]	DotView												= { 0x7f010013,
			0x7f010014, 0x7f010015, 0x7f010016						};
	/**
	 * If an ID in R$attr changes, the literal in this array must change too; nothing ties them
	 * together.
	 */
	public static final int		DotView_dot_radius									= 0;
	public static final int		DotView_dot_span			= 1;
	public static final int		DotView_dot_unselected_color						= 2;
	public static final int		DotView_dot_selected_color							= 3;

	// 更多
	public static final int[]	MoreActionView										= { 0x7f010017,
			0x7f010018, 0x7f010019						};
	public static final int		MoreActionView_more_action_dot_radius				= 0;
	public static final int		MoreActionView_more_action_dot_span					= 1;
	public static final int		MoreActionView_more_action_dot_color				= 2;

	// powerful-listview
	public static final int[]	ScrollHeaderFrame									= { 0x7f01001a,
			0x7f01001b, 0x7f01001c, 0x7f01001d };
	public static final int		ScrollHeaderFrame_scrollheaderframe_header			= 0;
	/**
	 * Index 1 is 0x7f01001b; the misspelling matches R$attr.scrollheaderframe_conent_container.
	 */
	public static final int		ScrollHeaderFrame_scrollheaderframe_conent_container = 1;
	public static final int		ScrollHeaderFrame_scrollheaderframe_footer			= 2;
	public static final int		ScrollHeaderFrame_scrollheaderframe_disable			= 3;

	// Banner
	public static final int[]	SliderBanner										= { 0x7f01001e,
			0x7f01001f, 0x7f010020 };
	public static final int		SliderBanner_slider_banner_indicator				= 0;
	public static final int		SliderBanner_slider_banner_pager					= 1;
	public static final int		SliderBanner_slider_banner_time_interval			= 2;

	// PtrFrameLayout
	public static final int[]	PtrFrameLayout = {0x7f010021, 0x7f010022, 0x7f010023,
			0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027,
			0x7f010028 };
	/**
	 * Indices 0 to 7 map in order to the eight IDs 0x7f010021 to 0x7f010028; inserting an ID
	 * shifts every later index.
	 */
	public static final int		PtrFrameLayout_ptr_header	= 0;
	public static final int		PtrFrameLayout_ptr_content = 1;
	public static final int		PtrFrameLayout_ptr_resistance = 2;
	public static final int			PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 3;
	public static final int			PtrFrameLayout_ptr_duration_to_close = 4;
	public static final int			PtrFrameLayout_ptr_duration_to_close_header				= 5;
	public static final int			PtrFrameLayout_ptr_pull_to_fresh								= 6;
	public static final int			PtrFrameLayout_ptr_keep_header_when_refresh	= 7;

	// PtrClassicHeader
	public static final int[]			PtrClassicHeader = {0x7f010029 };

	/**
	 * 0x7f010029 has its own one-entry array, so its index is 0 even though its ID follows the
	 * PtrFrameLayout attributes.
	 */
	public static final int		PtrClassicHeader_ptr_rotate_ani_time		= 0;

}
