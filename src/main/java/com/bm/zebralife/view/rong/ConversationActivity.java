/*
 * Shows one chat conversation under a simple title bar. init reads the title from the "title"
 * query parameter of the Intent's data URI and wires the bar's left button to close the screen.
 */
package com.bm.zebralife.view.rong;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.zebralife.R;
import com.bm.zebralife.interfaces.rong.ConversationActivityView;
import com.bm.zebralife.presenter.rong.ConversationActivityPresenter;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.views.navigation.AndroidBug5497Workaround;

public class ConversationActivity extends BaseActivity<ConversationActivityView, ConversationActivityPresenter> implements ConversationActivityView {

    @Bind(R.id.title)
    TitleBarSimple title;

    @Override
    protected int getLayoutId() {
        return R.layout.rong_conversation;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registers this activity with the corelibs AndroidBug5497Workaround before any views are
        // set up.
        AndroidBug5497Workaround.assistActivity(this);
        title.setTitle(getIntent().getData().getQueryParameter("title"));
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
    }

    @Override
    protected ConversationActivityPresenter createPresenter() {
        return new ConversationActivityPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through ButterKnife once the base class onCreate has run.
        ButterKnife.bind(this);
    }
}
