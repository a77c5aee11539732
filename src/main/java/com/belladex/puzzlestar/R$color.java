package com.belladex.puzzlestar;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R$color {
    /**
     * Color IDs use type byte 0x09, so black 0x7f090004 is entry 4. This block covers entries 0x00
     * to 0x25, each used once, though the declarations are not in ID order.
     */
    public static final int black = 0x7f090004;
    public static final int gold = 0x7f090003;
    public static final int pull_refresh_textview = 0x7f090002;
    public static final int result_view = 0x7f090020;
    public static final int window_background = 0x7f090012;
    public static final int transparent = 0x7f090000;
    public static final int translucent = 0x7f090001;
    public static final int tab_item_color = 0x7f09001e;
    public static final int tab_item_color_f = 0x7f09001f;

    public final static int lite_blue = 0x7f090011;
    public final static int card_shadow = 0x7f090010;
    public final static int card_background = 0x7f09000f;

    public final static int cube_mints_white = 0x7f090013;
    public final static int cube_mints_333333 = 0x7f090014;
    public final static int cube_mints_cccccc = 0x7f090015;
    public final static int cube_mints_666666 = 0x7f090016;
    public final static int cube_mints_999999 = 0x7f090017;
    public final static int cube_mints_f1f1f1 = 0x7f090018;
    public final static int cube_mints_black = 0x7f090019;

    public final static int cube_mints_app_base_background = 0x7f09001a;
    public final static int cube_mints_base_font_color = 0x7f09001b;
    public final static int cube_mints_main_color = 0x7f09001c;
    public final static int cube_mints_4d90fe = 0x7f09001d;

    public final static int cube_holo_blue_light = 0x7f090005;
    public final static int cube_holo_green_light = 0x7f090006;
    public final static int cube_holo_orange_light = 0x7f09000c;
    public final static int cube_holo_orange_dark = 0x7f09000d;
    public final static int cube_holo_purple = 0x7f09000b;
    public final static int cube_holo_green_dark = 0x7f090009;
    public final static int cube_holo_red_dark = 0x7f09000a;
    public final static int cube_holo_red_light = 0x7f090007;
    public final static int cube_holo_blue_bright = 0x7f09000e;
    public final static int cube_holo_blue_dark = 0x7f090008;

    /**
     * viewfinder_mask 0x7f090021 comes before possible_result_points 0x7f090022 numerically,
     * whatever the listing order. Only the value reaches resource lookups, so reordering lines
     * changes nothing, but altering a value retargets every use.
     */
    public final static int possible_result_points = 0x7f090022;
    public final static int viewfinder_mask = 0x7f090021;
    public final static int focus_menu_color = 0x7f090023;

    public final static int main_medium_D = 0x7f090024;
    public final static int main_medium_A = 0x7f090025;
}
