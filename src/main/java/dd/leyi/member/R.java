package dd.leyi.member;

public final class R {
	public static final class anim {
		public static final int actionsheet_dialog_in = 0x7f040000;
		public static final int actionsheet_dialog_out = 0x7f040001;
		public static final int anim_popup = 0x7f040002;
		public static final int anim_popup_in = 0x7f040003;
		public static final int anim_popup_out = 0x7f040004;
		public static final int anim_popupwindow_in = 0x7f040005;
		public static final int anim_popupwindow_out = 0x7f040006;
		public static final int btn_click_alpha_anim = 0x7f040007;
		public static final int btn_click_scale_anim = 0x7f040008;
		public static final int left_translate_anim = 0x7f040009;
		public static final int null_translate_anim = 0x7f04000a;
		public static final int right_translate_anim = 0x7f04000b;
		public static final int shake_umeng_socialize_cycle_5 = 0x7f04000c;
		public static final int shake_umeng_socialize_dlg_alpha = 0x7f04000d;
		public static final int shake_umeng_socialize_dlg_scale = 0x7f04000e;
		public static final int shake_umeng_socialize_edit_anim = 0x7f04000f;
		public static final int shake_umeng_socialize_imageview_rotate = 0x7f040010;
		public static final int shake_umeng_socialize_scrshot_dlg = 0x7f040011;
		public static final int umeng_fb_slide_in_from_left = 0x7f040012;
		public static final int umeng_fb_slide_in_from_right = 0x7f040013;
		public static final int umeng_fb_slide_out_from_left = 0x7f040014;
		public static final int umeng_fb_slide_out_from_right = 0x7f040015;
		public static final int umeng_socialize_fade_in = 0x7f040016;
		public static final int umeng_socialize_fade_out = 0x7f040017;
		public static final int umeng_socialize_shareboard_animation_in = 0x7f040018;
		public static final int umeng_socialize_shareboard_animation_out = 0x7f040019;
		public static final int umeng_socialize_slide_in_from_bottom = 0x7f04001a;
		public static final int umeng_socialize_slide_out_from_bottom = 0x7f04001b;
		public static final int update_loading_progressbar_anim = 0x7f04001c;
	}
	public static final class array {
		public static final int my_get_file_type = 0x7f0b0001;
		public static final int my_send_file_type = 0x7f0b0000;
	}
	public static final class attr {
		public static final int dashed_press_color = 0x7f010003;
		
		public static final int dashed = 0x7f010001;
		
		public static final int dashed_unpress_color = 0x7f010002;
		
		public static final int dashed_width = 0x7f010004;
		public static final int dashed_height = 0x7f010005;
		public static final int dashed_gap = 0x7f010006;
		public static final int press_color = 0x7f010007;
		public static final int unpress_color = 0x7f010008;
		public static final int press_res = 0x7f010009;
		public static final int unpress_res = 0x7f01000a;
		public static final int src_press = 0x7f01000b;
		public static final int square = 0x7f01000d;
		public static final int src_unpress = 0x7f01000c;
		public static final int txt_press_color = 0x7f01000e;
		public static final int radius = 0x7f010000;
		public static final int txt_unpress_color = 0x7f01000f;
		public static final int titleColor = 0x7f010010;
		public static final int toolbarTheme = 0x7f010011;
		public static final int toolbarPopupTheme = 0x7f010012;
		public static final int shadowDrawable = 0x7f010013;
		public static final int shadowVisible = 0x7f010014;
		public static final int menuDrawerStyle = 0x7f010015;
		public static final int mdContentBackground = 0x7f010016;
		public static final int mdMenuBackground = 0x7f010017;
		public static final int mdMenuSize = 0x7f010018;
		public static final int mdActiveIndicator = 0x7f010019;
		public static final int mdDropShadowEnabled = 0x7f01001a;
		public static final int mdDropShadowSize = 0x7f01001b;
		public static final int mdDropShadowColor = 0x7f01001c;
		public static final int mdDropShadow = 0x7f01001d;
		public static final int mdTouchBezelSize = 0x7f01001e;
		public static final int mdAllowIndicatorAnimation = 0x7f01001f;
		public static final int mdMaxAnimationDuration = 0x7f010020;
		public static final int mdSlideDrawable = 0x7f010021;
		public static final int mdDrawerOpenUpContentDescription = 0x7f010022;
		public static final int mdDrawerClosedUpContentDescription = 0x7f010023;
		public static final int mdDrawOverlay = 0x7f010024;
		public static final int mdPosition = 0x7f010025;

		public static final int civ_border_color = 0x7f010027;

		public static final int civ_border_overlay = 0x7f010028;

		public static final int civ_border_width = 0x7f010026;

		public static final int civ_fill_color = 0x7f010029;
	}
	public static final class color {
		public static final int theme_red=0x7f060016;
		public static final int abc_ab_stacked_transparent_dark_holo = 0x7f060053;
		
		public static final int black_666666 = 0x7f060018;
		
		public static final int black_515151 = 0x7f060019;
		
		public static final int black_333333 = 0x7f06001a;
		
		public static final int bule_8f8f8f = 0x7f060025;
		
		public static final int root_color = 0x7f060010;
		
		public static final int tab_press_selecor = 0x7f060017;
		
		public static final int transparent = 0x7f060015;

		public static final int color_31a43b = 0x7f060043;//绿色字
		
		public static final int main_color = 0x7f06000f;
		
		public static final int md__defaultBackground = 0x7f060011;
		
		public static final int money_shouzhi_tv_color = 0x7f06005a;
		
		public static final int black = 0x7f060013;
		
		public static final int white = 0x7f060012;
		
		public static final int color_e2f4ff = 0x7f06001c;
		
		public static final int gray_b3b3b3 = 0x7f060014;
		
		public static final int gray_878787 = 0x7f06001f;//灰色字
		
		public static final int orange_ff5000 = 0x7f060021;
		
		public static final int color_f0f0f0 = 0x7f060045;
		
		public static final int color_999999 = 0x7f060051;
		
		public static final int color_dedede = 0x7f06003c;

		public static final int color_54594e = 0x7f06004b;
		
		public static final int color_434343 = 0x7f06003e;
		
		public static final int color_e9e9e9 = 0x7f06003f;
		
		public static final int color_e8e7e8 = 0x7f060046;
		
		public static final int color_c8c7cc = 0x7f06004c;
		
		public static final int color_1d1d1d = 0x7f060039;
		public static final int color_ebebeb = 0x7f060047;
		public static final int color_aaaaaa = 0x7f060048;
		
		public static final int color_262626 = 0x7f060035;
		
		public static final int color_4ca00e = 0x7f060049;
		
		public static final int green_97ce01 = 0x7f060023;
		
		public static final int green_00cc99 = 0x7f060052;
		
		public static final int color_76cb12 = 0x7f060041;
		public static final int actionbar_bg = 0x7f06002c;
		public static final int actionsheet_blue = 0x7f060029;
		public static final int actionsheet_gray = 0x7f06002b;
		public static final int actionsheet_red = 0x7f06002a;
		public static final int alertdialog_line = 0x7f060028;
		public static final int bg_root = 0x7f06002d;
		public static final int black_444444 = 0x7f06001b;
		public static final int bule_01b8ec = 0x7f060024;
		public static final int car_name_color_selector = 0x7f060059;
		public static final int color_000000 = 0x7f060030;
		public static final int color_1b1b1b = 0x7f060050;
		public static final int color_252525 = 0x7f060031;
		public static final int color_313131 = 0x7f060036;
		public static final int color_32a43b = 0x7f06003d;
		public static final int color_333333 = 0x7f06002f;
		public static final int color_626262 = 0x7f060034;
		public static final int color_666666 = 0x7f06003b;
		public static final int color_777777 = 0x7f060032;
		public static final int color_8c8c8c = 0x7f06004f;
		public static final int color_959595 = 0x7f060040;
		public static final int color_a0a0a0 = 0x7f060044;
		public static final int color_cbcbcb = 0x7f060042;
		public static final int color_ccc000 = 0x7f060057;
		public static final int color_cccccc = 0x7f060033;
		public static final int color_d3d3d3 = 0x7f060038;
		public static final int color_d5f2b4 = 0x7f06004a;
		public static final int color_dadada = 0x7f060037;
		public static final int color_f1f2f3 = 0x7f06004d;
		public static final int color_f26c00 = 0x7f06003a;
		public static final int color_f5f5f5 = 0x7f060026;
		public static final int color_ffa000 = 0x7f06004e;
		public static final int dialog_bule = 0x7f060056;
		public static final int gray_999999 = 0x7f060020;
		public static final int gray_f2f2f0 = 0x7f06001e;
		public static final int gray_line = 0x7f06001d;
		public static final int navpage = 0x7f060058;
		public static final int orange_fa9233 = 0x7f060022;
		public static final int software_textColor_selected = 0x7f060054;
		public static final int software_textColor_unselected = 0x7f060055;
		public static final int trans = 0x7f060027;
		public static final int umeng_fb_color_btn_normal = 0x7f060001;
		public static final int umeng_fb_color_btn_pressed = 0x7f060000;
		public static final int umeng_socialize_color_group = 0x7f060003;
		public static final int umeng_socialize_comments_bg = 0x7f060002;
		public static final int umeng_socialize_divider = 0x7f060006;
		public static final int umeng_socialize_edit_bg = 0x7f06000d;
		public static final int umeng_socialize_grid_divider_line = 0x7f06000e;
		public static final int umeng_socialize_list_item_bgcolor = 0x7f060005;
		public static final int umeng_socialize_list_item_textcolor = 0x7f060004;
		public static final int umeng_socialize_text_friends_list = 0x7f060009;
		public static final int umeng_socialize_text_share_content = 0x7f06000a;
		public static final int umeng_socialize_text_time = 0x7f060007;
		public static final int umeng_socialize_text_title = 0x7f060008;
		public static final int umeng_socialize_text_ucenter = 0x7f06000c;
		public static final int umeng_socialize_ucenter_bg = 0x7f06000b;
		public static final int view_bg = 0x7f06002e;
	}
	public static final class dimen {
		public static final int dp_6 = 0x7f070008;
		
		public static final int sp_10 = 0x7f070026;
		
		public static final int sp_16 = 0x7f070023;

		public static final int dp_12 = 0x7f07000b;
		
		public static final int title_h = 0x7f070029;
		
		public static final int dp_4 = 0x7f070007;
		
		public static final int sp_22 = 0x7f070020;

		public static final int dp_24 = 0x7f070010;
		public static final int dp_32 = 0x7f070012;
		
		public static final int dp_0_5 = 0x7f070031;
		
		public static final int sp_28 = 0x7f07001e;
		
		public static final int dp_44 = 0x7f070015;
		public static final int activity_horizontal_margin = 0x7f070003;
		public static final int activity_vertical_margin = 0x7f070004;
		public static final int alphabet_size = 0x7f070000;
		public static final int dp_1 = 0x7f070005;
		public static final int dp_10 = 0x7f07000a;
		public static final int dp_14 = 0x7f07000c;
		public static final int dp_144 = 0x7f07001d;
		public static final int dp_16 = 0x7f07000d;
		public static final int dp_18 = 0x7f07000e;
		public static final int dp_2 = 0x7f070006;
		public static final int dp_20 = 0x7f07000f;
		public static final int dp_26 = 0x7f070011;
		public static final int dp_36 = 0x7f070013;
		public static final int dp_40 = 0x7f070014;
		public static final int dp_48 = 0x7f070016;
		public static final int dp_52 = 0x7f070017;
		public static final int dp_56 = 0x7f070018;
		public static final int dp_64 = 0x7f070019;
		public static final int dp_72 = 0x7f07001a;
		public static final int dp_8 = 0x7f070009;
		public static final int dp_80 = 0x7f07001b;
		public static final int dp_96 = 0x7f07001c;
		public static final int list_padding = 0x7f07002f;
		public static final int picture_pull_to_refresh_footer_height = 0x7f07002d;
		public static final int picture_pull_to_refresh_last_update_time_text_size = 0x7f07002b;
		public static final int picture_pull_to_refresh_last_update_time_top_margin = 0x7f07002c;
		public static final int picture_pull_to_refresh_loading_text_size = 0x7f07002a;
		public static final int shadow_width = 0x7f070030;
		public static final int slidingmenu_offset = 0x7f07002e;
		public static final int sp_12 = 0x7f070025;
		public static final int sp_14 = 0x7f070024;
		public static final int sp_18 = 0x7f070022;
		public static final int sp_20 = 0x7f070021;
		public static final int sp_24 = 0x7f07001f;
		public static final int sp_6 = 0x7f070028;
		public static final int sp_8 = 0x7f070027;
		public static final int umeng_socialize_pad_window_height = 0x7f070001;
		public static final int umeng_socialize_pad_window_width = 0x7f070002;
	}
	public static final class drawable {
		public static final int icon_money_bg = 0x7f020077;
		
		public static final int evaluate_star_gray = 0x7f020043;
		public static final int qiangdan_bg = 0x7f0200bd;
		
		public static final int quan_bg = 0x7f0200be;

		public static final int icon_order_fenge=0x7f020078;

		public static final int bt_order_xiadan = 0x7f020023;
		
		public static final int icon_pingfen_bg = 0x7f02007f;
		
		public static final int icon_xiahuaxian_gree_chang = 0x7f020092;
		
		public static final int dialog_white_btn_bg = 0x7f020040;
		
		public static final int btn_cancledelete_bg = 0x7f020028;
		
		public static final int main_bwm_icon = 0x7f02009b;
		
		public static final int ic_loading = 0x7f020051;
		
		public static final int ic_angle_down = 0x7f020046;
		
		public static final int bg_edit = 0x7f02001d;
		
		public static final int ic_empty = 0x7f02004c;
		
		public static final int arrow = 0x7f020015;
		
		public static final int icon_lianxiren = 0x7f02006d;
		
		public static final int main_icon_layout_address = 0x7f02009e;
		
		public static final int money_shouzhi_bg = 0x7f0200a3;
		
		public static final int icon_add = 0x7f020055;
		
		public static final int main_icon_start = 0x7f02009f;
		
		public static final int icon_sandglass = 0x7f020088;
		
		public static final int shadowright = 0x7f0200cc;
		
		public static final int user_share = 0x7f02015f;
		
		public static final int main_bangwo_bg = 0x7f020099;
		
		public static final int main_yjzx = 0x7f0200a0;
		
		public static final int order_detail_type_text_color = 0x7f0200ac;
		
		public static final int order_item_type = 0x7f0200ad;
		
		public static final int delete_selector = 0x7f02003f;
		
		public static final int icon_tel_yellow = 0x7f02008b;
		
		public static final int icon_back = 0x7f02005a;
        public static final int icon_back_press = 0x7f02005c;
        public static final int icon_back_normal = 0x7f02005b;

		public static final int main_icon_end = 0x7f02009d;


		public static final int menu = 0x7f0200a2;

		public static final int icon_men = 0x7f020076;
		public static final int abc_ab_stacked_transparent_dark_holo = 0x7f020000;
		public static final int actionsheet_bottom_normal = 0x7f020001;
		public static final int actionsheet_bottom_pressed = 0x7f020002;
		public static final int actionsheet_bottom_selector = 0x7f020003;
		public static final int actionsheet_middle_normal = 0x7f020004;
		public static final int actionsheet_middle_pressed = 0x7f020005;
		public static final int actionsheet_middle_selector = 0x7f020006;
		public static final int actionsheet_single_normal = 0x7f020007;
		public static final int actionsheet_single_pressed = 0x7f020008;
		public static final int actionsheet_single_selector = 0x7f020009;
		public static final int actionsheet_top_normal = 0x7f02000a;
		public static final int actionsheet_top_pressed = 0x7f02000b;
		public static final int actionsheet_top_selector = 0x7f02000c;
		public static final int alert_bg = 0x7f02000d;
		public static final int alert_btn_left_pressed = 0x7f02000e;
		public static final int alert_btn_right_pressed = 0x7f02000f;
		public static final int alert_btn_single_pressed = 0x7f020010;
		public static final int alertdialog_left_selector = 0x7f020011;
		public static final int alertdialog_right_selector = 0x7f020012;
		public static final int alertdialog_single_selector = 0x7f020013;
		public static final int app_icon = 0x7f020014;
		public static final int arrow_white = 0x7f020016;
		public static final int bangwomai_draw_left = 0x7f020017;
		public static final int bangwosong_drawable_left = 0x7f020018;
		public static final int bg_button_circl = 0x7f020019;
		public static final int bg_current_location = 0x7f02001a;
		public static final int bg_current_location_sure = 0x7f02001b;
		public static final int bg_dialog = 0x7f02001c;
		public static final int bg_main_paonan_item = 0x7f02001e;
		public static final int bg_main_paonan_item_normal = 0x7f02001f;
		public static final int bkg_switch = 0x7f020020;
		public static final int bt_get_code_bg = 0x7f020021;
		public static final int bt_hujiao_phone = 0x7f020022;
		public static final int bt_pinglun_bg = 0x7f020024;
		public static final int btn_blue_pressed_shape = 0x7f020025;
		public static final int btn_cancledel_n = 0x7f020026;
		public static final int btn_cancledel_press = 0x7f020027;
		public static final int btn_out_bg = 0x7f020029;
		public static final int btn_slip = 0x7f02002a;
		public static final int btn_style_alert_dialog_special_normal = 0x7f02002b;
		public static final int c_qzone_normal = 0x7f02002c;
		public static final int c_qzone_pressed = 0x7f02002d;
		public static final int c_share_friend_normal = 0x7f02002e;
		public static final int c_share_friend_pressed = 0x7f02002f;
		public static final int c_share_qq_normal = 0x7f020030;
		public static final int c_share_qq_pressed = 0x7f020031;
		public static final int c_share_sina_normal = 0x7f020032;
		public static final int c_share_sina_pressed = 0x7f020033;
		public static final int c_share_tencent_normal = 0x7f020034;
		public static final int c_share_tencent_pressed = 0x7f020035;
		public static final int cb_order_bg = 0x7f020036;
		public static final int cb_order_jiedan_bg = 0x7f020037;
		public static final int cb_order_next_bg = 0x7f020038;
		public static final int cb_order_peisong_bg = 0x7f020039;
		public static final int cb_order_songda_bg = 0x7f02003a;
		public static final int cb_order_tijiao_bg = 0x7f02003b;
		public static final int cb_register_bg = 0x7f02003c;
		public static final int checkbox_open_close = 0x7f02003d;
		public static final int content_discard = 0x7f02003e;
		public static final int driverbg = 0x7f020041;
		public static final int evaluate_room_rating_bar = 0x7f020042;
		public static final int evaluate_star_yellow = 0x7f020044;
		public static final int evalute_cb_color = 0x7f020045;
		public static final int ic_dialog_bottom_btn_bg = 0x7f020047;
		public static final int ic_dialog_split_line = 0x7f020048;
		public static final int ic_dialog_upright_line_bg = 0x7f020049;
		public static final int ic_dialog_white_btn_bg_normal = 0x7f02004a;
		public static final int ic_dialog_white_btn_bg_pressed = 0x7f02004b;
		public static final int ic_error = 0x7f02004d;
		public static final int ic_home_banner_dian_normal = 0x7f02004e;
		public static final int ic_home_banner_dian_press = 0x7f02004f;
		public static final int ic_launcher = 0x7f020050;
		public static final int ic_select_time_bottom_bg = 0x7f020052;
		public static final int ic_select_time_middle_bg = 0x7f020053;
		public static final int ic_select_time_top_bg = 0x7f020054;
		public static final int icon_add_photo = 0x7f020056;
		public static final int icon_address_person = 0x7f020057;
		public static final int icon_address_pointer = 0x7f020058;
		public static final int icon_address_tel = 0x7f020059;
		public static final int icon_cancle_order = 0x7f02005d;
		public static final int icon_changyong_address = 0x7f02005e;
		public static final int icon_changyong_gree = 0x7f02005f;
		public static final int icon_changyong_hui = 0x7f020060;
		public static final int icon_clock = 0x7f020061;
		public static final int icon_dd_deliver_bg = 0x7f020062;
		public static final int icon_dd_deliver_logo = 0x7f020063;
		public static final int icon_erweima_bg = 0x7f020064;
		public static final int icon_fenge_shu = 0x7f020065;
		public static final int icon_get_code_bg_normal = 0x7f020066;
		public static final int icon_get_code_bg_press = 0x7f020067;
		public static final int icon_hujiao_normal = 0x7f020068;
		public static final int icon_hujiao_press = 0x7f020069;
		public static final int icon_jiaohuan_bg = 0x7f02006a;
		public static final int icon_jiaohuan_normal = 0x7f02006b;
		public static final int icon_jiaohuan_press = 0x7f02006c;
		public static final int icon_list_location = 0x7f02006e;
		public static final int icon_login_bg = 0x7f02006f;
		public static final int icon_login_clear_input = 0x7f020070;
		public static final int icon_login_clear_input_nomarl = 0x7f020071;
		public static final int icon_login_clear_input_press = 0x7f020072;
		public static final int icon_login_user_pass = 0x7f020073;
		public static final int icon_login_user_tel = 0x7f020074;
		public static final int icon_logio_tuijian = 0x7f020075;
		public static final int icon_paonan_map = 0x7f020079;
		public static final int icon_pay = 0x7f02007a;
		public static final int icon_phone = 0x7f02007b;
		public static final int icon_photo_press = 0x7f02007c;
		public static final int icon_ping_normal = 0x7f02007d;
		public static final int icon_ping_press = 0x7f02007e;
		public static final int icon_pointer_end = 0x7f020080;
		public static final int icon_pointer_start = 0x7f020081;
		public static final int icon_register_code = 0x7f020082;
		public static final int icon_register_nirmal = 0x7f020083;
		public static final int icon_register_press = 0x7f020084;
		public static final int icon_register_tel = 0x7f020085;
		public static final int icon_reload = 0x7f020086;
		public static final int icon_remarks = 0x7f020087;
		public static final int icon_search = 0x7f020089;
		public static final int icon_server_notice = 0x7f02008a;
		public static final int icon_telbook_gree = 0x7f02008c;
		public static final int icon_telbook_hui = 0x7f02008d;
		public static final int icon_user_photo = 0x7f02008e;
		public static final int icon_wdwz = 0x7f02008f;
		public static final int icon_women = 0x7f020090;
		public static final int icon_wx = 0x7f020091;
		public static final int icon_xiahuaxian_gree_duan = 0x7f020093;
		public static final int icon_xiahuaxian_hui_chang = 0x7f020094;
		public static final int icon_zfb = 0x7f020095;
		public static final int location_huifu_icon = 0x7f020096;
		public static final int login_logo = 0x7f020097;
		public static final int logo = 0x7f020098;
		public static final int main_bw_text_color = 0x7f02009a;
		public static final int main_bws_icon = 0x7f02009c;
		public static final int mark_location = 0x7f0200a1;
		public static final int money_shouzhi_tv_color = 0x7f0200a4;
		public static final int no = 0x7f0200a5;
		public static final int ok = 0x7f0200a6;
		public static final int order_bt = 0x7f0200a7;
		public static final int order_bt_xiadan_normal = 0x7f0200a8;
		public static final int order_bt_xiadan_press = 0x7f0200a9;
		public static final int order_btn_gongzuo_type = 0x7f0200aa;
		public static final int order_cancle_gree = 0x7f0200ab;
		public static final int order_jiedan_gree = 0x7f0200ae;
		public static final int order_jiedan_hui = 0x7f0200af;
		public static final int order_next_gree = 0x7f0200b0;
		public static final int order_next_hui = 0x7f0200b1;
		public static final int order_peisong_gree = 0x7f0200b2;
		public static final int order_peisong_hui = 0x7f0200b3;
		public static final int order_songda_gree = 0x7f0200b4;
		public static final int order_songda_hui = 0x7f0200b5;
		public static final int order_step1cb_color = 0x7f0200b6;
		public static final int order_tijiao_gree = 0x7f0200b7;
		public static final int order_tijiao_hui = 0x7f0200b8;
		public static final int pingjia_rating_bar = 0x7f0200b9;
		public static final int pingjia_room_rating_bar = 0x7f0200ba;
		public static final int pingjia_star_gray = 0x7f0200bb;
		public static final int pingjia_star_yellow = 0x7f0200bc;
		public static final int rating_good = 0x7f0200bf;
		public static final int red_dot = 0x7f0200c0;
		public static final int room_rating_bar = 0x7f0200c1;
		public static final int search_chang = 0x7f0200c2;
		public static final int search_chang_small = 0x7f0200c3;
		public static final int search_end = 0x7f0200c4;
		public static final int search_end_small = 0x7f0200c5;
		public static final int search_left_bg = 0x7f0200c6;
		public static final int search_right_bg = 0x7f0200c7;
		public static final int search_start = 0x7f0200c8;
		public static final int search_start_small = 0x7f0200c9;
		public static final int sel = 0x7f0200ca;
		public static final int shadow = 0x7f0200cb;
		public static final int share_qq_btn = 0x7f0200cd;
		public static final int share_qzone_btn = 0x7f0200ce;
		public static final int share_sinaweibo_btn = 0x7f0200cf;
		public static final int share_wechatfriend_btn = 0x7f0200d0;
		public static final int share_wechatmoment_btn = 0x7f0200d1;
		public static final int spel_logo = 0x7f0200d2;
		public static final int star_gray = 0x7f0200d3;
		public static final int star_yellow = 0x7f0200d4;
		public static final int tab = 0x7f0200d5;
		public static final int textcolor_selector = 0x7f0200d6;
		public static final int title_bar = 0x7f0200d7;
		public static final int trans_bg = 0x7f0200d8;
		public static final int umeng_common_gradient_green = 0x7f0200d9;
		public static final int umeng_common_gradient_orange = 0x7f0200da;
		public static final int umeng_common_gradient_red = 0x7f0200db;
		public static final int umeng_fb_arrow_right = 0x7f0200dc;
		public static final int umeng_fb_back_normal = 0x7f0200dd;
		public static final int umeng_fb_back_selected = 0x7f0200de;
		public static final int umeng_fb_back_selector = 0x7f0200df;
		public static final int umeng_fb_bar_bg = 0x7f0200e0;
		public static final int umeng_fb_btn_bg_selector = 0x7f0200e1;
		public static final int umeng_fb_conversation_bg = 0x7f0200e2;
		public static final int umeng_fb_gradient_green = 0x7f0200e3;
		public static final int umeng_fb_gradient_orange = 0x7f0200e4;
		public static final int umeng_fb_gray_frame = 0x7f0200e5;
		public static final int umeng_fb_list_item = 0x7f0200e6;
		public static final int umeng_fb_list_item_pressed = 0x7f0200e7;
		public static final int umeng_fb_list_item_selector = 0x7f0200e8;
		public static final int umeng_fb_logo = 0x7f0200e9;
		public static final int umeng_fb_point_new = 0x7f0200ea;
		public static final int umeng_fb_point_normal = 0x7f0200eb;
		public static final int umeng_fb_reply_left_bg = 0x7f0200ec;
		public static final int umeng_fb_reply_right_bg = 0x7f0200ed;
		public static final int umeng_fb_see_list_normal = 0x7f0200ee;
		public static final int umeng_fb_see_list_pressed = 0x7f0200ef;
		public static final int umeng_fb_see_list_selector = 0x7f0200f0;
		public static final int umeng_fb_statusbar_icon = 0x7f0200f1;
		public static final int umeng_fb_submit_selector = 0x7f0200f2;
		public static final int umeng_fb_tick_normal = 0x7f0200f3;
		public static final int umeng_fb_tick_selected = 0x7f0200f4;
		public static final int umeng_fb_tick_selector = 0x7f0200f5;
		public static final int umeng_fb_top_banner = 0x7f0200f6;
		public static final int umeng_fb_user_bubble = 0x7f0200f7;
		public static final int umeng_fb_write_normal = 0x7f0200f8;
		public static final int umeng_fb_write_pressed = 0x7f0200f9;
		public static final int umeng_fb_write_selector = 0x7f0200fa;
		public static final int umeng_socialize_action_back = 0x7f0200fb;
		public static final int umeng_socialize_action_back_normal = 0x7f0200fc;
		public static final int umeng_socialize_action_back_selected = 0x7f0200fd;
		public static final int umeng_socialize_at_button = 0x7f0200fe;
		public static final int umeng_socialize_at_normal = 0x7f0200ff;
		public static final int umeng_socialize_at_selected = 0x7f020100;
		public static final int umeng_socialize_bind_bg = 0x7f020101;
		public static final int umeng_socialize_button_blue = 0x7f020102;
		public static final int umeng_socialize_button_grey = 0x7f020103;
		public static final int umeng_socialize_button_grey_blue = 0x7f020104;
		public static final int umeng_socialize_button_login = 0x7f020105;
		public static final int umeng_socialize_button_login_normal = 0x7f020106;
		public static final int umeng_socialize_button_login_pressed = 0x7f020107;
		public static final int umeng_socialize_button_red = 0x7f020108;
		public static final int umeng_socialize_button_red_blue = 0x7f020109;
		public static final int umeng_socialize_button_white = 0x7f02010a;
		public static final int umeng_socialize_button_white_blue = 0x7f02010b;
		public static final int umeng_socialize_default_avatar = 0x7f02010c;
		public static final int umeng_socialize_douban_off = 0x7f02010d;
		public static final int umeng_socialize_douban_on = 0x7f02010e;
		public static final int umeng_socialize_facebook = 0x7f02010f;
		public static final int umeng_socialize_fetch_image = 0x7f020110;
		public static final int umeng_socialize_follow_check = 0x7f020111;
		public static final int umeng_socialize_follow_off = 0x7f020112;
		public static final int umeng_socialize_follow_on = 0x7f020113;
		public static final int umeng_socialize_gmail_off = 0x7f020114;
		public static final int umeng_socialize_gmail_on = 0x7f020115;
		public static final int umeng_socialize_google = 0x7f020116;
		public static final int umeng_socialize_light_bar_bg = 0x7f020117;
		public static final int umeng_socialize_location_ic = 0x7f020118;
		public static final int umeng_socialize_location_off = 0x7f020119;
		public static final int umeng_socialize_location_on = 0x7f02011a;
		public static final int umeng_socialize_nav_bar_bg = 0x7f02011b;
		public static final int umeng_socialize_oauth_check = 0x7f02011c;
		public static final int umeng_socialize_oauth_check_off = 0x7f02011d;
		public static final int umeng_socialize_oauth_check_on = 0x7f02011e;
		public static final int umeng_socialize_qq_off = 0x7f02011f;
		public static final int umeng_socialize_qq_on = 0x7f020120;
		public static final int umeng_socialize_qzone_off = 0x7f020121;
		public static final int umeng_socialize_qzone_on = 0x7f020122;
		public static final int umeng_socialize_refersh = 0x7f020123;
		public static final int umeng_socialize_renren_off = 0x7f020124;
		public static final int umeng_socialize_renren_on = 0x7f020125;
		public static final int umeng_socialize_search_icon = 0x7f020126;
		public static final int umeng_socialize_shape_solid_black = 0x7f020127;
		public static final int umeng_socialize_shape_solid_grey = 0x7f020128;
		public static final int umeng_socialize_share_pic = 0x7f020129;
		public static final int umeng_socialize_share_to_button = 0x7f02012a;
		public static final int umeng_socialize_share_transparent_corner = 0x7f02012b;
		public static final int umeng_socialize_shareboard_item_background = 0x7f02012c;
		public static final int umeng_socialize_sidebar_normal = 0x7f02012d;
		public static final int umeng_socialize_sidebar_selected = 0x7f02012e;
		public static final int umeng_socialize_sidebar_selector = 0x7f02012f;
		public static final int umeng_socialize_sina_off = 0x7f020130;
		public static final int umeng_socialize_sina_on = 0x7f020131;
		public static final int umeng_socialize_sms_off = 0x7f020132;
		public static final int umeng_socialize_sms_on = 0x7f020133;
		public static final int umeng_socialize_title_back_bt = 0x7f020134;
		public static final int umeng_socialize_title_back_bt_normal = 0x7f020135;
		public static final int umeng_socialize_title_back_bt_selected = 0x7f020136;
		public static final int umeng_socialize_title_right_bt = 0x7f020137;
		public static final int umeng_socialize_title_right_bt_normal = 0x7f020138;
		public static final int umeng_socialize_title_right_bt_selected = 0x7f020139;
		public static final int umeng_socialize_title_tab_button_left = 0x7f02013a;
		public static final int umeng_socialize_title_tab_button_right = 0x7f02013b;
		public static final int umeng_socialize_title_tab_left_normal = 0x7f02013c;
		public static final int umeng_socialize_title_tab_left_pressed = 0x7f02013d;
		public static final int umeng_socialize_title_tab_right_normal = 0x7f02013e;
		public static final int umeng_socialize_title_tab_right_pressed = 0x7f02013f;
		public static final int umeng_socialize_twitter = 0x7f020140;
		public static final int umeng_socialize_tx_off = 0x7f020141;
		public static final int umeng_socialize_tx_on = 0x7f020142;
		public static final int umeng_socialize_wechat = 0x7f020143;
		public static final int umeng_socialize_wechat_gray = 0x7f020144;
		public static final int umeng_socialize_window_shadow_pad = 0x7f020145;
		public static final int umeng_socialize_wxcircle = 0x7f020146;
		public static final int umeng_socialize_wxcircle_gray = 0x7f020147;
		public static final int umeng_socialize_x_button = 0x7f020148;
		public static final int umeng_update_button_cancel_bg_focused = 0x7f020149;
		public static final int umeng_update_button_cancel_bg_normal = 0x7f02014a;
		public static final int umeng_update_button_cancel_bg_selector = 0x7f02014b;
		public static final int umeng_update_button_cancel_bg_tap = 0x7f02014c;
		public static final int umeng_update_button_close_bg_selector = 0x7f02014d;
		public static final int umeng_update_button_ok_bg_focused = 0x7f02014e;
		public static final int umeng_update_button_ok_bg_normal = 0x7f02014f;
		public static final int umeng_update_button_ok_bg_selector = 0x7f020150;
		public static final int umeng_update_button_ok_bg_tap = 0x7f020151;
		public static final int umeng_update_close_bg_normal = 0x7f020152;
		public static final int umeng_update_close_bg_tap = 0x7f020153;
		public static final int umeng_update_dialog_bg = 0x7f020154;
		public static final int umeng_update_title_bg = 0x7f020155;
		public static final int umeng_update_wifi_disable = 0x7f020156;
		public static final int url_image_failed = 0x7f020157;
		public static final int url_image_loading = 0x7f020158;
		public static final int user_fajian = 0x7f020159;
		public static final int user_location = 0x7f02015a;
		public static final int user_message_center = 0x7f02015b;
		public static final int user_money = 0x7f02015c;
		public static final int user_photo = 0x7f02015d;
		public static final int user_setting = 0x7f02015e;
		public static final int user_shoujian = 0x7f020160;
		public static final int user_tuijian = 0x7f020161;
		public static final int user_yijian = 0x7f020162;
		public static final int wheel_bg = 0x7f020163;
		public static final int wheel_bg_holo = 0x7f020164;
		public static final int wheel_val = 0x7f020165;
		public static final int wheel_val_holo = 0x7f020166;
		public static final int xinyong_bg = 0x7f020167;
		public static final int xsearch_loading = 0x7f020168;
		public static final int xsearch_msg_pull_arrow_down = 0x7f020169;
	}
	public static final class id {
		
		public static final int lv = 0x7f090045;
		
		public static final int day = 0x7f090046;

		public static final int month = 0x7f090196;
	
		public static final int minute = 0x7f090048;

		public static final int hourOfDay = 0x7f090047;
		
		public static final int et_4 = 0x7f090090;
		
		public static final int year = 0x7f090195;
		
		public static final int container = 0x7f09019c;
		
		public static final int bottom = 0x7f0900b6;

		public static final int tv_2 = 0x7f090084;
		
		public static final int rg_6 = 0x7f09009b;

		public static final int rg_7 = 0x7f09009c;

		public static final int rg_8 = 0x7f09009d;
		public static final int rb_6 = 0x7f0900a3;

		public static final int rb_7 = 0x7f0900a4;

		public static final int rb_8 = 0x7f0900a5;

		public static final int rb_9 = 0x7f0900a6;

		public static final int layout_8 = 0x7f090076;
		
    	public static final int button1 = 0x7f0901b2;
    	

		public static final int bg = 0x7f0901a6;

		public static final int bt_stop = 0x7f090182;
		
		public static final int tv_progress = 0x7f090180;
		
		public static final int view = 0x7f0900e9;
		
		public static final int et_seach = 0x7f09003a;
		
		public static final int rg_2 = 0x7f090097;
		
		public static final int tv_top_tittle = 0x7f09002e;
		public static final int et_7 = 0x7f090093;
		
		public static final int rg_4 = 0x7f090099;
		
		public static final int img_line = 0x7f090241;
		
		public static final int iv_icon = 0x7f09023e;
		
		public static final int tv_3 = 0x7f090085;
		
		public static final int tv_1 = 0x7f090083;
		
		public static final int image_2 = 0x7f0900aa;
		
		public static final int et_5 = 0x7f090091;
		
		public static final int image_5 = 0x7f0900ad;
		
		public static final int rb_2 = 0x7f09009f;
		
		public static final int text_error = 0x7f0900dc;
		
		public static final int et_extra_need_content = 0x7f090032;
		
		public static final int tv_main_logo = 0x7f090109;

		public static final int rb_1 = 0x7f09009e;
		
		public static final int mv = 0x7f09003b;
		
		public static final int et_6 = 0x7f090092;
		
		public static final int layout_top = 0x7f09005f;

		public static final int et_8 = 0x7f090094;

		public static final int tv_5 = 0x7f090087;

		public static final int hide_layout = 0x7f09019e;

		public static final int et_3 = 0x7f09008f;

		public static final int bmapView = 0x7f090189;

		public static final int center_point = 0x7f09003d;

		public static final int et_2 = 0x7f09008e;
		
		public static final int right = 0x7f0900b9;

		public static final int user_setting = 0x7f09011b;

		public static final int bt_chushi = 0x7f09010d;

		public static final int user_photo = 0x7f09006c;

		public static final int tv_update_time = 0x7f09000b;

		public static final int layout_update_time = 0x7f09004b;

		public static final int top = 0x7f0900bb;

		public final static int left = 0x7f0900b8;
		
		public static final int start = 0x7f0900ba;
		
		public static final int end = 0x7f0900b7;

		public static final int txt_cancel = 0x7f09023c;

		public static final int user_ratingBar = 0x7f090110;

		public static final int btn_sure = 0x7f090031;
		public static final int about_us_name = 0x7f0900be;
		public static final int abouts_us_logo = 0x7f0900bc;
		public static final int action_settings = 0x7f09024d;
		public static final int address_add = 0x7f0901b4;
		public static final int address_add_tv_tel = 0x7f0900c4;
		public static final int address_del = 0x7f090200;
		public static final int address_item_detail = 0x7f090172;
		public static final int address_item_name = 0x7f090170;
		public static final int address_item_tell = 0x7f090171;
		public static final int bt_negative = 0x7f09004a;
		public static final int bt_positive = 0x7f090049;
		public static final int bt_save = 0x7f0900bf;
		public static final int btn_1 = 0x7f090081;
		public static final int btn_2 = 0x7f090082;
		public static final int btn_back = 0x7f090044;
		public static final int btn_neg = 0x7f090240;
		public static final int btn_pos = 0x7f090242;
		public static final int btn_submit = 0x7f090058;
		public static final int btn_toggle = 0x7f090164;
		public static final int cancle_order_dialog_bt1 = 0x7f0901a2;
		public static final int cancle_order_dialog_bt2 = 0x7f0901a3;
		public static final int cancle_order_dialog_content = 0x7f0901a1;
		public static final int car_indicator = 0x7f090008;
		public static final int car_viewPager = 0x7f090009;
		public static final int change_pass_tv_new_pass1 = 0x7f0900c8;
		public static final int change_pass_tv_new_pass2 = 0x7f0900c9;
		public static final int change_pass_tv_old_pass = 0x7f0900c7;
		public static final int change_user_birthday = 0x7f0900cb;
		public static final int change_user_name = 0x7f0900cc;
		public static final int change_user_sex_rb1 = 0x7f0900ce;
		public static final int change_user_sex_rb2 = 0x7f0900cf;
		public static final int change_user_sex_rg = 0x7f0900cd;
		public static final int checkBox = 0x7f090034;
		public static final int check_sex_dialog_cancel = 0x7f0901b0;
		public static final int check_sex_dialog_nan = 0x7f0901aa;
		public static final int chongzhi_bt = 0x7f0900da;
		public static final int chongzhi_input_jine = 0x7f0900d6;
		public static final int chongzhi_jine_cb1 = 0x7f0900d1;
		public static final int chongzhi_jine_cb2 = 0x7f0900d2;
		public static final int chongzhi_jine_cb3 = 0x7f0900d4;
		public static final int chongzhi_jine_cb4 = 0x7f0900d5;
		public static final int chongzhi_type_rb1 = 0x7f0900d8;
		public static final int chongzhi_type_rb2 = 0x7f0900d9;
		public static final int chongzhi_type_rg = 0x7f0900d7;
		public static final int chongzhijine_view1 = 0x7f0900d3;
		public static final int content = 0x7f090163;
		public static final int d_bi_num = 0x7f0900dd;
		public static final int dd_deliver_item_dengji = 0x7f090190;
		public static final int dd_deliver_item_juli = 0x7f090191;
		public static final int dd_deliver_item_name = 0x7f09018f;
		public static final int dd_deliver_item_user_heard = 0x7f09018e;
		public static final int dddeliver_layout = 0x7f0900ef;
		public static final int deliver_detail_haoping = 0x7f0900e4;
		public static final int deliver_detail_jiguan = 0x7f0900e5;
		public static final int deliver_detail_juli = 0x7f0900e3;
		public static final int deliver_detail_songdan_num = 0x7f0900e1;
		public static final int deliver_detail_user_name = 0x7f0900e0;
		public static final int deliver_detail_user_photo = 0x7f0900df;
		public static final int deliver_detail_user_ratingBar = 0x7f0900e2;
		public static final int deliver_item_contemt = 0x7f090178;
		public static final int deliver_item_photo = 0x7f090179;
		public static final int deliver_item_ratingbar = 0x7f090177;
		public static final int deliver_item_time = 0x7f09017a;
		public static final int deliver_user_name = 0x7f0900f1;
		public static final int deliver_user_order_num = 0x7f0900f4;
		public static final int deliver_user_photo = 0x7f0900ee;
		public static final int deliver_user_pingfen_num = 0x7f0900f3;
		public static final int deliver_user_ratingBar = 0x7f0900f2;
		public static final int dialog_product_cancel = 0x7f090174;
		public static final int dialog_product_done = 0x7f090175;
		public static final int dialog_webview = 0x7f090173;
		public static final int dibi_content = 0x7f09017d;
		public static final int dibi_listview = 0x7f0900de;
		public static final int dibi_title = 0x7f09017c;
		public static final int errandmoney_allmoney = 0x7f09011d;
		public static final int errandmoney_km = 0x7f09011f;
		public static final int errandmoney_qibu = 0x7f09011e;
		public static final int errandmoney_shangfu = 0x7f090120;
		public static final int erweima = 0x7f0900ed;
		public static final int etTelPhone = 0x7f090153;
		public static final int et_1 = 0x7f09008d;
		public static final int et_9 = 0x7f090095;
		public static final int et_extra_reson_content = 0x7f090059;
		public static final int evaluate_bt_save = 0x7f0900f9;
		public static final int evaluate_cb = 0x7f090176;
		public static final int evaluate_content = 0x7f0900f8;
		public static final int evluate_gridview = 0x7f0900f7;
		public static final int expanded_image = 0x7f09019d;
		public static final int extra_icon_backorder = 0x7f090037;
		public static final int extra_icon_cart = 0x7f090036;
		public static final int extra_icon_collection = 0x7f090038;
		public static final int extra_icon_follow_car = 0x7f090035;
		public static final int extra_icon_take = 0x7f090039;
		public static final int feed_back_content = 0x7f0900fa;
		public static final int feed_back_item_content = 0x7f090186;
		public static final int feed_back_item_jiangli = 0x7f090187;
		public static final int feed_back_item_phone = 0x7f090184;
		public static final int feed_back_item_time = 0x7f090185;
		public static final int feed_back_item_user_heard = 0x7f090183;
		public static final int framelayout = 0x7f0900d0;
		public static final int grid_add_image = 0x7f090199;
		public static final int grid_item_delete = 0x7f09019b;
		public static final int grid_item_iv = 0x7f09019a;
		public static final int hide_btn_cancle = 0x7f09019f;
		public static final int hide_btn_delete = 0x7f0901a0;
		public static final int hour = 0x7f090197;
		public static final int ib_qq = 0x7f0901af;
		public static final int ib_qzone = 0x7f0901ae;
		public static final int ib_sinaweibo = 0x7f0901ad;
		public static final int ib_wechat = 0x7f0901ab;
		public static final int ib_weixin = 0x7f0901ac;
		public static final int icon_search = 0x7f0901b5;
		public static final int image = 0x7f09017e;
		public static final int image_1 = 0x7f0900a9;
		public static final int image_3 = 0x7f0900ab;
		public static final int image_4 = 0x7f0900ac;
		public static final int image_temp = 0x7f090188;
		public static final int item_dd_deliver_layout = 0x7f09018d;
		public static final int iv_delete_mid_address_1 = 0x7f09001e;
		public static final int iv_delete_mid_address_2 = 0x7f09001f;
		public static final int iv_delete_mid_address_3 = 0x7f090020;
		public static final int iv_delete_mid_address_4 = 0x7f090021;
		public static final int iv_driver_dengji = 0x7f09018c;
		public static final int iv_driver_tx = 0x7f09018a;
		public static final int iv_end_contact_phone = 0x7f090019;
		public static final int iv_header = 0x7f09005c;
		public static final int iv_item = 0x7f090033;
		public static final int iv_location = 0x7f090041;
		public static final int iv_mid_1_contact_phone = 0x7f09001a;
		public static final int iv_mid_2_contact_phone = 0x7f09001b;
		public static final int iv_mid_3_contact_phone = 0x7f09001c;
		public static final int iv_mid_4_contact_phone = 0x7f09001d;
		public static final int iv_sel = 0x7f0901a9;
		public static final int iv_start_contact_phone = 0x7f090018;
		public static final int kefu_tel = 0x7f090168;
		public static final int lLayout_bg = 0x7f09023d;
		public static final int lLayout_content = 0x7f09023b;
		public static final int layout1 = 0x7f09017f;
		public static final int layout_1 = 0x7f09006f;
		public static final int layout_2 = 0x7f090070;
		public static final int layout_3 = 0x7f090071;
		public static final int layout_4 = 0x7f090072;
		public static final int layout_5 = 0x7f090073;
		public static final int layout_6 = 0x7f090074;
		public static final int layout_7 = 0x7f090075;
		public static final int layout_9 = 0x7f090077;
		public static final int layout_add = 0x7f090022;
		public static final int layout_countdown = 0x7f09005b;
		public static final int layout_extra = 0x7f09002a;
		public static final int layout_location_end = 0x7f090024;
		public static final int layout_location_mid_1 = 0x7f090025;
		public static final int layout_location_mid_2 = 0x7f090026;
		public static final int layout_location_mid_3 = 0x7f090027;
		public static final int layout_location_mid_4 = 0x7f090028;
		public static final int layout_location_start = 0x7f090023;
		public static final int layout_mid_1 = 0x7f090078;
		public static final int layout_mid_2 = 0x7f090079;
		public static final int layout_mid_3 = 0x7f09007a;
		public static final int layout_mid_4 = 0x7f09007b;
		public static final int layout_mid_5 = 0x7f09007c;
		public static final int layout_mid_6 = 0x7f09007d;
		public static final int layout_mid_7 = 0x7f09007e;
		public static final int layout_mid_8 = 0x7f09007f;
		public static final int layout_mid_9 = 0x7f090080;
		public static final int list_display_view_container = 0x7f09016f;
		public static final int login_bt_save = 0x7f0900fc;
		public static final int login_forot_pass = 0x7f090107;
		public static final int login_name = 0x7f090102;
		public static final int login_register = 0x7f090108;
		public static final int login_user_name = 0x7f090103;
		public static final int login_user_name_clear = 0x7f090104;
		public static final int login_user_pass = 0x7f090105;
		public static final int login_user_pass_clear = 0x7f090106;
		public static final int lv_normal = 0x7f090030;
		public static final int main_dialog_layout = 0x7f0901a4;
		public static final int main_order_type_rb1 = 0x7f09010b;
		public static final int main_order_type_rb2 = 0x7f09010c;
		public static final int main_order_type_rg = 0x7f09010a;
		public static final int main_xiadan_bt = 0x7f09010e;
		public static final int mdActiveViewPosition = 0x7f090005;
		public static final int mdContent = 0x7f090000;
		public static final int mdMenu = 0x7f090001;
		public static final int md__content = 0x7f090002;
		public static final int md__drawer = 0x7f090004;
		public static final int md__menu = 0x7f090003;
		public static final int md__translationX = 0x7f090006;
		public static final int md__translationY = 0x7f090007;
		public static final int min = 0x7f090198;
		public static final int myWebView = 0x7f090060;
		public static final int my_center_chang_point = 0x7f090040;
		public static final int my_center_end_point = 0x7f09003f;
		public static final int my_center_start_point = 0x7f09003e;
		public static final int my_money = 0x7f0900db;
		public static final int my_money_chogzhi = 0x7f090121;
		public static final int name = 0x7f09005d;
		public static final int normal_dialog_cancel = 0x7f090064;
		public static final int normal_dialog_content = 0x7f090247;
		public static final int normal_dialog_done = 0x7f090065;
		public static final int order_detail_dianfu_layout = 0x7f090146;
		public static final int order_detail_image_layout = 0x7f090150;
		public static final int order_detail_peisong_server_layout = 0x7f090135;
		public static final int order_detail_pingjia_server_layout = 0x7f090138;
		public static final int order_detail_remarks_layout = 0x7f09014e;
		public static final int order_detail_shifu_layout = 0x7f0900ae;
		public static final int order_detail_xiaofei_layout = 0x7f09014a;
		public static final int order_dianfu_money = 0x7f090147;
		public static final int order_evaluation_ratingBar1 = 0x7f0900f6;
		public static final int order_info_add_money_bt = 0x7f09012c;
		public static final int order_info_cancle_bt = 0x7f0900af;
		public static final int order_info_cancle_layout = 0x7f090140;
		public static final int order_info_cb1 = 0x7f090124;
		public static final int order_info_cb1_1 = 0x7f090125;
		public static final int order_info_cb2 = 0x7f090126;
		public static final int order_info_cb2_2 = 0x7f090127;
		public static final int order_info_cb3 = 0x7f090128;
		public static final int order_info_cb3_3 = 0x7f090129;
		public static final int order_info_cb4 = 0x7f09012a;
		public static final int order_info_cuidan = 0x7f0900b1;
		public static final int order_info_deliver_name = 0x7f0900b4;
		public static final int order_info_deliver_photo = 0x7f0900b3;
		public static final int order_info_deliver_pingjia_name = 0x7f09013a;
		public static final int order_info_deliver_pingjia_photo = 0x7f090139;
		public static final int order_info_deliver_pingjia_ratingBar = 0x7f09013b;
		public static final int order_info_deliver_ratingBar = 0x7f0900b5;
		public static final int order_info_fadan_time = 0x7f090143;
		public static final int order_info_jiedan_layout = 0x7f09012d;
		public static final int order_info_jiedan_time = 0x7f09012f;
		public static final int order_info_jiedan_time_out_layout = 0x7f09012e;
		public static final int order_info_juli = 0x7f090148;
		public static final int order_info_main_layout = 0x7f090123;
		public static final int order_info_order_id = 0x7f090142;
		public static final int order_info_paotui_money = 0x7f090149;
		public static final int order_info_peisong_layout = 0x7f090131;
		public static final int order_info_peisong_time = 0x7f090132;
		public static final int order_info_pingjia = 0x7f090136;
		public static final int order_info_pingjia_content = 0x7f09013e;
		public static final int order_info_pingjia_layout = 0x7f090137;
		public static final int order_info_pingjia_rb = 0x7f09013c;
		public static final int order_info_pingjia_time = 0x7f09013d;
		public static final int order_info_qujian_address = 0x7f090144;
		public static final int order_info_remarks = 0x7f09014f;
		public static final int order_info_share = 0x7f0900b2;
		public static final int order_info_songda_address = 0x7f090145;
		public static final int order_info_songda_layout = 0x7f090134;
		public static final int order_info_tijiao_layout = 0x7f09012b;
		public static final int order_info_tijiao_time = 0x7f0900b0;
		public static final int order_info_xiadan = 0x7f090141;
		public static final int order_info_xiaofei_money = 0x7f09014b;
		public static final int order_info_zhuizong = 0x7f090122;
		public static final int order_item_center_address = 0x7f0900a7;
		public static final int order_item_devlier_center = 0x7f0901c1;
		public static final int order_item_end_address = 0x7f0901bc;
		public static final int order_item_end_image = 0x7f0901ba;
		public static final int order_item_pingjia_layout = 0x7f0901c5;
		public static final int order_item_receive_create_time = 0x7f0901be;
		public static final int order_item_receive_deliver_name = 0x7f0901c3;
		public static final int order_item_receive_deliver_photo = 0x7f0901c2;
		public static final int order_item_receive_deliver_ratingBar = 0x7f0901c4;
		public static final int order_item_receive_phone = 0x7f0901bd;
		public static final int order_item_shifu_layout = 0x7f0901bf;
		public static final int order_item_shifu_type = 0x7f0901c0;
		public static final int order_item_start_address = 0x7f0901bb;
		public static final int order_item_start_image = 0x7f0901b9;
		public static final int order_item_tele_deliver = 0x7f0901c6;
		public static final int order_list_pulltorefreshlistview = 0x7f0900a8;
		public static final int order_search_tv = 0x7f090151;
		public static final int order_search_type = 0x7f090152;
		public static final int order_step1_change = 0x7f0901c9;
		public static final int order_step1_dianfu = 0x7f0901d4;
		public static final int order_step1_dianfu_layout = 0x7f0901d3;
		public static final int order_step1_goumai_menpai = 0x7f0901c7;
		public static final int order_step1_remarks = 0x7f0901d6;
		public static final int order_step1_shouhuo_menpai = 0x7f0901ce;
		public static final int order_step1_shouhuo_tel = 0x7f0901cf;
		public static final int order_step1_time = 0x7f0901d9;
		public static final int order_step1_time_layout = 0x7f0901d7;
		public static final int order_step1_yuyuetime_name = 0x7f0901d8;
		public static final int order_step_beizhu = 0x7f0901d5;
		public static final int order_step_bt1 = 0x7f0901db;
		public static final int order_step_end_address = 0x7f0901ca;
		public static final int order_step_end_address_detail = 0x7f0901cb;
		public static final int order_step_if_baowen = 0x7f0901d2;
		public static final int order_step_if_chaozhong = 0x7f0901d1;
		public static final int order_step_shouhuo_tel = 0x7f0901d0;
		public static final int order_step_shouhuo_tv = 0x7f0900c6;
		public static final int order_step_start_address = 0x7f0900c0;
		public static final int order_step_start_address_detail = 0x7f0900c1;
		public static final int order_step_start_chang1 = 0x7f0900c2;
		public static final int order_step_start_chang2 = 0x7f0901cd;
		public static final int order_step_start_view_1 = 0x7f0900c3;
		public static final int order_step_start_view_2 = 0x7f0900c5;
		public static final int order_step_yuyue = 0x7f0901da;
		public static final int order_sure_all_money = 0x7f0901ea;
		public static final int order_sure_beizhu = 0x7f0901e9;
		public static final int order_sure_bottom_layout = 0x7f0901dd;
		public static final int order_sure_bt_save = 0x7f0901ec;
		public static final int order_sure_dainfu_layout = 0x7f0901e2;
		public static final int order_sure_dianfu_money = 0x7f0901e3;
		public static final int order_sure_djq = 0x7f0901e5;
		public static final int order_sure_end_add = 0x7f0901df;
		public static final int order_sure_paotui_money = 0x7f0901e1;
		public static final int order_sure_remarks_layout = 0x7f0901e8;
		public static final int order_sure_scro = 0x7f0901dc;
		public static final int order_sure_shouhuo_tel = 0x7f0901e0;
		public static final int order_sure_shuoming = 0x7f09014d;
		public static final int order_sure_shuoming_layout = 0x7f09014c;
		public static final int order_sure_start_add = 0x7f0901de;
		public static final int order_sure_xiaofei_money = 0x7f0901e4;
		public static final int order_sure_youhui = 0x7f0901eb;
		public static final int order_sure_yuyueshijian = 0x7f0901e7;
		public static final int order_sure_yuyueshijian_layout = 0x7f0901e6;
		public static final int orderstep1_layout_start = 0x7f0901cc;
		public static final int pay_youhuiquan_money = 0x7f090069;
		public static final int photo_list = 0x7f0900fb;
		public static final int poi_list_layout = 0x7f0901a7;
		public static final int product_search_dialog_title = 0x7f090246;
		public static final int progressBar1 = 0x7f0901b3;
		public static final int progress_bar_parent = 0x7f09021c;
		public static final int progressbar = 0x7f090181;
		public static final int pull_to_load_footer_content = 0x7f0901b6;
		public static final int pull_to_load_footer_hint_textview = 0x7f0901b8;
		public static final int pull_to_load_footer_progressbar = 0x7f0901b7;
		public static final int pull_to_refresh_header_arrow = 0x7f0901f2;
		public static final int pull_to_refresh_header_content = 0x7f0901ed;
		public static final int pull_to_refresh_header_hint_textview = 0x7f0901ef;
		public static final int pull_to_refresh_header_progressbar = 0x7f0901f3;
		public static final int pull_to_refresh_header_text = 0x7f0901ee;
		public static final int pull_to_refresh_header_time = 0x7f0901f1;
		public static final int pull_to_refresh_last_update_time_text = 0x7f0901f0;
		public static final int quan_item_time = 0x7f090245;
		public static final int quan_item_type = 0x7f090243;
		public static final int quan_money = 0x7f090244;
		public static final int ratingBar = 0x7f09005e;
		public static final int rb_3 = 0x7f0900a0;
		public static final int rb_4 = 0x7f0900a1;
		public static final int rb_5 = 0x7f0900a2;
		public static final int rb_pay_1 = 0x7f090054;
		public static final int rb_pay_2 = 0x7f090055;
		public static final int rb_pay_3 = 0x7f090056;
		public static final int rb_pay_4 = 0x7f090057;
		public static final int rb_time_1 = 0x7f090052;
		public static final int rb_time_2 = 0x7f090053;
		public static final int register_bt_save = 0x7f0900ca;
		public static final int register_cb = 0x7f090155;
		public static final int register_code = 0x7f0900fe;
		public static final int register_get_code = 0x7f0900ff;
		public static final int register_pass1 = 0x7f090100;
		public static final int register_pass2 = 0x7f090101;
		public static final int register_tel = 0x7f0900fd;
		public static final int register_tiaokuan_layout = 0x7f090154;
		public static final int register_xieyi_web_view = 0x7f0900bd;
		public static final int rg_1 = 0x7f090096;
		public static final int rg_3 = 0x7f090098;
		public static final int rg_5 = 0x7f09009a;
		public static final int rg_pay_time = 0x7f090066;
		public static final int rg_pay_type = 0x7f090067;
		public static final int sLayout_content = 0x7f09023a;
		public static final int server_notice_item_content = 0x7f0901f8;
		public static final int server_notice_item_if_read = 0x7f0901f6;
		public static final int server_notice_item_time = 0x7f0901f7;
		public static final int server_notice_item_title = 0x7f0901f5;
		public static final int server_notice_item_user_heard = 0x7f0901f4;
		public static final int setting_about_us = 0x7f090161;
		public static final int setting_banben = 0x7f09015f;
		public static final int setting_bangding_tel = 0x7f09015a;
		public static final int setting_change_pass = 0x7f09015b;
		public static final int setting_cjwt = 0x7f09015c;
		public static final int setting_fwtk = 0x7f09015e;
		public static final int setting_kfdh = 0x7f090160;
		public static final int setting_push = 0x7f090159;
		public static final int setting_quert_out = 0x7f090162;
		public static final int setting_sex_age_layout = 0x7f090156;
		public static final int setting_sex_image = 0x7f090157;
		public static final int setting_syxz = 0x7f09015d;
		public static final int shouru_money = 0x7f0901f9;
		public static final int shouru_time = 0x7f0901fb;
		public static final int shouru_type = 0x7f0901fa;
		public static final int splash_root = 0x7f090165;
		public static final int syscreditrecord_content = 0x7f0901fc;
		public static final int syscreditrecord_fen = 0x7f0901fd;
		public static final int syscreditrecord_time = 0x7f0901fe;
		public static final int tabText = 0x7f0901ff;
		public static final int tab_home_banner_layout = 0x7f0901a5;
		public static final int textView1 = 0x7f0901b1;
		public static final int time_cancle = 0x7f090192;
		public static final int time_center = 0x7f090193;
		public static final int time_sure = 0x7f090194;
		public static final int time_title = 0x7f09017b;
		public static final int title_back = 0x7f09024e;
		public static final int title_right = 0x7f090068;
		public static final int tousu_listview = 0x7f09013f;
		public static final int track_hujiao_shifu = 0x7f0900f5;
		public static final int track_reload = 0x7f090167;
		public static final int track_view = 0x7f0900f0;
		public static final int tuijian_name = 0x7f0900e6;
		public static final int tuijian_phone = 0x7f0900e7;
		public static final int tuijian_tongxunlu = 0x7f0900e8;
		public static final int tv1 = 0x7f0900ea;
		public static final int tv2 = 0x7f0900eb;
		public static final int tv3 = 0x7f0900ec;
		public static final int tv_10 = 0x7f09008c;
		public static final int tv_4 = 0x7f090086;
		public static final int tv_6 = 0x7f090088;
		public static final int tv_7 = 0x7f090089;
		public static final int tv_8 = 0x7f09008a;
		public static final int tv_9 = 0x7f09008b;
		public static final int tv_base_price = 0x7f09002c;
		public static final int tv_car_type = 0x7f09004c;
		public static final int tv_countdown = 0x7f09005a;
		public static final int tv_current_location = 0x7f09003c;
		public static final int tv_drive_distance = 0x7f09002b;
		public static final int tv_driver_name = 0x7f09018b;
		public static final int tv_end_concat_phone = 0x7f090013;
		public static final int tv_end_location = 0x7f09004f;
		public static final int tv_extra_need = 0x7f090029;
		public static final int tv_location_address = 0x7f090043;
		public static final int tv_location_end = 0x7f09000d;
		public static final int tv_location_mid_1 = 0x7f09000e;
		public static final int tv_location_mid_2 = 0x7f09000f;
		public static final int tv_location_mid_3 = 0x7f090010;
		public static final int tv_location_mid_4 = 0x7f090011;
		public static final int tv_location_name = 0x7f090042;
		public static final int tv_location_num = 0x7f0901a8;
		public static final int tv_location_start = 0x7f09000c;
		public static final int tv_mid_1_concat_phone = 0x7f090014;
		public static final int tv_mid_2_concat_phone = 0x7f090015;
		public static final int tv_mid_3_concat_phone = 0x7f090016;
		public static final int tv_mid_4_concat_phone = 0x7f090017;
		public static final int tv_mid_location = 0x7f09004e;
		public static final int tv_night_price = 0x7f09002d;
		public static final int tv_order_info_jiedan_time_out = 0x7f090130;
		public static final int tv_order_info_peisong_time_out = 0x7f090133;
		public static final int tv_pre_price = 0x7f090050;
		public static final int tv_service_time = 0x7f090051;
		public static final int tv_start_concat_phone = 0x7f090012;
		public static final int tv_start_location = 0x7f09004d;
		public static final int tv_telphone = 0x7f090062;
		public static final int tv_tongxunlu = 0x7f090063;
		public static final int tv_top_right = 0x7f09002f;
		public static final int tv_use_time = 0x7f09000a;
		public static final int tv_version = 0x7f090166;
		public static final int tv_wheel_content = 0x7f090061;
		public static final int txt_msg = 0x7f09023f;
		public static final int txt_title = 0x7f090239;
		public static final int umeng_common_icon_view = 0x7f090201;
		public static final int umeng_common_notification = 0x7f090205;
		public static final int umeng_common_notification_controller = 0x7f090202;
		public static final int umeng_common_progress_bar = 0x7f090208;
		public static final int umeng_common_progress_text = 0x7f090207;
		public static final int umeng_common_rich_notification_cancel = 0x7f090204;
		public static final int umeng_common_rich_notification_continue = 0x7f090203;
		public static final int umeng_common_title = 0x7f090206;
		public static final int umeng_fb_back = 0x7f09020a;
		public static final int umeng_fb_contact_header = 0x7f090209;
		public static final int umeng_fb_contact_info = 0x7f09020c;
		public static final int umeng_fb_contact_update_at = 0x7f09020d;
		public static final int umeng_fb_conversation_contact_entry = 0x7f09020f;
		public static final int umeng_fb_conversation_header = 0x7f09020e;
		public static final int umeng_fb_conversation_list_wrapper = 0x7f090210;
		public static final int umeng_fb_conversation_umeng_logo = 0x7f090215;
		public static final int umeng_fb_list_reply_header = 0x7f090216;
		public static final int umeng_fb_reply_content = 0x7f090214;
		public static final int umeng_fb_reply_content_wrapper = 0x7f090212;
		public static final int umeng_fb_reply_date = 0x7f090217;
		public static final int umeng_fb_reply_list = 0x7f090211;
		public static final int umeng_fb_save = 0x7f09020b;
		public static final int umeng_fb_send = 0x7f090213;
		public static final int umeng_socialize_follow = 0x7f090219;
		public static final int umeng_socialize_follow_check = 0x7f09021a;
		public static final int umeng_socialize_follow_layout = 0x7f090220;
		public static final int umeng_socialize_location_ic = 0x7f090222;
		public static final int umeng_socialize_location_progressbar = 0x7f090223;
		public static final int umeng_socialize_share_at = 0x7f090224;
		public static final int umeng_socialize_share_bottom_area = 0x7f09021f;
		public static final int umeng_socialize_share_edittext = 0x7f090228;
		public static final int umeng_socialize_share_location = 0x7f090221;
		public static final int umeng_socialize_share_previewImg = 0x7f090225;
		public static final int umeng_socialize_share_previewImg_progressbar = 0x7f090227;
		public static final int umeng_socialize_share_previewImg_remove = 0x7f090226;
		public static final int umeng_socialize_share_root = 0x7f09021d;
		public static final int umeng_socialize_share_titlebar = 0x7f09021e;
		public static final int umeng_socialize_share_word_num = 0x7f090229;
		public static final int umeng_socialize_shareboard_image = 0x7f09022a;
		public static final int umeng_socialize_shareboard_pltform_name = 0x7f09022b;
		public static final int umeng_socialize_title_bar_leftBt = 0x7f09022c;
		public static final int umeng_socialize_title_bar_middleTv = 0x7f09022d;
		public static final int umeng_socialize_title_bar_middle_tab = 0x7f09022e;
		public static final int umeng_socialize_title_bar_rightBt = 0x7f090231;
		public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f090232;
		public static final int umeng_socialize_title_middle_left = 0x7f09022f;
		public static final int umeng_socialize_title_middle_right = 0x7f090230;
		public static final int umeng_socialize_titlebar = 0x7f090218;
		public static final int umeng_update_content = 0x7f090235;
		public static final int umeng_update_id_cancel = 0x7f090237;
		public static final int umeng_update_id_close = 0x7f090234;
		public static final int umeng_update_id_ignore = 0x7f090238;
		public static final int umeng_update_id_ok = 0x7f090236;
		public static final int umeng_update_wifi_indicator = 0x7f090233;
		public static final int user_age = 0x7f090158;
		public static final int user_center = 0x7f09010f;
		public static final int user_center_guanggao = 0x7f09011c;
		public static final int user_center_user_birthday = 0x7f09016e;
		public static final int user_center_user_name = 0x7f09016c;
		public static final int user_center_user_photo = 0x7f090169;
		public static final int user_center_user_sex = 0x7f09016d;
		public static final int user_center_user_tel = 0x7f09016a;
		public static final int user_center_user_xinyong = 0x7f09016b;
		public static final int user_fajian = 0x7f090112;
		public static final int user_layout_setting = 0x7f09011a;
		public static final int user_login_layout = 0x7f090111;
		public static final int user_my_address = 0x7f090115;
		public static final int user_my_message = 0x7f090119;
		public static final int user_my_money = 0x7f090114;
		public static final int user_name = 0x7f09006d;
		public static final int user_share = 0x7f090117;
		public static final int user_shoujian = 0x7f090113;
		public static final int user_tell = 0x7f09006e;
		public static final int user_tuijian = 0x7f090116;
		public static final int user_yijian = 0x7f090118;
		public static final int view_1 = 0x7f0901c8;
		public static final int webView = 0x7f09021b;
		public static final int xinyongjiangfa_content = 0x7f090248;
		public static final int xinyongjiangfa_fen = 0x7f090249;
		public static final int youhuiquan_listview = 0x7f09006b;
		public static final int youhuiquan_num = 0x7f09006a;
		public static final int zhichi_fen = 0x7f09024c;
		public static final int zhichi_miaoshu = 0x7f09024a;
		public static final int zhichi_time = 0x7f09024b;
	}
	public static final class integer {
		public static final int num_cols = 0x7f0a0000;
	}
	public static final class layout {
		public static final int activity_about_us = 0x7f030000;
		public static final int activity_address_add = 0x7f030001;
		public static final int activity_address_edit = 0x7f030002;
		public static final int activity_change_pass = 0x7f030003;
		public static final int activity_change_user_birthday = 0x7f030004;
		public static final int activity_change_user_name = 0x7f030005;
		public static final int activity_change_user_sex = 0x7f030006;
		public static final int activity_check_location = 0x7f030007;
		public static final int activity_chongzhi = 0x7f030008;
		public static final int activity_credit_score = 0x7f030009;
		public static final int activity_credit_score_jiangfa = 0x7f03000a;
		public static final int activity_d_bi = 0x7f03000b;
		public static final int activity_deliver_detail = 0x7f03000c;
		public static final int activity_duanxin_tuijian = 0x7f03000d;
		public static final int activity_erweima_tuijian = 0x7f03000e;
		public static final int activity_evaluate = 0x7f03000f;
		public static final int activity_feed_back = 0x7f030010;
		public static final int activity_forget = 0x7f030011;
		public static final int activity_logon = 0x7f030012;
		public static final int activity_main = 0x7f030013;
		public static final int activity_main_left = 0x7f030014;
		public static final int activity_money_detail = 0x7f030015;
		public static final int activity_my_money = 0x7f030016;
		public static final int activity_order_detail = 0x7f030017;
		public static final int activity_order_search = 0x7f030018;
		public static final int activity_register = 0x7f030019;
		public static final int activity_setting = 0x7f03001a;
		public static final int activity_sind_main = 0x7f03001b;
		public static final int activity_splash = 0x7f03001c;
		public static final int activity_track = 0x7f03001d;
		public static final int activity_tuijian = 0x7f03001e;
		public static final int activity_tuijian_type = 0x7f03001f;
		public static final int activity_url = 0x7f030020;
		public static final int activity_user_center = 0x7f030021;
		public static final int activity_voucher = 0x7f030022;
		public static final int activity_wallet = 0x7f030023;
		public static final int address_item = 0x7f030024;
		public static final int check_up_dialog = 0x7f030025;
		public static final int checkbox = 0x7f030026;
		public static final int common_divider = 0x7f030027;
		public static final int deliver_evaluate_list_item = 0x7f030028;
		public static final int dialog_wheel_time_picker = 0x7f030029;
		public static final int dibi_item = 0x7f03002a;
		public static final int download_notification_layout = 0x7f03002b;
		public static final int feed_back_item = 0x7f03002c;
		public static final int fragment_order_item = 0x7f03002d;
		public static final int fragmetn_map = 0x7f03002e;
		public static final int friend_receive_friend_activity_dialog = 0x7f03002f;
		public static final int infowindow_item = 0x7f030030;
		public static final int item_dd_deliver_viewpager = 0x7f030031;
		public static final int item_odertimehanlder = 0x7f030032;
		public static final int item_photo_add_layout = 0x7f030033;
		public static final int item_photo_list_view = 0x7f030034;
		public static final int item_viewpager = 0x7f030035;
		public static final int layout_add_money = 0x7f030036;
		public static final int layout_cnale_order = 0x7f030037;
		public static final int layout_main_paonan_dialog = 0x7f030038;
		public static final int layout_poisearch_result = 0x7f030039;
		public static final int layout_share_dialog = 0x7f03003a;
		public static final int listview = 0x7f03003b;
		public static final int load_empty = 0x7f03003c;
		public static final int load_error = 0x7f03003d;
		public static final int load_ing = 0x7f03003e;
		public static final int my_address_list_activity = 0x7f03003f;
		public static final int my_fajian_jilu_activity = 0x7f030040;
		public static final int my_feed_back_list_activity = 0x7f030041;
		public static final int my_money_shouzhi_item = 0x7f030042;
		public static final int my_money_zhichu_item = 0x7f030043;
		public static final int my_server_notice_list_activity = 0x7f030044;
		public static final int my_shoujian_jilu_activity = 0x7f030045;
		public static final int my_xinyongfen_item = 0x7f030046;
		public static final int newpull_to_load_footer = 0x7f030047;
		public static final int order_item = 0x7f030048;
		public static final int order_step1_activity = 0x7f030049;
		public static final int order_sure_activity = 0x7f03004a;
		public static final int order_textview = 0x7f03004b;
		public static final int pay_result = 0x7f03004c;
		public static final int pull_to_refresh_header = 0x7f03004d;
		public static final int receive_order_item = 0x7f03004e;
		public static final int server_notice_item = 0x7f03004f;
		public static final int shourumingxi_item = 0x7f030050;
		public static final int syscreditrecordlist_item = 0x7f030051;
		public static final int tab_item_first = 0x7f030052;
		public static final int tab_item_second = 0x7f030053;
		public static final int test2 = 0x7f030054;
		public static final int text_layout = 0x7f030055;
		public static final int time_center = 0x7f030056;
		public static final int top_bar = 0x7f030057;
		public static final int tousuyijian = 0x7f030058;
		public static final int umeng_common_download_notification = 0x7f030059;
		public static final int umeng_fb_activity_contact = 0x7f03005a;
		public static final int umeng_fb_activity_conversation = 0x7f03005b;
		public static final int umeng_fb_list_header = 0x7f03005c;
		public static final int umeng_fb_list_item = 0x7f03005d;
		public static final int umeng_fb_new_reply_alert_dialog = 0x7f03005e;
		public static final int umeng_socialize_oauth_dialog = 0x7f03005f;
		public static final int umeng_socialize_post_share = 0x7f030060;
		public static final int umeng_socialize_shareboard_item = 0x7f030061;
		public static final int umeng_socialize_titile_bar = 0x7f030062;
		public static final int umeng_update_dialog = 0x7f030063;
		public static final int view_actionsheet = 0x7f030064;
		public static final int view_alertdialog = 0x7f030065;
		public static final int vouche_item = 0x7f030066;
		public static final int widget_normal_dialog = 0x7f030067;
		public static final int xinyongjiangfa_item = 0x7f030068;
		public static final int xinyongzhi_item = 0x7f030069;
		public static final int zhichimingxi_item = 0x7f03006a;
	}
	public static final class menu {
		public static final int main = 0x7f0c0000;
	}
	public static final class string {
		public static final int loading = 0x7f05006a;
		public static final int umeng_socialize_send_btn_str = 0x7f050055;
		
    	public static final int app_name = 0x7f050066;
    	
		public static final int pull_to_refresh_header_hint_normal = 0x7f050072;
		public static final int pull_to_refresh_header_hint_ready = 0x7f050074;
		public static final int pull_to_refresh_header_hint_loading = 0x7f050075;
		public static final int pull_to_refresh_header_last_time = 0x7f050076;

		public static final int action_settings = 0x7f050067;
		public static final int anim_fold = 0x7f050084;
		public static final int anim_scale = 0x7f050083;
		public static final int anim_slide = 0x7f050085;
		public static final int anim_zoom = 0x7f050082;
		public static final int changing_fragments = 0x7f050086;
		public static final int apache_license = 0x7f050093;
		public static final int contact = 0x7f050091;
		public static final int github = 0x7f05008b;
		public static final int github_label = 0x7f05008c;
		public static final int hello_world = 0x7f050068;
		public static final int left = 0x7f050088;
		public static final int left_and_right = 0x7f05008a;
		public static final int licenses = 0x7f050090;
		public static final int pull_to_refresh_pull_label = 0x7f05001d;
		public static final int pull_to_refresh_release_label = 0x7f05001e;
		public static final int pull_to_refresh_tap_label = 0x7f050020;
		public static final int responsive_explanation = 0x7f05008e;
		public static final int responsive_ui = 0x7f050087;
		public static final int right = 0x7f050089;
		public static final int what_is_this = 0x7f05008d;
		
	  public static final int umeng_common_icon = 0x7f05000e;
	  
	  public static final int umeng_socialize_comment = 0x7f050022;
	  public static final int umeng_socialize_login = 0x7f050031;
	  public static final int umeng_socialize_login_qq = 0x7f050030;
	  public static final int umeng_socialize_send = 0x7f050027;
	  public static final int umeng_socialize_share = 0x7f050057;
	  public static final int umeng_socialize_share_content = 0x7f05002f;
	  public static final int umeng_socialize_tip_blacklist = 0x7f050028;

	  public static final int umeng_socialize_ucenter_login_title_guide = 0x7f05002d;
	  public static final int umeng_socialize_ucenter_login_title_platform = 0x7f05002e;
	  public static final int umeng_socialize_text_qq_zone_key = 0x7f05004b;
	  public static final int umeng_socialize_text_sina_key = 0x7f050049;
	  public static final int umeng_socialize_text_login_fail = 0x7f050036;
	  public static final int umeng_socialize_text_authorize = 0x7f050033;
	  public static final int umeng_socialize_text_waitting = 0x7f05003e;
	  public static final int umeng_socialize_text_waitting_message = 0x7f050046;
	  public static final int umeng_socialize_text_weixin_circle_key = 0x7f05004f;
		public static final int ChooseEnough = 0x7f0500a7;
		public static final int ChooseHint = 0x7f0500a8;
		public static final int ChooseOne = 0x7f0500a3;
		public static final int ChooseThree = 0x7f0500a5;
		public static final int ChooseTow = 0x7f0500a4;
		public static final int NoChoose = 0x7f0500a2;
		public static final int UMAppUpdate = 0x7f050061;
		public static final int UMBreak_Network = 0x7f050059;
		public static final int UMDialog_InstallAPK = 0x7f050065;
		public static final int UMGprsCondition = 0x7f05005f;
		public static final int UMIgnore = 0x7f050063;
		public static final int UMNewVersion = 0x7f05005b;
		public static final int UMNotNow = 0x7f050062;
		public static final int UMTargetSize = 0x7f05005e;
		public static final int UMToast_IsUpdating = 0x7f050064;
		public static final int UMUpdateContent = 0x7f05005c;
		public static final int UMUpdateNow = 0x7f050060;
		public static final int UMUpdateSize = 0x7f05005d;
		public static final int UMUpdateTitle = 0x7f05005a;
		public static final int about = 0x7f05008f;
		public static final int about_msg = 0x7f050092;
		public static final int animations = 0x7f050081;
		public static final int attach = 0x7f05007d;
		public static final int basic_action_1 = 0x7f0500a9;
		public static final int basic_action_2 = 0x7f0500aa;
		public static final int basic_del = 0x7f05009c;
		public static final int com_facebook_loading = 0x7f050058;
		public static final int exitHint = 0x7f0500a6;
		public static final int general = 0x7f05007b;
		public static final int load_fial = 0x7f05006b;
		public static final int load_null = 0x7f05006c;
		public static final int login_only_can_input = 0x7f05009b;
		public static final int md__drawerClosedIndicatorDesc = 0x7f05006f;
		public static final int md__drawerOpenIndicatorDesc = 0x7f05006e;
		public static final int net_error = 0x7f050096;
		public static final int no_email = 0x7f050094;
		public static final int please_select_address = 0x7f050095;
		public static final int properties = 0x7f05007a;
		public static final int pull_to_refresh_footer_hint_ready = 0x7f050077;
		public static final int pull_to_refresh_header_hint_normal2 = 0x7f050073;
		public static final int pull_to_refresh_network_error = 0x7f050079;
		public static final int pull_to_refresh_no_more_data = 0x7f050078;
		public static final int pull_to_refresh_refreshing_label = 0x7f05001f;
		public static final int reload = 0x7f05006d;
		public static final int share_imageurl = 0x7f05009a;
		public static final int share_msg = 0x7f050098;
		public static final int share_title = 0x7f050097;
		public static final int share_title_url = 0x7f050099;
		public static final int str_green = 0x7f05009e;
		public static final int str_orange = 0x7f05009d;
		public static final int str_red = 0x7f05009f;
		public static final int str_sky_blue = 0x7f0500a1;
		public static final int str_yellow = 0x7f0500a0;
		public static final int timeout = 0x7f050071;
		public static final int title_bar = 0x7f05007e;
		public static final int title_bar_content = 0x7f050080;
		public static final int title_bar_slide = 0x7f05007f;
		public static final int two_click_exit = 0x7f050069;
		public static final int umeng_common_action_cancel = 0x7f050004;
		public static final int umeng_common_action_continue = 0x7f050003;
		public static final int umeng_common_action_info_exist = 0x7f050000;
		public static final int umeng_common_action_pause = 0x7f050002;
		public static final int umeng_common_download_failed = 0x7f05000a;
		public static final int umeng_common_download_finish = 0x7f05000b;
		public static final int umeng_common_download_notification_prefix = 0x7f050005;
		public static final int umeng_common_info_interrupt = 0x7f050001;
		public static final int umeng_common_network_break_alert = 0x7f050009;
		public static final int umeng_common_patch_finish = 0x7f05000c;
		public static final int umeng_common_pause_notification_prefix = 0x7f050006;
		public static final int umeng_common_silent_download_finish = 0x7f05000d;
		public static final int umeng_common_start_download_notification = 0x7f050007;
		public static final int umeng_common_start_patch_notification = 0x7f050008;
		public static final int umeng_example_home_btn_plus = 0x7f050051;
		public static final int umeng_fb_back = 0x7f050011;
		public static final int umeng_fb_contact_info = 0x7f050014;
		public static final int umeng_fb_contact_info_hint = 0x7f05000f;
		public static final int umeng_fb_contact_title = 0x7f050013;
		public static final int umeng_fb_contact_update_at = 0x7f050010;
		public static final int umeng_fb_notification_content_formatter_multiple_msg = 0x7f05001c;
		public static final int umeng_fb_notification_content_formatter_single_msg = 0x7f05001b;
		public static final int umeng_fb_notification_ticker_text = 0x7f05001a;
		public static final int umeng_fb_powered_by = 0x7f050019;
		public static final int umeng_fb_reply_content_default = 0x7f050017;
		public static final int umeng_fb_reply_content_hint = 0x7f050015;
		public static final int umeng_fb_reply_date_default = 0x7f050018;
		public static final int umeng_fb_send = 0x7f050016;
		public static final int umeng_fb_title = 0x7f050012;
		public static final int umeng_socialize_back = 0x7f050024;
		public static final int umeng_socialize_cancel_btn_str = 0x7f050054;
		public static final int umeng_socialize_comment_detail = 0x7f050023;
		public static final int umeng_socialize_content_hint = 0x7f050053;
		public static final int umeng_socialize_friends = 0x7f050026;
		public static final int umeng_socialize_img_des = 0x7f050056;
		public static final int umeng_socialize_msg_hor = 0x7f05002c;
		public static final int umeng_socialize_msg_min = 0x7f05002b;
		public static final int umeng_socialize_msg_sec = 0x7f05002a;
		public static final int umeng_socialize_near_At = 0x7f050025;
		public static final int umeng_socialize_network_break_alert = 0x7f050021;
		public static final int umeng_socialize_text_add_custom_platform = 0x7f050050;
		public static final int umeng_socialize_text_choose_account = 0x7f050032;
		public static final int umeng_socialize_text_comment_hint = 0x7f050037;
		public static final int umeng_socialize_text_douban_key = 0x7f05004d;
		public static final int umeng_socialize_text_friend_list = 0x7f050038;
		public static final int umeng_socialize_text_loading_message = 0x7f050047;
		public static final int umeng_socialize_text_qq_key = 0x7f05004a;
		public static final int umeng_socialize_text_renren_key = 0x7f05004c;
		public static final int umeng_socialize_text_tencent_key = 0x7f050048;
		public static final int umeng_socialize_text_tencent_no_connection = 0x7f05003a;
		public static final int umeng_socialize_text_tencent_no_install = 0x7f05003d;
		public static final int umeng_socialize_text_tencent_oauth_login_fail = 0x7f05003b;
		public static final int umeng_socialize_text_tencent_version_no_match = 0x7f05003c;
		public static final int umeng_socialize_text_ucenter = 0x7f050035;
		public static final int umeng_socialize_text_unauthorize = 0x7f050034;
		public static final int umeng_socialize_text_visitor = 0x7f050039;
		public static final int umeng_socialize_text_waitting_qq = 0x7f050043;
		public static final int umeng_socialize_text_waitting_qzone = 0x7f050044;
		public static final int umeng_socialize_text_waitting_redirect = 0x7f050045;
		public static final int umeng_socialize_text_waitting_share = 0x7f050052;
		public static final int umeng_socialize_text_waitting_weixin = 0x7f05003f;
		public static final int umeng_socialize_text_waitting_weixin_circle = 0x7f050040;
		public static final int umeng_socialize_text_waitting_yixin = 0x7f050041;
		public static final int umeng_socialize_text_waitting_yixin_circle = 0x7f050042;
		public static final int umeng_socialize_text_weixin_key = 0x7f05004e;
		public static final int umeng_socialize_tip_loginfailed = 0x7f050029;
		public static final int unknown_error_error_code = 0x7f050070;
		public static final int viewpager = 0x7f05007c;
	}
	public static final class style {
		public static final int ActionBarTheme = 0x7f08001f;
		public static final int ActionSheetDialogAnimation = 0x7f08001c;
		public static final int ActionSheetDialogStyle = 0x7f08001b;
		public static final int AlertDialogStyle = 0x7f08001a;
		public static final int AnimationActivity = 0x7f08001d;
		public static final int AppBaseTheme = 0x7f08000d;
		public static final int AppTheme = 0x7f08000e;
		public static final int AppThemeNoTitle = 0x7f08001e;
		public static final int ContactAnimationPreview = 0x7f080028;
		public static final int DialogStyle = 0x7f080026;
		public static final int FullBleedTheme = 0x7f08002e;
		public static final int NavPage = 0x7f08002c;
		public static final int PopupAnimation = 0x7f080023;
		public static final int TabText = 0x7f080029;
		public static final int Theme_UMDefault = 0x7f080009;
		public static final int Theme_UMDialog = 0x7f080008;
		public static final int Widget = 0x7f080018;
		public static final int Widget_MenuDrawer = 0x7f080019;
		public static final int WindowDialog = 0x7f08002d;
		public static final int evaluateroomRatingBar = 0x7f08002a;
		public static final int layout_0_fill = 0x7f080013;
		public static final int layout_0_wrap = 0x7f080015;
		public static final int layout_fill_0 = 0x7f080014;
		public static final int layout_fill_fill = 0x7f08000f;
		public static final int layout_fill_wrap = 0x7f080012;
		public static final int layout_root = 0x7f080021;
		public static final int layout_select_location_item = 0x7f080022;
		public static final int layout_top = 0x7f080017;
		public static final int layout_wrap_0 = 0x7f080016;
		public static final int layout_wrap_fill = 0x7f080011;
		public static final int layout_wrap_wrap = 0x7f080010;
		public static final int pingjiaRatingBar = 0x7f080025;
		public static final int popupBottomAnimation = 0x7f08002b;
		public static final int popup_dialog_style = 0x7f080027;
		public static final int roomRatingBar = 0x7f080024;
		public static final int top_bar = 0x7f080020;
		public static final int umeng_socialize_action_bar_item_im = 0x7f080001;
		public static final int umeng_socialize_action_bar_item_tv = 0x7f080002;
		public static final int umeng_socialize_action_bar_itemlayout = 0x7f080000;
		public static final int umeng_socialize_dialog_anim_fade = 0x7f080006;
		public static final int umeng_socialize_dialog_animations = 0x7f080005;
		public static final int umeng_socialize_divider = 0x7f08000a;
		public static final int umeng_socialize_edit_padding = 0x7f08000c;
		public static final int umeng_socialize_list_item = 0x7f08000b;
		public static final int umeng_socialize_popup_dialog = 0x7f080004;
		public static final int umeng_socialize_popup_dialog_anim = 0x7f080003;
		public static final int umeng_socialize_shareboard_animation = 0x7f080007;
	}
	public static final class styleable {
		public static final int ButtonCustom_dashed = 1;
		public static final int ButtonCustom_dashed_gap = 6;
		public static final int ButtonCustom_dashed_height = 5;
		public static final int ButtonCustom_dashed_press_color = 3;
		public static final int ButtonCustom_dashed_unpress_color = 2;
		public static final int ButtonCustom_dashed_width = 4;
		public static final int ButtonCustom_press_color = 7;
		public static final int ButtonCustom_press_res = 9;
		public static final int ButtonCustom_radius = 0;
		public static final int ButtonCustom_square = 13;
		public static final int ButtonCustom_src_press = 11;
		public static final int ButtonCustom_src_unpress = 12;
		public static final int ButtonCustom_txt_press_color = 14;
		public static final int ButtonCustom_txt_unpress_color = 15;
		public static final int ButtonCustom_unpress_color = 8;
		public static final int ButtonCustom_unpress_res = 10;
		public static final int CircleImageView_civ_border_color = 1;
		public static final int CircleImageView_civ_border_overlay = 2;
		public static final int CircleImageView_civ_border_width = 0;
		public static final int CircleImageView_civ_fill_color = 3;
		public static final int DrawShadowFrameLayout_shadowDrawable = 0;
		public static final int DrawShadowFrameLayout_shadowVisible = 1;
		public static final int MenuDrawer_mdActiveIndicator = 3;
		public static final int MenuDrawer_mdAllowIndicatorAnimation = 9;
		public static final int MenuDrawer_mdContentBackground = 0;
		public static final int MenuDrawer_mdDrawOverlay = 14;
		public static final int MenuDrawer_mdDrawerClosedUpContentDescription = 13;
		public static final int MenuDrawer_mdDrawerOpenUpContentDescription = 12;
		public static final int MenuDrawer_mdDropShadow = 7;
		public static final int MenuDrawer_mdDropShadowColor = 6;
		public static final int MenuDrawer_mdDropShadowEnabled = 4;
		public static final int MenuDrawer_mdDropShadowSize = 5;
		public static final int MenuDrawer_mdMaxAnimationDuration = 10;
		public static final int MenuDrawer_mdMenuBackground = 1;
		public static final int MenuDrawer_mdMenuSize = 2;
		public static final int MenuDrawer_mdPosition = 15;
		public static final int MenuDrawer_mdSlideDrawable = 11;
		public static final int MenuDrawer_mdTouchBezelSize = 8;
		public static final int[] ButtonCustom = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004,
				0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c,
				0x7f01000d, 0x7f01000e, 0x7f01000f };
		public static final int[] CircleImageView = { 0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029 };
		public static final int[] DrawShadowFrameLayout = { 0x7f010013, 0x7f010014 };
		public static final int[] MenuDrawer = { 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a,
				0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022,
				0x7f010023, 0x7f010024, 0x7f010025 };
	}
}
