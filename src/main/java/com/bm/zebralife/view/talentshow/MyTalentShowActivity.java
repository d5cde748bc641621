/*
 * Shows a two-column staggered list of talent-show posts with pull-to-refresh and auto load more,
 * and switches it between the user's own posts and the posts the user liked. Every load goes
 * through getTalentShow, which reads isMyTalentShow, recolors the two tabs and asks the presenter
 * for the matching list. The presenter answers through the view callbacks, which clear, append,
 * update or remove items in the one shared adapter. Like and delete results find their item by id
 * with a linear scan. The empty layout is toggled by the empty-hint callbacks and also when a
 * delete empties the list.
 */
package com.bm.zebralife.view.talentshow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.talentshow.TalentShowAdapter;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.interfaces.talentshow.MyTalentShowActivityView;
import com.bm.zebralife.model.talentshow.TalentShowBean;
import com.bm.zebralife.presenter.talentshow.MyTalentShowActivityPresenter;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.view.talent.NoIdentifyTalentListActivity;
import com.bm.zebralife.view.user.UsersActivity;
import com.bm.zebralife.widget.CommonDialog;
import com.corelibs.base.BaseActivity;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreRecyclerView;

import java.util.List;

/**
 * 我的动态
 */
public class MyTalentShowActivity extends BaseActivity<MyTalentShowActivityView, MyTalentShowActivityPresenter> implements MyTalentShowActivityView, TalentShowAdapter.OnTalentShowOperation {
    @Bind(R.id.ptr)
    PtrAutoLoadMoreLayout<AutoLoadMoreRecyclerView> ptr;
    @Bind(R.id.ll_null_layout)
    LinearLayout llNullLayout;
    @Bind(R.id.tv_my_talent_show)
    TextView tvMyTalentShow;
    @Bind(R.id.tv_i_liked_talent_show)
    TextView tvILikedTalentShow;
    @Bind(R.id.tv_hint_info)
    TextView tvHintInfo;

    // true 我的达人秀
    // false 我赞的达人秀
    public boolean isMyTalentShow = true;
    private TalentShowAdapter mTalentShowAdapter;
    /**
     * Built on the first publish attempt by a non-talent user and reused on later attempts.
     */
    private CommonDialog mCommonDialogNoTalent;


    @Override
    protected void init(Bundle savedInstanceState) {

        // initLV must run before getTalentShow, because getTalentShow uses the adapter that initLV
        // creates.
        initLV();

        getTalentShow(true);

    }

    /**
     * Each item gets a width of half the screen width after 30 pixels are taken off; on a
     * 1080-pixel display that is (1080 - 30) / 2 = 525, and integer division gives 525 for 1081 as
     * well.
     */
    private void initLV() {

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        ptr.getPtrView().setLayoutManager(staggeredGridLayoutManager);

        // two columns, 30px total spacing
        mTalentShowAdapter = new TalentShowAdapter(getViewContext(), R.layout.main_fragment_1_item, this, (getWindowManager().getDefaultDisplay().getWidth() - 30) / 2);

        ptr.disableWhenHorizontalMove(true);
        ptr.getPtrView().setAdapter(mTalentShowAdapter);
        ptr.setRefreshLoadCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout frame) {
                // Load more passes false, so the next page is appended to the items already shown.
                getTalentShow(false);
            }

            @Override
            public void onRefreshing(PtrFrameLayout frame) {
                // Load more is switched back on here because onAllPageLoaded turns it off after
                // the last page.
                ptr.enableLoading();
                // Only a manual pull reloads the list here; an automatic refresh makes no request
                // from this callback.
                if (!frame.isAutoRefresh()) {
                    getTalentShow(true);
                }
            }
        });
    }

    @Override
    protected MyTalentShowActivityPresenter createPresenter() {
        return new MyTalentShowActivityPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_activity_my_circle;
    }

    @Override
    public void onCircleListGetSuccess(List<TalentShowBean> listBeen) {
        // Appends the page to whatever the adapter already holds; replacing the list needs
        // clearList first.
        mTalentShowAdapter.addAll(listBeen);
    }


    @Override
    public void clearList() {
        mTalentShowAdapter.clear();
    }

    @Override
    public void onCircleAddLikeSuccess(int talentShowId) {
        // Marks the first item with a matching id as liked and raises its count, for example
        // favorNum 4 becomes 5. When no item matches, the list is still redrawn unchanged.
        for (int i = 0; i < mTalentShowAdapter.getItemCount(); i++) {
            if (mTalentShowAdapter.getItem(i).id == talentShowId) {
                mTalentShowAdapter.getItem(i).favorNum++;
                mTalentShowAdapter.getItem(i).isFavor = 1;
                break;
            }
        }
        mTalentShowAdapter.notifyDataSetChanged();

    }

    @Override
    public void onCircleDeleteSuccess(int talentShowId) {
        for (int i = 0; i < mTalentShowAdapter.getItemCount(); i++) {
            // Removes only the first match, and shows the empty layout directly when that leaves
            // the adapter with no items.
            if (mTalentShowAdapter.getData().get(i).id == talentShowId) {
                mTalentShowAdapter.remove(i);
                mTalentShowAdapter.notifyDataSetChanged();
                if (mTalentShowAdapter.getItemCount() == 0) {
                    llNullLayout.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }

    @Override
    public void onCirclePublished() {
        // Reloads the list of the selected tab from the first page.
        getTalentShow(true);
    }

    @Override
    public void onTalentShowAddLikeSuccess(int talentShowId) {
        // Applies the same liked flag and count increase as onCircleAddLikeSuccess.
        for (int i = 0; i < mTalentShowAdapter.getItemCount(); i++) {
            if (mTalentShowAdapter.getItem(i).id == talentShowId) {
                mTalentShowAdapter.getItem(i).isFavor = 1;
                mTalentShowAdapter.getItem(i).favorNum++;
                break;
            }
        }
        mTalentShowAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTalentShowDeleteSuccess(int talentShowId) {
        // Removes the first item with this id; the empty layout is left as it is even if the list
        // becomes empty.
        for (int i = 0; i < mTalentShowAdapter.getItemCount(); i++) {
            if (mTalentShowAdapter.getItem(i).id == talentShowId) {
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
        // hideLoading and onLoadingCompleted both end the refresh or load-more state with the same
        // complete call.
        ptr.complete();
    }

    @Override
    public void onLoadingCompleted() {
        ptr.complete();
    }

    @Override
    public void onAllPageLoaded() {
        // Auto load more stays off until the next pull re-enables it in onRefreshing.
        ptr.disableLoading();
    }

    @Override
    public void onGoDetailClick(int talentShowId, int position, int userId) {
        // The detail screen opens only when the authority check passes; otherwise the click does
        // nothing here.
        if (AuthorityContext.getContext().checkAuthority(getViewContext())) {
            startActivity(TalentShowDetailActivity.GetLunchIntent(getViewContext(), talentShowId, position, userId, false));
        }
    }

    @Override
    public void onUserClick(int userId, String gender) {
        startActivity(UsersActivity.getLunchIntent(getViewContext(), userId + "", gender));
    }

    @Override
    public void onAddGoodClick(int talentShowId) {
        // The list changes only when a like-success callback later arrives with this id.
        presenter.addCircleLike(talentShowId);
    }

    @Override
    public void showEmptyHint() {
        super.showEmptyHint();
        // Shows the activity's own empty layout after the base class handles the hint.
        llNullLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyHint() {
        super.hideEmptyHint();
        llNullLayout.setVisibility(View.GONE);
    }


    @OnClick({R.id.iv_publish_forum, R.id.rl_left_btn, R.id.rl_right_btn, R.id.tv_my_talent_show, R.id.tv_i_liked_talent_show})
    public void onViewClicked(View view) {
        // All five click-bound views arrive here and are told apart by their id.
        switch (view.getId()) {
            case R.id.iv_publish_forum:
                // A saved user whose isTalent is 0 gets the dialog offering
                // NoIdentifyTalentListActivity; any other value opens PublishTalentShowActivity
                // directly.
                if (UserHelper.getSavedUser().isTalent == 0) {
                    if (mCommonDialogNoTalent == null) {
                        mCommonDialogNoTalent = new CommonDialog(getViewContext(), "您目前还不是达人，只有达人才能发布达人秀,是否立即认证？", "暂不", "去认证", true, true, new CommonDialog.OnActionListener() {
                            @Override
                            public void onCancelListener() {

                            }

                            @Override
                            public void onSureListener() {
                                startActivity(new Intent(getViewContext(), NoIdentifyTalentListActivity.class));
                            }
                        });
                    }
                    mCommonDialogNoTalent.show();

                } else {
                    startActivity(new Intent(getViewContext(), PublishTalentShowActivity.class));
                }
                break;
            case R.id.rl_left_btn:
                finish();
                break;
            case R.id.rl_right_btn:
                startActivity(new Intent(getViewContext(), TalentShowActivity.class));
                break;
            case R.id.tv_my_talent_show:
                // The flag is set before getTalentShow, which reads it to choose the tab colors
                // and the request.
                isMyTalentShow = true;
                getTalentShow(true);
                tvHintInfo.setText("你赞未发布达人秀");
                break;
            case R.id.tv_i_liked_talent_show:
                isMyTalentShow = false;
                getTalentShow(true);
                tvHintInfo.setText("你赞未点赞达人秀");
                break;
        }
    }

    /**
     * clearList goes straight to the presenter. Callers pass true for startup, a manual refresh, a
     * tab switch or a publish, and false for load more. Each call sets the adapter's mode, colors
     * the selected tab black and the other gray.
     */
    public void getTalentShow(boolean clearList) {
        mTalentShowAdapter.setSelfTalentShow(isMyTalentShow);
        if (isMyTalentShow) {
            tvMyTalentShow.setTextColor(getResources().getColor(R.color.text_black));
            tvILikedTalentShow.setTextColor(getResources().getColor(R.color.text_gray));
            presenter.getCircleList(clearList);
        } else {
            tvMyTalentShow.setTextColor(getResources().getColor(R.color.text_gray));
            tvILikedTalentShow.setTextColor(getResources().getColor(R.color.text_black));
            presenter.getCircleListOfLiked(clearList);
        }
    }
}
