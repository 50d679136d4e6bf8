/*
 * Fades pages in and out as a ViewPager scrolls by starting a short alpha animation for each page
 * on every transform call.
 */
package cn.welnovan.cb01.view.customview;

import android.animation.ObjectAnimator;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class FadeTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        // Pages fully off to the left fade to 0 over 700 ms. Pages from -1 to 1 fade back to 1
        // over 500 ms. Pages past 1 are left as they are. Each animator starts from the view's
        // current alpha.
        if (position < -1){ //[-Infinity,-1)
            hideFragment(view);

        }else if (position <= 0){ //[-1,0]
            showFragment(view);

        }else if (position <= 1){//(0,1]
            showFragment(view);

        }
    }

    private void showFragment(View view) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1);
        alpha.setDuration(500);
        alpha.setInterpolator(new LinearInterpolator());
        alpha.start();
    }

    private void hideFragment(View view) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0);
        alpha.setDuration(700);
        alpha.setInterpolator(new LinearInterpolator());
        alpha.start();
    }
}
