/*
 * Cancels an order's subscription using reasons the user ticks, plus an optional typed reason,
 * then hands the request to a presenter. Listeners on boxes 1 to 5 keep mCancelCauseList in step
 * with the labels of the ticked boxes, and every change decides again whether the commit button is
 * enabled. Box 6 only shows the text field; its text joins the list when the user commits. The
 * activity is the presenter's view: it answers getOrderNo, getCancelContent, getToken, getImei and
 * getVin, and receives progress, success, failure and forced-logout calls.
 */
package cn.welnovan.cb01.view.activity;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.event.OrderUpdateEvent;
import cn.welnovan.cb01.presenter.CancelSubscribePresenter;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.api.ICancelSubscribeView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class CancelSubscribeActivity extends BaseActivity implements ICancelSubscribeView{

    /**
     * Taken from the launching intent's "orderNo" extra; null when the extra is absent.
     */
    private String mOrderNo;

    /**
     * Holds the ticked reasons in the order they were ticked, plus at most one typed reason at the
     * end after a commit. checkContent treats a non-empty list as permission to commit.
     */
    private List<String> mCancelCauseList;

    /**
     * The typed reason that onClick last appended, or null when none is in the list. Keeping it
     * lets a repeated commit, for example after a failure or with no network, take out the old
     * text before adding the current one.
     */
    private String mTypedCause;

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;

    @BindView(R.id.mChecked1)
    CheckBox mChecked1;
    @BindView(R.id.mCancelText1)
    TextView mCancelText1;

    @BindView(R.id.mChecked2)
    CheckBox mChecked2;
    @BindView(R.id.mCancelText2)
    TextView mCancelText2;

    @BindView(R.id.mChecked3)
    CheckBox mChecked3;
    @BindView(R.id.mCancelText3)
    TextView mCancelText3;

    @BindView(R.id.mChecked4)
    CheckBox mChecked4;
    @BindView(R.id.mCancelText4)
    TextView mCancelText4;

    @BindView(R.id.mChecked5)
    CheckBox mChecked5;
    @BindView(R.id.mCancelText5)
    TextView mCancelText5;

    @BindView(R.id.mChecked6)
    CheckBox mChecked6;
    @BindView(R.id.mCancelText6)
    TextView mCancelText6;

    @BindView(R.id.mContentEdit)
    EditText mContentEdit;
    @BindView(R.id.mContentLayout)
    TextInputLayout mContentLayout;

    @BindView(R.id.mCommitBtn)
    Button mCommitBtn;

    @BindView(R.id.mCommitLayout)
    CardView mCommitLayout;

    @BindView(R.id.mRootLayout)
    CoordinatorLayout mRootLayout;

    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;

    private CancelSubscribePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding searches the window's
        // view tree for each @BindView id.
        setContentView(R.layout.activity_cancel_subscribe);
        mOrderNo = getIntent().getStringExtra("orderNo");

        ButterKnife.bind(this);
        // init must come before bindEvent, because the listeners use mCancelCauseList and the text
        // subscription calls checkContent as soon as it is made.
        init();
        // Once per screen, so the text stream's watcher is not added again on every start.
        bindEvent();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one in onPause so Umeng can pair the page's start and end.
        MobclickAgent.onPageStart("CancelSubscribeActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CancelSubscribeActivity");
        MobclickAgent.onPause(this);
    }

    private void init(){
        mCancelCauseList = new ArrayList<>();

        mPresenter = new CancelSubscribePresenter(this);
    }

    private void bindEvent(){
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                setResult(0);
            }
        });


        // When ticked, a box adds its label's current text; when unticked, it removes the first
        // equal string. The list therefore follows tick order: ticking 3 and then 1 gives [text3,
        // text1].
        mChecked1.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    mCancelCauseList.add(mCancelText1.getText().toString());
                }else {
                    mCancelCauseList.remove(mCancelText1.getText().toString());
                }
                checkContent();
            }
        });
        mChecked2.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    mCancelCauseList.add(mCancelText2.getText().toString());
                }else {
                    mCancelCauseList.remove(mCancelText2.getText().toString());
                }
                checkContent();
            }
        });
        mChecked3.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    mCancelCauseList.add(mCancelText3.getText().toString());
                }else {
                    mCancelCauseList.remove(mCancelText3.getText().toString());
                }
                checkContent();
            }
        });
        mChecked4.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    mCancelCauseList.add(mCancelText4.getText().toString());
                }else {
                    mCancelCauseList.remove(mCancelText4.getText().toString());
                }
                checkContent();
            }
        });
        mChecked5.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    mCancelCauseList.add(mCancelText5.getText().toString());
                }else {
                    mCancelCauseList.remove(mCancelText5.getText().toString());
                }
                checkContent();
            }
        });
        mChecked6.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking box 6 reveals the text field. If the field already holds enough text,
                // the button is enabled at once; otherwise the ticked reasons decide. Unticking
                // hides the field, and onClick then ignores its text.
                if (isChecked){
                    mContentLayout.setVisibility(View.VISIBLE);

                    // Length is counted trimmed. For example, "abc" (3 chars) enables commit
                    // even with no reason checked.
                    if (mContentEdit.getText().toString().trim().length() > 2){
                        mCommitBtn.setEnabled(true);
                        mCommitBtn.setBackgroundResource(R.drawable.btn_available);
                    }else {
                        checkContent();
                    }
                }else {
                    mContentLayout.setVisibility(View.GONE);

                    checkContent();
                }
            }
        });

        // RxBinding emits the field's current text on subscribe, so this runs once at creation;
        // with an empty list, that leaves the button disabled. Later, text shorter than three
        // trimmed characters falls back to checkContent.
        RxTextView.textChanges(mContentEdit)
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        // Trimmed here, as in onClick, so whitespace alone does not enable the
                        // button.
                        if (charSequence.toString().trim().length() > 2){
                            mCommitBtn.setEnabled(true);
                            mCommitBtn.setBackgroundResource(R.drawable.btn_available);
                        }else {
                            checkContent();
                        }
                    }
                });
    }

    /**
     * The button is enabled only when at least one reason is in the list. Callers handle typed
     * text themselves before falling back here.
     */
    private void checkContent(){
        if (mCancelCauseList.size() > 0){
            mCommitBtn.setEnabled(true);
            mCommitBtn.setBackgroundResource(R.drawable.btn_available);
        }else {
            mCommitBtn.setEnabled(false);
            mCommitBtn.setBackgroundResource(R.drawable.btn_disable);
        }
    }

    @OnClick(R.id.mCommitBtn)
    public void onClick(){
        // With box 6 checked, trimmed text over 2 characters becomes the last cause, after the
        // checked ones.
        if (mTypedCause != null){
            // lastIndexOf returns an int, so this is remove(int) and deletes by position. It
            // removes the last copy of the typed text, which is where the previous commit appended
            // it.
            mCancelCauseList.remove(mCancelCauseList.lastIndexOf(mTypedCause));
            mTypedCause = null;
        }
        // For example, "  late " trims to "late" (4 characters) and is added; "ab" is not.
        if (mChecked6.isChecked() && mContentEdit.getText().toString().trim().length() > 2){
            mTypedCause = mContentEdit.getText().toString().trim();
            mCancelCauseList.add(mTypedCause);
        }

        cancelSubscribe();
    }

    private void cancelSubscribe(){
        // With no connection only a snackbar appears. The typed reason stays in the list until the
        // next commit replaces it.
        if (Utils.isNetworkAvailable(this)) {
            mPresenter.cancelSubscribe();
        } else {
            Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_LONG).show();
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
    public void cancelSuccess() {
        // Posted as sticky, so EventBus keeps the event and a subscriber that registers after this
        // screen closes still receives it.
        EventBus.getDefault().postSticky(new OrderUpdateEvent());
        finish();
    }

    @Override
    public void cancelFailed(String msg) {
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public String getOrderNo() {
        return mOrderNo;
    }

    @Override
    public String getCancelContent() {
        // For example, ["A", "B", "C"] gives "A\nB\nC", and an empty list gives "".
        StringBuffer cancelCause = new StringBuffer();

        // One cause per line, no trailing line break after the last one
        for (int i = 0; i < mCancelCauseList.size(); i++) {
            if (i == (mCancelCauseList.size() - 1)){
                cancelCause.append(mCancelCauseList.get(i));
            } else {
                cancelCause.append(mCancelCauseList.get(i) + "\n");
            }
        }

        return cancelCause.toString();
    }

    @Override
    public void loggedInElsewhere() {
        Utils.forceLogout(this);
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
        return null;
    }
}
