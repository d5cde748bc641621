/*
 * Shows the profile screen with one button for basic info and one for detailed info, each labelled
 * and styled by whether that part has been filled in. init loads the user's info through the
 * presenter, which replies in onUserInfoGet, and refreshData repeats the same load. Tapping a
 * button opens the matching editing screen.
 */
package com.bm.zebralife.view.usercenter.info;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.zebralife.R;
import com.bm.zebralife.interfaces.usercenter.info.InfoActivityView;
import com.bm.zebralife.model.userinfo.UserInfoMyBeanAll;
import com.bm.zebralife.presenter.usercenter.info.InfoActivityPresenter;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;

public class InfoActivity extends BaseActivity<InfoActivityView, InfoActivityPresenter> implements InfoActivityView {
    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.tv_basic_info)
    TextView tvBasicInfo;
    @Bind(R.id.tv_detail_info)
    TextView tvDetailInfo;
    @Bind(R.id.ll_fist_complete_info_hint)
    LinearLayout llFistCompleteInfoHint;

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_info_activity_info;
    }

    @Override
    protected void init(Bundle state) {
        title.setTitle("个人资料");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
        presenter.getUserBasicInfo();
    }

    @Override
    protected InfoActivityPresenter createPresenter() {
        return new InfoActivityPresenter();
    }


    @OnClick({R.id.tv_basic_info, R.id.tv_detail_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_basic_info:
                startActivity(InfoBasicActivity.getLunchIntent(getViewContext(), false));
                break;
            case R.id.tv_detail_info:
                startActivity(new Intent(getViewContext(), InfoDetailActivity.class));
                break;
        }
    }

    /**
     * Reloads the same data as init, so onUserInfoGet recomputes both buttons and the hint.
     */
    @Override
    public void refreshData() {
        presenter.getUserBasicInfo();
    }

    @Override
    public void onUserInfoGet(UserInfoMyBeanAll userInfoMyBeanAll) {
        // Basic info counts as filled only when head is non-empty, and no other basic field is
        // checked. Filled gives a gray "修改" button; otherwise it shows a black-outlined "填写" one.
        if (userInfoMyBeanAll.memberBasic != null && !TextUtils.isEmpty(userInfoMyBeanAll.memberBasic.head)) {
            tvBasicInfo.setBackground(getResources().getDrawable(R.drawable.bg_round_3dp_corner_gray));
            tvBasicInfo.setText("修改");
        } else {
            tvBasicInfo.setBackground(getResources().getDrawable(R.drawable.bg_round_coner_3dp_outside_cirlce_black));
            tvBasicInfo.setText("填写");
        }
        // Detail info is judged the same way, by birthplaceAreaName alone.
        if (userInfoMyBeanAll.memberDetails != null && !TextUtils.isEmpty(userInfoMyBeanAll.memberDetails.birthplaceAreaName)) {
            tvDetailInfo.setBackground(getResources().getDrawable(R.drawable.bg_round_3dp_corner_gray));
            tvDetailInfo.setText("修改");
        } else {
            tvDetailInfo.setBackground(getResources().getDrawable(R.drawable.bg_round_coner_3dp_outside_cirlce_black));
            tvDetailInfo.setText("填写");
        }
        // The hint shows when either part is unfilled. For example, head set but no
        // birthplaceAreaName still shows it. It hides only when both buttons read "修改".
        if (userInfoMyBeanAll.memberBasic == null || userInfoMyBeanAll.memberDetails == null ||
                TextUtils.isEmpty(userInfoMyBeanAll.memberBasic.head) || TextUtils.isEmpty(userInfoMyBeanAll.memberDetails.birthplaceAreaName)) {
            llFistCompleteInfoHint.setVisibility(View.VISIBLE);
        } else {
            llFistCompleteInfoHint.setVisibility(View.GONE);
        }

    }
}
