package com.alnolia.wheel.widget;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070003;
        public static final int activity_vertical_margin=0x7f070004;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020050;
        public static final int wheel_bg=0x7f020163;
        public static final int wheel_bg_holo=0x7f020164;
        public static final int wheel_val=0x7f020165;
        public static final int wheel_val_holo=0x7f020166;
    }
    public static final class string {
        public static final int app_name=0x7f050066;
    }
}
