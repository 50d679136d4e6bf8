/*
 * Fills the five @BindView fields of ViolationResultActivity from its view hierarchy and nulls
 * them again in unbind. Each lookup requires the view to exist and to have the given type;
 * otherwise binding fails and the description string names the field. Nothing here sets listeners,
 * so unbind only clears the target's fields. It may be called once.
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

public class ViolationResultActivity_ViewBinding implements Unbinder {
  private ViolationResultActivity target;

  @UiThread
  public ViolationResultActivity_ViewBinding(ViolationResultActivity target) {
    // The default source is the window's decor view, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViolationResultActivity_ViewBinding(ViolationResultActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.mRootLayout, "field 'mRootLayout'", CoordinatorLayout.class);
    target.mCountText = Utils.findRequiredViewAsType(source, R.id.mCountText, "field 'mCountText'", TextView.class);
    target.mNullLayout = Utils.findRequiredViewAsType(source, R.id.mNullLayout, "field 'mNullLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViolationResultActivity target = this.target;
    // Guards against a second unbind: the first call sets target to null, so a repeat call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecycler = null;
    target.mRootLayout = null;
    target.mCountText = null;
    target.mNullLayout = null;
  }
}
