/*
 * Lets the user edit a saved people-filter: sex, social intention, an age range and an income
 * range. init reads the saved condition from UserHelper into mUserFilterBean, shows it on the
 * icons and range bars, and registers listeners that write each change back into that same bean.
 * The right title button saves the bean, posts ON_FILTER_CONDITION_GET on RxBus and closes the
 * screen; the left button closes without saving. A profile request made at the end of init comes
 * back through onUserAllInfoGet. That result decides whether the income section is visible and
 * whether the love intention can be chosen.
 */
package com.bm.zebralife.view.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.zebralife.R;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.user.UsersFilterActivityView;
import com.bm.zebralife.model.UserFilterBean;
import com.bm.zebralife.model.userinfo.UserInfoMyBeanAll;
import com.bm.zebralife.presenter.user.UsersFilterActivityPresenter;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.rxbus.RxBus;
import com.edmodo.rangebar.RangeBar;

public class UsersFilterActivity extends BaseActivity<UsersFilterActivityView, UsersFilterActivityPresenter> implements UsersFilterActivityView {

    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.iv_sex_man)
    ImageView ivSexMan;
    @Bind(R.id.ll_sex_man)
    LinearLayout llSexMan;
    @Bind(R.id.iv_sex_woman)
    ImageView ivSexWoman;
    @Bind(R.id.ll_sex_woman)
    LinearLayout llSexWoman;
    @Bind(R.id.iv_sex_null)
    ImageView ivSexNull;
    @Bind(R.id.ll_sex_null)
    LinearLayout llSexNull;
    @Bind(R.id.iv_intention_love)
    ImageView ivIntentionLove;
    @Bind(R.id.ll_intention_love)
    LinearLayout llIntentionLove;
    @Bind(R.id.iv_intention_hobby)
    ImageView ivIntentionHobby;
    @Bind(R.id.ll_intention_hobby)
    LinearLayout llIntentionHobby;
    @Bind(R.id.iv_intention_null)
    ImageView ivIntentionNull;
    @Bind(R.id.ll_intention_null)
    LinearLayout llIntentionNull;
    @Bind(R.id.tv_age_min)
    TextView tvAgeMin;
    @Bind(R.id.rb_age)
    RangeBar rbAge;
    @Bind(R.id.tv_age_max)
    TextView tvAgeMax;
    @Bind(R.id.tv_income_min)
    TextView tvIncomeMin;
    @Bind(R.id.rb_income)
    RangeBar rbIncome;


    @Bind(R.id.tv_income_max)
    TextView tvIncomeMax;
    @Bind(R.id.ll_income_layout)
    LinearLayout llIncomeLayout;
    /**
     * The working filter that every listener edits. init assigns it from UserHelper, and it is
     * persisted only by the right title button.
     */
    private UserFilterBean mUserFilterBean;
    /**
     * Stays null until onUserAllInfoGet delivers the profile. While it is null, or lacks
     * memberDetails or memberIntention, tapping the love row only shows a dialog.
     */
    private UserInfoMyBeanAll mUserInfoMyBeanAll;

    /**
     * Puts no extras in the intent, because the screen loads all its state from UserHelper and the
     * presenter.
     */
    public static Intent getLunchIntent(Context context) {
        Intent intent = new Intent(context, UsersFilterActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_user_filter;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setTitle("筛选");
        // Closes without calling saveUserFilterCondition, so this screen persists none of its
        // edits.
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);

        // Saving comes before the event, so a subscriber that reloads the condition from
        // UserHelper on ON_FILTER_CONDITION_GET sees the new values.
        title.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存数据  发送消息
                UserHelper.saveUserFilterCondition(mUserFilterBean);
                RxBus.getDefault().send(new EventClass(), EventTag.ON_FILTER_CONDITION_GET);
                finish();
            }
        }, 0, "完成", 0);

        // A thumb index maps to an age by adding 18. For example, indices 0 and 7 become 18 and
        // 25. Index 42, where init caps the right thumb, shows 60.
        rbAge.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
                tvAgeMin.setText("" + (leftThumbIndex + 18));
                tvAgeMax.setText("" + (rightThumbIndex + 18));
                // The bean holds ages as decimal strings. mUserFilterBean is assigned only further
                // down in init, so this listener relies on that assignment happening before any
                // index change is reported.
                mUserFilterBean.minAge = leftThumbIndex + 18 + "";
                mUserFilterBean.maxAge = rightThumbIndex + 18 + "";

                Log.e("rbAge", leftThumbIndex + "---------------------" + rightThumbIndex);
            }
        });

        // A thumb index maps to an income value by adding 2, so indices 0 and 8 become 2 and 10.
        // The value is stored as a string, the same way as age.
        rbIncome.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
                tvIncomeMin.setText("" + (leftThumbIndex + 2));
                tvIncomeMax.setText("" + (rightThumbIndex + 2));
                mUserFilterBean.minWage = leftThumbIndex + 2 + "";
                mUserFilterBean.maxWage = rightThumbIndex + 2 + "";

                Log.e("rbIncome", leftThumbIndex + "---------------------" + rightThumbIndex);
            }
        });

        // Restores the saved condition. The blocks below change icons only for the codes they
        // recognise. An empty or unrecognised code leaves the layout's default icons in place.
        mUserFilterBean = UserHelper.getUserFilterCondition();
        //设置性别
        if (!TextUtils.isEmpty(mUserFilterBean.sex)) {
            if (mUserFilterBean.sex.equals("0")) {
                ivSexMan.setImageResource(R.mipmap.user_activity_user_filter_man_select);
                ivSexWoman.setImageResource(R.mipmap.user_activity_user_filter_woman_no_select);
                ivSexNull.setImageResource(R.mipmap.user_activity_user_filter_null_no_select);
            }
            if (mUserFilterBean.sex.equals("1")) {
                ivSexMan.setImageResource(R.mipmap.user_activity_user_filter_man_no_select);
                ivSexWoman.setImageResource(R.mipmap.user_activity_user_filter_woman_select);
                ivSexNull.setImageResource(R.mipmap.user_activity_user_filter_null_no_select);
            }
        }
        //设置交往意图
        if (!TextUtils.isEmpty(mUserFilterBean.makeFriendType)) {
            if (mUserFilterBean.makeFriendType.equals("0")) {
                ivIntentionLove.setImageResource(R.mipmap.user_activity_user_filter_null_love_select);
                ivIntentionHobby.setImageResource(R.mipmap.user_activity_user_filter_null_hobby_no_select);
                ivIntentionNull.setImageResource(R.mipmap.user_activity_user_filter_null_no_select);
            }
            if (mUserFilterBean.makeFriendType.equals("1")) {
                ivIntentionLove.setImageResource(R.mipmap.user_activity_user_filter_null_love_no_select);
                ivIntentionHobby.setImageResource(R.mipmap.user_activity_user_filter_null_hobby_select);
                ivIntentionNull.setImageResource(R.mipmap.user_activity_user_filter_null_no_select);
            }
            if (mUserFilterBean.makeFriendType.equals("2")) {
                ivIntentionLove.setImageResource(R.mipmap.user_activity_user_filter_null_love_no_select);
                ivIntentionHobby.setImageResource(R.mipmap.user_activity_user_filter_null_hobby_no_select);
                ivIntentionNull.setImageResource(R.mipmap.user_activity_user_filter_null_select);
            }
        }
        //设置交往年龄
        if (!TextUtils.isEmpty(mUserFilterBean.minAge) && !TextUtils.isEmpty(mUserFilterBean.maxAge)) {
            tvAgeMin.setText(mUserFilterBean.minAge);
            tvAgeMax.setText(mUserFilterBean.maxAge);

            if (Integer.valueOf(mUserFilterBean.maxAge) > 60) {
                rbAge.setThumbIndices(Integer.valueOf(mUserFilterBean.minAge) - 18, 42);
            } else {
                rbAge.setThumbIndices(Integer.valueOf(mUserFilterBean.minAge) - 18, Integer.valueOf(mUserFilterBean.maxAge) - 18);
            }
        }
        //设置收入
        if (!TextUtils.isEmpty(mUserFilterBean.minWage) && !TextUtils.isEmpty(mUserFilterBean.maxWage)) {
            tvIncomeMin.setText(mUserFilterBean.minWage);
            tvIncomeMax.setText(mUserFilterBean.maxWage);
            if (Integer.valueOf(mUserFilterBean.maxWage) > 60) {
                rbIncome.setThumbIndices(Integer.valueOf(mUserFilterBean.minWage) - 2, Integer.valueOf(mUserFilterBean.maxWage) - 2);
            } else {
                rbIncome.setThumbIndices(Integer.valueOf(mUserFilterBean.minWage) - 2, Integer.valueOf(mUserFilterBean.maxWage) - 2);
            }
        }

        // The profile arrives later through onUserAllInfoGet. Until then, mUserInfoMyBeanAll is
        // null and the love row shows the dialog.
        presenter.getUserAllInfo();//获取用户信息
    }


    @Override
    protected UsersFilterActivityPresenter createPresenter() {
        return new UsersFilterActivityPresenter();
    }

    /**
     * Each group of three icons acts as a radio group. A tap marks one option as selected, marks
     * the other two as not selected, and writes that option's code into mUserFilterBean. No change
     * is saved until the right title button is pressed.
     */
    @OnClick({R.id.ll_sex_man, R.id.ll_sex_woman, R.id.ll_sex_null, R.id.ll_intention_love, R.id.ll_intention_hobby, R.id.ll_intention_null})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_sex_man:
                ivSexMan.setImageResource(R.mipmap.user_activity_user_filter_man_select);
                ivSexWoman.setImageResource(R.mipmap.user_activity_user_filter_woman_no_select);
                ivSexNull.setImageResource(R.mipmap.user_activity_user_filter_null_no_select);
                //发送之前改变数据
                mUserFilterBean.sex = 0 + "";
                break;
            case R.id.ll_sex_woman:
                ivSexMan.setImageResource(R.mipmap.user_activity_user_filter_man_no_select);
                ivSexWoman.setImageResource(R.mipmap.user_activity_user_filter_woman_select);
                ivSexNull.setImageResource(R.mipmap.user_activity_user_filter_null_no_select);
                //发送之前改变数据
                mUserFilterBean.sex = 1 + "";
                break;
            case R.id.ll_sex_null:
                ivSexMan.setImageResource(R.mipmap.user_activity_user_filter_man_no_select);
                ivSexWoman.setImageResource(R.mipmap.user_activity_user_filter_woman_no_select);
                ivSexNull.setImageResource(R.mipmap.user_activity_user_filter_null_select);
                // No preference is stored as an empty string. init's restore step then treats it
                // as no selection.
                mUserFilterBean.sex = "";
                break;
            case R.id.ll_intention_love:
                // The love intention requires a loaded profile with both details and intention.
                // Otherwise the dialog's positive callback does nothing, so the current selection
                // and the bean stay unchanged.
                if (mUserInfoMyBeanAll == null
                        || mUserInfoMyBeanAll.memberDetails == null || mUserInfoMyBeanAll.memberIntention == null) {
                    MaterialDialog.Builder dialog = new MaterialDialog.Builder(getViewContext())
                            .canceledOnTouchOutside(false)
                            .content("您还未完善资料暂不能选择婚恋交友")
                            .negativeColor(getResources().getColor(R.color.text_blue))
                            .positiveColor(getResources().getColor(R.color.text_orange))
                            .positiveText("去完善")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                }
                            });
                    dialog.show();
                } else {
                    ivIntentionLove.setImageResource(R.mipmap.user_activity_user_filter_null_love_select);
                    ivIntentionHobby.setImageResource(R.mipmap.user_activity_user_filter_null_hobby_no_select);
                    ivIntentionNull.setImageResource(R.mipmap.user_activity_user_filter_null_no_select);
                    mUserFilterBean.makeFriendType = "0";
                    // Only the love intention shows the income section. The hobby and
                    // no-preference rows hide it.
                    llIncomeLayout.setVisibility(View.VISIBLE);

                }
                break;
            case R.id.ll_intention_hobby:
                ivIntentionLove.setImageResource(R.mipmap.user_activity_user_filter_null_love_no_select);
                ivIntentionHobby.setImageResource(R.mipmap.user_activity_user_filter_null_hobby_select);
                ivIntentionNull.setImageResource(R.mipmap.user_activity_user_filter_null_no_select);
                mUserFilterBean.makeFriendType = "1";
                // Hiding the income section does not clear minWage or maxWage, so saved income
                // bounds still go out with a hobby or no-preference filter.
                llIncomeLayout.setVisibility(View.GONE);

                break;
            case R.id.ll_intention_null:
                ivIntentionLove.setImageResource(R.mipmap.user_activity_user_filter_null_love_no_select);
                ivIntentionHobby.setImageResource(R.mipmap.user_activity_user_filter_null_hobby_no_select);
                ivIntentionNull.setImageResource(R.mipmap.user_activity_user_filter_null_select);
                mUserFilterBean.makeFriendType = "2";
                llIncomeLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    /**
     * Visibility here depends only on whether the profile is complete, not on the current
     * intention. A profile arriving after the user picked hobby still shows the income section
     * until an intention row is tapped again.
     */
    @Override
    public void onUserAllInfoGet(UserInfoMyBeanAll data) {
        mUserInfoMyBeanAll = data;
        if (mUserInfoMyBeanAll == null || mUserInfoMyBeanAll.memberDetails == null || mUserInfoMyBeanAll.memberIntention == null) {
            llIncomeLayout.setVisibility(View.GONE);
        } else {
            llIncomeLayout.setVisibility(View.VISIBLE);
        }
    }
}
