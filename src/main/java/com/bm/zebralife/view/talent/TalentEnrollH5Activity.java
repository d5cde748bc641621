/*
 * Shows a talent recruitment page in a WebView under a title bar. Callers build the intent with
 * getLaunchIntent, and init reads its extras, sets up the back and share buttons, configures the
 * WebView and loads either the given HTML string or the URL. The isOverrideTitle flag is shared
 * with the chrome client, so titles the page reports can replace the title bar text. The enroll
 * button opens NoIdentifyTalentListActivity, and the back key steps through WebView history before
 * leaving.
 */
package com.bm.zebralife.view.talent;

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
import butterknife.OnClick;

import com.bm.zebralife.R;
import com.bm.zebralife.utils.ShareUtils;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;

public class TalentEnrollH5Activity extends BaseActivity {

    @Bind(R.id.web)
    WebView web;
    @Bind(R.id.title)
    TitleBarSimple titleBar;
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_URL = "EXTRA_URL";
    public static final String EXTRA_HTML = "EXTRA_HTML";
    public static final String EXTRA_OVERRIDE_TITLE = "EXTRA_OVERRIDE_TITLE";

    /**
     * The last step of init overwrites this field from the intent, so the initial true is replaced
     * by the extra, or by false when the extra is absent.
     */
    private boolean isOverrideTitle = true;

    /**
     * Any of title, url and html may be null; a non-empty html takes priority over url in init.
     */
    public static Intent getLaunchIntent(Context context,String title,String url,String html,boolean isOverrideTitle){
        Intent intent = new Intent(context,TalentEnrollH5Activity.class);
        intent.putExtra(EXTRA_TITLE,title);
        intent.putExtra(EXTRA_URL,url);
        intent.putExtra(EXTRA_HTML,html);
        intent.putExtra(EXTRA_OVERRIDE_TITLE,isOverrideTitle);
       return intent;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        titleBar.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
        titleBar.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share always uses a fixed recruitment title, text and link, whatever page
                // the WebView is showing.
                new ShareUtils(getViewContext(), "达人招募火热进行中", "点亮梦想拒绝平庸，给你一个大人梦！只要你有过人之处！就可以加入我们。","http://www.share-host.example/talent/recruit/recruit.html?btn_hide=1","").showShare();
            }
        }, R.mipmap.user_activity_item_circles_share, "", 0);

        String html = getIntent().getStringExtra(EXTRA_HTML);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // A null or empty title leaves the bar's text as the layout set it; when isOverrideTitle
        // is on, the page's own title can replace it later.
        if(title != null && title.length() > 0){
            titleBar.setTitle(title);
        }

        // JavaScript and DOM and database storage are enabled while caching is disabled, so every
        // load fetches the content again instead of reusing a cached copy.
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        web.getSettings().setSupportMultipleWindows(false);
        web.getSettings().setAppCacheEnabled(false);
        web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        web.getSettings().setDatabaseEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        web.requestFocus();
        web.setWebViewClient(mClient);
        web.setWebChromeClient(mChromeClient);
        if(html != null && html.length() > 0){
            // Every img tag gets a max-width of 100% and auto height so images fit the screen; for
            // example '<img src=a>' becomes '<img style='max-width:100%;height:auto;' src=a>'. The
            // match is case-sensitive, so '<IMG' is left unchanged.
            String mHtml = "<img";
            String newHtml = "<img style='max-width:100%;height:auto;'";
            html = html.replace(mHtml,newHtml);
            web.loadDataWithBaseURL("",html,"text/html","utf-8","");
        }else {
            // With no HTML, the URL extra is loaded exactly as it was passed.
            web.loadUrl(getIntent().getStringExtra(EXTRA_URL));
        }

        isOverrideTitle = getIntent().getBooleanExtra(EXTRA_OVERRIDE_TITLE,false);
    }

    /**
     * This screen uses no presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Each link opens inside this WebView because the client loads the URL itself and returns
     * true; a page with an SSL error is cancelled rather than shown.
     */
    private WebViewClient mClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }
    };

    private WebChromeClient mChromeClient = new WebChromeClient() {
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // When override is on, each title the page reports replaces the bar text, including
            // any title set from EXTRA_TITLE in init.
            if(isOverrideTitle){
                titleBar.setTitle(title);
            }
            super.onReceivedTitle(view, title);
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.talent_activity_talent_enroll_h5;
    }

    @OnClick(R.id.tv_talent_enroll)
    public void onViewClicked() {
        startActivity(new Intent(getViewContext(), NoIdentifyTalentListActivity.class));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first; for example, after following two links,
        // the first two presses go back and the third closes the screen.
        if (web.canGoBack()
                && keyCode == KeyEvent.KEYCODE_BACK) {
            web.goBack();
            return true;
        }
        // Back with no history left finishes the activity; other keys go to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();// 直接退出
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
