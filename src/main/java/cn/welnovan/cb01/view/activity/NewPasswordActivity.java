/*
 * Lets the user enter and confirm a new password for the phone number passed in the launching
 * intent, and hands the request to a presenter built with this activity as its view. Every edit in
 * either field re-validates both fields against the password pattern, and the confirm button is
 * enabled only when both pass. A confirm click checks that the two entries are equal and that a
 * network is available before calling the presenter. The presenter then reports back through the
 * progress, success and failure callbacks. On success the phone and password are posted on the
 * RxBus and the screen closes.
 */
package cn.welnovan.cb01.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.event.FindPasswordEvent;
import cn.welnovan.cb01.presenter.NewPasswordPresenter;
import cn.welnovan.cb01.tools.RxBus;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.api.INewPasswordView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 设置新密码界面
 */

public class NewPasswordActivity extends BaseActivity implements INewPasswordView {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mPassEdit)
    EditText mPassEdit;
    @BindView(R.id.mPassInputWrapper)
    TextInputLayout mPassInputWrapper;
    @BindView(R.id.mConfirmPassEdit)
    EditText mConfirmPassEdit;
    @BindView(R.id.mConfirmPassInputWrapper)
    TextInputLayout mConfirmPassInputWrapper;
    @BindView(R.id.mConfirmBtn)
    Button mConfirmBtn;
    @BindView(R.id.mRootLayout)
    LinearLayout mRootLayout;
    @BindView(R.id.mEyeBtn)
    ImageButton mEyeBtn;
    @BindView(R.id.mConfirmEyeBtn)
    ImageButton mConfirmEyeBtn;

    /**
     * Taken from the "phone" extra. It stays null when there is no intent or no such extra, and is
     * passed on unchanged to the presenter getter and the success event.
     */
    private String mPhone;
    private NewPasswordPresenter mPresenter;
    /**
     * Used with String.matches, so it must match the whole string. The two lookaheads require at
     * least one ASCII letter and one digit, and the body allows only letters and digits, 6 to 16
     * of them. For example, "abc123" passes, "abcdef" fails for lack of a digit, and "abc12!"
     * fails on the symbol.
     */
    private String mPasswordRegex = "(?=.*[a-zA-Z])(?=.*[0-9])[a-zA-Z0-9]{6,16}";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_password);
        // Fills the @BindView fields. It must come after setContentView and before bindEvent,
        // which uses those fields straight away.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            mPhone = intent.getStringExtra("phone");
        }
        init();
        bindEvent();
    }

    private void init() {
        mPresenter = new NewPasswordPresenter(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NewPasswordActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("NewPasswordActivity");
        MobclickAgent.onPause(this);
    }

    private void bindEvent() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in_left, R.anim.fade_out_right);
            }
        });
        // RxTextView emits the current text as soon as it is subscribed, so the button state is
        // set once at startup as well as after every edit.
        RxTextView.textChanges(mPassEdit).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                // Because && short-circuits, the confirm field is re-validated (its error shown or
                // cleared) only when the first field passes. The confirm-field listener below
                // checks the two fields in the opposite order.
                if (checkPassword(mPassEdit.getText().toString()) && checkConfirmPassword(mConfirmPassEdit.getText().toString())) {
                    btnAvailable();
                } else
                    btnDisable();
            }
        });
        RxTextView.textChanges(mConfirmPassEdit).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                if (checkConfirmPassword(mConfirmPassEdit.getText().toString()) && checkPassword(mPassEdit.getText().toString())) {
                    btnAvailable();
                } else
                    btnDisable();
            }
        });
        // throttleFirst lets through the first click in each one-second window and drops the
        // others, so a quick double tap sends a single request.
        RxView.clicks(mConfirmBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Both fields can match the pattern and still differ. In that case the confirm
                // field is marked and nothing is submitted.
                if (mConfirmPassEdit.getText().toString().equals(mPassEdit.getText().toString())) {
                    hideKeyboard();
                    if (Utils.isNetworkAvailable(NewPasswordActivity.this)) {
                        mPresenter.setNewPassword();
                    } else {
                        Toast.makeText(NewPasswordActivity.this, "网络不可用", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showPassError(mConfirmPassInputWrapper, mConfirmEyeBtn, "两次输入的密码不一样");
                }
            }
        });
    }

    /**
     * The enabled state and the background are changed together, so the drawable always shows
     * whether clicks will be accepted.
     */
    private void btnAvailable() {
        mConfirmBtn.setEnabled(true);
        mConfirmBtn.setBackgroundResource(R.drawable.btn_available);
    }

    private void btnDisable() {
        mConfirmBtn.setEnabled(false);
        mConfirmBtn.setBackgroundResource(R.drawable.btn_disable);
    }

    /**
     * Returns true only when the text matches the pattern. Text under six characters is treated as
     * still being typed: no error is shown and false is returned. So "abc12" keeps the button
     * disabled with no message, while "abcdefg" shows the format error.
     */
    private boolean checkPassword(String password) {
        boolean valid = false;
        if (password.length() < 6) {
            hidePassError(mPassInputWrapper,mEyeBtn);
        } else {
            if (!password.matches(mPasswordRegex)) {
                showPassError(mPassInputWrapper, mEyeBtn, "请输入格式正确的密码");
            } else {
                hidePassError(mPassInputWrapper, mEyeBtn);
                valid = true;
            }
        }
        return valid;
    }

    /**
     * Applies the same rules as checkPassword to the confirm field, using that field's own wrapper
     * and eye button.
     */
    private boolean checkConfirmPassword(String password) {
        boolean valid = false;
        if (password.length() < 6) {
            hidePassError(mConfirmPassInputWrapper, mConfirmEyeBtn);
        } else {
            if (!password.matches(mPasswordRegex)) {
                showPassError(mConfirmPassInputWrapper, mConfirmEyeBtn, "请输入格式正确的密码");
            } else {
                hidePassError(mConfirmPassInputWrapper,mConfirmEyeBtn);
                valid = true;
            }
        }
        return valid;
    }

    /**
     * Does nothing while an error is already enabled, so the first message stays until
     * hidePassError clears it. When it does show an error, the eye button is moved to the vertical
     * centre on the right, with a 4dp right margin and a 10dp bottom margin.
     */
    private void showPassError(TextInputLayout inputWrapper, ImageButton eyeBtn, String content) {
        if (!inputWrapper.isErrorEnabled()) {
            inputWrapper.setErrorEnabled(true);
            inputWrapper.setError(content);
            FrameLayout.LayoutParams paramsError = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            paramsError.setMargins(0, 0, (int) Utils.dp2px(4, getResources().getDisplayMetrics()), (int) Utils.dp2px(10, getResources().getDisplayMetrics()));
            eyeBtn.setLayoutParams(paramsError);
        }
    }

    /**
     * Runs only when an error is enabled. It clears the error text, turns the error area off, and
     * puts the eye button back at the bottom right with the same margins.
     */
    private void hidePassError(TextInputLayout inputWrapper, ImageButton eyeBtn) {
        if (inputWrapper.isErrorEnabled()) {
            inputWrapper.setError("");
            inputWrapper.setErrorEnabled(false);
            FrameLayout.LayoutParams paramsDef = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
            paramsDef.setMargins(0, 0, (int) Utils.dp2px(4, getResources().getDisplayMetrics()), (int) Utils.dp2px(10, getResources().getDisplayMetrics()));
            eyeBtn.setLayoutParams(paramsDef);
        }
    }

    private void hideKeyboard() {
        Utils.hideKeyboard(mPassEdit);
        Utils.hideKeyboard(mConfirmPassEdit);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.fade_in_left, R.anim.fade_out_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDialogManager.dismissAll();
    }

    @Override
    public void showProgress() {
        mDialogManager.showCircleProgressDialog("正在设置");
    }

    @Override
    public void hideProgress() {
        mDialogManager.dismissAll();
    }

    @Override
    public String getPhoneNumber() {
        return mPhone;
    }

    /**
     * Returns the confirm field trimmed. The click handler has already required it to equal the
     * first field before calling the presenter.
     */
    @Override
    public String getPassword() {
        return mConfirmPassEdit.getText().toString().trim();
    }

    @Override
    public void setNewPasswordSuccess() {
        // Posts the phone and the first field's text as a FindPasswordEvent for RxBus subscribers,
        // then confirms and closes.
        RxBus.getInstance().post(new FindPasswordEvent(mPhone, mPassEdit.getText().toString()));
        Toast.makeText(this, "设置成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void setNewPasswordFailed(String msg) {
        // The retry action repeats the network check and the presenter call without re-checking
        // the fields.
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_LONG)
                .setAction("重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.isNetworkAvailable(NewPasswordActivity.this)) {
                            mPresenter.setNewPassword();
                        } else {
                            Toast.makeText(NewPasswordActivity.this, "网络不可用", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).show();
    }
}
