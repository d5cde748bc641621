/*
 * Fetches advertisement lists through AdsManager and hands them to a PresenterCallBack, always
 * under the tag "RecommendAd". getAdInfo sends the numeric flag as a string. A response with
 * status 0 and a non-null list delivers that list, and any other successful response delivers
 * nothing. A network error delivers a null payload, so the receiver can tell the request ended.
 */
package com.bm.zebralife.fragment;

import android.content.Context;

import com.android.volley.VolleyError;
import com.bm.corelibs.logic.BaseLogic;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.activity.Presenter;
import com.bm.zebralife.bean.BaseData;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.bean.RecommendAd;
import com.bm.zebralife.logic.AdsManager;

import java.util.List;

public class AdsPresenter extends Presenter {

	private AdsManager manager;
	private PresenterCallBack callback;

	public AdsPresenter(PresenterCallBack back) {
		this.callback = back;
		manager = new AdsManager();
	}

	/**
	 * With no callback given, results are dropped, so a null callback passed to the constructor is
	 * allowed.
	 */
	private <T> void sendData(PresenterData<T> data) {
		if (callback != null) {
			callback.callBackPresenter(data);
		}
	}

	public void getAdInfo(Context context, int flag) {
		manager.getAds(context, flag+"", new BaseLogic.NListener<BaseData>() {

			@Override
			public void onResponse(BaseData data) {
				if (data.status == 0) {
					List<RecommendAd> ad = data.data.advertisements;
					if (ad != null) {
						sendData(new PresenterData<List<RecommendAd>>(
								"RecommendAd", ad));
					}
				}
			}

			@Override
			public void onErrResponse(VolleyError error) {
				sendData(new PresenterData<String>("RecommendAd", null));
			}

			@Override
			public void onAllPageLoaded(int now, int all) {
				
			}
		});
	}
}
