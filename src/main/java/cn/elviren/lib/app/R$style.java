package cn.elviren.lib.app;

public final class R$style {
	/**
	 * Style IDs 0x0000 to 0x0007 use type byte 0x0a and are listed out of numeric order; keep each
	 * value unique.
	 */
	public static final int CubeTheme_NoTitleFullScreen			= 0x7f0a0001;
	public static final int CubeTheme_NoWindowAniAndNoTitle		= 0x7f0a0000;
	public static final int ActionSheet                         = 0x7f0a0007;
	public static final int ActionSheetAnimation                = 0x7f0a0006;
	public static final int CubeTheme_NoBackground				= 0x7f0a0002;
	public static final int AppBaseTheme						= 0x7f0a0004;
	public static final int AppTheme							= 0x7f0a0005;

	public static final int cube_material_dialog_content = 0x7f0a0003;

}
