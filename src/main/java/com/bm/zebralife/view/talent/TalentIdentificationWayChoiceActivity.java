/*
 * Lets the user choose how a talent badge gets certified: by uploading material or by inviting
 * friends. The launch intent carries the talent name, its id and how many badges already await
 * certification. init reads these, sets the title and asks the presenter for the tag detail, whose
 * callback fills the description and may reveal the upload option. Inviting asks the presenter to
 * apply, and on success the screen posts an event and opens a share dialog.
 */
package com.bm.zebralife.view.talent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.zebralife.R;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.talent.TalentIdentificationWayChoiceActivityView;
import com.bm.zebralife.model.talent.TalentTagBean;
import com.bm.zebralife.presenter.talent.TalentIdentificationWayChoiceActivityPresenter;
import com.bm.zebralife.utils.ShareUtils;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.widget.CommonDialog;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;

public class TalentIdentificationWayChoiceActivity extends BaseActivity<TalentIdentificationWayChoiceActivityView, TalentIdentificationWayChoiceActivityPresenter> implements TalentIdentificationWayChoiceActivityView {

    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.tv_talent_des)
    TextView tvTalentDes;
    @Bind(R.id.tv_how_to_be_talent)
    TextView tvHowToBeTalent;
    @Bind(R.id.ll_open_way_upload)
    LinearLayout llOpenWayUpload;

    private String mTalentName;
    private int mTalentId;
    private int mWaitIdentifyTalentNum;

    /**
     * These extra keys must match the ones read in init. A missing int extra reads back as 0, so
     * an absent count never triggers the pending-limit dialog.
     */
    public static Intent getLunchIntent(Context context, String name, int id, int waitIdentyTalentNum) {
        Intent intent = new Intent(context, TalentIdentificationWayChoiceActivity.class);
        intent.putExtra("talent_name", name);
        intent.putExtra("talent_id", id);
        intent.putExtra("wai_identify_talent_num", waitIdentyTalentNum);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTalentName = getIntent().getStringExtra("talent_name");
        mTalentId = getIntent().getIntExtra("talent_id", 0);
        mWaitIdentifyTalentNum = getIntent().getIntExtra("wai_identify_talent_num", 0);
        title.setTitle(mTalentName);
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
        // Detail loading starts here, and onTalentTagDetailGetSuccess is the presenter's callback
        // that fills the views.
        presenter.getTalentTagDetail(mTalentId);
    }

    @Override
    protected TalentIdentificationWayChoiceActivityPresenter createPresenter() {
        return new TalentIdentificationWayChoiceActivityPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.talent_activity_talent_identification_way_choise;
    }

    @OnClick({R.id.tv_upload, R.id.tv_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //上传资料
            case R.id.tv_upload:
                startActivity(UploadTalentInfoActivity.getLunchIntent(getViewContext(), mTalentName, mTalentId));
                break;
            //邀请认证
            case R.id.tv_invite:
                // For example, with 3 badges pending the dialog appears, while with 2 the
                // application goes straight to the presenter. Confirming the dialog opens the
                // upload screen with the same name and id, and cancelling closes this screen.
                if (mWaitIdentifyTalentNum > 2) {//待认证个数大于2不允许申请
                    new CommonDialog(getViewContext(), "每人最多只能有3个达人徽章处于待认证状态，请选择上传达人资料或者撤销已认证中的达人徽章再邀请好友认证",
                            "去撤销", "上传资料", true, true, new CommonDialog.OnActionListener() {
                        @Override
                        public void onSureListener() {
                            startActivity(UploadTalentInfoActivity.getLunchIntent(getViewContext(), mTalentName, mTalentId));
                        }

                        @Override
                        public void onCancelListener() {
                            finish();
                        }
                    }).show();
                } else {
                    presenter.applyTalentTag(mTalentId);
                }
                break;
        }
    }

    @Override
    public void onTalentTagDetailGetSuccess(TalentTagBean bean) {
        tvTalentDes.setText(bean.description);
        tvHowToBeTalent.setText("如何成为" + bean.talentName + "达人");
        // Only uploadStatus 1 makes the upload panel visible. Any other value leaves it as the
        // layout declares it.
        if (bean.uploadStatus ==1) {
            llOpenWayUpload.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTalentApplySuccess() {
        ToastMgr.show("申请成功");
        // Sending under APPLY_TALENT_IDENTIFICATION_SUCCESS lets screens subscribed to that tag
        // react. The share link then embeds the current user id and this talent id so friends can
        // certify this badge.
        RxBus.getDefault().send(new EventClass(), EventTag.APPLY_TALENT_IDENTIFICATION_SUCCESS);
        ShareUtils shareUtils =new ShareUtils(getViewContext(), "我距获取"+mTalentName+"徽章只差你的认证了", "我正在如梦申请"+mTalentName+"徽章请帮我认证，我们一起玩转达人", "http://www.app-host.example/talent/approve/approve.html?memberId="+ UserHelper.getUserId()+"&tagsId="+mTalentId, "");
        shareUtils.showShare();
    }
}
