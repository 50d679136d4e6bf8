/*
 * Binds a toolbar and a single item; tapping the item opens TotalTravelActivity with a bare
 * intent, and the toolbar's back arrow finishes the screen. The analytics page is opened in
 * onResume and closed in onPause, so each visit is timed between the two.
 */
package cn.welnovan.cb01.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.welnovan.cb01.R;

import com.umeng.analytics.MobclickAgent;

/**
 * 历史行程: entry page opened from TraceActivity's menu (no extras). Its item leads to
 * TotalTravelActivity, the lifetime driving statistics.
 */
public class HistoryTravelActivity extends BaseActivity {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTotalTravelItem)
    LinearLayout mTotalTravelItem;
    @BindView(R.id.mRootLayout)
    LinearLayout mRootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_travel);
        ButterKnife.bind(this);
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
        // This name must match the one passed to onPageEnd for the visit to count as this page.
        MobclickAgent.onPageStart("HistoryTravelActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HistoryTravelActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * ButterKnife routes taps on mTotalTravelItem here, and each tap starts a new
     * TotalTravelActivity with no extras.
     */
    @OnClick(R.id.mTotalTravelItem)
    public void onClick() {
        startActivity(new Intent(this, TotalTravelActivity.class));
    }
}
