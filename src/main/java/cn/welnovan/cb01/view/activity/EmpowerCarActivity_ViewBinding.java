/*
 * Connects EmpowerCarActivity's annotated fields to views in its layout and routes taps on the
 * select-all button to its onClick. The one-argument constructor searches the activity's decor
 * view. Each lookup throws if the id is missing or the view has the wrong type. unbind reverses
 * the work and may run only once.
 */
package cn.welnovan.cb01.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;

public class EmpowerCarActivity_ViewBinding implements Unbinder {
  private EmpowerCarActivity target;

  /**
   * Holds the select-all button so unbind can remove its click listener.
   */
  private View view2131755318;

  @UiThread
  public EmpowerCarActivity_ViewBinding(EmpowerCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmpowerCarActivity_ViewBinding(final EmpowerCarActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.mSelectAllBtn, "field 'mSelectAllBtn' and method 'onClick'");
    target.mSelectAllBtn = Utils.castView(view, R.id.mSelectAllBtn, "field 'mSelectAllBtn'", Button.class);
    view2131755318 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.mRootLayout, "field 'mRootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmpowerCarActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSelectAllBtn = null;
    target.mRecycler = null;
    target.mRootLayout = null;

    // Detaching the listener keeps the button from calling back into the released activity.
    view2131755318.setOnClickListener(null);
    view2131755318 = null;
  }
}
