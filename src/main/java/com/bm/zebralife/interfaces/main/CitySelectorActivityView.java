/*
 * View contract through which the city selector screen receives the list of opened cities.
 */
package com.bm.zebralife.interfaces.main;

import com.bm.zebralife.model._CityBean;
import com.corelibs.base.BaseView;

import java.util.List;

/**
 * 城市选择器
 */

public interface CitySelectorActivityView extends BaseView {
    void onOpenedCityListGet(List<_CityBean> cityBeanList);;
}
