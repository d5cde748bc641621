/*
 * Lets the user report another user for a reason picked from a list. The caller builds the launch
 * intent with the reported user's id, and init reads it back, attaches the reason adapter and asks
 * the presenter for the reasons. When they arrive the first reason is preselected, and item taps
 * move the selection. The submit tap opens a confirm dialog whose positive button passes the id
 * and reason text to the presenter, and onAccusationSuccess closes the screen.
 */
package com.bm.zebralife.view.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.zebralife.R;
import com.bm.zebralife.adapter.UserAccusationTypeAdapter;
import com.bm.zebralife.interfaces.user.AccusationActivityView;
import com.bm.zebralife.model.AccusationTypeBean;
import com.bm.zebralife.presenter.user.AccusationActivityPresenter;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;

import java.util.List;

/**
 * description: 用户举报界面
 */
public class AccusationActivity extends BaseActivity<AccusationActivityView, AccusationActivityPresenter> implements AccusationActivityView, UserAccusationTypeAdapter.OnItemClick {

    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.lv_accusation_types)
    ListView lvAccusationTypes;

    private String mOtherUserId;
    private UserAccusationTypeAdapter mUserAccusationTypeAdapter;
    /**
     * Reason text sent with the report; it stays null until the reason list arrives or a row is
     * tapped, which the dialog checks before sending.
     */
    private String mAccusationTypeString;

    /**
     * The extra key here must match the one read back in init.
     */
    public static Intent getLunchIntent(Context context, String otherUserId) {
        Intent intent = new Intent(context, AccusationActivity.class);
        intent.putExtra("other_user_id", otherUserId);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setTitle("举报理由");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);

        mOtherUserId = getIntent().getStringExtra("other_user_id");//被举报用户ID

        mUserAccusationTypeAdapter = new UserAccusationTypeAdapter(getViewContext(), R.layout.user_activity_accusation_item, this);
        lvAccusationTypes.setAdapter(mUserAccusationTypeAdapter);

        // The result comes back through onAccusationTypeListGet.
        presenter.getAccusationTypeList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_accusation;
    }

    @Override
    protected AccusationActivityPresenter createPresenter() {
        return new AccusationActivityPresenter();
    }

    @OnClick(R.id.tv_accusation)
    public void onViewClicked() {
        new MaterialDialog.Builder(getViewContext())
                .canceledOnTouchOutside(false)
                .content("确定举报吗？")
                .negativeColor(getResources().getColor(R.color.text_blue))
                .positiveColor(getResources().getColor(R.color.text_orange))
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Covers a confirm tap before any reason has been set, so no report is
                        // sent without a reason.
                        if (mAccusationTypeString == null) {
                            ToastMgr.show("请选择举报理由");
                            return;
                        }
                        presenter.accusationPeople(mOtherUserId, mAccusationTypeString);
                    }
                })
                .show();
    }

    @Override
    public void onAccusationTypeListGet(List<AccusationTypeBean> beanList) {
        mUserAccusationTypeAdapter.addAll(beanList);
        // Preselects the first reason's text so a report can be confirmed without tapping a row;
        // that row's isSelected flag is not set here.
        mAccusationTypeString = mUserAccusationTypeAdapter.getData().get(0).accusationTypeString;
    }

    @Override
    public void onAccusationSuccess() {
        ToastMgr.show("举报成功");
        // Closes the screen once the presenter reports the accusation went through.
        finish();
    }

    @Override
    public void onItemClick(int position) {
        // Clears every flag first so only one row is marked: tapping row 2 after row 0 leaves row
        // 2 alone selected.
        for (int i = 0; i < mUserAccusationTypeAdapter.getCount(); i++) {
            mUserAccusationTypeAdapter.getData().get(i).isSelected = false;
        }
        mUserAccusationTypeAdapter.getData().get(position).isSelected = true;
        mAccusationTypeString = mUserAccusationTypeAdapter.getData().get(position).accusationTypeString;
        // Redraws the rows so the new selection shows.
        mUserAccusationTypeAdapter.notifyDataSetChanged();
    }
}
