/*
 * Shows an auto-scrolling ad carousel whose content source and click behaviour depend on the
 * fragment tag, which onCreateView maps to flag. Ads arrive either from AdsPresenter via
 * callBackPresenter, or from EventBus payloads in onEvent. Both paths rebuild the dots and images
 * in initViews, then initViewPager attaches the adapter and starts a Handler timer that advances
 * one page every SCROLL_SPEED ms. onPageSelected restarts that timer and moves the highlighted
 * dot, while onPause and onResume stop and restart it.
 */
package com.bm.zebralife.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.corelibs.utils.DisplayUtil;
import com.bm.corelibs.utils.Tools;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.WebViewActivity;
import com.bm.zebralife.bean.CircleTypesBean;
import com.bm.zebralife.bean.EventBusBean;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.bean.RecommendAd;
import com.bm.zebralife.main.coupon.CouponListAcitivity;
import com.bm.zebralife.main.main.ExerciseDetailsActivity;
import com.bm.zebralife.main.zebraBuy.MerchantDetailsActivity;
import com.bm.zebralife.main.zebraBuy.ProductDetailsActivity;
import com.squareup.picasso.Picasso;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告栏
 * */
public class RecommendAdFragment extends Fragment implements View.OnClickListener,
		PresenterCallBack {

	private ViewPager vp_ads;
	private LinearLayout ll_dots;
	private RelativeLayout rl_dot_bg;
	private TextView tv_activity_time;
	private List<RecommendAd> ads = new ArrayList<RecommendAd>();
	private AdsPresenter presenter;
	private List<View> dots;
	private Activity mActivity;
	private List<ImageView> images;
	/**
	 * Number of loaded ads, set in initViews; the adapter and page listener use it as the modulus
	 * that maps pager positions to images and dots.
	 */
	private int count = 1;
	private static final int FLAG_HOME_PAGE = 0;// 首页
	private static final int FLAG_ZEBRA_BUY = 2;// 斑马汇-优惠
	private static final int FLAG_HOT_FORUM = 3;// 斑马汇-热门论坛
	private static final int FLAG_PRODUCT_DETAIL = 5;// 商品详情
	private static final int FLAG_ACYIVE_DETAIL = 11;// 活动详情
	private static final int FLAG_COUPON = 12;// 优惠券

	private Handler handler;
	/**
	 * Delay in milliseconds between automatic page advances, also used after each page selection.
	 */
	public static final int SCROLL_SPEED = 4000;
	private String tag;
	// 最近一次加入和移出 ViewPager 的图片下标
	private int add;
	/**
	 * Together with add, lets destroyItem tell whether the image it is about to detach is the one
	 * just attached.
	 */
	private int remove = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("RecommendAd", "onCreate-------------------------"
				+ getActivity().getClass().getName() + "----" + getTag());
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.e("RecommendAd", "onCreateView-------------------------"
				+ getActivity().getClass().getName() + "----" + getTag());
		mActivity = getActivity();
		tag = getTag();
		// An unmatched or null tag leaves flag as given by setFlag, or -1. With -1, setParams
		// changes nothing and init still requests ads with flag -1.
		if ("homepage".equals(tag)) {
			flag = FLAG_HOME_PAGE;
		} else if ("activity_details".equals(tag)) {
			flag = FLAG_ACYIVE_DETAIL;
		} else if ("coupon".equals(tag)) {
			flag = FLAG_COUPON;
		} else if ("forum_hot".equals(tag)) {
			flag = FLAG_HOT_FORUM;
		} else if ("zebra_buy".equals(tag)) {
			flag = FLAG_ZEBRA_BUY;
		} else if ("product_details".equals(tag)) {
			flag = FLAG_PRODUCT_DETAIL;
		}
		return inflater.inflate(R.layout.fragment_recommend_ad, container,
				false);
	}

	@Override
	public void onDestroy() {
		Log.e("RecommendAd", "onDestroy-----------------------"
				+ getActivity().getClass().getName() + "----" + getTag());
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		findViews(view);
		init();
		addListeners();
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onPause() {
		// handler is created in init from onViewCreated, which runs before onResume and onPause,
		// so it is non-null here.
		handler.removeCallbacks(runnable);
		super.onPause();
	}

	@Override
	public void onResume() {
		handler.postDelayed(runnable, SCROLL_SPEED);
		super.onResume();
	}

	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			int item = vp_ads.getCurrentItem();
			vp_ads.setCurrentItem(++item);
		}
	};

	private void findViews(View view) {
		vp_ads = (ViewPager) view.findViewById(R.id.vp_ads);
		ll_dots = (LinearLayout) view.findViewById(R.id.ll_dots);
		rl_dot_bg = (RelativeLayout) view.findViewById(R.id.rl_dot_bg);
		tv_activity_time = (TextView) view
				.findViewById(R.id.tv_activity_time_ad);
	}

	private void init() {
		presenter = new AdsPresenter(this);
		ads.clear();
		handler = new Handler();
		setParams(flag);
		// Activity-detail and coupon carousels get their images only through onEvent, so no
		// network request is made for them.
		if (flag != FLAG_ACYIVE_DETAIL && flag != FLAG_COUPON) {
			presenter.getAdInfo(mActivity, flag);
		}
	}

	/**
	 * All three groups apply the same settings: transparent dot background, hidden time text and
	 * centred dots. Values outside the listed cases leave the layout untouched.
	 */
	private void setParams(int flag2) {
		switch (flag2) {
		case FLAG_HOME_PAGE:
			rl_dot_bg.setBackgroundColor(mActivity.getResources().getColor(
					android.R.color.transparent));
			tv_activity_time.setVisibility(View.GONE);
			ll_dots.setGravity(Gravity.CENTER);
			break;

		case 1:
		case FLAG_ZEBRA_BUY:// 斑马汇-优惠
		case FLAG_HOT_FORUM:// 斑马汇-热门论坛
		case 4:
		case FLAG_PRODUCT_DETAIL:// 商品详情
			rl_dot_bg.setBackgroundColor(mActivity.getResources().getColor(
					android.R.color.transparent));
			tv_activity_time.setVisibility(View.GONE);
			ll_dots.setGravity(Gravity.CENTER);
			break;
		case FLAG_ACYIVE_DETAIL:// 活动详情
		case FLAG_COUPON:// 优惠券
			rl_dot_bg.setBackgroundColor(mActivity.getResources().getColor(
					android.R.color.transparent));
			tv_activity_time.setVisibility(View.GONE);
			ll_dots.setGravity(Gravity.CENTER);
			break;
		default:
			break;
		}
	}

	private void addListeners() {

	}

	/**
	 * Builds one dot and one ImageView per ad, in the same order as ads. Each image carries its
	 * RecommendAd as the view tag so onClick can read it back. Picasso resizes to the screen width
	 * by 160dp, and the view then centre-crops.
	 */
	private void initViews(String tag) {
		count = ads.size();
		images = new ArrayList<ImageView>();
		dots = new ArrayList<View>();

		for (int i = 0; i < count; i++) {
			View child = buildChildView();
			ll_dots.addView(child);
			dots.add(child);
		}

		for (int i = 0; i < count; i++) {
			ImageView iv = new ImageView(mActivity);
			iv.setTag(ads.get(i));
			iv.setOnClickListener(this);
			Picasso.with(mActivity).load(ads.get(i).image).centerInside()
					.resize(
							Tools.dip2px(mActivity,
									DisplayUtil.getScreenDispaly(mActivity)[0]),
							Tools.dip2px(mActivity, 160))
					.into(iv);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			images.add(iv);
		}
	}

	/**
	 * Chooses the ad request, layout and click behaviour. A value set through setFlag is replaced
	 * in onCreateView when the tag matches a known name.
	 */
	int flag = -1;

	public void setFlag(int f) {
		flag = f;
	}

	private void initViewPager() {
		RecommendAdAdapter adapter = new RecommendAdAdapter();
		vp_ads.setAdapter(adapter);
		vp_ads.setOnPageChangeListener(new RecommendAdPageChangedListener());

		// Dot 0 is highlighted directly so the indicator matches the first page before any page
		// change is reported.
		vp_ads.setCurrentItem(0);
		dots.get(0).setBackgroundResource(R.drawable.dot_focused);
		handler.postDelayed(runnable, SCROLL_SPEED);
	}

	/**
	 * Each dot is an 8dp square with 2dp left and right margins and starts in the unfocused
	 * drawable.
	 */
	private View buildChildView() {
		View v = new View(mActivity);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtil.dip2px(mActivity, 8),
				DisplayUtil.dip2px(mActivity, 8));
		v.setBackgroundResource(R.drawable.dot_normal);
		lp.setMargins(DisplayUtil.dip2px(mActivity, 2), 0,
				DisplayUtil.dip2px(mActivity, 2), 0);
		v.setLayoutParams(lp);
		return v;
	}

	@Override
	public void onClick(View v) {
		// For home, zebra-buy and hot-forum flags, type 1 opens an in-app screen chosen by
		// linkPosition: 0 product, 1 merchant, 2 activity. Type 0 opens WebViewActivity when
		// linkSrc is non-empty. The coupon flag opens the coupon list, and the activity- and
		// product-detail flags ignore taps.
		if (v instanceof ImageView) {
			switch (flag) {
			case FLAG_HOME_PAGE:// 首页
			case FLAG_ZEBRA_BUY:// 斑马汇-优惠
			case FLAG_HOT_FORUM:// 斑马汇-热门论坛
				if (v.getTag() instanceof RecommendAd) {
					if (((RecommendAd) v.getTag()).type == 1) {// 进入应用内
						switch (((RecommendAd) v.getTag()).linkPosition) {
						case 0:// 进入到商品详情页
							Intent intent0 = new Intent();
							intent0.setClass(mActivity,
									ProductDetailsActivity.class);
							intent0.putExtra("productId",
									((RecommendAd) v.getTag()).productId);
							mActivity.startActivity(intent0);
							break;

						case 1:// 进入到商家页
							Intent intent = new Intent();
							intent.setClass(mActivity,
									MerchantDetailsActivity.class);
							intent.putExtra("businessId",
									((RecommendAd) v.getTag()).businessId);
							mActivity.startActivity(intent);
							break;
						case 2:// 进入到活动详情页
							Intent intent1 = new Intent();
							intent1.setClass(mActivity,
									ExerciseDetailsActivity.class);
							intent1.putExtra("activityId",
									((RecommendAd) v.getTag()).activityId);
							mActivity.startActivity(intent1);
							break;
						default:
							break;
						}
					} else if (((RecommendAd) v.getTag()).type == 0) {// 外部连接
						if (((RecommendAd) v.getTag()).linkSrc != null
								&& ((RecommendAd) v.getTag()).linkSrc
										.toString().length() > 0) {
							Intent intent = new Intent();
							intent.setClass(mActivity, WebViewActivity.class);
							intent.putExtra("LINK_URL",
									((RecommendAd) v.getTag()).linkSrc);
							mActivity.startActivity(intent);
						}
					}
				}
				break;

			case FLAG_ACYIVE_DETAIL:// 活动详情
				break;
			case FLAG_PRODUCT_DETAIL:// 商品详情
				break;
			case FLAG_COUPON:// 优惠券
				Intent intent3 = new Intent();
				intent3.setClass(mActivity, CouponListAcitivity.class);
				intent3.putExtra("ConditionType", "circle_from_ad");
				Log.e("Circle_type_ID", ((RecommendAd) v.getTag()).circleTypeId
						+ "");
				// circleTypeId is passed as a string, and circleTypeName goes in a separate extra.
				intent3.putExtra("CouponCondition",
						((RecommendAd) v.getTag()).circleTypeId + "");
				intent3.putExtra("CouponC",
						((RecommendAd) v.getTag()).circleTypeName);
				mActivity.startActivity(intent3);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * With fewer than 3 ads there are exactly count pages. With 3 or more, Integer.MAX_VALUE pages
	 * let swiping and auto-advance wrap through position % count; for example, with 4 ads position
	 * 9 shows image 1.
	 */
	class RecommendAdAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return count < 3 ? count : Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// Many positions share one ImageView: with 3 ads, positions 0 and 3 both use
			// images.get(0). The view is detached from any current parent before being added,
			// because a view can have only one parent.
			int p = position % count;
			add = p;
			if (images.get(p).getParent() != null) {
				((ViewPager) images.get(p).getParent()).removeView(images
						.get(p));
			}
			((ViewPager) container).addView(images.get(p));
			return images.get(p);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			// With exactly 3 ads, an image that was just attached for a new position can be the
			// one the pager asks to destroy, since both positions map to it. When add equals
			// remove, removal is skipped so the newly shown page keeps its view.
			remove = position % count;
			if (count != 3 || Math.abs(add - remove) != 0) {
				((ViewPager) container).removeView(images.get(remove));
			}
		}

	}

	class RecommendAdPageChangedListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int page) {
			// Cancelling first means a manual swipe gets the full SCROLL_SPEED delay before the
			// next automatic advance.
			handler.removeCallbacks(runnable);
			// Maps the virtual page to its dot; for example, page 7 with 3 ads highlights dot 1.
			int current = page % count;
			for (int i = 0; i < count; i++) {
				if (i == current) {
					dots.get(i).setBackgroundResource(R.drawable.dot_focused);
				} else {
					dots.get(i).setBackgroundResource(R.drawable.dot_normal);
				}
			}
			handler.postDelayed(runnable, SCROLL_SPEED);
		}
	}

	/**
	 * Only a non-null payload tagged "RecommendAd" is used. The null payload sent on a network
	 * error leaves the current ads and pager untouched. An empty list clears ads and dots but does
	 * not rebuild the pager.
	 */
	@Override
	public <T> void callBackPresenter(PresenterData<T> data) {
		if (data != null) {
			if (data.data != null) {
				if (data.data != null && "RecommendAd".equals(data.tag)) {
					ads.clear();
					ll_dots.removeAllViews();
					ads.addAll((List<RecommendAd>) data.data);
					if (ads.size() != 0) {
						initViews("回调");
						initViewPager();
					}
				}
			}
		}
	}

	/**
	 * Each branch needs both the event tag and this fragment's tag to match. Activity- and
	 * product-detail events supply image URLs, and coupon events supply circle types with id and
	 * name. Hot-forum and zebra-buy events trigger a fresh request, whose result arrives in
	 * callBackPresenter.
	 */
	public void onEvent(EventBusBean bean) {
		if (bean == null)
			return;
		// 运动详情页
		if ("activitys_details".equals(bean.tag)
				&& getTag().equals("activity_details")) {
			ads.clear();
			ll_dots.removeAllViews();
			String[] images = bean.ads;
			for (String str : images) {
				// This constructor takes only an image source, so taps on these ads have no link
				// data.
				ads.add(new RecommendAd(str));
			}
			if (ads.size() != 0) {
				initViews(bean.tag);
				initViewPager();
			}
		}
		// 商品详情页
		if ("product_details".equals(bean.tag)
				&& getTag().equals("product_details")) {
			ads.clear();
			ll_dots.removeAllViews();
			String[] images = bean.ads;
			for (String str : images) {
				ads.add(new RecommendAd(str));
			}
			if (ads.size() != 0) {
				initViews(bean.tag);
				initViewPager();
			}
		}
		// 优惠券
		if ("coupon".equals(tag) && "coupon_adv".equals(bean.tag)) {
			ads.clear();
			ll_dots.removeAllViews();
			List<CircleTypesBean> circleTypes = bean.circleTypes;
			for (CircleTypesBean circleBean : circleTypes) {
				ads.add(new RecommendAd(circleBean.image,
						circleBean.circleTypeName, circleBean.circleTypeId));
			}
			if (ads.size() != 0) {
				initViews(bean.tag);
				initViewPager();
			}
		}
		// 热门论坛
		if ("hot_forum_adv".equals(bean.tag)
				&& getTag().equals("forum_hot")) {
			// A new presenter is created before the request; the old presenter still holds this
			// fragment as its callback.
			presenter = new AdsPresenter(this);
			ads.clear();
			presenter.getAdInfo(mActivity, FLAG_HOT_FORUM);
		}
		// 斑马优惠
		if ("zebra_buy_adv".equals(bean.tag)
				&& getTag().equals("zebra_buy")) {
			presenter = new AdsPresenter(this);
			ads.clear();
			presenter.getAdInfo(mActivity, FLAG_ZEBRA_BUY);
		}

	}
}
