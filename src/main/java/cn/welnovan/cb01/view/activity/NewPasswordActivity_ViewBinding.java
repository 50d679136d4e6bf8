/*
 * Connects each @BindView field of NewPasswordActivity to its view and releases the fields again
 * later. The constructors look up every id under a root view and cast each one to its field's
 * type. unbind clears the same fields and the stored target, and may run only once.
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

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;

public class NewPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind. A null value marks the bindings as cleared.
     */
    private NewPasswordActivity target;

    @UiThread
    public NewPasswordActivity_ViewBinding(NewPasswordActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found from there.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewPasswordActivity_ViewBinding(NewPasswordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view has another type. The
        // quoted field name is put into that error message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mPassEdit = Utils.findRequiredViewAsType(source, R.id.mPassEdit, "field 'mPassEdit'", EditText.class);
        target.mPassInputWrapper = Utils.findRequiredViewAsType(source, R.id.mPassInputWrapper, "field 'mPassInputWrapper'", TextInputLayout.class);
        target.mConfirmPassEdit = Utils.findRequiredViewAsType(source, R.id.mConfirmPassEdit, "field 'mConfirmPassEdit'", EditText.class);
        target.mConfirmPassInputWrapper = Utils.findRequiredViewAsType(source, R.id.mConfirmPassInputWrapper, "field 'mConfirmPassInputWrapper'", TextInputLayout.class);
        target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.mConfirmBtn, "field 'mConfirmBtn'", Button.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.mRootLayout, "field 'mRootLayout'", LinearLayout.class);
        target.mEyeBtn = Utils.findRequiredViewAsType(source, R.id.mEyeBtn, "field 'mEyeBtn'", ImageButton.class);
        target.mConfirmEyeBtn = Utils.findRequiredViewAsType(source, R.id.mConfirmEyeBtn, "field 'mConfirmEyeBtn'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewPasswordActivity target = this.target;
        // A null target means unbind has already run, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting every field to null drops the activity's references to its views.
        target.mToolbar = null;
        target.mPassEdit = null;
        target.mPassInputWrapper = null;
        target.mConfirmPassEdit = null;
        target.mConfirmPassInputWrapper = null;
        target.mConfirmBtn = null;
        target.mRootLayout = null;
        target.mEyeBtn = null;
        target.mConfirmEyeBtn = null;
    }
}
