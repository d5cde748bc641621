/*
 * Shows either an HTML string or a URL in a WebView under a title bar, both taken from the launch
 * intent. init configures the WebView and installs a client that keeps link navigation inside it
 * and cancels on SSL errors. It also installs a chrome client that can copy page titles into the
 * title bar. The back key steps back through the WebView history before closing the screen.
 */
package com.bm.zebralife.view.common;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;

/**
 * webview显示页面
 *
 */
public class WebActivity extends BaseActivity {
    @Bind(R.id.web)
    WebView web;
    @Bind(R.id.title)
    TitleBarSimple titleBar;

    /**
     * Intent keys shared by getLaunchIntent and init.
     */
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_URL = "EXTRA_URL";
    public static final String EXTRA_HTML = "EXTRA_HTML";
    public static final String EXTRA_OVERRIDE_TITLE = "EXTRA_OVERRIDE_TITLE";
    /**
     * Set from the intent at the end of init; while it is true, page titles replace the title bar
     * text.
     */
    private boolean isOverrideTitle = true;

    private WebViewClient mClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links load in this same WebView; returning true marks the URL as handled here.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Refuse pages whose certificate cannot be verified
            handler.cancel();
        }
    };

    private WebChromeClient mChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The page title replaces the one from the intent only while overriding is on.
            if (isOverrideTitle) titleBar.setTitle(title);
            super.onReceivedTitle(view, title);
        }
    };

    public static Intent getLaunchIntent(Context mContext, String pTitle, String pUrl, String pHtml, boolean isOverrideTitle) {
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtra(EXTRA_TITLE, pTitle);
        intent.putExtra(EXTRA_URL, pUrl);
        intent.putExtra(EXTRA_HTML, pHtml);
        intent.putExtra(EXTRA_OVERRIDE_TITLE, isOverrideTitle);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        titleBar.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);

        String html = getIntent().getStringExtra(EXTRA_HTML);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // A missing or empty title leaves the title bar unchanged.
        if (title != null && title.length() > 0) titleBar.setTitle(title);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        web.getSettings().setSupportMultipleWindows(false);
        web.getSettings().setAppCacheEnabled(false);
        // With caching off, every load fetches fresh content.
        web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        web.getSettings().setDatabaseEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        web.requestFocus();

        web.setWebViewClient(mClient);
        web.setWebChromeClient(mChromeClient);

        // The HTML takes priority over the URL when both are given.
        if (html != null && html.length() > 0) {
            // Every image tag gets a style that caps its width, so '<img src=a>' becomes '<img
            // style='max-width:100%;height:auto;' src=a>'.
            html = html.replace("<img", "<img style='max-width:100%;height:auto;'");
            // Empty base URL and history URL; the content loads as UTF-8 HTML.
            web.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
        } else
            web.loadUrl(getIntent().getStringExtra(EXTRA_URL));

        isOverrideTitle = getIntent().getBooleanExtra(EXTRA_OVERRIDE_TITLE, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history and closes the screen only when there is no history
        // left; other keys go to the default handling.
        if (web.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            web.goBack();
            return true;
        }
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        finish();
        return false;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_web;
    }
}
