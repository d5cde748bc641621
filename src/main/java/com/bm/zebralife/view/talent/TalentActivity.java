/*
 * Shows the users of one talent category in a pull-to-refresh list whose header features the first
 * three users with portrait, name, experience bar and follow toggle. init reads the talent id and
 * name from the launch intent, wires the title bar, inflates the header, groups the header's
 * per-rank views into parallel lists, and asks the presenter for the first page. The presenter
 * answers through the TalentActivityView callbacks: on a refresh, onUserListGetSuccess moves the
 * first three users into the header and gives the rest to the adapter, and the follow callbacks
 * update matching adapter items. mTopThreeUser is shared between the header rendering and the
 * header click handlers, which only show a toast while it is empty.
 */
package com.bm.zebralife.view.talent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.bm.zebralife.interfaces.talent.TalentActivityView;
import com.bm.zebralife.model.UserInfoListBean;
import com.bm.zebralife.presenter.talent.TalentActivityPresenter;
import com.bm.zebralife.utils.GlideUtils;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.view.user.UserSearchActivity;
import com.bm.zebralife.view.user.UsersActivity;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public class TalentActivity extends BaseActivity<TalentActivityView, TalentActivityPresenter> implements TalentActivityView, View.OnClickListener, UserListHorizontalAdapter.UserOperation {

    /**
     * Package-visible rather than private because the generated binder assigns these two fields
     * directly.
     */
    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.ptr)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptr;


    /**
     * Inflated once in init and placed above the adapter rows in the list.
     */
    private View mHeaderView;
    private LinearLayout llUserLayoutLevel2;
    private ImageView ivLevel2UserPortrait;
    private TextView tvUserNameLevel2;
    private View vExperienceHave2;
    private View vExperienceNo2;
    private TextView tvExperienceLevel2;
    private ImageView ivCareLayoutLevel2;
    private TextView tvCareLayoutLevel2;
    private LinearLayout llCareLayoutLevel2;
    private LinearLayout llUserLayoutLevel1;
    private ImageView ivLevel1UserPortrait;
    private TextView tvUserNameLevel1;
    private View vExperienceHave1;
    private View vExperienceNo1;
    private TextView tvExperienceLevel1;
    private ImageView ivCareLayoutLevel1;
    private TextView tvCareLayoutLevel1;
    private LinearLayout llCareLayoutLevel1;
    private LinearLayout llUserLayoutLevel3;
    private ImageView ivLevel3UserPortrait;
    private TextView tvUserNameLevel3;
    private View vExperienceHave3;
    private View vExperienceNo3;
    private TextView tvExperienceLevel3;
    private ImageView ivCareLayoutLevel3;
    private TextView tvCareLayoutLevel3;
    private LinearLayout llCareLayoutLevel3;
    /**
     * Holds every loaded user except the three shown in the header after a refresh.
     */
    private UserListHorizontalAdapter mUserListHorizontalAdapter;
    /**
     * Read from the launch intent, falling back to 0 when the extra is absent, and always sent to
     * the presenter as a decimal string.
     */
    private int mTalentId = 0;
    private String mTalentName;
    /**
     * Each of these view lists holds rank 1, 2 and 3 at indices 0, 1 and 2, matching the order of
     * mTopThreeUser, so one index addresses a user and all of its header views.
     */
    private List<ImageView> mViewUserPortraitList;
    private List<TextView> mViewUserNameList;
    private List<View> mViewUserHadExperienceList;
    private List<View> mViewUserNoExperienceList;
    private List<TextView> mViewUserExperienceTextList;
    private List<ImageView> mViewUserCareIcon;
    private List<TextView> mViewUserCareText;
    /**
     * Empty, or exactly three users after a refresh that returned at least three; it is cleared at
     * the start of every refresh.
     */
    private List<UserInfoListBean> mTopThreeUser;

    @Override
    protected int getLayoutId() {
        return R.layout.talent_activity_talent;
    }

    /**
     * The extra keys here must match the ones init reads, or the id falls back to 0 and the title
     * is null.
     */
    public static Intent getLunchIntent(Context context, int id, String title) {
        Intent intent = new Intent(context, TalentActivity.class);
        intent.putExtra("talent_id", id);
        intent.putExtra("talent_name", title);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The header must be built and the id read before the request at the end of this method,
        // because every later request uses mTalentId.
        mTalentId = intent.getIntExtra("talent_id", 0);
        mTalentName = intent.getStringExtra("talent_name");
        title.setTitle(mTalentName);
        title.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getViewContext(), UserSearchActivity.class));
            }
        }, R.mipmap.icon_search, "", 0);
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
        // Inflated without a parent, so it exists only as a list header and is never attached to
        // the activity layout.
        mHeaderView = LayoutInflater.from(getViewContext()).inflate(R.layout.talent_activity_talent_header, null);
        llUserLayoutLevel1 = (LinearLayout) mHeaderView.findViewById(R.id.ll_user_layout_level1);
        llUserLayoutLevel2 = (LinearLayout) mHeaderView.findViewById(R.id.ll_user_layout_level2);
        llUserLayoutLevel3 = (LinearLayout) mHeaderView.findViewById(R.id.ll_user_layout_level3);
        ivLevel2UserPortrait = (ImageView) mHeaderView.findViewById(R.id.iv_level2_user_portrait);
        tvUserNameLevel2 = (TextView) mHeaderView.findViewById(R.id.tv_user_name_level_2);
        vExperienceHave2 = mHeaderView.findViewById(R.id.v_experience_have2);
        vExperienceNo2 = mHeaderView.findViewById(R.id.v_experience_no2);
        tvExperienceLevel2 = (TextView) mHeaderView.findViewById(R.id.tv_experience_level_2);
        ivCareLayoutLevel2 = (ImageView) mHeaderView.findViewById(R.id.iv_care_layout_level2);
        tvCareLayoutLevel2 = (TextView) mHeaderView.findViewById(R.id.tv_care_layout_level2);
        llCareLayoutLevel2 = (LinearLayout) mHeaderView.findViewById(R.id.ll_care_layout_level2);
        ivLevel1UserPortrait = (ImageView) mHeaderView.findViewById(R.id.iv_level1_user_portrait);
        tvUserNameLevel1 = (TextView) mHeaderView.findViewById(R.id.tv_user_name_level_1);
        vExperienceHave1 = mHeaderView.findViewById(R.id.v_experience_have1);
        vExperienceNo1 = mHeaderView.findViewById(R.id.v_experience_no1);
        tvExperienceLevel1 = (TextView) mHeaderView.findViewById(R.id.tv_experience_level_1);
        ivCareLayoutLevel1 = (ImageView) mHeaderView.findViewById(R.id.iv_care_layout_level1);
        tvCareLayoutLevel1 = (TextView) mHeaderView.findViewById(R.id.tv_care_layout_level1);
        llCareLayoutLevel1 = (LinearLayout) mHeaderView.findViewById(R.id.ll_care_layout_level1);
        ivLevel3UserPortrait = (ImageView) mHeaderView.findViewById(R.id.iv_level3_user_portrait);
        tvUserNameLevel3 = (TextView) mHeaderView.findViewById(R.id.tv_user_name_level_3);
        vExperienceHave3 = mHeaderView.findViewById(R.id.v_experience_have3);
        vExperienceNo3 = mHeaderView.findViewById(R.id.v_experience_no3);
        tvExperienceLevel3 = (TextView) mHeaderView.findViewById(R.id.tv_experience_level_3);
        ivCareLayoutLevel3 = (ImageView) mHeaderView.findViewById(R.id.iv_care_layout_level3);
        tvCareLayoutLevel3 = (TextView) mHeaderView.findViewById(R.id.tv_care_layout_level3);
        llCareLayoutLevel3 = (LinearLayout) mHeaderView.findViewById(R.id.ll_care_layout_level3);
        // Filled in rank order, so that index i in every list belongs to level i+1.
        mViewUserPortraitList = new ArrayList<>();
        mViewUserNameList = new ArrayList<>();
        mViewUserHadExperienceList = new ArrayList<>();
        mViewUserNoExperienceList = new ArrayList<>();
        mViewUserExperienceTextList = new ArrayList<>();
        mViewUserCareIcon = new ArrayList<>();
        mViewUserCareText = new ArrayList<>();
        mViewUserPortraitList.add(ivLevel1UserPortrait);
        mViewUserPortraitList.add(ivLevel2UserPortrait);
        mViewUserPortraitList.add(ivLevel3UserPortrait);
        mViewUserNameList.add(tvUserNameLevel1);
        mViewUserNameList.add(tvUserNameLevel2);
        mViewUserNameList.add(tvUserNameLevel3);
        mViewUserHadExperienceList.add(vExperienceHave1);
        mViewUserHadExperienceList.add(vExperienceHave2);
        mViewUserHadExperienceList.add(vExperienceHave3);
        mViewUserNoExperienceList.add(vExperienceNo1);
        mViewUserNoExperienceList.add(vExperienceNo2);
        mViewUserNoExperienceList.add(vExperienceNo3);
        mViewUserExperienceTextList.add(tvExperienceLevel1);
        mViewUserExperienceTextList.add(tvExperienceLevel2);
        mViewUserExperienceTextList.add(tvExperienceLevel3);
        mViewUserCareIcon.add(ivCareLayoutLevel1);
        mViewUserCareIcon.add(ivCareLayoutLevel2);
        mViewUserCareIcon.add(ivCareLayoutLevel3);
        mViewUserCareText.add(tvCareLayoutLevel1);
        mViewUserCareText.add(tvCareLayoutLevel2);
        mViewUserCareText.add(tvCareLayoutLevel3);
        // The user area and the follow area of each rank both go to onClick, which tells them
        // apart by view id.
        llUserLayoutLevel1.setOnClickListener(this);
        llUserLayoutLevel2.setOnClickListener(this);
        llUserLayoutLevel3.setOnClickListener(this);
        llCareLayoutLevel1.setOnClickListener(this);
        llCareLayoutLevel2.setOnClickListener(this);
        llCareLayoutLevel3.setOnClickListener(this);
        // The header becomes the first row of the list, above the adapter's items.
        ptr.getPtrView().addHeaderView(mHeaderView);
        mUserListHorizontalAdapter = new UserListHorizontalAdapter(getViewContext(), R.layout.talent_activity_talent_item, this);
        // Stops a sideways drag from starting a pull-to-refresh.
        ptr.disableWhenHorizontalMove(true);
        ptr.getPtrView().setAdapter(mUserListHorizontalAdapter);
        ptr.setRefreshLoadCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout frame) {
                // Paging request: false makes the response append to the adapter instead of
                // rebuilding the header.
                presenter.getTalentUserList(mTalentId + "", false);
            }

            @Override
            public void onRefreshing(PtrFrameLayout frame) {
                // Undoes the disableLoading from onAllPageLoaded, so paging works again after a
                // fresh first page.
                ptr.enableLoading();
                // A refresh started automatically sends no request; requests come from a user pull
                // here, from the end of init, or from refreshData.
                if (!frame.isAutoRefresh()) {
                    presenter.getTalentUserList(mTalentId + "", true);
                }
            }
        });
        // Created before the first request, since the response clears it and the click handlers
        // read its size.
        mTopThreeUser = new ArrayList<>();
        presenter.getTalentUserList(mTalentId + "", true);
    }

    @Override
    protected TalentActivityPresenter createPresenter() {
        return new TalentActivityPresenter();
    }

    @Override
    public void onUserListGetSuccess(List<UserInfoListBean> userInfoList, boolean canRefresh) {
        // canRefresh true means the list starts over: the header is rebuilt and the adapter
        // contents replaced; false means a further page.
        if (canRefresh) {
            // With fewer than three users the header users are cleared and hidden, and the whole
            // list goes to the adapter.
            if (userInfoList.size() >= 3) {
                mTopThreeUser.clear();
                llUserLayoutLevel1.setVisibility(View.VISIBLE);
                llUserLayoutLevel2.setVisibility(View.VISIBLE);
                llUserLayoutLevel3.setVisibility(View.VISIBLE);
                llCareLayoutLevel1.setVisibility(View.VISIBLE);
                llCareLayoutLevel2.setVisibility(View.VISIBLE);
                llCareLayoutLevel3.setVisibility(View.VISIBLE);
                // Taking and removing index 0 three times moves the first three users out of the
                // caller's list, in order; with 10 users the header gets users 1 to 3 and the
                // adapter gets the remaining 7.
                for (int i = 0; i < 3; i++) {
                    mTopThreeUser.add(userInfoList.get(0));
                    userInfoList.remove(0);
                }
                // i is both the index into mTopThreeUser and the index into each view list, so
                // user i fills rank i+1.
                for (int i = 0; i < 3; i++) {
                    GlideUtils.getInstance().loadUserRoundImage(
                            getViewContext(),
                            mTopThreeUser.get(i).head,
                            mViewUserPortraitList.get(i));
                    mViewUserNameList.get(i).setText(mTopThreeUser.get(i).nickname);
                    // The displayed cap is the first of 1000, 3000 or 5000 above the experience
                    // value; 999 uses 1000, 1000 moves to 3000, and 3000 moves to 5000.
                    if (mTopThreeUser.get(i).experience < 1000) {
                        mViewUserExperienceTextList.get(i).setText("经验 " + mTopThreeUser.get(i).experience + "/1000");
                        // The bar is two zero-width views sharing the row by weight: filled part
                        // weighted by the experience, empty part by the cap minus it; at 1500
                        // experience against 3000 both weights are 1500, so the bar is half
                        // filled.
                        mViewUserHadExperienceList.get(i).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, mTopThreeUser.get(i).experience));
                        mViewUserNoExperienceList.get(i).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1000 - mTopThreeUser.get(i).experience));
                    } else if (mTopThreeUser.get(i).experience < 3000) {
                        mViewUserExperienceTextList.get(i).setText("经验 " + mTopThreeUser.get(i).experience + "/3000");
                        mViewUserHadExperienceList.get(i).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, mTopThreeUser.get(i).experience));
                        mViewUserNoExperienceList.get(i).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 3000 - mTopThreeUser.get(i).experience));
                    } else {
                        mViewUserExperienceTextList.get(i).setText("经验 " + mTopThreeUser.get(i).experience + "/5000");
                        mViewUserHadExperienceList.get(i).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, mTopThreeUser.get(i).experience));
                        mViewUserNoExperienceList.get(i).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 5000 - mTopThreeUser.get(i).experience));
                    }
                    // isAttention 0 or 2 counts as not followed and shows the follow icon; any
                    // other value shows the followed state.
                    if (mTopThreeUser.get(i).isAttention == 0 || mTopThreeUser.get(i).isAttention == 2) {
                        mViewUserCareIcon.get(i).setImageResource(R.mipmap.icon_no_care);
                        mViewUserCareText.get(i).setText("关注");
                    } else {
                        mViewUserCareIcon.get(i).setImageResource(R.mipmap.icon_cared);
                        mViewUserCareText.get(i).setText("已关注");
                    }
                }
            } else {
                mTopThreeUser.clear();
                llUserLayoutLevel1.setVisibility(View.INVISIBLE);
                llUserLayoutLevel2.setVisibility(View.INVISIBLE);
                llUserLayoutLevel3.setVisibility(View.INVISIBLE);
                llCareLayoutLevel1.setVisibility(View.INVISIBLE);
                llCareLayoutLevel2.setVisibility(View.INVISIBLE);
                llCareLayoutLevel3.setVisibility(View.INVISIBLE);
            }
            // Called after the three removals, so on a refresh the header users never appear in
            // the adapter as well.
            mUserListHorizontalAdapter.replaceAll(userInfoList);
        } else {
            // Later pages go to the adapter whole and leave the header and mTopThreeUser
            // unchanged.
            mUserListHorizontalAdapter.addAll(userInfoList);
        }
    }

    @Override
    public void onAddCareSuccess(int UserID) {
        // Linear search by user id over the adapter items only; the first match becomes followed
        // (1) and the search stops, and the list is redrawn whether or not an item matched.
        for (int j = 0; j < mUserListHorizontalAdapter.getCount(); j++) {
            if (mUserListHorizontalAdapter.getItem(j).id == UserID) {
                mUserListHorizontalAdapter.getItem(j).isAttention = 1;
                break;
            }
        }
        mUserListHorizontalAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancelCareSuccess(int UserID) {
        // Same search as onAddCareSuccess, but the matching item is set back to 0, which the
        // header and item logic treat as not followed.
        for (int j = 0; j < mUserListHorizontalAdapter.getCount(); j++) {
            if (mUserListHorizontalAdapter.getItem(j).id == UserID) {
                mUserListHorizontalAdapter.getItem(j).isAttention = 0;
                break;
            }
        }
        mUserListHorizontalAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshData() {
        // Reloads from the first page, so the response rebuilds the header and replaces the
        // adapter contents.
        presenter.getTalentUserList(mTalentId + "", true);
    }

    @Override
    public void showLoading() {
        // Shows the refresh indicator; a refresh started this way is an auto refresh, which
        // onRefreshing does not turn into a request.
        ptr.setRefreshing();
    }

    @Override
    public void hideLoading() {
        // hideLoading and onLoadingCompleted both end whichever refresh or page load is showing.
        ptr.complete();
    }

    @Override
    public void onLoadingCompleted() {
        ptr.complete();
    }

    @Override
    public void onAllPageLoaded() {
        // Turns paging off until the next pull-to-refresh, whose onRefreshing turns it back on.
        ptr.disableLoading();
    }

    @Override
    public void onClick(View v) {
        // Each header area maps to the 0-based rank index shared by mTopThreeUser and the view
        // lists.
        switch (v.getId()) {
            case R.id.ll_care_layout_level1:
                addAndCancelCare(0);
                break;
            case R.id.ll_care_layout_level2:
                addAndCancelCare(1);
                break;
            case R.id.ll_care_layout_level3:
                addAndCancelCare(2);
                break;
            case R.id.ll_user_layout_level1:
                goUserDetail(0);
                break;
            case R.id.ll_user_layout_level2:
                goUserDetail(1);
                break;
            case R.id.ll_user_layout_level3:
                goUserDetail(2);
                break;
            default:
                break;
        }
    }

    /**
     * i is a rank index from 0 to 2; the size check keeps it inside mTopThreeUser, which holds
     * either no users or three.
     */
    private void goUserDetail(int i) {
        if (mTopThreeUser.size() >= 3) {
            // If checkAuthority returns false, nothing is opened and no toast is shown.
            if (AuthorityContext.getContext().checkAuthority(getViewContext()))
                startActivity(
                        UsersActivity.getLunchIntent(getViewContext(),
                                mTopThreeUser.get(i).id + "",
                                mTopThreeUser.get(i).nickname));
        } else {
            // Reached while mTopThreeUser is empty, for example after a click before the first
            // refresh has answered.
            ToastMgr.show("Main fragment2 用户小于3");
        }
    }

    private void addAndCancelCare(int i) {
        if (mTopThreeUser.size() >= 3) {
            if (AuthorityContext.getContext().checkAuthority(getViewContext())) {
                // add is true when the user is not yet followed (isAttention 0 or 2) and false
                // otherwise; the last argument is true for header clicks and false for the adapter
                // path below.
                presenter.addOrCancelCare(
                        UserHelper.getUserId(),
                        mTopThreeUser.get(i).id,
                        mTopThreeUser.get(i).isAttention == 0 || mTopThreeUser.get(i).isAttention == 2,
                        true
                );
            }
        } else {
            ToastMgr.show("Main fragment2 用户小于3");
        }
    }

    @Override
    public void addAndCancelCare(int UserId, boolean add) {
        if (AuthorityContext.getContext().checkAuthority(getViewContext())) {
            presenter.addOrCancelCare(
                    UserHelper.getUserId(),
                    UserId,
                    add,
                    false
            );
        }
    }

    @Override
    public void onItemClicked(int position) {
        if (AuthorityContext.getContext().checkAuthority(getViewContext())) {
            startActivity(
                    UsersActivity.getLunchIntent(
                            getViewContext(),
                            mUserListHorizontalAdapter.getItem(position).id + "",
                            mUserListHorizontalAdapter.getItem(position).nickname
                    )
            );
        }
    }
}
