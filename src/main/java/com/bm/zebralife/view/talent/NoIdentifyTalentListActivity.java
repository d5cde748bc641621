/*
 * Lists talent tags grouped by type and handles a tap according to the tapped tag's status. init
 * sets up the title bar and builds a TalentTagTypeAdapter whose OnTagClick callback handles taps,
 * then requests the grouped tags. onTalentTagTypeGet replaces the adapter's data with the result.
 * Status 0 opens the identification-way choice screen, status 1 opens a bottom popup of actions
 * for that tag, status 2 shows a toast, and any other status does nothing. reFreshData repeats the
 * initial request, so the presenter can reload the list on demand.
 */
package com.bm.zebralife.view.talent;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.TalentTagTypeAdapter;
import com.bm.zebralife.interfaces.talent.NoIdentifyTalentListActivityView;
import com.bm.zebralife.model.talent.TalentTagTypeBean;
import com.bm.zebralife.presenter.talent.NoIdentifyTalentListActivityPresenter;
import com.bm.zebralife.widget.CommonDialog;
import com.bm.zebralife.widget.TitleBarSimple;
import com.bm.zebralife.widget.WaitIdentificationTalentTagOperationPopupWindow;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;

import java.util.List;

/**
 * 申请达人
 */

public class NoIdentifyTalentListActivity extends BaseActivity<NoIdentifyTalentListActivityView, NoIdentifyTalentListActivityPresenter> implements NoIdentifyTalentListActivityView {

    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.lv_talent_tag_list)
    ListView lvTalentTagList;

    /**
     * Its data is read directly by the tap callback, so a tap always acts on the list most
     * recently passed to replaceAll.
     */
    private TalentTagTypeAdapter mTalentTagTypeAdapter;
    /**
     * Created on the first tap of a status-1 tag and reused after that, so its listener is
     * attached only once.
     */
    private WaitIdentificationTalentTagOperationPopupWindow mPopupWindow;

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setTitle("申请达人");
        title.setTitleBarColour(R.color.transparent);
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);

        mTalentTagTypeAdapter = new TalentTagTypeAdapter(getViewContext(), R.layout.talent_activity_no_identify_talent_list_item1, new TalentTagTypeAdapter.OnTagClick() {
            @Override
            public void onTagClicked(int groupPoisiton, int childPosition) {
                // groupPoisiton picks the type group and childPosition picks the tag within that
                // group's tags list.
                if (mTalentTagTypeAdapter.getData().get(groupPoisiton).tags.get(childPosition).status == 0) {
                    // number of tags currently waiting for identification
                    int count = 0;
                    // Scans every tag in every group, not just the tapped group. For example,
                    // groups with statuses [1, 0] and [1, 2] give a count of 2.
                    for (int i = 0; i < mTalentTagTypeAdapter.getData().size(); i++) {
                        for (int j = 0; j < mTalentTagTypeAdapter.getData().get(i).tags.size(); j++) {
                            if (mTalentTagTypeAdapter.getData().get(i).tags.get(j).status == 1) {
                                count++;
                            }
                        }
                    }
                    // The tapped tag's name and id are passed along with the count of waiting
                    // tags.
                    startActivity(TalentIdentificationWayChoiceActivity.getLunchIntent(getViewContext(), mTalentTagTypeAdapter.getData().get(groupPoisiton).tags.get(childPosition).talentName, mTalentTagTypeAdapter.getData().get(groupPoisiton).tags.get(childPosition).id, count));
                } else if (mTalentTagTypeAdapter.getData().get(groupPoisiton).tags.get(childPosition).status == 1) {
                    showWaitIdentificationTalentTagOperationPopWindow(mTalentTagTypeAdapter.getData().get(groupPoisiton).tags.get(childPosition).id, mTalentTagTypeAdapter.getData().get(groupPoisiton).tags.get(childPosition).talentName);
                } else if (mTalentTagTypeAdapter.getData().get(groupPoisiton).tags.get(childPosition).status == 2) {
                    // The \n characters break the toast into three lines.
                    ToastMgr.show("该达人已经认证成功，您可在\n我的达人 -> 我的达人经验值\n查看对应的达人经验");
                }
            }
        });

        lvTalentTagList.setAdapter(mTalentTagTypeAdapter);
        presenter.getUserTalentTagType();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.talent_activity_no_identify_talent_list;
    }

    @Override
    protected NoIdentifyTalentListActivityPresenter createPresenter() {
        return new NoIdentifyTalentListActivityPresenter();
    }

    @Override
    public void onTalentTagTypeGet(List<TalentTagTypeBean> talentTagTypes) {
        // Replaces the data rather than adding to it, so a refresh does not duplicate groups.
        mTalentTagTypeAdapter.replaceAll(talentTagTypes);
    }

    private void showWaitIdentificationTalentTagOperationPopWindow(final int talentTagId, final String talentTagName) {
        // Lazy creation keeps a single popup and listener for the activity's lifetime.
        if (mPopupWindow == null) {
            mPopupWindow = new WaitIdentificationTalentTagOperationPopupWindow(this);
            mPopupWindow.setOnTypeChosenListener(new WaitIdentificationTalentTagOperationPopupWindow.OnTypeChosenListener() {
                @Override
                public void cancelIdentification(final int talentTagId, String talentTagName) {
                    // Cancelling goes through a confirmation dialog, and only the confirm button
                    // reaches the presenter.
                    new CommonDialog(getViewContext(), "是否撤销达人徽章" + talentTagName + "的认证，撤销后已帮你认证的记录将被删除", true, true, new CommonDialog.OnActionListener() {
                        @Override
                        public void onSureListener() {
                            // The presenter takes the tag id as a string.
                            presenter.cancelTalentTagIdentification(talentTagId + "");
                        }

                        @Override
                        public void onCancelListener() {

                        }
                    }).show();
                }

                @Override
                public void invitationOrtherFirend(int talentTagId, String talentTagName) {

                }

                @Override
                public void uploadInfo(int talentTagId, String talentTagName) {
                    // Opens the upload screen for the tag whose name and id the popup reports.
                    startActivity(UploadTalentInfoActivity.getLunchIntent(getViewContext(), talentTagName, talentTagId));
                }
            });
        }
        // The tag info is set before every show, so a reused popup acts on the tag just tapped.
        mPopupWindow.setTalentTagInfo(talentTagId, talentTagName);
        // The popup is shown at the bottom, anchored to the list view.
        mPopupWindow.showAtBottom(lvTalentTagList);
    }

    @Override
    public void reFreshData() {
        // Requests the full grouped list again; the result goes through onTalentTagTypeGet, which
        // replaces the adapter data.
        presenter.getUserTalentTagType();
    }
}
