/*
 * Shows the blocked-users list in a pull-to-refresh list with auto load-more, and lets the user
 * unblock someone. The presenter drives the list: getUserList(true) is sent for a refresh and
 * getUserList(false) for loading more, and results arrive through clearList and
 * onUserListGetSuccess. Each row calls deleteFroBlackList through the UserOperation interface.
 * After the user confirms, the presenter removes that user and onRemoveFromBlackListSuccess drops
 * the row.
 */
package com.bm.zebralife.view.setting;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.zebralife.R;
import com.bm.zebralife.adapter.BlackListAdapter;
import com.bm.zebralife.interfaces.setting.BlackListActivityView;
import com.bm.zebralife.model.BlackListUserBean;
import com.bm.zebralife.presenter.setting.BlackListActivityPresenter;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

public class BlackListActivity extends BaseActivity<BlackListActivityView, BlackListActivityPresenter> implements BlackListActivityView, BlackListAdapter.UserOperation {

    @Bind(R.id.ll_null_layout)
    LinearLayout llNullLayout;
    @Bind(R.id.ptr)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptr;
    @Bind(R.id.title)
    TitleBarSimple title;
    private BlackListAdapter mBlackListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.setting_activity_black_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setTitle("黑名单");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
        // The adapter gets this activity as its UserOperation, so row actions call back into
        // deleteFroBlackList.
        mBlackListAdapter = new BlackListAdapter(getViewContext(), R.layout.setting_activity_black_list_item, this);
        // Stops horizontal swipes from starting a pull-to-refresh.
        ptr.disableWhenHorizontalMove(true);
        ptr.getPtrView().setAdapter(mBlackListAdapter);
        ptr.setRefreshLoadCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout frame) {
                presenter.getUserList(false);
            }

            @Override
            public void onRefreshing(PtrFrameLayout frame) {
                // Load-more is turned back on at every refresh because onAllPageLoaded switches it
                // off once the last page is reached.
                ptr.enableLoading();
                // An automatic refresh sends no request here; only a refresh that is not automatic
                // calls getUserList(true).
                if (!frame.isAutoRefresh()) {
                    presenter.getUserList(true);
                }
            }
        });
        // Requests the first page at start-up; the callback above only covers later refreshes and
        // loads.
        presenter.getUserList(true);
    }

    @Override
    protected BlackListActivityPresenter createPresenter() {
        return new BlackListActivityPresenter();
    }

    @Override
    public void clearList() {
        mBlackListAdapter.clear();
    }

    @Override
    public void onUserListGetSuccess(List<BlackListUserBean> blackListUserBeen) {
        mBlackListAdapter.addAll(blackListUserBeen);
    }

    /**
     * Searches the rows for one whose memberId, turned into a String, equals userId, and removes
     * only the first match. If nothing matches, no row is removed but the list is still redrawn.
     */
    @Override
    public void onRemoveFromBlackListSuccess(String userId) {
        for (int i = 0; i < mBlackListAdapter.getCount(); i++) {
            if (userId.equals("" + mBlackListAdapter.getItem(i).memberId)) {
                mBlackListAdapter.remove(i);
                break;
            }
        }
        mBlackListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading map the presenter's loading state onto the pull-to-refresh
        // header.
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
        // Called once no more pages exist, so reaching the bottom stops asking for more.
        ptr.disableLoading();
    }

    @Override
    public void showEmptyHint() {
        super.showEmptyHint();
        // Shows the empty layout together with the base class hint; hideEmptyHint hides it again.
        llNullLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyHint() {
        super.hideEmptyHint();
        llNullLayout.setVisibility(View.GONE);
    }

    @Override
    public void deleteFroBlackList(final int otherUserId) {
        // Asks for confirmation first, and touching outside does not dismiss the dialog. Only the
        // positive button sends the removal, with the int id converted to a String.
        new MaterialDialog.Builder(getViewContext())
                .canceledOnTouchOutside(false)
                .content("是否从黑名单移除？")
                .negativeColor(getResources().getColor(R.color.text_blue))
                .positiveColor(getResources().getColor(R.color.text_orange))
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        presenter.removeFromBlackList(otherUserId + "");
                    }
                })
                .show();
    }
}
