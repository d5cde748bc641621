/*
 * Shows a list of users for one interest tab, lifting the first three users of every refreshed
 * page into a header above the list. Startup asks the presenter for the signed-in user's hobby
 * tags. The tag callback builds a row of selectable tabs led by an "all" tab and requests page
 * one. Each list result either fills the header and replaces the adapter (refresh) or appends to
 * it (load more). The selected tab decides both the hobby id sent with every request and whether
 * users show a talent number or an experience bar. Header and row taps open a profile or toggle
 * following after an authority check.
 */
package com.bm.zebralife.view.main.homepage;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.user.UserListHorizontalAdapter;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.interfaces.main.homepage.TalentInterestListActivityView;
import com.bm.zebralife.model.UserInfoListBean;
import com.bm.zebralife.model.UserInterestLabelBean;
import com.bm.zebralife.presenter.main.homepage.TalentInterestListActivityPresenter;
import com.bm.zebralife.utils.GlideUtils;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.view.user.UsersActivity;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view, as the click listener for the six header tap targets, and as the
 * row callback of the list adapter.
 */
public class TalentInterestListActivity extends BaseActivity<TalentInterestListActivityView, TalentInterestListActivityPresenter> implements TalentInterestListActivityView, View.OnClickListener, UserListHorizontalAdapter.UserOperation {

    @Bind(R.id.ll_tab_container)
    LinearLayout llTabContainer;
    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.ptr)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptr;

    private LinearLayout llUserLayoutLevel1;
    private LinearLayout llUserLayoutLevel2;
    private LinearLayout llUserLayoutLevel3;

    private ImageView ivLevel1UserPortrait;
    private ImageView ivLevel2UserPortrait;
    private ImageView ivLevel3UserPortrait;
    private TextView tvUserNameLevel1;
    private TextView tvUserNameLevel2;
    private TextView tvUserNameLevel3;

    private LinearLayout llExperienceLayout1;
    private LinearLayout llExperienceLayout2;
    private LinearLayout llExperienceLayout3;
    private View vExperienceHave1;
    private View vExperienceNo1;
    private View vExperienceHave2;
    private View vExperienceNo2;
    private View vExperienceHave3;
    private View vExperienceNo3;
    private TextView tvExperienceLevel1;
    private TextView tvExperienceLevel2;
    private TextView tvExperienceLevel3;

    private LinearLayout llTalentHadNumHadLayout1;
    private LinearLayout llTalentHadNumHadLayout2;
    private LinearLayout llTalentHadNumHadLayout3;
    private TextView tvTalentHadNum1;
    private TextView tvTalentHadNum2;
    private TextView tvTalentHadNum3;

    private ImageView ivCareLayoutLevel1;
    private ImageView ivCareLayoutLevel2;
    private ImageView ivCareLayoutLevel3;
    private TextView tvCareLayoutLevel1;
    private TextView tvCareLayoutLevel2;
    private TextView tvCareLayoutLevel3;
    private LinearLayout llCareLayoutLevel1;
    private LinearLayout llCareLayoutLevel2;
    private LinearLayout llCareLayoutLevel3;

    private View mHeaderView;
    private UserListHorizontalAdapter mUserListHorizontalAdapter;
    /**
     * Holds the three users taken off the front of the last refresh, with index 0 left, 1 middle
     * and 2 right. It is empty when that refresh had fewer than three users, and the tap handlers
     * check its size before indexing.
     */
    private List<UserInfoListBean> mTopThreeUser;
    private boolean isTalentNumShow = true;//是否显示达人值而不是经验
    private int mHobbyTypeId = 0;//兴趣id 默认是全部

    private List<ImageView> mViewUserPortraitList;//用来装三个前三位用户的头像展示
    private List<TextView> mViewUserNameList;//用来装三个前三位的名字
    private List<LinearLayout> mViewUserExperienceLayoutList;//用来装三个前三位用户的经验布局
    private List<View> mViewUserHadExperienceList;//用来装三个前三位用户已有经验的view
    private List<View> mViewUserNoExperienceList;//用来装三个前三位用户没经验的view
    private List<TextView> mViewUserExperienceTextList;//用来装三个前三位用户经验显示的textview
    private List<LinearLayout> mViewUserTalentNumList;//用来装三个前三位用户的达人值布局
    private List<TextView> mViewUserTalentNumTextList;//用来装三个前三位用户达人值显示的textview
    private List<ImageView> mViewUserCareIcon;//用来装三个前三位用户的关注的icon布局
    private List<TextView> mViewUserCareText;//用来装三个前三位用户的关注的text布局

    @Override
    protected int getLayoutId() {
        return R.layout.main_homepage_activity_talent_interest_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setTitle("兴趣达人");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back, "", 0);

        // All views of the three header slots live in this inflated header; they are looked up
        // once here and kept in fields.
        mHeaderView = LayoutInflater.from(getViewContext()).inflate(R.layout.main_fragment_2_header, null);
        llUserLayoutLevel1 = (LinearLayout) mHeaderView.findViewById(R.id.ll_user_layout_level1);
        llUserLayoutLevel2 = (LinearLayout) mHeaderView.findViewById(R.id.ll_user_layout_level2);
        llUserLayoutLevel3 = (LinearLayout) mHeaderView.findViewById(R.id.ll_user_layout_level3);
        ivLevel2UserPortrait = (ImageView) mHeaderView.findViewById(R.id.iv_level2_user_portrait);
        tvUserNameLevel2 = (TextView) mHeaderView.findViewById(R.id.tv_user_name_level_2);
        vExperienceHave2 = mHeaderView.findViewById(R.id.v_experience_have2);
        vExperienceNo2 = mHeaderView.findViewById(R.id.v_experience_no2);
        llExperienceLayout2 = (LinearLayout) mHeaderView.findViewById(R.id.ll_experience_layout2);
        tvExperienceLevel2 = (TextView) mHeaderView.findViewById(R.id.tv_experience_level_2);
        tvTalentHadNum2 = (TextView) mHeaderView.findViewById(R.id.tv_talent_had_num_2);
        llTalentHadNumHadLayout2 = (LinearLayout) mHeaderView.findViewById(R.id.ll_talent_had_num_had_layout2);
        ivCareLayoutLevel2 = (ImageView) mHeaderView.findViewById(R.id.iv_care_layout_level2);
        tvCareLayoutLevel2 = (TextView) mHeaderView.findViewById(R.id.tv_care_layout_level2);
        llCareLayoutLevel2 = (LinearLayout) mHeaderView.findViewById(R.id.ll_care_layout_level2);

        ivLevel1UserPortrait = (ImageView) mHeaderView.findViewById(R.id.iv_level1_user_portrait);
        tvUserNameLevel1 = (TextView) mHeaderView.findViewById(R.id.tv_user_name_level_1);
        vExperienceHave1 = mHeaderView.findViewById(R.id.v_experience_have1);
        vExperienceNo1 = mHeaderView.findViewById(R.id.v_experience_no1);
        llExperienceLayout1 = (LinearLayout) mHeaderView.findViewById(R.id.ll_experience_layout1);
        tvExperienceLevel1 = (TextView) mHeaderView.findViewById(R.id.tv_experience_level_1);
        tvTalentHadNum1 = (TextView) mHeaderView.findViewById(R.id.tv_talent_had_num_1);
        llTalentHadNumHadLayout1 = (LinearLayout) mHeaderView.findViewById(R.id.ll_talent_had_num_had_layout1);
        ivCareLayoutLevel1 = (ImageView) mHeaderView.findViewById(R.id.iv_care_layout_level1);
        tvCareLayoutLevel1 = (TextView) mHeaderView.findViewById(R.id.tv_care_layout_level1);
        llCareLayoutLevel1 = (LinearLayout) mHeaderView.findViewById(R.id.ll_care_layout_level1);

        ivLevel3UserPortrait = (ImageView) mHeaderView.findViewById(R.id.iv_level3_user_portrait);
        tvUserNameLevel3 = (TextView) mHeaderView.findViewById(R.id.tv_user_name_level_3);
        vExperienceHave3 = mHeaderView.findViewById(R.id.v_experience_have3);
        vExperienceNo3 = mHeaderView.findViewById(R.id.v_experience_no3);
        llExperienceLayout3 = (LinearLayout) mHeaderView.findViewById(R.id.ll_experience_layout3);
        tvExperienceLevel3 = (TextView) mHeaderView.findViewById(R.id.tv_experience_level_3);
        tvTalentHadNum3 = (TextView) mHeaderView.findViewById(R.id.tv_talent_had_num_3);
        llTalentHadNumHadLayout3 = (LinearLayout) mHeaderView.findViewById(R.id.ll_talent_had_num_had_layout3);
        ivCareLayoutLevel3 = (ImageView) mHeaderView.findViewById(R.id.iv_care_layout_level3);
        tvCareLayoutLevel3 = (TextView) mHeaderView.findViewById(R.id.tv_care_layout_level3);
        llCareLayoutLevel3 = (LinearLayout) mHeaderView.findViewById(R.id.ll_care_layout_level3);

        // Each list is filled in slot order 1, 2, 3, so index i in every list addresses the same
        // header slot and matches index i of mTopThreeUser. Level 2 views are looked up first
        // above but added second here.
        mViewUserPortraitList = new ArrayList<>();
        mViewUserNameList = new ArrayList<>();
        mViewUserExperienceLayoutList = new ArrayList<>();
        mViewUserHadExperienceList = new ArrayList<>();
        mViewUserNoExperienceList = new ArrayList<>();
        mViewUserExperienceTextList = new ArrayList<>();
        mViewUserTalentNumList = new ArrayList<>();
        mViewUserTalentNumTextList = new ArrayList<>();
        mViewUserCareIcon = new ArrayList<>();
        mViewUserCareText = new ArrayList<>();

        mViewUserPortraitList.add(ivLevel1UserPortrait);
        mViewUserPortraitList.add(ivLevel2UserPortrait);
        mViewUserPortraitList.add(ivLevel3UserPortrait);

        mViewUserNameList.add(tvUserNameLevel1);
        mViewUserNameList.add(tvUserNameLevel2);
        mViewUserNameList.add(tvUserNameLevel3);

        mViewUserExperienceLayoutList .add(llExperienceLayout1);
        mViewUserExperienceLayoutList.add(llExperienceLayout2);
        mViewUserExperienceLayoutList.add(llExperienceLayout3);

        mViewUserHadExperienceList.add(vExperienceHave1);
        mViewUserHadExperienceList.add(vExperienceHave2);
        mViewUserHadExperienceList.add(vExperienceHave3);

        mViewUserNoExperienceList.add(vExperienceNo1);
        mViewUserNoExperienceList.add(vExperienceNo2);
        mViewUserNoExperienceList.add(vExperienceNo3);

        mViewUserExperienceTextList.add(tvExperienceLevel1);
        mViewUserExperienceTextList.add(tvExperienceLevel2);
        mViewUserExperienceTextList.add(tvExperienceLevel3);

        mViewUserTalentNumList.add(llTalentHadNumHadLayout1);
        mViewUserTalentNumList.add(llTalentHadNumHadLayout2);
        mViewUserTalentNumList.add(llTalentHadNumHadLayout3);

        mViewUserTalentNumTextList.add(tvTalentHadNum1);
        mViewUserTalentNumTextList.add(tvTalentHadNum2);
        mViewUserTalentNumTextList.add(tvTalentHadNum3);

        mViewUserCareIcon.add(ivCareLayoutLevel1);
        mViewUserCareIcon.add(ivCareLayoutLevel2);
        mViewUserCareIcon.add(ivCareLayoutLevel3);

        mViewUserCareText.add(tvCareLayoutLevel1);
        mViewUserCareText.add(tvCareLayoutLevel2);
        mViewUserCareText.add(tvCareLayoutLevel3);

        // All six tap targets share onClick, which tells them apart by view id.
        llUserLayoutLevel1.setOnClickListener(this);
        llUserLayoutLevel2.setOnClickListener(this);
        llUserLayoutLevel3.setOnClickListener(this);
        llCareLayoutLevel1.setOnClickListener(this);
        llCareLayoutLevel2.setOnClickListener(this);
        llCareLayoutLevel3.setOnClickListener(this);

        // The header is a list header, so the three top users scroll together with the rows.
        ptr.getPtrView().addHeaderView(mHeaderView);
        mUserListHorizontalAdapter = new UserListHorizontalAdapter(getViewContext(), R.layout.main_fragment_2_list_item, this);
        ptr.disableWhenHorizontalMove(true);
        ptr.getPtrView().setAdapter(mUserListHorizontalAdapter);
        ptr.setRefreshLoadCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout ptrFrameLayout) {
                // Load more keeps the current tab's hobby id and passes false so the result is
                // appended rather than replacing the list.
                presenter.getInterestTalentUserList(mHobbyTypeId, false);
            }

            @Override
            public void onRefreshing(PtrFrameLayout ptrFrameLayout) {
                // Loading more is switched back on here because onAllPageLoaded turns it off once
                // the last page arrives; without this, a fresh pull could never load past page
                // one.
                ptr.enableLoading();
                // An automatic refresh issues no request here; only a manual pull fetches page one
                // again.
                if (!ptrFrameLayout.isAutoRefresh()) {
                    presenter.getInterestTalentUserList(mHobbyTypeId, true);
                }
            }
        });
        // Created before the first request so the list callbacks and tap handlers always find a
        // list, even before any user data has arrived.
        mTopThreeUser = new ArrayList<>();
        presenter.getMyHobbyTags(UserHelper.getUserId());
    }

    @Override
    protected TalentInterestListActivityPresenter createPresenter() {
        return new TalentInterestListActivityPresenter();
    }

    @Override
    public void onMyInterestLabelGet(List<UserInterestLabelBean> myLabels) {
        // Clearing first keeps a repeated tag callback from stacking a second set of tabs.
        llTabContainer.removeAllViews();
        // Inserts the "all" tab at index 0 with hobby id "0", changing the caller's list. For
        // example, three tags from the server become four tabs, with "all" first.
        myLabels.add(0, new UserInterestLabelBean("0", "全部", 0, "", 1));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins and padding are given in pixels, while setTextSize(12) is in scaled pixels.
        layoutParams.setMargins(25, 10, 25, 10);
        for (int i = 0; i < myLabels.size(); i++) {
            TextView newLabelText = new TextView(getViewContext());
            newLabelText.setTextSize(12);
            newLabelText.setGravity(Gravity.CENTER);
            newLabelText.setPadding(50, 10, 50, 10);
            newLabelText.setBackground(getResources().getDrawable(R.drawable.tag_choise_round_rectangle_bg));
            // The view id is the tab's index, and the tag carries the hobby id that the click
            // handler reads back.
            newLabelText.setId(i);
            newLabelText.setTag(myLabels.get(i).hobbyTagId);
            newLabelText.setLayoutParams(layoutParams);
            newLabelText.setText(myLabels.get(i).name);
            newLabelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Walks every tab so that only the clicked one ends up selected and all others
                    // are deselected.
                    for (int j = 0; j < llTabContainer.getChildCount(); j++) {
                        View tempView = llTabContainer.getChildAt(j);
                        if (tempView == v) {
                            tempView.setSelected(true);
                            // The tag is compared as text, so only the "all" tab with id "0" shows
                            // talent numbers; any other tab shows experience. The adapter and the
                            // field are set together so the header and the rows agree.
                            if (String.valueOf(tempView.getTag()).equals("0")) {
                                mUserListHorizontalAdapter.setTalentNumShow(true);
                                isTalentNumShow = true;
                            } else {
                                mUserListHorizontalAdapter.setTalentNumShow(false);
                                isTalentNumShow = false;
                            }
                            // The tag must be numeric text; for example, tag "12" becomes hobby id
                            // 12, which every later refresh and load-more request uses.
                            mHobbyTypeId = Integer.valueOf(tempView.getTag() + "");
                            presenter.getInterestTalentUserList(mHobbyTypeId, true);
                        } else {
                            tempView.setSelected(false);
                        }
                    }
                }
            });
            llTabContainer.addView(newLabelText);
        }
        // Selects the first tab directly, without running its click handler, so mHobbyTypeId keeps
        // its current value (0 at startup) for the request below.
        llTabContainer.getChildAt(0).setSelected(true);
        isTalentNumShow = true;
        mUserListHorizontalAdapter.setTalentNumShow(isTalentNumShow);
        presenter.getInterestTalentUserList(mHobbyTypeId, true);
    }

    @Override
    public void onUserListGetSuccess(List<UserInfoListBean> data, boolean isRefresh) {
        if (isRefresh) {
            // Only a refresh with at least three users fills the header. For example, ten users
            // put three in the header and seven in the list, while two users hide the header and
            // put both in the list.
            if (data.size() >= 3) {
                mTopThreeUser.clear();
                llUserLayoutLevel1.setVisibility(View.VISIBLE);
                llUserLayoutLevel2.setVisibility(View.VISIBLE);
                llUserLayoutLevel3.setVisibility(View.VISIBLE);
                llCareLayoutLevel1.setVisibility(View.VISIBLE);
                llCareLayoutLevel2.setVisibility(View.VISIBLE);
                llCareLayoutLevel3.setVisibility(View.VISIBLE);
                for (int i = 0; i < 3; i++) {
                    // Always takes index 0 and then removes it, three times in a row, so data is
                    // changed in place and replaceAll below receives only the remaining users.
                    mTopThreeUser.add(data.get(0));
                    data.remove(0);
                }

                for (int i = 0; i < 3; i++) {
                    GlideUtils.getInstance().loadUserRoundImage(getViewContext(), mTopThreeUser.get(i).head, mViewUserPortraitList.get(i));
                    mViewUserNameList.get(i).setText(mTopThreeUser.get(i).nickname);
                    if (isTalentNumShow) {
                        mViewUserExperienceLayoutList.get(i).setVisibility(View.GONE);
                        mViewUserTalentNumList.get(i).setVisibility(View.VISIBLE);
                        // In talent mode the user's tags value is shown as the number.
                        mViewUserTalentNumTextList.get(i).setText("" + mTopThreeUser.get(i).tags);
                    } else {
                        mViewUserExperienceLayoutList.get(i).setVisibility(View.VISIBLE);
                        mViewUserTalentNumList.get(i).setVisibility(View.GONE);
                        mViewUserExperienceTextList.get(i).setText("经验 " + mTopThreeUser.get(i).experience + "/1000");
                        // The filled and empty parts of the bar share the width by weight.
                        // Experience 250 gives weights 250 and 750, so a quarter of the bar is
                        // filled and the text reads "经验 250/1000".
                        mViewUserHadExperienceList.get(i).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, mTopThreeUser.get(i).experience));
                        mViewUserNoExperienceList.get(i).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1000 - mTopThreeUser.get(i).experience));
                    }
                    // An isAttention value of 0 or 2 counts as not followed; any other value shows
                    // the followed icon and text.
                    if (mTopThreeUser.get(i).isAttention == 0 || mTopThreeUser.get(i).isAttention == 2) {
                        mViewUserCareIcon.get(i).setImageResource(R.mipmap.icon_no_care);
                        mViewUserCareText.get(i).setText("关注");
                    } else {
                        mViewUserCareIcon.get(i).setImageResource(R.mipmap.icon_cared);
                        mViewUserCareText.get(i).setText("已关注");
                    }
                }
            } else {
                // With fewer than three users on a refresh the header users are cleared and
                // hidden, and the whole list still replaces the adapter contents.
                mTopThreeUser.clear();
                // INVISIBLE rather than GONE keeps the header's space in the layout while its
                // content is hidden.
                llUserLayoutLevel1.setVisibility(View.INVISIBLE);
                llUserLayoutLevel2.setVisibility(View.INVISIBLE);
                llUserLayoutLevel3.setVisibility(View.INVISIBLE);
                llCareLayoutLevel1.setVisibility(View.INVISIBLE);
                llCareLayoutLevel2.setVisibility(View.INVISIBLE);
                llCareLayoutLevel3.setVisibility(View.INVISIBLE);
            }
            // On refresh the adapter contents are replaced by whatever remains in data after the
            // top three were taken out.
            mUserListHorizontalAdapter.replaceAll(data);
        } else {
            // Load-more pages are appended whole; none of their users go to the header.
            mUserListHorizontalAdapter.addAll(data);
        }
    }

    @Override
    public void refreshData() {
        // Fetches page one again for the current tab, which redraws the header from fresh data,
        // including the follow state.
        presenter.getInterestTalentUserList(mHobbyTypeId, true);
    }

    @Override
    public void onClick(View v) {
        // Maps each header slot to its index in mTopThreeUser: level 1 is 0, level 2 is 1 and
        // level 3 is 2.
        switch (v.getId()) {
            case R.id.ll_user_layout_level1:
                goUserDetail(0);
                break;
            case R.id.ll_user_layout_level2:
                goUserDetail(1);
                break;
            case R.id.ll_user_layout_level3:
                goUserDetail(2);
                break;
            case R.id.ll_care_layout_level1:
                addAndCancelCare(0);
                break;
            case R.id.ll_care_layout_level2:
                addAndCancelCare(1);
                break;
            case R.id.ll_care_layout_level3:
                addAndCancelCare(2);
                break;
        }
    }

    //点击进入用户详情
    private void goUserDetail(int level) {
        // Checking the size keeps the slot index in range; when the last refresh had fewer than
        // three users, a toast is shown instead.
        if (mTopThreeUser.size() >= 3) {
            // The profile opens only when the authority check returns true.
            if (AuthorityContext.getContext().checkAuthority(getViewContext()))
                startActivity(UsersActivity.getLunchIntent(getViewContext(), mTopThreeUser.get(level).id + "", mTopThreeUser.get(level).nickname));
        } else {
            ToastMgr.show("Main fragment2 用户小于3");
        }
    }

    /**
     * 关注和取消关注
     *
     * @param level 0 1 2代表左边 中间 右边
     */
    private void addAndCancelCare(int level) {
        //走接口
        if (mTopThreeUser.size() >= 3) {
            // Asks to follow when the user is not yet followed, and to cancel otherwise. For
            // example, isAttention 2 sends true (follow), while isAttention 1 sends false
            // (cancel).
            if (AuthorityContext.getContext().checkAuthority(getViewContext()))
                presenter.addOrCancelCare(UserHelper.getUserId(), mTopThreeUser.get(level).id + "", (mTopThreeUser.get(level).isAttention == 0 || mTopThreeUser.get(level).isAttention == 2));
        } else {
            ToastMgr.show("Main fragment2 用户小于3");
        }
    }

    @Override
    public void addAndCancelCare(int otherUserId, boolean isAddCare) {
        // Row version of the follow toggle; the adapter supplies the user id and the direction,
        // and only the authority check happens here.
        if (AuthorityContext.getContext().checkAuthority(getViewContext())) {
            presenter.addOrCancelCare(UserHelper.getUserId(), otherUserId + "", isAddCare);
        }
    }

    @Override
    public void onItemClicked(int position) {
        //点击整个条目的监听
        if (AuthorityContext.getContext().checkAuthority(getViewContext()))
            startActivity(UsersActivity.getLunchIntent(getViewContext(), mUserListHorizontalAdapter.getItem(position).id + "", mUserListHorizontalAdapter.getItem(position).nickname));
    }

    @Override
    public void showLoading() {
        // Presenter-driven loading is shown as the pull-to-refresh indicator.
        ptr.setRefreshing();
    }

    @Override
    public void hideLoading() {
        // Ending a request, with or without results, finishes any running refresh or load-more
        // indicator.
        ptr.complete();
    }

    @Override
    public void onLoadingCompleted() {
        ptr.complete();
    }

    @Override
    public void onAllPageLoaded() {
        // Load more stays off until the next refresh turns it back on in onRefreshing.
        ptr.disableLoading();
    }
}
