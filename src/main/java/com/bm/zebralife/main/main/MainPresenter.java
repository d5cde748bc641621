/*
 * Issues home-page network requests through one HomePageManager and hands each result to the
 * PresenterCallBack as a PresenterData, whose tag string tells the receiver what arrived. Every
 * request passes an anonymous NListener. On a response with status 0 it pulls a field out of
 * data.data. In most other cases it sends null under the same tag so the screen can stop waiting.
 * The callback may be null, and each delivery checks it first. The only other shared state is
 * currentPage, which getActivityCentreData advances and rolls back for paging.
 */
package com.bm.zebralife.main.main;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.bm.corelibs.logic.BaseLogic;
import com.bm.corelibs.utils.ToastMgr;
import com.bm.zebralife.App;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.activity.Presenter;
import com.bm.zebralife.bean.ActivityCentreBean;
import com.bm.zebralife.bean.ActivityDetailsBean;
import com.bm.zebralife.bean.BaseData;
import com.bm.zebralife.bean.City;
import com.bm.zebralife.bean.HomePageActivityBean;
import com.bm.zebralife.bean.HomePageCYMSBean;
import com.bm.zebralife.bean.HomePageStoreBean;
import com.bm.zebralife.bean.HoriProductBean;
import com.bm.zebralife.bean.OrderPayInfo;
import com.bm.zebralife.bean.Page;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.bean.RecommendAd;
import com.bm.zebralife.bean.ZebraHomePageBusinessBean;
import com.bm.zebralife.bean.ZebraHomePageProductBean;
import com.bm.zebralife.logic.HomePageManager;

import java.util.ArrayList;
import java.util.List;

public class MainPresenter extends Presenter {

	/**
	 * Receiver of every result; null is allowed and simply suppresses delivery.
	 */
	private PresenterCallBack callback;
	/**
	 * Paging cursor for the activity centre list. It is null until the first load and is kept
	 * across calls, so load-more continues from the last page fetched.
	 */
	private Page currentPage;
	private HomePageManager manager;
	private String ImageUrl1="http://www.16sucai.com/uploadfile/2013/0717/20130717094510154.jpg";
	private String ImageUrl2="http://pyrb.dayoo.com/res/1/1009/2013-04/23/A5/res05_attpic_brief.jpg";
	private String ImageUrl3="http://img4.duitang.com/uploads/item/201305/18/20130518150918_Pdres.jpeg";
	private String ImageUrl4="http://www.mengtu.cc/uploads/allimg/140514/7-140514091J9-50.jpg";
	private String ImageUrl5="http://t2.dpfile.com/tuan/20130710/274001_130179507880000000_1053.jpg";
	private String ImageUrl6="http://www.qqya.com/qqyaimg/allimg/140529/0940063N9-3.jpg";
	private String ImageUrl7="http://pic21.nipic.com/20120522/2786001_155454854000_2.jpg";
	private String ImageUrl8="http://pic27.nipic.com/20130324/9992343_115702385108_2.jpg";
	private String ImageUrl9="http://www.qqya.com/qqyaimg/allimg/140412/121211M54-1.jpg";
	private String ImageUrl10="http://www.mengtu.cc/uploads/allimg/140514/7-140514091J9.jpg";
	private String ImageUrl11="http://cdn.duitang.com/uploads/blog/201406/09/20140609120912_MFH8W.jpeg";
	private String ImageUrl12="http://www.qqya.com/qqyaimg/allimg/140321/09564HL4-7.jpg";
	private String ImageUrl13="http://www.16sucai.com/uploadfile/2013/0717/20130717094510919.jpg";
	private String ImageUrl14="http://www.qqya.com/qqyaimg/allimg/140321/09564LZ1-5.jpg";
	private String ImageUrl15="http://pic37.nipic.com/20140117/6421482_092202900000_2.jpg";
	private String ImageUrl16="http://y0.ifengimg.com/4d96d4970984895f/2013/1112/rdn_52819804ca3ad.jpg";
	private String ImageUrl17="http://www.qqya.com/qqyaimg/allimg/140412/1212112Q3-3.jpg";

	public MainPresenter(PresenterCallBack callback) {
		this.callback = callback;
	
		// One manager per presenter; every request method below goes through it.
		manager=new HomePageManager();
	}

	public void getHotCityList(Context c) {
		// Delivers hot cities under the tag Location_city: the hotAreas list on status 0,
		// otherwise null. A non-zero status and a network error both send null, so the caller
		// hears back whether the request succeeds or fails.
		manager.getHotCitys(c, new BaseLogic.NListener<BaseData>() {
			@Override
			public void onResponse(BaseData data) {
				if (data.status == 0) {
					List<City> hotCity = data.data.hotAreas;
					if (callback != null) {
						callback.callBackPresenter(new PresenterData<>(
								"Location_city", hotCity));
					}
				}else {
					if (callback != null) {
						callback.callBackPresenter(new PresenterData<>(
								"Location_city", null));
					}
				}
			}
			@Override
			public void onErrResponse(VolleyError error) {
				if (callback != null) {
					callback.callBackPresenter(new PresenterData<>(
							"Location_city", null));
				}
			}
			@Override
			public void onAllPageLoaded(int nowPage, int totalPage) {
			}
		});
	}
	/*
	 * 获取活动中心列表
	 */
	public void getActivityCentreData(Context c, final boolean isrefresh) {
		// Advance first, so a load-more asks for the page after the last one fetched. On a refresh
		// this increment is discarded when the page is replaced just below.
		if (currentPage != null) {
			currentPage.pageNo++;
		}
		// A refresh, or the very first call, starts over with a fresh Page instead of the advanced
		// one.
		if (isrefresh || currentPage == null) {
			currentPage = new Page(1, 15, 0);
		}
		// Captured so the rollback in the listeners changes the page object this request used,
		// even if a later refresh has already swapped currentPage.
		final Page requestedPage = currentPage;
		manager.getAllActivity(c, currentPage,
				new BaseLogic.NListener<BaseData>() {

					@Override
					public void onResponse(BaseData data) {
						if (data.status == 0) {
							List<ActivityCentreBean> activitys = data.data.activitys;
							Page page = data.data.page;
							if (callback != null) {
								// The tag records which kind of load produced the list, so the
								// receiver can tell a refresh from a load-more.
								callback.callBackPresenter(new PresenterData<>(
										isrefresh ? "activity_centre_refresh"
												: "activity_centre_add",
										activitys));
							}
						} else {
							// Undo the earlier increment so the next load-more retries the same
							// page. If pageNo went from 3 to 4 for this request, it drops back to
							// 3 and the next call asks for 4 again. A refresh has no increment to
							// undo.
							if (!isrefresh) {
								requestedPage.pageNo--;
							}
							if (callback != null) {
								callback.callBackPresenter(new PresenterData<>(
										isrefresh ? "activity_centre_refresh"
												: "activity_centre_add", null));
							}
						}
					}

					@Override
					public void onErrResponse(VolleyError error) {
						// Same rollback as for a non-zero status, applied on network errors.
						if (!isrefresh) {
							requestedPage.pageNo--;
						}
						if (callback != null) {
							callback.callBackPresenter(new PresenterData<>(
									isrefresh ? "activity_centre_refresh"
											: "activity_centre_add", null));
						}
					}
					@Override
					public void onAllPageLoaded(int nowPage, int totalPage) {

					}
				});
	}

	/**
	 * 获取广告栏中的广告图片
	 * 
	 * @param flag
	 */
	public void getAdInfo(int flag) {
		// Built locally with no network call, so the list is delivered synchronously before this
		// method returns.
		List<RecommendAd> ads = new ArrayList<RecommendAd>();
		switch (flag) {
		case 0:
			// Each ad gets the same string for both constructor arguments.
			RecommendAd ad = new RecommendAd("http://www.xbrc.com.cn/upload_dir/mobileimg/zph-ad1.png","http://www.xbrc.com.cn/upload_dir/mobileimg/zph-ad1.png");
			ads.add(ad);
			ad = new RecommendAd(
					"http://www.xbrc.com.cn/upload_dir/mobileimg/zph-ad2.png","http://www.xbrc.com.cn/upload_dir/mobileimg/zph-ad2.png");
			ads.add(ad);
			ad = new RecommendAd(
					"http://www.xbrc.com.cn/upload_dir/mobileimg/zph-ad3.png","http://www.xbrc.com.cn/upload_dir/mobileimg/zph-ad3.png");
			ads.add(ad);


			break;
		case 1:
			RecommendAd ads0 = new RecommendAd("http://www.xbrc.com.cn/upload_dir/mobileimg/zph-ad1.png","http://www.xbrc.com.cn/upload_dir/mobileimg/zph-ad1.png");
			ads.add(ads0);
			ads0 = new RecommendAd("http://www.xbrc.com.cn/upload_dir/mobileimg/zph-ad2.png","http://www.xbrc.com.cn/upload_dir/mobileimg/zph-ad2.png");
			ads.add(ads0);
			ads0 = new RecommendAd("http://www.xbrc.com.cn/upload_dir/mobileimg/zph-ad3.png","http://www.xbrc.com.cn/upload_dir/mobileimg/zph-ad3.png");
			ads.add(ads0);
			break;
		case 2:
			ads0 = new RecommendAd("http://www.xbrc.com.cn/upload_dir/mobileimg/zph-ad1.png","http://www.xbrc.com.cn/upload_dir/mobileimg/zph-ad1.png");
			ads.add(ads0);
			ads0 = new RecommendAd("http://www.xbrc.com.cn/upload_dir/mobileimg/zph-ad2.png","http://www.xbrc.com.cn/upload_dir/mobileimg/zph-ad2.png");
			ads.add(ads0);
			ads0 = new RecommendAd("http://www.xbrc.com.cn/upload_dir/mobileimg/zph-ad3.png","http://www.xbrc.com.cn/upload_dir/mobileimg/zph-ad3.png");
			ads.add(ads0);
			break;
		// Any flag other than 0, 1 or 2 delivers an empty list rather than null.
		default:
			break;
		}

		if (callback != null) {
			callback.callBackPresenter(new PresenterData<>(
					"RecommendAd", ads));
		}
	}
	//获取活动详情
	public void getActivityDetails(Context c, final int activityId) {
		// A memberId of -1 is sent as an empty string rather than as -1.
		String memberId = App.getInstance().memberId == -1 ? "" : App
				.getInstance().memberId + "";
		manager.getActivityDetails(c, memberId, activityId + "",
				new BaseLogic.NListener<BaseData>() {

					@Override
					public void onResponse(BaseData data) {
						// Starts as null, so a non-zero status still delivers a reply, just
						// without details.
						ActivityDetailsBean activityDetails=null;
						if (data.status == 0) {
							activityDetails = data.data.activity;
						}

							if (callback != null) {
								callback.callBackPresenter(new PresenterData<>("activity_details",activityDetails));
							}

					}

					@Override
					public void onErrResponse(VolleyError error) {
						if (callback != null) {
							callback.callBackPresenter(new PresenterData<>("activity_details",null));
						}
					}

					@Override
					public void onAllPageLoaded(int nowPage, int totalPage) {

					}
				});
	}
	//获取首页数据
	public void getHomePageData(Context c,String cityId) {
		manager.getHomePageData(c, cityId, new BaseLogic.NListener<BaseData>() {

			@Override
			public void onResponse(BaseData data) {
				// Only status 0 delivers anything; for any other status no message is sent at all.
				if (data.status == 0) {
				
					List<HoriProductBean> saleProduct=data.data.specialSellingProductList;
					// Sections go out as separate messages, one per tag, in this fixed order, so
					// the receiver gets several callbacks for one request.
					sendData(new PresenterData<>("saleProduct", saleProduct));
					//返回活动商圈集合..包括详情商圈和活动返回
					List<HomePageStoreBean>	homePageForumList=data.data.hotTopicList;
					// The store list is skipped entirely when absent, rather than sent as null.
					if(homePageForumList!=null)
					sendData(new PresenterData<>("home_store", homePageForumList));
					//返回活动集合
					List<HomePageActivityBean>	homePageActivityList=data.data.activityList;				
					sendData(new PresenterData<>("home_activity", homePageActivityList));
					
					//返回商城集合
					List<ZebraHomePageProductBean>	homePageProductList=data.data.productTypeList;
					if(homePageActivityList!=null)
					sendData(new PresenterData<>("hori", homePageProductList));
					
					//返回家政繁忙类型  标题
					List<HomePageCYMSBean>	cymsBean=data.data.businessTypeList;
					Log.e("................", cymsBean+"........................");
					if(homePageActivityList!=null)
					sendData(new PresenterData<>("businessTypeList", cymsBean));
					
					
					//返回家政服务行列表
					List<ZebraHomePageBusinessBean>	AdBean=data.data.businessList;
					Log.e("yzh", "adbean:"+AdBean.size());
					sendData(new PresenterData<>("home_AD", AdBean));
					
				}
			}

			@Override
			public void onErrResponse(VolleyError error) {
				if (callback != null) {
					callback.callBackPresenter(new PresenterData<>("activity_details",null));
				}
			}

			@Override
			public void onAllPageLoaded(int nowPage, int totalPage) {
			}
		});
	}

	public void enrollActivity(Context c, String activityId, String activityPrice,
			String enrollNumber) {
		// Unlike getActivityDetails, memberId goes out as-is, so -1 is sent as -1.
		manager.enrollActivityDetails(c, App.getInstance().memberId+"", activityId, activityPrice, enrollNumber,
				new BaseLogic.NListener<BaseData>() {

					@Override
					public void onResponse(BaseData data) {
						OrderPayInfo	orderPayInfo = null;
						if (data.status == 0) {
							
							orderPayInfo=data.data.orderPayInfo;
							
						}else{
							// The server message is shown, and null is still delivered below, so
							// the caller always gets a reply.
							ToastMgr.show(data.msg+"");
						}
						sendData(new PresenterData<>("activity_enroll_Pay", orderPayInfo));

					}

					@Override
					public void onErrResponse(VolleyError error) {
						// Network failures show a fixed toast and deliver null under the same tag.
						ToastMgr.show("网络连接出错");
						sendData(new PresenterData<>("activity_enroll_Pay", null));
					}
					@Override
					public void onAllPageLoaded(int nowPage, int totalPage) {

					}
				});
	}

	/**
	 * Shared delivery helper used by getHomePageData and enrollActivity; it drops the data when no
	 * callback is set.
	 */
	private <T> void sendData(PresenterData<T> data) {
		if (callback != null) {
			callback.callBackPresenter(data);
		}
	}
}
