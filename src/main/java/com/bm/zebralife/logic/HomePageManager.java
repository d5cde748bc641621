/*
 * Sends home-screen requests: hot cities, the paged activity list, one activity's details,
 * enrolment in an activity, and the combined index data. Each method sets the URL, parameters,
 * listener and result classes on the inherited logic through edit(), then calls doPost(). The
 * activity list reads the current city from App.getInstance().city, while getHomePageData takes
 * its city from its argument.
 */
package com.bm.zebralife.logic;

import android.content.Context;

import com.bm.corelibs.logic.BaseLogic;
import com.bm.corelibs.utils.Tools;
import com.bm.zebralife.App;
import com.bm.zebralife.bean.ActivityCentreBean;
import com.bm.zebralife.bean.ActivityDetailsBean;
import com.bm.zebralife.bean.BaseData;
import com.bm.zebralife.bean.City;
import com.bm.zebralife.bean.Page;

public class HomePageManager extends BaseManager
{
	/**
	 * 获取热门城市
	 * 
	 * @param act
	 * @param listener
	 */
	public void getHotCitys(Context act, BaseLogic.NListener<BaseData> listener)
	{
		// No parameters are added, and the results are parsed with City as the child class.
		logic.edit().setUrl("http://203.0.113.10:80/banma/app/area/getHotAreas.htm").setListener(listener).setBaseClass(BaseData.class).setChildClass(City.class);
		logic.doPost();
	}

	/**
	 * 获取活动中心列表
	 * 
	 * @param act
	 * @param currentPage
	 * @param listener
	 */
	public void getAllActivity(Context act, Page currentPage, BaseLogic.NListener<BaseData> listener)
	{
		// pageNo and pageSize are stringified by concatenation, and cityName is read from App at
		// call time.
		logic.edit().setUrl("http://203.0.113.10:80/banma/app/activity/getAllActivitys.htm").addParam("pageNo", currentPage.pageNo + "").addParam("pageSize", currentPage.pageSize + "")
				.addParam("cityName", App.getInstance().city).setListener(listener).setBaseClass(BaseData.class).setChildClass(ActivityCentreBean.class);
		logic.doPost();
	}

	/**
	 * 获取活动中心详情
	 * 
	 * @param act
	 * @param memberId
	 * @param activityId
	 * @param listener
	 */
	public void getActivityDetails(Context act, String memberId, String activityId, BaseLogic.NListener<BaseData> listener)
	{
		logic.edit().setUrl("http://203.0.113.10:80/banma/app/activity/getActivityByActivityId.htm").addParam("activityId", activityId).setListener(listener).setBaseClass(BaseData.class)
				.setChildClass(ActivityDetailsBean.class);
		// memberId is added only when Tools.isNull(memberId) is false, so details can be requested
		// with no member.
		if (!Tools.isNull(memberId))
		{
			logic.edit().addParam("memberId", memberId);
		}
		logic.doPost();
	}

	/**
	 * 报名活动中心活动
	 * 
	 * @param act
	 * @param memberId
	 * @param activityId
	 * @param activityPrice
	 * @param enrollNumber
	 * @param listener
	 */
	public void enrollActivityDetails(Context act, String memberId, String activityId, String activityPrice, String enrollNumber, BaseLogic.NListener<BaseData> listener)
	{
		// activityPrice and enrollNumber are passed through as strings; no numeric check is done
		// here. The reply is parsed with ActivityDetailsBean as the child class, the same as the
		// details call.
		logic.edit().setUrl("http://203.0.113.10:80/banma/app/activity/rightAwayEroll.htm").addParam("activityId", activityId).addParam("memberId", memberId)
				.addParam("activityPrice", activityPrice).addParam("enrollNumber", enrollNumber).setListener(listener).setBaseClass(BaseData.class).setChildClass(ActivityDetailsBean.class);
		logic.doPost();
	}

	/**
	 * 获取首页所有数据
	 * @param act
	 * @param cityId
	 * @param listener
	 */
	public void getHomePageData(Context act, String cityId, BaseLogic.NListener<BaseData> listener)
	{
		// The cityId argument is posted under the name cityName. Nothing is read from App here,
		// and no child class is registered.
		logic.edit().addParam("cityName", cityId).setUrl("http://203.0.113.10:80/banma/app/index/getIndex.htm").setListener(listener).setBaseClass(BaseData.class);
		logic.doPost();
	}
}
