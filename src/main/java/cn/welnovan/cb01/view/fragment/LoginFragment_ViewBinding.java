/*
 * Connects the view fields of LoginFragment to views in its inflated layout and clears them again.
 * The constructor finds each view by id and casts it to the field's type, and unbind sets the same
 * eight fields to null and is allowed once for each binding.
 */
package cn.welnovan.cb01.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind call be detected.
   */
  private LoginFragment target;

  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the id is missing or the view has another
    // type.
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.PhoneEdit, "field 'mPhoneEdit'", EditText.class);
    target.mPassEdit = Utils.findRequiredViewAsType(source, R.id.PassEdit, "field 'mPassEdit'", EditText.class);
    target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.LoginBtn, "field 'mLoginBtn'", Button.class);
    target.mForgetBtn = Utils.findRequiredViewAsType(source, R.id.ForgetBtn, "field 'mForgetBtn'", TextView.class);
    target.mPhoneInputWrapper = Utils.findRequiredViewAsType(source, R.id.PhoneInputWrapper, "field 'mPhoneInputWrapper'", TextInputLayout.class);
    target.mDeleteBtn = Utils.findRequiredViewAsType(source, R.id.DeleteBtn, "field 'mDeleteBtn'", ImageButton.class);
    target.mPassInputWrapper = Utils.findRequiredViewAsType(source, R.id.PassInputWrapper, "field 'mPassInputWrapper'", TextInputLayout.class);
    target.mEyeBtn = Utils.findRequiredViewAsType(source, R.id.EyeBtn, "field 'mEyeBtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEdit = null;
    target.mPassEdit = null;
    target.mLoginBtn = null;
    target.mForgetBtn = null;
    target.mPhoneInputWrapper = null;
    target.mDeleteBtn = null;
    target.mPassInputWrapper = null;
    target.mEyeBtn = null;
  }
}
