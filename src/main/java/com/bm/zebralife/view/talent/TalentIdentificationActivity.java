/*
 * Lists the talent tags that are still waiting for identification and lets the user withdraw a
 * request, invite friends to confirm one, search users by nickname, or apply for a new tag. init
 * sets up the title bar and list adapter, then asks the presenter for the tags. Results come back
 * through onWaitIdentifyTalentTagGet or onWaitIdentifyTalentTagNull, which toggle the empty-state
 * layout. The adapter calls back into cancelIdentification and invitationOtherFriend for each row,
 * and reFreshData clears the list and loads it again.
 */
package com.bm.zebralife.view.talent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.talent.MyIdentificationIngTalentAdapter;
import com.bm.zebralife.interfaces.talent.TalentIdentificationActivityView;
import com.bm.zebralife.model.talent.TalentTagBean;
import com.bm.zebralife.presenter.talent.TalentIdentificationActivityPresenter;
import com.bm.zebralife.utils.ShareUtils;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.widget.CommonDialog;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;
import com.corelibs.views.NoScrollingListView;

import java.util.List;

public class TalentIdentificationActivity extends BaseActivity<TalentIdentificationActivityView, TalentIdentificationActivityPresenter> implements TalentIdentificationActivityView, MyIdentificationIngTalentAdapter.OnApplyingTagOperation {

    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.et_search_name)
    EditText etSearchName;
    @Bind(R.id.nslv_my_wait_identification_talent)
    NoScrollingListView nslvMyWaitIdentificationTalent;
    @Bind(R.id.ll_no_talent_layout)
    LinearLayout llNoTalentLayout;

    /**
     * This activity is passed in as the row listener, so row buttons reach cancelIdentification
     * and invitationOtherFriend.
     */
    private MyIdentificationIngTalentAdapter mMyIdentificationIngTalentAdapter;

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setTitle("达人认证");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
        mMyIdentificationIngTalentAdapter = new MyIdentificationIngTalentAdapter(getViewContext(), R.layout.talent_activity_talent_identification_item,this);
        nslvMyWaitIdentificationTalent.setAdapter(mMyIdentificationIngTalentAdapter);
        presenter.getUserTalentTag();
    }

    @Override
    protected TalentIdentificationActivityPresenter createPresenter() {
        return new TalentIdentificationActivityPresenter();
    }

    @Override
    public void reFreshData() {
        // Clearing first matters because the empty-result callback does not clear the adapter, so
        // without this, old rows would stay next to the empty layout.
        mMyIdentificationIngTalentAdapter.clear();
        presenter.getUserTalentTag();
    }

    @Override
    public void onWaitIdentifyTalentTagGet(List<TalentTagBean> talentTags) {
        mMyIdentificationIngTalentAdapter.replaceAll(talentTags);
        llNoTalentLayout.setVisibility(View.GONE);
    }

    @Override
    public void onWaitIdentifyTalentTagNull() {
        // The list is not cleared here, so rows from an earlier load stay visible unless
        // reFreshData cleared them first.
        llNoTalentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void cancelIdentification(final int talentTagId, final String tagName) {
        // Nothing is withdrawn until the user confirms; only the sure button reaches the
        // presenter, with the tag id converted to a string.
        new CommonDialog(getViewContext(), "是否撤销达人徽章" + tagName + "的认证，撤销后已帮你认证的记录将被删除", true, true, new CommonDialog.OnActionListener() {
            @Override
            public void onSureListener() {
                presenter.cancelTalentTagIdentification("" + talentTagId);
            }

            @Override
            public void onCancelListener() {

            }
        }).show();
    }

    @Override
    public void invitationOtherFriend(int tagId,String tagName) {
        // The share link carries the current user id and this tag id as query parameters, so the
        // shared page is tied to this user and tag.
        new ShareUtils(getViewContext(), "我距获取"+tagName + "徽章只差你的认证了", "我正在如梦申请" + tagName + "徽章请帮我认证，我们一起玩转达人", "http://www.share-host.example/talent/approve/approve.html?memberId="+ UserHelper.getUserId()+"&tagsId="+ tagId, "").showShare();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.talent_activity_talent_identification;
    }


    @OnClick({R.id.tv_apply_tatlent, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_apply_tatlent:
                startActivity(new Intent(getViewContext(), NoIdentifyTalentListActivity.class));
                break;
            case R.id.tv_search:
                // An empty nickname shows a toast instead of opening the search screen; text made
                // only of spaces still counts as non-empty and is searched.
                if (!TextUtils.isEmpty(etSearchName.getText().toString())) {
                    startActivity(TalentIdentificationSearchActivity.getLunchIntent(getViewContext(), etSearchName.getText().toString()));
                } else {
                    ToastMgr.show("搜索昵称不能为空");
                }
                break;
        }
    }
}
