/*
 * Fills CarInfoActivity's toolbar, root layout, tabs, pager and add button from a view tree, each
 * cast to its declared type, and empties them again in unbind. No click handler is wired here.
 */
package cn.welnovan.cb01.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.view.customview.AutoHideFab;

public class CarInfoActivity_ViewBinding implements Unbinder {
  private CarInfoActivity target;

  @UiThread
  public CarInfoActivity_ViewBinding(CarInfoActivity target) {
    // With no explicit view tree the whole window is searched, so this must run after the activity
    // has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarInfoActivity_ViewBinding(CarInfoActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.mRootLayout, "field 'mRootLayout'", CoordinatorLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // AutoHideFab is type-checked like the other views, so a view of another class under this id
    // fails here and not on first use.
    target.mAddFab = Utils.findRequiredViewAsType(source, R.id.mAddFab, "field 'mAddFab'", AutoHideFab.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarInfoActivity target = this.target;
    // A second unbind throws, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRootLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mAddFab = null;
  }
}
