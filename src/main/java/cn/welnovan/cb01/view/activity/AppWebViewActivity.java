/*
 * Shows a web page given by the launching intent and lets the page's script drive screenshot
 * capture and image sharing through a JavaScript bridge. After each page finishes loading, a
 * delayed capture of the WebView is written to begin.jpg. Script calls to screenshot(index) draw
 * the whole window into index.jpg and record the Uri in mScreenshots. share() then sends the begin
 * image, the recorded screenshots and a freshly written QR image through one multi-image chooser.
 * Leaving through the toolbar's navigation button or the back key deletes these files before
 * finishing.
 */
package cn.welnovan.cb01.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.welnovan.cb01.R;
import cn.welnovan.cb01.tools.ConstantContainer;
import cn.welnovan.cb01.tools.QuickIo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AppWebViewActivity extends BaseActivity {
    /**
     * Intent extra key for the URL that onCreate passes to loadPage.
     */
    public static final String ACTIVITY_URL = "activityUrl";
    public static final String IS_FLASH_PAGE = "isFlashPage";
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.mProgress)
    ProgressBar mProgress;
    @BindView(R.id.mStatusView)
    View mStatusView;
    @BindView(R.id.mAppBar)
    LinearLayout mAppBar;
    @BindView(R.id.mRootLayout)
    CoordinatorLayout mRootLayout;
    /**
     * Keys are decimal index strings such as "2"; filled only by JsToNative.screenshot, read by
     * share and by both cleanup loops.
     */
    private Map<String, Uri> mScreenshots;
    private QuickIo mQuickIo;
    /**
     * Uri of begin.jpg; stays null until the first post-load capture runs, and share adds it only
     * when set.
     */
    private Uri mBeginUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_web_view);
        ButterKnife.bind(this);
        // init must run before loadPage: it inflates the menu whose item 0 the progress callback
        // and showShareBtn use, and creates the screenshot map.
        init();
        String url = getIntent().getStringExtra(ACTIVITY_URL);
        loadPage(url);
    }

    private void loadPage(String url) {
        WebSettings settings = mWebView.getSettings();
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(false);
        mWebView.loadUrl(url);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // With the app cache also disabled, each load fetches from the network rather than from
        // cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Newer SDKs get clients overriding the WebResourceRequest callback; older ones get the
        // String-URL callback, with the same behaviour either way.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Loading the requested URL into this view and returning true keeps link
                        // navigation inside this WebView.
                        view.loadUrl(String.valueOf(request.getUrl()));
                    }
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Runs on every finished page, so each navigation schedules a new capture that
                    // overwrites begin.jpg.
                    screenshotBeginPage();
                }
            });
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        view.loadUrl(String.valueOf(request.getUrl()));
                    }
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    screenshotBeginPage();
                }
            });
        } else {
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    screenshotBeginPage();
                }
            });
        }
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At full progress both the progress bar and menu item 0 (the share item) are
                // hidden; the item reappears only when the page calls showShareBtn.
                if (newProgress == 100) {
                    mToolbar.getMenu().getItem(0).setVisible(false);
                    mProgress.setVisibility(View.GONE);
                }
            }
        });
        // Exposes the bridge to page script as a global object named JsToNative; only its
        // @JavascriptInterface methods are callable.
        mWebView.addJavascriptInterface(new JsToNative(), "JsToNative");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start; setting listeners again replaces the earlier ones rather than
        // stacking them.
        bindEvent();
    }

    private void bindEvent() {
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.mShare:
                        // share() dismisses this dialog just before opening the chooser.
                        mDialogManager.showCircleProgressDialog("请稍候");
                        share();
                        break;
                }
                return true;
            }
        });

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only indices 0 to 4 that have a recorded screenshot get their file deleted;
                // begin.jpg and qr.jpg are removed unconditionally.
                for (int i = 0; i < 5; i++) {
                    if (mScreenshots.get(i + "") != null) {
                        mQuickIo.removeFile(new File(ConstantContainer.BASE_FILE + i + ".jpg"));
                    }
                }
                mQuickIo.removeFile(new File(ConstantContainer.BASE_FILE + "begin.jpg"));
                mQuickIo.removeFile(new File(ConstantContainer.BASE_FILE + "qr.jpg"));
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same cleanup as the navigation button, run after the default back handling.
        for (int i = 0; i < 5; i++) {
            if (mScreenshots.get(i + "") != null) {
                mQuickIo.removeFile(new File(ConstantContainer.BASE_FILE + i + ".jpg"));
            }
        }
        mQuickIo.removeFile(new File(ConstantContainer.BASE_FILE + "begin.jpg"));
        mQuickIo.removeFile(new File(ConstantContainer.BASE_FILE + "qr.jpg"));
        finish();

    }

    private void share() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("image/*");
        ArrayList<Uri> list = new ArrayList<>();
        if (mBeginUri != null) {
            list.add(mBeginUri);
        }
        // HashMap order, not numeric: with screenshots 0 and 3 plus a begin image, the list holds
        // begin, then 0 and 3 in map order, then the QR image, four Uris in all.
        for (String key : mScreenshots.keySet()) {
            list.add(mScreenshots.get(key));
        }
        // The QR image is decoded from resources and rewritten to qr.jpg on every share.
        list.add(mQuickIo.writeImg(BitmapFactory.decodeResource(getResources(), R.mipmap.qr_code), new File(ConstantContainer.BASE_FILE + "qr.jpg")));
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, list);
        shareIntent.putExtra("Kdescription", "来看看我的爱车的春节出行报告吧！");
        mDialogManager.dismissAll();
        startActivity(Intent.createChooser(shareIntent, "分享我的出行报告"));
    }

    private void init() {
        mToolbar.inflateMenu(R.menu.web_view_menu);
        mScreenshots = new HashMap<>();
        mQuickIo = QuickIo.getInstance();
    }

    public void screenshotBeginPage() {
        // Waits 500 ms, then switches to the main thread because the WebView's drawing cache must
        // be read there; the error action stops a failed capture from becoming an unhandled Rx
        // error.
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                // Captures only the WebView's own content, unlike screenshot(), which draws the
                // whole window including the toolbar.
                mWebView.buildDrawingCache();
                Bitmap bmp = mWebView.getDrawingCache();
                mBeginUri = mQuickIo.writeImg(bmp, new File(ConstantContainer.BASE_FILE + "begin.jpg"));
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * The WebView calls these methods on its own background thread, so every UI change is posted
     * with runOnUiThread.
     */
    private class JsToNative {

        @JavascriptInterface
        public void loginSuccess(String result) {

        }

        @JavascriptInterface
        public void showShareBtn() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Makes the share item visible again after onProgressChanged has hidden it.
                    mToolbar.getMenu().getItem(0).setVisible(true);
                }
            });

        }

        @JavascriptInterface
        public void share() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mDialogManager.showCircleProgressDialog("请稍候");
                    // Same path as the toolbar share item: the progress dialog first, then the
                    // chooser.
                    AppWebViewActivity.this.share();
                }
            });
        }

        @JavascriptInterface
        public void screenshot(final int index) {
            Log.d("JsToNative", "index:" + index);
            // Indices of 5 and above are only logged; nothing is captured for them.
            if (index < 5) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        View cv = AppWebViewActivity.this.getWindow().getDecorView();
                        // Window-sized ARGB_8888 bitmap at 4 bytes per pixel, so 1080×1920 is
                        // about 8.3 MB per capture.
                        Bitmap bmp = Bitmap.createBitmap(cv.getWidth(), cv.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bmp);
                        cv.draw(canvas);
                        Uri uri = mQuickIo.writeImg(bmp, new File(ConstantContainer.BASE_FILE + index + ".jpg"));
                        // For index 3 the map entry is replaced on every call; for other indices
                        // the first stored Uri is kept even though the file at that path is
                        // rewritten.
                        if (index != 3) {
                            if (mScreenshots.get(index + "") == null) {
                                mScreenshots.put(index + "", uri);
                            }
                        } else {
                            mScreenshots.put(index + "", uri);
                        }
                    }
                });
            }
        }
    }

}
