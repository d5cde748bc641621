/*
 * Lists the users the current user follows in a paged, pull-to-refresh list, and lets the user
 * unfollow them or open a profile. The activity is both the presenter's view and the adapter's
 * UserOperation callback. Item taps and follow buttons in the adapter call back here, and follow
 * changes go through the presenter, whose result removes the row. Loading state maps onto the
 * pull-to-refresh layout, and a separate entry opens CaredPeoplePublishedCircleActivity.
 */
package com.bm.zebralife.view.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.user.UserListHorizontalAdapter;
import com.bm.zebralife.interfaces.usercenter.MyCarePeopleListActivityView;
import com.bm.zebralife.model.UserInfoListBean;
import com.bm.zebralife.presenter.usercenter.MyCarePeopleListActivityPresenter;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.view.talentshow.CaredPeoplePublishedCircleActivity;
import com.bm.zebralife.view.user.UsersActivity;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

/**
 * 我关注的人-Activity
 * <p/>
 */
public class MyCarePeopleListActivity extends BaseActivity<MyCarePeopleListActivityView, MyCarePeopleListActivityPresenter> implements MyCarePeopleListActivityView,
        UserListHorizontalAdapter.UserOperation {

    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.ptr)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptr;
    @Bind(R.id.ll_null_layout)
    LinearLayout llNullLayout;
    private UserListHorizontalAdapter mUserListHorizontalAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_activity_my_care_people_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setTitle("关注");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
        // Passing this as the third argument makes the activity receive the adapter's item and
        // follow callbacks; setTalentNumShow(true) enables that adapter option.
        mUserListHorizontalAdapter = new UserListHorizontalAdapter(getViewContext(), R.layout.talent_activity_talent_item, this);
        mUserListHorizontalAdapter.setTalentNumShow(true);
        ptr.disableWhenHorizontalMove(true);
        ptr.getPtrView().setAdapter(mUserListHorizontalAdapter);
        // onLoading requests the next page. onRefreshing re-enables load-more, which
        // onAllPageLoaded turns off, and refetches only when the user started the pull.
        ptr.setRefreshLoadCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout frame) {
                presenter.getUserList(false);
            }

            @Override
            public void onRefreshing(final PtrFrameLayout frame) {
                ptr.enableLoading();
                if (!frame.isAutoRefresh()) {
                    presenter.getUserList(true);
                }
            }
        });
        presenter.getUserList(true);
    }

    @Override
    protected MyCarePeopleListActivityPresenter createPresenter() {
        return new MyCarePeopleListActivityPresenter();
    }

    /**
     * The current user's id from UserHelper is sent along with the target userId, and status is
     * passed through unchanged.
     */
    @Override
    public void addAndCancelCare(int userId, boolean status) {
        presenter.addOrCancelCare(UserHelper.getUserId(), userId, status);
    }

    /**
     * The profile screen gets the row's numeric id as a string, plus its nickname.
     */
    @Override
    public void onItemClicked(int position) {
        startActivity(UsersActivity.getLunchIntent(getViewContext(), mUserListHorizontalAdapter.getItem(position).id + "", mUserListHorizontalAdapter.getItem(position).nickname));
    }

    /**
     * isRefresh is not read here: rows are always appended, and the list is emptied only through
     * clearList.
     */
    @Override
    public void onUserListGetSuccess(List<UserInfoListBean> userInfoListBeanList, boolean isRefresh) {
        mUserListHorizontalAdapter.addAll(userInfoListBeanList);
    }

    @Override
    public void refreshData() {
        presenter.getUserList(true);
    }

    @Override
    public void clearList() {
        mUserListHorizontalAdapter.clear();
    }

    /**
     * Removes at most the first row whose id matches, whatever the value of isCared. The loop
     * stops right after the removal, so shifted indices are never read.
     */
    @Override
    public void onUserCareStatusChanged(int userId, boolean isCared) {
        for (int i = 0; i < mUserListHorizontalAdapter.getCount(); i++) {
            if (userId == mUserListHorizontalAdapter.getItem(i).id) {
                mUserListHorizontalAdapter.remove(i);
                break;
            }
        }
    }

    /**
     * Loading indicators reuse the pull-to-refresh header, so showLoading looks the same as a user
     * pull.
     */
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
        ptr.disableLoading();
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

    @OnClick(R.id.ll_circle_enter)
    public void onViewClicked() {
        startActivity(new Intent(getViewContext(), CaredPeoplePublishedCircleActivity.class));
    }
}
