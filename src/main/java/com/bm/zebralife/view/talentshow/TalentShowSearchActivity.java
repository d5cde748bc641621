/*
 * Searches talent-show posts by keyword and shows the results in the same two-column staggered
 * list used by the main feed. mKeyWord holds the current query. Every path that starts a search
 * goes through goSearch, which hands the keyword to the presenter: the search button, the search
 * bar's own action, cancel, refresh and load-more. Results come back through view callbacks that
 * clear, append and patch adapter items.
 */
package com.bm.zebralife.view.talentshow;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.talentshow.TalentShowAdapter;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.interfaces.talentshow.TalentShowSearchActivityView;
import com.bm.zebralife.model.talentshow.TalentShowBean;
import com.bm.zebralife.presenter.talentshow.TalentShowSearchActivityPresenter;
import com.bm.zebralife.view.user.UsersActivity;
import com.bm.zebralife.widget.TitleBarSearch;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreRecyclerView;

import java.util.List;

public class TalentShowSearchActivity extends BaseActivity<TalentShowSearchActivityView, TalentShowSearchActivityPresenter>
        implements TalentShowSearchActivityView, TitleBarSearch.TitleBarSearchOperation, TalentShowAdapter.OnTalentShowOperation {
    @Bind(R.id.title)
    TitleBarSearch title;
    @Bind(R.id.ptr)
    PtrAutoLoadMoreLayout<AutoLoadMoreRecyclerView> ptr;

    private TalentShowAdapter mTalentShowAdapter;
    /**
     * Empty at start, so init runs a search with no keyword before the user types anything.
     */
    private String mKeyWord = "";
    @Override
    protected void init(Bundle savedInstanceState) {
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "");
        title.setHint("请输入达人秀标题或者内容");
        title.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button path rejects empty input with a toast and keeps the previous keyword.
                if(TextUtils.isEmpty(title.getSearchText()))
                    ToastMgr.show("搜索内容不能为空");
                else {
                    mKeyWord = title.getSearchText();
                    goSearch(true);
                }
            }
        },0 , "搜索");
        title.setTitleBarSearchOperation(this);
        initLV();
        goSearch(true);
    }

    private void initLV(){
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        ptr.getPtrView().setLayoutManager(mLayoutManager);

        // Cell width is half the screen width after subtracting 30 px, e.g. (1080 - 30) / 2 = 525
        // px.
        mTalentShowAdapter = new TalentShowAdapter(getViewContext(), R.layout.main_fragment_1_item, this, (getWindow().getWindowManager().getDefaultDisplay().getWidth() - 30) / 2);

        ptr.disableWhenHorizontalMove(true);
        ptr.getPtrView().setAdapter(mTalentShowAdapter);

        ptr.setRefreshLoadCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout ptr) {
                goSearch(false);
            }

            @Override
            public void onRefreshing(PtrFrameLayout ptr) {
                // As in the main feed, refresh re-enables paging that onAllPageLoaded turned off,
                // and only a non-automatic refresh searches again.
                TalentShowSearchActivity.this.ptr.enableLoading();
                if (!ptr.isAutoRefresh()) {
                    goSearch(true);
                }
            }
        });
    }

    /**
     * true is used to start over and false by load-more for the next page; the keyword sent is the
     * current mKeyWord.
     */
    private void goSearch(boolean clearList){
        presenter.getTalentShow(clearList,mKeyWord + "");
    }

    @Override
    protected TalentShowSearchActivityPresenter createPresenter() {
        return new TalentShowSearchActivityPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.talentshow_activity_talentshow_serch;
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
        ptr.disableLoading();
    }

    @Override
    public void clearList() {
        mTalentShowAdapter.clear();
    }

    @Override
    public void onTalentShowGet(List<TalentShowBean> firendCircles) {
        mTalentShowAdapter.addAll(firendCircles);
    }

    @Override
    public void onCircleAddLikeSuccess(int id) {
        // Marks the first post with this id as liked and bumps its count; an unmatched id changes
        // nothing but still redraws.
        for(int i  = 0 ; i < mTalentShowAdapter.getItemCount(); i ++){
            if(mTalentShowAdapter.getItem(i).id == id){
                mTalentShowAdapter.getItem(i).isFavor = 1;
                mTalentShowAdapter.getItem(i).favorNum ++;
                break;
            }
        }
        mTalentShowAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTitleBarSearchCancelClick() {
        // Cancelling clears the keyword and reloads the unfiltered first page.
        mKeyWord = "";
        goSearch(true);
    }

    @Override
    public void titleSearchGoSearch(String keyword) {
        // Unlike the button path, this keyword is not checked for emptiness.
        mKeyWord = keyword;
        goSearch(true);
    }

    @Override
    public void onGoDetailClick(int folderId, int userId,int isTalent) {
        if(AuthorityContext.getContext().checkAuthority(getViewContext()))
            startActivity(TalentShowDetailActivity.GetLunchIntent(getViewContext(), folderId, userId,isTalent,false));
    }

    @Override
    public void onUserClick(int id, String userName) {
        // Here, unlike the main feed, opening a user page also requires the authority check.
        if(AuthorityContext.getContext().checkAuthority(getViewContext()))
            startActivity(UsersActivity.getLunchIntent(getViewContext(), id + "", userName));
    }

    @Override
    public void onAddGoodClick(int id) {
        if(AuthorityContext.getContext().checkAuthority(getViewContext()))
            presenter.addLikeForTalentShow(id);
    }

}
