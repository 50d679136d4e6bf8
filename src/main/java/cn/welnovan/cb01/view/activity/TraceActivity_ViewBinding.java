/*
 * Binds TraceActivity's view fields and the click handling of its two zoom buttons, and undoes
 * both in unbind. Most fields are plain lookups that throw when a view is missing or has the wrong
 * type. The plus and minus zoom buttons also get a debouncing listener that forwards to
 * target.onClick with the clicked view, so the activity tells them apart by that view. The two
 * button views are also kept in this object's own fields, so unbind can still detach their
 * listeners after it has nulled the activity's fields.
 */
package cn.welnovan.cb01.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;

import com.amap.api.maps.TextureMapView;

public class TraceActivity_ViewBinding implements Unbinder {
  private TraceActivity target;

  /**
   * These duplicate target.mPlusZoomBtn and target.mLessenZoomBtn, because unbind nulls the
   * target's fields before it removes the listeners.
   */
  private View mPlusZoomBtnView;
  private View mLessenZoomBtnView;

  @UiThread
  public TraceActivity_ViewBinding(TraceActivity target) {
    // Roots the lookup at the decor view, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TraceActivity_ViewBinding(final TraceActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", TextureMapView.class);
    target.mPreviousDayBtn = Utils.findRequiredViewAsType(source, R.id.mPreviousDayBtn, "field 'mPreviousDayBtn'", ImageButton.class);
    target.mDayText = Utils.findRequiredViewAsType(source, R.id.mDayText, "field 'mDayText'", TextView.class);
    target.mNextDayBtn = Utils.findRequiredViewAsType(source, R.id.mNextDayBtn, "field 'mNextDayBtn'", ImageButton.class);
    // The view is fetched untyped first because it is needed both for the field and as the
    // listener host. The message names both the field and the onClick method for error reporting.
    View view = Utils.findRequiredView(source, R.id.mPlusZoomBtn, "field 'mPlusZoomBtn' and method 'onClick'");
    // castView throws if the found view is not an ImageButton.
    target.mPlusZoomBtn = Utils.castView(view, R.id.mPlusZoomBtn, "field 'mPlusZoomBtn'", ImageButton.class);
    mPlusZoomBtnView = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // handled, so a quick double tap zooms only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped button itself. The same onClick serves both zoom buttons.
        target.onClick(p0);
      }
    });
    // The local view variable is reused for the second button, and the field mLessenZoomBtnView
    // keeps its own reference.
    view = Utils.findRequiredView(source, R.id.mLessenZoomBtn, "field 'mLessenZoomBtn' and method 'onClick'");
    target.mLessenZoomBtn = Utils.castView(view, R.id.mLessenZoomBtn, "field 'mLessenZoomBtn'", ImageButton.class);
    mLessenZoomBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the buttons and layouts, including mShareBtn, mMoreBtn, mHideSheetBtn and
    // mLocationBtn, are only assigned to fields. No listener is attached to them here.
    target.mShareBtn = Utils.findRequiredViewAsType(source, R.id.mShareBtn, "field 'mShareBtn'", LinearLayout.class);
    target.mBottomSheet = Utils.findRequiredViewAsType(source, R.id.mBottomSheet, "field 'mBottomSheet'", LinearLayout.class);
    target.mMileageText = Utils.findRequiredViewAsType(source, R.id.mMileageText, "field 'mMileageText'", TextView.class);
    target.mRunTimeText = Utils.findRequiredViewAsType(source, R.id.mRunTimeText, "field 'mRunTimeText'", TextView.class);
    target.mConsumptionText = Utils.findRequiredViewAsType(source, R.id.mConsumptionText, "field 'mConsumptionText'", TextView.class);
    target.mAvgSpeedText = Utils.findRequiredViewAsType(source, R.id.mAvgSpeedText, "field 'mAvgSpeedText'", TextView.class);
    target.mMaxSpeedText = Utils.findRequiredViewAsType(source, R.id.mMaxSpeedText, "field 'mMaxSpeedText'", TextView.class);
    target.mAvgConsumptionText = Utils.findRequiredViewAsType(source, R.id.mAvgConsumptionText, "field 'mAvgConsumptionText'", TextView.class);
    target.mMaxRpmText = Utils.findRequiredViewAsType(source, R.id.mMaxRpmText, "field 'mMaxRpmText'", TextView.class);
    target.mSpeedUpText = Utils.findRequiredViewAsType(source, R.id.mSpeedUpText, "field 'mSpeedUpText'", TextView.class);
    target.mSpeedDownText = Utils.findRequiredViewAsType(source, R.id.mSpeedDownText, "field 'mSpeedDownText'", TextView.class);
    target.mTurnText = Utils.findRequiredViewAsType(source, R.id.mTurnText, "field 'mTurnText'", TextView.class);
    target.mMoreBtn = Utils.findRequiredViewAsType(source, R.id.mMoreBtn, "field 'mMoreBtn'", RelativeLayout.class);
    target.mHideSheetBtn = Utils.findRequiredViewAsType(source, R.id.mHideSheetBtn, "field 'mHideSheetBtn'", LinearLayout.class);
    target.mTraceInfoRootLayout = Utils.findRequiredViewAsType(source, R.id.mTraceInfoRootLayout, "field 'mTraceInfoRootLayout'", LinearLayout.class);
    // Here the root is a CoordinatorLayout, unlike the LinearLayout root in TotalTravelActivity.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.mRootLayout, "field 'mRootLayout'", CoordinatorLayout.class);
    target.mDateLayout = Utils.findRequiredViewAsType(source, R.id.mDateLayout, "field 'mDateLayout'", LinearLayout.class);
    target.mTraceCard = Utils.findRequiredViewAsType(source, R.id.mTraceCard, "field 'mTraceCard'", CardView.class);
    target.mLocationBtn = Utils.findRequiredViewAsType(source, R.id.mLocationBtn, "field 'mLocationBtn'", LinearLayout.class);
    target.mLocationLayout = Utils.findRequiredViewAsType(source, R.id.mLocationLayout, "field 'mLocationLayout'", CardView.class);
    target.mZoomController = Utils.findRequiredViewAsType(source, R.id.mZoomController, "field 'mZoomController'", CardView.class);
    target.mRunTimeLayout = Utils.findRequiredViewAsType(source, R.id.mRunTimeLayout, "field 'mRunTimeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TraceActivity target = this.target;
    // A repeated unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All bound fields of the activity are nulled, including the two zoom buttons, whose views
    // stay reachable through this object's own fields.
    target.mToolbar = null;
    target.mMapView = null;
    target.mPreviousDayBtn = null;
    target.mDayText = null;
    target.mNextDayBtn = null;
    target.mPlusZoomBtn = null;
    target.mLessenZoomBtn = null;
    target.mShareBtn = null;
    target.mBottomSheet = null;
    target.mMileageText = null;
    target.mRunTimeText = null;
    target.mConsumptionText = null;
    target.mAvgSpeedText = null;
    target.mMaxSpeedText = null;
    target.mAvgConsumptionText = null;
    target.mMaxRpmText = null;
    target.mSpeedUpText = null;
    target.mSpeedDownText = null;
    target.mTurnText = null;
    target.mMoreBtn = null;
    target.mHideSheetBtn = null;
    target.mTraceInfoRootLayout = null;
    target.mRootLayout = null;
    target.mDateLayout = null;
    target.mTraceCard = null;
    target.mLocationBtn = null;
    target.mLocationLayout = null;
    target.mZoomController = null;
    target.mRunTimeLayout = null;

    // Removing the listeners means the zoom buttons no longer hold closures that reference the
    // activity. The saved views are then released as well.
    mPlusZoomBtnView.setOnClickListener(null);
    mPlusZoomBtnView = null;
    mLessenZoomBtnView.setOnClickListener(null);
    mLessenZoomBtnView = null;
  }
}
