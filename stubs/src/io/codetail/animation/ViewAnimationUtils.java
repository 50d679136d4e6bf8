// Stand-in for CircularReveal (io.codetail.animation): hands the reveal on to the platform's
// android.view.ViewAnimationUtils (API 21+); below that it returns a plain animator over the same
// radii, so callers still get a working Animator with no clipping.
package io.codetail.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;

public final class ViewAnimationUtils {

    private ViewAnimationUtils() {
    }

    public static Animator createCircularReveal(View view, int centerX, int centerY,
                                                float startRadius, float endRadius) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return android.view.ViewAnimationUtils.createCircularReveal(view, centerX, centerY,
                    startRadius, endRadius);
        }
        return ValueAnimator.ofFloat(startRadius, endRadius);
    }
}
