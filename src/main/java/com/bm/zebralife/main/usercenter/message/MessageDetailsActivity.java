/*
 * Shows one message by taking the messageMemberId extra from the intent and asking MinePresenter
 * for that message's details. When the presenter calls back with the "Messagedetails" tag, the
 * title, time and content views are filled. Without a usable id it shows a failure toast and calls
 * finish. Leaving through the title's back button returns result code 30, which the list screen
 * treats as its cue to reload.
 */
package com.bm.zebralife.main.usercenter.message;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bm.corelibs.utils.ToastMgr;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.bean.MessageDetailBean;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.main.usercenter.MinePresenter;
import com.bm.zebralife.views.TitleBar;

/**
 * 消息详情
 */
public class MessageDetailsActivity extends BaseActivity implements View.OnClickListener, PresenterCallBack {
    private TitleBar navbar_activity_message_details;
    private TextView tv_message_name, tv_message_time, tv_message_content;
    private MinePresenter presenter;
    /**
     * -1 marks a missing id and is also the default passed to getIntExtra.
     */
    private int messageMemberId = -1;
    private MessageDetailBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details);
        findViews();
        init();
        addListeners();
    }

    @Override
    public void findViews() {
        messageMemberId = getIntent().getIntExtra("messageMemberId", -1);
        // A missing extra, or one that is not an int, yields the -1 default and leads to the
        // failure toast and finish.
        if (messageMemberId == -1) {
            ToastMgr.show("加载失败");
            finish();
            return;
        }
        presenter = new MinePresenter(this);
        navbar_activity_message_details = (TitleBar) findViewById(R.id.navbar_activity_message_details);
        tv_message_name = (TextView) findViewById(R.id.tv_message_name);
        tv_message_time = (TextView) findViewById(R.id.tv_message_time);
        tv_message_content = (TextView) findViewById(R.id.tv_message_content);
    }

    @Override
    public void init() {
        navbar_activity_message_details.setTitle("消息详情");
        navbar_activity_message_details.setLeftClickListener(this);
        // The id is sent to the presenter as a string.
        presenter.getMessageDetails(this, messageMemberId + "");
    }

    @Override
    public void addListeners() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left_btn:
                // Result 30 makes MessageCentreActivity reload its list; leaving any other way
                // keeps the default result, and the list is not reloaded.
                setResult(30);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public <T> void callBackPresenter(PresenterData<T> data) {
        T t = data.data;
        // A null payload is dropped for any tag, and only "Messagedetails" fills the views,
        // through an unchecked cast to MessageDetailBean.
        if (t == null) return;
        if ("Messagedetails".equals(data.tag)) {
            bean = (MessageDetailBean) t;
            if (bean != null) {
                setData(bean);
            }
        }
    }

    private void setData(MessageDetailBean bean) {
        // Content, title and creation date go to their text views exactly as delivered, with no
        // formatting.
        tv_message_content.setText(bean.content);
        tv_message_name.setText(bean.title);
        tv_message_time.setText(bean.createDate);
    }
}
