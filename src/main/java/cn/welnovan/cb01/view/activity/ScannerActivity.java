package cn.welnovan.cb01.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.welnovan.cb01.R;

import com.umeng.analytics.MobclickAgent;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 扫一扫: scans a QR code for CouponActivity (startActivityForResult, request code 16, no extras).
 * The result Intent carries a Bundle with CodeUtils.RESULT_TYPE ("result_type"):
 * CodeUtils.RESULT_SUCCESS (1) with the decoded text in CodeUtils.RESULT_STRING ("result_string"),
 * or CodeUtils.RESULT_FAILED (2) when no code could be read. Leaving with back returns no data.
 * There is no ViewBinding for this screen, so views are looked up directly.
 */
public class ScannerActivity extends BaseActivity {
    private Toolbar mToolbar;
    /**
     * Set once a scan has started, so returning to the screen does not scan a second time.
     */
    private boolean isScanned;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        mToolbar = (Toolbar) findViewById(R.id.mToolbar);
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
        MobclickAgent.onPageStart("ScannerActivity");
        MobclickAgent.onResume(this);
        if (!isScanned) {
            isScanned = true;
            CodeUtils.decodeCameraPicture(mAnalyzeCallback);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ScannerActivity");
        MobclickAgent.onPause(this);
    }

    private CodeUtils.AnalyzeCallback mAnalyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Bundle bundle = new Bundle();
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
            bundle.putString(CodeUtils.RESULT_STRING, result);
            finishWithResult(bundle);
        }

        @Override
        public void onAnalyzeFailed() {
            Bundle bundle = new Bundle();
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
            bundle.putString(CodeUtils.RESULT_STRING, "");
            finishWithResult(bundle);
        }
    };

    private void finishWithResult(Bundle bundle) {
        Intent resultIntent = new Intent();
        resultIntent.putExtras(bundle);
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
