package com.belladex.puzzlestar;

/**
 * Each constant is an Android resource ID packed as 0xPPTTEEEE: package byte, type byte, then a
 * 16-bit entry index. For example, 0x7f02019d splits into package 0x7f, type 0x02 and entry
 * 0x019d. Every field here shares 0x7f02, so only the last four hex digits tell them apart. The
 * 419 fields cover entry indices 0x000 through 0x1a2 with each index used once. A repeated value
 * would make two names load the same image.
 */
public final class R$drawable {
    /**
     * This field is listed first but its index, 0xd9, belongs between input_field (0xd8) and
     * item_stealth_del_btn (0xda). Field order in this class does not match index order, so don't
     * derive an ID from its position or from a neighbour's value.
     */
    public static final int item_press_bg = 0x7f0200d9;
    public static final int actionsheet_bottom_normal = 0x7f020000;
    public static final int actionsheet_bottom_pressed = 0x7f020001;
    public static final int actionsheet_bottom_selector = 0x7f020002;
    public static final int actionsheet_middle_normal = 0x7f020003;
    public static final int actionsheet_middle_pressed = 0x7f020004;
    public static final int actionsheet_middle_selector = 0x7f020005;
    public static final int actionsheet_single_normal = 0x7f020006;
    public static final int actionsheet_single_pressed = 0x7f020007;
    public static final int actionsheet_single_selector = 0x7f020008;
    public static final int actionsheet_top_normal = 0x7f020009;
    public static final int actionsheet_top_pressed = 0x7f02000a;
    public static final int actionsheet_top_selector = 0x7f02000b;
    public static final int add_ter = 0x7f02000c;
    public static final int arrow = 0x7f02000d;
    public static final int b_k_dial_num_1 = 0x7f02000e;
    public static final int b_ok_01 = 0x7f02000f;
    public static final int b_over_01 = 0x7f020010;
    public static final int back_call_01 = 0x7f020011;
    public static final int back_call_02 = 0x7f020012;
    public static final int banner_01 = 0x7f020013;
    public static final int banner_02 = 0x7f020014;
    public static final int banner_03 = 0x7f020015;
    public static final int banner_mian = 0x7f020016;
    public static final int bar_dn = 0x7f020017;
    public static final int bar_up = 0x7f020018;
    public static final int bg_bar = 0x7f020019;
    public static final int bg_cancle = 0x7f02001a;
    public static final int bg_input_my = 0x7f02001b;
    public static final int bg_ok = 0x7f02001c;
    public static final int bgd_relatly_line = 0x7f02001d;
    /**
     * This index sits in the 0x199 to 0x1a2 block, after the run that follows name order. Its
     * value is not the one before plus one, so look up each ID by name.
     */
    public static final int bo_bg_color = 0x7f02019d;
    public static final int bottom_bg = 0x7f02001e;
    public static final int bt_queding = 0x7f02001f;
    public static final int bt_quxiao = 0x7f020020;
    public static final int bt_shanchu = 0x7f020021;
    public static final int btn_back_call = 0x7f020022;
    public static final int btn_call_bg = 0x7f020023;
    public static final int btn_check_bg = 0x7f020024;
    public static final int btn_close_more = 0x7f020025;
    public static final int btn_code_bg = 0x7f020026;
    public static final int btn_cott_icon_add_family = 0x7f020027;
    public static final int btn_cott_icon_add_schoo = 0x7f020028;
    public static final int btn_cott_icon_call = 0x7f020029;
    public static final int btn_cott_icon_famly = 0x7f02002a;
    public static final int btn_cott_icon_on_vide = 0x7f02002b;
    public static final int btn_cott_icon_school = 0x7f02002c;
    public static final int btn_cott_l_tab = 0x7f02002d;
    public static final int btn_cott_text_color = 0x7f02002e;
    public static final int btn_cus_delete = 0x7f02002f;
    public static final int btn_dial = 0x7f020030;
    public static final int btn_dial_f = 0x7f020031;
    public static final int btn_ic_app_menu = 0x7f020032;
    public static final int btn_ki_do_check_bg = 0x7f020033;
    public static final int btn_location_call = 0x7f020034;
    public static final int btn_location_go = 0x7f020035;
    public static final int btn_location_loc = 0x7f020036;
    public static final int btn_location_monitor = 0x7f020037;
    public static final int btn_menu_add = 0x7f020038;
    public static final int btn_out_bg = 0x7f020039;
    public static final int btn_out_f = 0x7f02003a;
    public static final int btn_out_n = 0x7f02003b;
    public static final int btn_reg_bg = 0x7f02003c;
    public static final int btn_reg_f = 0x7f02003d;
    public static final int btn_reg_n = 0x7f02003e;
    public static final int btn_send = 0x7f02003f;
    public static final int btn_send_bg_01 = 0x7f020040;
    public static final int btn_send_bg_02 = 0x7f020041;
    public static final int btn_sos_bg = 0x7f020042;
    public static final int btn_sw_header = 0x7f020043;
    public static final int btn_top_back_bg = 0x7f020044;
    public static final int btn_updata_header = 0x7f020045;
    public static final int btn_updata_txt = 0x7f020046;
    public static final int ch_box = 0x7f020047;
    public static final int ch_box_f = 0x7f020048;
    public static final int ch_box_fr = 0x7f020049;
    public static final int ch_box_fr_f = 0x7f02004a;
    public static final int ch_box_soud_01 = 0x7f02004b;
    public static final int ch_box_soud_02 = 0x7f02004c;
    public static final int ch_vide_bg = 0x7f02004d;
    public static final int check_box_hite = 0x7f02004e;
    public static final int comm_ch_box_o = 0x7f02004f;
    public static final int comm_check_box_ = 0x7f020050;
    /**
     * comm_def (0x1a0) and comm_un (0x19f) are in the high block and numbered in reverse of their
     * name order. Code that iterates over a numeric range cannot assume the names come out sorted.
     */
    public static final int comm_def = 0x7f0201a0;
    public static final int comm_rectangle_bg = 0x7f020051;
    public static final int comm_un = 0x7f02019f;
    public static final int cott_icon_add_faminaly = 0x7f020052;
    public static final int cott_icon_add_faminaly_f = 0x7f020053;
    public static final int cott_icon_add_school = 0x7f020054;
    public static final int cott_icon_add_school_f = 0x7f020055;
    public static final int cott_icon_call = 0x7f020056;
    public static final int cott_icon_call_f = 0x7f020057;
    public static final int cott_icon_family_item = 0x7f020058;
    public static final int cott_icon_famly = 0x7f020059;
    public static final int cott_icon_famly_f = 0x7f02005a;
    public static final int cott_icon_on_vide = 0x7f02005b;
    public static final int cott_icon_on_vide_f = 0x7f02005c;
    public static final int cott_icon_school = 0x7f02005d;
    public static final int cott_icon_school_f = 0x7f02005e;
    public static final int cott_icon_school_item = 0x7f02005f;
    public static final int cott_l_bg = 0x7f020060;
    public static final int cott_l_tab = 0x7f020061;
    public static final int cube_dialog_button = 0x7f020062;
    public static final int cube_material_card = 0x7f020063;
    public static final int cube_material_card_nos = 0x7f020064;
    public static final int cube_material_card_nos_pressed = 0x7f020065;
    public static final int cube_material_dialog_window = 0x7f020066;
    public static final int cube_mints_icon_top_back = 0x7f020067;
    public static final int cube_mints_update_progressbar = 0x7f020068;
    public static final int cus_add_header = 0x7f020069;
    public static final int cus_delete = 0x7f02006a;
    public static final int cus_delete_f = 0x7f02006b;
    public static final int cus_icon_select = 0x7f02006c;
    public static final int cus_icon_select_bg = 0x7f02006d;
    public static final int cus_icon_select_f = 0x7f02006e;
    public static final int cus_txt_bg = 0x7f02006f;
    public static final int cus_txt_bg_f = 0x7f020070;
    public static final int cus_txt_color_bg = 0x7f020071;
    public static final int cus_txt_select_bg = 0x7f020072;
    public static final int def_av_icon = 0x7f020073;
    public static final int default_ptr_flip = 0x7f020074;
    public static final int default_ptr_rotate = 0x7f020075;
    public static final int dimss_banner_close = 0x7f020076;
    public static final int dimss_banner_close_f = 0x7f020077;
    public static final int dimss_dialog_banner = 0x7f020078;
    /**
     * dwon_bg_color is spelled as it stands here. Code that refers to it must use this exact name,
     * since a corrected spelling would not compile against this class.
     */
    public static final int dwon_bg_color = 0x7f02019e;
    public static final int ed_text = 0x7f020079;
    public static final int guide_page_01 = 0x7f02007a;
    public static final int guide_page_02 = 0x7f02007b;
    public static final int guide_page_03 = 0x7f02007c;
    public static final int ic_android_download = 0x7f02007d;
    public static final int ic_app_menu_selected = 0x7f02007e;
    public static final int ic_app_menu_selected_f = 0x7f02007f;
    public static final int ic_btn_back = 0x7f020080;
    public static final int ic_btn_back_f = 0x7f020081;
    public static final int ic_btn_download_android = 0x7f020082;
    public static final int ic_btn_download_ios = 0x7f020083;
    public static final int ic_call = 0x7f020084;
    public static final int ic_call_f = 0x7f020085;
    public static final int ic_clock_small = 0x7f020086;
    public static final int ic_dial_incoming = 0x7f020087;
    public static final int ic_dial_missed = 0x7f020088;
    public static final int ic_dial_outgoing = 0x7f020089;
    public static final int ic_ios_download = 0x7f02008a;
    public static final int ic_kido_watch = 0x7f02008b;
    public static final int ic_kido_watch_f = 0x7f02008c;
    public static final int ic_launcher = 0x7f02008d;
    public static final int ic_male = 0x7f02008e;
    public static final int ic_right_row = 0x7f02008f;
    public static final int ic_search = 0x7f020090;
    public static final int ic_search_pre = 0x7f020091;
    public static final int ic_sick_tab_book = 0x7f020092;
    public static final int ic_sick_tab_dial = 0x7f020093;
    public static final int ic_sick_tab_txt_color = 0x7f020094;
    public static final int ic_sw_header = 0x7f020095;
    public static final int ic_sw_header_f = 0x7f020096;
    public static final int ic_tab_01 = 0x7f020097;
    public static final int ic_tab_02 = 0x7f020098;
    public static final int ic_tab_03 = 0x7f020099;
    public static final int ic_tab_04 = 0x7f02009a;
    public static final int ic_tab_05 = 0x7f02009b;
    public static final int ic_tab_call = 0x7f02009c;
    public static final int ic_tab_call_f = 0x7f02009d;
    public static final int ic_tab_custody = 0x7f02009e;
    public static final int ic_tab_custody_f = 0x7f02009f;
    public static final int ic_tab_dial = 0x7f0200a0;
    public static final int ic_tab_dial_f = 0x7f0200a1;
    public static final int ic_tab_healthy = 0x7f0200a2;
    public static final int ic_tab_healthy_f = 0x7f0200a3;
    public static final int ic_tab_home = 0x7f0200a4;
    public static final int ic_tab_home_f = 0x7f0200a5;
    public static final int ic_tab_integral = 0x7f0200a6;
    public static final int ic_tab_integral_f = 0x7f0200a7;
    public static final int ic_tab_love_cottage = 0x7f0200a8;
    public static final int ic_tab_love_cottage_f = 0x7f0200a9;
    public static final int ic_tab_phonebook = 0x7f0200aa;
    public static final int ic_tab_phonebook_f = 0x7f0200ab;
    public static final int ic_ter_01 = 0x7f0200ac;
    public static final int ic_ter_02 = 0x7f0200ad;
    public static final int ic_ter_03 = 0x7f0200ae;
    public static final int ic_ter_address = 0x7f0200af;
    public static final int ic_ter_address_f = 0x7f0200b0;
    public static final int ic_ter_chat = 0x7f0200b1;
    public static final int ic_ter_chat_f = 0x7f0200b2;
    public static final int ic_ter_setting = 0x7f0200b3;
    public static final int ic_ter_setting_f = 0x7f0200b4;
    public static final int icon02_03_03 = 0x7f0200b5;
    public static final int icon02_03_03_02 = 0x7f0200b6;
    public static final int icon02_03_04 = 0x7f0200b7;
    public static final int icon02_03_04_02 = 0x7f0200b8;
    public static final int icon02_03_05 = 0x7f0200b9;
    public static final int icon02_03_05_02 = 0x7f0200ba;
    public static final int icon02_03_06 = 0x7f0200bb;
    public static final int icon02_03_06_02 = 0x7f0200bc;
    public static final int icon_addpic_focused = 0x7f0200bd;
    public static final int icon_addpic_unfocused = 0x7f0200be;
    public static final int icon_chat_get_bg = 0x7f0200bf;
    public static final int icon_chat_send_bg = 0x7f0200c0;
    public static final int icon_cott = 0x7f0200c1;
    public static final int icon_data_select = 0x7f0200c2;
    public static final int icon_menu_01 = 0x7f0200c3;
    public static final int icon_menu_02 = 0x7f0200c4;
    public static final int icon_menu_03 = 0x7f0200c5;
    public static final int icon_menu_04 = 0x7f0200c6;
    public static final int icon_menu_05 = 0x7f0200c7;
    public static final int icon_menu_06 = 0x7f0200c8;
    public static final int icon_menu_07 = 0x7f0200c9;
    public static final int icon_mes_op = 0x7f0200ca;
    public static final int icon_messges = 0x7f0200cb;
    public static final int icon_num_op = 0x7f0200cc;
    public static final int icon_queding_focused = 0x7f0200cd;
    public static final int icon_queding_unfocused = 0x7f0200ce;
    public static final int icon_quxiao_focused = 0x7f0200cf;
    public static final int icon_quxiao_unfocused = 0x7f0200d0;
    public static final int icon_shanchu_focused = 0x7f0200d1;
    public static final int icon_shanchu_unfocused = 0x7f0200d2;
    public static final int icon_zan_op = 0x7f0200d3;
    public static final int img_default_avatar = 0x7f0200d4;
    public static final int indicator_arrow = 0x7f0200d5;
    public static final int indicator_bg_bottom = 0x7f0200d6;
    public static final int indicator_bg_top = 0x7f0200d7;
    public static final int input_field = 0x7f0200d8;
    public static final int item_stealth_del_btn = 0x7f0200da;
    public static final int k_dial_num_del = 0x7f0200db;
    public static final int k_dial_num_del_f = 0x7f0200dc;
    public static final int kc_dia_delete_btn_bg = 0x7f0200dd;
    public static final int lg4_03 = 0x7f0200de;
    public static final int location_call = 0x7f0200df;
    public static final int location_call_f = 0x7f0200e0;
    public static final int location_go = 0x7f0200e1;
    public static final int location_go_f = 0x7f0200e2;
    public static final int location_loc = 0x7f0200e3;
    public static final int location_loc_f = 0x7f0200e4;
    public static final int location_monitor = 0x7f0200e5;
    public static final int location_monitor_f = 0x7f0200e6;
    public static final int location_option = 0x7f0200e7;
    public static final int login2 = 0x7f0200e8;
    public static final int login3 = 0x7f0200e9;
    public static final int marker = 0x7f0200ea;
    public static final int marker_window_icon = 0x7f0200eb;
    public static final int menu_bg_01 = 0x7f0200ec;
    public static final int menu_bg_02 = 0x7f0200ed;
    public static final int menu_icon_01 = 0x7f0200ee;
    public static final int menu_icon_02 = 0x7f0200ef;
    public static final int menu_icon_03 = 0x7f0200f0;
    public static final int menu_icon_04 = 0x7f0200f1;
    public static final int menu_icon_05 = 0x7f0200f2;
    public static final int menu_img_default_avatar = 0x7f0200f3;
    public static final int menu_txt_bg = 0x7f0200f4;
    public static final int off_4_1 = 0x7f0200f5;
    public static final int on_4_1 = 0x7f0200f6;
    public static final int option_guide = 0x7f0200f7;
    public static final int option_guide_f = 0x7f0200f8;
    public static final int option_select = 0x7f0200f9;
    public static final int option_select_f = 0x7f0200fa;
    /**
     * per_def (0x19a) and per_down (0x19b) are adjacent by index even though they fall among the
     * 0x0f0 to 0x0fb entries by name.
     */
    public static final int per_def = 0x7f02019a;
    public static final int per_down = 0x7f02019b;
    /**
     * phone_call resumes the sequential run at 0x0fb, right after option_select_f at 0x0fa. The
     * two per_ entries above it do not take part in that count.
     */
    public static final int phone_call = 0x7f0200fb;
    public static final int popup_blue = 0x7f0200fc;
    public static final int popup_green = 0x7f0200fd;
    public static final int popup_red = 0x7f0200fe;
    public static final int popwindow_bg1 = 0x7f0200ff;
    public static final int ptr_rotate_arrow = 0x7f020100;
    public static final int qb_scan_btn_flash_disable = 0x7f020101;
    public static final int qb_scan_btn_flash_down = 0x7f020102;
    public static final int record_animate_01 = 0x7f020103;
    public static final int record_animate_03 = 0x7f020104;
    public static final int record_animate_05 = 0x7f020105;
    public static final int record_animate_07 = 0x7f020106;
    public static final int record_animate_09 = 0x7f020107;
    public static final int record_animate_11 = 0x7f020108;
    public static final int record_animate_12 = 0x7f020109;
    public static final int record_animate_14 = 0x7f02010a;
    public static final int recording_hint_bg = 0x7f02010b;
    public static final int recording_text_hint_bg = 0x7f02010c;
    public static final int room_01 = 0x7f02010d;
    public static final int room_02 = 0x7f02010e;
    public static final int search_bg = 0x7f02010f;
    public static final int search_input = 0x7f020110;
    public static final int select_search = 0x7f020111;
    public static final int set1 = 0x7f020112;
    public static final int set10 = 0x7f020113;
    public static final int set11 = 0x7f020114;
    public static final int set2 = 0x7f020115;
    public static final int set3 = 0x7f020116;
    public static final int set4 = 0x7f020117;
    public static final int set5 = 0x7f020118;
    public static final int set6 = 0x7f020119;
    public static final int set7 = 0x7f02011a;
    public static final int set8 = 0x7f02011b;
    public static final int set9 = 0x7f02011c;
    public static final int setting_header_bg = 0x7f02011d;
    public static final int setting_icon_01 = 0x7f02011e;
    public static final int setting_icon_03 = 0x7f02011f;
    public static final int setting_icon_alarm = 0x7f020120;
    public static final int setting_icon_find = 0x7f020121;
    public static final int setting_icon_mos = 0x7f020122;
    public static final int setting_icon_ter_info = 0x7f020123;
    public static final int shadow = 0x7f020124;
    public static final int shape_action_sheet_bg = 0x7f020125;
    public static final int shape_dialog = 0x7f020126;
    public static final int signin_fr_bg = 0x7f020127;
    public static final int signin_fr_chbox = 0x7f020128;
    public static final int singin_bg = 0x7f020129;
    public static final int singin_ed_bg = 0x7f02012a;
    public static final int singin_icon_top = 0x7f02012b;
    public static final int singin_login = 0x7f02012c;
    public static final int singin_login_def = 0x7f02012d;
    public static final int singin_login_f = 0x7f02012e;
    public static final int spinner = 0x7f02012f;
    public static final int spinner_outer = 0x7f020130;
    public static final int ssdk_auth_title_back = 0x7f020131;
    public static final int ssdk_back_arr = 0x7f020132;
    public static final int ssdk_logo = 0x7f020133;
    public static final int ssdk_oks_classic_alipay = 0x7f020134;
    public static final int ssdk_oks_classic_bluetooth = 0x7f020135;
    public static final int ssdk_oks_classic_check_checked = 0x7f020136;
    public static final int ssdk_oks_classic_check_default = 0x7f020137;
    public static final int ssdk_oks_classic_douban = 0x7f020138;
    public static final int ssdk_oks_classic_dropbox = 0x7f020139;
    public static final int ssdk_oks_classic_email = 0x7f02013a;
    public static final int ssdk_oks_classic_evernote = 0x7f02013b;
    public static final int ssdk_oks_classic_facebook = 0x7f02013c;
    public static final int ssdk_oks_classic_facebookmessenger = 0x7f02013d;
    public static final int ssdk_oks_classic_flickr = 0x7f02013e;
    public static final int ssdk_oks_classic_foursquare = 0x7f02013f;
    public static final int ssdk_oks_classic_googleplus = 0x7f020140;
    public static final int ssdk_oks_classic_instagram = 0x7f020141;
    public static final int ssdk_oks_classic_instapaper = 0x7f020142;
    public static final int ssdk_oks_classic_kaixin = 0x7f020143;
    public static final int ssdk_oks_classic_kakaostory = 0x7f020144;
    public static final int ssdk_oks_classic_kakaotalk = 0x7f020145;
    public static final int ssdk_oks_classic_laiwang = 0x7f020146;
    public static final int ssdk_oks_classic_laiwangmoments = 0x7f020147;
    public static final int ssdk_oks_classic_line = 0x7f020148;
    public static final int ssdk_oks_classic_linkedin = 0x7f020149;
    public static final int ssdk_oks_classic_mingdao = 0x7f02014a;
    public static final int ssdk_oks_classic_pinterest = 0x7f02014b;
    /**
     * The cell_back entry here uses "platform", while its _nor and _sel companions below use
     * "platfrom". They are separate names with separate IDs, and each must be referenced with the
     * spelling shown.
     */
    public static final int ssdk_oks_classic_platform_cell_back = 0x7f02014c;
    /**
     * The _nor and _sel variants hold the last two indices, 0x1a1 and 0x1a2, not indices next to
     * cell_back at 0x14c.
     */
    public static final int ssdk_oks_classic_platfrom_cell_back_nor = 0x7f0201a1;
    public static final int ssdk_oks_classic_platfrom_cell_back_sel = 0x7f0201a2;
    public static final int ssdk_oks_classic_pocket = 0x7f02014d;
    public static final int ssdk_oks_classic_progressbar = 0x7f02014e;
    public static final int ssdk_oks_classic_qq = 0x7f02014f;
    public static final int ssdk_oks_classic_qzone = 0x7f020150;
    public static final int ssdk_oks_classic_renren = 0x7f020151;
    public static final int ssdk_oks_classic_shortmessage = 0x7f020152;
    public static final int ssdk_oks_classic_sinaweibo = 0x7f020153;
    public static final int ssdk_oks_classic_tencentweibo = 0x7f020154;
    public static final int ssdk_oks_classic_tumblr = 0x7f020155;
    public static final int ssdk_oks_classic_twitter = 0x7f020156;
    public static final int ssdk_oks_classic_vkontakte = 0x7f020157;
    public static final int ssdk_oks_classic_wechat = 0x7f020158;
    public static final int ssdk_oks_classic_wechatfavorite = 0x7f020159;
    public static final int ssdk_oks_classic_wechatmoments = 0x7f02015a;
    public static final int ssdk_oks_classic_whatsapp = 0x7f02015b;
    public static final int ssdk_oks_classic_yixin = 0x7f02015c;
    public static final int ssdk_oks_classic_yixinmoments = 0x7f02015d;
    public static final int ssdk_oks_classic_youdao = 0x7f02015e;
    public static final int ssdk_oks_ptr_ptr = 0x7f02015f;
    public static final int ssdk_title_div = 0x7f020160;
    public static final int sym_keyboard_enter = 0x7f020161;
    public static final int sym_keyboard_num0_no_plus = 0x7f020162;
    public static final int sym_keyboard_num1 = 0x7f020163;
    public static final int sym_keyboard_num10 = 0x7f020164;
    public static final int sym_keyboard_num11 = 0x7f020165;
    public static final int sym_keyboard_num12 = 0x7f020166;
    public static final int sym_keyboard_num1_01 = 0x7f020167;
    public static final int sym_keyboard_num1_02 = 0x7f020168;
    public static final int sym_keyboard_num1_no_plus = 0x7f020169;
    public static final int sym_keyboard_num2 = 0x7f02016a;
    public static final int sym_keyboard_num2_01 = 0x7f02016b;
    public static final int sym_keyboard_num2_02 = 0x7f02016c;
    public static final int sym_keyboard_num3 = 0x7f02016d;
    public static final int sym_keyboard_num3_01 = 0x7f02016e;
    public static final int sym_keyboard_num3_02 = 0x7f02016f;
    public static final int sym_keyboard_num4 = 0x7f020170;
    public static final int sym_keyboard_num4_01 = 0x7f020171;
    public static final int sym_keyboard_num4_02 = 0x7f020172;
    public static final int sym_keyboard_num5 = 0x7f020173;
    public static final int sym_keyboard_num5_01 = 0x7f020174;
    public static final int sym_keyboard_num5_02 = 0x7f020175;
    public static final int sym_keyboard_num6 = 0x7f020176;
    public static final int sym_keyboard_num6_01 = 0x7f020177;
    public static final int sym_keyboard_num6_02 = 0x7f020178;
    public static final int sym_keyboard_num7 = 0x7f020179;
    public static final int sym_keyboard_num7_01 = 0x7f02017a;
    public static final int sym_keyboard_num7_02 = 0x7f02017b;
    public static final int sym_keyboard_num8 = 0x7f02017c;
    public static final int sym_keyboard_num8_01 = 0x7f02017d;
    public static final int sym_keyboard_num8_02 = 0x7f02017e;
    public static final int sym_keyboard_num9 = 0x7f02017f;
    public static final int sym_keyboard_num9_01 = 0x7f020180;
    public static final int sym_keyboard_num9_02 = 0x7f020181;
    public static final int sym_keyboard_num_01 = 0x7f020182;
    public static final int sym_keyboard_num_02 = 0x7f020183;
    public static final int sym_keyboard_num_03 = 0x7f020184;
    public static final int sym_keyboard_num_04 = 0x7f020185;
    /**
     * tab_item_color and the other entries that follow continue the sequential run up to 0x198
     * (wel_come). Indices above that are used only by the out-of-order fields elsewhere in this
     * class.
     */
    public static final int tab_item_color = 0x7f020186;
    public static final int temporary_icon_01 = 0x7f020187;
    public static final int temporary_icon_02 = 0x7f020188;
    public static final int thumb_bar = 0x7f020189;
    public static final int thumb_dn = 0x7f02018a;
    public static final int thumb_up = 0x7f02018b;
    public static final int top_bg = 0x7f02018c;
    public static final int tv_num_02 = 0x7f02018d;
    public static final int updata_header = 0x7f02018e;
    public static final int updata_header_f = 0x7f02018f;
    public static final int updata_txt = 0x7f020190;
    public static final int updata_txt_f = 0x7f020191;
    public static final int use_logo_text = 0x7f020192;
    public static final int video_ch = 0x7f020193;
    public static final int video_soud_01 = 0x7f020194;
    public static final int video_soud_02 = 0x7f020195;
    public static final int video_soud_al_01 = 0x7f020196;
    public static final int video_soud_al_02 = 0x7f020197;
    public static final int wel_come = 0x7f020198;
    /**
     * white_bg_color (0x19c) is numbered after white_border (0x199), the reverse of their line
     * order. Any table that maps these IDs to names must not be built from line position.
     */
    public static final int white_bg_color = 0x7f02019c;
    public static final int white_border = 0x7f020199;
}
