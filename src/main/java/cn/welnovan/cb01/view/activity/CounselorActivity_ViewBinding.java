/*
 * Binds the five views declared with @BindView in CounselorActivity to their fields, and clears
 * those fields again. The one-argument constructor searches from the window's decor view. Each
 * lookup fails with an exception if a view id is missing or has the wrong type. unbind nulls every
 * bound field and drops the target, so a second call throws.
 */
package cn.welnovan.cb01.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;

import uk.co.senab.photoview.PhotoView;

public class CounselorActivity_ViewBinding implements Unbinder {
  private CounselorActivity target;

  @UiThread
  public CounselorActivity_ViewBinding(CounselorActivity target) {
    // Uses the decor view as the search root, so it must run after setContentView, as onCreate
    // does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CounselorActivity_ViewBinding(CounselorActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.activity_counselor, "field 'mRootLayout'", CoordinatorLayout.class);
    target.mFullImg = Utils.findRequiredViewAsType(source, R.id.mFullImg, "field 'mFullImg'", PhotoView.class);
    target.mFullImgLayout = Utils.findRequiredViewAsType(source, R.id.mFullImgLayout, "field 'mFullImgLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CounselorActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecycler = null;
    target.mRootLayout = null;
    target.mFullImg = null;
    target.mFullImgLayout = null;
  }
}
