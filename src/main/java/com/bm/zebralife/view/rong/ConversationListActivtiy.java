/*
 * Lists the user's chat conversations with RongIM's ConversationListFragment placed in
 * R.id.rong_content. init sets up the title bar, builds the list URI and adds the fragment, then
 * registers a conversation-list behaviour listener and a user-info provider with RongIM. The
 * provider does not answer directly. It asks the presenter to fetch the other user's details, and
 * the result comes back through onUserInfoGet, which pushes the name and avatar into RongIM's
 * user-info cache.
 */
package com.bm.zebralife.view.rong;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.Bind;

import com.bm.zebralife.R;
import com.bm.zebralife.interfaces.rong.ConversationListActivtiyView;
import com.bm.zebralife.model.userinfo.UserInfoOtherBeanAll;
import com.bm.zebralife.presenter.rong.ConversationListActivtiyPresenter;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class ConversationListActivtiy extends BaseActivity<ConversationListActivtiyView, ConversationListActivtiyPresenter> implements ConversationListActivtiyView {

    @Bind(R.id.title)
    TitleBarSimple title;

    @Override
    protected int getLayoutId() {
        return R.layout.rong_conversationlist;
    }

    @Override
    protected void init(Bundle saveInstanceState) {
        title.setTitle("聊天列表");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
        FragmentManager fragmentManager = getSupportFragmentManager();
        ConversationListFragment listFragment = new ConversationListFragment();
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话是否聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//群组
                .build();
        listFragment.setUri(uri);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment goes into R.id.rong_content. commit() runs later on the main thread, so the
        // fragment is not attached yet when init returns. On recreation the restored one is kept.
        if (fragmentManager.findFragmentById(R.id.rong_content) == null) {
            transaction.add(R.id.rong_content, listFragment);
        }
        transaction.commit();
        // The listener handles taps and other actions on list items; it is set globally on RongIM,
        // not on this fragment alone.
        RongIM.setConversationListBehaviorListener(new MyConversationListBehaviorListener());
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {//设置用户信息提供者。
            @Override
            public UserInfo getUserInfo(String userId) {
                // Returns null at once because the lookup is asynchronous. The current user's id
                // and the requested id go to the presenter, and the answer arrives later in
                // onUserInfoGet.
                presenter.getOtherUserDetailInfo(UserHelper.getUserId(), userId);
                return null;
            }
        }, true);
    }

    @Override
    protected ConversationListActivtiyPresenter createPresenter() {
        return new ConversationListActivtiyPresenter();
    }

    @Override
    public void onUserInfoGet(UserInfoOtherBeanAll userInfoOtherBeanAll) {
        // memberId becomes the String id that UserInfo takes by concatenating it with "". nickname
        // is used as the name, and head is parsed as the portrait URI.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo("" + userInfoOtherBeanAll.memberBasic.memberId, userInfoOtherBeanAll.memberBasic.nickname, Uri.parse(userInfoOtherBeanAll.memberBasic.head)));
    }
}
