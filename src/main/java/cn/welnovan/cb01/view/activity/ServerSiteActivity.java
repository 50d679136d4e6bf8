package cn.welnovan.cb01.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.entity.ServerSite;
import cn.welnovan.cb01.event.SelectSiteEvent;
import cn.welnovan.cb01.event.SelectSiteResultEvent;
import cn.welnovan.cb01.view.adapter.SelectServerSitesAdapter;
import cn.welnovan.cb01.view.customview.ListDivider;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择服务网点: CreateSubscribeTwoActivity posts the sites as a sticky SelectSiteEvent before
 * starting this screen (no extras). Tapping a site marks it checked, posts SelectSiteResultEvent
 * with the whole list and the chosen site, and closes the screen. There is no ViewBinding for this
 * screen, so views are looked up directly.
 */
public class ServerSiteActivity extends BaseActivity {
    private Toolbar mToolbar;
    private RecyclerView mRecycler;
    private TextView mEmptyText;

    private List<ServerSite> mSites;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_site);
        mToolbar = (Toolbar) findViewById(R.id.mToolbar);
        mRecycler = (RecyclerView) findViewById(R.id.mRecycler);
        mEmptyText = (TextView) findViewById(R.id.mEmptyText);
        mRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecycler.addItemDecoration(new ListDivider(this));
        // The sticky site list is delivered inside register, so the views must exist first.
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
        MobclickAgent.onPageStart("ServerSiteActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ServerSiteActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void selectSite(SelectSiteEvent selectSiteEvent) {
        mSites = selectSiteEvent.getSites();
        // The list stays null when the site request has not returned (or failed).
        if (mSites == null || mSites.size() == 0) {
            mRecycler.setVisibility(View.GONE);
            mEmptyText.setVisibility(View.VISIBLE);
            return;
        }
        mEmptyText.setVisibility(View.GONE);
        mRecycler.setVisibility(View.VISIBLE);
        SelectServerSitesAdapter adapter = new SelectServerSitesAdapter(this, mSites);
        mRecycler.setAdapter(adapter);
        adapter.setOnItemCheckedListener(new SelectServerSitesAdapter.OnItemCheckedListener() {
            @Override
            public void onClick(int position) {
                // The adapter has already marked this site checked and the others unchecked.
                EventBus.getDefault().post(new SelectSiteResultEvent(mSites, mSites.get(position)));
                finish();
            }
        });
    }
}
