/*
 * Builds and posts the advertisement request for one page position through the inherited logic
 * builder. It adds the app's current city only when one is set.
 */
package com.bm.zebralife.logic;

import android.content.Context;

import com.bm.corelibs.logic.BaseLogic;
import com.bm.corelibs.utils.Tools;
import com.bm.zebralife.App;
import com.bm.zebralife.bean.BaseData;
import com.bm.zebralife.bean.RecommendAd;

public class AdsManager extends BaseManager
{
	public void getAds(Context act, String pagePosition, BaseLogic.NListener<BaseData> listener)
	{
		logic.edit().resetAll().setUrl("http://203.0.113.10:80/banma/app/advertisement/getAdvertisementByPagePosition.htm").addParam("pagePosition", pagePosition)
				.setListener(listener).setBaseClass(BaseData.class).setChildClass(RecommendAd.class);
		// cityName is sent only when Tools.isNull reports App.getInstance().city as set; otherwise
		// the request carries only pagePosition.
		if (!Tools.isNull(App.getInstance().city))
		{
			logic.edit().addParam("cityName", App.getInstance().city);
		}
		logic.doPost();
	}
}
