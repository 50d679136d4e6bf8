/*
 * Connects MyCarActivity's view fields to the views of its layout and clears them again. The
 * constructor looks up each id in the source view and casts it to the field's type, failing if a
 * view is missing or of another type; the description string names the field in that error. unbind
 * nulls every field and the stored target, so it can run only once.
 */
package cn.welnovan.cb01.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.view.customview.CircleIcon;
import cn.welnovan.cb01.view.customview.MyScrollview;

public class MyCarActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are set; null once unbind has run.
   */
  private MyCarActivity target;

  @UiThread
  public MyCarActivity_ViewBinding(MyCarActivity target) {
    // The activity form searches the window's decor view, which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCarActivity_ViewBinding(MyCarActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not the requested class, so a layout
    // that drops one of these views fails here at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mCarCountIcon = Utils.findRequiredViewAsType(source, R.id.mCarCountIcon, "field 'mCarCountIcon'", CircleIcon.class);
    target.mMyCarList = Utils.findRequiredViewAsType(source, R.id.mMyCarList, "field 'mMyCarList'", RecyclerView.class);
    target.mMyCarCard = Utils.findRequiredViewAsType(source, R.id.mMyCarCard, "field 'mMyCarCard'", CardView.class);
    target.mEmpowerCarCountIcon = Utils.findRequiredViewAsType(source, R.id.mEmpowerCarCountIcon, "field 'mEmpowerCarCountIcon'", CircleIcon.class);
    target.mEmpowerCarList = Utils.findRequiredViewAsType(source, R.id.mEmpowerCarList, "field 'mEmpowerCarList'", RecyclerView.class);
    target.mEmpowerCarCard = Utils.findRequiredViewAsType(source, R.id.mEmpowerCarCard, "field 'mEmpowerCarCard'", CardView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.mRootLayout, "field 'mRootLayout'", CoordinatorLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", MyScrollview.class);
    target.mRetryText = Utils.findRequiredViewAsType(source, R.id.mRetryText, "field 'mRetryText'", TextView.class);
    target.mRetryLayout = Utils.findRequiredViewAsType(source, R.id.mRetryLayout, "field 'mRetryLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCarActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so the check above catches any later call.
    this.target = null;

    target.mToolbar = null;
    target.mCarCountIcon = null;
    target.mMyCarList = null;
    target.mMyCarCard = null;
    target.mEmpowerCarCountIcon = null;
    target.mEmpowerCarList = null;
    target.mEmpowerCarCard = null;
    target.mRefresh = null;
    target.mRootLayout = null;
    target.mProgressBar = null;
    target.mScrollView = null;
    target.mRetryText = null;
    target.mRetryLayout = null;
  }
}
