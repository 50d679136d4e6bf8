/*
 * Connects FindCarActivity's @BindView fields and its @OnClick zoom handler to views;
 * ButterKnife.bind(this) locates this class by the activity's name. The constructor finds each
 * required view under the root, casts it to the field's type and assigns it into the activity. It
 * also attaches debouncing click listeners to the two zoom buttons, which forward to onClick.
 * unbind clears those fields and listeners in the reverse direction.
 */
package cn.welnovan.cb01.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class FindCarActivity_ViewBinding implements Unbinder {
  private FindCarActivity target;

  @UiThread
  public FindCarActivity_ViewBinding(FindCarActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindCarActivity_ViewBinding(final FindCarActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // description string names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", TextureMapView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mPlusZoomBtn, "field 'mPlusZoomBtn' and method 'onClick'");
    target.mPlusZoomBtn = Utils.castView(view, R.id.mPlusZoomBtn, "field 'mPlusZoomBtn'", ImageButton.class);
    // Keeps the raw view so unbind can detach the listener after the activity's fields are nulled.
    plusZoomBtnView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding one to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLessenZoomBtn, "field 'mLessenZoomBtn' and method 'onClick'");
    target.mLessenZoomBtn = Utils.castView(view, R.id.mLessenZoomBtn, "field 'mLessenZoomBtn'", ImageButton.class);
    lessenZoomBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDistanceText =
        Utils.findRequiredViewAsType(source, R.id.mDistanceText, "field 'mDistanceText'", TextView.class);
    target.mCarPositionText =
        Utils.findRequiredViewAsType(source, R.id.mCarPositionText, "field 'mCarPositionText'", TextView.class);
    target.mNaviBtn = Utils.findRequiredViewAsType(source, R.id.mNaviBtn, "field 'mNaviBtn'", LinearLayout.class);
    target.mWhistleBtn =
        Utils.findRequiredViewAsType(source, R.id.mWhistleBtn, "field 'mWhistleBtn'", LinearLayout.class);
    target.mLightBtn = Utils.findRequiredViewAsType(source, R.id.mLightBtn, "field 'mLightBtn'", LinearLayout.class);
    target.mRootLayout =
        Utils.findRequiredViewAsType(source, R.id.activity_find_car, "field 'mRootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindCarActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mMapView = null;
    target.mPlusZoomBtn = null;
    target.mLessenZoomBtn = null;
    target.mDistanceText = null;
    target.mCarPositionText = null;
    target.mNaviBtn = null;
    target.mWhistleBtn = null;
    target.mLightBtn = null;
    target.mRootLayout = null;

    // Removing the listeners drops the last references from the views back to the activity.
    plusZoomBtnView.setOnClickListener(null);
    plusZoomBtnView = null;
    lessenZoomBtnView.setOnClickListener(null);
    lessenZoomBtnView = null;
  }

  private View plusZoomBtnView;
  private View lessenZoomBtnView;
}
