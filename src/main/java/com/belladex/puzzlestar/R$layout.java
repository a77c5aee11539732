package com.belladex.puzzlestar;

/**
 * Layout IDs carry type byte 0x03. Unlike the id class, these entries are contiguous and follow
 * name order: actionsheet is entry 0, activity_about entry 1, and so on up to week_pop__view_item
 * at 0x7a, which makes 123 layouts. Because javac inlines each value, any renumbering only reaches
 * classes that are recompiled against this one.
 */
public final class R$layout {
    public static final int actionsheet = 0x7f030000;
    public static final int activity_about = 0x7f030001;
    public static final int activity_add_terminal = 0x7f030002;
    public static final int activity_alarm_clock = 0x7f030003;
    public static final int activity_alarm_clock_item = 0x7f030004;
    public static final int activity_alarm_handle = 0x7f030005;
    public static final int activity_call = 0x7f030006;
    public static final int activity_capture = 0x7f030007;
    public static final int activity_choice_school = 0x7f030008;
    public static final int activity_dormancy = 0x7f030009;
    public static final int activity_dormancy_handle = 0x7f03000a;
    public static final int activity_dormancy_item = 0x7f03000b;
    public static final int activity_enclosure = 0x7f03000c;
    public static final int activity_enclosure_handle = 0x7f03000d;
    public static final int activity_enclosure_item = 0x7f03000e;
    public static final int activity_family_number = 0x7f03000f;
    public static final int activity_family_number_item = 0x7f030010;
    public static final int activity_forget = 0x7f030011;
    public static final int activity_friends = 0x7f030012;
    public static final int activity_guide_page = 0x7f030013;
    public static final int activity_guide_page_item = 0x7f030014;
    public static final int activity_historical_track = 0x7f030015;
    public static final int activity_homenews = 0x7f030016;
    public static final int activity_image_grid = 0x7f030017;
    public static final int activity_image_list = 0x7f030018;
    public static final int activity_image_page_viewer = 0x7f030019;
    /**
     * activity_ki_do_dormancy_handle (0x1a) and activity_kido_dormancy (0x1b) are different names
     * and separate layouts. Name order puts '_' before 'd', which is why the underscored one comes
     * first.
     */
    public static final int activity_ki_do_dormancy_handle = 0x7f03001a;
    public static final int activity_kido_dormancy = 0x7f03001b;
    public static final int activity_kido_dormancy_item = 0x7f03001c;
    public static final int activity_main = 0x7f03001d;
    public static final int activity_menu_quick_add = 0x7f03001e;
    public static final int activity_messges = 0x7f03001f;
    public static final int activity_messges_item = 0x7f030020;
    public static final int activity_my_web = 0x7f030021;
    public static final int activity_personal = 0x7f030022;
    public static final int activity_photo = 0x7f030023;
    public static final int activity_positioning = 0x7f030024;
    public static final int activity_positioning_handle = 0x7f030025;
    public static final int activity_positioning_item = 0x7f030026;
    public static final int activity_quasi = 0x7f030027;
    public static final int activity_quasi_item = 0x7f030028;
    public static final int activity_register = 0x7f030029;
    public static final int activity_sick_home = 0x7f03002a;
    public static final int activity_sick_login = 0x7f03002b;
    public static final int activity_sick_reg = 0x7f03002c;
    public static final int activity_signin = 0x7f03002d;
    public static final int activity_terminal = 0x7f03002e;
    public static final int activity_updata_password = 0x7f03002f;
    public static final int activity_welcome = 0x7f030030;
    public static final int advert_dialog_fragment = 0x7f030031;
    public static final int chat_fragment_item = 0x7f030032;
    public static final int chat_fragment_item_get = 0x7f030033;
    public static final int chat_fragment_item_send = 0x7f030034;
    /**
     * The double underscore is part of the name. comm_pop__view (0x35) and week_pop__view (0x79)
     * must be referenced exactly as spelled.
     */
    public static final int comm_pop__view = 0x7f030035;
    public static final int comm_pop__view_item = 0x7f030036;
    public static final int common_datetime = 0x7f030037;
    public static final int cube_material_dialog = 0x7f030038;
    public static final int cube_mints_base_block_menu_item = 0x7f030039;
    public static final int cube_mints_base_content_frame_with_title_header = 0x7f03003a;
    public static final int cube_mints_base_fragment_block_menu = 0x7f03003b;
    public static final int cube_mints_base_header_bar_title = 0x7f03003c;
    public static final int cube_mints_base_list_menu_item = 0x7f03003d;
    public static final int cube_mints_update_notify = 0x7f03003e;
    public static final int cube_views_load_more_default_footer = 0x7f03003f;
    public static final int custom_info_window = 0x7f030040;
    public static final int demo_healthy = 0x7f030041;
    public static final int dialog_layout = 0x7f030042;
    public static final int equipment_item = 0x7f030043;
    public static final int equipment_item_add = 0x7f030044;
    public static final int family_dialog_fragment = 0x7f030045;
    public static final int fragment_contacts = 0x7f030046;
    public static final int fragment_contacts_item = 0x7f030047;
    public static final int fragment_cottage = 0x7f030048;
    public static final int fragment_cottage_item = 0x7f030049;
    public static final int fragment_cottage_item_footer = 0x7f03004a;
    public static final int fragment_cottage_item_footer_s = 0x7f03004b;
    public static final int fragment_cottage_sick_item = 0x7f03004c;
    public static final int fragment_custody = 0x7f03004d;
    public static final int fragment_custody_item = 0x7f03004e;
    public static final int fragment_dial = 0x7f03004f;
    public static final int fragment_family = 0x7f030050;
    public static final int fragment_healthy = 0x7f030051;
    public static final int fragment_home = 0x7f030052;
    public static final int fragment_integral = 0x7f030053;
    public static final int fragment_school = 0x7f030054;
    public static final int fragment_terminal_chat = 0x7f030055;
    public static final int fragment_terminal_location = 0x7f030056;
    public static final int fragment_terminal_setting = 0x7f030057;
    public static final int fragment_terminal_setting_item = 0x7f030058;
    public static final int gray_line = 0x7f030059;
    public static final int home_buttom_item = 0x7f03005a;
    public static final int home_menu = 0x7f03005b;
    public static final int image_detail_fragment = 0x7f03005c;
    public static final int item_call_log = 0x7f03005d;
    public static final int item_home_quick_menu = 0x7f03005e;
    public static final int item_image_bucket = 0x7f03005f;
    public static final int item_image_grid = 0x7f030060;
    public static final int item_menu = 0x7f030061;
    public static final int item_property_menu = 0x7f030062;
    public static final int item_school = 0x7f030063;
    /**
     * ki_do_datetime (0x64) is a separate layout from common_datetime (0x37).
     */
    public static final int ki_do_datetime = 0x7f030064;
    public static final int listfooter_more = 0x7f030065;
    public static final int listheader = 0x7f030066;
    public static final int menu_comm_header = 0x7f030067;
    public static final int menu_mian_buttom = 0x7f030068;
    public static final int menu_mian_header = 0x7f030069;
    public static final int menu_terminal_header = 0x7f03006a;
    public static final int mosquito_dialog_fragment = 0x7f03006b;
    public static final int name_dialog_fragment = 0x7f03006c;
    public static final int ptr_classic_default_header = 0x7f03006d;
    public static final int ptr_simple_loading = 0x7f03006e;
    public static final int pull_to_refresh_header_horizontal = 0x7f03006f;
    public static final int pull_to_refresh_header_vertical = 0x7f030070;
    public static final int quasi_dialog_fragment = 0x7f030071;
    public static final int signin_dialog_fragment = 0x7f030072;
    public static final int silent_dialog_fragment = 0x7f030073;
    public static final int sos_dialog_fragment = 0x7f030074;
    public static final int sos_dialog_fragment_item = 0x7f030075;
    public static final int ui_dial = 0x7f030076;
    public static final int warning_dialog_fragment = 0x7f030077;
    public static final int warning_dialog_fragment_item = 0x7f030078;
    public static final int week_pop__view = 0x7f030079;
    public static final int week_pop__view_item = 0x7f03007a;
}
