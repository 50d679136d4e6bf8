/*
 * Connects a MonitorFragment to the views of its inflated layout and takes those links apart
 * again. The constructor looks up each view by id under the given root, stores it in the
 * fragment's matching field, and attaches a click listener to seven controls that forwards to the
 * fragment's single onClick. It keeps the fragment and those seven views in its own fields until
 * unbind runs. Calls must come in a fixed order: construct once, then unbind once; a second unbind
 * throws.
 */
package cn.welnovan.cb01.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;

import com.rd.PageIndicatorView;

/**
 * Holds the fragment and the seven clickable views from construction until unbind, so unbind can
 * clear the fragment's fields and detach listeners.
 */
public class MonitorFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; null means the bindings are cleared, and unbind
   * uses that to reject a repeat call.
   */
  private MonitorFragment target;

  /**
   * Untyped copies of each clickable view are kept here, apart from the fragment's typed fields,
   * so unbind can still reach them to remove listeners after it has nulled those fields.
   */
  private View previousCarBtnView;

  private View nextCarBtnView;

  private View carStatusMoreBtnView;

  private View driveMoreBtnView;

  private View notificationBtnView;

  private View appointmentBtnView;

  private View oneCloseAllBtnView;

  /**
   * Must run on the UI thread. A missing id fails the lookup with an exception whose message
   * carries the quoted description, so the layout must contain every id used below.
   */
  @UiThread
  public MonitorFragment_ViewBinding(final MonitorFragment target, View source) {
    this.target = target;

    // Reused as scratch for each clickable control: it is found untyped, then cast for the field,
    // then kept and given a listener.
    View view;
    target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.mSpinner, "field 'mSpinner'", Spinner.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.mAppBar, "field 'mAppBar'", AppBarLayout.class);
    // Lookup and cast are split so the same view can be cast into the field and also kept in
    // previousCarBtnView for unbind; the description names both the field and the method it
    // serves.
    view = Utils.findRequiredView(source, R.id.mPreviousCarBtn, "field 'mPreviousCarBtn' and method 'onClick'");
    target.mPreviousCarBtn = Utils.castView(view, R.id.mPreviousCarBtn, "field 'mPreviousCarBtn'", ImageButton.class);
    previousCarBtnView = view;
    // The debouncing listener drops a second click that arrives before the first has finished and
    // been re-enabled on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same onClick with the clicked view, so the fragment must
        // tell them apart by that view, for example by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mNextCarBtn, "field 'mNextCarBtn' and method 'onClick'");
    target.mNextCarBtn = Utils.castView(view, R.id.mNextCarBtn, "field 'mNextCarBtn'", ImageButton.class);
    nextCarBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields looked up with findRequiredViewAsType get no listener; the cast to the named class
    // happens as part of the lookup.
    target.mCarPager = Utils.findRequiredViewAsType(source, R.id.mCarPager, "field 'mCarPager'", ViewPager.class);
    target.mRunStatusCircle = Utils.findRequiredViewAsType(source, R.id.mRunStatusCircle, "field 'mRunStatusCircle'", ImageView.class);
    target.mRunStatusText = Utils.findRequiredViewAsType(source, R.id.mRunStatusText, "field 'mRunStatusText'", TextView.class);
    target.mMonitorStatusText = Utils.findRequiredViewAsType(source, R.id.mMonitorStatusText, "field 'mMonitorStatusText'", TextView.class);
    target.mMonitorStatusCircle = Utils.findRequiredViewAsType(source, R.id.mMonitorStatusCircle, "field 'mMonitorStatusCircle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mCarStatusMoreBtn, "field 'mCarStatusMoreBtn' and method 'onClick'");
    // A LinearLayout serves as a click target here; the listener on the whole layout makes any tap
    // inside it count.
    target.mCarStatusMoreBtn = Utils.castView(view, R.id.mCarStatusMoreBtn, "field 'mCarStatusMoreBtn'", LinearLayout.class);
    carStatusMoreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTotalMileageText = Utils.findRequiredViewAsType(source, R.id.mTotalMileageText, "field 'mTotalMileageText'", TextView.class);
    target.mCurrConsumptionText = Utils.findRequiredViewAsType(source, R.id.mCurrConsumptionText, "field 'mCurrConsumptionText'", TextView.class);
    target.mCarTemperatureText = Utils.findRequiredViewAsType(source, R.id.mCarTemperatureText, "field 'mCarTemperatureText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mDriveMoreBtn, "field 'mDriveMoreBtn' and method 'onClick'");
    target.mDriveMoreBtn = Utils.castView(view, R.id.mDriveMoreBtn, "field 'mDriveMoreBtn'", LinearLayout.class);
    driveMoreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCurrMileageText = Utils.findRequiredViewAsType(source, R.id.mCurrMileageText, "field 'mCurrMileageText'", TextView.class);
    target.mTravelTimeText = Utils.findRequiredViewAsType(source, R.id.mTravelTimeText, "field 'mTravelTimeText'", TextView.class);
    target.mConsumptionText = Utils.findRequiredViewAsType(source, R.id.mConsumptionText, "field 'mConsumptionText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mNotificationBtn, "field 'mNotificationBtn' and method 'onClick'");
    target.mNotificationBtn = Utils.castView(view, R.id.mNotificationBtn, "field 'mNotificationBtn'", LinearLayout.class);
    notificationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNotificationList = Utils.findRequiredViewAsType(source, R.id.mNotificationList, "field 'mNotificationList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mAppointmentBtn, "field 'mAppointmentBtn' and method 'onClick'");
    // Unlike the other clickable controls, this one is typed as a Button.
    target.mAppointmentBtn = Utils.castView(view, R.id.mAppointmentBtn, "field 'mAppointmentBtn'", Button.class);
    appointmentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mNotificationCard = Utils.findRequiredViewAsType(source, R.id.mNotificationCard, "field 'mNotificationCard'", CardView.class);
    target.mDriveLayout = Utils.findRequiredViewAsType(source, R.id.mDriveLayout, "field 'mDriveLayout'", CardView.class);
    target.mAllCloseLayout = Utils.findRequiredViewAsType(source, R.id.mAllCloseLayout, "field 'mAllCloseLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mOneCloseAllBtn, "field 'mOneCloseAllBtn' and method 'onClick'");
    // A TextView serves as this click target.
    target.mOneCloseAllBtn = Utils.castView(view, R.id.mOneCloseAllBtn, "field 'mOneCloseAllBtn'", TextView.class);
    oneCloseAllBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCarDoorStatusText = Utils.findRequiredViewAsType(source, R.id.mCarDoorStatusText, "field 'mCarDoorStatusText'", TextView.class);
    target.mTrunkStatusText = Utils.findRequiredViewAsType(source, R.id.mTrunkStatusText, "field 'mTrunkStatusText'", TextView.class);
    target.mWindowStatusText = Utils.findRequiredViewAsType(source, R.id.mWindowStatusText, "field 'mWindowStatusText'", TextView.class);
    target.mCarLockStatusText = Utils.findRequiredViewAsType(source, R.id.mCarLockStatusText, "field 'mCarLockStatusText'", TextView.class);
    target.mCarStatusLayout = Utils.findRequiredViewAsType(source, R.id.mCarStatusLayout, "field 'mCarStatusLayout'", RelativeLayout.class);
    target.mPlaceholderImg = Utils.findRequiredViewAsType(source, R.id.mPlaceholderImg, "field 'mPlaceholderImg'", ImageView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", PageIndicatorView.class);
    target.mCarDoorStatusImg = Utils.findRequiredViewAsType(source, R.id.mCarDoorStatusImg, "field 'mCarDoorStatusImg'", ImageView.class);
    target.mTrunkStatusImg = Utils.findRequiredViewAsType(source, R.id.mTrunkStatusImg, "field 'mTrunkStatusImg'", ImageView.class);
    target.mWindowStatusImg = Utils.findRequiredViewAsType(source, R.id.mWindowStatusImg, "field 'mWindowStatusImg'", ImageView.class);
    target.mCarLockStatusImg = Utils.findRequiredViewAsType(source, R.id.mCarLockStatusImg, "field 'mCarLockStatusImg'", ImageView.class);
    target.mDisconnectedText = Utils.findRequiredViewAsType(source, R.id.mDisconnectedText, "field 'mDisconnectedText'", TextView.class);
    // These two image views are bound as fields only; this class attaches no listener to them.
    target.mOpenWindowBtn = Utils.findRequiredViewAsType(source, R.id.mOpenWindowBtn, "field 'mOpenWindowBtn'", ImageView.class);
    target.mUnlockDoorBtn = Utils.findRequiredViewAsType(source, R.id.mUnlockDoorBtn, "field 'mUnlockDoorBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and set to null before any other work, so a second call finds
    // null and throws instead of clearing again.
    MonitorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null so the fragment holds no references to the old view tree
    // once its view is gone.
    target.mStatusView = null;
    target.mSpinner = null;
    target.mToolbar = null;
    target.mAppBar = null;
    target.mPreviousCarBtn = null;
    target.mNextCarBtn = null;
    target.mCarPager = null;
    target.mRunStatusCircle = null;
    target.mRunStatusText = null;
    target.mMonitorStatusText = null;
    target.mMonitorStatusCircle = null;
    target.mCarStatusMoreBtn = null;
    target.mTotalMileageText = null;
    target.mCurrConsumptionText = null;
    target.mCarTemperatureText = null;
    target.mDriveMoreBtn = null;
    target.mCurrMileageText = null;
    target.mTravelTimeText = null;
    target.mConsumptionText = null;
    target.mNotificationBtn = null;
    target.mNotificationList = null;
    target.mAppointmentBtn = null;
    target.mRefresh = null;
    target.mNotificationCard = null;
    target.mDriveLayout = null;
    target.mAllCloseLayout = null;
    target.mOneCloseAllBtn = null;
    target.mCarDoorStatusText = null;
    target.mTrunkStatusText = null;
    target.mWindowStatusText = null;
    target.mCarLockStatusText = null;
    target.mCarStatusLayout = null;
    target.mPlaceholderImg = null;
    target.mScrollView = null;
    target.mIndicator = null;
    target.mCarDoorStatusImg = null;
    target.mTrunkStatusImg = null;
    target.mWindowStatusImg = null;
    target.mCarLockStatusImg = null;
    target.mDisconnectedText = null;
    target.mOpenWindowBtn = null;
    target.mUnlockDoorBtn = null;

    // Each kept listener is an inner class that captures the fragment. Removing it stops the views
    // from keeping the fragment reachable; nulling the kept view then drops this object's own
    // reference.
    previousCarBtnView.setOnClickListener(null);
    previousCarBtnView = null;
    nextCarBtnView.setOnClickListener(null);
    nextCarBtnView = null;
    carStatusMoreBtnView.setOnClickListener(null);
    carStatusMoreBtnView = null;
    driveMoreBtnView.setOnClickListener(null);
    driveMoreBtnView = null;
    notificationBtnView.setOnClickListener(null);
    notificationBtnView = null;
    appointmentBtnView.setOnClickListener(null);
    appointmentBtnView = null;
    // This is the last of the seven listener removals; after it, neither this object nor the views
    // hold the fragment.
    oneCloseAllBtnView.setOnClickListener(null);
    oneCloseAllBtnView = null;
  }
}
