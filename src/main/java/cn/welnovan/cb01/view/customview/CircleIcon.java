package cn.welnovan.cb01.view.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import cn.welnovan.cb01.R;

/**
 * Filled circle with optional centred text (a count badge or a status dot). The circle takes the
 * colour of a plain-colour android:background given in the layout, otherwise the warning colour;
 * setColor changes it. Text is white unless the layout sets android:textColor.
 */
public class CircleIcon extends AppCompatTextView {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private Paint mPaint;
    private int mColor;

    public CircleIcon(Context context) {
        this(context, null);
    }

    public CircleIcon(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CircleIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mColor = context.getResources().getColor(R.color.warning);
        Drawable background = getBackground();
        if (background instanceof ColorDrawable) {
            // The background colour becomes the circle's colour; the square itself is not drawn.
            mColor = ((ColorDrawable) background).getColor();
            setBackgroundDrawable(null);
        }
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "textColor") == null) {
            setTextColor(Color.WHITE);
        }
        setGravity(Gravity.CENTER);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mColor);
    }

    public void setColor(int color) {
        mColor = color;
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
        super.onDraw(canvas);
    }
}
