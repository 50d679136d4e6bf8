/*
 * NestedScrollView subclass that forwards each onOverScrolled call to one optional listener set
 * through setOnOverScrolledListener; a new listener replaces the old one and null turns reporting
 * off.
 */
package cn.welnovan.cb01.view.customview;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * NestedScrollView that also reports over-scrolls, so a screen can tell when the user keeps
 * pulling at the top or bottom edge (clampedY true).
 */
public class MyScrollview extends NestedScrollView {

    /**
     * Null until a listener is set; the forwarding is skipped while it stays null.
     */
    private onOverScrolledListener mOverScrolledListener;

    public interface onOverScrolledListener {
        void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY);
    }

    public MyScrollview(Context context) {
        super(context);
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnOverScrolledListener(onOverScrolledListener listener) {
        this.mOverScrolledListener = listener;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // The parent runs first, so the scroll position has already been applied when the listener
        // hears of it.
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (mOverScrolledListener != null) {
            mOverScrolledListener.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }
    }
}
