package com.belladex.puzzlestar;

/**
 * Each constant is a packed 32-bit Android resource ID. The top byte 0x7f is the application
 * package, the next byte 0x07 is the type shared by every field in this class, and the low 16 bits
 * are the entry index. For example, about_version_code = 0x7f07000f splits into package 0x7f, type
 * 0x07 and entry 0x000f = 15. The values must match the resource table packaged with the app, or
 * lookups resolve to the wrong entry or fail.
 */
public final class R$id {
    /**
     * These are compile-time constants, so javac copies each value into every class that reads it.
     * A changed value only takes effect in classes that are recompiled against this one.
     */
    public static final int about_version_code = 0x7f07000f;
    public static final int adress_layout = 0x7f0700af;
    public static final int adress_text = 0x7f0700b0;
    /**
     * Indices here do not follow name order: auto_focus is entry 3 while about_version_code is
     * entry 15. An ID cannot be worked out from its name, so always go through the field.
     */
    public static final int auto_focus = 0x7f070003;
    public static final int bar = 0x7f0700de;
    public static final int bohaopan = 0x7f070148;
    public static final int both = 0x7f070011;
    public static final int bottom = 0x7f07001a;
    public static final int bt = 0x7f070066;
    /**
     * bt_signin (0x146) and btn_sigin (0xad) are separate entries. Each must be referenced exactly
     * as spelled.
     */
    public static final int bt_signin = 0x7f070146;
    public static final int btn_back = 0x7f070134;
    public static final int btn_call = 0x7f0700eb;
    public static final int btn_call_ok = 0x7f070042;
    public static final int btn_call_over = 0x7f070041;
    public static final int btn_camera = 0x7f07003d;
    /**
     * btn_cancel (0x67) and btn_cancle (0xe3) are separate entries. Looking up a view with one
     * does not find the view declared with the other.
     */
    public static final int btn_cancel = 0x7f070067;
    public static final int btn_cancle = 0x7f0700e3;
    public static final int btn_code = 0x7f070059;
    public static final int btn_end = 0x7f070045;
    public static final int btn_family = 0x7f070114;
    public static final int btn_historical_track = 0x7f070116;
    public static final int btn_img_header = 0x7f07011b;
    public static final int btn_location_ac = 0x7f07010e;
    public static final int btn_location_call = 0x7f07010c;
    public static final int btn_location_loc = 0x7f07010f;
    public static final int btn_location_monitor = 0x7f07010d;
    public static final int btn_login = 0x7f0700a9;
    public static final int btn_login_out = 0x7f07011e;
    public static final int btn_mute = 0x7f070044;
    public static final int btn_ok = 0x7f0700e4;
    public static final int btn_open = 0x7f0700ac;
    public static final int btn_phone_call = 0x7f0700a2;
    public static final int btn_play = 0x7f070062;
    public static final int btn_quasi = 0x7f070115;
    public static final int btn_register = 0x7f07005c;
    public static final int btn_save = 0x7f070031;
    public static final int btn_scan = 0x7f07004c;
    public static final int btn_select = 0x7f070064;
    public static final int btn_sick = 0x7f0700ed;
    public static final int btn_sigin = 0x7f0700ad;
    public static final int btn_speaker = 0x7f070046;
    public static final int btn_subitm = 0x7f07010b;
    public static final int btn_switch = 0x7f070107;
    public static final int btn_top_search = 0x7f07004d;
    public static final int btn_voie = 0x7f070108;
    public static final int btn_welcome = 0x7f07005f;
    public static final int call_contact_info_talking_video = 0x7f07003a;
    public static final int call_layout = 0x7f07009f;
    public static final int call_text = 0x7f0700a0;
    public static final int call_video_frame = 0x7f07003e;
    public static final int ch_afternoon = 0x7f07006f;
    public static final int ch_agree = 0x7f07009d;
    public static final int ch_ar = 0x7f070144;
    public static final int ch_box_week = 0x7f07015a;
    public static final int ch_morning = 0x7f07006a;
    public static final int ch_night = 0x7f070074;
    public static final int ch_on_of = 0x7f070080;
    public static final int ch_op = 0x7f070159;
    public static final int ch_right = 0x7f07011a;
    public static final int ch_tre = 0x7f0700ab;
    public static final int chart = 0x7f070101;
    public static final int chat_layout = 0x7f0700b1;
    public static final int chat_text = 0x7f0700b2;
    public static final int choice = 0x7f07001f;
    public static final int content = 0x7f070083;
    public static final int count = 0x7f07012a;
    public static final int cube_dialog_bottom = 0x7f0700cd;
    public static final int cube_dialog_content_container = 0x7f0700c9;
    public static final int cube_dialog_message = 0x7f0700cc;
    public static final int cube_dialog_title = 0x7f0700ca;
    public static final int cube_mints_base_block_menu_item_title = 0x7f0700ce;
    public static final int cube_mints_base_list_menu_item_title = 0x7f0700d7;
    public static final int cube_mints_content_frame_content = 0x7f0700d0;
    public static final int cube_mints_content_frame_title_header = 0x7f0700cf;
    public static final int cube_views_load_more_default_footer_text_view = 0x7f0700dc;
    public static final int custody_layout = 0x7f070086;
    public static final int custody_text = 0x7f070087;
    public static final int datepicker = 0x7f0700c6;
    /**
     * decode through encode_succeeded take the consecutive entries 4 to 8. Like every field here
     * they are constant ints, so they can serve as case labels in one switch with other IDs from
     * this class.
     */
    public static final int decode = 0x7f070004;
    public static final int decode_failed = 0x7f070005;
    public static final int decode_succeeded = 0x7f070006;
    public static final int delete = 0x7f07014c;
    public static final int delete_img_layout = 0x7f07014b;
    public static final int dept_tv = 0x7f070124;
    /**
     * dialNum1 to dialNum9 take consecutive entries 0x14d to 0x155, so dialNum5 - dialNum1 = 0x151
     * - 0x14d = 4. dialNum0 breaks that run: it sits at 0x157, after dialx at 0x156. Arithmetic
     * from dialNum1 only holds for digits 1 to 9, and 0 has to be mapped on its own.
     */
    public static final int dialNum0 = 0x7f070157;
    public static final int dialNum1 = 0x7f07014d;
    public static final int dialNum2 = 0x7f07014e;
    public static final int dialNum3 = 0x7f07014f;
    public static final int dialNum4 = 0x7f070150;
    public static final int dialNum5 = 0x7f070151;
    public static final int dialNum6 = 0x7f070152;
    public static final int dialNum7 = 0x7f070153;
    public static final int dialNum8 = 0x7f070154;
    public static final int dialNum9 = 0x7f070155;
    public static final int dialj = 0x7f070158;
    public static final int dialx = 0x7f070156;
    public static final int disabled = 0x7f070012;
    public static final int dismiss = 0x7f070020;
    public static final int ed_adress = 0x7f070096;
    public static final int ed_baby_phone = 0x7f070029;
    public static final int ed_code = 0x7f070058;
    public static final int ed_dkey = 0x7f070030;
    public static final int ed_ec_name = 0x7f070054;
    public static final int ed_email = 0x7f070095;
    public static final int ed_equipment_number = 0x7f07002f;
    public static final int ed_name = 0x7f070056;
    public static final int ed_new_01 = 0x7f0700b5;
    public static final int ed_new_02 = 0x7f0700b6;
    public static final int ed_phone = 0x7f070057;
    public static final int ed_pwd = 0x7f0700a7;
    public static final int ed_pwd_01 = 0x7f07005a;
    public static final int ed_pwd_02 = 0x7f07005b;
    public static final int ed_serial_number = 0x7f07002d;
    public static final int ed_text = 0x7f07010a;
    public static final int ed_time = 0x7f07009b;
    public static final int ed_user = 0x7f0700a6;
    public static final int edit_dia_img_layout = 0x7f070149;
    public static final int edt_input = 0x7f0700e2;
    public static final int edt_name = 0x7f070137;
    public static final int edt_phone = 0x7f070141;
    public static final int edt_time = 0x7f070136;
    public static final int encode_failed = 0x7f070007;
    public static final int encode_succeeded = 0x7f070008;
    public static final int f_list_view = 0x7f0700f3;
    public static final int fl_inner = 0x7f07013d;
    public static final int fl_layout = 0x7f070125;
    public static final int flip = 0x7f070018;
    public static final int fra_scan = 0x7f07004b;
    public static final int fragment_block_menu_block_list = 0x7f0700d1;
    /**
     * grid_view (0x8e) and gridview (0x00) are distinct entries, as are scroll_view/scrollview and
     * web_view/webview. A view declared under one name is not found by the other.
     */
    public static final int grid_view = 0x7f07008e;
    /**
     * gridview, webview and scrollview hold the three lowest entries, 0 to 2.
     */
    public static final int gridview = 0x7f070000;
    public static final int head_arrowImageView = 0x7f070130;
    public static final int head_contentLayout = 0x7f07012f;
    public static final int head_lastUpdatedTextView = 0x7f070133;
    public static final int head_progressBar = 0x7f070131;
    public static final int head_tipsTextView = 0x7f070132;
    public static final int healthy_layout = 0x7f07008a;
    public static final int healthy_text = 0x7f07008b;
    public static final int home_layout = 0x7f070084;
    public static final int home_text = 0x7f070085;
    public static final int id_set_img = 0x7f070117;
    public static final int id_set_title = 0x7f070118;
    public static final int image = 0x7f07011f;
    public static final int img_add = 0x7f0700fa;
    public static final int img_add_f = 0x7f0700f5;
    public static final int img_add_s = 0x7f0700f4;
    public static final int img_at = 0x7f070142;
    public static final int img_call = 0x7f0700f9;
    public static final int img_delete = 0x7f0700e1;
    public static final int img_guide = 0x7f070060;
    public static final int img_header = 0x7f0700e0;
    public static final int img_header_get = 0x7f0700c0;
    public static final int img_header_send = 0x7f0700be;
    public static final int img_logo = 0x7f0700f6;
    public static final int img_menu = 0x7f070126;
    public static final int img_play_get = 0x7f0700c1;
    public static final int img_play_send = 0x7f0700bd;
    public static final int img_poions = 0x7f0700b8;
    public static final int img_right = 0x7f070119;
    public static final int img_update_header = 0x7f070110;
    public static final int img_update_name = 0x7f070113;
    public static final int img_user_pic = 0x7f07011c;
    public static final int img_viewpager = 0x7f0700fb;
    public static final int include1 = 0x7f070049;
    public static final int indicator = 0x7f070069;
    public static final int integral_layout = 0x7f07008c;
    public static final int integral_text = 0x7f07008d;
    public static final int isselected = 0x7f070128;
    public static final int item_image_grid_text = 0x7f07012b;
    public static final int item_popupwindows_Photo = 0x7f070026;
    public static final int item_popupwindows_camera = 0x7f070025;
    public static final int item_popupwindows_cancel = 0x7f070027;
    public static final int iv_selected = 0x7f070127;
    public static final int iv_title_bar_left = 0x7f0700d3;
    public static final int launch_product_query = 0x7f070009;
    public static final int lay_down = 0x7f070022;
    public static final int left = 0x7f07001b;
    public static final int lin_afternoon = 0x7f07007a;
    public static final int lin_afternoon_end = 0x7f070072;
    public static final int lin_afternoon_statrt = 0x7f070070;
    public static final int lin_brand = 0x7f07002e;
    public static final int lin_call_in = 0x7f070040;
    public static final int lin_call_out = 0x7f070043;
    public static final int lin_data = 0x7f070053;
    public static final int lin_data_number = 0x7f070055;
    public static final int lin_family = 0x7f0700f0;
    public static final int lin_get = 0x7f0700bf;
    public static final int lin_go_infor = 0x7f0700e8;
    public static final int lin_group = 0x7f07005e;
    public static final int lin_img_group = 0x7f0700fc;
    public static final int lin_login_view = 0x7f0700a5;
    public static final int lin_menu_group = 0x7f070103;
    public static final int lin_morning_end = 0x7f07006d;
    public static final int lin_morning_statrt = 0x7f07006b;
    public static final int lin_night = 0x7f07007d;
    public static final int lin_night_end = 0x7f070077;
    public static final int lin_night_statrt = 0x7f070075;
    public static final int lin_phone_call = 0x7f0700a1;
    public static final int lin_school = 0x7f0700ee;
    public static final int lin_send = 0x7f0700b9;
    public static final int lin_send_vo = 0x7f0700bb;
    public static final int lin_serial_number = 0x7f07002c;
    public static final int lin_set = 0x7f070147;
    public static final int lin_ter = 0x7f0700fd;
    public static final int lin_txt = 0x7f070109;
    public static final int lin_viceo_view = 0x7f0700c3;
    public static final int lin_week = 0x7f070039;
    public static final int list_view = 0x7f070032;
    public static final int ll_bottom = 0x7f07003f;
    public static final int load_more = 0x7f07012e;
    public static final int loading = 0x7f070120;
    public static final int love_cottage_layout = 0x7f070088;
    public static final int love_cottage_txt = 0x7f070089;
    public static final int ly_title_bar_center = 0x7f0700d4;
    public static final int ly_title_bar_left = 0x7f0700d2;
    public static final int ly_title_bar_right = 0x7f0700d6;
    public static final int manualOnly = 0x7f070013;
    public static final int map = 0x7f070051;
    public static final int material_background = 0x7f0700c8;
    public static final int menu_viewpager = 0x7f070102;
    public static final int message_content_view = 0x7f0700cb;
    public static final int mic_image = 0x7f070105;
    public static final int my_progress = 0x7f070100;
    public static final int name = 0x7f070129;
    public static final int name_tv = 0x7f070121;
    public static final int none = 0x7f07001e;
    public static final int pager = 0x7f070068;
    public static final int pb_layout = 0x7f0700a3;
    public static final int pb_text = 0x7f0700a4;
    public static final int phone_tv = 0x7f070123;
    public static final int phone_view = 0x7f07014a;
    public static final int photo_bt_del = 0x7f070099;
    public static final int photo_bt_enter = 0x7f07009a;
    public static final int photo_bt_exit = 0x7f070098;
    public static final int photo_relativeLayout = 0x7f070097;
    public static final int preview_view = 0x7f070047;
    public static final int ptr_classic_header_rotate_view = 0x7f07013b;
    public static final int ptr_classic_header_rotate_view_header_last_update = 0x7f07013a;
    public static final int ptr_classic_header_rotate_view_header_text = 0x7f070138;
    public static final int ptr_classic_header_rotate_view_header_title = 0x7f070139;
    public static final int ptr_classic_header_rotate_view_progressbar = 0x7f07013c;
    public static final int pullDownFromTop = 0x7f070014;
    public static final int pullFromEnd = 0x7f070015;
    public static final int pullFromStart = 0x7f070016;
    public static final int pullUpFromBottom = 0x7f070017;
    public static final int pull_out = 0x7f070023;
    public static final int pull_to_refresh_image = 0x7f07013e;
    public static final int pull_to_refresh_progress = 0x7f07012d;
    public static final int pull_to_refresh_sub_text = 0x7f070140;
    public static final int pull_to_refresh_text = 0x7f07013f;
    public static final int quit = 0x7f07000a;
    public static final int rad_man = 0x7f070093;
    public static final int rad_sx = 0x7f070092;
    public static final int rad_woman = 0x7f070094;
    public static final int recording_container = 0x7f070104;
    public static final int recording_hint = 0x7f070106;
    public static final int restart_preview = 0x7f07000b;
    public static final int return_scan_result = 0x7f07000c;
    public static final int reveal = 0x7f070021;
    public static final int right = 0x7f07001c;
    public static final int root_view = 0x7f070082;
    public static final int rotate = 0x7f070019;
    public static final int s_list_view = 0x7f0700f2;
    public static final int scroll_view = 0x7f0700ec;
    public static final int scrollview = 0x7f070002;
    public static final int search_book_contents_failed = 0x7f07000d;
    public static final int search_book_contents_succeeded = 0x7f07000e;
    public static final int search_et = 0x7f07004e;
    public static final int seekbar = 0x7f070052;
    public static final int setting_layout = 0x7f0700b3;
    public static final int setting_text = 0x7f0700b4;
    public static final int sidrbar = 0x7f0700e5;
    public static final int sort_key = 0x7f0700e7;
    public static final int sort_key_layout = 0x7f0700e6;
    public static final int split = 0x7f070010;
    public static final int swipe = 0x7f070033;
    public static final int temp_line = 0x7f0700c4;
    public static final int time_end_picker = 0x7f070050;
    public static final int time_picker = 0x7f070038;
    public static final int time_start_picker = 0x7f07004f;
    public static final int time_tv = 0x7f070122;
    public static final int timepicker = 0x7f0700c7;
    public static final int title = 0x7f070024;
    public static final int title_info = 0x7f070135;
    public static final int top = 0x7f07001d;
    public static final int tvLoad = 0x7f0700df;
    public static final int tv_code = 0x7f070143;
    public static final int tv_desc = 0x7f0700aa;
    public static final int tv_node = 0x7f0700c5;
    public static final int tv_num = 0x7f0700ea;
    public static final int tv_school_name = 0x7f07012c;
    public static final int tv_title = 0x7f0700e9;
    public static final int tv_title_bar_title = 0x7f0700d5;
    public static final int tv_xieyi = 0x7f070145;
    public static final int txt_afternoon = 0x7f07007b;
    public static final int txt_afternoon_end = 0x7f070073;
    public static final int txt_afternoon_statrt = 0x7f070071;
    public static final int txt_agreement = 0x7f07009e;
    public static final int txt_brand = 0x7f07002b;
    public static final int txt_colse = 0x7f0700b7;
    public static final int txt_content = 0x7f07008f;
    public static final int txt_data = 0x7f0700dd;
    public static final int txt_data_send = 0x7f0700ba;
    public static final int txt_delete = 0x7f070035;
    public static final int txt_edit = 0x7f070034;
    public static final int txt_end_time = 0x7f070063;
    public static final int txt_family = 0x7f0700f1;
    public static final int txt_forget = 0x7f0700a8;
    public static final int txt_img_c = 0x7f0700ff;
    public static final int txt_length = 0x7f0700bc;
    public static final int txt_length_get = 0x7f0700c2;
    public static final int txt_loading = 0x7f07003c;
    public static final int txt_morning = 0x7f070079;
    public static final int txt_morning_end = 0x7f07006e;
    public static final int txt_morning_statrt = 0x7f07006c;
    public static final int txt_name = 0x7f07003b;
    public static final int txt_night = 0x7f07007e;
    public static final int txt_night_end = 0x7f070078;
    public static final int txt_night_statrt = 0x7f070076;
    public static final int txt_number = 0x7f0700f8;
    public static final int txt_phone = 0x7f07009c;
    public static final int txt_register = 0x7f0700ae;
    public static final int txt_school = 0x7f0700ef;
    public static final int txt_start_time = 0x7f070061;
    public static final int txt_ter_name = 0x7f070112;
    public static final int txt_ter_pic = 0x7f070111;
    public static final int txt_time = 0x7f070036;
    public static final int txt_title = 0x7f0700f7;
    public static final int txt_type = 0x7f07002a;
    public static final int txt_user = 0x7f0700fe;
    public static final int txt_user_acc = 0x7f07011d;
    public static final int txt_user_name = 0x7f070091;
    public static final int txt_version = 0x7f070028;
    public static final int txt_week = 0x7f070037;
    public static final int txt_work = 0x7f07004a;
    public static final int update_notification_icon = 0x7f0700d9;
    public static final int update_notification_layout = 0x7f0700d8;
    public static final int update_notification_progress = 0x7f0700db;
    public static final int update_notification_text = 0x7f0700da;
    public static final int view_afternoon = 0x7f07007c;
    public static final int view_line = 0x7f070081;
    public static final int view_night = 0x7f07007f;
    public static final int viewfinder_view = 0x7f070048;
    public static final int viewpager = 0x7f07005d;
    public static final int web_view = 0x7f070090;
    public static final int webview = 0x7f070001;
    public static final int webview_homeNews = 0x7f070065;
}
