/*
 * Connects CreateSubscribeOneActivity's view fields to the views in its layout, and sends taps on
 * two of them to the activity. The constructor looks up each view by id under a root view, checks
 * its type and writes it straight into the activity's fields. mNextBtn and mSwitchCarLayout also
 * get debouncing click listeners that call target.onClick. The binding keeps the activity and
 * those two clickable views, so that unbind, called once when the views are no longer needed, can
 * null every field and detach both listeners.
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
import cn.welnovan.cb01.view.customview.CircleIcon;

public class CreateSubscribeOneActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind clears it, so null here means the bindings are already released,
   * and a second unbind throws.
   */
  private CreateSubscribeOneActivity target;

  /**
   * Keeps the mNextBtn view apart from the activity's field, because unbind nulls that field
   * before it removes the listener.
   */
  private View view2131755285;

  /**
   * Plays the same role for mSwitchCarLayout, whose listener unbind also removes.
   */
  private View view2131755279;

  @UiThread
  public CreateSubscribeOneActivity_ViewBinding(CreateSubscribeOneActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set.
    // Otherwise each required lookup below finds nothing and fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateSubscribeOneActivity_ViewBinding(final CreateSubscribeOneActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup searches source for the id and fails with the quoted field description if the
    // view is missing or has another type. A layout change that drops or retypes a view therefore
    // breaks binding at once instead of leaving a null field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mRightArrowImg = Utils.findRequiredViewAsType(source, R.id.mRightArrowImg, "field 'mRightArrowImg'", ImageView.class);
    target.mCarNameText = Utils.findRequiredViewAsType(source, R.id.mCarNameText, "field 'mCarNameText'", TextView.class);
    target.mSIICircle = Utils.findRequiredViewAsType(source, R.id.mSIICircle, "field 'mSIICircle'", CircleIcon.class);
    target.mSIIText = Utils.findRequiredViewAsType(source, R.id.mSIIText, "field 'mSIIText'", TextView.class);
    target.mDTCCircle = Utils.findRequiredViewAsType(source, R.id.mDTCCircle, "field 'mDTCCircle'", CircleIcon.class);
    target.mDTCText = Utils.findRequiredViewAsType(source, R.id.mDTCText, "field 'mDTCText'", TextView.class);
    target.mServerRecycler = Utils.findRequiredViewAsType(source, R.id.mServerRecycler, "field 'mServerRecycler'", RecyclerView.class);
    // A clickable view is looked up untyped first, so the same reference can be cast into the
    // field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.mNextBtn, "field 'mNextBtn' and method 'onClick'");
    target.mNextBtn = Utils.castView(view, R.id.mNextBtn, "field 'mNextBtn'", Button.class);
    view2131755285 = view;
    // The debouncing listener drops taps that arrive before the main thread has finished with the
    // previous one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.mRootLayout, "field 'mRootLayout'", CoordinatorLayout.class);
    // mGreyView is bound as a plain View, so no type check applies to it.
    target.mGreyView = Utils.findRequiredView(source, R.id.mGreyView, "field 'mGreyView'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mMyCarTitle = Utils.findRequiredViewAsType(source, R.id.mMyCarTitle, "field 'mMyCarTitle'", TextView.class);
    target.mMyCarRecycler = Utils.findRequiredViewAsType(source, R.id.mMyCarRecycler, "field 'mMyCarRecycler'", RecyclerView.class);
    target.mEmpowerTitle = Utils.findRequiredViewAsType(source, R.id.mEmpowerTitle, "field 'mEmpowerTitle'", TextView.class);
    target.mEmpowerCarRecycler = Utils.findRequiredViewAsType(source, R.id.mEmpowerCarRecycler, "field 'mEmpowerCarRecycler'", RecyclerView.class);
    target.mCarListScrollView = Utils.findRequiredViewAsType(source, R.id.mCarListScrollView, "field 'mCarListScrollView'", NestedScrollView.class);
    target.mBottomSheet = Utils.findRequiredViewAsType(source, R.id.mBottomSheet, "field 'mBottomSheet'", CardView.class);
    view = Utils.findRequiredView(source, R.id.mSwitchCarLayout, "field 'mSwitchCarLayout' and method 'onClick'");
    target.mSwitchCarLayout = Utils.castView(view, R.id.mSwitchCarLayout, "field 'mSwitchCarLayout'", RelativeLayout.class);
    view2131755279 = view;
    // Both clickable views call the same onClick with the tapped view, so the activity must tell
    // them apart by that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * May run only once, and a subclass that overrides it is required to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreateSubscribeOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field writes makes any later call hit the exception above instead
    // of touching a released activity.
    this.target = null;

    // Nulling these fields drops the activity's references to the view tree.
    target.mToolbar = null;
    target.mRightArrowImg = null;
    target.mCarNameText = null;
    target.mSIICircle = null;
    target.mSIIText = null;
    target.mDTCCircle = null;
    target.mDTCText = null;
    target.mServerRecycler = null;
    target.mNextBtn = null;
    target.mRootLayout = null;
    target.mGreyView = null;
    target.mProgressBar = null;
    target.mMyCarTitle = null;
    target.mMyCarRecycler = null;
    target.mEmpowerTitle = null;
    target.mEmpowerCarRecycler = null;
    target.mCarListScrollView = null;
    target.mBottomSheet = null;
    target.mSwitchCarLayout = null;

    // Removing the listeners cuts the views' links to the anonymous listeners, which hold target.
    // The saved view fields are used because the activity's fields were already nulled above.
    view2131755285.setOnClickListener(null);
    view2131755285 = null;
    view2131755279.setOnClickListener(null);
    view2131755279 = null;
  }
}
