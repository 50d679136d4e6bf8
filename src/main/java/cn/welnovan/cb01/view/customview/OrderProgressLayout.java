package cn.welnovan.cb01.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.welnovan.cb01.tools.Utils;

public class OrderProgressLayout extends ViewGroup {
    public OrderProgressLayout(Context context) {
        this(context, null);
    }

    public OrderProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
        // Without an override, ViewGroup takes its own size from the parent's spec size for both
        // wrap and exact modes. The real height comes later from the layout params set in
        // onLayout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }



    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The width left after four icons, 16 dp and 72 dp is split between the three lines. For
        // example, at a width of 1080, an icon width of 96 and a density of 3: 1080 - (384 + 48 +
        // 216) = 432, so each line is 144 px.
        int lineWidth = (int) (getMeasuredWidth()-
                (getChildAt(0).getMeasuredWidth()*4+
                        Utils.dp2px(16,getResources().getDisplayMetrics())+
                        Utils.dp2px(72,getResources().getDisplayMetrics())
        ))/3;
        // Sets its own height to the icon row, plus 16 dp, plus the label height, only when that
        // changes, as each set asks for another layout pass. The parent must supply
        // MarginLayoutParams or this cast throws.
        MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        int height = (int) (getChildAt(0).getMeasuredHeight() +
                Utils.dp2px(16, getResources().getDisplayMetrics()) + getChildAt(7).getMeasuredHeight());
        if (params.width != getMeasuredWidth() || params.height != height) {
            params.width = getMeasuredWidth();
            params.height = height;
            setLayoutParams(params);
        }

        View child0 = getChildAt(0);
        View child1 = getChildAt(1);
        View child2 = getChildAt(2);
        View child3 = getChildAt(3);
        View child4 = getChildAt(4);
        View child5 = getChildAt(5);
        View child6 = getChildAt(6);

        // The line is centred on the icon row using child 1's measured height, while it is drawn 2
        // dp tall. It sits exactly centred only when those two heights match.
        int lineTop = (child0.getMeasuredHeight()-child1.getMeasuredHeight())/2;

        // This gap is placed between each pair of neighbours, six gaps in all. That accounts for
        // the 12 dp in cLeft below.
        int margin = (int) Utils.dp2px(2,getResources().getDisplayMetrics());
        int lineHeight = (int) Utils.dp2px(2,getResources().getDisplayMetrics());

        // Centres the row. Using the figures above: 1080 - (384 + 432 + 36) = 228, and 228 / 2 =
        // 114 px on each side.
        int cLeft = (int) (getMeasuredWidth()-
                (child0.getMeasuredWidth()*4+
                lineWidth*3+
                Utils.dp2px(12,getResources().getDisplayMetrics())
                                    ))/2;

        child0.layout(cLeft,0,cLeft+child0.getMeasuredWidth(),child0.getMeasuredHeight());

        // Each left edge is read from the previous child's getRight(), so the children must be
        // laid out in this order.
        int c1Left = child0.getRight() + margin;
        int c1Right = c1Left + lineWidth;

        child1.layout(c1Left,lineTop,c1Right,lineTop+lineHeight);

        int c2Left = child1.getRight() + margin;
        int c2Right = c2Left + child2.getMeasuredWidth();

        child2.layout(c2Left,0,c2Right,child2.getMeasuredHeight());

        int c3Left = child2.getRight() + margin;
        int c3Right = c3Left + lineWidth;

        child3.layout(c3Left,lineTop,c3Right,lineTop+lineHeight);

        int c4Left = child3.getRight() + margin;
        int c4Right = c4Left + child4.getMeasuredWidth();

        child4.layout(c4Left,0,c4Right,child4.getMeasuredHeight());

        int c5Left = child4.getRight() + margin;
        int c5Right = c5Left + lineWidth;

        child5.layout(c5Left,lineTop,c5Right,lineTop+lineHeight);

        int c6Left = child5.getRight() + margin;
        int c6Right = c6Left + child6.getMeasuredWidth();

        child6.layout(c6Left,0,c6Right,child6.getMeasuredHeight());


        View child7 = getChildAt(7);
        View child8 = getChildAt(8);
        View child9 = getChildAt(9);
        View child10 = getChildAt(10);


        // Centres label 7 on icon 0. With an icon at 114 that is 96 wide and a label 60 wide: 114
        // + 48 - 30 = 132.
        int underLabelLeft = cLeft + (child0.getMeasuredWidth()/2) - (child7.getMeasuredWidth()/2);
        // All four labels share this top and bottom, 16 dp below icon 0, which matches the height
        // reserved above.
        int underLabelTop = (int) (child0.getBottom()+
                            Utils.dp2px(16,getResources().getDisplayMetrics()));
        int underLabelBottom = underLabelTop + child7.getMeasuredHeight();

        child7.layout(underLabelLeft,
                underLabelTop,
                underLabelLeft+child7.getMeasuredWidth(),
                underLabelBottom);


        // Uses child 0's width to find the centre of icon 2. This is correct only when both icons
        // are the same width.
        int underLabel2Left = child2.getLeft()+
                               (child0.getMeasuredWidth()/2)-
                               (child8.getMeasuredWidth()/2);
        child8.layout(underLabel2Left,underLabelTop,
                underLabel2Left+child8.getMeasuredWidth(),
                underLabelBottom);

        int underLabel3Left = child4.getLeft()+
                                (child4.getMeasuredWidth()/2)-
                                (child9.getMeasuredWidth()/2);
        child9.layout(underLabel3Left,underLabelTop,
                underLabel3Left+child9.getMeasuredWidth(),
                underLabelBottom);

        int underLabel4Left = child6.getLeft()+
                               (child6.getMeasuredWidth()/2)-
                               (child10.getMeasuredWidth()/2);
        child10.layout(underLabel4Left,underLabelTop,
                underLabel4Left+child10.getMeasuredWidth(),
                underLabelBottom);


    }

}
