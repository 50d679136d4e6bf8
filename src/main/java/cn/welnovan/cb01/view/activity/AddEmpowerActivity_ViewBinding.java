/*
 * Connects AddEmpowerActivity's fields to the views in a view tree and sends fab taps to
 * target.onClick(). The one-argument constructor searches the window's decor view. unbind clears
 * the fields and the stored listener, and it may run only once.
 */
package cn.welnovan.cb01.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.view.customview.ViewPagerNoTouch;

public class AddEmpowerActivity_ViewBinding implements Unbinder {
  private AddEmpowerActivity target;

  private View view2131755215;

  @UiThread
  public AddEmpowerActivity_ViewBinding(AddEmpowerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEmpowerActivity_ViewBinding(final AddEmpowerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field in
    // that error.
    view = Utils.findRequiredView(source, R.id.mFab, "field 'mFab' and method 'onClick'");
    target.mFab = Utils.castView(view, R.id.mFab, "field 'mFab'", FloatingActionButton.class);
    view2131755215 = view;
    // The debouncing listener ignores further taps while a click is being handled, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.mRootLayout, "field 'mRootLayout'", CoordinatorLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPagerNoTouch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEmpowerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFab = null;
    target.mRootLayout = null;
    target.mToolbar = null;
    target.mViewPager = null;

    // The view is kept only so that its listener, which holds target, can be removed here.
    view2131755215.setOnClickListener(null);
    view2131755215 = null;
  }
}
