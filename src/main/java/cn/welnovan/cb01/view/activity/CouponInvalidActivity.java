package cn.welnovan.cb01.view.activity;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.Coupon;
import cn.welnovan.cb01.view.adapter.InvalidCouponAdapter;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 失效卡券: lists the expired or used coupons. CouponActivity posts the list (its Lnvalid coupons)
 * as a sticky event right before starting this screen; no extras, no request of its own.
 */
public class CouponInvalidActivity extends BaseActivity {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mInvalidRecycler)
    RecyclerView mInvalidRecycler;
    @BindView(R.id.mRetryText)
    TextView mRetryText;
    @BindView(R.id.mRetryLayout)
    LinearLayout mRetryLayout;
    @BindView(R.id.activity_couponlnvalid)
    CoordinatorLayout mRootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_couponlnvalid);
        ButterKnife.bind(this);
        mInvalidRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Registered after binding: the sticky list is delivered inside register. Without one the
        // layout keeps its empty message.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CouponInvalidActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CouponInvalidActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveInvalidCoupons(List<Coupon> coupons) {
        // Any posted List reaches a List subscriber: take only a list of coupons.
        if (coupons != null && !coupons.isEmpty()) {
            Object first = coupons.get(0);
            if (!(first instanceof Coupon)) {
                return;
            }
        }
        // Consumed here, so the list is not delivered again to a later List subscriber.
        if (coupons != null) {
            EventBus.getDefault().removeStickyEvent(coupons);
        }
        if (coupons == null || coupons.size() == 0) {
            mInvalidRecycler.setVisibility(View.GONE);
            mRetryLayout.setVisibility(View.VISIBLE);
            mRetryText.setText("暂无失效卡券");
        } else {
            mRetryLayout.setVisibility(View.GONE);
            mInvalidRecycler.setVisibility(View.VISIBLE);
            mInvalidRecycler.setAdapter(new InvalidCouponAdapter(this, coupons));
        }
    }
}
