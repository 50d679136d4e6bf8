/*
 * Connects AnnualActivity's annotated fields to the views in its layout, and sends clicks on the
 * search item and the call button to the activity's onClick. ButterKnife.bind(this) in the
 * activity builds this binding with the window's decor view as the search root. The constructor
 * looks up each id, failing if a required view is missing or has the wrong type. It keeps the two
 * clickable views so that unbind can detach their listeners. unbind sets every field back to null
 * and can run only once.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;

public class AnnualActivity_ViewBinding implements Unbinder {
  private AnnualActivity target;

  /**
   * Kept only so that unbind can remove the search item's click listener.
   */
  private View view2131755200;

  /**
   * Kept only so that unbind can remove the call button's click listener.
   */
  private View view2131755206;

  @UiThread
  public AnnualActivity_ViewBinding(AnnualActivity target) {
    // The one-argument form searches the whole window, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnnualActivity_ViewBinding(final AnnualActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
    target.mCarNameText = Utils.findRequiredViewAsType(source, R.id.mCarNameText, "field 'mCarNameText'", TextView.class);
    // The search item is both a field and a click source, so it is fetched as a plain View, cast
    // separately and stored for unbind.
    view = Utils.findRequiredView(source, R.id.mSearchCarItem, "field 'mSearchCarItem' and method 'onClick'");
    target.mSearchCarItem = Utils.castView(view, R.id.mSearchCarItem, "field 'mSearchCarItem'", RelativeLayout.class);
    view2131755200 = view;
    // A debouncing listener ignores further clicks until the main thread re-enables it, so a quick
    // double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBoardLotDateText = Utils.findRequiredViewAsType(source, R.id.mBoardLotDateText, "field 'mBoardLotDateText'", TextView.class);
    target.mAnnualDeadLineText = Utils.findRequiredViewAsType(source, R.id.mAnnualDeadLineText, "field 'mAnnualDeadLineText'", TextView.class);
    target.mRemainDayText = Utils.findRequiredViewAsType(source, R.id.mRemainDayText, "field 'mRemainDayText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mAnnualBtn, "field 'mAnnualBtn' and method 'onClick'");
    target.mAnnualBtn = Utils.castView(view, R.id.mAnnualBtn, "field 'mAnnualBtn'", Button.class);
    view2131755206 = view;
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
    // The field is typed as View, so no cast is needed.
    target.mGreyView = Utils.findRequiredView(source, R.id.mGreyView, "field 'mGreyView'");
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.activity_insurance, "field 'mRootLayout'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnualActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.rightImg = null;
    target.mCarNameText = null;
    target.mSearchCarItem = null;
    target.mBoardLotDateText = null;
    target.mAnnualDeadLineText = null;
    target.mRemainDayText = null;
    target.mAnnualBtn = null;
    target.mProgressBar = null;
    target.mMyCarTitle = null;
    target.mMyCarRecycler = null;
    target.mEmpowerTitle = null;
    target.mEmpowerCarRecycler = null;
    target.mCarListScrollView = null;
    target.mBottomSheet = null;
    target.mGreyView = null;
    target.mRootLayout = null;

    // Removing the listeners drops their anonymous classes' hold on the activity.
    view2131755200.setOnClickListener(null);
    view2131755200 = null;
    view2131755206.setOnClickListener(null);
    view2131755206 = null;
  }
}
