/*
 * Searches users by nickname and shows the results in a list that refreshes on pull and loads more
 * pages as it scrolls. mKeyWord holds the current search text, and every request hands it to the
 * presenter with true for a fresh first page or false for the next page. The view callbacks below
 * clear or extend the adapter, stop the indicators, switch load-more off, and show or hide the
 * empty layout. Row taps open a talent page or a user page depending on the flag from the launch
 * intent. The follow button asks the presenter to follow or unfollow, and the result is written
 * into the matching row.
 */
package com.bm.zebralife.view.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.user.UserListHorizontalAdapter;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.interfaces.user.UserSearchActivityView;
import com.bm.zebralife.model.UserInfoListBean;
import com.bm.zebralife.presenter.user.UserSearchActivityPresenter;
import com.bm.zebralife.utils.Tools;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.view.usercenter.talentmanager.UserTalentActivity;
import com.bm.zebralife.widget.TitleBarSearch;
import com.corelibs.base.BaseActivity;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

/**
 * description: 用户列表界面，横向分布(搜索界面)
 */
public class UserSearchActivity extends BaseActivity<UserSearchActivityView, UserSearchActivityPresenter> implements UserSearchActivityView, TitleBarSearch.TitleBarSearchOperation, UserListHorizontalAdapter.UserOperation {

    @Bind(R.id.title)
    TitleBarSearch title;
    @Bind(R.id.ptr_coupon_list)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptr;
    @Bind(R.id.ll_user_null)
    LinearLayout llUserNull;

    private UserListHorizontalAdapter mUserListHorizontalAdapter;

    /**
     * Starts empty, so the first search in init is unfiltered. The search button, the keyboard
     * search and the cancel action each set it before searching again.
     */
    private String mKeyWord = "";
    /**
     * Decides which screen a row tap opens; it is read from the intent in init.
     */
    private boolean mIsOpenTalent = false;

    public static Intent getLunchIntent(Context context, boolean isOpenTalent) {
        Intent intent = new Intent(context, UserSearchActivity.class);
        intent.putExtra("is_open_talent", isOpenTalent);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mIsOpenTalent = getIntent().getBooleanExtra("is_open_talent", false);
        initTitle();
        initLV();

        // First load, as a fresh page-one search with the empty keyword.
        presenter.searchUser(mKeyWord, true);
    }

    private void initLV() {
        mUserListHorizontalAdapter = new UserListHorizontalAdapter(getViewContext(), R.layout.talent_activity_talent_item, this);
        mUserListHorizontalAdapter.setTalentNumShow(true);
        ptr.disableWhenHorizontalMove(true);
        ptr.getPtrView().setAdapter(mUserListHorizontalAdapter);

        ptr.setRefreshLoadCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout card) {
                // Reaching the end asks for the next page with the same keyword.
                presenter.searchUser(mKeyWord, false);
            }

            @Override
            public void onRefreshing(PtrFrameLayout card) {
                // A refresh turns load-more back on, since onAllPageLoaded may have switched it
                // off.
                ptr.enableLoading();
                // Only a refresh not flagged as automatic sends the page-one request here.
                if (!card.isAutoRefresh()) {
                    presenter.searchUser(mKeyWord, true);
                }
            }
        });
    }

    private void initTitle() {
        title.setHint("请输入用户昵称");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                Tools.closeKeyboard(title);
            }
        }, R.mipmap.back_black, "");
        title.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The typed text becomes the new keyword, and the list restarts from page one.
                mKeyWord = title.getSearchText();
                presenter.searchUser(mKeyWord, true);
                Tools.closeKeyboard(title);
            }
        }, 0, "搜索");
        title.setHintContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                title.onSearchHintClick();
            }
        });
        title.setTitleBarSearchOperation(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_user_search;
    }

    @Override
    protected UserSearchActivityPresenter createPresenter() {
        return new UserSearchActivityPresenter();
    }

    @Override
    public void onLoadingCompleted() {
        // Stops the refresh or load-more indicator once a request finishes.
        ptr.complete();
    }

    @Override
    public void onAllPageLoaded() {
        ptr.disableLoading();
    }

    @Override
    public void showLoading() {
        this.ptr.setRefreshing();
    }

    @Override
    public void hideLoading() {
        ptr.complete();
    }

    @Override
    public void onTitleBarSearchCancelClick() {
        // Cancelling clears the keyword and reloads the unfiltered first page.
        mKeyWord = "";
        presenter.searchUser(mKeyWord, true);
        Tools.closeKeyboard(title);
    }

    @Override
    public void titleSearchGoSearch(String keyWord) {
        // Takes the text from the title bar, not from the keyWord argument.
        mKeyWord = title.getSearchText();
        presenter.searchUser(mKeyWord, true);
    }

    /**
     * Asks the presenter to follow or unfollow only when checkAuthority passes, with the current
     * user's id and the isCared flag that picks the action.
     */
    @Override
    public void addAndCancelCare(int careUserId, boolean isCared) {
//先判断是否登录
        if (AuthorityContext.getContext().checkAuthority(getViewContext())) {
            //如果是未关注，那么添加关注
            //如果是已关注，那么取消关注
            presenter.addOrCancelCare(UserHelper.getUserId(), careUserId, isCared);
        }
    }

    @Override
    public void onItemClicked(int position) {
        if (AuthorityContext.getContext().checkAuthority(getViewContext())) {
            if (mIsOpenTalent) {//如果是去达人界面
                // Opens the talent page with the row's nickname as text and its numeric id.
                startActivity(UserTalentActivity.getLunchIntent(getViewContext(), mUserListHorizontalAdapter.getItem(position).nickname + "", mUserListHorizontalAdapter.getItem(position).id));
            } else {
                // Otherwise opens the user page, passing the row's id converted to text.
                startActivity(UsersActivity.getLunchIntent(getViewContext(), mUserListHorizontalAdapter.getItem(position).id + "", mUserListHorizontalAdapter.getItem(position).nickname));
            }
        }
    }

    @Override
    public void showEmptyHint() {
        llUserNull.setVisibility(View.VISIBLE);
        // Shows this screen's own empty layout, then whatever the base class does.
        super.showEmptyHint();
    }

    @Override
    public void hideEmptyHint() {
        llUserNull.setVisibility(View.GONE);
        super.hideEmptyHint();
    }

    @Override
    public void onUserListGetSuccess(List<UserInfoListBean> list) {
        // Appends rows, so earlier pages stay in the list; a fresh search needs clearList to empty
        // the adapter first.
        mUserListHorizontalAdapter.addAll(list);
    }

    @Override
    public void clearList() {
        mUserListHorizontalAdapter.clear();
    }

    @Override
    public void onAddCareSuccess(int userId) {
        // Marks the first row whose id matches as followed (isAttention 1) and then redraws. If no
        // row matches, nothing changes, but the list still redraws.
        for (int i = 0; i < mUserListHorizontalAdapter.getCount(); i++) {
            if (mUserListHorizontalAdapter.getItem(i).id == userId) {
                mUserListHorizontalAdapter.getItem(i).isAttention = 1;
                break;
            }
        }
        mUserListHorizontalAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancelCareSuccess(int userId) {

        // Marks the matching row as not followed (isAttention 0), in the same way as
        // onAddCareSuccess.
        for (int i = 0; i < mUserListHorizontalAdapter.getCount(); i++) {
            if (mUserListHorizontalAdapter.getItem(i).id == userId) {
                mUserListHorizontalAdapter.getItem(i).isAttention = 0;
                break;
            }
        }
        mUserListHorizontalAdapter.notifyDataSetChanged();
    }


}
