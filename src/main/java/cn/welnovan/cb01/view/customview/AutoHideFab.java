/*
 * Replaces the floating action button's own show and hide with a 300 ms animation that scales and
 * fades the button in or out together, with an overshoot. A shown or hidden flag makes a repeated
 * call in the same direction do nothing, so scroll handlers can call either one freely.
 */
package cn.welnovan.cb01.view.customview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.animation.OvershootInterpolator;

public class AutoHideFab extends FloatingActionButton {

    /**
     * True while the button counts as shown. It starts true, so show() does nothing until hide()
     * has run once.
     */
    private boolean mStatus = true;

    public AutoHideFab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AutoHideFab(Context context) {
        this(context,null);
    }

    public AutoHideFab(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    @Override
    public void show(){
        // The animation always starts from scale 0 and alpha 0, and the flag flips when the
        // animation starts, not when it ends. A show() during a running hide therefore jumps
        // straight to 0 and then grows.
        if (!mStatus) {
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 0, 1);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 0, 1);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 0, 1);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(scaleX, scaleY, alpha);
            animatorSet.setDuration(300);
            animatorSet.setInterpolator(new OvershootInterpolator());
            animatorSet.start();
            mStatus = true;
        }
    }
    @Override
    public void hide(){
        // The view's visibility is never changed. A hidden button stays in the layout at scale 0
        // and alpha 0.
        if (mStatus){
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1, 0);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1, 0);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 1, 0);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(scaleX, scaleY, alpha);
            animatorSet.setDuration(300);
            animatorSet.setInterpolator(new OvershootInterpolator());
            animatorSet.start();
            mStatus = false;
        }

    }
}
