// Stand-in for the AMap SDK: the map view, a plain FrameLayout that owns one AMap, draws its content and turns taps into clicks.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {

    private AMap mMap;
    private float mDownX;
    private float mDownY;
    private boolean mTapping;

    public TextureMapView(Context context) {
        super(context);
        init();
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        setClickable(true);
    }

    public AMap getMap() {
        if (mMap == null) {
            mMap = new AMap(this);
        }
        return mMap;
    }

    /**
     * Lifecycle calls do nothing in this stub. In the AMap SDK the host must forward onCreate
     * through onDestroy to the map view, which needs them to set up, render and free the map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onLowMemory() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        getMap().draw(canvas);
    }

    /**
     * Only taps reach the map here. Drags and pinches are swallowed, while the SDK map pans and
     * zooms on them.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mTapping = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - mDownX) > slop || Math.abs(event.getY() - mDownY) > slop) {
                    mTapping = false;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mTapping) {
                    mTapping = false;
                    performClick();
                    getMap().onTap(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mTapping = false;
                return true;
            default:
                return true;
        }
    }
}
