/*
 * Connects MainActivity's seven view fields to views in its layout by id, and clears them again on
 * unbind. Each field is looked up under a view root and must exist with the expected type. The
 * target reference is kept until unbind, which nulls every field and refuses a second call.
 */
package cn.welnovan.cb01.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.view.customview.ViewPagerNoTouch;

import me.majiajie.pagerbottomtabstrip.PagerBottomTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The one-argument form uses the window's decor view as the lookup root, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has a different type.
    target.mContentPager = Utils.findRequiredViewAsType(source, R.id.mContentPager, "field 'mContentPager'", ViewPagerNoTouch.class);
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.mBottomBar, "field 'mBottomBar'", PagerBottomTabLayout.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'mRootLayout'", CoordinatorLayout.class);
    target.mPositionBar = Utils.findRequiredViewAsType(source, R.id.mPositionBar, "field 'mPositionBar'", RelativeLayout.class);
    target.mBottomNaviBar = Utils.findRequiredViewAsType(source, R.id.mBottomNaviBar, "field 'mBottomNaviBar'", AppBarLayout.class);
    target.mFindCarFab = Utils.findRequiredViewAsType(source, R.id.mFindCarFab, "field 'mFindCarFab'", FloatingActionButton.class);
    target.mCarPositionText = Utils.findRequiredViewAsType(source, R.id.mCarPositionText, "field 'mCarPositionText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds these views after unbind.
    target.mContentPager = null;
    target.mBottomBar = null;
    target.mRootLayout = null;
    target.mPositionBar = null;
    target.mBottomNaviBar = null;
    target.mFindCarFab = null;
    target.mCarPositionText = null;
  }
}
