/*
 * Lets the user pay one submitted order with either WeChat Pay or Alipay and then routes them
 * according to how they entered. The order info arrives in the launching intent, the chosen method
 * is sent to the server through ZebraBuyPresenter, and its reply reaches callBackPresenter, which
 * starts the matching payment flow. Alipay runs on a worker thread and reports back through
 * mPayHandler. WeChat success arrives as an EventBus event, is reported to the server, and comes
 * back as a presenter callback before the success dialog is shown.
 */
package com.bm.zebralife.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bm.corelibs.AppManager;
import com.bm.corelibs.utils.ToastMgr;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.bean.CommitOrderReturn;
import com.bm.zebralife.bean.EventBusBean;
import com.bm.zebralife.bean.OrderPayInfo;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.main.MainActivity;
import com.bm.zebralife.main.usercenter.MyCouponActivity;
import com.bm.zebralife.main.usercenter.myorder.MyOrderActivity;
import com.bm.zebralife.main.zebraBuy.ZebraBuyPresenter;
import com.bm.zebralife.pay.alipay.AlipayHelper;
import com.bm.zebralife.pay.alipay.PayResult;
import com.bm.zebralife.utils.MyFormatter;
import com.bm.zebralife.views.CommonDialog;
import com.bm.zebralife.views.TitleBar;
import com.bm.zebralife.wxpay.GetPrepayIdTask;
import com.ypy.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Description 支付页面
 */
public class OrderPayActivity extends BaseActivity implements OnClickListener, PresenterCallBack {

	/**
	 * Message code that the Alipay worker thread posts so mPayHandler knows the message carries
	 * the Alipay result string.
	 */
	public static final int RQF_PAY = 1;

	private RelativeLayout rl_weixin, rl_ali;
	private CheckBox chk_choose_weixin, chk_choose_zhifubao;
	private Button btn_pay;
	private TextView tv_order_num, tv_pay_money;

	/**
	 * Stays -1 until the pay button is pressed, then becomes 1 for WeChat or 0 for Alipay; pay()
	 * reads it only after the server replies.
	 */
	private int payType = -1;

	/**
	 * Read from the intent. It picks the success dialog (0 goods purchase, 1 experience coupon, 2
	 * activity sign-up) and whether backing out asks for confirmation.
	 */
	private int intoType = 0;// 0 商品

	private CommonDialog dialog;

	private OrderPayInfo orderPayInfo;

	private TitleBar navbar_activity_order_pay;

	/**
	 * Server reply to submitOrderReturn. Its price and order numbers feed pay(), and its order
	 * numbers are used again when reporting WeChat success.
	 */
	private CommitOrderReturn bean;

	private ZebraBuyPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_pay);

		orderPayInfo = (OrderPayInfo) getIntent().getSerializableExtra("orderPayInfo");

		// Without an order number or with a zero total the page closes at once; the return keeps
		// findViews and the listeners from running against null data.
		if (orderPayInfo == null || orderPayInfo.orderNumbers == null || orderPayInfo.payTotalPrice == 0) {
			ToastMgr.show("加载失败");
			finish();
			return;
		}
		findViews();
		init();
		addListeners();
	}

	@Override
	public void findViews() {
		intoType = getIntent().getIntExtra("intoType", 0);
		presenter = new ZebraBuyPresenter(this);

		navbar_activity_order_pay = (TitleBar) findViewById(R.id.navbar_activity_order_pay);
		navbar_activity_order_pay.setTitle("支付订单");

		navbar_activity_order_pay.setLeftClickListener(this);
		rl_weixin = (RelativeLayout) findViewById(R.id.rl_weixin);
		rl_ali = (RelativeLayout) findViewById(R.id.rl_ali);
		chk_choose_weixin = (CheckBox) findViewById(R.id.chk_choose_weixin);
		chk_choose_zhifubao = (CheckBox) findViewById(R.id.chk_choose_zhifubao);
		btn_pay = (Button) findViewById(R.id.btn_pay);
		tv_order_num = (TextView) findViewById(R.id.tv_order_num);
		tv_pay_money = (TextView) findViewById(R.id.tv_pay_money);
	}

	@Override
	public void init() {
		setData();
		// Registration lets onEvent receive the WeChat result; onDestroy unregisters it.
		EventBus.getDefault().register(this);
	}

	private void setData() {
		tv_order_num.setText("订单号:" + orderPayInfo.orderNumbers);
		tv_pay_money.setText("￥" + MyFormatter.moneyFormat(orderPayInfo.payTotalPrice));
	}

	@Override
	public void addListeners() {
		rl_ali.setOnClickListener(this);
		rl_weixin.setOnClickListener(this);
		btn_pay.setOnClickListener(this);

		// Checking one box unchecks the other, so at most one method is selected, though both may
		// be unchecked.
		chk_choose_zhifubao.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					chk_choose_weixin.setChecked(false);
				}
			}
		});

		chk_choose_weixin.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					chk_choose_zhifubao.setChecked(false);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_weixin:
			chk_choose_weixin.setChecked(true);
			break;
		case R.id.rl_ali:
			chk_choose_zhifubao.setChecked(true);
			break;
		case R.id.btn_pay:
			// WeChat is tested first. If neither box is checked, the toast shows and the break
			// skips the server call, so payType keeps its earlier value.
			if (chk_choose_weixin.isChecked()) {
				payType = 1;
				ToastMgr.show("微信支付");
			} else if (chk_choose_zhifubao.isChecked()) {
				payType = 0;
				ToastMgr.show("支付宝支付");
			} else {
				ToastMgr.show("请选择支付方式");
				break;
			}
			// Values go as strings, e.g. total 12.5 and Alipay give "12.5" and "0"; the reply
			// returns tagged "CommitOrderReturn".
			presenter.submitOrderReturn(this, orderPayInfo.orderNumbers, orderPayInfo.payTotalPrice + "", payType + "");
			break;
		case R.id.ll_title_left_btn:
			// For coupon or activity entries, leaving asks first whether to abandon payment; goods
			// orders just close.
			if (intoType != 0) {
				showLoginDialog(this);
			} else {
				finish();
			}
			break;
		}
	}

	/***************************************** 支付宝支付 *****************************************/

	private Handler mPayHandler = new Handler() {
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			PayResult payResult = new PayResult((String) msg.obj);
			String resultStatus = payResult.getResultStatus();
			switch (msg.what) {
			case RQF_PAY:
				// Only "9000" counts as paid; "8000" means the result is still being confirmed,
				// "6001" means cancelled, and any other status is a failure toast.
				if (TextUtils.equals(resultStatus, "9000")) {
					showSuccessDialog();
				} else {
					if (TextUtils.equals(resultStatus, "8000")) {
						ToastMgr.show("支付结果确认中", 2000);
					} else if (TextUtils.equals(resultStatus, "6001")) {
						ToastMgr.show("支付取消", 2000);
					} else {
						ToastMgr.show("支付失败", 2000);
					}
				}
				break;
			default:
				break;
			}
		};
	};

	/**
	 * PayTask.pay blocks until the user leaves the Alipay screen, so order building, signing and
	 * paying run off the main thread and the raw result is handed to mPayHandler.
	 */
	private void payWithAilpay(final double money, final String shortOrderNums) {
		Thread payThread = new Thread() {
			@Override
			public void run() {

				String orderInfo;

				String subject = "支付金额：" + money;
				String notify_url = AlipayHelper.getNotifyUrl(shortOrderNums);
				System.out.println("notify_url:" + notify_url);

				orderInfo = AlipayHelper.getOrderInfo(subject, "支付", money + "", notify_url, null);
				System.out.println(orderInfo);

				String sign = AlipayHelper.sign(orderInfo);
				System.out.println(sign + "");

				try {
					// If encoding throws, the unencoded signature is used as it is.
					sign = URLEncoder.encode(sign, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// Yields orderInfo&sign="<encoded sign>"& followed by the sign-type fragment from
				// AlipayHelper.
				final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + AlipayHelper.getSignType();

				System.out.println(payInfo);

				PayTask alipay = new PayTask(OrderPayActivity.this);
				String result = alipay.pay(payInfo);

				System.out.println(result);

				Message msg = new Message();
				msg.what = RQF_PAY;
				msg.obj = result;
				mPayHandler.sendMessage(msg);
			}
		};
		payThread.start();
	}

	private void showSuccessDialog() {
		switch (intoType) {
		case 0:
			dialog = new CommonDialog(this, "提示", "商品购买支付成功", "继续逛逛", "查看订单", 2);
			break;
		case 1:
			dialog = new CommonDialog(this, "提示", "体验券购买成功", "继续逛逛", "我的优惠券", 2);
			break;
		case 2:
			dialog = new CommonDialog(this, "提示", "活动报名成功", 1);
			break;
		}
		dialog.show();

		// "Continue browsing" pops activities off AppManager's stack until MainActivity is the
		// current one.
		dialog.setNegativeListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				while (!(AppManager.getAppManager().currentActivity() instanceof MainActivity)) {
					AppManager.getAppManager().finishActivity();
				}
			}
		});

		dialog.setPositiveListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Goods and coupon entries clear back to MainActivity and then open the order list
				// or coupon list; activity entries close this page and set result 0.
				switch (intoType) {
				case 0:
					while (!(AppManager.getAppManager().currentActivity() instanceof MainActivity)) {
						AppManager.getAppManager().finishActivity();
					}
					Intent intent = new Intent(OrderPayActivity.this, MyOrderActivity.class);
					startActivity(intent);
					break;
				case 1:
					while (!(AppManager.getAppManager().currentActivity() instanceof MainActivity)) {
						AppManager.getAppManager().finishActivity();
					}
					Intent intent1 = new Intent(OrderPayActivity.this, MyCouponActivity.class);
					startActivity(intent1);
					break;
				case 2:
					finish();
					setResult(0);
					Log.e("活动付款成功", "\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7");
					break;
				}
			}
		});
	}

	@Override
	public <T> void callBackPresenter(PresenterData<T> data) {
		// Replies are told apart by tag. Null data or an empty body is ignored.
		if (data == null || data.data == null) {
			return;
		}
		T body = data.data;
		if (body == null) {
			return;
		}

		if ("CommitOrderReturn".equals(data.tag)) {
			bean = (CommitOrderReturn) body;
			if (bean != null) {
				pay();
			}
		}

		if ("canclePayOrder".equals(data.tag)) {
			// A flag of 0 means the cancellation succeeded, so the page closes; any other flag
			// leaves it open.
			int flag = (Integer) body;
			if (flag == 0) {
				finish();
			}
		}

		// Last step of the WeChat flow, reached after onEvent reports success through
		// wXPaySuccess.
		if ("WX_pay_seccess".equals(data.tag)) {
			showSuccessDialog();
		}
	}

	/**
	 * Uses the server's returned price and order numbers rather than the intent's. The order
	 * numbers are passed to the WeChat task twice, along with the whole reply.
	 */
	private void pay() {
		if (payType == 1) { // 微信
			GetPrepayIdTask getPrepayId = new GetPrepayIdTask(this, bean.payTotalPrice, bean.orderNumbers,
					bean.orderNumbers, bean);
			getPrepayId.execute();

		} else if (payType == 0) { // 支付宝
			payWithAilpay(bean.payTotalPrice, bean.orderNumbers);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The back key mirrors the title-bar back button, and the menu key is consumed and does
		// nothing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (intoType != 0) {
				showLoginDialog(this);
				return true;
			} else {
				return super.onKeyUp(keyCode, event);
			}
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Confirming sends the entry type as "1" or "2" to canclePayOrder, and the result returns
	 * through callBackPresenter. The local dialog hides the field of the same name.
	 */
	private void showLoginDialog(final Context context) {
		final CommonDialog dialog = new CommonDialog(context, "", "是否放弃支付？", 2);
		dialog.show();
		dialog.setPositiveListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (intoType) {
				case 1:
					presenter.canclePayOrder(context, orderPayInfo.orderNumbers, "1");
					break;
				case 2:
					presenter.canclePayOrder(context, orderPayInfo.orderNumbers, "2");
					break;
				}
				dialog.dismiss();
			}
		});
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void onEvent(EventBusBean bean) {
		if (bean == null) {
			return;
		}
		// this.bean is needed because the parameter hides the field; the field holds the server
		// reply from the earlier submission.
		if ("WX_PAY_SUCCESS_".equals(bean.tag)) {
			presenter.wXPaySuccess(this, this.bean.orderNumbers);
		}
	}
}
