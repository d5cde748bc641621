/*
 * Lists the user's talent tags, each with an upload action, or shows an empty-state layout when
 * there are none. init creates the adapter with this activity as its operation callback and asks
 * the presenter for the tags. onMyTalentTagGet either shows llNoTalentLayout or adds the tags to
 * the adapter. A row's upload action comes back through onUploadAcqierementClick, which looks up
 * the tag by position and opens the publish screen with that tag's id and talentName.
 */
package com.bm.zebralife.view.talent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.talent.MyTalentExperienceAdapter;
import com.bm.zebralife.interfaces.talent.MyTalentExperienceActivityView;
import com.bm.zebralife.model.talent.TalentTagBean;
import com.bm.zebralife.presenter.talent.MyTalentExperienceActivityPresenter;
import com.bm.zebralife.view.talentshow.PublishTalentShowActivity;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.views.NoScrollingListView;

import java.util.List;

/**
 * 达人经验值
 */

public class MyTalentExperienceActivity extends BaseActivity<MyTalentExperienceActivityView, MyTalentExperienceActivityPresenter> implements MyTalentExperienceActivityView, MyTalentExperienceAdapter.MyTalentExperienceOperation {

    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.lv_my_talent)
    NoScrollingListView lvMyTalent;
    @Bind(R.id.ll_no_talent_layout)
    LinearLayout llNoTalentLayout;

    /**
     * Built once in init and used both to show rows and to resolve click positions, so positions
     * reported by its rows must index its current items.
     */
    private MyTalentExperienceAdapter mMyTalentExperienceAdapter;

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setTitle("我的达人经验");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);

        // Passing this registers the activity as the adapter's MyTalentExperienceOperation, so row
        // actions call onUploadAcqierementClick.
        mMyTalentExperienceAdapter = new MyTalentExperienceAdapter(getViewContext(), R.layout.talent_activity_my_talent_experience_item, this);
        lvMyTalent.setAdapter(mMyTalentExperienceAdapter);
        presenter.getUserTalentTag();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.talent_activity_my_talent_experience;
    }

    @Override
    protected MyTalentExperienceActivityPresenter createPresenter() {
        return new MyTalentExperienceActivityPresenter();
    }

    @OnClick(R.id.tv_apply_tatlent)
    public void onViewClicked() {
        startActivity(new Intent(getViewContext(), NoIdentifyTalentListActivity.class));
        // Finishing after starting the apply screen means going back from that screen skips this
        // one.
        finish();
    }

    @Override
    public void onUploadAcqierementClick(int position) {
        // getItem(position) is read twice, once for the id and once for the name; both reads must
        // hit the same item.
        startActivity(PublishTalentShowActivity.getLunchIntent(getViewContext(),
                mMyTalentExperienceAdapter.getItem(position).id,
                mMyTalentExperienceAdapter.getItem(position).talentName));
    }

    @Override
    public void onMyTalentTagGet(List<TalentTagBean> talentTags) {
        // talentTags must be non-null. An empty list leaves the adapter untouched, so any rows it
        // already holds stay under the visible empty layout.
        if (talentTags.size() == 0) {
            llNoTalentLayout.setVisibility(View.VISIBLE);
        } else {
            mMyTalentExperienceAdapter.addAll(talentTags);
            llNoTalentLayout.setVisibility(View.GONE);
        }
    }
}
