/*
 * Connects CarStatusMoreActivity's annotated fields to views in its layout, and its onClick method
 * to the fault-code row; it also undoes that link. The constructor looks up each view by ID under
 * a source view, casts it to the field's type and assigns it. unbind nulls the same fields and
 * removes the click listener. ButterKnife.bind(activity) reaches the one-argument constructor,
 * which uses the window's decor view as the source, so setContentView must already have run.
 */
package cn.welnovan.cb01.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;

public class CarStatusMoreActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private CarStatusMoreActivity target;

  /**
   * Kept separately so unbind can still remove the click listener after the activity's own field
   * has been nulled.
   */
  private View dtcLayoutView;

  @UiThread
  public CarStatusMoreActivity_ViewBinding(CarStatusMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarStatusMoreActivity_ViewBinding(final CarStatusMoreActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails when the ID is missing from the layout or the view has a different type;
    // the quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mMileageText = Utils.findRequiredViewAsType(source, R.id.mMileageText, "field 'mMileageText'", TextView.class);
    target.mConsumptionText = Utils.findRequiredViewAsType(source, R.id.mConsumptionText, "field 'mConsumptionText'", TextView.class);
    target.mTemText = Utils.findRequiredViewAsType(source, R.id.mTemText, "field 'mTemText'", TextView.class);
    target.mAvgConsumptionText = Utils.findRequiredViewAsType(source, R.id.mAvgConsumptionText, "field 'mAvgConsumptionText'", TextView.class);
    target.mBvText = Utils.findRequiredViewAsType(source, R.id.mBvText, "field 'mBvText'", TextView.class);
    target.mBvImg = Utils.findRequiredViewAsType(source, R.id.mBvImg, "field 'mBvImg'", ImageView.class);
    target.mTroubleLightText = Utils.findRequiredViewAsType(source, R.id.mTroubleLightText, "field 'mTroubleLightText'", TextView.class);
    target.mTroubleLightImg = Utils.findRequiredViewAsType(source, R.id.mTroubleLightImg, "field 'mTroubleLightImg'", ImageView.class);
    target.mDTCText = Utils.findRequiredViewAsType(source, R.id.mDTCText, "field 'mDTCText'", TextView.class);
    target.mDTCImg = Utils.findRequiredViewAsType(source, R.id.mDTCImg, "field 'mDTCImg'", ImageView.class);
    target.mSIIText = Utils.findRequiredViewAsType(source, R.id.mSIIText, "field 'mSIIText'", TextView.class);
    target.mSIIImg = Utils.findRequiredViewAsType(source, R.id.mSIIImg, "field 'mSIIImg'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // The field mRootView is bound to the view whose ID is mRootLayout.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootLayout, "field 'mRootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mDTCLayout, "field 'mDTCLayout' and method 'onClick'");
    target.mDTCLayout = Utils.castView(view, R.id.mDTCLayout, "field 'mDTCLayout'", RelativeLayout.class);
    dtcLayoutView = view;
    // The debouncing listener drops rapid repeat clicks before calling target.onClick.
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
    CarStatusMoreActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mMileageText = null;
    target.mConsumptionText = null;
    target.mTemText = null;
    target.mAvgConsumptionText = null;
    target.mBvText = null;
    target.mBvImg = null;
    target.mTroubleLightText = null;
    target.mTroubleLightImg = null;
    target.mDTCText = null;
    target.mDTCImg = null;
    target.mSIIText = null;
    target.mSIIImg = null;
    target.mRefreshLayout = null;
    target.mRootView = null;
    target.mDTCLayout = null;

    // Uses the saved view rather than target.mDTCLayout, which was set to null just above.
    dtcLayoutView.setOnClickListener(null);
    dtcLayoutView = null;
  }
}
