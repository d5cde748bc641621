/*
 * Shows the points detail screen: a list header with the saved point total and income/expense tabs
 * sits above a pull-to-refresh list that also loads more pages automatically. Every list request
 * sends mGetType, so refreshes, load-more pages and tab switches all follow the selected tab. The
 * presenter answers through the view callbacks here. The adapter is emptied only in clearList and
 * filled only in onScoreDetailListGet, and the empty layout is toggled by show/hideEmptyHint.
 */
package com.bm.zebralife.view.usercenter.scoredetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.ScoreDetailAdapter;
import com.bm.zebralife.interfaces.usercenter.scoredetail.ScoreDetailActivityView;
import com.bm.zebralife.model.ScoreDetailBean;
import com.bm.zebralife.presenter.usercenter.scoredetail.ScoreDetailActivityPresenter;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.view.common.AboutUsActivity;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

/**
 * 个人中心 -- 积分详情
 */
public class ScoreDetailActivity extends BaseActivity<ScoreDetailActivityView, ScoreDetailActivityPresenter> implements ScoreDetailActivityView, View.OnClickListener {

    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.ptr)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptr;

    private TextView tvScoreNum;
    private TextView tvScoreUse;
    private TextView tvScoreIncome;
    private TextView tvScorePay;
    private View vScoreIncome;
    private View vScorePay;

    private View mHeaderView;
    private ScoreDetailAdapter mScoreDetailAdapter;
    /**
     * Sent unchanged as the type argument of every getScoreDetailList call, so load-more pages
     * stay on the tab chosen last.
     */
    private String mGetType = "1"; //1 积分收入；0 积分支出
    @Bind(R.id.ll_null_layout)
    LinearLayout llNullLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_scoredetail_activity_scoredetail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        //title
        {
            title.setTitle("我的积分");
            title.setOnLeftClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }, R.mipmap.back_black, "", 0);
        }
        //列表 header
        {
            // Inflated without a parent and then added as a list header, so the total and the tabs
            // scroll together with the entries.
            mHeaderView = LayoutInflater.from(getViewContext()).inflate(R.layout.usercenter_scoredetail_activity_scoredetail_header, null);
            tvScoreNum = (TextView) mHeaderView.findViewById(R.id.tv_score_num);
            tvScoreUse = (TextView) mHeaderView.findViewById(R.id.tv_score_use);

            tvScoreIncome = (TextView) mHeaderView.findViewById(R.id.tv_score_income);
            vScoreIncome = mHeaderView.findViewById(R.id.v_score_income);
            tvScorePay = (TextView) mHeaderView.findViewById(R.id.tv_score_pay);
            vScorePay = mHeaderView.findViewById(R.id.v_score_pay);

            tvScoreUse.setOnClickListener(this);
            tvScoreIncome.setOnClickListener(this);
            tvScorePay.setOnClickListener(this);

            ptr.getPtrView().addHeaderView(mHeaderView);
        }

        //列表
        {
            mScoreDetailAdapter = new ScoreDetailAdapter(getViewContext(), R.layout.usercenter_scoredetail_activity_scoredetail_item);

            // Horizontal drags go to the content instead of starting a pull-to-refresh.
            ptr.disableWhenHorizontalMove(true);
            ptr.getPtrView().setAdapter(mScoreDetailAdapter);
            ptr.setRefreshLoadCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
                @Override
                public void onRefreshing(PtrFrameLayout frame) {
                    // A refresh turns load-more back on, because onAllPageLoaded switches it off
                    // once the last page has arrived.
                    ptr.enableLoading();
                    // Only a manual pull fetches here; automatically started refreshes are
                    // skipped, so the refresh indicator started from code does not trigger a
                    // second request.
                    if (!frame.isAutoRefresh()) {
                        presenter.getScoreDetailList(mGetType, true);
                    }
                }

                @Override
                public void onLoading(PtrFrameLayout frame) {
                    // Load-more passes false, asking for the next page of the current type rather
                    // than a restart.
                    presenter.getScoreDetailList(mGetType, false);
                }
            });

            // First request goes out for the income type, because mGetType starts as "1".
            presenter.getScoreDetailList(mGetType, true);
        }

        // The total comes from the locally saved user, not from the list request, so refreshes and
        // tab switches do not change it; prefixing "" makes setText receive text rather than a
        // number it could treat as a resource id.
        tvScoreNum.setText("" + UserHelper.getSavedUser().grade);

    }

    @Override
    protected ScoreDetailActivityPresenter createPresenter() {
        return new ScoreDetailActivityPresenter();
    }

    /**
     * The loading callbacks map onto the ptr indicator: setRefreshing starts it, and complete()
     * ends both a refresh and a load-more.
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
        // Load-more stays off until the next pull reaches onRefreshing.
        ptr.disableLoading();
    }

    @Override
    public void onClick(View v) {

        Intent intent;
        // Only the three header views register this listener, and any other id falls through with
        // no action.
        switch (v.getId()) {
            case R.id.tv_score_use:  //积分用处
                intent = AboutUsActivity.getLunchIntent(getViewContext(), "积分用处");
                startActivity(intent);
                break;
            case R.id.tv_score_income: //积分收入
                // Income tab: shows its indicator, hides the expense one, switches the type and
                // asks for the first page again.
                vScoreIncome.setVisibility(View.VISIBLE);
                vScorePay.setVisibility(View.GONE);
                mGetType = "1";
                presenter.getScoreDetailList(mGetType, true);
                break;
            case R.id.tv_score_pay:  //积分支出
                vScoreIncome.setVisibility(View.GONE);
                vScorePay.setVisibility(View.VISIBLE);
                mGetType = "0";
                // Passing true makes the presenter restart from the first page of the newly
                // selected type.
                presenter.getScoreDetailList(mGetType, true);
                break;
        }
    }

    @Override
    public void clearList() {
        // Emptying the adapter here is the only way old rows leave the list, so switching tabs
        // relies on the presenter calling this before new data arrives.
        mScoreDetailAdapter.clear();
    }

    @Override
    public void onScoreDetailListGet(List<ScoreDetailBean> list) {
        // Appends rather than replaces, so each page loaded with load-more adds below the rows
        // already shown.
        mScoreDetailAdapter.addAll(list);
    }

    @Override
    public void showEmptyHint() {
        // Runs the base behaviour first, then also shows this screen's own empty layout;
        // hideEmptyHint below undoes it the same way.
        super.showEmptyHint();
        llNullLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyHint() {
        super.hideEmptyHint();
        llNullLayout.setVisibility(View.GONE);
    }
}
