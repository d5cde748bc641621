package com.bm.zebralife.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.corelibs.utils.DisplayUtil;
import com.bm.corelibs.utils.ToastMgr;
import com.bm.corelibs.utils.Tools;
import com.bm.corelibs.views.NoScrollingGridView;
import com.bm.zebralife.App;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseFragment;
import com.bm.zebralife.activity.WebViewActivity;
import com.bm.zebralife.activity.adapter.HomepageAddsShowAdapter;
import com.bm.zebralife.activity.adapter.HoriHomePageListViewAdapter;
import com.bm.zebralife.activity.adapter.HoriHomepageProductListViewAdapter;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.bean.City;
import com.bm.zebralife.bean.EventBusBean;
import com.bm.zebralife.bean.HomePageActivityBean;
import com.bm.zebralife.bean.HomePageCYMSBean;
import com.bm.zebralife.bean.HomePageStoreBean;
import com.bm.zebralife.bean.HoriProductBean;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.bean.RecommendAd;
import com.bm.zebralife.bean.ZebraHomePageProductBean;
import com.bm.zebralife.bean.ZebraListCondition;
import com.bm.zebralife.fragment.AdsPresenter;
import com.bm.zebralife.fragment.RecommendAdFragment;
import com.bm.zebralife.main.circle.TopicDetailsActivity;
import com.bm.zebralife.main.main.ExciseCentreActivity;
import com.bm.zebralife.main.main.MainPresenter;
import com.bm.zebralife.main.main.SelectCityActivityOnlyHot;
import com.bm.zebralife.main.usercenter.MinePresenter;
import com.bm.zebralife.main.usercenter.message.MessageCentreActivity;
import com.bm.zebralife.main.zebraBuy.CategoryListActivity;
import com.bm.zebralife.main.zebraBuy.ProductDetailsActivity;
import com.bm.zebralife.pay.activity.OrderPayActivity;
import com.bm.zebralife.utils.MyFormatter;
import com.bm.zebralife.utils.SetViewShow;
import com.bm.zebralife.views.CommonDialog;
import com.bm.zebralife.views.HorizontalListView;
import com.bm.zebralife.views.TitleBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.ypy.eventbus.EventBus;

import java.util.List;

public class MainFragment extends BaseFragment implements View.OnClickListener,PresenterCallBack,AdapterView.OnItemClickListener{

	private TitleBar title_main_fragment;
	private Activity mActivity;

	private HoriHomePageListViewAdapter horAdapter;
	private HoriHomepageProductListViewAdapter productAdapter;
	private HomepageAddsShowAdapter addsAdapter;
	private NoScrollingGridView nsgv_home_page_fast_entry;
	private NoScrollingGridView nslg_show_add;
	private HorizontalListView hor_listview_product;
	private Fragment recommendAdFragment;

	private ImageView iv_activity1;
	private TextView tv_activity_title;
	private TextView tv_activity_time;
	private TextView tv_activity_loc;
	private TextView tv_activity_money;

	private Button btn_buy;
	private Button btn_buy1;

	private RelativeLayout rl_add_contain;
	private RelativeLayout rl_activity_centre;
	private RelativeLayout rl_home_coupon;
	private RelativeLayout rl_main_fragment_hot_sale;

	private LinearLayout ll_main_fragment_hot_sale_layout;
	private LinearLayout ll_activity1;
	private LinearLayout ll_activity2;
	private LinearLayout ll_forum_details_1;
	private LinearLayout ll_forum_details_2;
	private LinearLayout ll_activity;
	private LinearLayout ll_coupon1;
	private LinearLayout ll_coupon2;

	private RoundedImageView iv_excise_scene;
	private RoundedImageView iv_good_store_found;
	private TextView tv_excise_scene;
	private TextView tv_good_store_found;
	private LinearLayout ll_good_shop_find_and_excise_scene;

	private List<HomePageStoreBean> topicItemData;

	private MainPresenter Presenter;

	private AdsPresenter adPresenter;

	private List<HomePageCYMSBean> cymsBean;


	private MinePresenter minePresenter;
	private MainActivity mainActivity;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Registered here and unregistered in onDestroyView, so onEvent only receives city changes
		// while this fragment has a view.
		EventBus.getDefault().register(this);
		mActivity = getActivity();
		// The host must be MainActivity. Its fragmentManager and window manager are used below, so
		// any other host fails this cast.
		mainActivity = ((MainActivity)mActivity);
		return inflater.inflate(R.layout.fragment_home_page, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	@Override
	protected void findViews(View view) {
		Presenter =  new MainPresenter(this);
		minePresenter = new MinePresenter(this);
		adPresenter = new AdsPresenter(this);
		title_main_fragment = (TitleBar)view.findViewById(R.id.title_main_fragment);
		title_main_fragment.setLeftClickListener(this, App.getInstance().city, R.drawable.img_location_detail);
		title_main_fragment.setRightClickListener(this, R.drawable.img_message);
		title_main_fragment.setTitleLeftDrawable(R.drawable.img_homepage_title_icon);
		title_main_fragment.setViewVisible();

		nsgv_home_page_fast_entry = (NoScrollingGridView)view.findViewById(R.id.nsgv_home_page_fast_entry);
		nslg_show_add = (NoScrollingGridView) view.findViewById(R.id.nslg_show_add);
		hor_listview_product = (HorizontalListView)view.findViewById(R.id.hor_listview_product);

		rl_home_coupon = (RelativeLayout) view.findViewById(R.id.rl_home_coupon);

		btn_buy1 = (Button)view.findViewById(R.id.btn_buy1);
		btn_buy = (Button) view.findViewById(R.id.btn_buy);

		iv_activity1 = (ImageView) view.findViewById(R.id.iv_activity1);
		tv_activity_title = (TextView)view.findViewById(R.id.tv_activity_title_0);
		tv_activity_time = (TextView) view.findViewById(R.id.tv_activity_time_0);
		tv_activity_loc = (TextView) view.findViewById(R.id.tv_activity_loc_0);
		tv_activity_money = (TextView) view.findViewById(R.id.tv_activity_money_0);
		ll_good_shop_find_and_excise_scene = (LinearLayout)view.findViewById(R.id.ll_good_shop_find_and_excise_scene);
		tv_good_store_found = (TextView)view.findViewById(R.id.tv_good_store_found);
		iv_good_store_found = (RoundedImageView)view.findViewById(R.id.iv_good_store_found);
		tv_excise_scene = (TextView)view.findViewById(R.id.tv_excise_scene);
		iv_excise_scene = (RoundedImageView)view.findViewById(R.id.iv_excise_scene);


		rl_main_fragment_hot_sale = (RelativeLayout)view.findViewById(R.id.rl_main_fragment_hot_sale);
		rl_activity_centre = (RelativeLayout)view.findViewById(R.id.rl_activity_centre);
		
		rl_add_contain = (RelativeLayout)view.findViewById(R.id.rl_add_contain);
		// The ad container and the activity image are both sized from the screen width with the
		// same 0.4 ratio, so the two banners keep matching proportions on every device.
		SetViewShow.setViewHeightAccordingRatio(mainActivity.getWindowManager().getDefaultDisplay().getWidth(), 0.4, rl_add_contain);
		SetViewShow.setViewHeightAccordingRatio(mainActivity.getWindowManager().getDefaultDisplay().getWidth(), 0.4, iv_activity1);

		ll_coupon1 = (LinearLayout)view.findViewById(R.id.ll_coupon1);
		ll_coupon2 = (LinearLayout)view.findViewById(R.id.ll_coupon2);

		ll_activity1 = (LinearLayout)view.findViewById(R.id.ll_activity1);
		ll_activity2 = (LinearLayout)view.findViewById(R.id.ll_activity2);

		ll_forum_details_2 = (LinearLayout) view.findViewById(R.id.ll_forum_details_2);
		ll_forum_details_1 = (LinearLayout) view.findViewById(R.id.ll_forum_details_1);

		ll_main_fragment_hot_sale_layout = (LinearLayout) view.findViewById(R.id.ll_main_fragment_hot_sale_layout);

		ll_activity = (LinearLayout) view.findViewById(R.id.ll_activity);
	}

	@Override
	protected void init() {
		horAdapter = new HoriHomePageListViewAdapter(mActivity);
		nsgv_home_page_fast_entry.setAdapter(horAdapter);
		productAdapter = new HoriHomepageProductListViewAdapter(mActivity);
		addsAdapter = new HomepageAddsShowAdapter(mActivity);
		nslg_show_add.setAdapter(addsAdapter);
		hor_listview_product.setAdapter(productAdapter);

		// Results come back asynchronously through callBackPresenter, one tagged payload per call
		// ("hori", "home_activity", "saleProduct", "home_store").
		Presenter.getHomePageData(mActivity, App.getInstance().city);

		// The "unReadMessageCount" reply also starts the hot-city request, so this call indirectly
		// drives the city check.
		minePresenter.getUnReadMessageCount(mActivity);


		adPresenter.getAdInfo(mActivity, 1);
		// The ad fragment goes into the activity's fragment manager rather than a child manager.
		// onDestroy must remove it through the same manager.
		FragmentTransaction transaction = mainActivity.fragmentManager.beginTransaction();
		if (recommendAdFragment != null) {
			transaction.remove(recommendAdFragment);
		}
		recommendAdFragment = new RecommendAdFragment();
		transaction.add(R.id.rl_add_contain,recommendAdFragment,"homepage");
		// commitAllowingStateLoss does not throw if the activity state is already saved, but then
		// the add may be lost on restore.
		transaction.commitAllowingStateLoss();
	}


	@Override
	public void onDestroy() {
		// Removes the ad fragment added in init. It belongs to the activity's manager, so it would
		// otherwise outlive this fragment.
		FragmentTransaction transaction = mainActivity.fragmentManager.beginTransaction();
		transaction.remove(recommendAdFragment);
		transaction.commitAllowingStateLoss();
		super.onDestroy();

	}

	@Override
	protected void addListeners() {
		nsgv_home_page_fast_entry.setOnItemClickListener(this);
		hor_listview_product.setOnItemClickListener(this);
		btn_buy.setOnClickListener(this);
		btn_buy1.setOnClickListener(this);
		rl_main_fragment_hot_sale.setOnClickListener(this);
		rl_activity_centre.setOnClickListener(this);
		rl_home_coupon.setOnClickListener(this);
		ll_coupon1.setOnClickListener(this);
		ll_coupon2.setOnClickListener(this);
		ll_activity1.setOnClickListener(this);
		ll_activity2.setOnClickListener(this);

		ll_forum_details_2.setOnClickListener(this);
		ll_forum_details_1.setOnClickListener(this);

		nslg_show_add.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent it=null;
		switch (v.getId()) {
			case R.id.btn_buy:
				it = new Intent(mActivity, OrderPayActivity.class);
				break;
			case R.id.btn_buy1:
				it = new Intent(mActivity, OrderPayActivity.class);
				break;
			case R.id.rl_activity_centre:
				it = new Intent(mActivity, ExciseCentreActivity.class);
				break;
			case R.id.ll_activity1:
				it = new Intent(mActivity, ExciseCentreActivity.class);
				break;
			case R.id.ll_activity2:
				it = new Intent(mActivity, ExciseCentreActivity.class);
				break;
			case R.id.ll_forum_details_1:
				// Opens the first topic only when the list has an entry at index 0 with a nonzero
				// type id and a name. Otherwise the user gets a data-error toast and nothing
				// starts.
				if(topicItemData!=null&&topicItemData.size()>0&&topicItemData.get(0)!=null&&topicItemData.get(0).topicTypeId!=0&&topicItemData.get(0).topicName != null){
					it = new Intent(mActivity, TopicDetailsActivity.class);
					// Extras are passed as strings by appending "", so the receiver must read them
					// with getStringExtra.
					it.putExtra("TOPIC_ID",topicItemData.get(0).topicTypeId+"");
					it.putExtra("TOPIC_NAME",topicItemData.get(0).topicTypeName+"");
				}else{
					ToastMgr.show("网络数据异常");
				}
				break;
			case R.id.ll_forum_details_2:
				// Same guard as the first topic, but at index 1, so at least two entries are
				// needed.
				if(topicItemData!=null&&topicItemData.size()>1&&topicItemData.get(1)!=null&&topicItemData.get(1).topicTypeId!=0&&topicItemData.get(1).topicName != null){
					it = new Intent(mActivity, TopicDetailsActivity.class);
					it.putExtra("TOPIC_ID",topicItemData.get(1).topicTypeId+"");
					it.putExtra("TOPIC_NAME",topicItemData.get(1).topicTypeName+"");
				}else{
					ToastMgr.show("网络数据异常");
				}
				break;
			case R.id.rl_main_fragment_hot_sale:
				it = new Intent(mActivity, CategoryListActivity.class);
				it.putExtra("HOT_SALE", true);
				break;
			case R.id.ll_title_left_btn:
				it=new Intent(mActivity, SelectCityActivityOnlyHot.class);
				break;
			case R.id.ll_title_right_btn:
				// Opens the message centre only when showPersonCenter returns true. Otherwise it
				// stays null and nothing starts here.
				if(AuthorityContext.getContext().showPersonCenter(mActivity)){
					it=new Intent(mActivity, MessageCentreActivity.class);
				}

				break;
			default:
				break;
		}

		// Branches that leave the intent null, such as bad topic data, an unauthorised message tap
		// or an unknown id, start no activity.
		if (it != null) {
			mActivity.startActivity(it);
		}
	}


	@Override
	public<T> void callBackPresenter(PresenterData<T> data) {
		// One callback handles every request. The tag picks the branch, and the payload is cast to
		// the list type that branch expects.
		if(data == null || data.data == null ){
			return;
		}
		Log.e("Main F", "callBackPresenter");
		T payload = data.data;
		if (payload != null) {
			if ("hori".equals(data.tag)) {
				horAdapter.setData((List<ZebraHomePageProductBean>)data.data);
			}
			if ("home_activity".equals(data.tag)) {
				List<HomePageActivityBean> Activitydata = (List<HomePageActivityBean>) payload;
				// An empty activity list hides the whole activity section and returns before any
				// binding.
				if(Activitydata==null||Activitydata.size()==0) {
					ll_activity.setVisibility(View.GONE);
					return;
				}else{
					ll_activity.setVisibility(View.VISIBLE);
				}
				setHomepageActivityData(Activitydata);
			}
			if ("saleProduct".equals(data.tag)) {
				List<HoriProductBean> Productdata = (List<HoriProductBean>) payload;
				// An empty hot-sale list hides its section. Otherwise items are appended to the
				// adapter, not replaced.
				if(Productdata==null||Productdata.size()==0){
					ll_main_fragment_hot_sale_layout.setVisibility(View.GONE);
					return;
				}else {
					ll_main_fragment_hot_sale_layout.setVisibility(View.VISIBLE);
				}
				productAdapter.addData(Productdata);
			}
			if("home_store".equals(data.tag)){
				List<HomePageStoreBean> Storedata = (List<HomePageStoreBean>) payload;
				// Kept so the two forum rows in onClick can read their topic ids later.
				this.topicItemData = Storedata;
				setStoreData(Storedata);
			}
			if ("RecommendAd".equals(data.tag)) {
				List<RecommendAd> addsData = (List<RecommendAd>) payload;
				setAddsUrlData(addsData);
			}
			if("unReadMessageCount".equals(data.tag)){
				Log.e("未读消息",   "未读消息个数网络请求返回   ");
				Integer unReadMessageCount = (Integer) payload;
				// Unboxes the count. Any positive value switches the title's right icon to the
				// "has messages" drawable.
				if(unReadMessageCount > 0){
					title_main_fragment.setRightClickListener(this, R.drawable.img_message_have);
				}else {
					title_main_fragment.setRightClickListener(this, R.drawable.img_message);
				}
				// Chained after the unread count, so every resume also refreshes the hot-city list
				// and re-runs the city check below.
				Presenter.getHotCityList(mActivity);

			}
			if("Location_city".equals(data.tag)){
				List<City> hotCity = (List<City>)payload;
				// An empty city string, also what onEvent stores for a null selection, takes the
				// "city not open" path without looking at the list.
				if (App.getInstance().city.length()==0){
					CommonDialog dialog=new CommonDialog(mActivity, "提示", "当前城市暂未开放，请选择城市", 1);
					dialog.setPositiveListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							startActivity(new Intent(mActivity, SelectCityActivityOnlyHot.class));
						}
					});
					dialog.show();

				}else {
					boolean isCityOpen= false;
					if(hotCity != null){
						// The current city counts as open only if the hot list contains this exact
						// name. A null list counts as not found.
						for(City city : hotCity){
							if(city.name.equals(App.getInstance().city)){
								isCityOpen = true;
							}
						}
					}
					if(!isCityOpen){
						CommonDialog dialog=new CommonDialog(mActivity, "提示", "当前城市暂未开放，请选择城市", 1);
						dialog.setPositiveListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								startActivity(new Intent(mActivity, SelectCityActivityOnlyHot.class));
							}
						});
						dialog.show();
					}

				}
			}
		}
	}

	private void setAddsUrlData(List<RecommendAd> addsData) {
		addsAdapter.setData(addsData);
	}

	private void setStoreData(List<HomePageStoreBean> storedata) {
		// Both cards need data. With fewer than two entries the whole block is hidden instead of
		// half-filled.
		if (storedata.size() >= 2){
			ll_good_shop_find_and_excise_scene.setVisibility(View.VISIBLE);
			// The screen value from DisplayUtil is passed through dip2px, and the height is 100dp
			// converted to px. centerInside keeps the aspect ratio within those bounds.
			Picasso.with(mActivity).load(storedata.get(0).imageUrl).centerInside().resize(Tools.dip2px(mActivity, DisplayUtil.getScreenDispaly(mActivity)[0]), Tools.dip2px(mActivity, 100)).into(iv_good_store_found);
			tv_good_store_found.setText(storedata.get(0).description);
			Picasso.with(mActivity).load(storedata.get(1).imageUrl).centerInside().resize(Tools.dip2px(mActivity, DisplayUtil.getScreenDispaly(mActivity)[0]), Tools.dip2px(mActivity, 100)).into(iv_excise_scene);
			tv_excise_scene.setText(storedata.get(1).description);
		} else {
			ll_good_shop_find_and_excise_scene.setVisibility(View.GONE);
		}

	}

	private void setHomepageActivityData(List<HomePageActivityBean> activitydata) {
		if (activitydata.size() >=0){
			// Only the first entry is bound. The image is fitted inside 110dp by 110dp.
			Picasso.with(mActivity).load(activitydata.get(0).imageUrl).centerInside().resize(Tools.dip2px(mActivity, 110), Tools.dip2px(mActivity, 110)).into(iv_activity1);
			tv_activity_title.setText(activitydata.get(0).activityName);
			// When start and end dates are equal a single date is shown. Otherwise the text is
			// "start-end".
			if(activitydata.get(0).startDate.equals(activitydata.get(0).endDate)){
				tv_activity_time.setText(activitydata.get(0).startDate+"");
			}else {
				tv_activity_time.setText(activitydata.get(0).startDate + "-" + activitydata.get(0).endDate);
			}
			// Exactly 0.0 shows the free label. Any other price is formatted by MyFormatter with a
			// yuan sign.
			if(activitydata.get(0).price ==0.0){
				tv_activity_money.setText("免费");
			}else {
				tv_activity_money.setText("￥"+MyFormatter.moneyFormat(activitydata.get(0).price));
			}
			tv_activity_loc.setText(activitydata.get(0).destinationActivityAddress);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


		// One listener serves the entry grid, the product list and the ad grid. The item type
		// chooses the branch, and each adapter cast must match the view that holds that item type.
		if(parent.getAdapter().getItem(position) instanceof ZebraHomePageProductBean){

			HoriHomePageListViewAdapter adapter = (HoriHomePageListViewAdapter)parent.getAdapter();
			ZebraListCondition condition = new ZebraListCondition();
			// The product type id is sent as a string inside the condition, along with the type
			// name as the title.
			condition.productSecondTypeId = adapter.getItem(position).productTypeId+"";
			Intent it = new Intent(mActivity, CategoryListActivity.class);
			it.putExtra("condition", condition);
			it.putExtra("Title", adapter.getItem(position).productTypeName);
			mActivity.startActivity(it);

		}else if(parent.getAdapter().getItem(position) instanceof HoriProductBean){

			HoriHomepageProductListViewAdapter adapter = (HoriHomepageProductListViewAdapter)parent.getAdapter();
			Intent it = new Intent(mActivity, ProductDetailsActivity.class);
			it.putExtra("productId", adapter.getItem(position).productId);
			mActivity.startActivity(it);

		}else if(parent.getAdapter().getItem(position) instanceof RecommendAd){


			HomepageAddsShowAdapter adapter = (HomepageAddsShowAdapter)parent.getAdapter();
			Intent intent = new Intent();
			intent.setClass(mActivity, WebViewActivity.class);
			// The ad's link is handed to the web view activity under "LINK_URL".
			intent.putExtra("LINK_URL", adapter.getItem(position).linkSrc);
			Log.e("URL", "###################" + adapter.getItem(position).linkSrc);
			mActivity.startActivity(intent);

		}
	}

	/**
	 * EventBus calls this by its method name onEvent, so renaming it stops city updates from
	 * arriving.
	 */
	public void onEvent(EventBusBean bean){
		if("selected_city".equals(bean.tag)){
			// The title shows bean.text as given, even before the null check below.
			title_main_fragment.setLeftClickListener(this, bean.text, R.drawable.img_location_detail);
			if(bean.text != null){
				// A null selection is stored as an empty string, which the hot-city check later
				// treats as no city.
				App.getInstance().city = bean.text;
			}else {
				App.getInstance().city = "";
			}
			// Re-runs init, which reloads the home data for the new city.
			init();
		}
	}


	@Override
	public void onResume() {

		// Runs on every resume, so the message icon reflects messages read elsewhere. Through the
		// chained call it also re-checks the city.
		minePresenter.getUnReadMessageCount(mActivity);
		super.onResume();
	}
}
