/*
 * Lists users who share a hobby in a pull-to-refresh grid that loads more pages as it scrolls.
 * getLunchIntent packs the hobby id and name; init reads them, sets up the title, adapter and item
 * clicks, and wires refresh and load-more. The first load, pull refresh, load-more and refreshData
 * all go through sendUserFilterRequest, which re-reads the saved filter on every call. The
 * presenter answers through onHaveSameInterestUserGet, replacing or appending by its isRefresh
 * flag, and drives the loading, all-loaded and empty-state callbacks.
 */
package com.bm.zebralife.view.interestfriend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.user.UserListSquareAdapter;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.interfaces.interestfriend.InterestFriendActivityView;
import com.bm.zebralife.model.UserFilterBean;
import com.bm.zebralife.model.UserInfoListBean;
import com.bm.zebralife.presenter.interestfriend.InterestFriendActivityPresenter;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.view.user.UsersActivity;
import com.bm.zebralife.widget.DialogPeopleFilter;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreGridView;

import java.util.List;

public class InterestFriendActivity extends BaseActivity<InterestFriendActivityView, InterestFriendActivityPresenter> implements InterestFriendActivityView {

    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.ptr)
    PtrAutoLoadMoreLayout<AutoLoadMoreGridView> ptr;
    @Bind(R.id.ll_null_layout)
    LinearLayout llNullLayout;

    private UserListSquareAdapter mUserListSquareAdapter;
    private String mHobbyId;
    private String mHobbyName;
    private UserFilterBean mUserFilterBean;

    /**
     * The extra keys must match the getStringExtra keys in init, or the title and hobby id arrive
     * null.
     */
    public static Intent getLunchIntent(Context context, String hobbyTypeId, String hobbyName){
        Intent intent = new Intent(context, InterestFriendActivity.class);
        intent.putExtra("hobby_id", hobbyTypeId);
        intent.putExtra("hobby_name", hobbyName);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setTitle(getIntent().getStringExtra("hobby_name"));
        // The filter dialog is only shown here; its result is not read back, and the filter is
        // picked up from UserHelper on the next request.
        title.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出筛选框
                new DialogPeopleFilter(getViewContext()).show();
            }
        },0,"筛选",0);
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },R.mipmap.back_black,"",0);

        mHobbyId = getIntent().getStringExtra("hobby_id");

        // Adapter backs the grid; it is replaced on refresh and extended on load-more.
        mUserListSquareAdapter = new UserListSquareAdapter(getViewContext(),R.layout.user_desplay_item_squar);

        ptr.disableWhenHorizontalMove(true);

        ptr.getPtrView().setAdapter(mUserListSquareAdapter);
        ptr.getPtrView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the tapped user's page only when the authority check passes; otherwise the
                // tap does nothing here.
                if (AuthorityContext.getContext().checkAuthority(getViewContext()))
                    startActivity(UsersActivity.getLunchIntent(getViewContext(),""+mUserListSquareAdapter.getItem
                        (position).id,mUserListSquareAdapter.getItem(position).nickname));
            }
        });

        ptr.setRefreshLoadCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout frame) {
                sendUserFilterRequest(false);
            }

            @Override
            public void onRefreshing(PtrFrameLayout frame) {
                // Re-enables load-more that onAllPageLoaded may have turned off, since a refresh
                // starts paging over.
                ptr.enableLoading();
                sendUserFilterRequest(true);
            }
        });

        // The first load is requested as a refresh so the adapter is filled by replacement.
        sendUserFilterRequest(true);

    }

    @Override
    protected InterestFriendActivityPresenter createPresenter() {
        return new InterestFriendActivityPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interestfriend_activity_peoples;
    }

    @Override
    public void refreshData() {
        sendUserFilterRequest(true);
    }

    @Override
    public void onHaveSameInterestUserGet(List<UserInfoListBean> userInfoListBeans, boolean isRefresh) {
        if (isRefresh) {
            // A refresh replaces the whole list, while a load-more result is appended after
            // existing items.
            mUserListSquareAdapter.replaceAll(userInfoListBeans);
        } else {
            mUserListSquareAdapter.addAll(userInfoListBeans);
        }
    }

    @Override
    public void showLoading() {
        ptr.setRefreshing();
    }

    @Override
    public void hideLoading() {
        // hideLoading and onLoadingCompleted both end the pull or load animation the same way.
        ptr.complete();
    }

    @Override
    public void onLoadingCompleted() {
        ptr.complete();
    }

    @Override
    public void onAllPageLoaded() {
        // Stops further load-more requests until the next refresh turns loading back on.
        ptr.disableLoading();
    }

    @Override
    public void showEmptyHint() {
        super.showEmptyHint();
        // Shows the in-layout empty view on top of whatever the base class does for the empty
        // hint.
        llNullLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyHint() {
        super.hideEmptyHint();
        llNullLayout.setVisibility(View.GONE);
    }

    /**
     * Reading the filter on every call means a filter saved elsewhere takes effect on the next
     * refresh or page load.
     */
    private void sendUserFilterRequest(boolean isFresh) {
        mUserFilterBean = UserHelper.getUserFilterCondition();
        presenter.getHaveSameInterestUser(UserHelper.getUserId(), mUserFilterBean, mHobbyId, isFresh);
    }
}
