// Stand-in for PagerBottomTabLayout (me.majiajie.pagerbottomtabstrip): drives the tabs built by
// PagerBottomTabLayout.builder().
package me.majiajie.pagerbottomtabstrip;

import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectListener;

public interface Controller {

    /** Selects the tab at index; the listeners hear of it as of a click. */
    void setSelect(int index);

    /** Shows or hides the small oval badge on the tab at index. */
    void setDisplayOval(int index, boolean display);

    void addTabItemClickListener(OnTabItemSelectListener listener);
}
