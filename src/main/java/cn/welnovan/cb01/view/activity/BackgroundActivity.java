/*
 * Inflates its layout, then calls onBackPressed from onCreate, whose default behaviour finishes
 * the activity at once.
 */
package cn.welnovan.cb01.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.welnovan.cb01.R;

/**
 * 创建后立即返回，关闭自身
 */
public class BackgroundActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_acvitivy);
        onBackPressed();

    }
}
