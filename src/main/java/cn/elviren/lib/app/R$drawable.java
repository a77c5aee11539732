package cn.elviren.lib.app;

/**
 * 注意：此类由Android系统自动生成，请勿手动修改或创建
 */
public final class R$drawable {
	/**
	 * Entries are not in declaration order: ic_launcher is 0x008d, while the actionsheet block
	 * starts at 0x0000.
	 */
	public static final int	ic_launcher												= 0x7f02008d;
	// popupwindows
	public static final int	actionsheet_bottom_normal							= 0x7f020000;
	public static final int	actionsheet_bottom_pressed							= 0x7f020001;
	/**
	 * Each selector sits next to its normal and pressed entries for the same position; keep the
	 * three in step.
	 */
	public static final int	actionsheet_bottom_selector							= 0x7f020002;
	public static final int	actionsheet_middle_normal							= 0x7f020003;
	public static final int	actionsheet_middle_pressed							= 0x7f020004;
	public static final int	actionsheet_middle_selector							= 0x7f020005;
	public static final int	actionsheet_single_normal							= 0x7f020006;
	public static final int	actionsheet_single_pressed							= 0x7f020007;
	public static final int	actionsheet_single_selector							= 0x7f020008;
	public static final int	actionsheet_top_normal								= 0x7f020009;
	public static final int	actionsheet_top_pressed								= 0x7f02000a;
	public static final int	actionsheet_top_selector							= 0x7f02000b;

	public static final int cube_mints_icon_top_back = 0x7f020067;
	public static final int cube_mints_update_progressbar= 0x7f020068;

	public static final int	arrow													= 0x7f02000d;

	public static final int cube_dialog_button = 0x7f020062;
	public static final int cube_material_dialog_window = 0x7f020066;
	public static final int cube_material_card = 0x7f020063;
	public static final int cube_material_card_nos = 0x7f020064;
	public static final int cube_material_card_nos_pressed = 0x7f020065;

	/**
	 * 0x0100 is the highest drawable entry here; a new ID must avoid every value listed.
	 */
	public static final int ptr_rotate_arrow = 0x7f020100;
}
