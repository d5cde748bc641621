/*
 * Shows an about-us page whose title and content are chosen by a string passed in the launch
 * intent. init reads that string, uses it as the title bar text and asks the presenter to fetch
 * content for it. The presenter answers through onMessageAboutUsGet, which renders the returned
 * content as HTML.
 */
package com.bm.zebralife.view.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.zebralife.R;
import com.bm.zebralife.interfaces.common.AboutUsActivityView;
import com.bm.zebralife.model.AboutUsBean;
import com.bm.zebralife.presenter.common.AboutUsActivityPresenter;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;

/**
 * 关于我们
 *
 */
public class AboutUsActivity extends BaseActivity<AboutUsActivityView, AboutUsActivityPresenter> implements AboutUsActivityView {
    private String mSign = null;
    @Bind(R.id.tbs_about_us_title)
    TitleBarSimple tbsAboutUsTitle;
    @Bind(R.id.tv_about_us_content)
    TextView tvAboutUsContent;

    /**
     * 活动跳转   普通跳转
     *
     * @param context
     * @param sign
     * @return
     */
    public static Intent getLunchIntent(Context context, String sign) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        // init reads this same key back, so both sides must agree on it.
        intent.putExtra("sign", sign);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        mSign = getIntent().getStringExtra("sign");
        tbsAboutUsTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
        tbsAboutUsTitle.setTitle(mSign);
        // Content arrives later through onMessageAboutUsGet, so the text view stays empty until
        // then.
        presenter.getMessageAboutUs(mSign);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_about_us;
    }

    @Override
    protected AboutUsActivityPresenter createPresenter() {
        return new AboutUsActivityPresenter();
    }

    @Override
    public void onMessageAboutUsGet(AboutUsBean bean) {
        // Html.fromHtml turns tags in the content into styled text rather than showing them
        // literally.
        tvAboutUsContent.setText(Html.fromHtml(bean.content));
    }
}
