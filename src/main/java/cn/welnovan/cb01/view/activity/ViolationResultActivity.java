/*
 * Shows the result of a violation query, which arrives as a sticky ViolationResultEvent on the
 * EventBus. The screen shows either a count and a list of unhandled records or an empty-state
 * layout. onCreate binds the views and sets up the list before registering with the bus. That
 * order means a sticky event delivered on registration finds the views ready. onStart wires the
 * toolbar back button, onResume and onPause report the page to Umeng analytics, and onDestroy
 * unregisters from the bus.
 */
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
import cn.welnovan.cb01.entity.Violation;
import cn.welnovan.cb01.event.ViolationResultEvent;
import cn.welnovan.cb01.view.adapter.ViolationAdapter;

import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 违章查询结果
 */
public class ViolationResultActivity extends BaseActivity {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mRootLayout)
    CoordinatorLayout mRootLayout;
    @BindView(R.id.mCountText)
    TextView mCountText;
    @BindView(R.id.mNullLayout)
    LinearLayout mNullLayout;

    private Violation mViolations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_violation_result);
        ButterKnife.bind(this);
        init();
        // Registering after init matters because a sticky event already posted can be delivered
        // during this call, and the handler uses mRecycler and the other views.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each onStart, so the navigation listener is replaced with an equivalent one
        // every time the activity becomes visible.
        bindEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ViolationResultActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ViolationResultActivity");
        MobclickAgent.onPause(this);
    }

    private void bindEvent() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void init() {
        // Vertical scrolling is turned off in the layout manager, so the RecyclerView does not
        // scroll its rows itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecycler.setLayoutManager(layoutManager);
    }

    /**
     * Sticky means the last posted event is kept by the bus and handed to this method on
     * registration, even if it was posted before the activity existed. MAIN runs it on the UI
     * thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void violationResult(ViolationResultEvent resultEvent) {
        this.mViolations = resultEvent.getViolations();
        // For example, a list of 3 sets the text to "未处理记录 共3条" and a 3-row adapter. A null or
        // empty list shows the empty layout and hides the count and the list.
        if (mViolations.getList() != null && mViolations.getList().size()>0) {
            mNullLayout.setVisibility(View.GONE);
            mCountText.setText("未处理记录 共" + mViolations.getList().size() + "条");
            mRecycler.setAdapter(new ViolationAdapter(this, mViolations.getList()));
        }else {
            mNullLayout.setVisibility(View.VISIBLE);
            mCountText.setVisibility(View.GONE);
            mRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus drops its reference to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
