/*
 * Detail page for one activity, loaded by the id passed in the intent, which also runs sign-up.
 * init requests the details, and callBackPresenter passes them to setData. setData fills the
 * views, stores the enroll window, the free flag and the share link, and posts the image list over
 * EventBus. Sign-up checks the window and the login, then opens AcitivityEnrollNumDialog. An
 * "enroll_activity" event then sends the enroll request, and its "activity_enroll_Pay" reply
 * either submits a free order directly or opens the pay screen. Committed orders, a returned pay
 * screen and some events all reload the page by calling init again. The activity registers with
 * EventBus in onCreate and unregisters in onDestroy.
 */
package com.bm.zebralife.main.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.corelibs.utils.ToastMgr;
import com.bm.zebralife.App;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.bean.ActivityDetailsBean;
import com.bm.zebralife.bean.EventBusBean;
import com.bm.zebralife.bean.OrderPayInfo;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.main.zebraBuy.ZebraBuyPresenter;
import com.bm.zebralife.pay.activity.OrderPayActivity;
import com.bm.zebralife.utils.MyFormatter;
import com.bm.zebralife.utils.SetViewShow;
import com.bm.zebralife.views.AcitivityEnrollNumDialog;
import com.bm.zebralife.views.MarqueeTextView;
import com.bm.zebralife.views.ShareDialog;
import com.ypy.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 活动详情
 */
public class ExerciseDetailsActivity extends BaseActivity implements View.OnClickListener, PresenterCallBack {

	private RelativeLayout rl_excise_detail_back;
	private RelativeLayout rl_excise_detail_share;
	private TextView tv_excise_name;
	private TextView tv_activity_time;
	private MarqueeTextView tv_activity_loc;
	private TextView tv_person_num;
	private WebView wv_exercise_introduce;
	private TextView tv_excise_money;
	private Button btn_sign_up;
	private Button btn_already_sign_up;
	private TextView tv_enroll_way;
	private TextView tv_have_enroll;
	private View f_excise_detail_adv;

	private MainPresenter presenter;

	// 活动报名人数上限
	private int excisePeopleLimit;
	// 活动id
	private int activityId = -1;

	private ActivityDetailsBean activitys;
	/**
	 * Set in setData when the price is 0; read when the enroll reply arrives, to skip payment.
	 */
	private boolean isNoNeedMoney = false;
	// 报名起始日期
	private Calendar calendarStart = null;
	// 报名结束时间
	private Calendar calendarEnd = null;
	/**
	 * Built in setData from the activity id; until the details load, the share dialog gets this
	 * empty string.
	 */
	private String shareUrl = "";
	private String shareString = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_excise_details);
		// Registered before init so onEvent receives login, enroll and reload events; unregistered
		// in onDestroy to stop delivery to a closed screen.
		EventBus.getDefault().register(this);
		findViews();
		init();
		addListeners();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void findViews() {
		rl_excise_detail_back = (RelativeLayout) findViewById(R.id.rl_excise_detail_back);
		rl_excise_detail_share = (RelativeLayout) findViewById(R.id.rl_excise_detail_share);
		btn_sign_up = (Button) findViewById(R.id.btn_sign_up);
		btn_already_sign_up = (Button) findViewById(R.id.btn_already_sign_up);
		tv_excise_name = (TextView) findViewById(R.id.tv_excise_name);
		tv_activity_time = (TextView) findViewById(R.id.tv_activity_time);
		tv_activity_loc = (MarqueeTextView) findViewById(R.id.tv_activity_loc);
		tv_person_num = (TextView) findViewById(R.id.tv_person_num);
		tv_excise_money = (TextView) findViewById(R.id.tv_excise_money);
		wv_exercise_introduce = (WebView) findViewById(R.id.wv_exercise_introduce);
		tv_enroll_way = (TextView) findViewById(R.id.tv_enroll_way);
		tv_have_enroll = (TextView) findViewById(R.id.tv_have_enroll);
		f_excise_detail_adv = findViewById(R.id.f_excise_detail_adv);
		// 动态设置轮播图广告布局的宽高
		SetViewShow.setViewHeightAccordingRatio(getWindowManager().getDefaultDisplay().getWidth(), 0.4,
				f_excise_detail_adv);
	}

	@Override
	public void init() {
		presenter = new MainPresenter(this);
		// 接收Intent传值(活动id)
		activityId = getIntent().getIntExtra("activityId", -1);
		if (activityId == -1) {
			ToastMgr.show("加载出错");
			finish();
		} else {
			// The dialog is dismissed when callBackPresenter gets a non-null reply.
			loadingDialog.show();
			presenter.getActivityDetails(this, activityId);
		}
	}

	@Override
	public void addListeners() {
		rl_excise_detail_share.setOnClickListener(this);
		rl_excise_detail_back.setOnClickListener(this);
		btn_sign_up.setOnClickListener(this);
		btn_already_sign_up.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_excise_detail_back:
			this.finish();
			break;
		case R.id.rl_excise_detail_share:
			ShareDialog dialogShare = new ShareDialog(this, "", shareUrl);
			dialogShare.show();
			break;
		case R.id.btn_sign_up:
			// 判断报名是否已开始
			if (calendarStart != null && calendarStart.before(Calendar.getInstance())) {
				// 判断报名是否未截止
				if (calendarStart != null && calendarEnd.after(Calendar.getInstance())) {
					// The enroll dialog opens only when showPersonCenter returns true.
					if (AuthorityContext.getContext().showPersonCenter(this)) {
						// 打开报名窗口
						AcitivityEnrollNumDialog dialog = new AcitivityEnrollNumDialog(this, excisePeopleLimit);
						dialog.show();
					}
				} else {
					showToast("报名已经结束，不能报名");
				}

			} else {
				showToast("报名还未开始，不能报名");
			}
			break;
		case R.id.btn_already_sign_up:
			showToast("不能重复报名");
			break;
		}
	}

	@Override
	public <T> void callBackPresenter(PresenterData<T> data) {
		if (data == null) {
			return;
		}
		// The loading dialog is dismissed before a reply without data returns.
		loadingDialog.dismiss();
		if (data.data == null) {
			return;
		}
		if (data.data != null) {
			if ("activity_details".equals(data.tag)) {
				activitys = (ActivityDetailsBean) data.data;
				// 设置数据
				if (activitys != null) {
					setData(activitys);
				}
			}
			// After an order is committed, init reloads the details so the counts and buttons show
			// the new enrollment.
			if ("CommitOrderReturn".equals(data.tag)) {
				init();
			}
			if ("activity_enroll_Pay".equals(data.tag)) {
				OrderPayInfo orderPayInfo = (OrderPayInfo) data.data;
				if (isNoNeedMoney) {
					// 免费活动，无需支付，直接提交订单
					ZebraBuyPresenter presenter = new ZebraBuyPresenter(this);
					presenter.submitOrderReturn(this, orderPayInfo.orderNumbers);
				} else {
					if (orderPayInfo != null) {
						Intent it = new Intent(this, OrderPayActivity.class);
						it.putExtra("orderPayInfo", orderPayInfo);
						it.putExtra("intoType", 2);
						// Request code 0 is checked in onActivityResult, which reloads the page
						// when the pay screen returns.
						startActivityForResult(it, 0);
					}
				}
			}
		}
	}

	/**
	 * 设置数据
	 * 
	 * @param activitys
	 */
	@SuppressLint({ "SetJavaScriptEnabled", "SimpleDateFormat" })
	private void setData(ActivityDetailsBean activitys) {
		// 设置活动报名人数上限
		excisePeopleLimit = activitys.limitEnrollNumber;
		// 设置活动名称
		tv_excise_name.setText(activitys.activityName);
		// 设置报名时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
		Date dateStart = null;
		Date dateEnd = null;
		try {
			dateStart = sdf.parse(activitys.enrollStartDate);
			dateEnd = sdf.parse(activitys.enrollEndDate);
		} catch (ParseException | NullPointerException e) {
			e.printStackTrace();
		}
		// If either date is missing or fails to parse, the enroll window is left unset.
		if (dateStart != null && dateEnd != null) {
			calendarStart = Calendar.getInstance();
			calendarEnd = Calendar.getInstance();
			calendarStart.setTime(dateStart);
			calendarEnd.setTime(dateEnd);
		} else {
			calendarStart = null;
			calendarEnd = null;
		}
		// Equal start and end show a single value; otherwise the text reads "start-end".
		if (activitys.startDate.equals(activitys.endDate)) {
			tv_activity_time.setText(activitys.startDate + "");
		} else {
			tv_activity_time.setText(activitys.startDate + "-" + activitys.endDate);
		}
		// 设置活动地点
		tv_activity_loc.setText(activitys.destinationActivityAddress);
		// 设置活动详情
		wv_exercise_introduce.loadDataWithBaseURL(null, "<html><style>img {max-width:100%;height:auto;}</style>"
				+ activitys.introduce + "</html>", "text/html", "UTF-8", null);

		// 设置活动金额（可能是免费）
		if (activitys.price == 0) {
			tv_excise_money.setText("免费");
			isNoNeedMoney = true;
		} else {
			tv_excise_money.setText("￥" + MyFormatter.moneyFormat(activitys.price));
		}
		// 设置活动报名方式
		tv_enroll_way.setText(activitys.participateWay);
		// 设置活动已报名人数和活动报名人员上限
		tv_person_num.setText(activitys.haveEnrollNumber + "/" + activitys.totalEnrollNumber);
		sendAdData(activitys);
		// 显示我已经报名的人数
		if (App.getInstance().memberId != -1 && activitys.myHaveEnrollNumber > 0) {
			tv_have_enroll.setVisibility(View.VISIBLE);
			tv_have_enroll.setText("我已报名  " + activitys.myHaveEnrollNumber + " 人");
		} else {
			tv_have_enroll.setVisibility(View.GONE);
		}
		// 设置报名按钮
		if (activitys.myHaveEnrollNumber > 0) {
			btn_sign_up.setVisibility(View.GONE);
			btn_already_sign_up.setVisibility(View.VISIBLE);
		} else {
			btn_sign_up.setVisibility(View.VISIBLE);
		}

		// 设置分享参数
		shareUrl = "http://203.0.113.10:80/banma/app/spread/toExtensionDetail?activityId=" + activitys.activityId;
		shareString = activitys.activityName;
	}

	/**
	 * 给轮播图发数据
	 */
	private void sendAdData(ActivityDetailsBean activitys) {
		// Posts the activity's image URLs under the tag "activitys_details" for the carousel in
		// this layout.
		EventBusBean ebean = new EventBusBean("activitys_details", "");
		ebean.ads = activitys.imageUrls;
		// 发送
		EventBus.getDefault().post(ebean);
	}

	/**
	 * EventBus calls this for each posted EventBusBean while the activity is registered.
	 * "no_need_money" reloads the page, and "login_success" refetches the details.
	 * "enroll_activity" sends the enroll request with the activity id, its price and bean.text, so
	 * it relies on activitys having been loaded.
	 */
	public void onEvent(EventBusBean bean) {
		if (bean != null) {
			if ("no_need_money".equals(bean.tag)) {
				init();
			}
			if ("enroll_activity".equals(bean.tag)) {
				presenter.enrollActivity(this, activityId + "", activitys.price + "", bean.text);
			}
			if (bean != null && "login_success".equals(bean.tag)) {
				presenter.getActivityDetails(this, activityId);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 0 equals Activity.RESULT_CANCELED, which is also what arrives when the pay
		// screen closes without setting a result; the page then reloads.
		if (requestCode == 0 && resultCode == 0) {
			init();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
