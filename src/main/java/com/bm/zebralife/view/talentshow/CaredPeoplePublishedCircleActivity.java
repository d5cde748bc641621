/*
 * Shows talent shows posted by people the user follows, in a two-column grid with pull-to-refresh
 * and automatic loading of more items. init and a manual pull call getCircleList with true, and
 * reaching the end calls it with false. The presenter reports back through onCircleListGetSuccess,
 * clearList, the empty-hint methods and onAllPageLoaded. Taps on items come in through the
 * TalentShowAdapter callbacks, which open the detail or user screen or ask the presenter to like a
 * post. The like callbacks then update the matching item in place.
 */
package com.bm.zebralife.view.talentshow;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.talentshow.TalentShowAdapter;
import com.bm.zebralife.interfaces.talentshow.CaredPeoplePublishedCircleActivityView;
import com.bm.zebralife.model.talentshow.TalentShowBean;
import com.bm.zebralife.presenter.talentshow.CaredPeoplePublishedCircleActivityPresenter;
import com.bm.zebralife.view.user.UsersActivity;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreRecyclerView;

import java.util.List;

public class CaredPeoplePublishedCircleActivity extends BaseActivity<CaredPeoplePublishedCircleActivityView, CaredPeoplePublishedCircleActivityPresenter> implements CaredPeoplePublishedCircleActivityView, TalentShowAdapter.OnTalentShowOperation{

    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.ptr)
    PtrAutoLoadMoreLayout<AutoLoadMoreRecyclerView> ptr;
    @Bind(R.id.ll_null_layout)
    LinearLayout llNullLayout;
    /**
     * Holds every item shown. Pages are appended to it, and it is emptied only through clearList.
     */
    private TalentShowAdapter mTalentShowAdapter;

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setTitle("关注人的达人秀");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
        initLV();
        presenter.getCircleList(-1, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.talentshow_cared_people_piblished_circle;
    }

    @Override
    protected CaredPeoplePublishedCircleActivityPresenter createPresenter() {
        return new CaredPeoplePublishedCircleActivityPresenter();
    }

    private void initLV() {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        ptr.getPtrView().setLayoutManager(staggeredGridLayoutManager);
        // Each item gets a width of (screen width - 30) / 2; for example, a width of 1080 gives
        // (1080 - 30) / 2 = 525.
        mTalentShowAdapter = new TalentShowAdapter(getViewContext(), R.layout.main_fragment_1_item, this, (getWindowManager().getDefaultDisplay().getWidth() - 30) / 2);
        // Stops a sideways swipe from starting a pull-to-refresh.
        ptr.disableWhenHorizontalMove(true);
        ptr.getPtrView().setAdapter(mTalentShowAdapter);
        ptr.setRefreshLoadCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout frame) {
                presenter.getCircleList(-1, false);
            }

            @Override
            public void onRefreshing(PtrFrameLayout frame) {
                // Turns load-more back on in case onAllPageLoaded switched it off, so paging works
                // again after a refresh.
                ptr.enableLoading();
                // An automatic refresh sends no request here; only a manual pull reaches
                // getCircleList.
                if (frame.isAutoRefresh()) return;
                presenter.getCircleList(-1, true);
            }
        });
    }

    @Override
    public void showLoading() {
        ptr.setRefreshing();
    }

    @Override
    public void hideLoading() {
        ptr.complete();
    }

    /**
     * Does the same as hideLoading: complete ends whichever refresh or load is running.
     */
    @Override
    public void onLoadingCompleted() {
        ptr.complete();
    }

    @Override
    public void onAllPageLoaded() {
        // Stays off until the next refresh turns it back on.
        ptr.disableLoading();
    }


    @Override
    public void onGoDetailClick(int circleId, int position, int favorNum) {
        startActivity(TalentShowDetailActivity.GetLunchIntent(getViewContext(), circleId, position, favorNum, false));
    }

    @Override
    public void onUserClick(int userId, String userName) {
        startActivity(UsersActivity.getLunchIntent(getViewContext(), userId + "", userName));
    }

    @Override
    public void onAddGoodClick(int position) {
        // Only the position is sent. The presenter replies with an id through one of the two like
        // callbacks below.
        presenter.addCircleLike(position);
    }

    @Override
    public void showEmptyHint() {
        super.showEmptyHint();
        // The null layout is shown on top of whatever the base class does.
        llNullLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyHint() {
        super.hideEmptyHint();
        llNullLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCircleListGetSuccess(List<TalentShowBean> talentShowList) {
        // Appends, so earlier pages are kept; replacing the list needs clearList first.
        mTalentShowAdapter.addAll(talentShowList);
    }

    @Override
    public void clearList() {
        mTalentShowAdapter.clear();
    }

    @Override
    public void onCircleAddLikeSuccess(int circleId) {
        // Searches the list in order for the first item with this id, marks it liked and raises
        // its count by one, for example from 7 to 8. The full refresh below runs even when no item
        // matches.
        for (int i = 0; i < mTalentShowAdapter.getItemCount(); i++) {
            if (mTalentShowAdapter.getItem(i).id == circleId) {
                mTalentShowAdapter.getItem(i).isFavor = 1;
                mTalentShowAdapter.getItem(i).favorNum ++;
                break;
            }
        }
        mTalentShowAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTalentShowAddLikeSuccess(int talentShowId) {
        // Makes the same update as onCircleAddLikeSuccess, keyed by the talent show id the
        // presenter reports.
        for (int i = 0; i < mTalentShowAdapter.getItemCount(); i++) {
            if (mTalentShowAdapter.getItem(i).id == talentShowId) {
                mTalentShowAdapter.getItem(i).isFavor = 1;
                mTalentShowAdapter.getItem(i).favorNum ++;
                break;
            }
        }
        mTalentShowAdapter.notifyDataSetChanged();
    }
}
