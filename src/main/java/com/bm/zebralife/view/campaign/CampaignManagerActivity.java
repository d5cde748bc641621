/*
 * Lets a campaign's manager confirm which enrolled people actually took part. init reads the
 * campaign id, attaches a JoinedPeopleAdapter that reports row actions back to this activity, and
 * requests the participant list. A row's confirm action opens a dialog, and only its positive
 * button sends the confirmation through the presenter. When the presenter reports success for a
 * member id, that row is marked as verified in place.
 */
package com.bm.zebralife.view.campaign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.zebralife.R;
import com.bm.zebralife.adapter.campaign.JoinedPeopleAdapter;
import com.bm.zebralife.interfaces.campaign.CampaignManagerActivityView;
import com.bm.zebralife.model.campaign.JoindPeopleBean;
import com.bm.zebralife.presenter.campaign.CampaignManagerActivityPresenter;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;

import java.util.List;

public class CampaignManagerActivity extends BaseActivity<CampaignManagerActivityView, CampaignManagerActivityPresenter> implements
    CampaignManagerActivityView, JoinedPeopleAdapter.OnUserOperation {


    @Bind(R.id.title)
    TitleBarSimple title;

    @Bind(R.id.lv_joined_people_list)
    ListView lvJoinedPeopleList;

    @Bind(R.id.ll_item_activity_centre)
    LinearLayout llItemActivityCentre;


    private JoinedPeopleAdapter mJoinedPeopleAdapter;

    /**
     * Read from the "campaign_id" extra in init. It is sent with both the list request and every
     * confirmation.
     */
    private String mCampaignId;

    public static Intent getLunchIntent(Context context, String campaignId) {
        Intent intent = new Intent(context, CampaignManagerActivity.class);
        intent.putExtra("campaign_id", campaignId);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        title.setTitle("参与确认");

        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);

        mCampaignId = getIntent().getStringExtra("campaign_id");

        // Passing this as the OnUserOperation is what routes a row's confirm action to
        // onSureClick.
        mJoinedPeopleAdapter = new JoinedPeopleAdapter(getViewContext(), R.layout.campaign_activity_campaign_join_list_item, this);
        lvJoinedPeopleList.setAdapter(mJoinedPeopleAdapter);

        // The list request passes the current user id and campaign id, with two empty string
        // arguments.
        presenter.getJoinCampaignPeopleList(UserHelper.getUserId(), mCampaignId, "", "");
    }

    @Override
    protected CampaignManagerActivityPresenter createPresenter() {
        return new CampaignManagerActivityPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.campaign_activity_campaign_join_list;
    }

    @Override
    public void onSureClick(final int memberId) {
        // The dialog cannot be dismissed by touching outside it. The memberId is captured as final
        // so the positive callback can send it; choosing cancel sends nothing.
        new MaterialDialog.Builder(getViewContext()).canceledOnTouchOutside(false).content("确认此人已参加活动？").negativeColor(getResources().getColor(R.color.text_blue)).positiveColor
            (getResources().getColor(R.color.text_orange)).positiveText("确定").negativeText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                presenter.sureJoinCampaignPeople(UserHelper.getUserId(), memberId, mCampaignId);
            }
        }).show();
    }

    @Override
    public void onUserListGetSuccess(List<JoindPeopleBean> joindPeopleBeanList) {
        // Results are appended to whatever the adapter already holds.
        mJoinedPeopleAdapter.addAll(joindPeopleBeanList);
    }

    @Override
    public void onSureSuccess(int memberId) {
        ToastMgr.show("确认成功");
        // Marks only the first row whose id matches memberId as verified. If no row matches, no
        // row changes, but the list is still redrawn.
        for (int i = 0; i < mJoinedPeopleAdapter.getCount(); i++) {
            if (mJoinedPeopleAdapter.getItem(i).id == memberId) {
                mJoinedPeopleAdapter.getItem(i).isVerification = 1;
                break;
            }
        }
        mJoinedPeopleAdapter.notifyDataSetChanged();
    }


}
