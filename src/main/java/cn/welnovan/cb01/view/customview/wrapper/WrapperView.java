package cn.welnovan.cb01.view.customview.wrapper;

import android.view.View;
import android.view.ViewGroup;

/**
 * Gives a view a "height" property for ObjectAnimator: the getter reads the current height in pixels and
 * the setter writes the layout height and asks for a new layout.
 */
public class WrapperView {

    private View mTarget;

    public WrapperView(View target) {
        this.mTarget = target;
    }

    public int getHeight() {
        // A wrap_content or match_parent height (negative) reads as the laid-out height.
        int height = mTarget.getLayoutParams().height;
        return height >= 0 ? height : mTarget.getHeight();
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams params = mTarget.getLayoutParams();
        params.height = height;
        mTarget.setLayoutParams(params);
    }
}
