/*
 * Binds the views of a ViolationActivity to its fields by id, attaches click handlers, and clears
 * both again in unbind. The two-argument constructor finds each view in the source view and fails
 * if a required view is missing or has the wrong type. Four clickable views are wired through
 * debouncing listeners that all call the activity's single onClick, which must tell them apart by
 * the View it receives. Those four views are also kept in this class's own fields so unbind can
 * remove their listeners. Unbind may run only once, because it sets target to null.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;

public class ViolationActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and a null value marks the
   * binding as cleared.
   */
  private ViolationActivity target;

  /**
   * This field and the three after it hold the clicked views themselves, so unbind can detach
   * their listeners after the activity's fields are nulled.
   */
  private View mSearchCarItemView;

  private View mSearchBtnView;

  private View mBackBtnView;

  private View mAddBtnView;

  @UiThread
  public ViolationActivity_ViewBinding(ViolationActivity target) {
    // Without an explicit source, lookups search the whole window hierarchy from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViolationActivity_ViewBinding(final ViolationActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once as a plain View, cast to the field's type,
    // stored, and given a listener.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mCarNameText = Utils.findRequiredViewAsType(source, R.id.mCarNameText, "field 'mCarNameText'", TextView.class);
    // The description names both the field and the method, so the error for a missing view points
    // at both bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.mSearchCarItem, "field 'mSearchCarItem' and method 'onClick'");
    target.mSearchCarItem = Utils.castView(view, R.id.mSearchCarItem, "field 'mSearchCarItem'", RelativeLayout.class);
    mSearchCarItemView = view;
    // The debouncing listener drops clicks that come in quick succession, and every handler here
    // forwards the tapped view to the same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVinEdit = Utils.findRequiredViewAsType(source, R.id.mVinEdit, "field 'mVinEdit'", EditText.class);
    target.mEngineNoEdit = Utils.findRequiredViewAsType(source, R.id.mEngineNoEdit, "field 'mEngineNoEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mSearchBtn, "field 'mSearchBtn' and method 'onClick'");
    target.mSearchBtn = Utils.castView(view, R.id.mSearchBtn, "field 'mSearchBtn'", Button.class);
    mSearchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View, so this lookup has no cast or type check.
    target.mGreyView = Utils.findRequiredView(source, R.id.mGreyView, "field 'mGreyView'");
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", ImageButton.class);
    mBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLicenseEdit = Utils.findRequiredViewAsType(source, R.id.mLicenseEdit, "field 'mLicenseEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mAddBtn, "field 'mAddBtn' and method 'onClick'");
    target.mAddBtn = Utils.castView(view, R.id.mAddBtn, "field 'mAddBtn'", ImageButton.class);
    mAddBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mMyCarTitle = Utils.findRequiredViewAsType(source, R.id.mMyCarTitle, "field 'mMyCarTitle'", TextView.class);
    target.mMyCarRecycler = Utils.findRequiredViewAsType(source, R.id.mMyCarRecycler, "field 'mMyCarRecycler'", RecyclerView.class);
    target.mEmpowerTitle = Utils.findRequiredViewAsType(source, R.id.mEmpowerTitle, "field 'mEmpowerTitle'", TextView.class);
    target.mEmpowerCarRecycler = Utils.findRequiredViewAsType(source, R.id.mEmpowerCarRecycler, "field 'mEmpowerCarRecycler'", RecyclerView.class);
    target.mCarListScrollView = Utils.findRequiredViewAsType(source, R.id.mCarListScrollView, "field 'mCarListScrollView'", NestedScrollView.class);
    target.mBottomSheet = Utils.findRequiredViewAsType(source, R.id.mBottomSheet, "field 'mBottomSheet'", CardView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.mRootLayout, "field 'mRootLayout'", CoordinatorLayout.class);
    target.mOtherTitle = Utils.findRequiredViewAsType(source, R.id.mOtherTitle, "field 'mOtherTitle'", TextView.class);
    target.mOtherRecycler = Utils.findRequiredViewAsType(source, R.id.mOtherRecycler, "field 'mOtherRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViolationActivity target = this.target;
    // A second call throws rather than doing nothing, because target was already nulled by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked as cleared before the work starts, so even a partly finished unbind
    // counts as done.
    this.target = null;

    target.mToolbar = null;
    target.mCarNameText = null;
    target.mSearchCarItem = null;
    target.mVinEdit = null;
    target.mEngineNoEdit = null;
    target.mSearchBtn = null;
    target.mGreyView = null;
    target.mBackBtn = null;
    target.mLicenseEdit = null;
    target.mAddBtn = null;
    target.mProgressBar = null;
    target.mMyCarTitle = null;
    target.mMyCarRecycler = null;
    target.mEmpowerTitle = null;
    target.mEmpowerCarRecycler = null;
    target.mCarListScrollView = null;
    target.mBottomSheet = null;
    target.mRootLayout = null;
    target.mOtherTitle = null;
    target.mOtherRecycler = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer reach the activity.
    mSearchCarItemView.setOnClickListener(null);
    mSearchCarItemView = null;
    mSearchBtnView.setOnClickListener(null);
    mSearchBtnView = null;
    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
    mAddBtnView.setOnClickListener(null);
    mAddBtnView = null;
  }
}
