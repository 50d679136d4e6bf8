/*
 * Connects TotalTravelActivity's annotated view fields to views in its layout, and later
 * disconnects them. The constructor looks up each id under a root view and assigns it to the
 * matching field, failing at once if a view is missing or has the wrong type. unbind nulls the
 * same fields and may run only once per binding object.
 */
package cn.welnovan.cb01.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;

public class TotalTravelActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. Its null value marks a binding that has already been cleared.
   */
  private TotalTravelActivity target;

  @UiThread
  public TotalTravelActivity_ViewBinding(TotalTravelActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, which is
    // why onCreate calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TotalTravelActivity_ViewBinding(TotalTravelActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not the given class. The
    // quoted text names the field in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mMileageText = Utils.findRequiredViewAsType(source, R.id.mMileageText, "field 'mMileageText'", TextView.class);
    target.mTravelTimeText = Utils.findRequiredViewAsType(source, R.id.mTravelTimeText, "field 'mTravelTimeText'", TextView.class);
    target.mConsumptionText = Utils.findRequiredViewAsType(source, R.id.mConsumptionText, "field 'mConsumptionText'", TextView.class);
    target.mAvgConsumptionText = Utils.findRequiredViewAsType(source, R.id.mAvgConsumptionText, "field 'mAvgConsumptionText'", TextView.class);
    target.mAvgSpeedText = Utils.findRequiredViewAsType(source, R.id.mAvgSpeedText, "field 'mAvgSpeedText'", TextView.class);
    target.mMaxSpeedText = Utils.findRequiredViewAsType(source, R.id.mMaxSpeedText, "field 'mMaxSpeedText'", TextView.class);
    target.mMaxRpmText = Utils.findRequiredViewAsType(source, R.id.mMaxRpmText, "field 'mMaxRpmText'", TextView.class);
    target.mIgniteCountText = Utils.findRequiredViewAsType(source, R.id.mIgniteCountText, "field 'mIgniteCountText'", TextView.class);
    target.mSpeedUpText = Utils.findRequiredViewAsType(source, R.id.mSpeedUpText, "field 'mSpeedUpText'", TextView.class);
    target.mSpeedDownText = Utils.findRequiredViewAsType(source, R.id.mSpeedDownText, "field 'mSpeedDownText'", TextView.class);
    target.mTurnText = Utils.findRequiredViewAsType(source, R.id.mTurnText, "field 'mTurnText'", TextView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.mRootLayout, "field 'mRootLayout'", LinearLayout.class);
    target.mTimeText = Utils.findRequiredViewAsType(source, R.id.mTimeText, "field 'mTimeText'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TotalTravelActivity target = this.target;
    // A second unbind finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views.
    target.mToolbar = null;
    target.mMileageText = null;
    target.mTravelTimeText = null;
    target.mConsumptionText = null;
    target.mAvgConsumptionText = null;
    target.mAvgSpeedText = null;
    target.mMaxSpeedText = null;
    target.mMaxRpmText = null;
    target.mIgniteCountText = null;
    target.mSpeedUpText = null;
    target.mSpeedDownText = null;
    target.mTurnText = null;
    target.mRootLayout = null;
    target.mTimeText = null;
    target.mRefreshLayout = null;
  }
}
