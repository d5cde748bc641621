/*
 * Shows another member's profile as a scrolling header above a two-column grid of that member's
 * circle posts. The header holds the photo, the basic data, interest and talent tags, and the
 * family, economic and dislike sections. init reads the member id and name from the launch intent,
 * builds the header, attaches the adapters and the pull-to-refresh list, then asks the presenter
 * for the profile. The presenter answers through the UsersActivityView callbacks: onUserInfoGet
 * fills the header and keeps the result in mUserInfoOtherBeanAll for later clicks, and locked
 * sections offer a points unlock that sends a type code. The two header tabs switch between
 * profile details and the circle list, and sending a message runs a chain of chat-token requests
 * and a RongIM connect before a private chat opens.
 */
package com.bm.zebralife.view.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.zebralife.R;
import com.bm.zebralife.adapter.MyTalentAdapter;
import com.bm.zebralife.adapter.talentshow.TalentShowAdapter;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.interfaces.user.UsersActivityView;
import com.bm.zebralife.model.UserInterestLabelBean;
import com.bm.zebralife.model.talentshow.TalentShowBean;
import com.bm.zebralife.model.userinfo.UserInfoOtherBeanAll;
import com.bm.zebralife.presenter.user.UsersActivityPresenter;
import com.bm.zebralife.utils.GlideUtils;
import com.bm.zebralife.utils.SetViewShow;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.view.common.ImagePreviewActivity;
import com.bm.zebralife.view.talentshow.TalentShowDetailActivity;
import com.bm.zebralife.view.usercenter.info.InfoBasicActivity;
import com.bm.zebralife.widget.AccusationPopupWindow;
import com.bm.zebralife.widget.CommonDialog;
import com.bm.zebralife.widget.TitleBarSimple;
import com.bm.zebralife.widget.tag_choice.FlowTagLayout;
import com.bm.zebralife.widget.tag_choice.TagChoiceAdapter;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;
import com.corelibs.views.NoScrollingGridView;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreRecyclerView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示他人用户的信息
 */
public class UsersActivity extends BaseActivity<UsersActivityView, UsersActivityPresenter> implements UsersActivityView, View.OnClickListener, TalentShowAdapter.OnTalentShowOperation {
    /**
     * Bound by ButterKnife from the activity layout, unlike the header views below, which
     * bindViewAndSetListener looks up by hand in mHeaderView.
     */
    @Bind(R.id.title)
    TitleBarSimple title;
    /**
     * Wraps the recycler that holds the header and the circle grid; its refresh and load-more
     * gestures drive the presenter calls set up in initLV.
     */
    @Bind(R.id.ptr)
    PtrAutoLoadMoreLayout<AutoLoadMoreRecyclerView> ptr;

    /**
     * Inflated once in bindViewAndSetListener and added as the recycler's header, so all the
     * profile views below scroll together with the circle grid.
     */
    private View mHeaderView;
    private LinearLayout ll_send_message;
    private ImageView ivUserImage;
    private RelativeLayout rl_user_top_image;
    private TextView tvImageNum;
    private TextView tvLikeNum;
    private ImageView ivSexIcon;
    private TextView tvUserAgeTxt;
    private TextView tv_user_name;
    private TextView tvStarTxt;
    private TextView tvAddressTxt;
    private TextView tvSignature;
    private LinearLayout ll_care_container;
    private ImageView iv_care_image;
    private TextView tv_care_text;
    private LinearLayout llUserInfo;
    private RelativeLayout rlUserInfo;
    private TextView tvUserInfo;
    private View vUserInfo;
    private RelativeLayout rlUserCircle;
    private TextView tvUserCircle;
    private View vUserCircle;
    private LinearLayout ll_place_holder_no_circle;
    private LinearLayout llInterestLayout;
    private FlowTagLayout<UserInterestLabelBean> ftlUserInterestLabel;
    private LinearLayout llTalentLayout;
    private NoScrollingGridView nsgvTalent;
    private LinearLayout llHeightLayout;
    private TextView tvHeight;
    private TextView tvEducation;//学历
    private LinearLayout ll_education_layout;
    private LinearLayout ll_live_city_layout;
    private TextView tvLiveCity;

    private LinearLayout ll_home_layout;
    private LinearLayout ll_home_info_layout;
    private LinearLayout ll_unlock_home_info;
    private TextView tv_unlock_home_info_score;
    private TextView tv_is_single_son;
    private TextView tv_is_single;
    private LinearLayout ll_economic_layout;
    private LinearLayout ll_economic_info_layout;
    private LinearLayout ll_unlock_economic_info;
    private TextView tv_unlock_economic_info_score;
    private TextView tv_if_have_house;
    private TextView tv_if_have_car;
    private LinearLayout ll_year_income_layout;
    private TextView tv_year_income;
    private LinearLayout ll_work_type_layout;
    private TextView tv_work_type;
    private LinearLayout ll_hate_layout;
    private LinearLayout ll_hate_info_layout;
    private LinearLayout ll_unlock_hate_info;
    private TextView tv_unlock_hate_score;
    private FlowTagLayout<String> ftlHate;

    /**
     * Circle posts shown under the header; onCircleAddLikeSuccess edits its items in place, and
     * clearList and the profile tab empty it.
     */
    public TalentShowAdapter mTalentShowAdapter;
    /**
     * Read from the launch intent and passed with every presenter request about the other member.
     */
    private String mOtherUserId;
    /**
     * Starts as the launch-intent name and is replaced by the server nickname in onUserInfoGet, so
     * a private chat opened later uses the loaded name.
     */
    private String mOtherUserName;

    private TagChoiceAdapter<UserInterestLabelBean> mInterestLabelAdapter;

    private MyTalentAdapter mMyTalentAdapter;

    /**
     * Last profile from the presenter; null until the first onUserInfoGet, and read by the album
     * and unlock prompts in onClick.
     */
    private UserInfoOtherBeanAll mUserInfoOtherBeanAll;
    /**
     * Set in onUserInfoGet and passed unchanged to addOrCancelCare: true when isAttention is 0 or
     * 2, false for any other value, and false before the first load.
     */
    private boolean isCared;

    private TagChoiceAdapter<String> mHateAdapter;
    /**
     * Read by showEmptyHint so the no-circle placeholder appears only while the circle tab is
     * selected.
     */
    private boolean isCircleVisible = false;//记录用户圈是否可见 false是 不可见


    /**
     * Created on the first tap of the title's right button and reused afterwards.
     */
    private AccusationPopupWindow mAccusationPopupWindow;


    /**
     * The two extra keys must match the ones init reads back; the name passed here is what the
     * title shows until the profile loads.
     */
    public static Intent getLunchIntent(Context context, String id, String name) {
        Intent intent = new Intent(context, UsersActivity.class);
        intent.putExtra("user_id_others", id);
        intent.putExtra("user_name_others", name);
        return intent;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_usercenter_others;
    }

    /**
     * Order matters: the extras must be read before initTitle uses the name, the header views must
     * be looked up before the adapters are attached to them, and initLV needs mHeaderView to exist
     * before adding it as the list header. The profile request goes last, once every view it fills
     * is ready.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        mOtherUserId = getIntent().getStringExtra("user_id_others");
        mOtherUserName = getIntent().getStringExtra("user_name_others");
        initTitle();
        bindViewAndSetListener();
        // Sets the top photo area's height from the screen width with a ratio of 1.0.
        SetViewShow.setViewHeightAccordingRatio(getWindowManager().getDefaultDisplay().getWidth(), 1.0, rl_user_top_image);

        mInterestLabelAdapter = new TagChoiceAdapter<>(getViewContext());
        ftlUserInterestLabel.setAdapter(mInterestLabelAdapter);

        mMyTalentAdapter = new MyTalentAdapter(getViewContext(), R.layout.user_activity_usercenter_othets_talenttag_item);
        nsgvTalent.setAdapter(mMyTalentAdapter);

        mHateAdapter = new TagChoiceAdapter<>(getViewContext());
        ftlHate.setAdapter(mHateAdapter);

        initLV();
        // Sends both the signed-in user's id and the other member's id; the answer arrives in
        // onUserInfoGet.
        presenter.getOtherUserDetailInfo(UserHelper.getUserId(), mOtherUserId);
    }

    /**
     * The left button closes the screen; the right button opens the report and blacklist popup.
     */
    private void initTitle() {
        title.setTitle(mOtherUserName);
        //设置toolbar样式
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
        title.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAccusationPopupWindow();
            }
        }, R.mipmap.user_activity_usercenter_accusation, "", 0);
    }

    private void bindViewAndSetListener() {
        // Inflated without a parent because initLV attaches it to the recycler as a header.
        mHeaderView = LayoutInflater.from(getViewContext()).inflate(R.layout.user_activity_usercenter_others_header, null);
        ll_send_message = (LinearLayout) mHeaderView.findViewById(R.id.ll_send_message);
        ivUserImage = (ImageView) mHeaderView.findViewById(R.id.iv_user_image);
        rl_user_top_image = (RelativeLayout) mHeaderView.findViewById(R.id.rl_user_top_image);

        tvImageNum = (TextView) mHeaderView.findViewById(R.id.tv_image_num);
        tvLikeNum = (TextView) mHeaderView.findViewById(R.id.tv_like_num);
        ivSexIcon = (ImageView) mHeaderView.findViewById(R.id.iv_sex_cion);
        tvUserAgeTxt = (TextView) mHeaderView.findViewById(R.id.tv_user_age_txt);
        tv_user_name = (TextView) mHeaderView.findViewById(R.id.tv_user_name);
        tvStarTxt = (TextView) mHeaderView.findViewById(R.id.tv_star_txt);
        tvAddressTxt = (TextView) mHeaderView.findViewById(R.id.tv_address_txt);
        tvSignature = (TextView) mHeaderView.findViewById(R.id.tv_signature);
        ll_care_container = (LinearLayout) mHeaderView.findViewById(R.id.ll_care_container);
        iv_care_image = (ImageView) mHeaderView.findViewById(R.id.iv_care_image);
        tv_care_text = (TextView) mHeaderView.findViewById(R.id.tv_care_text);
        llUserInfo = (LinearLayout) mHeaderView.findViewById(R.id.ll_user_info);
        rlUserInfo = (RelativeLayout) mHeaderView.findViewById(R.id.rl_user_info);
        tvUserInfo = (TextView) mHeaderView.findViewById(R.id.tv_user_info);
        vUserInfo = mHeaderView.findViewById(R.id.v_user_info);
        rlUserCircle = (RelativeLayout) mHeaderView.findViewById(R.id.rl_user_circle);
        tvUserCircle = (TextView) mHeaderView.findViewById(R.id.tv_user_circle);
        vUserCircle = mHeaderView.findViewById(R.id.v_user_circle);
        ll_place_holder_no_circle = (LinearLayout) mHeaderView.findViewById(R.id.ll_place_holder_no_circle);

        llInterestLayout = (LinearLayout) mHeaderView.findViewById(R.id.ll_interest_layout);
        ftlUserInterestLabel = (FlowTagLayout) mHeaderView.findViewById(R.id.ftl_user_interest_label);
        llTalentLayout = (LinearLayout) mHeaderView.findViewById(R.id.ll_talent_layout);
        nsgvTalent = (NoScrollingGridView) mHeaderView.findViewById(R.id.nsgv_talent);

        llHeightLayout = (LinearLayout) mHeaderView.findViewById(R.id.ll_height_layout);
        tvHeight = (TextView) mHeaderView.findViewById(R.id.tv_height);
        tvEducation = (TextView) mHeaderView.findViewById(R.id.tv_education);
        ll_education_layout = (LinearLayout) mHeaderView.findViewById(R.id.ll_education_layout);
        ll_live_city_layout = (LinearLayout) mHeaderView.findViewById(R.id.ll_live_city_layout);
        tvLiveCity = (TextView) mHeaderView.findViewById(R.id.tv_live_city);

        ll_home_layout = (LinearLayout) mHeaderView.findViewById(R.id.ll_home_layout);
        ll_home_info_layout = (LinearLayout) mHeaderView.findViewById(R.id.ll_home_info_layout);
        ll_unlock_home_info = (LinearLayout) mHeaderView.findViewById(R.id.ll_unlock_home_info);
        tv_unlock_home_info_score = (TextView) mHeaderView.findViewById(R.id.tv_unlock_home_info_score);
        tv_is_single_son = (TextView) mHeaderView.findViewById(R.id.tv_is_single_son);
        tv_is_single = (TextView) mHeaderView.findViewById(R.id.tv_is_single);
        ll_economic_layout = (LinearLayout) mHeaderView.findViewById(R.id.ll_economic_layout);
        ll_economic_info_layout = (LinearLayout) mHeaderView.findViewById(R.id.ll_economic_info_layout);
        ll_unlock_economic_info = (LinearLayout) mHeaderView.findViewById(R.id.ll_unlock_economic_info);
        tv_unlock_economic_info_score = (TextView) mHeaderView.findViewById(R.id.tv_unlock_economic_info_score);
        tv_if_have_house = (TextView) mHeaderView.findViewById(R.id.tv_if_have_house);
        tv_if_have_car = (TextView) mHeaderView.findViewById(R.id.tv_if_have_car);
        ll_year_income_layout = (LinearLayout) mHeaderView.findViewById(R.id.ll_year_income_layout);
        tv_year_income = (TextView) mHeaderView.findViewById(R.id.tv_year_income);
        ll_work_type_layout = (LinearLayout) mHeaderView.findViewById(R.id.ll_work_type_layout);
        tv_work_type = (TextView) mHeaderView.findViewById(R.id.tv_work_type);
        ll_hate_layout = (LinearLayout) mHeaderView.findViewById(R.id.ll_hate_layout);
        ll_hate_info_layout = (LinearLayout) mHeaderView.findViewById(R.id.ll_hate_info_layout);
        ll_unlock_hate_info = (LinearLayout) mHeaderView.findViewById(R.id.ll_unlock_hate_info);
        tv_unlock_hate_score = (TextView) mHeaderView.findViewById(R.id.tv_unlock_hate_score);
        ftlHate = (FlowTagLayout) mHeaderView.findViewById(R.id.ftl_hat);


        // All eight header click targets go to onClick, which switches on the view id.
        ll_send_message.setOnClickListener(this);
        ivUserImage.setOnClickListener(this);
        ll_care_container.setOnClickListener(this);
        rlUserInfo.setOnClickListener(this);
        rlUserCircle.setOnClickListener(this);
        ll_unlock_home_info.setOnClickListener(this);
        ll_unlock_economic_info.setOnClickListener(this);
        ll_unlock_hate_info.setOnClickListener(this);
    }

    @Override
    protected UsersActivityPresenter createPresenter() {
        return new UsersActivityPresenter();
    }

    /**
     * Sets up the list under the header and binds its refresh and load-more gestures to the
     * presenter.
     */
    private void initLV() {
        // Two columns stacked vertically; the header is added before the adapter is set.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        ptr.getPtrView().setLayoutManager(manager);
        ptr.getPtrView().addHeaderView(mHeaderView);
        // The item width is half the screen width with integer division: a 1080-pixel-wide display
        // gives 540, and a 1081-pixel one also gives 540.
        mTalentShowAdapter = new TalentShowAdapter(getViewContext(), R.layout.main_fragment_1_item, this, (getWindowManager().getDefaultDisplay().getWidth()) / 2);//屏幕宽度一半
        ptr.disableWhenHorizontalMove(true);
        ptr.getPtrView().setAdapter(mTalentShowAdapter);
        // Pull-down reloads the profile, not the circle list; reaching the end asks for more
        // circle posts with false as the second argument, where the circle tab passes true.
        ptr.setRefreshLoadCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout frame) {
                presenter.getCircleList(mOtherUserId, false);
            }

            @Override
            public void onRefreshing(PtrFrameLayout frame) {
                presenter.getOtherUserDetailInfo(UserHelper.getUserId(), mOtherUserId);
            }
        });
    }

    /**
     * Fills every header section from one profile object, showing or hiding each part field by
     * field. A null memberDetails hides the height, education, city, family, economic and dislike
     * rows. Each locked section shows its unlock prompt with the points cost in place of its
     * details.
     */
    @Override
    public void onUserInfoGet(UserInfoOtherBeanAll mUserInfoOtherBeanAll) {
        this.mUserInfoOtherBeanAll = mUserInfoOtherBeanAll;

        // The nickname replaces both the title text and mOtherUserName.
        title.setTitle(this.mUserInfoOtherBeanAll.memberBasic.nickname);
        this.mOtherUserName = this.mUserInfoOtherBeanAll.memberBasic.nickname;
        // Only the first photo is loaded here; the full list opens in the preview screen from
        // onClick.
        if (this.mUserInfoOtherBeanAll.memberImgs.size() > 0) {
            GlideUtils.getInstance().load(getViewContext(), this.mUserInfoOtherBeanAll.memberImgs.get(0).url, ivUserImage);
        }
        // The counter always starts at the first photo: three photos give 1/3 and an empty list
        // gives 1/0.
        tvImageNum.setText("1/" + this.mUserInfoOtherBeanAll.memberImgs.size());
        tvLikeNum.setText("" + this.mUserInfoOtherBeanAll.memberBasic.fans);
        tv_user_name.setText(this.mUserInfoOtherBeanAll.memberBasic.nickname);
        // sex 0 picks the male icon; any other value picks the female one.
        if (this.mUserInfoOtherBeanAll.memberBasic.sex == 0) {
            ivSexIcon.setImageResource(R.mipmap.icon_man);
        } else {
            ivSexIcon.setImageResource(R.mipmap.icon_woman);
        }
        tvStarTxt.setText(this.mUserInfoOtherBeanAll.memberBasic.constellation);
        tvAddressTxt.setText(this.mUserInfoOtherBeanAll.memberBasic.city);
        // isAttention 0 or 2 shows the not-followed icon, colour and text; every other value shows
        // the followed state.
        if (this.mUserInfoOtherBeanAll.memberBasic.isAttention == 0 || this.mUserInfoOtherBeanAll.memberBasic.isAttention == 2) {
            iv_care_image.setImageResource(R.mipmap.icon_no_care);
            tv_care_text.setTextColor(getResources().getColor(R.color.text_gray));
            tv_care_text.setText("关注");
            isCared = true;//说明没有关注 点击触发关注
        } else {
            iv_care_image.setImageResource(R.mipmap.icon_cared);
            tv_care_text.setTextColor(getResources().getColor(R.color.text_gold));
            tv_care_text.setText("已关注");
            isCared = false;//说明已关注 点击触发取消关注
        }

        // The interest and talent sections are made visible only when their lists have entries.
        if (this.mUserInfoOtherBeanAll.memberBasic.hobbies.size() > 0) {
            llInterestLayout.setVisibility(View.VISIBLE);
            this.mInterestLabelAdapter.clearAndAddAll(this.mUserInfoOtherBeanAll.memberBasic.hobbies);
        }

        if (this.mUserInfoOtherBeanAll.memberBasic.tagsList.size() > 0) {
            llTalentLayout.setVisibility(View.VISIBLE);
            this.mMyTalentAdapter.replaceAll(this.mUserInfoOtherBeanAll.memberBasic.tagsList);
        }
        tvStarTxt.setText(this.mUserInfoOtherBeanAll.memberBasic.constellation);


        // A missing detail block or a stature of 0 hides the height, education and city rows
        // together; details with a stature of 0 still reach the family, economic and dislike block
        // below.
        if (this.mUserInfoOtherBeanAll.memberDetails == null || this.mUserInfoOtherBeanAll.memberDetails.stature == 0) {
            llHeightLayout.setVisibility(View.GONE);
            ll_education_layout.setVisibility(View.GONE);
            ll_live_city_layout.setVisibility(View.GONE);
        } else {
            // Height is shown in centimetres, so 175 becomes 175cm.
            tvHeight.setText(this.mUserInfoOtherBeanAll.memberDetails.stature + "cm");
            // Education codes 0 to 6 each map to a label; any other value leaves the text as the
            // layout set it.
            switch (this.mUserInfoOtherBeanAll.memberDetails.education) {
                case 0://初中及以下
                    tvEducation.setText("初中及以下");
                    break;
                case 1://中专/职高/技校
                    tvEducation.setText("中专/职高/技校");
                    break;
                case 2://高中
                    tvEducation.setText("高中");
                    break;
                case 3://大专
                    tvEducation.setText("大专");
                    break;
                case 4://本科
                    tvEducation.setText("本科");
                    break;
                case 5://硕士
                    tvEducation.setText("硕士");
                    break;
                case 6://博士
                    tvEducation.setText("博士");
                    break;
            }
            // The city row hides when the birthplace area name is null or empty.
            if (TextUtils.isEmpty(this.mUserInfoOtherBeanAll.memberDetails.birthplaceAreaName)) {
                ll_live_city_layout.setVisibility(View.GONE);
            } else {
                tvLiveCity.setText(this.mUserInfoOtherBeanAll.memberDetails.birthplaceAreaName);
            }
        }

        // The three detail sections become visible whenever memberDetails exists; rows inside them
        // may still be hidden by the checks below.
        if (this.mUserInfoOtherBeanAll.memberDetails == null) {
            ll_home_layout.setVisibility(View.GONE);
            ll_economic_layout.setVisibility(View.GONE);
            ll_hate_layout.setVisibility(View.GONE);
        } else {
            ll_home_layout.setVisibility(View.VISIBLE);
            ll_economic_layout.setVisibility(View.VISIBLE);
            ll_hate_layout.setVisibility(View.VISIBLE);
            // Each flag maps 0 to the first text and any other value to the second.
            tv_is_single_son.setText(this.mUserInfoOtherBeanAll.memberDetails.oneChild == 0 ? "否" : "是");
            tv_is_single.setText(this.mUserInfoOtherBeanAll.memberDetails.single == 0 ? "否" : "是");
            tv_if_have_house.setText(this.mUserInfoOtherBeanAll.memberDetails.house == 0 ? "暂未购房" : "已购");
            tv_if_have_car.setText(this.mUserInfoOtherBeanAll.memberDetails.car == 0 ? "无" : "有");
            // A null salary hides the yearly income row; otherwise its value is shown as text.
            if (this.mUserInfoOtherBeanAll.memberDetails.salary == null) {
                ll_year_income_layout.setVisibility(View.GONE);
            } else {
                tv_year_income.setText(this.mUserInfoOtherBeanAll.memberDetails.salary + "");
            }
            if (this.mUserInfoOtherBeanAll.memberDetails.profession == null) {
                ll_work_type_layout.setVisibility(View.GONE);
            } else {
                // Each profession becomes a hash-prefixed name followed by a space, so names A and
                // B give #A #B with a trailing space; an empty list leaves the row showing empty
                // text.
                String workType = "";
                for (int i = 0; i < this.mUserInfoOtherBeanAll.memberDetails.profession.size(); i++) {
                    workType += "#" + this.mUserInfoOtherBeanAll.memberDetails.profession.get(i).name + " ";
                }
                tv_work_type.setText(workType);
            }
            // The whole dislike section hides when its list is null or empty, even though it was
            // made visible just above.
            if (this.mUserInfoOtherBeanAll.memberDetails.hate == null || this.mUserInfoOtherBeanAll.memberDetails.hate.size() == 0) {
                ll_hate_layout.setVisibility(View.GONE);
            } else {
                mHateAdapter.clearAndAddAll(this.mUserInfoOtherBeanAll.memberDetails.hate);
            }
            // The signature line appears only when the text is non-empty.
            if (!TextUtils.isEmpty(this.mUserInfoOtherBeanAll.memberDetails.signature)) {
                tvSignature.setVisibility(View.VISIBLE);
                tvSignature.setText("个性签名：" + this.mUserInfoOtherBeanAll.memberDetails.signature);
            }

        }


        // Each lock status works the same way: 0 shows the unlock prompt with its points cost and
        // hides the details, and any other value hides the prompt and shows the details. These
        // checks run after the detail block, so they set visibility inside sections that may
        // already be shown.
        if (this.mUserInfoOtherBeanAll.memberUnlock.unlockFamilyStatus == 0) {
            ll_unlock_home_info.setVisibility(View.VISIBLE);
            tv_unlock_home_info_score.setText(this.mUserInfoOtherBeanAll.memberUnlock.unlockFamilyIntegral + "");
            ll_home_info_layout.setVisibility(View.GONE);
        } else {
            ll_unlock_home_info.setVisibility(View.GONE);
            ll_home_info_layout.setVisibility(View.VISIBLE);
        }
        if (this.mUserInfoOtherBeanAll.memberUnlock.unlockEconomicStatus == 0) {
            ll_unlock_economic_info.setVisibility(View.VISIBLE);
            tv_unlock_economic_info_score.setText(this.mUserInfoOtherBeanAll.memberUnlock.unlockEconomicIntegral + "");
            ll_economic_info_layout.setVisibility(View.GONE);
        } else {
            ll_unlock_economic_info.setVisibility(View.GONE);
            ll_economic_info_layout.setVisibility(View.VISIBLE);
        }
        if (this.mUserInfoOtherBeanAll.memberUnlock.unlockHateStatus == 0) {
            ll_unlock_hate_info.setVisibility(View.VISIBLE);
            tv_unlock_hate_score.setText(this.mUserInfoOtherBeanAll.memberUnlock.unlockHateIntegral + "");
            ll_hate_info_layout.setVisibility(View.GONE);
        } else {
            ll_unlock_hate_info.setVisibility(View.GONE);
            ll_hate_info_layout.setVisibility(View.VISIBLE);
        }
    }


    //点击解锁了之后通知更新个人信息
    @Override
    public void onUserInfoAuthoryChanged() {

        // Runs the same request as init, so the header is filled again from a fresh profile.
        presenter.getOtherUserDetailInfo(UserHelper.getUserId(), mOtherUserId);
    }

    @Override
    public void onCircleListGetSuccess(List<TalentShowBean> talentShowList, boolean isGetMyCircle) {

        // Posts are appended; the grid is emptied only by clearList or by switching to the profile
        // tab.
        mTalentShowAdapter.addAll(talentShowList);

    }

    //添加点赞成功,修改本地显示的数据
    @Override
    public void onCircleAddLikeSuccess(int talentId) {
        // A linear scan finds the first post with this id, marks it liked and raises its count by
        // one, so a favorNum of 4 becomes 5. The whole list is redrawn even when no id matched.
        for (int i = 0; i < mTalentShowAdapter.getItemCount(); i++) {
            if (mTalentShowAdapter.getItem(i).id == talentId) {
                mTalentShowAdapter.getItem(i).isFavor = 1;
                mTalentShowAdapter.getItem(i).favorNum++;
                break;
            }
        }
        mTalentShowAdapter.notifyDataSetChanged();
    }

    //融云聊天 我的token获取成功
    @Override
    public void onMyTokenGetSuccess(String myToken) {
        // Once our token exists, connect, and after a successful connect request the other user's
        // token.
        connect(myToken);
    }

    //融云聊天 对方token获取成功 进入私聊
    @Override
    public void onOtherUserTokenGetSuccess(String otherToken) {
        // Last step of the chat flow: the token passed in is not used here; the chat is opened by id
        // and the current name.
        RongIM.getInstance().startPrivateChat(getViewContext(), mOtherUserId, mOtherUserName);
    }

    /**
     * Closes the screen once the member has been blacklisted.
     */
    @Override
    public void onBlackListAddSuccess() {
        finish();
    }

    /**
     * Empties the circle grid when the presenter asks for it.
     */
    @Override
    public void clearList() {
        mTalentShowAdapter.clear();
    }


    /**
     * Loading is shown through the pull-to-refresh indicator of the list.
     */
    @Override
    public void showLoading() {
        ptr.setRefreshing();
    }

    @Override
    public void hideLoading() {
        ptr.complete();
    }

    /**
     * Calls the same complete() as hideLoading.
     */
    @Override
    public void onLoadingCompleted() {
        ptr.complete();
    }

    /**
     * After the last page, load-more is switched off on the layout.
     */
    @Override
    public void onAllPageLoaded() {
        ptr.disableLoading();
    }


    /**
     * Every case except the tab switches reads mUserInfoOtherBeanAll, which stays null until the
     * first profile load. A tap before then is ignored in those cases.
     */
    @Override
    public void onClick(View v) {
        // Unlock prompts show the cost from the cached profile; confirming sends a type code with
        // both ids, and cancelling only shows a toast.
        switch (v.getId()) {
            case R.id.iv_user_image:
                if (this.mUserInfoOtherBeanAll == null) break;
                // An album unlock costs the per-photo points times the photo count, so 5 points
                // with 4 photos asks for 20.
                if (this.mUserInfoOtherBeanAll.memberUnlock.unlockAlbumStatus == 0) {
                    new CommonDialog(getViewContext(),
                            "相册还未解锁,是否花费" + this.mUserInfoOtherBeanAll.memberUnlock.unlockAlbumIntegral * this.mUserInfoOtherBeanAll.memberImgs.size() + "积分解锁 ?", true, true, new CommonDialog.OnActionListener() {
                        @Override
                        public void onSureListener() {
                            // Type code 0 is the album; the family, economic and dislike prompts
                            // below send 1, 2 and 3.
                            presenter.unLockOtherUserInfo(UserHelper.getUserId(), mOtherUserId, "0");//解锁
                        }

                        @Override
                        public void onCancelListener() {
                            ToastMgr.show("只有解锁资料才能查看哦");//取消
                        }
                    }).show();
                } else {
                    // With the album unlocked, all photo URLs are collected in order and the
                    // preview opens at index 0; with no photos nothing happens.
                    if (mUserInfoOtherBeanAll.memberImgs.size() > 0) {
                        ArrayList<String> mImageList = new ArrayList<String>();
                        for (int i = 0; i < mUserInfoOtherBeanAll.memberImgs.size(); i++) {
                            mImageList.add(mUserInfoOtherBeanAll.memberImgs.get(i).url);
                        }
                        startActivity(ImagePreviewActivity.getLunchIntent(getViewContext(), 0, mImageList));//打开相册 浏览图片
                    }
                }
                break;

            case R.id.ll_send_message:
                // Messaging needs the signed-in user to have an avatar; without one, a dialog
                // offers to open the basic info screen.
                if (!TextUtils.isEmpty(UserHelper.getSavedUser().avatar)) {//上传了头像才能发消息
                    // Without a saved chat token the chain runs getMyChatToken, then
                    // onMyTokenGetSuccess connects, a successful connect asks for the other
                    // member's token, and onOtherUserTokenGetSuccess opens the chat. With a saved
                    // token the chain starts at the other member's token and skips connect here.
                    if (TextUtils.isEmpty(UserHelper.getSavedUser().chatToken)) {//自己 没有token的状态 需要先获取了token 再调用融云 连接融云服务器
                        presenter.getMyChatToken();
                    } else {//已获取token 直接进入与对方的聊天 需要获取对方token
                        presenter.getOtherUserChatToken(mOtherUserId);
                    }
                } else {
                    new CommonDialog(getViewContext(), "请先上传头像", true, true, new CommonDialog.OnActionListener() {
                        @Override
                        public void onSureListener() {
                            // The info screen opens only when the authority check passes.
                            if (AuthorityContext.getContext().checkAuthority(getViewContext())) {
                                startActivity(new Intent(getViewContext(), InfoBasicActivity.class));
                            }
                        }

                        @Override
                        public void onCancelListener() {

                        }
                    }).show();//去上传头像
                }
                break;
            case R.id.ll_care_container:
                // isCared comes from the last onUserInfoGet, so a tap before the first load sends
                // false.
                presenter.addOrCancelCare(UserHelper.getUserId(), mOtherUserId, isCared);
                break;
            case R.id.ll_unlock_home_info:
                if (this.mUserInfoOtherBeanAll == null) break;
                new CommonDialog(getViewContext(),
                        "家庭情况还未解锁,是否花费" + this.mUserInfoOtherBeanAll.memberUnlock.unlockFamilyIntegral + "积分解锁 ?", true, true, new CommonDialog.OnActionListener() {
                    @Override
                    public void onSureListener() {
                        presenter.unLockOtherUserInfo(UserHelper.getUserId(), mOtherUserId, "1");//解锁
                    }

                    @Override
                    public void onCancelListener() {
                        ToastMgr.show("只有解锁资料才能查看哦");//取消
                    }
                }).show();
                break;
            case R.id.ll_unlock_economic_info:
                if (this.mUserInfoOtherBeanAll == null) break;
                new CommonDialog(getViewContext(),
                        "经济状况还未解锁,是否花费" + this.mUserInfoOtherBeanAll.memberUnlock.unlockEconomicIntegral + "积分解锁 ?", true, true, new CommonDialog.OnActionListener() {
                    @Override
                    public void onSureListener() {
                        presenter.unLockOtherUserInfo(UserHelper.getUserId(), mOtherUserId, "2");//解锁
                    }

                    @Override
                    public void onCancelListener() {
                        ToastMgr.show("只有解锁资料才能查看哦");//取消
                    }
                }).show();
                break;
            case R.id.ll_unlock_hate_info:
                if (this.mUserInfoOtherBeanAll == null) break;
                new CommonDialog(getViewContext(),
                        "最讨厌的事物还未解锁,是否花费" + this.mUserInfoOtherBeanAll.memberUnlock.unlockHateIntegral + "积分解锁 ?", true, true, new CommonDialog.OnActionListener() {
                    @Override
                    public void onSureListener() {
                        presenter.unLockOtherUserInfo(UserHelper.getUserId(), mOtherUserId, "3");//解锁
                    }

                    @Override
                    public void onCancelListener() {
                        ToastMgr.show("只有解锁资料才能查看哦");//取消
                    }
                }).show();
                break;
            // Profile tab: shows the detail container, swaps the tab colours and underline, hides
            // the no-circle placeholder and empties the circle grid.
            case R.id.rl_user_info:
                isCircleVisible = false;
                llUserInfo.setVisibility(View.VISIBLE);
                tvUserInfo.setTextColor(getResources().getColor(R.color.text_black));
                tvUserCircle.setTextColor(getResources().getColor(R.color.text_gray));
                vUserInfo.setVisibility(View.VISIBLE);
                vUserCircle.setVisibility(View.GONE);
                ll_place_holder_no_circle.setVisibility(View.GONE);// 隐藏无用户圈提示
                mTalentShowAdapter.clear();//清空用户圈数据
                break;
            // Circle tab: hides the detail container, swaps the colours and underline, and asks
            // the presenter for this member's circle list, passing true.
            case R.id.rl_user_circle:
                isCircleVisible = true;
                llUserInfo.setVisibility(View.GONE);
                tvUserInfo.setTextColor(getResources().getColor(R.color.text_gray));
                tvUserCircle.setTextColor(getResources().getColor(R.color.text_black));
                vUserInfo.setVisibility(View.GONE);
                vUserCircle.setVisibility(View.VISIBLE);
                presenter.getCircleList(mOtherUserId, true);
                break;
        }
    }

    //前往才艺秀详情
    @Override
    public void onGoDetailClick(int circleId, int position, int commentType) {
        // Opens the post detail with the circle id, its position and the comment type, plus true
        // as the last argument.
        startActivity(TalentShowDetailActivity.GetLunchIntent(getViewContext(), circleId, position, commentType, true));
    }

    /*****************************
     * talentShow crl 操作接口start
     *******************************/
    //用户圈点赞
    @Override
    public void onAddGoodClick(int circleId) {

        // The local like count changes only when onCircleAddLikeSuccess runs.
        presenter.addCircleLike(circleId);

    }

    //用户点击xxx的头像
    @Override
    public void onUserClick(int position, String userId) {

    }

    /**
     * Connects the chat client with the signed-in user's token. A bad token logs and shows a
     * toast, any other error only logs, and in both cases the chain stops there.
     */
    private void connect(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {

            @Override
            public void onTokenIncorrect() {//连接融云服务器 token不正确
                Log.e("connect_", "token不正确");
                ToastMgr.show("服务器连接失败 token异常");
            }

            // On success the current user is registered with the chat client before the other
            // member's token is requested.
            @Override
            public void onSuccess(String userid) {//连接融云服务器成功
                if (RongIM.getInstance() != null) {//设置当前用户信息
                    // The current user's chat profile uses the saved id, nickname and avatar, with
                    // the avatar string parsed as a URI.
                    RongIM.getInstance().setCurrentUserInfo(new UserInfo(UserHelper.getUserId(), UserHelper.getSavedUser().nickName, Uri.parse(UserHelper.getSavedUser().avatar)));
                }
                RongIM.getInstance().setMessageAttachedUserInfo(true);
                //获取对方的token
                presenter.getOtherUserChatToken(mOtherUserId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("connect_", "连接融云失败");
            }
        });
    }

    /**
     * The base empty hint is shown either way; the no-circle placeholder is added only on the
     * circle tab.
     */
    @Override
    public void showEmptyHint() {
        super.showEmptyHint();
        if (isCircleVisible)
            ll_place_holder_no_circle.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyHint() {
        super.hideEmptyHint();
        // The placeholder hides no matter which tab is selected.
        ll_place_holder_no_circle.setVisibility(View.GONE);
    }

    //弹出举报框
    private void showAccusationPopupWindow() {
        // Built once with its two listeners; later taps reuse the same popup.
        if (mAccusationPopupWindow == null) {
            mAccusationPopupWindow = new AccusationPopupWindow(getViewContext());
            mAccusationPopupWindow.setOnAccusationListener(new AccusationPopupWindow.OnAccusationListener() {
                @Override
                public void onAccusation() {
                    //  举报
                    startActivity(AccusationActivity.getLunchIntent(getViewContext(), mOtherUserId));
                }

                @Override
                public void onBlacklistClick() {
                    //  拉黑
                    new MaterialDialog.Builder(getViewContext())
                            .canceledOnTouchOutside(false)
                            .content("拉黑后您将无法查看他发布的内容？")
                            .negativeColor(getResources().getColor(R.color.text_blue))
                            .positiveColor(getResources().getColor(R.color.text_orange))
                            .positiveText("确定")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Runs only after the confirm button, and the dialog cannot be
                                    // dismissed by tapping outside it.
                                    presenter.addBlackList(mOtherUserId);
                                }
                            })
                            .show();
                }
            });
        }
        // Shown anchored to the title bar each time.
        mAccusationPopupWindow.showAtBottom(title);
    }

}
