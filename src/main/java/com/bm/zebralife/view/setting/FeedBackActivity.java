/*
 * Takes free text from the user and submits it as feedback. The submit button reads the text field
 * and refuses empty input with a toast. Otherwise it hands the text to the presenter. When the
 * presenter reports success through onFeedBackAdd, the page thanks the user and closes itself.
 */
package com.bm.zebralife.view.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.bm.zebralife.R;
import com.bm.zebralife.interfaces.setting.FeedBackActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.presenter.setting.FeedBackActivityPresenter;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;

/**
 * Feedback: the user's text is sent to the server; an empty text is not sent.
 */
public class FeedBackActivity extends BaseActivity<FeedBackActivityView, FeedBackActivityPresenter>
        implements FeedBackActivityView {

    /**
     * Bound once in init and read again on every submit tap.
     */
    private EditText etContent;

    public static Intent getLunchIntent(Context context) {
        return new Intent(context, FeedBackActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.setting_activity_feed_back;
    }

    @Override
    protected FeedBackActivityPresenter createPresenter() {
        return new FeedBackActivityPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        TitleBarSimple title = (TitleBarSimple) findViewById(R.id.tbs_feed_back_title);
        title.setTitle("意见反馈");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
        etContent = (EditText) findViewById(R.id.et_feed_back_content);
        findViewById(R.id.tv_feed_back_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at tap time, so edits made after an earlier failed submit are
                // the ones sent.
                String content = getText(etContent);
                // An empty string stops here, so the presenter is never asked to send nothing.
                if (content.isEmpty()) {
                    ToastMgr.show("请输入反馈内容");
                    return;
                }
                // No result is handled in this method; a success arrives later through
                // onFeedBackAdd.
                presenter.addFeedBack(content);
            }
        });
    }

    /**
     * The returned bean is not read; only the fact of success matters here.
     */
    @Override
    public void onFeedBackAdd(BaseData bean) {
        ToastMgr.show("提交成功，感谢您的反馈");
        // Closing right after the toast means a second submit of the same text cannot happen from
        // this page.
        finish();
    }
}
