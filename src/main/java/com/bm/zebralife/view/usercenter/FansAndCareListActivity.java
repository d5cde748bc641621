/*
 * Shows either the users the current user follows or the user's fans, as a paged pull-to-refresh
 * list. The list type comes from the intent extra get_list_type and is kept in mGetListType. That
 * value sets the title and is passed with every page request, so refresh, load-more and
 * refreshData all stay on the same list. Results come back through the view methods: clearList
 * empties the rows, onUserListGetSuccess appends a page, the loading methods drive the layout's
 * indicator, and the empty-hint pair toggles the empty layout. Row taps open a user's page, and
 * follow toggles go to the presenter.
 */
package com.bm.zebralife.view.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.user.UserListHorizontalAdapter;
import com.bm.zebralife.interfaces.usercenter.FansAndCareListActivityView;
import com.bm.zebralife.model.UserInfoListBean;
import com.bm.zebralife.presenter.usercenter.FansAndCareListActivityPresenter;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.view.user.UsersActivity;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

/**
 * 简单说明: 关注列表和 粉丝列表
 */
public class FansAndCareListActivity extends BaseActivity<FansAndCareListActivityView, FansAndCareListActivityPresenter> implements FansAndCareListActivityView, UserListHorizontalAdapter.UserOperation {
    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.ptr)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptr;
    /**
     * 0 and 1 are the only values of get_list_type that init recognises.
     */
    public static final int GET_LIST_TYPE_CARE = 0;
    public static final int GET_LIST_TYPE_FANS = 1;
    /**
     * Stays -1 if the intent has no get_list_type. Then no title is set, and -1 is still passed to
     * the presenter.
     */
    public int mGetListType = -1;

    private UserListHorizontalAdapter mUserListHorizontalAdapter;
    @Bind(R.id.ll_null_layout)
    LinearLayout llNullLayout;

    /**
     * @param type 0 关注列表 1为 粉丝列表
     */
    public static Intent getLunchIntent(Context context, int type) {
        Intent intent = new Intent(context, FansAndCareListActivity.class);
        // The key must match the one init reads. For example, passing GET_LIST_TYPE_FANS gives the
        // title 粉丝 and requests with type 1.
        intent.putExtra("get_list_type", type);
        return intent;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_activity_fans_and_care;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mGetListType = getIntent().getIntExtra("get_list_type", -1);
        // There is no default branch, so any value other than 0 or 1 leaves the title bar's title
        // unset.
        switch (mGetListType) {
            case GET_LIST_TYPE_CARE:
                title.setTitle("关注");
                break;

            case GET_LIST_TYPE_FANS:
                title.setTitle("粉丝");
                break;
        }
        title.setOnLeftClick(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, R.mipmap.back, "", 0);

        mUserListHorizontalAdapter = new UserListHorizontalAdapter(getViewContext(), R.layout.main_fragment_2_list_item, this);
        mUserListHorizontalAdapter.setTalentNumShow(true);
        ptr.disableWhenHorizontalMove(true);
        ptr.getPtrView().setAdapter(mUserListHorizontalAdapter);
        // onLoading fetches the next page of the same type with false. onRefreshing re-enables
        // load-more, which onAllPageLoaded may have disabled.
        ptr.setRefreshLoadCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout frame) {
                presenter.getUserList(mGetListType, false);
            }

            @Override
            public void onRefreshing(PtrFrameLayout frame) {
                ptr.enableLoading();
                // the first refresh cause of auto-refresh
                if (!frame.isAutoRefresh()) {
                    // Only a pull that is not an auto-refresh requests page one here. init issues
                    // the first request itself.
                    presenter.getUserList(mGetListType, true);
                }
            }
        });

        // The initial load uses the type read above, so init must set mGetListType before this
        // call.
        presenter.getUserList(mGetListType, true);
    }

    @Override
    protected FansAndCareListActivityPresenter createPresenter() {
        return new FansAndCareListActivityPresenter();
    }


    @Override
    public void addAndCancelCare(int otherUserId, boolean isAddCare) {
        // The other user's int id is sent as a String with the current user's id. isAddCare picks
        // adding or cancelling the follow.
        presenter.addOrCancelCare(UserHelper.getUserId(), otherUserId + "", isAddCare);
    }

    @Override
    public void onItemClicked(int position) {
        // Both the id and the nickname are read from the tapped row's item.
        startActivity(UsersActivity.getLunchIntent(getViewContext(), mUserListHorizontalAdapter.getItem(position).id + "", mUserListHorizontalAdapter.getItem(position).nickname));
    }

    @Override
    public void onUserListGetSuccess(List<UserInfoListBean> data, boolean isRefresh) {
        // isRefresh is not used here. Pages are always appended, so clearing on refresh depends on
        // clearList.
        mUserListHorizontalAdapter.addAll(data);
    }

    @Override
    public void refreshData() {
        // Restarts from page one for the current list type. It clears no rows itself.
        presenter.getUserList(mGetListType, true);
    }

    @Override
    public void clearList() {
        mUserListHorizontalAdapter.clear();
    }

    @Override
    public void showLoading() {
        ptr.setRefreshing();
    }

    @Override
    public void hideLoading() {
        ptr.complete();
    }

    @Override
    public void onLoadingCompleted() {
        ptr.complete();
    }

    @Override
    public void onAllPageLoaded() {
        // Load-more stays off until onRefreshing calls enableLoading.
        ptr.disableLoading();
    }

    @Override
    public void showEmptyHint() {
        // super runs before the local layout is shown, so the base activity's hint handling
        // happens too.
        super.showEmptyHint();
        llNullLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void hideEmptyHint() {
        super.hideEmptyHint();
        // GONE removes the empty layout from the layout pass, so the list gets its space back.
        llNullLayout.setVisibility(View.GONE);
    }


}
