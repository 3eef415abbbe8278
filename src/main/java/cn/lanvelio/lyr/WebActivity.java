/*
 * Displays a web page in a WebView with JavaScript enabled, under a title bar with a loading
 * animation. The URL and title come from the EXTRA_URL and EXTRA_TITLE extras. onCreate calls
 * initViews before initWebView and loadUrlFromIntent because both of those use the found views.
 * LoadingWebViewClient shows the animation when each page starts and hides it when the page
 * finishes or fails. Pause and resume are forwarded to the WebView, and both the back key and the
 * title bar's left button close the screen.
 */
package cn.lanvelio.lyr;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.lanvelio.lyr.ui.base.BaseActivity;
import cn.lanvelio.lyr.ui.widget.ViewAnimLoadingBlack;
import cn.lanvelio.lyr.ui.widget.ViewTitle;
import cn.lanvelio.lyr.util.StringUtils;

public class WebActivity extends BaseActivity implements ViewTitle.OnLeftClickListener {

    public static final String EXTRA_URL = "h5_url";

    public static final String EXTRA_TITLE = "title";

    private WebView webView;

    private String url;

    private String title;

    private ViewTitle titleBar;

    private ViewAnimLoadingBlack loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        initViews();
        initWebView();
        loadUrlFromIntent();
    }

    private void initViews() {
        webView = (WebView) findViewById(R.id.webview);
        titleBar = (ViewTitle) findViewById(R.id.title);
        loadingView = (ViewAnimLoadingBlack) findViewById(R.id.progress);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView.setWebViewClient(new LoadingWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        titleBar.setOnLeftTitleClickListener(this);
    }

    private void loadUrlFromIntent() {
        Intent intent = getIntent();
        // The title is read only when the URL extra is present. Otherwise both stay null, loadUrl
        // does nothing, and the title bar gets null.
        if (intent != null && intent.hasExtra(EXTRA_URL)) {
            url = intent.getStringExtra(EXTRA_URL);
            title = intent.getStringExtra(EXTRA_TITLE);
        }
        loadUrl(url);
        titleBar.setCenterText(title);
    }

    class LoadingWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.startAnimation();
        }

        /**
         * The default WebViewClient returns false, so links load inside this WebView rather than
         * being passed to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loadingView.stopAnimation();
            loadingView.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) { // 接收https请求验证失败
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            loadingView.stopAnimation();
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Skips null or empty URLs. Otherwise it halts any load still in progress before starting the
     * new one.
     */
    private void loadUrl(final String url) {
        if (!StringUtils.isNullOrEmpty(url)) {
            webView.stopLoading();
            webView.loadUrl(url);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            WebActivity.this.finish();
        }

        return true;
    }

    @Override
    public void onLeftClick() {
        finish();
    }
}
