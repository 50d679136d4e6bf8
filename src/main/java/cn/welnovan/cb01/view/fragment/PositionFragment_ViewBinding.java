/*
 * Binding for PositionFragment. The constructor looks up each required view in source by id, casts
 * it and assigns it to the fragment's field. It also wires the two zoom buttons to the fragment's
 * onClick through debouncing listeners. unbind clears those fields and listeners.
 */
package cn.welnovan.cb01.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;

import com.amap.api.maps.TextureMapView;

public class PositionFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call fails.
   */
  private PositionFragment target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View mPlusZoomBtnView;

  private View mLessenZoomBtnView;

  @UiThread
  public PositionFragment_ViewBinding(final PositionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the quoted text names the field in that
    // error.
    target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.mAppBar, "field 'mAppBar'", AppBarLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", TextureMapView.class);
    view = Utils.findRequiredView(source, R.id.mPlusZoomBtn, "field 'mPlusZoomBtn' and method 'onClick'");
    target.mPlusZoomBtn = Utils.castView(view, R.id.mPlusZoomBtn, "field 'mPlusZoomBtn'", ImageButton.class);
    mPlusZoomBtnView = view;
    // Both zoom buttons route to the same onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLessenZoomBtn, "field 'mLessenZoomBtn' and method 'onClick'");
    target.mLessenZoomBtn = Utils.castView(view, R.id.mLessenZoomBtn, "field 'mLessenZoomBtn'", ImageButton.class);
    mLessenZoomBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLocationBtn = Utils.findRequiredViewAsType(source, R.id.mLocationBtn, "field 'mLocationBtn'", LinearLayout.class);
    target.mRouteStatusBtn = Utils.findRequiredViewAsType(source, R.id.mRouteStatusBtn, "field 'mRouteStatusBtn'", LinearLayout.class);
    target.mShareBtn = Utils.findRequiredViewAsType(source, R.id.mShareBtn, "field 'mShareBtn'", LinearLayout.class);
    target.mRouteStatusImg = Utils.findRequiredViewAsType(source, R.id.mRouteStatusImg, "field 'mRouteStatusImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PositionFragment target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusView = null;
    target.mToolbar = null;
    target.mAppBar = null;
    target.mMapView = null;
    target.mPlusZoomBtn = null;
    target.mLessenZoomBtn = null;
    target.mLocationBtn = null;
    target.mRouteStatusBtn = null;
    target.mShareBtn = null;
    target.mRouteStatusImg = null;

    // The listeners are detached so that the views no longer hold the fragment.
    mPlusZoomBtnView.setOnClickListener(null);
    mPlusZoomBtnView = null;
    mLessenZoomBtnView.setOnClickListener(null);
    mLessenZoomBtnView = null;
  }
}
