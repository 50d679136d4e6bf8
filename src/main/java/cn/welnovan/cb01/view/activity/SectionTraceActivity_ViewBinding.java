/*
 * Binds SectionTraceActivity's view fields to views found under a source view, sends clicks on
 * both zoom buttons to the activity's onClick, and undoes all of this in unbind. The constructor
 * can only run once the activity's layout is in place, because every lookup is a required one that
 * fails when the view is absent. unbind clears the target reference first, so a second call throws
 * instead of running again. It then nulls every bound field and detaches the two stored click
 * listeners.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;

import com.amap.api.maps.TextureMapView;

public class SectionTraceActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private SectionTraceActivity target;

  /**
   * Plus-zoom button, kept only so unbind can remove its listener.
   */
  private View view2131755473;

  /**
   * Minus-zoom button, kept only so unbind can remove its listener.
   */
  private View view2131755474;

  @UiThread
  public SectionTraceActivity_ViewBinding(SectionTraceActivity target) {
    // The window's decor view is the search root, so views anywhere in the activity's content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SectionTraceActivity_ViewBinding(final SectionTraceActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", TextureMapView.class);
    target.mLocationBtn = Utils.findRequiredViewAsType(source, R.id.mLocationBtn, "field 'mLocationBtn'", LinearLayout.class);
    target.mLocationLayout = Utils.findRequiredViewAsType(source, R.id.mLocationLayout, "field 'mLocationLayout'", CardView.class);
    // Fetched as a plain View first so the same instance can be cast into the field, stored for
    // unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.mPlusZoomBtn, "field 'mPlusZoomBtn' and method 'onClick'");
    target.mPlusZoomBtn = Utils.castView(view, R.id.mPlusZoomBtn, "field 'mPlusZoomBtn'", ImageButton.class);
    view2131755473 = view;
    // The debouncing listener suppresses rapid repeated taps before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both zoom buttons call the same onClick, so that method must tell them apart by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.mLessenZoomBtn, "field 'mLessenZoomBtn' and method 'onClick'");
    target.mLessenZoomBtn = Utils.castView(view, R.id.mLessenZoomBtn, "field 'mLessenZoomBtn'", ImageButton.class);
    view2131755474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mZoomController = Utils.findRequiredViewAsType(source, R.id.mZoomController, "field 'mZoomController'", CardView.class);
    target.mMileageText = Utils.findRequiredViewAsType(source, R.id.mMileageText, "field 'mMileageText'", TextView.class);
    target.mRunTimeText = Utils.findRequiredViewAsType(source, R.id.mRunTimeText, "field 'mRunTimeText'", TextView.class);
    target.mConsumptionText = Utils.findRequiredViewAsType(source, R.id.mConsumptionText, "field 'mConsumptionText'", TextView.class);
    target.mTraceCard = Utils.findRequiredViewAsType(source, R.id.mTraceCard, "field 'mTraceCard'", CardView.class);
    target.mShareBtn = Utils.findRequiredViewAsType(source, R.id.mShareBtn, "field 'mShareBtn'", LinearLayout.class);
    target.mBottomSheet = Utils.findRequiredViewAsType(source, R.id.mBottomSheet, "field 'mBottomSheet'", LinearLayout.class);
    target.mDayText = Utils.findRequiredViewAsType(source, R.id.mDayText, "field 'mDayText'", TextView.class);
    target.mDateLayout = Utils.findRequiredViewAsType(source, R.id.mDateLayout, "field 'mDateLayout'", LinearLayout.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.mRootLayout, "field 'mRootLayout'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SectionTraceActivity target = this.target;
    // Guards against double unbinding, which would otherwise hit the already-nulled listener
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mMapView = null;
    target.mLocationBtn = null;
    target.mLocationLayout = null;
    target.mPlusZoomBtn = null;
    target.mLessenZoomBtn = null;
    target.mZoomController = null;
    target.mMileageText = null;
    target.mRunTimeText = null;
    target.mConsumptionText = null;
    target.mTraceCard = null;
    target.mShareBtn = null;
    target.mBottomSheet = null;
    target.mDayText = null;
    target.mDateLayout = null;
    target.mRootLayout = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    view2131755473.setOnClickListener(null);
    view2131755473 = null;
    view2131755474.setOnClickListener(null);
    view2131755474 = null;
  }
}
