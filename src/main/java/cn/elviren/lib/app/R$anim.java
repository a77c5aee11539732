package cn.elviren.lib.app;

/**
 * IDs follow the Android 0xPPTTEEEE layout: package 0x7f, type 0x04, then the entry.
 */
public final class R$anim {
	public static final int push_up_in = 0x7f040004;
	public static final int push_up_out_actionsheet = 0x7f040005;
}
