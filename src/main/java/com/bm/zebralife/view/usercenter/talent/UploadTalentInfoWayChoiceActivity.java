/*
 * Lets the user choose how to earn one badge, whose name is put in the title from the talent_name
 * extra. Both extras are kept so that the upload option can pass the same name and id on to
 * UploadTalentInfoActivity.
 */
package com.bm.zebralife.view.usercenter.talent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.zebralife.R;
import com.bm.zebralife.interfaces.usercenter.talent.UploadTalentInfoWayChoiceActivityView;
import com.bm.zebralife.presenter.usercenter.talent.UploadTalentInfoWayChoiceActivityPresenter;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;

public class UploadTalentInfoWayChoiceActivity extends BaseActivity<UploadTalentInfoWayChoiceActivityView,UploadTalentInfoWayChoiceActivityPresenter>implements UploadTalentInfoWayChoiceActivityView {
    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.tv_upload_identification_info)
    TextView tvUploadIdentificationInfo;
    @Bind(R.id.tv_go_finish_task)
    TextView tvGoFinishTask;
    private int mTalentId;
    private String mTalentName;

    /**
     * Uses the same keys as UploadTalentInfoActivity.getLunchIntent, so the badge name and id pass
     * through both screens unchanged.
     */
    public static Intent getLunchIntent(Context mContext, String talentName, int talentId) {
        Intent intent = new Intent(mContext, UploadTalentInfoWayChoiceActivity.class);
        intent.putExtra("talent_name", talentName);
        intent.putExtra("talent_id", talentId);
        return intent;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_talent_activity_talent_info_upload_way_choise;
    }
    @Override
    protected void init(Bundle savedInstanceState) {
        // The name is read straight from the intent here. If the extra is absent, Java string
        // concatenation puts the text null between the two fixed parts.
        title.setTitle("点亮"+getIntent().getStringExtra("talent_name")+"徽章");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back, "", 0);
        mTalentName = getIntent().getStringExtra("talent_name");
        // Falls back to 0 when no id was passed.
        mTalentId = getIntent().getIntExtra("talent_id", 0);
    }

    @Override
    protected UploadTalentInfoWayChoiceActivityPresenter createPresenter() {
        return new UploadTalentInfoWayChoiceActivityPresenter();
    }

    @OnClick({R.id.tv_upload_identification_info, R.id.tv_go_finish_task})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_upload_identification_info:
                startActivity(UploadTalentInfoActivity.getLunchIntent(getViewContext(),mTalentName,mTalentId));
                // Finishing here means that going back from the upload screen returns to the
                // screen that opened this one, not to this choice.
                finish();
                break;
            case R.id.tv_go_finish_task:
                break;
        }
    }
}
