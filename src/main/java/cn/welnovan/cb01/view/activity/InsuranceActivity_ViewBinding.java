/*
 * Connects InsuranceActivity to its layout. The constructor finds each annotated view by id under
 * a root view, casts it to the field's type and assigns it. For mSearchCarItem and mRenewBtn it
 * also sets a click listener that forwards to the activity's onClick. unbind reverses all of this
 * once: it nulls every field, removes both listeners and drops the activity reference.
 */
package cn.welnovan.cb01.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;

public class InsuranceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks bindings that are already released.
   */
  private InsuranceActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View mSearchCarItemView;

  private View mRenewBtnView;

  @UiThread
  public InsuranceActivity_ViewBinding(InsuranceActivity target) {
    // Uses the window's decor view as the root, so lookups search the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceActivity_ViewBinding(final InsuranceActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mCarNameText = Utils.findRequiredViewAsType(source, R.id.mCarNameText, "field 'mCarNameText'", TextView.class);
    // A required lookup throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.mSearchCarItem, "field 'mSearchCarItem' and method 'onClick'");
    target.mSearchCarItem = Utils.castView(view, R.id.mSearchCarItem, "field 'mSearchCarItem'", RelativeLayout.class);
    mSearchCarItemView = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so fast double taps do not open the sheet or dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mInsuranceCompanyText = Utils.findRequiredViewAsType(source, R.id.mInsuranceCompanyText, "field 'mInsuranceCompanyText'", TextView.class);
    target.mInsuranceDeadLineText = Utils.findRequiredViewAsType(source, R.id.mInsuranceDeadLineText, "field 'mInsuranceDeadLineText'", TextView.class);
    target.mRemainDayText = Utils.findRequiredViewAsType(source, R.id.mRemainDayText, "field 'mRemainDayText'", TextView.class);
    target.mBottomSheet = Utils.findRequiredViewAsType(source, R.id.mBottomSheet, "field 'mBottomSheet'", CardView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.activity_insurance, "field 'mRootLayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.mRenewBtn, "field 'mRenewBtn' and method 'onClick'");
    target.mRenewBtn = Utils.castView(view, R.id.mRenewBtn, "field 'mRenewBtn'", Button.class);
    mRenewBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no cast, because the activity only changes its visibility, alpha
    // and click listener.
    target.mGreyView = Utils.findRequiredView(source, R.id.mGreyView, "field 'mGreyView'");
    target.mMyCarRecycler = Utils.findRequiredViewAsType(source, R.id.mMyCarRecycler, "field 'mMyCarRecycler'", RecyclerView.class);
    target.mEmpowerCarRecycler = Utils.findRequiredViewAsType(source, R.id.mEmpowerCarRecycler, "field 'mEmpowerCarRecycler'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mMyCarTitle = Utils.findRequiredViewAsType(source, R.id.mMyCarTitle, "field 'mMyCarTitle'", TextView.class);
    target.mEmpowerTitle = Utils.findRequiredViewAsType(source, R.id.mEmpowerTitle, "field 'mEmpowerTitle'", TextView.class);
    target.mCarListScrollView = Utils.findRequiredViewAsType(source, R.id.mCarListScrollView, "field 'mCarListScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceActivity target = this.target;
    // Calling unbind a second time throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCarNameText = null;
    target.mSearchCarItem = null;
    target.mInsuranceCompanyText = null;
    target.mInsuranceDeadLineText = null;
    target.mRemainDayText = null;
    target.mBottomSheet = null;
    target.mRootLayout = null;
    target.mRenewBtn = null;
    target.mGreyView = null;
    target.mMyCarRecycler = null;
    target.mEmpowerCarRecycler = null;
    target.mProgressBar = null;
    target.mMyCarTitle = null;
    target.mEmpowerTitle = null;
    target.mCarListScrollView = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    mSearchCarItemView.setOnClickListener(null);
    mSearchCarItemView = null;
    mRenewBtnView.setOnClickListener(null);
    mRenewBtnView = null;
  }
}
