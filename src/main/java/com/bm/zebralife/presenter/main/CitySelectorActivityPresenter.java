/*
 * Fetches the opened-city list for the city selector and passes its hot areas to the view. The
 * CityApi proxy is created in onViewAttach, so getOpenedCityList must not be called before the
 * view is attached.
 */
package com.bm.zebralife.presenter.main;

import com.bm.zebralife.api.CityApi;
import com.bm.zebralife.interfaces.main.CitySelectorActivityView;
import com.bm.zebralife.model._CityListBean;
import com.bm.zebralife.model.base.BaseData;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

/**
 * 城市选择
 */
public class CitySelectorActivityPresenter extends BasePresenter<CitySelectorActivityView> {

    private CityApi mApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mApi = ApiFactory.getFactory().create(CityApi.class);
    }

    @Override
    public void onStart() {
    }

    /**
     * Shows no loading indicator and gives the subscriber no view reference. Only the response's
     * hotAreas field reaches the view; any other data in the bean is dropped here.
     */
    public void getOpenedCityList() {
        mApi.getOpenList()
                .compose(new ResponseTransformer<BaseData<_CityListBean>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<_CityListBean>>() {
                    @Override
                    public void success(BaseData<_CityListBean> response) {
                        getView().onOpenedCityListGet(response.data.hotAreas);
                    }
                });
    }

}
