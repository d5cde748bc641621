/*
 * Lets the user pick up to 13 disliked tags, add custom ones, and send the picked tags back over
 * RxBus. init sets up the title bar and tag layout and asks the presenter for the tags.
 * onHateLabelGet stores that list, and every handler then edits it in place through each bean's
 * checkStatus, where 1 means selected and 2 means not. The add button opens an input popup that
 * puts a new, already selected tag first. The done button gathers the selected beans into an event
 * and closes the screen.
 */
package com.bm.zebralife.view.usercenter.info;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.zebralife.R;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.usercenter.info.HateChoiceActivityView;
import com.bm.zebralife.model.userinfo.ProfessionBean;
import com.bm.zebralife.presenter.usercenter.info.HateChoiceActivityPresenter;
import com.bm.zebralife.widget.InputPopupWindow;
import com.bm.zebralife.widget.TitleBarSimple;
import com.bm.zebralife.widget.tag_choice.FlowTagLayout;
import com.bm.zebralife.widget.tag_choice.OnTagClickListener;
import com.bm.zebralife.widget.tag_choice.TagChoiceAdapter;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

public class HateChoiceActivity extends BaseActivity<HateChoiceActivityView, HateChoiceActivityPresenter> implements HateChoiceActivityView {
    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.ftl_hate)
    FlowTagLayout ftlHate;
    private TagChoiceAdapter<ProfessionBean> mTagChoiceAdapter;
    private InputPopupWindow mInputPopupWindow;

    /**
     * Null until onHateLabelGet runs, so the handlers that walk this list do nothing before the
     * tags have loaded.
     */
    private List<ProfessionBean> mHateList;
    /**
     * Recounted from mHateList by each handler before use rather than kept in step with taps, so
     * it only holds a valid count right after one of those loops.
     */
    private int mSelectCount;

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_info_activity_hate_choise;
    }

    @Override
    protected void init(Bundle state) {
        title.setTitle("我最讨厌");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
        // Done posts only the beans with checkStatus 1 under HATE_LABEL_SELECT_SUCCESS and then
        // finishes; with none selected the screen stays open and shows a toast.
        title.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHateList == null) {
                    return;
                }
                mSelectCount = 0;
                for (int i = 0; i < mHateList.size(); i++) {
                    if (mHateList.get(i).checkStatus == 1) {
                        mSelectCount++;
                    }
                }
                if (mSelectCount > 0) {
                    // The second pass keeps display order; for example, statuses [1, 2, 1] send
                    // the first and third beans.
                    List<ProfessionBean> mProfessionBeenList = new ArrayList<>();
                    for (int i = 0; i < mHateList.size(); i++) {
                        if (mHateList.get(i).checkStatus == 1) {
                            mProfessionBeenList.add(mHateList.get(i));
                        }
                    }
                    EventClass event = new EventClass();
                    event.professionList = mProfessionBeenList;
                    RxBus.getDefault().send(event, EventTag.HATE_LABEL_SELECT_SUCCESS);
                    finish();
                } else {
                    ToastMgr.show("请选择讨厌的标签");
                }

            }
        }, 0, "完成", 0);
        mTagChoiceAdapter = new TagChoiceAdapter<>(getViewContext());
        ftlHate.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                mSelectCount = 0;
                for (int i = 0; i < mHateList.size(); i++) {
                    if (mHateList.get(i).checkStatus == 1) {
                        mSelectCount++;
                    }
                }
                // Blocks only selecting a fourteenth tag: with 13 already selected, tapping an
                // unselected tag (status 2) shows a toast, but tapping a selected one still
                // deselects it.
                if (mHateList.get(position).checkStatus == 2 && mSelectCount >= 13) {
                    ToastMgr.show("最多选择13个讨厌的标签");
                } else {
                    if (mHateList.get(position).checkStatus == 2) {
                        mHateList.get(position).checkStatus = 1;
                    } else {
                        mHateList.get(position).checkStatus = 2;
                    }
                    mTagChoiceAdapter.notifyDataSetChanged();
                }
            }
        });
        ftlHate.setAdapter(mTagChoiceAdapter);
        // The tags arrive later through onHateLabelGet; until then the adapter shows nothing.
        presenter.getHateLabel();
    }

    @Override
    protected HateChoiceActivityPresenter createPresenter() {
        return new HateChoiceActivityPresenter();
    }

    @OnClick(R.id.tv_add_hate_label)
    public void onViewClicked() {
        if (mHateList == null) {
            return;
        }
        mSelectCount = 0;
        for (int i = 0; i < mHateList.size(); i++) {
            if (mHateList.get(i).checkStatus == 1) {
                mSelectCount++;
            }
        }
        // The same cap of 13 as tapping: the popup is not opened at 13, because a typed tag is
        // added already selected and would make 14.
        if (mSelectCount >= 13) {
            ToastMgr.show("最多选择13个讨厌的标签，请选择取消列表中选中的标签");
        } else {
            // The popup and its listener are made once and reused; later opens only reset it with
            // setRecoveryState.
            if (mInputPopupWindow == null) {
                mInputPopupWindow = new InputPopupWindow(this, "请输入最讨厌的事物");
                mInputPopupWindow.setOnTypeChosenListener(new InputPopupWindow.OnNameInPutListener() {
                    @Override
                    public void onNameInput(String name) {
                        // Names are compared with exact equals, so a name that differs only in
                        // case or spacing counts as a new tag.
                        boolean isSameName = false;
                        for (int i = 0; i < mHateList.size(); i++) {
                            if (mHateList.get(i).name.equals(name)) {
                                isSameName = true;
                                break;
                            }
                        }
                        if (!isSameName) {
                            // Inserted at index 0 with status 1, so the new tag shows first and
                            // already counts toward the cap of 13.
                            mHateList.add(0, new ProfessionBean(name, 1));
                            // The full list is handed to the adapter again because a bean was
                            // inserted, not just changed.
                            mTagChoiceAdapter.clearAndAddAll(mHateList);
                        } else {
                            ToastMgr.show("该标签已存在，请从列表中选择");
                        }
                    }
                });
            } else {
                mInputPopupWindow.setRecoveryState();
            }
            mInputPopupWindow.showAtBottom(title);
        }
    }

    @Override
    public void onHateLabelGet(List<ProfessionBean> professionBeanList) {
        // Keeps a reference to the presenter's list, so later adds and toggles change that same
        // list.
        mHateList = professionBeanList;
        mTagChoiceAdapter.clearAndAddAll(mHateList);

    }
}
