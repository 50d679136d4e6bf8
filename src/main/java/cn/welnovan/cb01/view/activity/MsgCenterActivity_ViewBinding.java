package cn.welnovan.cb01.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.view.customview.CircleIcon;

public class MsgCenterActivity_ViewBinding implements Unbinder {
  private MsgCenterActivity target;

  private View mWarningItemView;
  private View mDriveReportItemView;
  private View mOrderItemView;
  private View mWarmItemView;

  @UiThread
  public MsgCenterActivity_ViewBinding(MsgCenterActivity target) {
    // Views are looked up under the window's decor view, so the content view must already be set.
    // onCreate calls ButterKnife.bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgCenterActivity_ViewBinding(final MsgCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view has another type. The quoted text names
    // the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.Toolbar, "field 'mToolbar'", Toolbar.class);
    target.mWarningCircle = Utils.findRequiredViewAsType(source, R.id.mWarningCircle, "field 'mWarningCircle'", CircleIcon.class);
    target.mWarningTimeText = Utils.findRequiredViewAsType(source, R.id.mWarningTimeText, "field 'mWarningTimeText'", TextView.class);
    target.mWarningContentText = Utils.findRequiredViewAsType(source, R.id.mWarningContentText, "field 'mWarningContentText'", TextView.class);
    // Row views are kept in the fields above so unbind can remove their click listeners.
    view = Utils.findRequiredView(source, R.id.mWarningItem, "field 'mWarningItem' and method 'onClick'");
    target.mWarningItem = Utils.castView(view, R.id.mWarningItem, "field 'mWarningItem'", RelativeLayout.class);
    mWarningItemView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on an earlier one, so a
    // double tap opens MsgActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.DriveReportTitle = Utils.findRequiredViewAsType(source, R.id.DriveReportTitle, "field 'DriveReportTitle'", TextView.class);
    target.mDriveReportCircle = Utils.findRequiredViewAsType(source, R.id.mDriveReportCircle, "field 'mDriveReportCircle'", CircleIcon.class);
    target.mDriveReportTimeText = Utils.findRequiredViewAsType(source, R.id.mDriveReportTimeText, "field 'mDriveReportTimeText'", TextView.class);
    target.mDriveReportContentText = Utils.findRequiredViewAsType(source, R.id.mDriveReportContentText, "field 'mDriveReportContentText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mDriveReportItem, "field 'mDriveReportItem' and method 'onClick'");
    target.mDriveReportItem = Utils.castView(view, R.id.mDriveReportItem, "field 'mDriveReportItem'", RelativeLayout.class);
    mDriveReportItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mOrderCircle = Utils.findRequiredViewAsType(source, R.id.mOrderCircle, "field 'mOrderCircle'", CircleIcon.class);
    target.mOrderTimeText = Utils.findRequiredViewAsType(source, R.id.mOrderTimeText, "field 'mOrderTimeText'", TextView.class);
    target.mOrderContentText = Utils.findRequiredViewAsType(source, R.id.mOrderContentText, "field 'mOrderContentText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mOrderItem, "field 'mOrderItem' and method 'onClick'");
    target.mOrderItem = Utils.castView(view, R.id.mOrderItem, "field 'mOrderItem'", RelativeLayout.class);
    mOrderItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWarmCircle = Utils.findRequiredViewAsType(source, R.id.mWarmCircle, "field 'mWarmCircle'", CircleIcon.class);
    target.mWarmTimeText = Utils.findRequiredViewAsType(source, R.id.mWarmTimeText, "field 'mWarmTimeText'", TextView.class);
    target.mWarmContentText = Utils.findRequiredViewAsType(source, R.id.mWarmContentText, "field 'mWarmContentText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mWarmItem, "field 'mWarmItem' and method 'onClick'");
    target.mWarmItem = Utils.castView(view, R.id.mWarmItem, "field 'mWarmItem'", RelativeLayout.class);
    mWarmItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.mRootLayout, "field 'mRootLayout'", CoordinatorLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mRetryText = Utils.findRequiredViewAsType(source, R.id.mRetryText, "field 'mRetryText'", TextView.class);
    target.mRetryLayout = Utils.findRequiredViewAsType(source, R.id.mRetryLayout, "field 'mRetryLayout'", LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgCenterActivity target = this.target;
    // A second call fails here, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity holds no view references after unbinding.
    target.mToolbar = null;
    target.mWarningCircle = null;
    target.mWarningTimeText = null;
    target.mWarningContentText = null;
    target.mWarningItem = null;
    target.DriveReportTitle = null;
    target.mDriveReportCircle = null;
    target.mDriveReportTimeText = null;
    target.mDriveReportContentText = null;
    target.mDriveReportItem = null;
    target.mOrderCircle = null;
    target.mOrderTimeText = null;
    target.mOrderContentText = null;
    target.mOrderItem = null;
    target.mWarmCircle = null;
    target.mWarmTimeText = null;
    target.mWarmContentText = null;
    target.mWarmItem = null;
    target.mRootLayout = null;
    target.mProgressBar = null;
    target.mRetryText = null;
    target.mRetryLayout = null;
    target.mRefresh = null;

    // The listeners capture target, so removing them drops each row's reference to the activity.
    mWarningItemView.setOnClickListener(null);
    mWarningItemView = null;
    mDriveReportItemView.setOnClickListener(null);
    mDriveReportItemView = null;
    mOrderItemView.setOnClickListener(null);
    mOrderItemView = null;
    mWarmItemView.setOnClickListener(null);
    mWarmItemView = null;
  }
}
