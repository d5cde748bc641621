/*
 * Shows the signed-in user's talent badges in two grids, earned and not yet earned, each backed by
 * its own MyTalentAdapter. init sets up the title bar, the adapters and the item click, then asks
 * the presenter for all tags for the current user id. The lists come back through
 * onHadTalentTagGet and onNoTalentTagGet. At first only two earned tags are shown, and the
 * look-more row expands the grid to the full list kept in mHadTalentList. Tapping an unearned
 * badge opens the way-choice screen for that badge.
 */
package com.bm.zebralife.view.usercenter.talent;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.MyTalentAdapter;
import com.bm.zebralife.interfaces.usercenter.talent.TalentIdentificationActivityView;
import com.bm.zebralife.model.talent.TalentTagBean;
import com.bm.zebralife.presenter.usercenter.talent.TalentIdentificationActivityPresenter;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.views.NoScrollingGridView;

import java.util.List;

public class TalentIdentificationActivity extends BaseActivity<TalentIdentificationActivityView, TalentIdentificationActivityPresenter> implements TalentIdentificationActivityView {
    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.tv_my_talent_num)
    TextView tvMyTalentNum;//当前已有达人数量
    @Bind(R.id.nsgv_had_talent)
    NoScrollingGridView nsgvHadTalent;
    @Bind(R.id.ll_look_more)
    LinearLayout llLookMore;//查看更多标签
    @Bind(R.id.nsgv_no_have_talent)
    NoScrollingGridView nsgvNoHaveTalent;
    @Bind(R.id.tv_no_talent)
    TextView tvNoTalent;
    @Bind(R.id.iv_no_talent)
    ImageView ivNoTalent;

    /**
     * Holds the full earned list from the last onHadTalentTagGet. onViewClicked reads it, so it
     * must be set before the look-more row is tapped.
     */
    private List<TalentTagBean> mHadTalentList;//已拥有达人标签
    private MyTalentAdapter mMyTalentHadAdapter;
    private MyTalentAdapter mMyTalentNoAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_talent_activity_my_talent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setTitle("达人认证");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
        mMyTalentHadAdapter = new MyTalentAdapter(getViewContext(), R.layout.usercenter_talent_activity_my_talent_item);
        mMyTalentNoAdapter = new MyTalentAdapter(getViewContext(), R.layout.usercenter_talent_activity_my_talent_item);
        nsgvHadTalent.setAdapter(mMyTalentHadAdapter);
        nsgvNoHaveTalent.setAdapter(mMyTalentNoAdapter);
        // The tapped item's name and id go on as intent extras, so the next screens know which
        // badge the user is applying for.
        nsgvNoHaveTalent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(UploadTalentInfoWayChoiceActivity.getLunchIntent(getViewContext(),mMyTalentNoAdapter.getItem(position).name,mMyTalentNoAdapter.getItem(position).id));
            }
        });
        presenter.getAllTalentTags(UserHelper.getUserId());
    }

    @Override
    protected TalentIdentificationActivityPresenter createPresenter() {
        return new TalentIdentificationActivityPresenter();
    }

    /**
     * Swaps the two-item preview for the whole stored list, then hides the row so it cannot expand
     * a second time.
     */
    @OnClick(R.id.ll_look_more)
    public void onViewClicked() {
        mMyTalentHadAdapter.replaceAll(mHadTalentList);
        llLookMore.setVisibility(View.GONE);
    }

    @Override
    public void onNoTalentTagGet(List<TalentTagBean> UserNoTalentBeanList) {
        mMyTalentNoAdapter.addAll(UserNoTalentBeanList);
    }

    @Override
    public void onHadTalentTagGet(List<TalentTagBean> UserHadTalentBeanList) {
        mHadTalentList = UserHadTalentBeanList;
        // With more than two earned tags, only the first two are shown and look-more is offered.
        // For example, 5 tags put items 0 and 1 in the grid and the count shows 5.
        if (UserHadTalentBeanList.size() > 2) {
            llLookMore.setVisibility(View.VISIBLE);
            mMyTalentHadAdapter.add(UserHadTalentBeanList.get(0));
            mMyTalentHadAdapter.add(UserHadTalentBeanList.get(1));
        } else if (UserHadTalentBeanList.size() > 0) {
            llLookMore.setVisibility(View.GONE);
            mMyTalentHadAdapter.addAll(UserHadTalentBeanList);
        } else if (UserHadTalentBeanList.size() == 0) {
            llLookMore.setVisibility(View.VISIBLE);
            tvNoTalent.setText("您还未获得任何达人徽章，要加油哦~");
            ivNoTalent.setVisibility(View.GONE);
            nsgvHadTalent.setVisibility(View.GONE);
        }
        // Adding an empty string turns the count into text. Passing the bare int to setText would
        // make Android read it as a string resource id.
        tvMyTalentNum.setText(UserHadTalentBeanList.size() + "");
    }
}
