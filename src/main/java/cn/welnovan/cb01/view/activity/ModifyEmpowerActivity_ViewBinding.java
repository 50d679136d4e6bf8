/*
 * Connects ModifyEmpowerActivity to its layout, and ButterKnife.bind in the activity is what
 * creates an instance. The constructor looks up each annotated view in the given root and assigns
 * it to the matching field. It also sends clicks on the deadline row and the floating button to
 * target.onClick. unbind reverses this by nulling the fields and detaching both click listeners.
 */
package cn.welnovan.cb01.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;

public class ModifyEmpowerActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the bindings as already released.
   */
  private ModifyEmpowerActivity target;

  /**
   * Keeps the deadline-row view so that unbind can remove its click listener.
   */
  private View view2131755360;

  /**
   * Keeps the floating button for the same reason.
   */
  private View view2131755185;

  @UiThread
  public ModifyEmpowerActivity_ViewBinding(ModifyEmpowerActivity target) {
    // Searches the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyEmpowerActivity_ViewBinding(final ModifyEmpowerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // message names the field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mUsernameText = Utils.findRequiredViewAsType(source, R.id.mUsernameText, "field 'mUsernameText'", TextView.class);
    target.mPhoneText = Utils.findRequiredViewAsType(source, R.id.mPhoneText, "field 'mPhoneText'", TextView.class);
    target.mEmpowerDeadlineText = Utils.findRequiredViewAsType(source, R.id.mEmpowerDeadlineText, "field 'mEmpowerDeadlineText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mEmpowerDeadlineItem, "field 'mEmpowerDeadlineItem' and method 'onClick'");
    target.mEmpowerDeadlineItem = Utils.castView(view, R.id.mEmpowerDeadlineItem, "field 'mEmpowerDeadlineItem'", RelativeLayout.class);
    view2131755360 = view;
    // DebouncingOnClickListener drops a click that arrives too soon after one it has accepted, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.remoteTitle = Utils.findRequiredViewAsType(source, R.id.remoteTitle, "field 'remoteTitle'", TextView.class);
    target.mRemoteCheck = Utils.findRequiredViewAsType(source, R.id.mRemoteCheck, "field 'mRemoteCheck'", CheckBox.class);
    target.LTTitle = Utils.findRequiredViewAsType(source, R.id.LTTitle, "field 'LTTitle'", TextView.class);
    target.mLTCheck = Utils.findRequiredViewAsType(source, R.id.mLTCheck, "field 'mLTCheck'", CheckBox.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.activity_modify, "field 'mRootLayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.mFab, "field 'mFab' and method 'onClick'");
    target.mFab = Utils.castView(view, R.id.mFab, "field 'mFab'", FloatingActionButton.class);
    view2131755185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyEmpowerActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mUsernameText = null;
    target.mPhoneText = null;
    target.mEmpowerDeadlineText = null;
    target.mEmpowerDeadlineItem = null;
    target.remoteTitle = null;
    target.mRemoteCheck = null;
    target.LTTitle = null;
    target.mLTCheck = null;
    target.mRootLayout = null;
    target.mFab = null;

    // Removing the listeners drops their reference to target, so the views no longer hold the
    // activity.
    view2131755360.setOnClickListener(null);
    view2131755360 = null;
    view2131755185.setOnClickListener(null);
    view2131755185 = null;
  }
}
