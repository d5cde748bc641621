/*
 * Lets the user pick between one and three professions from a list the presenter loads, then hands
 * the choice to whoever listens on the event bus. init wires the title bar and the tag layout,
 * then asks the presenter for all professions, and onAllProfessionGet keeps that list and fills
 * the adapter. Tag taps change checkStatus on the beans in place (1 selected, 2 unselected) and
 * recount mSelectCount. The Done button checks that count before sending the selected beans under
 * PROFESSION_SELECT_SUCCESS and closing.
 */
package com.bm.zebralife.view.usercenter.info;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.bm.zebralife.R;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.usercenter.info.ProfessionChoiceActivityView;
import com.bm.zebralife.model.userinfo.ProfessionBean;
import com.bm.zebralife.presenter.usercenter.info.ProfessionChoiceActivityPresenter;
import com.bm.zebralife.widget.TitleBarSimple;
import com.bm.zebralife.widget.tag_choice.FlowTagLayout;
import com.bm.zebralife.widget.tag_choice.OnTagClickListener;
import com.bm.zebralife.widget.tag_choice.TagChoiceAdapter;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

public class ProfessionChoiceActivity extends BaseActivity<ProfessionChoiceActivityView, ProfessionChoiceActivityPresenter>
        implements ProfessionChoiceActivityView {

    @Bind(R.id.title) TitleBarSimple title;
    @Bind(R.id.ftl_profession) FlowTagLayout ftlProfession;

    /**
     * Set only by onAllProfessionGet, so it is null until the presenter delivers; tag taps and the
     * Done button both index into it.
     */
    private List<ProfessionBean> mProfessionList;
    private TagChoiceAdapter<ProfessionBean> mTagChoiceAdapter;

    /**标签的选中数量*/
    private int mSelectCount;

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_info_activity_profession_choise;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        title.setTitle("选择职业");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
        title.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With at least one tag selected, collects the checked beans in list order and
                // passes them over in an EventClass before finishing.
                if (mSelectCount > 0) {
                    List<ProfessionBean> list = new ArrayList<>();
                    for (int i = 0; i < mProfessionList.size(); i++) {
                        if (mProfessionList.get(i).checkStatus == 1) {//选中
                            list.add(mProfessionList.get(i));
                        }
                    }
                    EventClass ec = new EventClass();
                    ec.professionList = list;
                    RxBus.getDefault().send(ec, EventTag.PROFESSION_SELECT_SUCCESS);
                    finish();
                } else {
                    ToastMgr.show("至少选择一种职业");
                }
            }
        }, 0, "完成", 0);
        mTagChoiceAdapter = new TagChoiceAdapter<>(getViewContext());
        ftlProfession.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                if (mProfessionList.get(position).checkStatus == 2) {//未选中
                    mProfessionList.get(position).checkStatus = 1;
                } else {//选中
                    mProfessionList.get(position).checkStatus = 2;
                }
                // Recounts from scratch rather than adjusting by one, so the count reflects every
                // bean's status after the toggle.
                mSelectCount = 0;
                for (int i = 0; i < mProfessionList.size(); i++) {
                    if (mProfessionList.get(i).checkStatus == 1) {//选中
                        mSelectCount++;
                    }
                }
                // Example: with three tags selected, tapping a fourth makes the count 4, so that
                // tag is set back to 2 and the adapter is not refreshed, leaving the display as it
                // was.
                if (mSelectCount > 3) {
                    ToastMgr.show("最多选择3种职业");
                    mProfessionList.get(position).checkStatus = 2;
                } else {
                    mTagChoiceAdapter.notifyDataSetChanged();
                }
            }
        });
        ftlProfession.setAdapter(mTagChoiceAdapter);
        // Requested last, after the adapter exists and is attached, since onAllProfessionGet fills
        // that adapter.
        presenter.getAllProfession();
    }

    @Override
    protected ProfessionChoiceActivityPresenter createPresenter() {
        return new ProfessionChoiceActivityPresenter();
    }

    @Override
    public void onAllProfessionGet(List<ProfessionBean> professionList) {
        mProfessionList = professionList;
        mTagChoiceAdapter.clearAndAddAll(mProfessionList);
    }
}
