/*
 * Shows how many talents the user has and links to three related screens. init sets up the title
 * bar and asks the presenter for the count of identified talent tags. onHadTalentNumGet writes
 * that count into tvMyTalentNum. onViewClicked starts NoIdentifyTalentListActivity,
 * MyTalentExperienceActivity or TalentTaskActivity, depending on which of the three bound ids was
 * tapped.
 */
package com.bm.zebralife.view.talent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.zebralife.R;
import com.bm.zebralife.interfaces.talent.MyTalentActivityView;
import com.bm.zebralife.presenter.talent.MyTalentActivityPresenter;
import com.bm.zebralife.view.task.TalentTaskActivity;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;

/**
 * 我的达人
 */

public class MyTalentActivity extends BaseActivity<MyTalentActivityView, MyTalentActivityPresenter> implements MyTalentActivityView {

    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.tv_my_talent_num)
    TextView tvMyTalentNum;


    @Override
    protected void init(Bundle savedInstanceState) {
        title.setTitle("我的达人");
        // The back arrow only finishes this screen, so the user returns to whatever screen started
        // it.
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
        // Nothing is returned here; the number appears only when onHadTalentNumGet is called.
        presenter.getIdentifiedTalentTagsNum();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.talent_activity_my_talent;
    }

    @Override
    protected MyTalentActivityPresenter createPresenter() {
        return new MyTalentActivityPresenter();
    }

    @OnClick({R.id.tv_apply_tatlent, R.id.tv_my_talent_experience, R.id.tv_talent_task})
    public void onViewClicked(View view) {
        // Only the three ids wired by the binder reach this switch. Any other id matches no case
        // and does nothing.
        switch (view.getId()) {
            case R.id.tv_apply_tatlent:
                startActivity(new Intent(getViewContext(), NoIdentifyTalentListActivity.class));
                break;
            case R.id.tv_my_talent_experience:
                startActivity(new Intent(getViewContext(), MyTalentExperienceActivity.class));
                break;
            case R.id.tv_talent_task:
                startActivity(new Intent(getViewContext(), TalentTaskActivity.class));
                break;
        }
    }

    @Override
    public void onHadTalentNumGet(int num) {
        // num + "" turns the count into text. Passing the int straight to setText would make
        // Android treat it as a string resource id.
        tvMyTalentNum.setText(num+"");
    }
}
