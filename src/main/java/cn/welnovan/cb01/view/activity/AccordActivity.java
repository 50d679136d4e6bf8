/*
 * Loads the agreement page once, in onCreate after the views are bound, and keeps links from the
 * page inside the same WebView. Two callbacks hide the progress bar, and whichever sees the end of
 * loading first does it. Back walks the WebView's history before it closes the screen. The
 * analytics page timer starts in onResume and ends in onPause, and onDestroy halts and releases
 * the WebView.
 */
package cn.welnovan.cb01.view.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.tools.ConstantContainer;

import com.umeng.analytics.MobclickAgent;

/**
 * 用户协议: shows the agreement page ConstantContainer.ACCORD_URL in a WebView, with a progress
 * bar until the page has loaded. Opened from RegisterFragment, takes no extras.
 */
public class AccordActivity extends BaseActivity {
    @BindView(R.id.Toolbar)
    Toolbar mToolbar;
    @BindView(R.id.WebView)
    WebView mWebView;
    @BindView(R.id.ProgressBar)
    ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accord);
        // Binding must follow setContentView because it looks the fields up in the inflated
        // layout, and loadAccord reads mWebView, so it must come after both.
        ButterKnife.bind(this);
        loadAccord();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The toolbar's navigation button closes the screen; the listener is set again on each
        // start.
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
        MobclickAgent.onPageStart("AccordActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AccordActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
        }
    }

    private void loadAccord() {
        WebSettings settings = mWebView.getSettings();
        // Wide viewport with overview mode lays the page out at its own viewport width, then zooms
        // out until that width fits the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links inside the agreement stay in this WebView.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true tells the WebView the app has handled the URL, so the link opens
                // only through the loadUrl call above.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgressBar.setVisibility(View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100 and goes to the bar unchanged, so 40 fills 40% of
                // a bar with the default maximum of 100.
                mProgressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });
        mWebView.loadUrl(ConstantContainer.ACCORD_URL);
    }

    @Override
    public void onBackPressed() {
        // Back steps through pages opened inside the agreement before leaving the screen.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
