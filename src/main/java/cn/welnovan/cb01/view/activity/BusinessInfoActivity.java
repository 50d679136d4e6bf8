/*
 * Shows a dealer's profile (shop name, contact phone, service sites and car tags) fetched by
 * BusinessPresenter for the code4s passed in the intent. The presenter drives the screen through
 * the IBusinessView callbacks: showProgress and hideProgress control the refresh spinner, and
 * success or failure swaps between the content and retry panels. The first load runs in onCreate.
 * Swiping to refresh, tapping the retry panel and the failure snackbar's action all reload through
 * getBusinessInfo, which checks the network first. Phone taps go through a confirm dialog and a
 * CALL_PHONE permission request before dialling. Analytics page timing is paired across onResume
 * and onPause.
 */
package cn.welnovan.cb01.view.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.BusinessInfo;
import cn.welnovan.cb01.presenter.BusinessPresenter;
import cn.welnovan.cb01.tools.Utils;
import cn.welnovan.cb01.view.adapter.BusinessSiteAdapter;
import cn.welnovan.cb01.view.api.IBusinessView;
import cn.welnovan.cb01.view.dialog.DialogManager;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import rx.functions.Action1;

public class BusinessInfoActivity extends BaseActivity implements IBusinessView {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mShopNameText)
    TextView mShopNameText;
    @BindView(R.id.mPhoneText)
    TextView mPhoneText;
    @BindView(R.id.mServerSiteTitle)
    TextView mServerSiteTitle;
    @BindView(R.id.mSiteRecycler)
    RecyclerView mSiteRecycler;
    @BindView(R.id.mCarNameTitle)
    TextView mCarNameTitle;
    @BindView(R.id.mCarNameCard)
    CardView mCarNameCard;
    @BindView(R.id.mCarNameLayout)
    TagFlowLayout mCarNameLayout;
    @BindView(R.id.mRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.mRootLayout)
    CoordinatorLayout mRootLayout;
    @BindView(R.id.mContentLayout)
    LinearLayout mContentLayout;
    @BindView(R.id.mRetryLayout)
    LinearLayout mRetryLayout;
    @BindView(R.id.mRetryText)
    TextView mRetryText;
    /**
     * Read from the "code4s" intent extra and handed to the presenter through getCode4s; it is
     * null when the extra is absent.
     */
    private String mCode4s;
    private BusinessPresenter mPresenter;
    /**
     * Set only by a non-null success result; the shop-phone click handler reads the contact number
     * from it.
     */
    private BusinessInfo mBusinessInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_info);
        ButterKnife.bind(this);
        mCode4s = getIntent().getStringExtra("code4s");
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start; each setter replaces the earlier listener, so the handlers never
        // stack.
        bindEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart and onResume here pair with onPageEnd and onPause below to time this page in
        // analytics.
        MobclickAgent.onPageStart("BusinessInfoActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BusinessInfoActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's subscription when the activity is destroyed.
        mPresenter.unSubscribe();
    }

    private void bindEvent() {
        mPhoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callPhone(mBusinessInfo.getData().getContactPhone());
            }
        });
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getBusinessInfo();
            }
        });
    }

    private void callPhone(final String contactPhone) {
        mDialogManager.showOptionDialog(new DialogManager.ConfirmBtnCLickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {

                // Permission is requested only after the user confirms; a grant dials straight
                // away with ACTION_CALL, and a denial shows a snackbar pointing to system
                // settings.
                RxPermissions.getInstance(BusinessInfoActivity.this).request(Manifest.permission.CALL_PHONE).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + contactPhone));
                            startActivity(intent);
                        } else {
                            Snackbar.make(mRootLayout, "您已拒绝授予拨号权限，请前往系统设置中授予权限", Snackbar.LENGTH_LONG).show();
                        }

                    }
                });
            }
        }, "4S店服务热线", "拨打电话" + contactPhone, "取消", "确认拨打");

    }

    private void init() {
        // The refresh spinner cycles through these four colours.
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.google_green, R.color.google_red, R.color.google_yellow);
        mPresenter = new BusinessPresenter(this);
        getBusinessInfo();
    }

    private void getBusinessInfo() {
        // When offline, the presenter is skipped, the spinner is stopped and the content is
        // replaced by the retry panel with a message.
        if (Utils.isNetworkAvailable(this)) {
            mPresenter.getBusinessInfo();

        } else {
            Snackbar.make(mRootLayout, R.string.net_disable, Snackbar.LENGTH_LONG).show();
            mRefreshLayout.setRefreshing(false);
            mContentLayout.setVisibility(View.GONE);
            mRetryLayout.setVisibility(View.VISIBLE);
            mRetryText.setText("当前网络不可用，请检查后重试");
        }
    }

    @Override
    public void showProgress() {
        // Hides the retry panel so a reload started from it shows only the spinner; the content
        // panel stays hidden until a success arrives.
        mRetryLayout.setVisibility(View.GONE);
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public String getCode4s() {
        return mCode4s;
    }

    @Override
    public void getBusinessInfoSuccess(BusinessInfo businessInfo) {
        // A null result leaves every panel as it was.
        if (businessInfo != null) {
            mContentLayout.setVisibility(View.VISIBLE);
            mBusinessInfo = businessInfo;
            mShopNameText.setText(businessInfo.getData().getName());
            mPhoneText.setText(businessInfo.getData().getContactPhone());
            // The sites section is shown only for a non-empty list1; otherwise it keeps its layout
            // visibility.
            if (businessInfo.getList1() != null && businessInfo.getList1().size() > 0) {
                mServerSiteTitle.setVisibility(View.VISIBLE);
                mSiteRecycler.setVisibility(View.VISIBLE);
                // Disabling vertical scrolling stops the list from scrolling on its own, so it
                // lays out as part of the page.
                LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }

                };
                mSiteRecycler.setLayoutManager(layoutManager);
                final BusinessSiteAdapter adapter = new BusinessSiteAdapter(this, businessInfo.getList1());
                mSiteRecycler.setAdapter(adapter);
                // Site phone taps reuse callPhone, going through the same confirm dialog and
                // permission request.
                adapter.setOnPhoneClickListener(new BusinessSiteAdapter.OnPhoneClickListener() {
                    @Override
                    public void onClick(String phone) {
                        callPhone(phone);
                    }
                });
            }
            if (businessInfo.getList2() != null && businessInfo.getList2().size() > 0) {
                mCarNameCard.setVisibility(View.VISIBLE);
                mCarNameTitle.setVisibility(View.VISIBLE);
                TagAdapter<BusinessInfo.List2Bean> adapter = new TagAdapter<BusinessInfo.List2Bean>(businessInfo.getList2()) {
                    @Override
                    public View getView(FlowLayout parent, int position, BusinessInfo.List2Bean list2Bean) {
                        TextView textView = (TextView) LayoutInflater.from(BusinessInfoActivity.this).inflate(R.layout.label_business_car_name, mCarNameLayout, false);
                        // For example, a car type of "A" and a brand number of "3" give the tag
                        // "A-3".
                        textView.setText(list2Bean.getCarType() + "-" + list2Bean.getCarBrandNum());
                        return textView;
                    }
                };
                mCarNameLayout.setAdapter(adapter);
            }
        }
    }

    @Override
    public void getBusinessInfoFailed(String msg) {
        // On failure the message appears both in the retry panel and in a snackbar whose action
        // reloads.
        mContentLayout.setVisibility(View.GONE);
        mRetryLayout.setVisibility(View.VISIBLE);
        mRetryText.setText(msg);
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_LONG).setAction("重试", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBusinessInfo();
            }
        }).show();

    }

    @Override
    public void loggedInElsewhere() {
        // Handles the session being taken over by another login by delegating to
        // Utils.forceLogout.
        Utils.forceLogout(this);
    }


    @Override
    public String getToken() {
        // Token stored under the "token" key of mSimpleIO.
        return mSimpleIO.getString("token");
    }

    @Override
    public String getImei() {
        return Utils.getDeviceImeiAndUserNo(this);
    }

    @Override
    public String getVin() {
        // Supplies no VIN to the presenter.
        return null;
    }

    @OnClick(R.id.mRetryLayout)
    public void onClick() {
        getBusinessInfo();
    }
}
