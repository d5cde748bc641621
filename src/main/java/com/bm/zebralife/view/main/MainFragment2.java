/*
 * Shows a list of campaigns with pull-to-refresh and load-more, filtered by a row of interest-tag
 * tabs that is built at runtime. init sets up the list, then asks the presenter for the tag types
 * and for the first page of campaigns with type id 0. The presenter answers through the
 * MainFragment2View callbacks. onHobbyTagTypesGet builds one tab per type, and onCampaignListGet
 * replaces or appends rows depending on isRefresh. The loading, last-page and empty-hint callbacks
 * drive the refresh layout and the empty view. mSelectLabelTypeId is the shared filter that every
 * refresh, load-more and tab click sends to the presenter.
 */
package com.bm.zebralife.view.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.campaign.CampaignAdapter;
import com.bm.zebralife.interfaces.main.MainFragment2View;
import com.bm.zebralife.model.UserInterestTypeBean;
import com.bm.zebralife.model.campaign.CampaignBean;
import com.bm.zebralife.presenter.main.MainFragment2Presenter;
import com.bm.zebralife.view.campaign.CampaignDetailActivity;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseFragment;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

public class MainFragment2 extends BaseFragment<MainFragment2View,MainFragment2Presenter> implements MainFragment2View {

    @Bind(R.id.ptr)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptr;
    @Bind(R.id.ll_tab_container)
    LinearLayout llTabContainer;
    @Bind(R.id.rl_null_layout)
    LinearLayout rlNullLayout;

    @Bind(R.id.title)
    TitleBarSimple title;

    private CampaignAdapter mCampaignAdapter;
    /**
     * Holds the last tag-type list received; each tab's view id is its index in this list.
     */
    private List<UserInterestTypeBean> mUserInterestTypeBeanList;

    /**
     * Tag type id sent as a string with every campaign request; it starts at 0 and only a tab
     * click changes it.
     */
    private int mSelectLabelTypeId = 0;

    @Override
    protected void init(Bundle savedInstanceState) {

        title.setTitle("活动");

        // The adapter and listeners must exist before any request is made, because the replies are
        // written into mCampaignAdapter.
        initLV();

        presenter.getUserHobbyTagTypes();


        // true marks a refresh, so the reply replaces the adapter contents instead of being
        // appended.
        presenter.getCampaignList(mSelectLabelTypeId + "", true);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_2;
    }

    @Override
    protected MainFragment2Presenter createPresenter() {
        return new MainFragment2Presenter();
    }

    private void initLV() {

        // The last argument is the current display width in pixels, read from the activity's
        // window manager.
        mCampaignAdapter = new CampaignAdapter(getViewContext(), R.layout.main_fragment_2_item,false,getActivity().getWindowManager().getDefaultDisplay().getWidth());

        ptr.disableWhenHorizontalMove(true);
        ptr.getPtrView().setAdapter(mCampaignAdapter);
        ptr.getPtrView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getViewContext(), CampaignDetailActivity.class);
                // The tapped row's activityId is turned into a String and passed under the key
                // campaign_id.
                intent.putExtra("campaign_id",mCampaignAdapter.getItem(position).activityId+"");
                startActivity(intent);
            }
        });


        ptr.getPtrView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                    Log.e("scrollState",scrollState+"");

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        ptr.setRefreshLoadCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout ptrFrame) {
                // Load-more keeps the current filter and passes isRefresh false, so the next page
                // is appended after the existing rows.
                presenter.getCampaignList(mSelectLabelTypeId+"",false);
            }

            @Override
            public void onRefreshing(PtrFrameLayout ptrFrame) {
                // Loading is turned back on first, because onAllPageLoaded turns it off after the
                // last page and a fresh first page may be followed by more.
                ptr.enableLoading();
                // An automatic refresh sends no request from here; only a refresh that is not
                // automatic calls the presenter.
                if (ptrFrame.isAutoRefresh() == false) {
                    presenter.getCampaignList(mSelectLabelTypeId+"", true);
                }

            }
        });
    }


    @Override
    public void onLoadingCompleted() {
        ptr.complete();
    }

    @Override
    public void onAllPageLoaded() {
        // Load-more stays off until the next onRefreshing calls enableLoading again.
        ptr.disableLoading();


    }

    @Override
    public void showLoading() {
        ptr.setRefreshing();
    }

    @Override
    public void hideLoading() {
        ptr.complete();
    }

    @Override
    public void onCampaignListGet(List<CampaignBean> campaignBeanList, boolean isRefresh) {

        // For example, a tab click or a pull sends true and the list becomes exactly the new rows,
        // while a load-more sends false and its rows follow the old ones.
        if (isRefresh) {
            mCampaignAdapter.replaceAll(campaignBeanList);
        } else {
            mCampaignAdapter.addAll(campaignBeanList);
        }
    }

    @Override
    public void onHobbyTagTypesGet(List<UserInterestTypeBean> userInterestTypeBeanList) {
        mUserInterestTypeBeanList = userInterestTypeBeanList;

        //动态创建标签
        llTabContainer.removeAllViews();
        // All tabs share one params object, with margins in raw pixels: 25 left and right, 10 top
        // and bottom.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.setMargins(25, 10, 25, 10);
        for (int i = 0; i < mUserInterestTypeBeanList.size(); i++) {
            TextView textView = new TextView(getViewContext());
            textView.setTextSize(13);
            textView.setGravity(Gravity.CENTER);
            // The text size of 13 is in sp, while the padding is in pixels.
            textView.setPadding(50, 8, 50, 8);
            textView.setBackground(getResources().getDrawable(R.drawable.tag_choise_round_rectangle_bg));
            // The view id is the tab's index, and the tag holds its hobbyTagTypeId, which the
            // click handler reads back.
            textView.setId(i);
            textView.setTag(mUserInterestTypeBeanList.get(i).hobbyTagTypeId);
            textView.setLayoutParams(linearLayoutParams);
            textView.setText(mUserInterestTypeBeanList.get(i).name);
            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Walks every tab so that only the clicked one ends up selected, which gives
                    // single-choice behaviour.
                    for (int j = 0; j < llTabContainer.getChildCount(); j++) {
                        View view = llTabContainer.getChildAt(j);
                        if (view != v) {
                            view.setSelected(false);
                        } else {
                            view.setSelected(true);
                            // The tag is turned back into an int through its string form, and the
                            // campaign list is then refreshed for that type.
                            mSelectLabelTypeId = Integer.valueOf(view.getTag()+"");
                            //获取对应标签下的活动
                            presenter.getCampaignList(mSelectLabelTypeId+"",true);
                        }

                    }
                }
            });
            llTabContainer.addView(textView);
        }

        //默认选中第一个
        if (llTabContainer.getChildCount() > 0) {
            // This only marks the first tab as selected; it sends no request and leaves
            // mSelectLabelTypeId unchanged.
            llTabContainer.getChildAt(0).setSelected(true);
        }
    }

    @Override
    public void clearList() {
        mCampaignAdapter.clear();
    }

    @Override
    public void showEmptyHint() {
        super.showEmptyHint();
        // The layout is shown after the base class has run its own empty handling.
        rlNullLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyHint() {
        super.hideEmptyHint();
        // GONE rather than INVISIBLE, so the empty layout takes up no space while campaigns are
        // listed.
        rlNullLayout.setVisibility(View.GONE);
    }
}
