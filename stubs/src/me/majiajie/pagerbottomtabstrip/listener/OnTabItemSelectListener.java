// Stand-in for PagerBottomTabLayout (me.majiajie.pagerbottomtabstrip): told when a bottom tab is
// selected, or clicked again while already selected.
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabItemSelectListener {

    void onSelected(int index, Object tag);

    void onRepeatClick(int index, Object tag);
}
