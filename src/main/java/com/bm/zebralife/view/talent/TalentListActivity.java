/*
 * Shows the talent ranking: a header with a banner image and a subscribe button sits above a
 * refreshable list, and each item holds a tag with its ranked users. The presenter fills
 * mTalentList, the activity's own copy of the data. Follow and unfollow results edit that copy in
 * place and then resend it whole to the adapter. The adapter reports item taps through
 * TalentOperation, and the tag popup drives subscription, after which the list is reloaded.
 */
package com.bm.zebralife.view.talent;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.talent.TalentListAdapter;
import com.bm.zebralife.interfaces.talent.TalentListActivityView;
import com.bm.zebralife.model.talent.TalentListBean;
import com.bm.zebralife.model.talent.TalentTagBean;
import com.bm.zebralife.presenter.talent.TalentListActivityPresenter;
import com.bm.zebralife.utils.SetViewShow;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.view.user.UserSearchActivity;
import com.bm.zebralife.view.user.UsersActivity;
import com.bm.zebralife.widget.PopupWindowTalentTagOrder;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public class TalentListActivity extends BaseActivity<TalentListActivityView, TalentListActivityPresenter> implements TalentListActivityView, TalentListAdapter.TalentOperation {

    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.ptr)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptr;

    private View mHeaderView;
    private ImageView mTopImage;
    private TextView tvOrderTalent;
    /**
     * Cleared and refilled on each successful load. The care handlers search it by user id.
     */
    private List<TalentListBean> mTalentList = new ArrayList<>();
    private TalentListAdapter mTalentListAdapter;
    private PopupWindowTalentTagOrder mTagPopWindow;

    /**
     * Order matters: initView must build the header before initList adds it to the list, and both
     * run before the first load.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        initTitle();
        initView();
        initList();
        presenter.getTalentList();
    }

    private void initTitle() {
        title.setTitle("达人排行");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);

        title.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getViewContext(), UserSearchActivity.class));
            }
        }, R.mipmap.icon_search, "", 0);
    }

    private void initView() {
        mHeaderView = LayoutInflater.from(getViewContext()).inflate(R.layout.talent_activity_talent_list_header, null);
        mTopImage = (ImageView) mHeaderView.findViewById(R.id.talent_activity_talent_list_top_img);
        tvOrderTalent = (TextView) mHeaderView.findViewById(R.id.tv_order_talent);
        // The banner height comes from the screen width less 30 and a fixed ratio, both passed to
        // SetViewShow.
        SetViewShow.setViewHeightAccordingRatio(getWindowManager().getDefaultDisplay().getWidth() - (int) 30, 0.2609351432880845, mTopImage);
        mTopImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(TalentEnrollH5Activity.getLaunchIntent(getViewContext(), "达人招募", "http://www.app-host.example/talent/recruit/recruit.html?btn_hide=1", "", false));
            }
        });
        tvOrderTalent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping subscribe first fetches every tag. The popup only opens once
                // onAllTalentTahGetSuccess is called.
                presenter.getAllTalentTag();
            }
        });
    }

    private void initList() {

        ptr.getPtrView().addHeaderView(mHeaderView);
        mTalentListAdapter = new TalentListAdapter(getViewContext(), R.layout.talent_activity_talent_list_item, this);
        ptr.disableWhenHorizontalMove(true);
        ptr.getPtrView().setAdapter(mTalentListAdapter);
        ptr.setRefreshLoadCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout ptrFrameLayout) {
                ptr.enableLoading();
                hideLoading();//取消加载loading
            }

            @Override
            public void onRefreshing(PtrFrameLayout ptrFrameLayout) {
                // A refresh reloads the whole list rather than a next page.
                ptr.enableLoading();
                presenter.getTalentList();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.talent_activity_talent_list;
    }

    @Override
    protected TalentListActivityPresenter createPresenter() {
        return new TalentListActivityPresenter();
    }

    @Override
    public void onTalentListGetSuccess(List<TalentListBean> list) {
        mTalentList.clear();
        mTalentList.addAll(list);
        mTalentListAdapter.replaceAll(mTalentList);
    }

    @Override
    public void onAddCareSuccess(int position) {
        // The position argument is matched against each ranked user's id, not used as an index.
        // The loops do not stop at the first match, so a user ranked under two tags is updated in
        // both and the toast shows once per match. With no match there is no toast, but the
        // adapter is still refreshed.
        for (int i = 0; i < mTalentList.size(); i++) {
            for (int j = 0; j < mTalentList.get(i).ranking.size(); j++) {
                if (mTalentList.get(i).ranking.get(j).id == position) {
                    ToastMgr.show("关注成功");
                    mTalentList.get(i).ranking.get(j).isAttention = 1;//0未关注，1已关注
                    mTalentList.get(i).ranking.get(j).fans++;
                }
            }
        }
        mTalentListAdapter.replaceAll(mTalentList);
    }

    @Override
    public void onCancelCareSuccess(int position) {
        // This mirrors onAddCareSuccess: every entry whose id equals the argument is marked
        // unfollowed and loses one fan, so 10 fans becomes 9.
        for (int i = 0; i < mTalentList.size(); i++) {
            for (int j = 0; j < mTalentList.get(i).ranking.size(); j++) {
                if (mTalentList.get(i).ranking.get(j).id == position) {
                    ToastMgr.show("取消成功");
                    mTalentList.get(i).ranking.get(j).isAttention = 0;//0未关注，1已关注
                    mTalentList.get(i).ranking.get(j).fans--;
                }
            }
        }
        mTalentListAdapter.replaceAll(mTalentList);
    }

    @Override
    public void onAllTalentTahGetSuccess(List<TalentTagBean> list) {
        // The popup is created once and reused. Later calls only replace its tags before showing
        // it again.
        if (mTagPopWindow == null) {
            mTagPopWindow = new PopupWindowTalentTagOrder(getViewContext(), new PopupWindowTalentTagOrder.OnFinishChosenListener() {
                @Override
                public void onTagChoiceFinish(String tagId) {
                    presenter.orderTalentTag(tagId);
                }
            });
        }
        mTagPopWindow.replaceTalentTagInfo(list);
        // The horizontal offset is an eighth of the screen width, so a 1080 px wide screen gives
        // 1080 * 0.25 / 2 = 135.
        mTagPopWindow.showAtBottom(mTopImage, (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.25 / 2F));
    }

    @Override
    public void onTalentTagOrderSuccess() {
        ToastMgr.show("达人标签订阅成功");
        // In this class orderTalentTag is only called from the popup's listener, so mTagPopWindow
        // is set by the time this runs. The popup closes before the list is fetched again.
        mTagPopWindow.dismiss();
        presenter.getTalentList();
    }

    @Override
    public void onLoginSuccess() {
        // After login the whole list is fetched again.
        presenter.getTalentList();
    }

    @Override
    public void onUserCareStatusChanged(int userId, boolean isCare) {
        // This uses the same search as the care handlers, but isCare picks the direction. True
        // sets isAttention to 1 and adds a fan, and false sets it to 0 and removes one, again for
        // every matching entry.
        for (int i = 0; i < mTalentList.size(); i++) {
            for (int j = 0; j < mTalentList.get(i).ranking.size(); j++) {
                if(mTalentList.get(i).ranking.get(j).id == userId){
                    if (isCare) {
                        ToastMgr.show("关注成功");
                        mTalentList.get(i).ranking.get(j).isAttention = 1;//0未关注，1已关注
                        mTalentList.get(i).ranking.get(j).fans++;
                    } else {
                        ToastMgr.show("关注取消成功");
                        mTalentList.get(i).ranking.get(j).isAttention = 0;//0未关注，1已关注
                        mTalentList.get(i).ranking.get(j).fans--;
                    }
                }
            }
        }
        mTalentListAdapter.replaceAll(mTalentList);

    }

    @Override
    public void onLookMoreClicked(int tagId, String tagName) {
        startActivity(TalentActivity.getLunchIntent(getViewContext(), tagId, tagName));
    }

    @Override
    public void onGoUserDetailClick(int id, String name) {
        // The user id is passed on as a string.
        startActivity(UsersActivity.getLunchIntent(getViewContext(), id + "", name));
    }

    @Override
    public void onAddCareClicked(int id, boolean isCare) {
        // isCare is forwarded unchanged along with the current user id, leaving the presenter to
        // choose between following and unfollowing.
        presenter.addOrCancelCare(UserHelper.getUserId(), id, isCare);
    }

    @Override
    public void showLoading() {
        // Loading on this screen is the pull-to-refresh indicator itself, and hideLoading
        // completes it.
        ptr.setRefreshing();
    }

    @Override
    public void hideLoading() {
        ptr.complete();
    }
}
