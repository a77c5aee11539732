package com.belladex.puzzlestar;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R$attr {
    /**
     * Each ID packs 0xPPTTEEEE: package 0x7f, type 0x01 for attributes, then the entry index. For
     * example, border_inside_color 0x7f01002f is entry 0x2f. Entries here run from 0x00 to 0x44
     * with no repeats. A repeated ID would make two attribute names resolve to the same resource.
     */
    public static final int border_inside_color=0x7f01002f;
    public static final int border_outside_color=0x7f010030;
    public static final int border_thickness=0x7f01002e;
    public static final int civ_border_color=0x7f01002b;
    public static final int civ_border_overlay=0x7f01002c;
    public static final int civ_border_width=0x7f01002a;
    public static final int civ_fill_color=0x7f01002d;
    public static final int direction=0x7f010036;
    public static final int dot_radius=0x7f010013;
    public static final int dot_selected_color=0x7f010016;
    public static final int dot_span=0x7f010014;
    public static final int dot_unselected_color=0x7f010015;
    public static final int drag_edge=0x7f010043;
    public static final int more_action_dot_color=0x7f010019;
    public static final int more_action_dot_radius=0x7f010017;
    public static final int more_action_dot_span=0x7f010018;
    public static final int progress=0x7f010035;
    public static final int ptrAdapterViewBackground=0x7f010010;
    public static final int ptrAnimationStyle=0x7f01000c;
    public static final int ptrDrawable=0x7f010006;
    public static final int ptrDrawableBottom=0x7f010012;
    public static final int ptrDrawableEnd=0x7f010008;
    public static final int ptrDrawableStart=0x7f010007;
    public static final int ptrDrawableTop=0x7f010011;
    public static final int ptrHeaderBackground=0x7f010001;
    public static final int ptrHeaderSubTextColor=0x7f010003;
    public static final int ptrHeaderTextAppearance=0x7f01000a;
    public static final int ptrHeaderTextColor=0x7f010002;
    public static final int ptrListViewExtrasEnabled=0x7f01000e;
    public static final int ptrMode=0x7f010004;
    public static final int ptrOverScroll=0x7f010009;
    /**
     * Fields are listed alphabetically, not by ID. ptrRefreshableViewBackground 0x7f010000 is the
     * lowest entry yet sits mid-list, so position says nothing about numeric order.
     */
    public static final int ptrRefreshableViewBackground=0x7f010000;
    public static final int ptrRotateDrawableWhilePulling=0x7f01000f;
    public static final int ptrScrollingWhileRefreshingEnabled=0x7f01000d;
    public static final int ptrShowIndicator=0x7f010005;
    public static final int ptrSubHeaderTextAppearance=0x7f01000b;
    /**
     * The ptr_ names share type 0x01 with the ptr camel-case names but use separate entries: 0x21
     * to 0x29 here, against 0x00 to 0x12 above. Lookups distinguish them only by value.
     */
    public static final int ptr_content=0x7f010022;
    public static final int ptr_duration_to_close=0x7f010025;
    public static final int ptr_duration_to_close_header=0x7f010026;
    public static final int ptr_header=0x7f010021;
    public static final int ptr_keep_header_when_refresh=0x7f010028;
    public static final int ptr_pull_to_fresh=0x7f010027;
    public static final int ptr_ratio_of_header_height_to_refresh=0x7f010024;
    public static final int ptr_resistance=0x7f010023;
    public static final int ptr_rotate_ani_time=0x7f010029;
    public static final int scrollheaderframe_conent_container=0x7f01001b;
    public static final int scrollheaderframe_disable=0x7f01001d;
    public static final int scrollheaderframe_footer=0x7f01001c;
    public static final int scrollheaderframe_header=0x7f01001a;
    public static final int show_mode=0x7f010044;
    public static final int slider_banner_indicator=0x7f01001e;
    public static final int slider_banner_pager=0x7f01001f;
    public static final int slider_banner_time_interval=0x7f010020;
    public static final int swipeActionLeft=0x7f01003f;
    public static final int swipeActionRight=0x7f010040;
    public static final int swipeAnimationTime=0x7f010038;
    public static final int swipeBackView=0x7f01003d;
    public static final int swipeCloseAllItemsWhenMoveList=0x7f01003b;
    public static final int swipeDrawableChecked=0x7f010041;
    public static final int swipeDrawableUnchecked=0x7f010042;
    public static final int swipeFrontView=0x7f01003c;
    public static final int swipeMode=0x7f01003e;
    public static final int swipeOffsetLeft=0x7f010039;
    public static final int swipeOffsetRight=0x7f01003a;
    public static final int swipeOpenOnLongPress=0x7f010037;
    public static final int text=0x7f010031;
    public static final int text_change_color=0x7f010034;
    public static final int text_origin_color=0x7f010033;
    public static final int text_size=0x7f010032;
}
