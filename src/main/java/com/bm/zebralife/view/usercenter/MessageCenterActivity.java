/*
 * Shows the latest message of each of three categories (system, tenement, privilege) and opens a
 * detail list for the tapped one. init sets up the title bar and asks the presenter for each
 * category's first page. Each matching on...ListGet callback writes only item 0's date and content
 * into its row. A row tap becomes a type number 0, 1 or 2, which is handed to
 * MessageDetailsActivity to pick its title and what to load.
 */
package com.bm.zebralife.view.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.zebralife.R;
import com.bm.zebralife.interfaces.usercenter.MessageCenterActivityView;
import com.bm.zebralife.model._MessagesBean;
import com.bm.zebralife.presenter.usercenter.MessageCenterActivityPresenter;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;

import java.util.List;

/**
 * Des：消息中心页面
 * <p>
 */
public class MessageCenterActivity extends BaseActivity<MessageCenterActivityView, MessageCenterActivityPresenter> implements MessageCenterActivityView {

    @Bind(R.id.tbs_message_center_title)
    TitleBarSimple tbsMessageCenterTitle;
    @Bind(R.id.tv_message_center_system_message_time)
    TextView tvMessageCenterSystemMessageTime;
    @Bind(R.id.tv_message_center_system_message_content)
    TextView tvMessageCenterSystemMessageContent;
    @Bind(R.id.rl_message_center_system_message)
    RelativeLayout rlMessageCenterSystemMessage;
    @Bind(R.id.tv_message_center_tenement_message_time)
    TextView tvMessageCenterTenementMessageTime;
    @Bind(R.id.tv_message_center_tenement_message_content)
    TextView tvMessageCenterTenementMessageContent;
    @Bind(R.id.rl_message_center_tenement_message)
    RelativeLayout rlMessageCenterTenementMessage;
    @Bind(R.id.tv_message_center_privilege_message_time)
    TextView tvMessageCenterPrivilegeMessageTime;
    @Bind(R.id.tv_message_center_privilege_message_content)
    TextView tvMessageCenterPrivilegeMessageContent;
    @Bind(R.id.rl_message_center_privilege_message)
    RelativeLayout rlMessageCenterPrivilegeMessage;


    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_activity_message_center;
    }

    /**
     * Each of the three requests passes an empty string and the refresh flag true, and each result
     * fills only its own row's views.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        initTitle();
        presenter.getSystemMessageList("", true);
        presenter.getTenementMessageList("", true);
        presenter.getPrivilegeMessageList("", true);
    }

    private void initTitle() {
        tbsMessageCenterTitle.setTitle("消息中心");
        tbsMessageCenterTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
    }

    @Override
    protected MessageCenterActivityPresenter createPresenter() {
        return new MessageCenterActivityPresenter();
    }


    @OnClick({R.id.rl_message_center_system_message, R.id.rl_message_center_tenement_message, R.id
            .rl_message_center_privilege_message})
    public void onViewClicked(View view) {
        // An id not listed in the switch keeps type 0, the system category. For example, tapping
        // the privilege row gives 2, which the details screen reads back from its message_type
        // extra.
        int type = 0;//0 系统消息   1 物业公告  2 优惠促销
        switch (view.getId()) {
            case R.id.rl_message_center_system_message:
                break;
            case R.id.rl_message_center_tenement_message:
                type = 1;
                break;
            case R.id.rl_message_center_privilege_message:
                type = 2;
                break;
        }
        startActivity(MessageDetailsActivity.GetLunchIntent(getViewContext(), type));
    }

    /**
     * Left empty because this screen has no paging or pull-to-refresh, so completion and last-page
     * signals need no handling.
     */
    @Override
    public void onLoadingCompleted() {

    }

    @Override
    public void onAllPageLoaded() {

    }

    /**
     * Only the first list element is shown, as a preview. On a null or empty list the content line
     * gets a no-messages text, and the time line keeps whatever it had.
     */
    @Override
    public void onSystemMessageListGet(List<_MessagesBean> mList, boolean isRefresh) {
        if (mList == null || mList.size() == 0) {
            tvMessageCenterSystemMessageContent.setText("暂无消息");
            return;
        }
        tvMessageCenterSystemMessageTime.setText(mList.get(0).createDate);
        tvMessageCenterSystemMessageContent.setText(mList.get(0).content);
    }

    /**
     * Same preview rule as the system row, applied to the tenement row's views.
     */
    @Override
    public void onTenementMessageListGet(List<_MessagesBean> mList, boolean isRefresh) {
        if (mList.size() == 0) {
            tvMessageCenterTenementMessageContent.setText("暂无消息");
            return;
        }
        tvMessageCenterTenementMessageTime.setText(mList.get(0).createDate);
        tvMessageCenterTenementMessageContent.setText(mList.get(0).content);
    }

    /**
     * Same preview rule, applied to the privilege row's views.
     */
    @Override
    public void onPrivilegeMessageListGet(List<_MessagesBean> mList, boolean isRefresh) {
        if (mList.size() == 0) {
            tvMessageCenterPrivilegeMessageContent.setText("暂无消息");
            return;
        }
        tvMessageCenterPrivilegeMessageTime.setText(mList.get(0).createDate);
        tvMessageCenterPrivilegeMessageContent.setText(mList.get(0).content);
    }
}
