/*
 * Fills the activity's five view fields by looking each one up by id under a root view and casting
 * it to the field's type; unbind clears them again.
 */
package cn.welnovan.cb01.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.welnovan.cb01.R;

public class VerifyDeviceActivity_ViewBinding implements Unbinder {
    private VerifyDeviceActivity target;

    @UiThread
    public VerifyDeviceActivity_ViewBinding(VerifyDeviceActivity target) {
        // With no root given, lookup starts at the window's decor view, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VerifyDeviceActivity_ViewBinding(VerifyDeviceActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name is used in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.Toolbar, "field 'mToolbar'", Toolbar.class);
        target.mCaptchaEdit = Utils.findRequiredViewAsType(source, R.id.CaptchaEdit, "field 'mCaptchaEdit'", EditText.class);
        target.mGetCaptchaBtn = Utils.findRequiredViewAsType(source, R.id.GetCaptchaBtn, "field 'mGetCaptchaBtn'", TextView.class);
        target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.ConfirmBtn, "field 'mConfirmBtn'", Button.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.RootLayout, "field 'mRootLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyDeviceActivity target = this.target;
        // Clearing target first makes a second unbind fail with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null drops the activity's references to its views.
        target.mToolbar = null;
        target.mCaptchaEdit = null;
        target.mGetCaptchaBtn = null;
        target.mConfirmBtn = null;
        target.mRootLayout = null;
    }
}
