/*
 * ButterKnife binding for AccordActivity. The constructor looks up the toolbar, web view and
 * progress bar in the given view, which is by default the window's decor view, and assigns them to
 * the activity's fields. unbind nulls those fields again. findRequiredViewAsType fails if a view
 * is missing or has the wrong type.
 */
package cn.welnovan.cb01.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;

public class AccordActivity_ViewBinding implements Unbinder {
  private AccordActivity target;

  @UiThread
  public AccordActivity_ViewBinding(AccordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccordActivity_ViewBinding(AccordActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.Toolbar, "field 'mToolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.WebView, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.ProgressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccordActivity target = this.target;
    // The first unbind clears target, so a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mWebView = null;
    target.mProgressBar = null;
  }
}
