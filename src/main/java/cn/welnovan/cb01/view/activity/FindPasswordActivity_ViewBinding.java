/*
 * Fills FindPasswordActivity's @BindView fields by looking up each view ID and casting the result
 * to the field's type. The message string names the field, so a missing view or a wrong type
 * reports which field failed. unbind nulls every field and the target itself.
 */
package cn.welnovan.cb01.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;

public class FindPasswordActivity_ViewBinding implements Unbinder {
  private FindPasswordActivity target;

  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    // With no explicit source, views are searched in the activity window's decor view, which is
    // why this is called after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is not found or the view has a different class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.Toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.PhoneEdit, "field 'mPhoneEdit'", EditText.class);
    target.mPhoneInputWrapper = Utils.findRequiredViewAsType(source, R.id.PhoneInputWrapper, "field 'mPhoneInputWrapper'", TextInputLayout.class);
    target.mDeleteBtn = Utils.findRequiredViewAsType(source, R.id.DeleteBtn, "field 'mDeleteBtn'", ImageButton.class);
    target.mCaptchaEdit = Utils.findRequiredViewAsType(source, R.id.CaptchaEdit, "field 'mCaptchaEdit'", EditText.class);
    target.mGetCaptchaBtn = Utils.findRequiredViewAsType(source, R.id.GetCaptchaBtn, "field 'mGetCaptchaBtn'", TextView.class);
    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.NextBtn, "field 'mNextBtn'", Button.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.RootLayout, "field 'mRootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPasswordActivity target = this.target;
    // target is set to null below, so a second unbind call throws instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.mToolbar = null;
    target.mPhoneEdit = null;
    target.mPhoneInputWrapper = null;
    target.mDeleteBtn = null;
    target.mCaptchaEdit = null;
    target.mGetCaptchaBtn = null;
    target.mNextBtn = null;
    target.mRootLayout = null;
  }
}
