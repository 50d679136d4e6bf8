package cn.welnovan.cb01.view.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.view.fragment.SettingsFragment;

import com.umeng.analytics.MobclickAgent;

/**
 * 设置: hosts SettingsFragment (a framework PreferenceFragment) below a Toolbar. Opened from
 * MineFragment, takes no extras. There is no ViewBinding for this screen, so views are looked up
 * directly.
 */
public class SettingsActivity extends BaseActivity {
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        mToolbar = (Toolbar) findViewById(R.id.mToolbar);
        // A recreated activity gets its fragment back from the framework.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.mSettingsContainer, new SettingsFragment())
                    .commit();
        }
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
        MobclickAgent.onPageStart("SettingsActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SettingsActivity");
        MobclickAgent.onPause(this);
    }
}
