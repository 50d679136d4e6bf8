/*
 * Binds five views of a CouponInvalidActivity to its fields and later clears them. Construction
 * looks up each view by id under a source view and stores it on the target. unbind nulls those
 * fields and drops the target, so it succeeds only once per binding.
 */
package cn.welnovan.cb01.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;

public class CouponInvalidActivity_ViewBinding implements Unbinder {
  private CouponInvalidActivity target;

  @UiThread
  public CouponInvalidActivity_ViewBinding(CouponInvalidActivity target) {
    // With no source given, the lookup runs over the activity window's decor view, so the content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponInvalidActivity_ViewBinding(CouponInvalidActivity target, View source) {
    this.target = target;

    // Butterknife's lookup throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mInvalidRecycler = Utils.findRequiredViewAsType(source, R.id.mInvalidRecycler, "field 'mInvalidRecycler'", RecyclerView.class);
    target.mRetryText = Utils.findRequiredViewAsType(source, R.id.mRetryText, "field 'mRetryText'", TextView.class);
    target.mRetryLayout = Utils.findRequiredViewAsType(source, R.id.mRetryLayout, "field 'mRetryLayout'", LinearLayout.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.activity_couponlnvalid, "field 'mRootLayout'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponInvalidActivity target = this.target;
    // A second unbind fails here, because the target reference is cleared before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mInvalidRecycler = null;
    target.mRetryText = null;
    target.mRetryLayout = null;
    target.mRootLayout = null;
  }
}
