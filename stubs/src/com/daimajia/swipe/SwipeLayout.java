// Stand-in for SwipeLayout (com.daimajia.swipe): a FrameLayout whose top (last) child, the surface,
// is dragged sideways with a ViewDragHelper to reveal a bottom view registered with addDrag; in
// LayDown mode the bottom view stays put under the surface, in PullOut mode it moves in with it.
package com.daimajia.swipe;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    public enum ShowMode {
        LayDown,
        PullOut
    }

    /**
     * Only Left and Right exist in this stub; the library's DragEdge also has Top and Bottom, so
     * vertical swipes are never offered here.
     */
    public enum DragEdge {
        Left,
        Right
    }

    private final ViewDragHelper mDragHelper;
    private ShowMode mShowMode = ShowMode.PullOut;
    private DragEdge mDragEdge = DragEdge.Right;
    private View mBottomView;
    private boolean mOpen;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void setShowMode(ShowMode mode) {
        mShowMode = mode;
        requestLayout();
    }

    /** Registers child as the view revealed when the surface is dragged away from edge. */
    public void addDrag(DragEdge edge, View child) {
        // Each call replaces the single edge and bottom view, unlike the library, which keeps one
        // bottom view for each drag edge.
        mDragEdge = edge;
        mBottomView = child;
        requestLayout();
    }

    public void open() {
        settleTo(true);
    }

    public void close() {
        settleTo(false);
    }

    private View getSurfaceView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private int getDragDistance() {
        return mBottomView != null ? mBottomView.getWidth() : 0;
    }

    /** The surface's left edge when open (true) or closed (false). */
    private int surfaceLeft(boolean open) {
        if (!open) {
            return getPaddingLeft();
        }
        return mDragEdge == DragEdge.Right ? getPaddingLeft() - getDragDistance()
                : getPaddingLeft() + getDragDistance();
    }

    private void settleTo(boolean open) {
        View surface = getSurfaceView();
        mOpen = open;
        if (surface == null) {
            return;
        }
        if (mDragHelper.smoothSlideViewTo(surface, surfaceLeft(open), surface.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View surface = getSurfaceView();
        if (surface == null || mBottomView == null || surface == mBottomView) {
            return;
        }
        surface.offsetLeftAndRight(surfaceLeft(mOpen) - surface.getLeft());
        layoutBottomView(surface);
    }

    private void layoutBottomView(View surface) {
        int width = mBottomView.getWidth();
        int bottomLeft;
        if (mShowMode == ShowMode.PullOut) {
            bottomLeft = mDragEdge == DragEdge.Right ? surface.getRight() : surface.getLeft() - width;
        } else {
            bottomLeft = mDragEdge == DragEdge.Right ? getWidth() - getPaddingRight() - width
                    : getPaddingLeft();
        }
        mBottomView.offsetLeftAndRight(bottomLeft - mBottomView.getLeft());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mBottomView != null && mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBottomView == null) {
            return super.onTouchEvent(event);
        }
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == getSurfaceView() && mBottomView != null;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getDragDistance();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int closed = surfaceLeft(false);
            int opened = surfaceLeft(true);
            return Math.max(Math.min(closed, opened), Math.min(left, Math.max(closed, opened)));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Once the surface really moves sideways, the list around it may not take the gesture.
            ViewParent parent = getParent();
            if (dx != 0 && parent != null && mDragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            if (mShowMode == ShowMode.PullOut && mBottomView != null) {
                layoutBottomView(changedView);
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int distance = getDragDistance();
            int moved = Math.abs(releasedChild.getLeft() - surfaceLeft(false));
            float towardOpen = mDragEdge == DragEdge.Right ? -xvel : xvel;
            boolean open;
            if (Math.abs(xvel) > mDragHelper.getMinVelocity()) {
                open = towardOpen > 0;
            } else {
                open = moved > distance / 2;
            }
            mOpen = open;
            if (mDragHelper.settleCapturedViewAt(surfaceLeft(open), releasedChild.getTop())) {
                ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
            }
        }
    }
}
