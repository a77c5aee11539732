package cn.elviren.lib.app;

/**
 * 注意：此类由Android系统自动生成，请勿手动修改或创建
 */
public final class R$array {
	/**
	 * Type byte 0x0b marks arrays; every ID added to this class must share it.
	 */
	public static final int cube_photo_pick_options = 0x7f0b0000;
}
