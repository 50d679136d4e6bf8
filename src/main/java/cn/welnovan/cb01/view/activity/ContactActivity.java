/*
 * Lets the user choose a contact and hands that choice back by posting a Contact on the default
 * EventBus, then finishing. The contact comes either from the recent contacts that
 * ContactPresenter loads for this car or from a typed name. The VIN from the launching intent, the
 * stored token and the device identifier reach the presenter through the getters. Loading runs
 * from onCreate and from the retry button. showProgress hides the list and the retry button, and
 * the success or failure callback decides which of them reappears. No result intent is set, so the
 * caller learns of the choice only through an EventBus subscriber.
 */
package cn.welnovan.cb01.view.activity;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.Contact;
import cn.welnovan.cb01.presenter.ContactPresenter;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.adapter.ContactAdapter;
import cn.welnovan.cb01.view.adapter.SelectServerSitesAdapter;
import cn.welnovan.cb01.view.api.IContactView;
import cn.welnovan.cb01.view.customview.ListDivider;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 联系人
 */
public class ContactActivity extends BaseActivity implements IContactView {

    @BindView(R.id.activity_contact)
    CoordinatorLayout mRootLayout;
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.mAddBtn)
    ImageButton mAddBtn;
    @BindView(R.id.mBackBtn)
    ImageButton mBackBtn;
    @BindView(R.id.mUsernameEdit)
    EditText mUsernameEdit;
    @BindView(R.id.mReTryBtn)
    Button mReTryBtn;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;

    private String mVin;
    private ContactPresenter mPresenter;
    private String mUserNameFormat = "[\\u4e00-\\u9fa5_a-zA-Z0-9_]{2,8}";//输入用户名格式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        ButterKnife.bind(this);
        mVin = getIntent().getStringExtra("vin");
        // init must run first because getContact calls the presenter that init creates.
        init();
        getContact();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ContactActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ContactActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void init() {
        mPresenter = new ContactPresenter(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * 获取最近联系人
     */
    public void getContact() {
        // Without a network only the Snackbar appears; the progress bar and retry button keep
        // their current state.
        if (Utils.isNetworkAvailable(this)) {
            mPresenter.getContacts();
        } else {
            Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_LONG).show();
        }
    }


    @OnClick({R.id.mBackBtn, R.id.mAddBtn, R.id.mReTryBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBackBtn:
                finish();
                break;
            case R.id.mAddBtn:
                String mName = mUsernameEdit.getText().toString().trim();
                // matches() tests the whole string, not a substring.
                if (mName.matches(mUserNameFormat)) {
                    Contact mObj = new Contact();
                    mObj.setName(mName);
                    // A new Contact carrying only the name is posted, so subscribers get no other
                    // fields from this path.
                    EventBus.getDefault().post(mObj);
                    finish();
                } else {
                    Snackbar.make(mRootLayout, "请输入格式正确的姓名，2-8个字符（英文、中文、数字）", Snackbar.LENGTH_LONG).show();
                }
                break;
            case R.id.mReTryBtn: //重新获取最近联系人
                getContact();
                break;
        }
    }

    @Override
    public void showProgress() {
        // Hidden here so the list or the retry button reappears only through the success or
        // failure callback.
        mScrollView.setVisibility(View.GONE);
        mReTryBtn.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void getContactsSuccess(final List<Contact> contacts) {
        // Null and empty results both show the retry button with an empty-list message instead of
        // the list.
        if (contacts != null && contacts.size() > 0) {
            mScrollView.setVisibility(View.VISIBLE);
            ContactAdapter mAdapter = new ContactAdapter(this, contacts);
            mRecycler.setAdapter(mAdapter);
            mRecycler.addItemDecoration(new ListDivider(this));
            //item点击事件
            mAdapter.setOnItemCheckedListener(new SelectServerSitesAdapter.OnItemCheckedListener() {
                @Override
                public void onClick(int position) {
                    // 选定后发送所选联系人
                    EventBus.getDefault().post(contacts.get(position));
                    finish();
                }
            });
        } else {
            mReTryBtn.setVisibility(View.VISIBLE);
            mReTryBtn.setText("暂无最近联系人,点击重试");
        }
    }

    @Override
    public void getContactsFailed(String msg) {
        // The button keeps whatever text it already had, such as the empty-list message from an
        // earlier load.
        mReTryBtn.setVisibility(View.VISIBLE);
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_LONG).show();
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
        // Value of the "vin" extra captured in onCreate, or null if the launcher did not supply
        // it.
        return mVin;
    }
}
