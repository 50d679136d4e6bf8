/*
 * Connects CouponActivity's annotated view fields to views found under a root view, and sends
 * clicks on the retry layout, the invalid button and the use button to the activity's onClick.
 * ButterKnife.bind(this) in CouponActivity reaches the one-argument constructor, which searches
 * the window's decor view; unbind then clears the fields and detaches the listeners. Bindings can
 * be cleared only once.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.view.customview.MyScrollview;

public class CouponActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how a second unbind call is detected.
   */
  private CouponActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners after the
   * target's fields have been cleared.
   */
  private View mRetryLayoutView;
  private View mInvalidBtnView;
  private View mUseBtnView;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    // Searches the whole window's view tree, so setContentView must already have run;
    // CouponActivity calls it before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    // A view with this id that is missing or of the wrong type fails at once with an error naming
    // the field, instead of leaving the field null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.mProgress, "field 'mProgress'", ProgressBar.class);
    target.mRetryText = Utils.findRequiredViewAsType(source, R.id.mRetryText, "field 'mRetryText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRetryLayout, "field 'mRetryLayout' and method 'onClick'");
    target.mRetryLayout = Utils.castView(view, R.id.mRetryLayout, "field 'mRetryLayout'", LinearLayout.class);
    mRetryLayoutView = view;
    // The debouncing listener lets rapid repeated taps reach onClick only once, so a double tap
    // cannot, for example, post the coupons twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCanUseText = Utils.findRequiredViewAsType(source, R.id.mCanUseText, "field 'mCanUseText'", TextView.class);
    target.mCanUseRecycler = Utils.findRequiredViewAsType(source, R.id.mCanUseRecycler, "field 'mCanUseRecycler'", RecyclerView.class);
    target.mCanUseLayout = Utils.findRequiredViewAsType(source, R.id.mCanUseLayout, "field 'mCanUseLayout'", LinearLayout.class);
    target.mCantUseText = Utils.findRequiredViewAsType(source, R.id.mCantUseText, "field 'mCantUseText'", TextView.class);
    target.mCantUseRecycler = Utils.findRequiredViewAsType(source, R.id.mCantUseRecycler, "field 'mCantUseRecycler'", RecyclerView.class);
    target.mCantUseLayout = Utils.findRequiredViewAsType(source, R.id.mCantUseLayout, "field 'mCantUseLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mInvalidBtn, "field 'mInvalidBtn' and method 'onClick'");
    target.mInvalidBtn = Utils.castView(view, R.id.mInvalidBtn, "field 'mInvalidBtn'", TextView.class);
    mInvalidBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.mRootLayout, "field 'mRootLayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.mUseBtn, "field 'mUseBtn' and method 'onClick'");
    target.mUseBtn = Utils.castView(view, R.id.mUseBtn, "field 'mUseBtn'", Button.class);
    mUseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUseLayout = Utils.findRequiredViewAsType(source, R.id.mUseLayout, "field 'mUseLayout'", CardView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", MyScrollview.class);
    // Bound as a plain View with no cast, because the activity only toggles its visibility.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    // A second call throws because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mProgress = null;
    target.mRetryText = null;
    target.mRetryLayout = null;
    target.mCanUseText = null;
    target.mCanUseRecycler = null;
    target.mCanUseLayout = null;
    target.mCantUseText = null;
    target.mCantUseRecycler = null;
    target.mCantUseLayout = null;
    target.mInvalidBtn = null;
    target.mRefreshLayout = null;
    target.mRootLayout = null;
    target.mUseBtn = null;
    target.mUseLayout = null;
    target.mScrollView = null;
    target.view = null;

    // Clearing the listeners removes the views' references to the activity through the anonymous
    // listener classes.
    mRetryLayoutView.setOnClickListener(null);
    mRetryLayoutView = null;
    mInvalidBtnView.setOnClickListener(null);
    mInvalidBtnView = null;
    mUseBtnView.setOnClickListener(null);
    mUseBtnView = null;
  }
}
