/*
 * Shows and edits a user's partner preferences. Four range bars cover age, height, income and
 * education, and four switches cover house, car, only child and local city. init wires the title
 * bar and every bar and switch listener, then asks the presenter for the stored preferences.
 * onUserDetailInfoGet fills mUserInfoBeanAllIntention, or a widest-range default when the
 * presenter has none, and pushes it into the widgets. Listeners write each change back into that
 * same object, and the save button sends its fields to the presenter as strings.
 * onInfoUpdateSuccess closes the screen, first posting a user-info-changed event on the bus when
 * the defaults were used.
 */
package com.bm.zebralife.view.usercenter.info;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.zebralife.R;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.usercenter.info.InfoMakeFriendActivityView;
import com.bm.zebralife.model.userinfo.UserInfoBeanAllIntention;
import com.bm.zebralife.presenter.usercenter.info.InfoMakeFriendActivityPresenter;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;
import com.edmodo.rangebar.RangeBar;

public class InfoMakeFriendActivity extends BaseActivity<InfoMakeFriendActivityView, InfoMakeFriendActivityPresenter> implements InfoMakeFriendActivityView {

    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.tv_age_min)
    TextView tvAgeMin;
    @Bind(R.id.rb_age)
    RangeBar rbAge;
    @Bind(R.id.tv_age_max)
    TextView tvAgeMax;
    @Bind(R.id.tv_height_min)
    TextView tvHeightMin;
    @Bind(R.id.rb_height)
    RangeBar rbHeight;
    @Bind(R.id.tv_height_max)
    TextView tvHeightMax;
    @Bind(R.id.tv_income_min)
    TextView tvIncomeMin;
    @Bind(R.id.rb_income)
    RangeBar rbIncome;
    @Bind(R.id.tv_income_max)
    TextView tvIncomeMax;
    @Bind(R.id.tv_education_min)
    TextView tvEducationMin;
    @Bind(R.id.rb_education)
    RangeBar rbEducation;
    @Bind(R.id.tv_education_max)
    TextView tvEducationMax;
    @Bind(R.id.tv_if_have_house)
    TextView tvIfHaveHouse;
    @Bind(R.id.switch_if_have_house)
    Switch switchIfHaveHouse;
    @Bind(R.id.tv_if_have_care)
    TextView tvIfHaveCare;
    @Bind(R.id.switch_if_have_care)
    Switch switchIfHaveCare;
    @Bind(R.id.tv_if_single_son)
    TextView tvIfSingleSon;
    @Bind(R.id.switch_if_single_son)
    Switch switchIfSingleSon;
    @Bind(R.id.tv_live_city)
    TextView tvLiveCity;
    @Bind(R.id.switch_live_city)
    Switch switchLiveCity;

    /**
     * Null until onUserDetailInfoGet runs, so the save button and every slider or switch listener
     * ignore input until the presenter delivers data.
     */
    private UserInfoBeanAllIntention mUserInfoBeanAllIntention;
    /**
     * City id received with the preferences. It is written into birthplaceAreaId when the
     * local-city switch is turned on.
     */
    private int mCityId;

    /**
     * Education labels. A thumb index on rbEducation is used directly as an index here and stored
     * as educationMin or educationMax. The 0..6 check in onUserDetailInfoGet matches these seven
     * entries.
     */
    private String[] education = {"初中","职高","高中","大专","本科","硕士","博士"};
    /**
     * Set only when the presenter returned no preferences and defaults were built.
     * onInfoUpdateSuccess then broadcasts the change.
     */
    private boolean isFirstAddInfo = false;

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_info_activity_info_make_friend;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // 基础title
        title.setTitle("择偶意向");
        // Leaving through the back button finishes without saving, so edits held in
        // mUserInfoBeanAllIntention are dropped.
        title.setOnLeftClick(
                new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        finish();
                    }
                },
                R.mipmap.back, "", 0);
        title.setOnRightClick(
                new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // 保存基本信息
                        if (mUserInfoBeanAllIntention == null) return;
                        // Each value becomes text by string concatenation, so -1 from an unset
                        // switch is sent as "-1". The argument order here (age, only child,
                        // salary, house, car, stature, education, area) must match the presenter's
                        // parameter list.
                        presenter.updateMakeFriendConditionInfo(UserHelper.getUserId(),
                                                                "" + mUserInfoBeanAllIntention.ageMin,
                                                                "" + mUserInfoBeanAllIntention.ageMax,
                                                                "" + mUserInfoBeanAllIntention.oneChild,
                                                                "" + mUserInfoBeanAllIntention.salaryMin,
                                                                "" + mUserInfoBeanAllIntention.salaryMax,
                                                                "" + mUserInfoBeanAllIntention.house,
                                                                "" + mUserInfoBeanAllIntention.car,
                                                                "" + mUserInfoBeanAllIntention.statureMin,
                                                                "" + mUserInfoBeanAllIntention.statureMax,
                                                                "" + mUserInfoBeanAllIntention.educationMin,
                                                                "" + mUserInfoBeanAllIntention.educationMax,
                                                                "" + mUserInfoBeanAllIntention.birthplaceAreaId);
                    }
                },
                0, "保存", 0);

        // Age thumbs are offsets from 18. Left index 5 and right index 22 display and store 23 and
        // 40.
        rbAge.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
                if (mUserInfoBeanAllIntention == null) return;
                tvAgeMin.setText("" + (18 + leftThumbIndex));
                tvAgeMax.setText("" + (18 + rightThumbIndex));
                mUserInfoBeanAllIntention.ageMin = leftThumbIndex + 18;
                mUserInfoBeanAllIntention.ageMax = rightThumbIndex + 18;
            }
        });
        // Height thumbs are offsets from 120 cm. Index 50 displays "170cm" and stores 170.
        rbHeight.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
                if (mUserInfoBeanAllIntention == null) return;
                tvHeightMin.setText((120 + leftThumbIndex) + "cm");
                tvHeightMax.setText((120 + rightThumbIndex) + "cm");
                mUserInfoBeanAllIntention.statureMin = leftThumbIndex + 120;
                mUserInfoBeanAllIntention.statureMax = rightThumbIndex + 120;
            }
        });
        // Income thumbs are offsets from 2 and are shown with a W suffix. Index 8 displays "10W"
        // and stores 10.
        rbIncome.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
                if (mUserInfoBeanAllIntention == null) return;
                tvIncomeMin.setText((2 + leftThumbIndex) + "W");
                tvIncomeMax.setText((2 + rightThumbIndex) + "W");
                mUserInfoBeanAllIntention.salaryMin = leftThumbIndex + 2;
                mUserInfoBeanAllIntention.salaryMax = rightThumbIndex + 2;
            }
        });
        // Education stores the raw thumb index, and its label is the education entry at that
        // index. Index 4 stores 4 and shows the fifth label.
        rbEducation.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
                if (mUserInfoBeanAllIntention == null) return;
                tvEducationMin.setText(education[leftThumbIndex]);
                tvEducationMax.setText(education[rightThumbIndex]);
                mUserInfoBeanAllIntention.educationMin = leftThumbIndex;
                mUserInfoBeanAllIntention.educationMax = rightThumbIndex;
            }
        });
        // isChecked is read inside onClick, after the click has already toggled the switch.
        // Checked stores 1 and unchecked stores -1, the value onUserDetailInfoGet maps back to an
        // unchecked switch.
        switchIfHaveHouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserInfoBeanAllIntention == null) return;
                if(switchIfHaveHouse.isChecked()){
                    tvIfHaveHouse.setText("是");
                    mUserInfoBeanAllIntention.house = 1;
                }else{
                    tvIfHaveHouse.setText("不限");
                    mUserInfoBeanAllIntention.house = -1;
                }
            }
        });
        switchIfHaveCare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserInfoBeanAllIntention == null) return;
                if(switchIfHaveCare.isChecked()){
                    tvIfHaveCare.setText("是");
                    mUserInfoBeanAllIntention.car = 1;
                }else{
                    tvIfHaveCare.setText("不限");
                    mUserInfoBeanAllIntention.car = -1;
                }
            }
        });
        switchIfSingleSon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserInfoBeanAllIntention == null) return;
                if(switchIfSingleSon.isChecked()){
                    tvIfSingleSon.setText("是");
                    mUserInfoBeanAllIntention.oneChild = 1;
                }else{
                    tvIfSingleSon.setText("不限");
                    mUserInfoBeanAllIntention.oneChild = -1;
                }
            }
        });
        // Unlike the other switches, this one stores the current city id when on instead of 1. The
        // saved value therefore depends on the cityId received in onUserDetailInfoGet.
        switchLiveCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserInfoBeanAllIntention == null) return;
                if(switchLiveCity.isChecked()){
                    tvLiveCity.setText("本地");
                    mUserInfoBeanAllIntention.birthplaceAreaId = mCityId;
                }else{
                    tvLiveCity.setText("不限");
                    mUserInfoBeanAllIntention.birthplaceAreaId = -1;
                }
            }
        });
        // The request is issued after every listener is in place. Until onUserDetailInfoGet runs,
        // the null guards keep each control and the save button inert.
        presenter.getUserMakeFriendConditionInfo();
    }

    @Override protected InfoMakeFriendActivityPresenter createPresenter() {
        return new InfoMakeFriendActivityPresenter();
    }

    /**
     * Receives the stored preferences (null when none exist) and the user's city id. It picks the
     * stored object or builds defaults, then syncs every bar, label and switch from it.
     */
    @Override public void onUserDetailInfoGet(UserInfoBeanAllIntention memberIntention, int cityId) {
        if(memberIntention == null){
            // The defaults are each range's widest bounds: age 18 to 60, height 120 to 220, income
            // 2 to 100 and education 0 to 6, with -1 for every switch. Saving unchanged therefore
            // stores the least restrictive preferences.
            mUserInfoBeanAllIntention = new UserInfoBeanAllIntention();
            mUserInfoBeanAllIntention.ageMin = 18;
            mUserInfoBeanAllIntention.ageMax = 60;
            mUserInfoBeanAllIntention.statureMin = 120;
            mUserInfoBeanAllIntention.statureMax = 220;
            mUserInfoBeanAllIntention.salaryMin = 2;
            mUserInfoBeanAllIntention.salaryMax = 100;
            mUserInfoBeanAllIntention.educationMin = 0;
            mUserInfoBeanAllIntention.educationMax = 6;
            mUserInfoBeanAllIntention.house = -1;
            mUserInfoBeanAllIntention.car = -1;
            mUserInfoBeanAllIntention.oneChild = -1;
            mUserInfoBeanAllIntention.birthplaceAreaId = -1;
            ToastMgr.show("默认显示为最宽松条件，但您仍未完善，如无需修改，请点击保存");
            isFirstAddInfo = true;
        }else{
            mUserInfoBeanAllIntention = memberIntention;
        }
        // 保存当前城市id
        mCityId = cityId;
        // A bar is positioned only when both ends are at or above its base, since the index is
        // value minus base. Age alone also caps ageMax at 60 in the object itself, so a stored
        // range of 25 to 75 becomes 25 to 60 and is saved that way.
        if(mUserInfoBeanAllIntention.ageMin>=18 && mUserInfoBeanAllIntention.ageMax >=18){
            if(mUserInfoBeanAllIntention.ageMax > 60){
                mUserInfoBeanAllIntention.ageMax = 60;
            }
            rbAge.setThumbIndices(mUserInfoBeanAllIntention.ageMin-18, mUserInfoBeanAllIntention.ageMax-18);
            tvAgeMin.setText(""+mUserInfoBeanAllIntention.ageMin);
            tvAgeMax.setText(""+mUserInfoBeanAllIntention.ageMax);
        }
        if(mUserInfoBeanAllIntention.statureMin>=120 && mUserInfoBeanAllIntention.statureMax >=120){
            rbHeight.setThumbIndices(mUserInfoBeanAllIntention.statureMin-120, mUserInfoBeanAllIntention.statureMax-120);
        }
        // Height and income labels are written from the stored values even when the bar was
        // skipped. In that case the labels can show numbers that the bar's thumbs do not reflect.
        tvHeightMin.setText(mUserInfoBeanAllIntention.statureMin+"cm");
        tvHeightMax.setText(mUserInfoBeanAllIntention.statureMax+"cm");
        if(mUserInfoBeanAllIntention.salaryMin>=2 && mUserInfoBeanAllIntention.salaryMax >=2){
            rbIncome.setThumbIndices(mUserInfoBeanAllIntention.salaryMin-2, mUserInfoBeanAllIntention.salaryMax-2);
        }
        tvIncomeMin.setText(mUserInfoBeanAllIntention.salaryMin+"W");
        tvIncomeMax.setText(mUserInfoBeanAllIntention.salaryMax+"W");
        // Checking both indices against 0..6 keeps the education lookups in range. Outside that
        // range, the bar and its labels keep whatever the layout gave them.
        if(mUserInfoBeanAllIntention.educationMax >=0 && mUserInfoBeanAllIntention.educationMin >=0
                && mUserInfoBeanAllIntention.educationMax <=6 && mUserInfoBeanAllIntention.educationMin <=6){
            rbEducation.setThumbIndices(mUserInfoBeanAllIntention.educationMin, mUserInfoBeanAllIntention.educationMax);
            tvEducationMin.setText(education[mUserInfoBeanAllIntention.educationMin]);
            tvEducationMax.setText(education[mUserInfoBeanAllIntention.educationMax]);
        }
        // Any value other than -1 turns the switch on, not just 1.
        if(mUserInfoBeanAllIntention.house == -1){
            switchIfHaveHouse.setChecked(false);
            tvIfHaveHouse.setText("不限");
        }else{
            switchIfHaveHouse.setChecked(true);
            tvIfHaveHouse.setText("是");
        }
        if(mUserInfoBeanAllIntention.car == -1){
            switchIfHaveCare.setChecked(false);
            tvIfHaveCare.setText("不限");
        }else{
            switchIfHaveCare.setChecked(true);
            tvIfHaveCare.setText("是");
        }
        if(mUserInfoBeanAllIntention.oneChild == -1){
            switchIfSingleSon.setChecked(false);
            tvIfSingleSon.setText("不限");
        }else{
            switchIfSingleSon.setChecked(true);
            tvIfSingleSon.setText("是");
        }
        // Any area id other than -1 turns the switch on. It is not compared with mCityId, so an id
        // for another city also shows as on.
        if(mUserInfoBeanAllIntention.birthplaceAreaId == -1){
            switchLiveCity.setChecked(false);
            tvLiveCity.setText("不限");
        }else{
            switchLiveCity.setChecked(true);
            tvLiveCity.setText("是");
        }
    }

    /**
     * Runs after the presenter reports a successful update. The bus event goes out only when
     * defaults were created on this screen, and the screen closes in both cases.
     */
    @Override public void onInfoUpdateSuccess() {
        ToastMgr.show("修改成功");
        if (isFirstAddInfo) {
            RxBus.getDefault().send(new EventClass(), EventTag.USER_INFO_CHANGED);
        }
        finish();
    }
}
