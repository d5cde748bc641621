/*
 * Shows a paged, pull-to-refresh list of messages for one category, chosen by the type number in
 * the launching intent. init reads the type, sets the title, wires the list and requests the first
 * page. Later pages come from the load-more callback. Each page result either replaces or extends
 * the adapter's contents, and then the presenter is told to change that category's message status.
 */
package com.bm.zebralife.view.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.MessageCenterAdapter;
import com.bm.zebralife.interfaces.usercenter.MessageDetailsActivityView;
import com.bm.zebralife.model._MessagesBean;
import com.bm.zebralife.presenter.usercenter.MessageDetailsActivityPresenter;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

/**
 * Des：消息详情页面
 * <p>
 */
public class MessageDetailsActivity extends BaseActivity<MessageDetailsActivityView, MessageDetailsActivityPresenter> implements MessageDetailsActivityView {
    @Bind(R.id.tbs_message_details_title)
    TitleBarSimple title;
    @Bind(R.id.ptr_message_details)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptrMessageDetails;
    @Bind(R.id.ll_null_layout)
    LinearLayout llNullLayout;
    /**
     * Holds -1 only until init reads the intent. Every request sends it as a decimal string, for
     * example 2 becomes "2".
     */
    private int mMessageType = -1;


    private static final String MESSAGE_TYPE = "message_type";
    private MessageCenterAdapter mMessageCenterAdapter;


    /**
     * Packs the category number under message_type; callers pass 0, 1 or 2 to match the title
     * switch in init.
     */
    public static Intent GetLunchIntent(Context context, int messageType) {
        Intent intent = new Intent(context, MessageDetailsActivity.class);
        intent.putExtra(MESSAGE_TYPE, messageType);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_activity_message_details;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // An intent without the extra falls back to 0, the system category. A value outside 0 to 2
        // leaves the title unset but is still sent to the presenter.
        mMessageType = getIntent().getIntExtra(MESSAGE_TYPE, 0);
        switch (mMessageType) {
            case 0:
                title.setTitle("系统消息");
                break;
            case 1:
                title.setTitle("物业公告");
                break;
            case 2:
                title.setTitle("优惠促销");
                break;
        }
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
        initLV();
        presenter.getMessageList(mMessageType + "", "", true);
    }

    private void initLV() {
        mMessageCenterAdapter = new MessageCenterAdapter(getViewContext(), R.layout.usercenter_activity_message_details_item);
        ptrMessageDetails.disableWhenHorizontalMove(true);
        ptrMessageDetails.getPtrView().setAdapter(mMessageCenterAdapter);
        // onLoading fetches the next page with refresh false. onRefreshing first re-enables
        // load-more, which onAllPageLoaded may have switched off. It then fetches page one only
        // when the refresh was not started automatically.
        ptrMessageDetails.setRefreshLoadCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout frame) {
                presenter.getMessageList(mMessageType + "", "", false);
            }

            @Override
            public void onRefreshing(final PtrFrameLayout frame) {
                ptrMessageDetails.enableLoading();
                if (!frame.isAutoRefresh()) {
                    presenter.getMessageList(mMessageType + "", "", true);
                }
            }
        });
    }

    @Override
    protected MessageDetailsActivityPresenter createPresenter() {
        return new MessageDetailsActivityPresenter();
    }


    @Override
    public void onLoadingCompleted() {
        ptrMessageDetails.complete();
    }

    @Override
    public void onAllPageLoaded() {
        ptrMessageDetails.disableLoading();
    }

    @Override
    public void showEmptyHint() {
        super.showEmptyHint();
        llNullLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyHint() {
        super.hideEmptyHint();
        llNullLayout.setVisibility(View.GONE);
    }

    /**
     * A refresh result replaces the adapter's rows and a load-more result appends to them. The
     * status change is sent after every page, not only the first.
     */
    @Override
    public void onMessageListGet(List<_MessagesBean> mList, boolean isRefresh) {
        if (isRefresh) {
            mMessageCenterAdapter.replaceAll(mList);
        } else {
            mMessageCenterAdapter.addAll(mList);
        }
        presenter.changeMessageStatus(mMessageType + "");
    }
}
