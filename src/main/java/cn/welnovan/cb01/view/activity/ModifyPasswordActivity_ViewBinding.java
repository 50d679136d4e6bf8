/*
 * Binds the password-change screen's views to fields of ModifyPasswordActivity by looking each id
 * up under one root view, and sends taps on the confirm button to the activity's onClick. The
 * one-argument constructor uses the window's decor view as that root, so it only finds views after
 * the activity has set its content view. unbind reverses every assignment, removes the click
 * listener and may run only once.
 */
package cn.welnovan.cb01.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private ModifyPasswordActivity target;

  /**
   * Kept apart from the activity field so unbind can still remove the listener after that field is
   * set to null.
   */
  private View mConfirmModifyBtnView;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // The decor view contains the whole window, so every id in the content layout can be found
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source or the view has another type;
    // the quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mOldPassEdit = Utils.findRequiredViewAsType(source, R.id.mOldPassEdit, "field 'mOldPassEdit'", EditText.class);
    target.mOldPassInputWrapper = Utils.findRequiredViewAsType(source, R.id.mOldPassInputWrapper, "field 'mOldPassInputWrapper'", TextInputLayout.class);
    target.mOldEyeBtn = Utils.findRequiredViewAsType(source, R.id.mOldEyeBtn, "field 'mOldEyeBtn'", ImageButton.class);
    target.mNewPassEdit = Utils.findRequiredViewAsType(source, R.id.mNewPassEdit, "field 'mNewPassEdit'", EditText.class);
    target.mNewPassInputWrapper = Utils.findRequiredViewAsType(source, R.id.mNewPassInputWrapper, "field 'mNewPassInputWrapper'", TextInputLayout.class);
    target.mNewEyeBtn = Utils.findRequiredViewAsType(source, R.id.mNewEyeBtn, "field 'mNewEyeBtn'", ImageButton.class);
    target.mConfirmPassEdit = Utils.findRequiredViewAsType(source, R.id.mConfirmPassEdit, "field 'mConfirmPassEdit'", EditText.class);
    target.mConfirmPassInputWrapper = Utils.findRequiredViewAsType(source, R.id.mConfirmPassInputWrapper, "field 'mConfirmPassInputWrapper'", TextInputLayout.class);
    target.mConfirmEyeBtn = Utils.findRequiredViewAsType(source, R.id.mConfirmEyeBtn, "field 'mConfirmEyeBtn'", ImageButton.class);
    // Fetched as a plain View first because it both fills a field and receives the click listener,
    // and the description names both uses.
    view = Utils.findRequiredView(source, R.id.mConfirmModifyBtn, "field 'mConfirmModifyBtn' and method 'onClick'");
    target.mConfirmModifyBtn = Utils.castView(view, R.id.mConfirmModifyBtn, "field 'mConfirmModifyBtn'", Button.class);
    mConfirmModifyBtnView = view;
    // The debouncing listener drops a repeat tap that comes before it re-enables, so a fast double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.activity_modify_password, "field 'mRootLayout'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // A second unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mOldPassEdit = null;
    target.mOldPassInputWrapper = null;
    target.mOldEyeBtn = null;
    target.mNewPassEdit = null;
    target.mNewPassInputWrapper = null;
    target.mNewEyeBtn = null;
    target.mConfirmPassEdit = null;
    target.mConfirmPassInputWrapper = null;
    target.mConfirmEyeBtn = null;
    target.mConfirmModifyBtn = null;
    target.mRootLayout = null;

    // The anonymous listener captures target, so it is detached to stop the button from keeping
    // the activity reachable.
    mConfirmModifyBtnView.setOnClickListener(null);
    mConfirmModifyBtnView = null;
  }
}
