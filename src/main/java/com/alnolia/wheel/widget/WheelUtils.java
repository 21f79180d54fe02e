/*
 * Gives a WheelView a fixed holo look: it shows three rows, uses the holo background and value
 * drawables, and passes zeros to setShadowColor.
 */
package com.alnolia.wheel.widget;

public class WheelUtils {
    /**
     * 设置WheelView为HOLO样式
     */
    public static void initWheelView(WheelView wheelView){
        wheelView.setVisibleItems(3);
        int bg_holo = R.drawable.wheel_bg_holo;
        wheelView.setWheelBackground(bg_holo);
        int val_holo = R.drawable.wheel_val_holo;
        wheelView.setWheelForeground(val_holo);
        wheelView.setShadowColor(0,0,0);
    }
}
