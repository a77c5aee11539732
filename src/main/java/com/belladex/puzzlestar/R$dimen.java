package com.belladex.puzzlestar;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R$dimen {
    /**
     * Dimension IDs use type byte 0x06, so activity_horizontal_margin 0x7f060005 is entry 5.
     * Entries 0x00 to 0x1d appear once each.
     */
    public static final int activity_horizontal_margin = 0x7f060005;
    public static final int activity_vertical_margin = 0x7f060006;
    public static final int cube_mints_content_view_padding = 0x7f060008;
    public static final int cube_mints_header_height = 0x7f060007;

    public static final int height_input_phone_no = 0x7f060009;
    public static final int size_bottom_text = 0x7f06000a;
    public static final int height_input = 0x7f06000b;
    public static final int height_input1 = 0x7f06000c;
    public static final int button_text_size = 0x7f06000d;

    public static final int expand_tab_item_height = 0x7f06000e;
    public static final int expand_tab_eara_height = 0x7f06000f;
    public static final int head_bar_height = 0x7f060010;

    public static final int text_size_10 = 0x7f060011;
    public static final int text_size_16 = 0x7f060012;
    public static final int text_size_18 = 0x7f060013;

    public static final int space_10 = 0x7f060014;
    public static final int space_5 = 0x7f060015;
    public static final int space_2 = 0x7f060016;

    public final static int text_size_doc_title = 0x7f060018;
    public final static int text_size_doc_content_title = 0x7f060019;
    public final static int text_size_doc_content_value = 0x7f06001a;

    public static final int slidingmenu_offset = 0x7f06001b;
    public static final int list_padding = 0x7f06001c;

    public final static int doc_content_border_size = 0x7f060017;

    public static final int shadow_width = 0x7f06001d;
    
	 public static final  int header_footer_top_bottom_padding=0x7f060004;   
     
    public static final  int header_footer_left_right_padding=0x7f060003;    
 
    /**
     * These three padding IDs hold the lowest entries, 0x00 to 0x02, though they are declared
     * last. Values must stay in step with the compiled resource table, or dimension lookups land
     * on another resource or none.
     */
    public static final  int indicator_right_padding=0x7f060000;   
    public static final  int indicator_corner_radius=0x7f060001;  
    public static final  int indicator_internal_padding=0x7f060002;  

}
