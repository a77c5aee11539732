package com.belladex.puzzlestar;

/**
 * Animation IDs use type byte 0x04 under package 0x7f. Entries 0x00 to 0x09 must match the
 * compiled resource table.
 */
public final class R$anim {
    public static final int animation_reve = 0x7f040000;
    public static final int animation_send = 0x7f040001;
    public static final int more_menu_push_in = 0x7f040002;
    public static final int more_menu_push_out = 0x7f040003;
    public static final int push_up_in = 0x7f040004;
    public static final int push_up_out_actionsheet = 0x7f040005;
    public static final int slide_in_from_bottom = 0x7f040006;
    public static final  int slide_in_from_top= 0x7f040007;
    public static final int slide_out_to_bottom = 0x7f040008;
    public static final int slide_out_to_top = 0x7f040009;
}
