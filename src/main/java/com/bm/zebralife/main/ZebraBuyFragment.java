/*
 * Shows the shopping home screen: a pull-to-refresh merchant list whose header holds an ad
 * fragment, three category images and a merchant-center entry, under a title bar with a category
 * menu and a cart button. Data loads as a chain through ZebraBuyPresenter, and each result comes
 * back to callBackPresenter keyed by its tag. First init asks for the menu data, then the menu
 * result asks for the three category products, and the products result asks for the merchant list.
 * The isRefresh flag, set by the pull gestures, decides whether a list result replaces or extends
 * the adapter's rows. The header images keep their product bean as a view tag, so a click can
 * build the CategoryListActivity intent. Clicks in the category dialog come back as EventBus
 * events and also open CategoryListActivity.
 */
package com.bm.zebralife.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.bm.corelibs.utils.DisplayUtil;
import com.bm.corelibs.utils.ToastMgr;
import com.bm.corelibs.utils.Tools;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseFragment;
import com.bm.zebralife.activity.adapter.CommercialListAdapter;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.bean.BusinessesBean;
import com.bm.zebralife.bean.EventBusPostMenuBean;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.bean.ZebraHomePageBusinessBean;
import com.bm.zebralife.bean.ZebraHomePageProductBean;
import com.bm.zebralife.bean.ZebraListCondition;
import com.bm.zebralife.bean.ZebraMenuDataBean;
import com.bm.zebralife.fragment.RecommendAdFragment;
import com.bm.zebralife.main.zebraBuy.CategoryListActivity;
import com.bm.zebralife.main.zebraBuy.CommercialListActivity;
import com.bm.zebralife.main.zebraBuy.MerchantDetailsActivity;
import com.bm.zebralife.main.zebraBuy.ShoppingTrolleyActivity;
import com.bm.zebralife.main.zebraBuy.ZebraBuyPresenter;
import com.bm.zebralife.utils.SetViewShow;
import com.bm.zebralife.views.CategroryPickerDialog;
import com.bm.zebralife.views.TitleBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ZebraBuyFragment extends BaseFragment implements
		PullToRefreshBase.OnRefreshListener2<ListView>, View.OnClickListener, PresenterCallBack, AdapterView.OnItemClickListener,
		AbsListView.OnScrollListener {

	/**
	 * Inflated in onCreateView with no parent and attached later in init as a list header, so it
	 * must exist before findViews reads its children.
	 */
	private View zebra_buy_fragment_headerView;// 加载头布局文件
	private TitleBar title_fragment_zebra_buy;//标题栏
	private RelativeLayout rl_add_contain_fragment_zebra_buy_header;//广告的加载
	private LinearLayout ll_three_first_type_fragment_zebra_buy_header;//三个第一分类父虚拟View
	private RoundedImageView iv_three_first_type1_fragment_zebra_buy_header;//三个第一分类第1个图片
	private RoundedImageView iv_three_first_type2_fragment_zebra_buy_header;//三个第一分类第2个图片
	private RoundedImageView iv_three_first_type3_fragment_zebra_buy_header;//三个第一分类第3个图片
	private RelativeLayout rl_merchant_center_fragment_zebra_buy_header;//商家中心
	private PullToRefreshListView ptrlv_list;//加载商家列表的listView

	/**
	 * Message 1000 is the only one handled; it ends the pull-to-refresh indicator and is sent only
	 * by refreshComplete.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1000:
				ptrlv_list.onRefreshComplete();
				break;
			}
		};
	};

	//二级分类列表弹出框
	private CategroryPickerDialog dialog;
	/**
	 * Cast from getActivity in onCreateView; its fragmentManager hosts the ad fragment, and it
	 * supplies the context for the image sizes.
	 */
	private MainActivity mainActivity;
 
	private ZebraBuyPresenter presenter;
	private CommercialListAdapter adapter;
	// 三个第一分类
	private List<ZebraHomePageProductBean> threeFirstTypeData;
	//商家数据
	private List<ZebraHomePageBusinessBean> merchantData;
	//两个级别的分类
	private List<ZebraMenuDataBean> Menudata;
	private Fragment fragment;

	private ImageView iv_go_top_zebra_buy_fragment;//回到顶部

	/**
	 * True after a pull-down, false after a pull-up; a "commercial_list" result reads it to choose
	 * between RefreshData and addData.
	 */
	private boolean isRefresh = false;

		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Registration here is paired with unregister in onDestroy, so onEvent receives menu
		// clicks only while the fragment lives.
		EventBus.getDefault().register(this);
		mainActivity = (MainActivity) getActivity();
		zebra_buy_fragment_headerView = inflater.inflate(R.layout.fragment_zebra_buy_header, null);
		return inflater.inflate(R.layout.fragment_zebra_buy, container, false);
	}
	
	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	protected void findViews(View view) {
		
		title_fragment_zebra_buy = (TitleBar) view.findViewById(R.id.navbar_fragment_zebra_buy);
		// Left and right title buttons both route to onClick, where their ids ll_title_left_btn
		// and ll_title_right_btn are matched.
		title_fragment_zebra_buy.setLeftClickListener(this, R.drawable.img_zebra_go_menu);
		title_fragment_zebra_buy.setRightClickListener(this, R.drawable.img_shopping_cart);
		
		//头布局控件
		rl_add_contain_fragment_zebra_buy_header = (RelativeLayout) zebra_buy_fragment_headerView.findViewById(R.id.rl_add_contain_fragment_zebra_buy_header);
		ll_three_first_type_fragment_zebra_buy_header = (LinearLayout) zebra_buy_fragment_headerView.findViewById(R.id.ll_three_first_type_fragment_zebra_buy_header);
		iv_three_first_type1_fragment_zebra_buy_header = (RoundedImageView) zebra_buy_fragment_headerView.findViewById(R.id.iv_three_first_type1_fragment_zebra_buy_header);
		iv_three_first_type2_fragment_zebra_buy_header = (RoundedImageView) zebra_buy_fragment_headerView.findViewById(R.id.iv_three_first_type2_fragment_zebra_buy_header);
		iv_three_first_type3_fragment_zebra_buy_header = (RoundedImageView) zebra_buy_fragment_headerView.findViewById(R.id.iv_three_first_type3_fragment_zebra_buy_header);
		rl_merchant_center_fragment_zebra_buy_header = (RelativeLayout) zebra_buy_fragment_headerView.findViewById(R.id.rl_merchant_center_fragment_zebra_buy_header);
		
		//数据部分控件
		ptrlv_list = (PullToRefreshListView) view.findViewById(R.id.ptrlv_fragment_merchant_list);
		
		// The ad area and the three-category row are both sized from the display width, with
		// factors 0.40 and 0.5 passed to SetViewShow.
		SetViewShow.setViewHeightAccordingRatio(mActivity.getWindowManager()
				.getDefaultDisplay().getWidth(), 0.40,
				rl_add_contain_fragment_zebra_buy_header);//设置高宽比例
		SetViewShow.setViewHeightAccordingRatio(mActivity.getWindowManager()
				.getDefaultDisplay().getWidth(), 0.5,
				ll_three_first_type_fragment_zebra_buy_header);//设置高宽比例
		
		iv_go_top_zebra_buy_fragment = (ImageView) view.findViewById(R.id.iv_go_top_zebra_buy_fragment);
	}

	@Override
	protected void init() {
		// The loading dialog shown here stays up until the first callBackPresenter call dismisses
		// it.
		merchantData = new ArrayList<ZebraHomePageBusinessBean>();
		adapter = new CommercialListAdapter(mActivity);

		loadingDialog.show();
		dialog = new CategroryPickerDialog(mActivity);
		
		// BOTH enables pull-down (onPullDownToRefresh) and pull-up (onPullUpToRefresh) on the same
		// list.
		ptrlv_list.setMode(PullToRefreshBase.Mode.BOTH);
		ptrlv_list.setAdapter(adapter);
		ptrlv_list.getRefreshableView().addHeaderView(zebra_buy_fragment_headerView);
		
		//广告页面
		fragment = new RecommendAdFragment();
		// The ad fragment is placed inside the header container with tag "zebra_buy";
		// commitAllowingStateLoss lets the commit go through even after state was saved, instead
		// of throwing.
		FragmentTransaction fragmentTransaction = mainActivity.fragmentManager.beginTransaction();
		fragmentTransaction.add(R.id.rl_add_contain_fragment_zebra_buy_header,
				fragment, "zebra_buy");
		fragmentTransaction.commitAllowingStateLoss();// 需要运行时显示fragment

		presenter = new ZebraBuyPresenter(this);
		// Starts the load chain; the later requests are issued from callBackPresenter as each
		// earlier result arrives.
		presenter.getMenuData(mActivity);

	}

	@Override
	protected void addListeners() {
		// 图片点击跳转页面添加构造事件
		iv_three_first_type1_fragment_zebra_buy_header.setOnClickListener(this);
		iv_three_first_type2_fragment_zebra_buy_header.setOnClickListener(this);
		iv_three_first_type3_fragment_zebra_buy_header.setOnClickListener(this);
		rl_merchant_center_fragment_zebra_buy_header.setOnClickListener(this);

		iv_go_top_zebra_buy_fragment.setOnClickListener(this);
		ptrlv_list.setOnRefreshListener(this);
		ptrlv_list.setOnItemClickListener(this);
		ptrlv_list.setOnScrollListener(this);
	}

	@Override
	public void onClick(View v) {
		// Stays null for the go-top and menu cases, so only the cases that build an intent start
		// an activity below.
		Intent it = null;

		switch (v.getId()) {
		case R.id.iv_go_top_zebra_buy_fragment:
			
			ptrlv_list.getRefreshableView().smoothScrollToPosition(0);
			iv_go_top_zebra_buy_fragment.setVisibility(View.GONE);
			break;
		case R.id.ll_title_left_btn:

			dialog.show();

			break;
		case R.id.ll_title_right_btn:

			// The cart opens only when showPersonCenter returns true; otherwise no intent is
			// built.
			if (AuthorityContext.getContext().showPersonCenter(mActivity))
				it = new Intent(mActivity, ShoppingTrolleyActivity.class);
			break;
		case R.id.iv_three_first_type1_fragment_zebra_buy_header:
		case R.id.iv_three_first_type2_fragment_zebra_buy_header:
		case R.id.iv_three_first_type3_fragment_zebra_buy_header:
			it = new Intent(mActivity, CategoryListActivity.class);
			// The tag is set in setProductImage; before that it is null, and the activity opens
			// without condition or type extras.
			ZebraHomePageProductBean product = (ZebraHomePageProductBean) v.getTag();
			if(product != null){
				ZebraListCondition condition = new ZebraListCondition();
				condition.productFirstTypeId = product.productTypeId + "";
				it.putExtra("condition", condition);
				it.putExtra("productTypeName", product.productTypeName);
				it.putExtra("productTypeId", product.productTypeId + "");
				Log.e("---------------",product.productTypeId+"------------------");
			}

			break;
		case R.id.rl_merchant_center_fragment_zebra_buy_header:

			it = new Intent(mActivity, CommercialListActivity.class);

			break;
		default:
			break;
		}
		if (it != null)
			mActivity.startActivity(it);
	}

	@Override
	public <T> void callBackPresenter(PresenterData<T> results) {
		// Every result, even a null or failed one, dismisses the loading dialog; a null result or
		// null data only shows a toast.
		loadingDialog.dismiss();
		if (results != null && results.data != null) {
			T value = results.data;
			if ("zebra_product".equals(results.tag)) {
				threeFirstTypeData = (List<ZebraHomePageProductBean>) value;
				//加载三个数据
				if(threeFirstTypeData != null){
					// setProductImage reads entries 0 to 2, so this list must hold at least three
					// products.
					setProductImage();
				}
				//加载商家数据，默认加载第一页
				presenter.getZebraCommercialList(mActivity, "", "", "",
						isRefresh,"1");
			}
			
			if ("zebra_shopping_menu".equals(results.tag)) {
				Menudata = (List<ZebraMenuDataBean>) value;
				if(Menudata != null)
					dialog.setMainData(Menudata);
				
				// The product request follows the menu result, and the merchant list follows the
				// product result, so a failure at any step stops the later ones.
				presenter.getZebraProductShowList(mActivity);
				
			}
			
			//用于下拉刷新
			if ("commercial_list".equals(results.tag)) {
				if (isRefresh){
					// A pull-down sets isRefresh true, so its rows replace the adapter content;
					// the initial load and pull-ups leave it false and append.
					adapter.RefreshData((List<BusinessesBean>) value);
				}else{
					adapter.addData((List<BusinessesBean>) value);
				}
			}
			
			if ("shoppingCount".equals(results.tag)) {
				// A count of 0 keeps the plain cart icon; any other count switches to the
				// img_shopping_cart_have icon. The early return skips nothing because this is the
				// last tag checked.
				if ((Integer) value == 0)
					title_fragment_zebra_buy.setRightClickListener(this,
							R.drawable.img_shopping_cart);
				else
					title_fragment_zebra_buy.setRightClickListener(this,
							R.drawable.img_shopping_cart_have);
				return;
			}
		}else{
			ToastMgr.show("ZebraBuyFragment 获取数据异常");
		}
	}

	
	
	// 加载数据,
	private void setProductImage() {
		// The first image is resized to half of the first value from DisplayUtil.getScreenDispaly
		// by 250 dp; the other two use 125 dp by that same half value. For example, a first value
		// of 1080 gives 540.
		Picasso.with(mActivity).load(threeFirstTypeData.get(0).image).centerInside()
				.resize(DisplayUtil.getScreenDispaly(mainActivity)[0] / 2, 
						Tools.dip2px(mainActivity, 250)).into(iv_three_first_type1_fragment_zebra_buy_header);
		iv_three_first_type1_fragment_zebra_buy_header.setTag(threeFirstTypeData.get(0));
		Picasso.with(mActivity).load(threeFirstTypeData.get(1).image).centerInside()
				.resize(Tools.dip2px(mainActivity, 125), 
						DisplayUtil.getScreenDispaly(mainActivity)[0] / 2).into(iv_three_first_type2_fragment_zebra_buy_header);
		iv_three_first_type2_fragment_zebra_buy_header.setTag(threeFirstTypeData.get(1));
		Picasso.with(mActivity).load(threeFirstTypeData.get(2).image).centerInside()
				.resize(Tools.dip2px(mainActivity, 125),
						DisplayUtil.getScreenDispaly(mainActivity)[0] / 2).into(iv_three_first_type3_fragment_zebra_buy_header);
		iv_three_first_type3_fragment_zebra_buy_header.setTag(threeFirstTypeData.get(2));
	}

	//eventbus//回调弹出框点击监听
	public void onEvent(EventBusPostMenuBean bean){
		// Only flag 0 opens an activity. When data is null, or its secondProductTypes is non-null,
		// CategoryListActivity starts with no extras.
		if(bean.flag == 0){
			Intent it = new Intent(mActivity, CategoryListActivity.class);
			if(bean.data != null){
				if(bean.data.secondProductTypes == null){
					ZebraListCondition condition = new ZebraListCondition();
					condition.productSecondTypeId = bean.data.productTypeId+"";
					it.putExtra("condition", condition);
					it.putExtra("Title", bean.data.productTypeName);
				}
			}
			mActivity.startActivity(it);
		}
	}

	//下拉刷新
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		
		isRefresh = true;
		loadingDialog.show();
		presenter.getZebraCommercialList(mActivity, "", "", "",
				isRefresh,"1");
		// Ends the refresh indicator one second after the request, on a timer, whether or not the
		// list data has arrived by then.
		refreshComplete();
	}

	//上拉加载
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The presenter moves on to the next page ("1" is isRecommend), and the result is added
		// after the rows already shown.
		isRefresh = false;
		loadingDialog.show();
		presenter.getZebraCommercialList(mActivity, "", "", "",
				isRefresh,"1");
		refreshComplete();
	}
	
	/**
	 * 延迟一秒后结束刷新状态
	 */
	private void refreshComplete() {
		// The runnable sends message 1000 rather than calling onRefreshComplete itself, so all
		// indicator handling stays in handleMessage.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mHandler.sendEmptyMessage(1000);
			}
		}, 1000);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		
		// Asking the list's own adapter for the item accounts for the header rows; header
		// positions are not BusinessesBean and are ignored.
		Object item = parent.getAdapter().getItem(position);
		if (!(item instanceof BusinessesBean))
			return;
		Intent it = new Intent(mActivity,MerchantDetailsActivity.class);
		it.putExtra("businessId", ((BusinessesBean) item).businessId);
		startActivity(it);
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
		// The go-top button stays hidden while the first visible position is 0 or 1 and shows from
		// position 2 on; onClick hides it again after scrolling to the top.
		if (firstVisibleItem > 1) { 
			iv_go_top_zebra_buy_fragment.setVisibility(View.VISIBLE);
		} else {
			iv_go_top_zebra_buy_fragment.setVisibility(View.GONE);
		}
	}

}
