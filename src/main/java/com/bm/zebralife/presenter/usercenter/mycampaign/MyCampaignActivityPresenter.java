/*
 * Loads the signed-in user's campaign list one page at a time and hands each page to the attached
 * view. onViewAttach builds the campaign API client, so getMyCampaignList can run only after a
 * view is attached. Each request first asks the paging base class whether to go ahead. A pull
 * clears the view's list before the request is sent. The paging subscriber then passes the rows to
 * the view and returns the total page count as its paging condition.
 */
package com.bm.zebralife.presenter.usercenter.mycampaign;

import com.bm.zebralife.api.CampaignApi;
import com.bm.zebralife.interfaces.usercenter.mycampaign.MyCampaignActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.campaign.CampaignBean;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.pagination.presenter.PagePresenter;
import com.corelibs.subscriber.PaginationSubscriber;

import java.util.List;

public class MyCampaignActivityPresenter extends PagePresenter<MyCampaignActivityView> {
    private CampaignApi mCampaignApi;

    @Override
    public void onStart() {
    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        // The client is created here, not in a constructor, so it stays null until a view
        // attaches.
        mCampaignApi= ApiFactory.getFactory().create(CampaignApi.class);

    }

    /**
     * 获得我的微活动列表
     *
     * @param isPull
     */
    public void getMyCampaignList(final boolean isPull) {
        // doPagination from the paging base class decides whether this request goes ahead; when it
        // returns false, nothing is sent and the view is left unchanged.
        if (!doPagination(isPull)) {
            return;
        }
        if (isPull) {
            view.showLoading();
            getView().clearList();
        }
        // Page number and size go out as strings along with the current user id; for example, page
        // 2 with size 10 sends "2" and "10".
        mCampaignApi.getMyCampaignList(getPageNo() + "", getPageSize() + "", UserHelper.getUserId())
                .compose(new ResponseTransformer<BaseData<BaseListData<CampaignBean>>>(bindToLifeCycle()))
                .subscribe(new PaginationSubscriber<BaseData<BaseListData<CampaignBean>>>(view, this, isPull) {
                    @Override
                    protected void onDataNotNull(BaseData<BaseListData<CampaignBean>> data) {
                        getView().onMyCampaignListGet(data.data.list);
                    }

                    @Override
                    protected Object getCondition(BaseData<BaseListData<CampaignBean>> data, boolean dataNotNull) {
                        // The response's total page count is handed back as the condition the
                        // paging subscriber works with.
                        return data.data.totalPage;
                    }

                    @Override
                    protected List getListResult(BaseData<BaseListData<CampaignBean>> data, boolean dataNotNull) {
                        // The list is returned here only when dataNotNull is set; the rows also
                        // reach the view through onDataNotNull.
                        if (dataNotNull) {
                            return data.data.list;
                        }
                        return null;
                    }
                });

    }

    public void deleteMyCampaign(String id) {

    }
}
