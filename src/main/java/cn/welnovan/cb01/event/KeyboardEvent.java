/*
 * Carries a LinearLayout, a keyboard-shown flag, a Rect and an int bottom offset, all stored as
 * passed and returned by getters.
 */
package cn.welnovan.cb01.event;

import android.graphics.Rect;
import android.widget.LinearLayout;

/**
 * function:键盘弹出管理事件
 */

public class KeyboardEvent {

   /* 显示布局，键盘是否显示，可见区域，以及appbar根布局的底部高度 */

    private LinearLayout linearLayout;
    private boolean isDisplay;
    private Rect rect;
    private int appbarBottom;

    /**
     * The Rect and LinearLayout are kept by reference; changing the caller's Rect after
     * construction also changes what getRect returns.
     */
    public KeyboardEvent(LinearLayout linearLayout,boolean isDisplay, Rect rect,int appbarBottom) {
        this.linearLayout = linearLayout;
        this.isDisplay = isDisplay;
        this.rect = rect;
        this.appbarBottom = appbarBottom;
    }

    public LinearLayout getLinearLayout() {
        return linearLayout;
    }

    public boolean isDisplay() {
        return isDisplay;
    }

    public Rect getRect() {
        return rect;
    }

    public int getAppbarBottom() {
        return appbarBottom;
    }

    @Override
    public String toString() {
        // linearLayout and rect print via their own toString methods, so an android Rect appears
        // as Rect(left, top - right, bottom).
        final StringBuffer sb = new StringBuffer("KeyboardEvent{");
        sb.append("linearLayout=").append(linearLayout);
        sb.append(", isDisplay=").append(isDisplay);
        sb.append(", rect=").append(rect);
        sb.append(", appbarBottom=").append(appbarBottom);
        sb.append('}');
        return sb.toString();
    }
}
