package com.zf.iosdialog;

public final class R {

    public static final class anim {
        public static final int actionsheet_dialog_in = 2130968576;
        public static final int actionsheet_dialog_out = 2130968577;
    }

    public static final class color {
        public static final int actionsheet_blue = 2131099689;
        public static final int actionsheet_gray = 2131099691;
        public static final int actionsheet_red = 2131099690;
        public static final int alertdialog_line = 2131099688;
        public static final int black = 2131099667;
        public static final int trans = 2131099687;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165187;
        public static final int activity_vertical_margin = 2131165188;
    }

    public static final class drawable {
        public static final int actionsheet_bottom_normal = 2130837505;
        public static final int actionsheet_bottom_pressed = 2130837506;
        public static final int actionsheet_bottom_selector = 2130837507;
        public static final int actionsheet_middle_normal = 2130837508;
        public static final int actionsheet_middle_pressed = 2130837509;
        public static final int actionsheet_middle_selector = 2130837510;
        public static final int actionsheet_single_normal = 2130837511;
        public static final int actionsheet_single_pressed = 2130837512;
        public static final int actionsheet_single_selector = 2130837513;
        public static final int actionsheet_top_normal = 2130837514;
        public static final int actionsheet_top_pressed = 2130837515;
        public static final int actionsheet_top_selector = 2130837516;
        public static final int alert_bg = 2130837517;
        public static final int alert_btn_left_pressed = 2130837518;
        public static final int alert_btn_right_pressed = 2130837519;
        public static final int alert_btn_single_pressed = 2130837520;
        public static final int alertdialog_left_selector = 2130837521;
        public static final int alertdialog_right_selector = 2130837522;
        public static final int alertdialog_single_selector = 2130837523;
        public static final int app_icon = 2130837524;
        public static final int trans_bg = 2130837720;
    }

    public static final class id {
        public static final int btn_neg = 2131296832;
        public static final int btn_pos = 2131296834;
        public static final int img_line = 2131296833;
        public static final int iv_icon = 2131296830;
        public static final int lLayout_bg = 2131296829;
        public static final int lLayout_content = 2131296827;
        public static final int sLayout_content = 2131296826;
        public static final int txt_cancel = 2131296828;
        public static final int txt_msg = 2131296831;
        public static final int txt_title = 2131296825;
    }

    public static final class layout {
        public static final int view_actionsheet = 2130903140;
        public static final int view_alertdialog = 2130903141;
    }

    public static final class string {
        public static final int app_name = 2131034214;
    }

    public static final class style {
        public static final int ActionSheetDialogAnimation = 2131230748;
        public static final int ActionSheetDialogStyle = 2131230747;
        public static final int AlertDialogStyle = 2131230746;
        public static final int AppBaseTheme = 2131230733;
        public static final int AppTheme = 2131230734;
    }
}
