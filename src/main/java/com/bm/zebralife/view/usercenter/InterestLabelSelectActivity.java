/*
 * Lets the user pick interest tags from server-supplied groups, keeping between 3 and 5 chosen.
 * init starts a chained load: all groups arrive in onUserInterestLabelGet, which then asks for the
 * user's own tags, and onMyInterestLabelGet marks those as chosen. Tapping a tag in the grouped
 * list or a chip in the chosen-tag flow layout edits mSelectLabelList and the checkStatus of the
 * matching group tags, then redraws both views. Confirming posts the chosen list on RxBus and
 * closes the screen.
 */
package com.bm.zebralife.view.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.UserInterestListAdapter;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.usercenter.InterestLabelSelectActivityView;
import com.bm.zebralife.model.UserInterestLabelBean;
import com.bm.zebralife.model.UserInterestTypeBean;
import com.bm.zebralife.presenter.usercenter.InterestLabelSelectActivityPresenter;
import com.bm.zebralife.widget.TitleBarSimple;
import com.bm.zebralife.widget.tag_choice.FlowTagLayout;
import com.bm.zebralife.widget.tag_choice.OnTagClickListener;
import com.bm.zebralife.widget.tag_choice.TagChoiceAdapter;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;
import com.corelibs.views.NoScrollingListView;

import java.util.ArrayList;
import java.util.List;

public class InterestLabelSelectActivity extends BaseActivity<InterestLabelSelectActivityView, InterestLabelSelectActivityPresenter> implements InterestLabelSelectActivityView {

    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.tv_have_no_label)
    TextView tvHaveNoLabel;
    @Bind(R.id.ft_hobbies_selected)
    FlowTagLayout ftHobbiesSelected;
    @Bind(R.id.lv_labels)
    NoScrollingListView lvLabels;
    /**
     * Every tag group from the server; tag checkStatus here drives how the grouped list draws
     * selection.
     */
    private List<UserInterestTypeBean> mAllLabelList;
    /**
     * The chosen tags shown as chips; tags are matched to group tags by name, not by object.
     */
    private List<UserInterestLabelBean> mSelectLabelList;
    private UserInterestListAdapter mUserInterestListAdapter;
    private TagChoiceAdapter<UserInterestLabelBean> mTagChoiceAdapter;

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setTitle("\u5174\u8da3\u9009\u62e9");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InterestLabelSelectActivity.this.finish();
            }
        }, R.mipmap.back_black, "", 0);
        title.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does nothing unless at least 3 tags are chosen; otherwise the list is
                // sent under MY_INTEREST_SELECT_SUCCESS and the screen closes.
                if (mSelectLabelList.size() > 2) {
                    EventClass eventClass = new EventClass();
                    eventClass.myInterestList = mSelectLabelList;
                    RxBus.getDefault().send(eventClass, EventTag.MY_INTEREST_SELECT_SUCCESS);
                    InterestLabelSelectActivity.this.finish();
                }
            }
        }, 0, "\u786e\u5b9a", 0);
        mUserInterestListAdapter = new UserInterestListAdapter(getViewContext(), R.layout.usercenter_activity_interest_label_select_item,
                new UserInterestListAdapter.OnTagClicked() {
                    // position picks the group and position2 the tag inside it. With fewer than 5
                    // chosen, a tap on an unchosen tag adds it, and a tap on a chosen tag removes
                    // it only if more than 3 are chosen, else a toast is shown. For example, with
                    // 4 chosen, tapping a chosen tag leaves 3; tapping another chosen one then
                    // only toasts.
                    @Override
                    public void onTagClicked(int position, int position2) {
                        // checkStatus: 1 = selected, 2 = not selected
                        if (mSelectLabelList.size() < 5) {
                            boolean shouldAdd = true;
                            for (int i = 0; i < mSelectLabelList.size(); i++) {
                                if (mAllLabelList.get(position).hobbyTags.get(position2).name.equals(mSelectLabelList.get(i).name)) {
                                    if (mSelectLabelList.size() > 3) {
                                        mSelectLabelList.remove(i);
                                        mAllLabelList.get(position).hobbyTags.get(position2).checkStatus = 2;
                                    } else {
                                        ToastMgr.show("\u81f3\u5c11\u9009\u62e93\u4e2a\u5174\u8da3\u6807\u7b7e");
                                    }
                                    shouldAdd = false;
                                }
                            }
                            if (shouldAdd) {
                                mAllLabelList.get(position).hobbyTags.get(position2).checkStatus = 1;
                                mSelectLabelList.add(mAllLabelList.get(position).hobbyTags.get(position2));
                            }
                        } else {
                            // With 5 chosen, a tap can only remove a chosen tag; a tap on an
                            // unchosen tag adds nothing and shows a toast.
                            boolean shouldRemove = false;
                            for (int i = 0; i < mSelectLabelList.size(); i++) {
                                if (mAllLabelList.get(position).hobbyTags.get(position2).name.equals(mSelectLabelList.get(i).name)) {
                                    mSelectLabelList.remove(i);
                                    mAllLabelList.get(position).hobbyTags.get(position2).checkStatus = 2;
                                    shouldRemove = true;
                                }
                            }
                            if (!shouldRemove) ToastMgr.show("\u6700\u591a\u53ea\u80fd\u9009\u62e95\u4e2a\u6807\u7b7e");
                        }
                        // Hidden on every tap, since after the initial load the chosen list only
                        // shrinks down to 3 and is never empty.
                        tvHaveNoLabel.setVisibility(View.GONE);
                        // Rebuilds the chips from the chosen list and redraws the groups so both
                        // views match the new state.
                        mTagChoiceAdapter.clearAndAddAll(mSelectLabelList);
                        mUserInterestListAdapter.notifyDataSetChanged();
                    }
                });
        lvLabels.setAdapter(mUserInterestListAdapter);

        mTagChoiceAdapter = new TagChoiceAdapter<>(getViewContext());
        ftHobbiesSelected.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // A chip tap removes that tag only while more than 3 are chosen. Every group tag
                // with the same name is marked unchosen first, because the chip's name is read
                // from mSelectLabelList.get(position), which no longer refers to that tag once it
                // is removed.
                if (mSelectLabelList.size() > 3) {
                    for (int i = 0; i < mAllLabelList.size(); i++) {
                        for (int j = 0; j < mAllLabelList.get(i).hobbyTags.size(); j++) {
                            if (mAllLabelList.get(i).hobbyTags.get(j).name.equals(mSelectLabelList.get(position).name))
                                mAllLabelList.get(i).hobbyTags.get(j).checkStatus = 2;
                        }
                    }
                    mSelectLabelList.remove(position);
                    mTagChoiceAdapter.clearAndAddAll(mSelectLabelList);
                    mUserInterestListAdapter.notifyDataSetChanged();
                } else {
                    ToastMgr.show("\u81f3\u5c11\u9009\u62e93\u4e2a\u6807\u7b7e");
                }
            }
        });
        ftHobbiesSelected.setAdapter(mTagChoiceAdapter);

        // Created before the first request so that the presenter callbacks and tap handlers always
        // find a list.
        mSelectLabelList = new ArrayList<>();
        // Starts the chain: the group list must arrive before the user's own tags, because
        // onMyInterestLabelGet walks mAllLabelList.
        presenter.getUserHobbyTags();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_activity_interest_label_select;
    }

    @Override
    protected InterestLabelSelectActivityPresenter createPresenter() {
        return new InterestLabelSelectActivityPresenter();
    }

    @Override
    public void onUserInterestLabelGet(List<UserInterestTypeBean> allInterestList) {
        // The adapter is filled from the same list objects, so later checkStatus changes show up
        // after notifyDataSetChanged.
        mAllLabelList = allInterestList;
        mUserInterestListAdapter.addAll(mAllLabelList);
        // Asking for the user's tags only here ensures mAllLabelList is set before they are
        // processed.
        presenter.getMyHobbyTags();
    }

    @Override
    public void onMyInterestLabelGet(List<UserInterestLabelBean> myInterestList) {
        // Tags from the server are appended and marked chosen; the hint stays visible only when
        // the user has none.
        mSelectLabelList.addAll(myInterestList);
        if (mSelectLabelList.size() > 0) tvHaveNoLabel.setVisibility(View.GONE);
        for (int i = 0; i < mSelectLabelList.size(); i++) mSelectLabelList.get(i).checkStatus = 1;

        // Marks each group tag whose name matches a chosen tag, since the chosen tags are separate
        // objects from those in the groups; with g groups, t tags each and s chosen, this does
        // g×t×s name checks.
        for (int i = 0; i < mAllLabelList.size(); i++) {
            for (int j = 0; j < mAllLabelList.get(i).hobbyTags.size(); j++) {
                for (int k = 0; k < mSelectLabelList.size(); k++) {
                    if (mSelectLabelList.get(k).name.equals(mAllLabelList.get(i).hobbyTags.get(j).name))
                        mAllLabelList.get(i).hobbyTags.get(j).checkStatus = 1;
                }
            }
        }

        mTagChoiceAdapter.onlyAddAll(mSelectLabelList);
        mUserInterestListAdapter.notifyDataSetChanged();
    }
}
