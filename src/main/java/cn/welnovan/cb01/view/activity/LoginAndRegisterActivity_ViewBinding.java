/*
 * Binds four required views of LoginAndRegisterActivity, the tab layout, view pager, root layout
 * and app bar, by id from a source view into the activity's fields, and unbind clears them again.
 */
package cn.welnovan.cb01.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;

import com.flyco.tablayout.SlidingTabLayout;

public class LoginAndRegisterActivity_ViewBinding implements Unbinder {
  private LoginAndRegisterActivity target;

  @UiThread
  public LoginAndRegisterActivity_ViewBinding(LoginAndRegisterActivity target) {
    // Uses the window's decor view as the root to search when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAndRegisterActivity_ViewBinding(LoginAndRegisterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field when the id is missing or
    // the view has another type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.TabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.ViewPager, "field 'mViewPager'", ViewPager.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.activity_login, "field 'mRootLayout'", LinearLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.Appbar, "field 'mAppbar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginAndRegisterActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mRootLayout = null;
    target.mAppbar = null;
  }
}
