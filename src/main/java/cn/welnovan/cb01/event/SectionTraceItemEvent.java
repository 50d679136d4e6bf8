/*
 * Immutable pair of an item index and that item's LinearLayout, both fixed at construction, so a
 * receiver can act on the very row view the index points to.
 */
package cn.welnovan.cb01.event;

import android.widget.LinearLayout;

/**
 * function:分段轨迹列表点击事件：点击位置和条目布局
 */

public class SectionTraceItemEvent {

    private int position;//条目位置
    private LinearLayout itemLayout;//条目布局

    public SectionTraceItemEvent(int position, LinearLayout itemLayout) {
        this.position = position;
        this.itemLayout = itemLayout;
    }

    public int getPosition() {
        return position;
    }

    public LinearLayout getItemLayout() {
        return itemLayout;
    }
}
