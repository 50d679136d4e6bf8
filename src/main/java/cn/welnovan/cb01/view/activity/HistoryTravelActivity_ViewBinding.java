/*
 * Binds HistoryTravelActivity's toolbar, root layout and total-travel row to views found by id
 * under a root view. It also makes clicks on that row call the activity's onClick(). The row view
 * is kept in a field so that unbind can detach its listener as well as nulling the activity's
 * fields. unbind throws if it is called a second time.
 */
package cn.welnovan.cb01.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;

public class HistoryTravelActivity_ViewBinding implements Unbinder {
  private HistoryTravelActivity target;

  private View totalTravelItemView;

  @UiThread
  public HistoryTravelActivity_ViewBinding(HistoryTravelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryTravelActivity_ViewBinding(final HistoryTravelActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    // The row is looked up once as a plain View so the same object can be cast for the field,
    // stored for unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.mTotalTravelItem, "field 'mTotalTravelItem' and method 'onClick'");
    target.mTotalTravelItem = Utils.castView(view, R.id.mTotalTravelItem, "field 'mTotalTravelItem'", LinearLayout.class);
    totalTravelItemView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches
    // target.onClick() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.mRootLayout, "field 'mRootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryTravelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTotalTravelItem = null;
    target.mRootLayout = null;

    // Removing the listener stops later clicks from calling into an activity whose fields have
    // already been nulled.
    totalTravelItemView.setOnClickListener(null);
    totalTravelItemView = null;
  }
}
