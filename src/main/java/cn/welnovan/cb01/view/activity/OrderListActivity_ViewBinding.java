/*
 * Binds seven view fields of an OrderListActivity to views found by id under a source view, and
 * sets them back to null on unbind. The one-argument constructor searches the window's decor view,
 * so every view in the activity's layout can be found. Each lookup requires the id to exist and
 * the view to have the expected class. unbind may run only once per binding object.
 */
package cn.welnovan.cb01.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the content layout can be
    // found from it; the window must already have its content set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails with an error naming the field (from the description
    // string) if the id is missing or the view is not of the given class. No field is left
    // silently null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mRetryText = Utils.findRequiredViewAsType(source, R.id.mRetryText, "field 'mRetryText'", TextView.class);
    target.mRetryLayout = Utils.findRequiredViewAsType(source, R.id.mRetryLayout, "field 'mRetryLayout'", LinearLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.mRootLayout, "field 'mRootLayout'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    // A second unbind finds target already null and throws, so cleanup cannot run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so even a partial clear leaves this
    // binding unusable.
    this.target = null;

    target.mToolbar = null;
    target.mProgressBar = null;
    target.mRetryText = null;
    target.mRetryLayout = null;
    target.mRecycler = null;
    target.mRefreshLayout = null;
    target.mRootLayout = null;
  }
}
