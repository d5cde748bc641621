/*
 * Shows a paged, pull-to-refresh list of the users interested in the current user. init sets the
 * title, builds the adapter, wires the refresh and load-more callbacks, and then asks the
 * presenter for the first page. The view methods below are how results come back: clearList
 * empties the rows, onUserListGetSuccess appends a page, hideLoading and onLoadingCompleted end
 * the spinner, onAllPageLoaded stops load-more, and the empty-hint pair toggles the empty layout.
 * Row actions come back through UserOperation: a follow toggle goes to the presenter, and a tap
 * opens that user's page.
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
import com.bm.zebralife.interfaces.usercenter.CaredMeActivityView;
import com.bm.zebralife.model.UserInfoListBean;
import com.bm.zebralife.presenter.usercenter.CaredMeActivityPresenter;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.view.user.UsersActivity;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

/**
 * 对我感兴趣的人
 */
public class CaredMeActivity extends BaseActivity<CaredMeActivityView, CaredMeActivityPresenter> implements CaredMeActivityView, UserListHorizontalAdapter.UserOperation {

    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.ptr)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptr;
    /**
     * Created in init with this as its UserOperation, so row clicks and follow toggles call back
     * into this activity.
     */
    private UserListHorizontalAdapter mUserListHorizontalAdapter;
    @Bind(R.id.ll_null_layout)
    LinearLayout llNullLayout;

    /**
     * Carries no extras, and init reads nothing from the intent.
     */
    public static Intent getLunchIntent(Context context) {
        return new Intent(context, CaredMeActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_activity_fans_and_care;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setTitle("对我感兴趣的人");
        title.setOnLeftClick(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, R.mipmap.back, "", 0);

        // The adapter must exist before it is set on the list and before any page arrives in
        // onUserListGetSuccess.
        mUserListHorizontalAdapter = new UserListHorizontalAdapter(getViewContext(), R.layout.main_fragment_2_list_item, this);
        mUserListHorizontalAdapter.setTalentNumShow(true);
        ptr.disableWhenHorizontalMove(true);
        ptr.getPtrView().setAdapter(mUserListHorizontalAdapter);
        // onLoading asks for the next page (false keeps the current rows). onRefreshing re-enables
        // load-more, which onAllPageLoaded may have turned off on an earlier pass.
        ptr.setRefreshLoadCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout frame) {
                presenter.getUserList(false);
            }

            @Override
            public void onRefreshing(PtrFrameLayout frame) {
                ptr.enableLoading();
                // the first refresh cause of auto-refresh
                if (!frame.isAutoRefresh()) {
                    presenter.getUserList(true);
                }
            }
        });

        // The first page is loaded with true, meaning a refresh from the start.
        presenter.getUserList(true);
    }

    @Override
    protected CaredMeActivityPresenter createPresenter() {
        return new CaredMeActivityPresenter();
    }

    @Override
    public void addAndCancelCare(int otherUserId, boolean isAddCare) {
        // The current user's id comes from UserHelper, and the other user's int id becomes a
        // String. isAddCare true adds a follow, and false cancels it.
        presenter.addOrCancelCare(UserHelper.getUserId(), otherUserId + "", isAddCare);
    }

    @Override
    public void onItemClicked(int position) {
        // position indexes the adapter's rows. The row's id as a String and its nickname go to the
        // user page.
        startActivity(UsersActivity.getLunchIntent(getViewContext(), mUserListHorizontalAdapter.getItem(position).id + "", mUserListHorizontalAdapter.getItem(position).nickname));
    }

    @Override
    public void onUserListGetSuccess(List<UserInfoListBean> data) {
        // addAll appends rather than replaces, so after a refresh the rows repeat unless clearList
        // ran first.
        mUserListHorizontalAdapter.addAll(data);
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
        // Same call as hideLoading: both end the refresh or load-more state of the layout.
        ptr.complete();
    }

    @Override
    public void onAllPageLoaded() {
        // Stops further onLoading calls until the next onRefreshing calls enableLoading again.
        ptr.disableLoading();
    }

    @Override
    public void showEmptyHint() {
        llNullLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideEmptyHint() {
        super.hideEmptyHint();
        // super runs first so the base activity hides its own hint, and then this screen's empty
        // layout is removed from the layout pass with GONE.
        llNullLayout.setVisibility(View.GONE);
    }
}
