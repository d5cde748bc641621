/*
 * Shows a two-column staggered feed of talent-show posts, filtered by a row of tag tabs, and
 * forwards user actions to TalentShowActivityPresenter. init sets up the list and asks the
 * presenter for both the tag list and the first page. The presenter answers through the view
 * callbacks, which append or clear adapter items, build the tab row, patch like counts and drive
 * the refresh/load-more widget. mHobbyTypeId is the filter shared by every fetch: tab clicks
 * change it, and refresh and load-more reuse it.
 */
package com.bm.zebralife.view.talentshow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.talentshow.TalentShowAdapter;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.interfaces.talentshow.TalentShowActivityView;
import com.bm.zebralife.model.talent.TalentTagBean;
import com.bm.zebralife.model.talentshow.TalentShowBean;
import com.bm.zebralife.presenter.talentshow.TalentShowActivityPresenter;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.view.talent.NoIdentifyTalentListActivity;
import com.bm.zebralife.view.user.UsersActivity;
import com.bm.zebralife.widget.CommonDialog;
import com.bm.zebralife.widget.PopupWindowTalentTagOrder;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreRecyclerView;

import java.util.List;

public class TalentShowActivity extends BaseActivity<TalentShowActivityView, TalentShowActivityPresenter>
        implements TalentShowActivityView, TalentShowAdapter.OnTalentShowOperation {
    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.ll_tab_container)
    LinearLayout llTabContainer;
    @Bind(R.id.ptr)
    PtrAutoLoadMoreLayout<AutoLoadMoreRecyclerView> ptr;
    @Bind(R.id.ll_null_layout)
    LinearLayout llNullLayout;


    private TalentShowAdapter mTalentShowAdapter;
    /**
     * Starts at 0, so the first fetch in init runs before any tab is chosen; a tab click replaces
     * it with that tab's tag id.
     */
    private int mHobbyTypeId = 0;//爱好分类的id

    /**
     * Built lazily on the first tag-list result and reused after that; it stays null until then,
     * which onViewClicked checks.
     */
    private PopupWindowTalentTagOrder mTagPopWindow;

    private CommonDialog mCommonDialogNoTalent;
    @Override
    protected void init(Bundle savedInstanceState) {
        title.setTitle("达人秀");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);

        // Two vertical columns; the adapter is given half the screen width as its cell width, e.g.
        // a 1080 px display gives 540 px.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        ptr.getPtrView().setLayoutManager(mLayoutManager);

        mTalentShowAdapter = new TalentShowAdapter(getViewContext(), R.layout.main_fragment_1_item, this, getWindowManager().getDefaultDisplay().getWidth() / 2);

        ptr.disableWhenHorizontalMove(true);
        ptr.getPtrView().setAdapter(mTalentShowAdapter);

        ptr.setRefreshLoadCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout ptr) {
                // Load-more passes false, while refresh passes true; both reuse the current
                // mHobbyTypeId.
                presenter.getCircleList(mHobbyTypeId, false);
            }

            @Override
            public void onRefreshing(PtrFrameLayout ptr) {
                // Re-enables load-more, which onAllPageLoaded switches off after the last page, so
                // refreshed data can be paged again. An automatic refresh issues no fetch here;
                // only a user pull calls the presenter.
                TalentShowActivity.this.ptr.enableLoading();
                if (!ptr.isAutoRefresh()) {
                    presenter.getCircleList(mHobbyTypeId, true);
                }
            }
        });

        // Tags and the first page are requested together; the tab row is built whenever the tag
        // result arrives, independent of the list.
        presenter.getAllTalentTag();
        presenter.getCircleList(mHobbyTypeId, true);
    }

    @Override
    protected TalentShowActivityPresenter createPresenter() {
        return new TalentShowActivityPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.talentshow_activity_talentshow;
    }


    @Override
    public void refreshData() {
        presenter.getAllTalentTag();
        presenter.getCircleList(mHobbyTypeId, true);
    }

    @Override
    public void onCircleListGetSuccess(List<TalentShowBean> talentShowInfoses) {
        // Appends only; old items are dropped only through clearList.
        mTalentShowAdapter.addAll(talentShowInfoses);
    }

    @Override
    public void clearList() {
        mTalentShowAdapter.clear();
    }

    @Override
    public void onCircleAddLikeSuccess(int id) {
        // Finds the first post with this id, marks it liked and adds one to its count; if none
        // matches, nothing changes but the list still redraws.
        for (int i = 0; i < mTalentShowAdapter.getItemCount(); i++) {
            if (mTalentShowAdapter.getItem(i).id == id) {
                mTalentShowAdapter.getItem(i).favorNum++;
                mTalentShowAdapter.getItem(i).isFavor = 1;
                break;
            }
        }
        mTalentShowAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAllTalentTahGetSuccess(List<TalentTagBean> talentTagInfos) {
        if(mTagPopWindow == null){
            mTagPopWindow = new PopupWindowTalentTagOrder(getViewContext(), new PopupWindowTalentTagOrder.OnFinishChosenListener() {
                @Override
                public void onTagChoiceFinish(String chosenIdSet) {
                    presenter.orderTalentTag(chosenIdSet);
                }
            });
        }
        // The popup gets the server list before the two fixed entries below are inserted, and is
        // dismissed so an open chooser closes when tags reload.
        mTagPopWindow.replaceTalentTagInfo(talentTagInfos);
        mTagPopWindow.dismiss();

        // Tabs are rebuilt from scratch on every tag result, so repeated refreshes do not stack
        // duplicate tabs.
        llTabContainer.removeAllViews();
        // Inserting at index 0 twice puts the second insert first: the list starts with 全部, then
        // 关注, then the server tags. The passed-in list itself is modified.
        talentTagInfos.add(0, new TalentTagBean(1, "关注", -1));
        talentTagInfos.add(0, new TalentTagBean(1, "全部", 0));
        LinearLayout.LayoutParams lpTxt = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpTxt.setMargins(25, 10, 25, 10);
        for (int i = 0; i < talentTagInfos.size(); i++) {
            // Only entries with isAttention == 1 become tabs, so a tab's child index can differ
            // from its list index i, which setId uses.
            if (talentTagInfos.get(i).isAttention == 1) {
                TextView textView = new TextView(getViewContext());
                textView.setTextSize(13);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(50, 8, 50, 8);
                textView.setBackground(getResources().getDrawable(R.drawable.tag_choise_round_rectangle_bg));
                textView.setId(i);
                // The tag id travels as a string in the view tag and is parsed back to an int on
                // click.
                textView.setTag(talentTagInfos.get(i).tagsId + "");
                textView.setLayoutParams(lpTxt);
                textView.setText(talentTagInfos.get(i).name);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Walks every tab so exactly one stays selected; only the clicked tab
                        // updates mHobbyTypeId and starts a fresh first-page fetch.
                        for (int i = 0; i < llTabContainer.getChildCount(); i++) {
                            View view = llTabContainer.getChildAt(i);
                            if (view != v) {
                                view.setSelected(false);
                            } else {
                                view.setSelected(true);
                                mHobbyTypeId = Integer.valueOf(view.getTag() + "");
                                presenter.getCircleList(mHobbyTypeId, true);
                            }
                        }

                    }
                });

                llTabContainer.addView(textView);
            }
        }

        // Highlights the first tab built; no fetch is started here.
        llTabContainer.getChildAt(0).setSelected(true);
    }

    @Override
    public void onTalentShowAddLikeSuccess(int id) {
        // Same lookup as onCircleAddLikeSuccess: the first matching post gets isFavor = 1 and one
        // more like.
        for (int i = 0; i < mTalentShowAdapter.getItemCount(); i++) {
            if (mTalentShowAdapter.getItem(i).id == id) {
                mTalentShowAdapter.getItem(i).isFavor = 1;
                mTalentShowAdapter.getItem(i).favorNum++;
                break;
            }
        }
        mTalentShowAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTalentShowDeleteSuccess(int id) {
        // Removes only the first post with this id; an unknown id leaves the list unchanged.
        for(int i = 0; i < mTalentShowAdapter.getItemCount(); i ++){
            if(mTalentShowAdapter.getItem(i).id == id){
                mTalentShowAdapter.remove(i);
                break;
            }
        }
        mTalentShowAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        ptr.setRefreshing();
    }

    @Override
    public void hideLoading() {
        // hideLoading and onLoadingCompleted both end a refresh or load-more through complete().
        ptr.complete();
    }

    @Override
    public void onLoadingCompleted() {
        ptr.complete();
    }

    @Override
    public void onAllPageLoaded() {
        // Stops further load-more requests until onRefreshing enables them again.
        ptr.disableLoading();
    }

    @Override
    public void onGoDetailClick(int folderId, int userId, int isTalent) {
        // Opens the detail screen only if the authority check passes; otherwise the tap does
        // nothing.
        if (AuthorityContext.getContext().checkAuthority(getViewContext()))
            startActivity(TalentShowDetailActivity.GetLunchIntent(getViewContext(), folderId, userId,isTalent,false));
    }

    @Override
    public void onUserClick(int id, String userName) {
        // The user id is converted to a string for the launch intent; no authority check is
        // applied here.
        startActivity(UsersActivity.getLunchIntent(getViewContext(), id + "", userName));
    }

    @Override
    public void onAddGoodClick(int id) {
        // The like is sent only after the authority check; the count changes later, in the
        // like-success callback.
        if (AuthorityContext.getContext().checkAuthority(getViewContext()))
            presenter.addCircleLike(id);
    }

    @OnClick({R.id.iv_edit_interest_labels, R.id.iv_publish_forum})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The chooser drops below the title bar, shifted right by an eighth of the screen
            // width, e.g. 1080 * 0.25 / 2 = 135 px; it needs a passing authority check as well as
            // a loaded tag list.
            case R.id.iv_edit_interest_labels:
                // the popup only exists once the tag list has been loaded
                if (mTagPopWindow != null && AuthorityContext.getContext().checkAuthority(getViewContext()))
                    mTagPopWindow.showAsDropDown(title, (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.25 / 2), 0);
                break;
            case R.id.iv_publish_forum:
                // Users whose saved profile has isTalent == 0 get a prompt whose confirm button
                // opens the identification list; everyone else goes straight to the publish
                // screen.
                if(UserHelper.getSavedUser().isTalent == 0){
                    // The dialog is created once and reused on later taps.
                    if(mCommonDialogNoTalent == null){
                        mCommonDialogNoTalent = new CommonDialog(getViewContext(), "您目前还不是达人，只有达人才能发布达人秀,是否立即认证？", "暂不", "去认证",
                                true, true,new CommonDialog.OnActionListener() {
                            @Override
                            public void onSureListener() {
                                startActivity(new Intent(getViewContext(), NoIdentifyTalentListActivity.class));
                            }
                            @Override
                            public void onCancelListener() {
                            }
                        });
                    }
                    mCommonDialogNoTalent.show();
                }else{
                    startActivity(new Intent(getViewContext(), PublishTalentShowActivity.class));
                }
                break;
        }
    }

    @Override
    public void showEmptyHint() {
        // Runs the base hint and also shows this layout's empty view; hideEmptyHint undoes both.
        super.showEmptyHint();
        llNullLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyHint() {
        super.hideEmptyHint();
        llNullLayout.setVisibility(View.GONE);
    }
}
