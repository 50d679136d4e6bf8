/*
 * Draws a 1 px divider in the line colour beneath each list row but the last: getItemOffsets
 * reserves the space under a row and onDraw paints into it, and both use the same position test,
 * so the gap and the line always match.
 */
package cn.welnovan.cb01.view.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.welnovan.cb01.R;

/**
 * 1 px line under every row of a vertical list except the last one.
 */
public class ListDivider extends RecyclerView.ItemDecoration {

    private static final int DIVIDER_HEIGHT = 1;

    private Paint mPaint;

    public ListDivider(Context context) {
        mPaint = new Paint();
        mPaint.setColor(context.getResources().getColor(R.color.line));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With five items, positions 0 to 3 get the extra pixel and position 4 gets none; a view
        // with no adapter position reserves nothing.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, DIVIDER_HEIGHT);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts at the row's drawn bottom, margin and translation included, so it
            // moves with rows that are being animated.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + DIVIDER_HEIGHT, mPaint);
        }
    }
}
