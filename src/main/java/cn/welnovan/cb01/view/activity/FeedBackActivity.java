/*
 * Feedback form: the user types content and a contact address, picks a category in a spinner and
 * sends it through FeedbackPresenter. Text-change subscriptions made in onStart keep the send
 * button enabled only while both fields are non-empty and manage the fields' error messages, and
 * onStop disposes of them. Pressing send copies both fields into mContent and mContact and checks
 * that the content is non-empty and the contact is an email address. Only then, and only with a
 * network, does it ask the presenter to commit. Success clears the form.
 */
package cn.welnovan.cb01.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.presenter.FeedbackPresenter;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.api.IFeedbackView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.umeng.analytics.MobclickAgent;

import rx.Subscription;
import rx.functions.Action1;

public class FeedBackActivity extends BaseActivity implements IFeedbackView {
    private FeedbackPresenter mPresenter;
    @BindView(R.id.Toolbar)
    Toolbar Toolbar;
    @BindView(R.id.mContentEdit)
    EditText mContentEdit;
    @BindView(R.id.mContentLayout)
    TextInputLayout mContentLayout;
    @BindView(R.id.mContactEdit)
    EditText mContactEdit;
    @BindView(R.id.mContactLayout)
    TextInputLayout mContactLayout;
    @BindView(R.id.mSendBtn)
    Button mSendBtn;
    @BindView(R.id.activity_feed_back_acitivity)
    LinearLayout mRootLayout;
    @BindView(R.id.mSpinner)
    Spinner mSpinner;

    private String mContent;
    private String mContact;
    /**
     * Zero-based position of the last spinner selection, returned by getCtype. It stays 0 until
     * the spinner reports a selection.
     */
    private int mCtype;
    /**
     * Created in bindEvent and unsubscribed in onStop, so each start/stop pair owns one
     * subscription per field.
     */
    private Subscription mContentSubscription;
    private Subscription mContactSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_acitivity);
        ButterKnife.bind(this);
        mPresenter = new FeedbackPresenter(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        bindEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FeedBackActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FeedBackActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disposes of the subscriptions made in onStart; the next start creates a new pair.
        mContentSubscription.unsubscribe();
        mContactSubscription.unsubscribe();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any progress dialog still showing when the screen goes away.
        mDialogManager.dismissAll();
    }

    private void bindEvent() {
        Toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // textChanges also emits the current text on subscribe, so checkContent sets the button
        // state as soon as the screen starts.
        mContentSubscription = RxTextView.textChanges(mContentEdit)
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        checkContent();
                        // At exactly 200 characters an error is shown. It is cleared at 199, when
                        // deleting back from the limit, or at 1, when typing anew after clearing.
                        // Other lengths keep whatever message was last set.
                        if (charSequence.length() == 200) {
                            mContentLayout.setError("字符已满");
                        } else if (charSequence.length() == 199 || charSequence.length() == 1) {
                            mContentLayout.setError("");
                        }
                    }
                });
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mCtype = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mContactSubscription = RxTextView.textChanges(mContactEdit).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence sequence) {
                // Clears any contact error, such as the email one from checkedParameter, whenever
                // the text is 30 characters or fewer.
                if (sequence.length() <= 30) {
                    mContactLayout.setError("");
                }
                checkContent();
            }
        });

    }

    /**
     * Either field being empty disables send. The disabled button also gets white text at alpha 70
     * of 255 so it looks greyed.
     */
    private void checkContent() {
        if (mContactEdit.getText().toString().equals("") || mContentEdit.getText().toString().equals("")) {
            mSendBtn.setEnabled(false);
            mSendBtn.setTextColor(Color.argb(70, 255, 255, 255));
        } else {
            mSendBtn.setEnabled(true);
            mSendBtn.setTextColor(Color.WHITE);
        }
    }

    private boolean checkedParameter(String contact, String content) {
        String emailFormat = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        // Content is checked first, so when both fields are wrong only the content error shows.
        if (!content.equals("")) {
            if (contact.matches(emailFormat)) {
                return true;
            } else {
                mContactLayout.setError("请输入正确的邮箱");
                return false;
            }
        } else {
            mContentLayout.setError("反馈内容不能为空");
            return false;
        }
    }

    @OnClick(R.id.mSendBtn)
    public void onClick() {
        // The fields are copied into mContent and mContact before validation. getContent and
        // getContact return this copy, not the live text.
        mContent = mContentEdit.getText().toString();
        mContact = mContactEdit.getText().toString();
        if (checkedParameter(mContact, mContent)) {
            commitFeedback();
        }
    }

    private void commitFeedback() {
        // Without a network nothing is sent and the form keeps its text.
        if (Utils.isNetworkAvailable(this)) {
            mPresenter.commitFeedback();
        } else {
            Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public int getCtype() {
        return mCtype;
    }

    @Override
    public String getContact() {
        return mContact;
    }

    @Override
    public String getContent() {
        return mContent;
    }

    @Override
    public String getToken() {
        return mSimpleIO.getString("token");
    }

    @Override
    public String getImei() {
        return Utils.getDeviceImeiAndUserNo(this);
    }

    @Override
    public String getVin() {
        return mSimpleIO.getString("vin");
    }

    @Override
    public void showProgress() {
        mDialogManager.showCircleProgressDialog("正在提交");
    }

    @Override
    public void hideProgress() {
        mDialogManager.dismissAll();
    }

    @Override
    public void commitSuccess() {
        Snackbar.make(mRootLayout, "提交成功", Snackbar.LENGTH_LONG).show();
        // Clearing the fields fires the text-change subscriptions, which disable the send button
        // again.
        mContactEdit.setText("");
        mContentEdit.setText("");
        mContentLayout.setError("");
    }

    @Override
    public void commitFailed(String msg) {
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void loggedInElsewhere() {
    }

}
