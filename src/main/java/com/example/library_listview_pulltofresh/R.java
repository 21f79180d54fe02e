package com.example.library_listview_pulltofresh;

public final class R {
    public static final class anim {
        public static final int update_loading_progressbar_anim=0x7f04001c;
    }
    public static final class color {
        public static final int black=0x7f060013;
        public static final int black_333333=0x7f06001a;
        public static final int black_444444=0x7f06001b;
        public static final int black_515151=0x7f060019;
        public static final int black_666666=0x7f060018;
        public static final int bule_01b8ec=0x7f060024;
        public static final int bule_8f8f8f=0x7f060025;
        public static final int color_e2f4ff=0x7f06001c;
        public static final int color_f5f5f5=0x7f060026;
        public static final int gray_878787=0x7f06001f;
        public static final int gray_999999=0x7f060020;
        public static final int gray_b3b3b3=0x7f060014;
        public static final int gray_f2f2f0=0x7f06001e;
        public static final int gray_line=0x7f06001d;
        public static final int green_97ce01=0x7f060023;
        public static final int orange_fa9233=0x7f060022;
        public static final int orange_ff5000=0x7f060021;
        public static final int tab_press_selecor=0x7f060017;
        public static final int theme_red=0x7f060016;
        public static final int transparent=0x7f060015;
        public static final int white=0x7f060012;
    }
    public static final class dimen {
        public static final int picture_pull_to_refresh_footer_height=0x7f07002d;
        public static final int picture_pull_to_refresh_last_update_time_text_size=0x7f07002b;
        public static final int picture_pull_to_refresh_last_update_time_top_margin=0x7f07002c;
        public static final int picture_pull_to_refresh_loading_text_size=0x7f07002a;
        public static final int title_h=0x7f070029;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020050;
        public static final int xsearch_loading=0x7f020168;
        public static final int xsearch_msg_pull_arrow_down=0x7f020169;
    }
    public static final class id {
        public static final int action_settings=0x7f09024d;
        public static final int pull_to_load_footer_content=0x7f0901b6;
        public static final int pull_to_load_footer_hint_textview=0x7f0901b8;
        public static final int pull_to_load_footer_progressbar=0x7f0901b7;
        public static final int pull_to_refresh_header_arrow=0x7f0901f2;
        public static final int pull_to_refresh_header_content=0x7f0901ed;
        public static final int pull_to_refresh_header_hint_textview=0x7f0901ef;
        public static final int pull_to_refresh_header_progressbar=0x7f0901f3;
        public static final int pull_to_refresh_header_text=0x7f0901ee;
        public static final int pull_to_refresh_header_time=0x7f0901f1;
        public static final int pull_to_refresh_last_update_time_text=0x7f0901f0;
    }
    public static final class layout {
        public static final int newpull_to_load_footer=0x7f030047;
        public static final int pull_to_refresh_header=0x7f03004d;
    }
    public static final class menu {
        public static final int main=0x7f0c0000;
    }
    public static final class string {
        public static final int action_settings=0x7f050067;
        public static final int app_name=0x7f050066;
        public static final int hello_world=0x7f050068;
        public static final int pull_to_refresh_footer_hint_ready=0x7f050077;
        public static final int pull_to_refresh_header_hint_loading=0x7f050075;
        public static final int pull_to_refresh_header_hint_normal=0x7f050072;
        public static final int pull_to_refresh_header_hint_normal2=0x7f050073;
        public static final int pull_to_refresh_header_hint_ready=0x7f050074;
        public static final int pull_to_refresh_header_last_time=0x7f050076;
        public static final int pull_to_refresh_network_error=0x7f050079;
        public static final int pull_to_refresh_no_more_data=0x7f050078;
        public static final int pull_to_refresh_refreshing_label=0x7f05001f;
        public static final int timeout=0x7f050071;
        public static final int unknown_error_error_code=0x7f050070;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f08000d;
        public static final int AppTheme=0x7f08000e;
    }
}
