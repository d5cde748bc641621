/*
 * Shows the user's signed-up campaigns in a pull-to-refresh list with paging and a swipe-to-delete
 * menu. init sets up the title bar, the list and its delete menu, then asks the presenter for the
 * first page; the presenter calls back through the view methods to clear, append, stop paging,
 * show the empty layout and end the refresh. Pulling asks for page one again with true, reaching
 * the bottom asks for the next page with false, and tapping a row opens the campaign detail.
 * Swiping reveals a delete button that is refused while the enrollment end date is still ahead.
 */
package com.bm.zebralife.view.usercenter.mycampaign;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.campaign.CampaignAdapter;
import com.bm.zebralife.interfaces.usercenter.mycampaign.MyCampaignActivityView;
import com.bm.zebralife.model.campaign.CampaignBean;
import com.bm.zebralife.presenter.usercenter.mycampaign.MyCampaignActivityPresenter;
import com.bm.zebralife.view.campaign.CampaignDetailActivity;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.DisplayUtil;
import com.corelibs.utils.ToastMgr;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreSwipeMenuListView;
import com.corelibs.views.swipemenulistview.SwipeMenu;
import com.corelibs.views.swipemenulistview.SwipeMenuCreator;
import com.corelibs.views.swipemenulistview.SwipeMenuItem;
import com.corelibs.views.swipemenulistview.SwipeMenuListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyCampaignActivity extends BaseActivity<MyCampaignActivityView, MyCampaignActivityPresenter>
        implements MyCampaignActivityView{

    @Bind(R.id.title) TitleBarSimple title;
    @Bind(R.id.ptr) PtrAutoLoadMoreLayout<AutoLoadMoreSwipeMenuListView> ptr;
    @Bind(R.id.ll_null_layout) LinearLayout llNullLayout;

    private CampaignAdapter mCampaignAdapter;
    /**
     * Captured once when the activity is created and never refreshed, so the delete check compares
     * against that moment.
     */
    private Date mNowData = new Date();
    /**
     * Holds the last successfully parsed end date; a failed parse leaves the previous value in
     * place for the check.
     */
    private Date mEndDate = new Date();
    /**
     * Parses to midnight at the start of the given day, which the delete check depends on.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_mycampaign_activity_my_campaign;
    }

    public static Intent getLunchIntent(Context context) {
        Intent intent = new Intent(context, MyCampaignActivity.class);
        return intent;
    }
    @Override
    protected void init(Bundle savedInstanceState) {
        title.setTitle("报名的活动");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
        initLV();
        setDeleteMenu(this);
        presenter.getMyCampaignList(true);
    }

    private void initLV(){
        mCampaignAdapter = new CampaignAdapter(getViewContext(), R.layout.main_fragment_2_item,
                true, getWindowManager().getDefaultDisplay().getWidth());
        ptr.disableWhenHorizontalMove(true);
        ptr.getPtrView().setAdapter(mCampaignAdapter);
        ptr.getPtrView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyCampaignActivity.this, CampaignDetailActivity.class);
                // The detail screen takes the id as a string extra under campaign_id.
                intent.putExtra("campaign_id",mCampaignAdapter.getItem(position).activityId+"");
                startActivity(intent);
            }
        });

        ptr.setRefreshLoadCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout frame) {
                presenter.getMyCampaignList(false);
            }

            @Override
            public void onRefreshing(PtrFrameLayout frame) {

                // Re-enables paging that onAllPageLoaded may have turned off, then reloads page
                // one unless the frame marks this refresh as automatic.
                ptr.enableLoading();
                if (!frame.isAutoRefresh()) presenter.getMyCampaignList(true);
            }
        });
    }

    @Override
    protected MyCampaignActivityPresenter createPresenter() {
        return new MyCampaignActivityPresenter();
    }

    @Override
    public void onLoadingCompleted() {
        ptr.complete();
    }

    @Override
    public void onAllPageLoaded() {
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
    public void onMyCampaignListGet(List<CampaignBean> campaignList) {
        // Appends; only clearList empties the adapter, so each page adds to what is already shown.
        mCampaignAdapter.addAll(campaignList);
    }

    @Override
    public void clearList() {
        mCampaignAdapter.clear();
    }

    private void setDeleteMenu(final Context context) {
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem secondItem = new SwipeMenuItem(
                        context);
                secondItem.setBackground(new ColorDrawable(Color.rgb(0, 0, 0)));
                // The button is 90 dp wide, converted to pixels for this display.
                secondItem.setWidth(DisplayUtil.dip2px(context, 90f));
                secondItem.setIcon(R.mipmap.img_delete);
                menu.addMenuItem(secondItem);
            }
        };
        ptr.getPtrView().setMenuCreator(creator);
        ptr.getPtrView().setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                try {
                    // Dates parse to midnight, so a campaign whose enrollment ends today is
                    // already before mNowData and can be deleted; only later end dates get the
                    // refusal toast.
                    mEndDate = sdf.parse(mCampaignAdapter.getItem(position).enrollEndDate);
                }catch (ParseException e){
                    e.printStackTrace();
                }
                if (!mEndDate.before(mNowData) && !mEndDate.equals(mNowData)){
                    ToastMgr.show("该活动尚未结束，不能删除");
                }else {
                    // The id is sent as a string, as with the extra used for the detail screen.
                    presenter.deleteMyCampaign(mCampaignAdapter.getItem(position).activityId + "");
                }
                return false;
            }
        });
    }

    @Override
    public void showEmptyHint() {
        super.showEmptyHint();
        // Runs the base hint first, then shows this screen's own empty layout; hideEmptyHint
        // undoes it the same way.
        llNullLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyHint() {
        super.hideEmptyHint();
        llNullLayout.setVisibility(View.GONE);
    }
}
