/*
 * Connects EmpowerInfoFragment's view fields to views in its inflated layout and routes
 * retry-button clicks to the fragment's onClick; unbind reverses all of it. The findRequired
 * helpers fail when an id is absent or of the wrong type.
 */
package cn.welnovan.cb01.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;

public class EmpowerInfoFragment_ViewBinding implements Unbinder {
  private EmpowerInfoFragment target;

  private View mReTryBtnView;

  @UiThread
  public EmpowerInfoFragment_ViewBinding(final EmpowerInfoFragment target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mReTryBtn, "field 'mReTryBtn' and method 'onClick'");
    target.mReTryBtn = Utils.castView(view, R.id.mReTryBtn, "field 'mReTryBtn'", Button.class);
    // The button view is kept so unbind can remove the click listener set below.
    mReTryBtnView = view;
    // A debouncing listener, so taps arriving too close together reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmpowerInfoFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mRecycler = null;
    target.mRefresh = null;
    target.mReTryBtn = null;

    mReTryBtnView.setOnClickListener(null);
    mReTryBtnView = null;
  }
}
