/*
 * Shows a pull-to-refresh, auto-load-more list of campaigns filtered by a row of hobby-type tabs.
 * init requests the tab types and the first page for type id 0. The presenter answers through
 * onHobbyTagTypesGet, which rebuilds the tabs, and through onCampaignListGet, which replaces or
 * appends adapter data depending on the refresh flag. mSelectLabelTypeId is the shared filter: tab
 * clicks change it and refresh, and every pull or load-more request reuses it. Tapping a row opens
 * CampaignDetailActivity with that row's activity id.
 */
package com.bm.zebralife.view.campaign;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.campaign.CampaignAdapter;
import com.bm.zebralife.interfaces.campaign.CampaignListActivityView;
import com.bm.zebralife.model.UserInterestTypeBean;
import com.bm.zebralife.model.campaign.CampaignBean;
import com.bm.zebralife.presenter.campaign.CampaignListActivityPresenter;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

public class CampaignListActivity extends BaseActivity<CampaignListActivityView, CampaignListActivityPresenter>
        implements CampaignListActivityView {

    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.ptr)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptr;
    @Bind(R.id.ll_tab_container)
    LinearLayout llTabContainer;

    private CampaignAdapter mCampaignAdapter;
    private List<UserInterestTypeBean> mUserInterestTypeBeanList;
    private View mView;

    /**
     * Type id sent as a string with every list request. It starts at 0 before any tab is chosen
     * and is changed only by a tab click.
     */
    private int mSelectLabelTypeId = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.campaign_activity_campaign_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setTitle("热门活动");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CampaignListActivity.this.finish();
            }
        }, R.mipmap.back_black, "", 0);

        mView = LayoutInflater.from(getViewContext()).inflate(R.layout.tag_choise_tag_item, null);
        initLV();

        presenter.getUserHobbyTagTypes();
        // true marks a refresh, so the first page replaces the adapter contents.
        presenter.getCampaignList("" + mSelectLabelTypeId, true);
    }


    @Override
    protected CampaignListActivityPresenter createPresenter() {
        return new CampaignListActivityPresenter();
    }

    private void initLV() {
        mCampaignAdapter = new CampaignAdapter(getViewContext(), R.layout.campaign_activity_campaign_list_item);
        ptr.disableWhenHorizontalMove(true);
        ptr.getPtrView().setAdapter(mCampaignAdapter);
        ptr.getPtrView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent i = new Intent(getViewContext(), CampaignDetailActivity.class);
                // The id goes as a string extra under campaign_id, built by concatenating it with
                // an empty string.
                i.putExtra("campaign_id", "" + mCampaignAdapter.getItem(position).activityId);
                startActivity(i);
            }
        });
        ptr.setRefreshLoadCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout ptr) {
                // false asks for the next page, which onCampaignListGet appends.
                presenter.getCampaignList("" + mSelectLabelTypeId, false);
            }

            @Override
            public void onRefreshing(PtrFrameLayout ptr) {
                // Re-enables load-more that onAllPageLoaded may have turned off, so a fresh list
                // can page again.
                CampaignListActivity.this.ptr.enableLoading();
                // Automatic refreshes skip the request here; only a manual pull fetches the first
                // page again.
                if (ptr.isAutoRefresh()) {//自动刷新
                    return;
                }
                presenter.getCampaignList("" + mSelectLabelTypeId, true);
            }
        });
    }


    @Override
    public void onLoadingCompleted() {
        ptr.complete();
    }

    @Override
    public void onAllPageLoaded() {
        // Load-more stays off until the next refresh turns it back on.
        ptr.disableLoading();
    }

    /***********************************************************************
     * function:显示加载的动画
     ***********************************************************************/
    @Override
    public void showLoading() {
        ptr.setRefreshing();
    }

    /**********************************************************************
     * function:隐藏掉加载的动画
     ***********************************************************************/
    @Override
    public void hideLoading() {
        ptr.complete();
    }

    @Override
    public void onCampaignListGet(List<CampaignBean> campaignList, boolean isRefresh) {
        // A refresh replaces the adapter's rows; a load-more appends them, keeping earlier pages.
        if (isRefresh) {
            mCampaignAdapter.replaceAll(campaignList);
        } else {
            mCampaignAdapter.addAll(campaignList);
        }
    }


    @Override
    public void onHobbyTagTypesGet(List<UserInterestTypeBean> typeList) {
        mUserInterestTypeBeanList = typeList;
        // The tabs are rebuilt from scratch, so repeated calls don't duplicate them.
        llTabContainer.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins and padding are raw pixel values, not dp.
        layoutParams.setMargins(25, 10, 25, 10);
        for (int i = 0; i < mUserInterestTypeBeanList.size(); i++) {
            TextView columnTextView = new TextView(getViewContext());
            columnTextView.setTextSize(16);
            columnTextView.setGravity(Gravity.CENTER);
            columnTextView.setPadding(50, 5, 50, 5);
            columnTextView.setBackground(getResources().getDrawable(R.drawable.tag_choise_round_rectangle_bg));
            // Each tab's view id is its index, and its tag carries hobbyTagTypeId, which the click
            // handler turns into the filter.
            columnTextView.setId(i);
            columnTextView.setTag(mUserInterestTypeBeanList.get(i).hobbyTagTypeId);
            columnTextView.setLayoutParams(layoutParams);
            columnTextView.setText(mUserInterestTypeBeanList.get(i).name);
            columnTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selects the clicked tab and clears the others. For example, with three tabs
                    // and the second one clicked, only child 1 stays selected, and its type id is
                    // loaded as a fresh first page.
                    for (int i = 0; i < llTabContainer.getChildCount(); i++) {
                        View localView = llTabContainer.getChildAt(i);
                        if (localView != v) {
                            localView.setSelected(false);
                        } else {
                            localView.setSelected(true);
                            // The tag is converted through its string form, so it must hold a
                            // number.
                            mSelectLabelTypeId = Integer.valueOf("" + localView.getTag());
                            presenter.getCampaignList("" + mSelectLabelTypeId, true);
                        }
                    }
                }
            });
            llTabContainer.addView(columnTextView);
        }
        // The first tab is shown as selected, but no request is made here, so the list keeps the
        // type id already in mSelectLabelTypeId.
        if (llTabContainer.getChildCount() > 0) {
            llTabContainer.getChildAt(0).setSelected(true);
        }
    }


}
