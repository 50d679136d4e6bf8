/*
 * Binds the order-details screen's views to fields of an OrderDetailsActivity and routes its two
 * buttons' clicks to that activity's onClick, then undoes all of it on unbind. The constructor
 * looks up every view by id in a source view and writes it straight into the activity's fields, so
 * the layout must contain each id with a compatible type. The two button views are also kept in
 * this object because their listeners capture the activity; unbind clears the fields, detaches
 * those listeners and marks the binding spent, and may run only once.
 */
package cn.welnovan.cb01.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.view.customview.CircleIcon;
import cn.welnovan.cb01.view.customview.MyScrollview;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private OrderDetailsActivity target;

  /**
   * Held only so unbind can remove the click listener, which otherwise keeps a reference to the
   * activity through the captured target.
   */
  private View actionBtnView;

  private View evaluateBtnView;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Uses the window's decor view as the lookup root, so the activity must already have its
    // content view set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the quoted field when the id is absent
    // from the source or the view is not of the given class, so a layout change that drops or
    // retypes one of these ids breaks binding at runtime rather than leaving a null field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mStatusText = Utils.findRequiredViewAsType(source, R.id.mStatusText, "field 'mStatusText'", TextView.class);
    target.mClockImg = Utils.findRequiredViewAsType(source, R.id.mClockImg, "field 'mClockImg'", ImageView.class);
    target.mDayText = Utils.findRequiredViewAsType(source, R.id.mDayText, "field 'mDayText'", TextView.class);
    target.mCircle1 = Utils.findRequiredViewAsType(source, R.id.mCircle1, "field 'mCircle1'", CircleIcon.class);
    target.mLevelImg1 = Utils.findRequiredViewAsType(source, R.id.mLevelImg1, "field 'mLevelImg1'", ImageView.class);
    target.level1 = Utils.findRequiredViewAsType(source, R.id.level1, "field 'level1'", FrameLayout.class);
    // The connector lines are bound as plain View because no type-specific calls are needed; there
    // are three lines between the four level groups.
    target.mLevelLine1 = Utils.findRequiredView(source, R.id.mLevelLine1, "field 'mLevelLine1'");
    target.mCircle2 = Utils.findRequiredViewAsType(source, R.id.mCircle2, "field 'mCircle2'", CircleIcon.class);
    target.mLevelImg2 = Utils.findRequiredViewAsType(source, R.id.mLevelImg2, "field 'mLevelImg2'", ImageView.class);
    target.level2 = Utils.findRequiredViewAsType(source, R.id.level2, "field 'level2'", FrameLayout.class);
    target.mLevelLine2 = Utils.findRequiredView(source, R.id.mLevelLine2, "field 'mLevelLine2'");
    target.mCircle3 = Utils.findRequiredViewAsType(source, R.id.mCircle3, "field 'mCircle3'", CircleIcon.class);
    target.mLevelImg3 = Utils.findRequiredViewAsType(source, R.id.mLevelImg3, "field 'mLevelImg3'", ImageView.class);
    target.level3 = Utils.findRequiredViewAsType(source, R.id.level3, "field 'level3'", FrameLayout.class);
    target.mLevelLine3 = Utils.findRequiredView(source, R.id.mLevelLine3, "field 'mLevelLine3'");
    target.mCircle4 = Utils.findRequiredViewAsType(source, R.id.mCircle4, "field 'mCircle4'", CircleIcon.class);
    target.mLevelImg4 = Utils.findRequiredViewAsType(source, R.id.mLevelImg4, "field 'mLevelImg4'", ImageView.class);
    target.level4 = Utils.findRequiredViewAsType(source, R.id.level4, "field 'level4'", FrameLayout.class);
    target.mCommitUserNameText = Utils.findRequiredViewAsType(source, R.id.mCommitUserNameText, "field 'mCommitUserNameText'", TextView.class);
    target.mLevelTimeText1 = Utils.findRequiredViewAsType(source, R.id.mLevelTimeText1, "field 'mLevelTimeText1'", TextView.class);
    target.mLevelTimeText2 = Utils.findRequiredViewAsType(source, R.id.mLevelTimeText2, "field 'mLevelTimeText2'", TextView.class);
    target.mLevelTimeText3 = Utils.findRequiredViewAsType(source, R.id.mLevelTimeText3, "field 'mLevelTimeText3'", TextView.class);
    target.mServerItemsText = Utils.findRequiredViewAsType(source, R.id.mServerItemsText, "field 'mServerItemsText'", TextView.class);
    target.mCarNameText = Utils.findRequiredViewAsType(source, R.id.mCarNameText, "field 'mCarNameText'", TextView.class);
    target.mComeInDateText = Utils.findRequiredViewAsType(source, R.id.mComeInDateText, "field 'mComeInDateText'", TextView.class);
    target.mComeInTimeText = Utils.findRequiredViewAsType(source, R.id.mComeInTimeText, "field 'mComeInTimeText'", TextView.class);
    target.mServerSiteText = Utils.findRequiredViewAsType(source, R.id.mServerSiteText, "field 'mServerSiteText'", TextView.class);
    target.mCounselorText = Utils.findRequiredViewAsType(source, R.id.mCounselorText, "field 'mCounselorText'", TextView.class);
    target.mContactText = Utils.findRequiredViewAsType(source, R.id.mContactText, "field 'mContactText'", TextView.class);
    target.mContactPhoneText = Utils.findRequiredViewAsType(source, R.id.mContactPhoneText, "field 'mContactPhoneText'", TextView.class);
    target.mGetCarSiteText = Utils.findRequiredViewAsType(source, R.id.mGetCarSiteText, "field 'mGetCarSiteText'", TextView.class);
    target.mGetCarTimeText = Utils.findRequiredViewAsType(source, R.id.mGetCarTimeText, "field 'mGetCarTimeText'", TextView.class);
    target.mGetCarItem = Utils.findRequiredViewAsType(source, R.id.mGetCarItem, "field 'mGetCarItem'", CardView.class);
    target.mDeliverCarSiteText = Utils.findRequiredViewAsType(source, R.id.mDeliverCarSiteText, "field 'mDeliverCarSiteText'", TextView.class);
    target.mDeliverCarTimeText = Utils.findRequiredViewAsType(source, R.id.mDeliverCarTimeText, "field 'mDeliverCarTimeText'", TextView.class);
    target.mDeliverCarItem = Utils.findRequiredViewAsType(source, R.id.mDeliverCarItem, "field 'mDeliverCarItem'", CardView.class);
    target.mCouponTitle = Utils.findRequiredViewAsType(source, R.id.mCouponTitle, "field 'mCouponTitle'", TextView.class);
    target.mCouponRecycler = Utils.findRequiredViewAsType(source, R.id.mCouponRecycler, "field 'mCouponRecycler'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", MyScrollview.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // Looked up once as a plain View so the same reference can serve both the typed field cast and
    // the listener registration below.
    view = Utils.findRequiredView(source, R.id.mActionBtn, "field 'mActionBtn' and method 'onClick'");
    target.mActionBtn = Utils.castView(view, R.id.mActionBtn, "field 'mActionBtn'", Button.class);
    actionBtnView = view;
    // The debouncing listener drops further clicks until the main looper re-enables it, which
    // stops a fast double tap from firing the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same onClick, so the activity has to tell them apart by the
        // clicked view, for example by its id.
        target.onClick(p0);
      }
    });
    target.mBtnsLine = Utils.findRequiredView(source, R.id.mBtnsLine, "field 'mBtnsLine'");
    // Follows the same field, cast, keep and listener sequence as the action button.
    view = Utils.findRequiredView(source, R.id.mEvaluateBtn, "field 'mEvaluateBtn' and method 'onClick'");
    target.mEvaluateBtn = Utils.castView(view, R.id.mEvaluateBtn, "field 'mEvaluateBtn'", Button.class);
    evaluateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBtnLayout = Utils.findRequiredViewAsType(source, R.id.mBtnLayout, "field 'mBtnLayout'", CardView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.mRootLayout, "field 'mRootLayout'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the activity even though the
    // fields are then nulled through the local copy.
    this.target = null;

    // Nulling each field lets the old views be collected and makes any use of them after unbind
    // fail fast with a null reference.
    target.mToolbar = null;
    target.mStatusText = null;
    target.mClockImg = null;
    target.mDayText = null;
    target.mCircle1 = null;
    target.mLevelImg1 = null;
    target.level1 = null;
    target.mLevelLine1 = null;
    target.mCircle2 = null;
    target.mLevelImg2 = null;
    target.level2 = null;
    target.mLevelLine2 = null;
    target.mCircle3 = null;
    target.mLevelImg3 = null;
    target.level3 = null;
    target.mLevelLine3 = null;
    target.mCircle4 = null;
    target.mLevelImg4 = null;
    target.level4 = null;
    target.mCommitUserNameText = null;
    target.mLevelTimeText1 = null;
    target.mLevelTimeText2 = null;
    target.mLevelTimeText3 = null;
    target.mServerItemsText = null;
    target.mCarNameText = null;
    target.mComeInDateText = null;
    target.mComeInTimeText = null;
    target.mServerSiteText = null;
    target.mCounselorText = null;
    target.mContactText = null;
    target.mContactPhoneText = null;
    target.mGetCarSiteText = null;
    target.mGetCarTimeText = null;
    target.mGetCarItem = null;
    target.mDeliverCarSiteText = null;
    target.mDeliverCarTimeText = null;
    target.mDeliverCarItem = null;
    target.mCouponTitle = null;
    target.mCouponRecycler = null;
    target.mScrollView = null;
    target.mRefreshLayout = null;
    target.mActionBtn = null;
    target.mBtnsLine = null;
    target.mEvaluateBtn = null;
    target.mBtnLayout = null;
    target.mRootLayout = null;

    // Listeners are detached last; they are the only links from the views back to the activity
    // that the field clearing above does not remove.
    actionBtnView.setOnClickListener(null);
    actionBtnView = null;
    evaluateBtnView.setOnClickListener(null);
    evaluateBtnView = null;
  }
}
