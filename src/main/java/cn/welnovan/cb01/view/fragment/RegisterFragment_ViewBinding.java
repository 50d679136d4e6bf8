/*
 * Assigns RegisterFragment's @BindView fields the views found by id in the inflated layout, and
 * sends clicks on the AccordText view to onClick; unbind undoes both. Every lookup is required, so
 * a missing id or a wrong view type fails during binding, with the field named in the message.
 * unbind nulls each bound field and removes the click listener, and it may run only once for each
 * binding.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private RegisterFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View mAccordTextView;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.PhoneEdit, "field 'mPhoneEdit'", EditText.class);
    target.mPassEdit = Utils.findRequiredViewAsType(source, R.id.PassEdit, "field 'mPassEdit'", EditText.class);
    target.mRegisterBtn = Utils.findRequiredViewAsType(source, R.id.ConfirmBtn, "field 'mRegisterBtn'", Button.class);
    target.AccordHint = Utils.findRequiredViewAsType(source, R.id.AccordHint, "field 'AccordHint'", TextView.class);
    // Looked up once because it serves both the mAccordText field and the onClick handler.
    view = Utils.findRequiredView(source, R.id.AccordText, "field 'mAccordText' and method 'onClick'");
    target.mAccordText = Utils.castView(view, R.id.AccordText, "field 'mAccordText'", TextView.class);
    mAccordTextView = view;
    // DebouncingOnClickListener drops a second click that arrives while the first is still being
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mPhoneInputWrapper = Utils.findRequiredViewAsType(source, R.id.PhoneInputWrapper, "field 'mPhoneInputWrapper'", TextInputLayout.class);
    target.mDeleteBtn = Utils.findRequiredViewAsType(source, R.id.DeleteBtn, "field 'mDeleteBtn'", ImageButton.class);
    target.mPassInputWrapper = Utils.findRequiredViewAsType(source, R.id.PassInputWrapper, "field 'mPassInputWrapper'", TextInputLayout.class);
    target.mEyeBtn = Utils.findRequiredViewAsType(source, R.id.EyeBtn, "field 'mEyeBtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEdit = null;
    target.mPassEdit = null;
    target.mRegisterBtn = null;
    target.AccordHint = null;
    target.mAccordText = null;
    target.mPhoneInputWrapper = null;
    target.mDeleteBtn = null;
    target.mPassInputWrapper = null;
    target.mEyeBtn = null;

    // Removing the listener drops its reference to the fragment, and the line below drops the view
    // reference.
    mAccordTextView.setOnClickListener(null);
    mAccordTextView = null;
  }
}
