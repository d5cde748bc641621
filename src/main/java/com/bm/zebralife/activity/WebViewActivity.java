/*
 * Displays the URL from the LINK_URL extra in a WebView titled 详情. onCreate runs the hooks in the
 * order findViews, init, addListeners, because init and addListeners use the views found first.
 * The title bar's left button closes the screen.
 */
package com.bm.zebralife.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bm.zebralife.R;
import com.bm.zebralife.views.TitleBar;

/**
 * Shows the page of an advertisement's link (extra LINK_URL).
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar navbar_activity_web_view;
    private WebView wv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        findViews();
        init();
        addListeners();
    }

    @Override
    public void findViews() {
        navbar_activity_web_view = (TitleBar) findViewById(R.id.navbar_activity_web_view);
        wv_content = (WebView) findViewById(R.id.wv_content);
    }

    @Override
    public void init() {
        navbar_activity_web_view.setTitle("详情");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        wv_content.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("LINK_URL");
        // Without the extra, the page stays blank.
        if (url != null) wv_content.loadUrl(url);
    }

    @Override
    public void addListeners() {
        navbar_activity_web_view.setLeftClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's left button is registered, so every click here closes the screen.
        finish();
    }
}
