/*
 * Binds MsgActivity's seven annotated views to its fields by looking each id up under one root
 * view, and sends taps on the retry layout to the activity's onClick through a debouncing
 * listener. unbind reverses every assignment and the listener, and may run only once.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;

public class MsgActivity_ViewBinding implements Unbinder {
  private MsgActivity target;

  /**
   * Kept so the listener can still be removed after the activity field is set to null.
   */
  private View mRetryLayoutView;

  @UiThread
  public MsgActivity_ViewBinding(MsgActivity target) {
    // The decor view holds the content layout, so this works only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgActivity_ViewBinding(final MsgActivity target, View source) {
    this.target = target;

    View view;
    // The layout id differs from the field name, and the quoted text names the field in the error
    // thrown when the view is missing or has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.Toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.mRootLayout, "field 'mRootLayout'", CoordinatorLayout.class);
    target.mRetryText = Utils.findRequiredViewAsType(source, R.id.mRetryText, "field 'mRetryText'", TextView.class);
    // Looked up as a plain View because it both fills a field and receives the retry click.
    view = Utils.findRequiredView(source, R.id.mRetryLayout, "field 'mRetryLayout' and method 'onClick'");
    target.mRetryLayout = Utils.castView(view, R.id.mRetryLayout, "field 'mRetryLayout'", LinearLayout.class);
    mRetryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecycler = null;
    target.mRootLayout = null;
    target.mRetryText = null;
    target.mRetryLayout = null;
    target.mRefresh = null;
    target.mProgressBar = null;

    // The anonymous listener captures the activity, so it is detached here as well.
    mRetryLayoutView.setOnClickListener(null);
    mRetryLayoutView = null;
  }
}
