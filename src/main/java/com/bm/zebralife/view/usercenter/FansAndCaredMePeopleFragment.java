/*
 * Shows a paged list of users whose kind is chosen by an integer type passed in through
 * newInstance. Pull-to-refresh, auto load-more and the first load all ask the presenter for users
 * of that type, with a flag telling whether to start over. The presenter answers through the view
 * callbacks: users are appended to the adapter, the list can be cleared, and the loading,
 * all-pages-loaded and empty states are reflected in the layout. Care toggles from list rows go to
 * the presenter with the current user's id, and the result updates the matching row.
 */
package com.bm.zebralife.view.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.user.UserListHorizontalAdapter;
import com.bm.zebralife.interfaces.usercenter.FansAndCaredMePeopleFragmentView;
import com.bm.zebralife.model.UserInfoListBean;
import com.bm.zebralife.presenter.usercenter.FansAndCaredMePeopleFragmentPresenter;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.view.user.UsersActivity;
import com.corelibs.base.BaseFragment;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

public class FansAndCaredMePeopleFragment extends BaseFragment<FansAndCaredMePeopleFragmentView, FansAndCaredMePeopleFragmentPresenter>
        implements FansAndCaredMePeopleFragmentView, UserListHorizontalAdapter.UserOperation {

    @Bind(R.id.ptr)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptr;
    @Bind(R.id.ll_null_layout)
    LinearLayout llNullLayout;
    private UserListHorizontalAdapter mUserListHorizontalAdapter;
    /**
     * Stays -1 until init reads the argument, so every request made from init onward uses the real
     * type.
     */
    public int mGetListType = -1;

    public static FansAndCaredMePeopleFragment newInstance(int listType) {
        FansAndCaredMePeopleFragment fragment = new FansAndCaredMePeopleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("GET_LIST_TYPE", listType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Requires the fragment to be built through newInstance; otherwise there are no arguments
        // and this read fails.
        mGetListType = getArguments().getInt("GET_LIST_TYPE");
        mUserListHorizontalAdapter = new UserListHorizontalAdapter(getViewContext(), R.layout.talent_activity_talent_item, this);
        mUserListHorizontalAdapter.setTalentNumShow(true);
        ptr.disableWhenHorizontalMove(true);
        ptr.getPtrView().setAdapter(mUserListHorizontalAdapter);
        // onLoading asks for the next page (refresh false), and onRefreshing asks for the list
        // from the start (refresh true).
        ptr.setRefreshLoadCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout frame) {
                presenter.getUserList(false, mGetListType);
            }

            @Override
            public void onRefreshing(PtrFrameLayout frame) {
                // Loading is turned back on because onAllPageLoaded turns it off once the last
                // page has arrived.
                ptr.enableLoading();
                // A refresh the layout starts by itself sends no request; only a refresh the user
                // pulls down sends one.
                if (!frame.isAutoRefresh()) presenter.getUserList(true, mGetListType);
            }
        });

        // Sends the first request directly instead of waiting for a pull.
        presenter.getUserList(true, mGetListType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_activity_fans_and_care_me_fragment;
    }

    @Override
    protected FansAndCaredMePeopleFragmentPresenter createPresenter() {
        return new FansAndCaredMePeopleFragmentPresenter();
    }


    @Override
    public void addAndCancelCare(int focusPeopleId, boolean isSetting) {
        // The presenter receives the signed-in user's id as well as the target id and whether care
        // is being added or removed.
        presenter.addOrCancelCare(UserHelper.getUserId(), focusPeopleId, isSetting);
    }

    @Override
    public void onItemClicked(int pos) {
        // Looks up the tapped row by position and passes its id as a string and its nickname to
        // the user page.
        startActivity(UsersActivity.getLunchIntent(getViewContext(), mUserListHorizontalAdapter.getItem(pos).id + "", mUserListHorizontalAdapter.getItem(pos).nickname));
    }

    @Override
    public void onUserListGetSuccess(List<UserInfoListBean> userInfoListBeens) {
        mUserListHorizontalAdapter.addAll(userInfoListBeens);
    }

    @Override
    public void refreshData() {
        presenter.getUserList(true, mGetListType);
    }

    @Override
    public void clearList() {
        mUserListHorizontalAdapter.clear();
    }

    @Override
    public void onUserCareStatusChanged(int userId, boolean isSetting) {
        // Finds the first row whose id equals userId and sets isAttention to 1 when care was added
        // or 0 when removed; for example, removing care for user 42 sets that row's isAttention to
        // 0. If no row matches, nothing changes except the redraw.
        if (isSetting) {
            for (int i = 0; i < mUserListHorizontalAdapter.getCount(); i++) {
                if (userId == mUserListHorizontalAdapter.getItem(i).id) {
                    mUserListHorizontalAdapter.getItem(i).isAttention = 1;
                    break;
                }
            }
        } else {
            for (int i = 0; i < mUserListHorizontalAdapter.getCount(); i++) {
                if (userId == mUserListHorizontalAdapter.getItem(i).id) {
                    mUserListHorizontalAdapter.getItem(i).isAttention = 0;
                    break;
                }
            }
        }
        mUserListHorizontalAdapter.notifyDataSetChanged();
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
        // After this, scrolling to the bottom stops asking for more pages until the next refresh.
        ptr.disableLoading();
    }

    @Override
    public void showEmptyHint() {
        super.showEmptyHint();
        // Besides the base class's hint, shows the layout's own empty view, which hideEmptyHint
        // hides again.
        llNullLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyHint() {
        super.hideEmptyHint();
        llNullLayout.setVisibility(View.GONE);
    }
}
