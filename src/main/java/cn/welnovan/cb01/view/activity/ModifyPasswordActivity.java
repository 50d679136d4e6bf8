/*
 * Lets a signed-in user change the password. Three text-change subscriptions check the old, new
 * and confirm fields again on every edit, show or clear an error on each field, and enable the
 * confirm button only when all three pass. On tap, the new and confirm entries must match before
 * ModifyPasswordPresenter is asked to submit. getOldPassword and getNewPassword expose the typed
 * text, and showProgress, modifySuccess and modifyFailed display the outcome.
 */
package cn.welnovan.cb01.view.activity;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.presenter.ModifyPasswordPresenter;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.api.IModifyPasswordView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.umeng.analytics.MobclickAgent;

import rx.functions.Action1;

//modify your passwords
public class ModifyPasswordActivity extends BaseActivity implements IModifyPasswordView {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mOldPassEdit)
    EditText mOldPassEdit;
    @BindView(R.id.mOldEyeBtn)
    ImageButton mOldEyeBtn;
    @BindView(R.id.mOldPassInputWrapper)
    TextInputLayout mOldPassInputWrapper;
    @BindView(R.id.mNewPassEdit)
    EditText mNewPassEdit;
    @BindView(R.id.mNewEyeBtn)
    ImageButton mNewEyeBtn;
    @BindView(R.id.mNewPassInputWrapper)
    TextInputLayout mNewPassInputWrapper;
    @BindView(R.id.mConfirmPassEdit)
    EditText mConfirmPassEdit;
    @BindView(R.id.mConfirmEyeBtn)
    ImageButton mConfirmEyeBtn;
    @BindView(R.id.mConfirmModifyBtn)
    Button mConfirmModifyBtn;
    @BindView(R.id.mConfirmPassInputWrapper)
    TextInputLayout mConfirmPassInputWrapper;
    @BindView(R.id.activity_modify_password)
    CoordinatorLayout mRootLayout;

    /**
     * The lookaheads require at least one letter and one digit, and the body allows only ASCII
     * letters and digits, 6 to 16 of them. "abc123" passes; "abcdef" (no digit), "abc12!" (a
     * symbol) and any 17-character mix fail.
     */
    private String mPasswordRegex = "(?=.*[a-zA-Z])(?=.*[0-9])[a-zA-Z0-9]{6,16}";
    private ModifyPasswordPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);
        mPresenter = new ModifyPasswordPresenter(this);
        // bindEvent needs the bound views and runs once per creation, unlike the empty onStart.
        bindEvent();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ModifyPasswordActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ModifyPasswordActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void bindEvent() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //检测原密码输入情况
        RxTextView.textChanges(mOldPassEdit).subscribe(new Action1<CharSequence>() {
            // textChanges emits the current text as soon as it is subscribed, so this runs once at
            // start and leaves the button disabled while the fields are empty. The && chain
            // short-circuits: the old password is checked first, and if it fails, the new and
            // confirm fields are not checked again, so their error display stays as it was.
            @Override
            public void call(CharSequence charSequence) {
                if (checkOldPassword(mOldPassEdit.getText().toString()) &&
                        checkNewPassword(mNewPassEdit.getText().toString()) &&
                        checkConfirmPassword(mConfirmPassEdit.getText().toString())) {
                    btnAvailable();
                } else {
                    btnDisable();
                }
            }
        });

        //检测确认密码输入情况
        RxTextView.textChanges(mConfirmPassEdit).subscribe(new Action1<CharSequence>() {
            // Here the confirm field is checked first, so its error display updates on every edit
            // to it even when the other fields are invalid.
            @Override
            public void call(CharSequence charSequence) {
                if (checkConfirmPassword(mConfirmPassEdit.getText().toString()) &&
                        checkOldPassword(mOldPassEdit.getText().toString()) &&
                        checkNewPassword(mNewPassEdit.getText().toString())) {
                    btnAvailable();
                } else {
                    btnDisable();
                }
            }
        });

        //检测新密码的输入情况
        RxTextView.textChanges(mNewPassEdit).subscribe(new Action1<CharSequence>() {
            // Here the new-password field is checked first, for the same reason.
            @Override
            public void call(CharSequence charSequence) {
                if (checkNewPassword(mNewPassEdit.getText().toString()) &&
                        checkConfirmPassword(mConfirmPassEdit.getText().toString()) &&
                        checkOldPassword(mOldPassEdit.getText().toString())) {
                    btnAvailable();
                } else {
                    btnDisable();
                }
            }
        });
    }

    private boolean checkOldPassword(String password) {
        boolean valid = false;
        // Fewer than six characters counts as invalid but shows no error, so no message appears
        // while the user is still typing. Six or more that fail the regex do show it. Example:
        // "ab1" hides the error and returns false; "abcdef" shows it and returns false.
        if (password.length() < 6) {
            hidePassError(mOldPassInputWrapper, mOldEyeBtn);
        } else if (!password.matches(mPasswordRegex)) {
            showPassError(mOldPassInputWrapper, mOldEyeBtn, "请输入格式正确的密码");
        } else {
            hidePassError(mOldPassInputWrapper, mOldEyeBtn);
            valid = true;
        }
        return valid;
    }

    /**
     * Same rules as checkOldPassword, applied to the new-password field and its eye button.
     */
    private boolean checkNewPassword(String password) {
        boolean valid = false;
        if (password.length() < 6) {
            hidePassError(mNewPassInputWrapper, mNewEyeBtn);
        } else if (!password.matches(mPasswordRegex)) {
            showPassError(mNewPassInputWrapper, mNewEyeBtn, "请输入格式正确的密码");
        } else {
            hidePassError(mNewPassInputWrapper, mNewEyeBtn);
            valid = true;
        }
        return valid;
    }

    /**
     * Same rules again, applied to the confirm field and its eye button.
     */
    private boolean checkConfirmPassword(String password) {
        boolean valid = false;
        if (password.length() < 6) {
            hidePassError(mConfirmPassInputWrapper, mConfirmEyeBtn);
        } else if (!password.matches(mPasswordRegex)) {
            showPassError(mConfirmPassInputWrapper, mConfirmEyeBtn, "请输入格式正确的密码");
        } else {
            hidePassError(mConfirmPassInputWrapper, mConfirmEyeBtn);
            valid = true;
        }
        return valid;
    }


    private void showPassError(TextInputLayout InputWrapper, ImageButton eyeBtn, String content) {
        // Acts only when the field first enters the error state, so the message and layout are not
        // reset on every keystroke. The eye button moves to the vertical center with 4dp right and
        // 10dp bottom margins, keeping it beside the field once the error text is added beneath.
        if (!InputWrapper.isErrorEnabled()) {
            InputWrapper.setErrorEnabled(true);
            InputWrapper.setError(content);
            FrameLayout.LayoutParams paramsError = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            paramsError.setMargins(0, 0, (int) Utils.dp2px(4, getResources().getDisplayMetrics()), (int) Utils.dp2px(10, getResources().getDisplayMetrics()));
            eyeBtn.setLayoutParams(paramsError);
        }
    }


    private void hidePassError(TextInputLayout InputWrapper, ImageButton eyeBtn) {
        // Only undoes an active error, restoring bottom-right gravity with the same margins.
        if (InputWrapper.isErrorEnabled()) {
            InputWrapper.setError("");
            InputWrapper.setErrorEnabled(false);
            FrameLayout.LayoutParams paramsDef = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
            paramsDef.setMargins(0, 0, (int) Utils.dp2px(4, getResources().getDisplayMetrics()), (int) Utils.dp2px(10, getResources().getDisplayMetrics()));
            eyeBtn.setLayoutParams(paramsDef);
        }
    }

    //隐藏键盘
    private void hideKeyboard() {
        Utils.hideKeyboard(mOldPassEdit);
        Utils.hideKeyboard(mConfirmPassEdit);
        Utils.hideKeyboard(mNewPassEdit);

    }

    /**
     * The enabled state and the background drawable change together, so the button looks the way
     * it behaves.
     */
    private void btnAvailable() {
        mConfirmModifyBtn.setEnabled(true);
        mConfirmModifyBtn.setBackgroundResource(R.drawable.btn_available);
    }

    private void btnDisable() {
        mConfirmModifyBtn.setEnabled(false);
        mConfirmModifyBtn.setBackgroundResource(R.drawable.btn_disable);
    }

    @OnClick(R.id.mConfirmModifyBtn)
    public void onClick() {
        hideKeyboard();
        // The format checks have already passed, since the button was enabled. Here only the new
        // and confirm texts are compared: "abc123" against "abc124" shows the mismatch Snackbar
        // and sends nothing.
        if (mNewPassEdit.getText().toString().equals(mConfirmPassEdit.getText().toString())){
            mPresenter.modifyPassword();
        }else{
            Snackbar.make(mRootLayout,"两次输入的密码不匹配",Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void showProgress() {
        mDialogManager.showCircleProgressDialog("请稍候");
    }

    @Override
    public void hideProgress() {
        mDialogManager.dismissAll();
    }

    @Override
    public void loggedInElsewhere() {

    }

    @Override
    public void modifySuccess() {
        // A Toast is used because it stays visible after finish() closes this screen, which a
        // Snackbar attached to mRootLayout would not.
        Toast.makeText(ModifyPasswordActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void modifyFailed(String msg) {
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public String getOldPassword() {
        return mOldPassEdit.getText().toString();
    }

    @Override
    public String getNewPassword() {
        return mNewPassEdit.getText().toString();
    }

    @Override
    public String getToken() {
        return mSimpleIO.getString("token");
    }

    @Override
    public String getImei() {
        return null;
    }

    @Override
    public String getVin() {
        return null;
    }
}
