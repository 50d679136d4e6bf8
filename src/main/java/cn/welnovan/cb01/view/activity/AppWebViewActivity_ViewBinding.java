/*
 * Butter Knife view binding for AppWebViewActivity: the constructor looks up each view by id under
 * a source view and assigns it to the activity field. unbind clears those fields and allows only
 * one release.
 */
package cn.welnovan.cb01.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;

public class AppWebViewActivity_ViewBinding implements Unbinder {
  private AppWebViewActivity target;

  @UiThread
  public AppWebViewActivity_ViewBinding(AppWebViewActivity target) {
    // Without an explicit source, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppWebViewActivity_ViewBinding(AppWebViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing from the
    // layout or the view has a different type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.mProgress, "field 'mProgress'", ProgressBar.class);
    target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.mAppBar, "field 'mAppBar'", LinearLayout.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.mRootLayout, "field 'mRootLayout'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppWebViewActivity target = this.target;
    // target is nulled below, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mWebView = null;
    target.mProgress = null;
    target.mStatusView = null;
    target.mAppBar = null;
    target.mRootLayout = null;
  }
}
