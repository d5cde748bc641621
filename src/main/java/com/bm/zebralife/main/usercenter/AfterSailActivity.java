/*
 * A customer service screen that loads after-sale entries through MinePresenter into a ListView.
 * The title bar's right button opens a dialog that dials a fixed service number. init shows the
 * loading dialog, sends the request and builds the dialog. callBackPresenter dismisses the loader
 * and hands list data tagged "mine_aftersail" to the adapter. onClick handles both title buttons
 * and both dialog buttons, because the dialog's views register this activity as their listener.
 */
package com.bm.zebralife.main.usercenter;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.bm.corelibs.utils.ToastMgr;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.activity.adapter.AfterSailAdapter;
import com.bm.zebralife.bean.AfterSailBean;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.views.TitleBar;

import java.util.List;

public class AfterSailActivity extends BaseActivity implements View.OnClickListener,
		PresenterCallBack {
	private TitleBar navbar_activity_after_sail;
	private MinePresenter presenter;
	private List<AfterSailBean> afterData;
	private ListView lv_after_sail;
	private AfterSailAdapter adapter;
	private Dialog purchasePopWindow; // 拨打客服电话的弹窗

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_after_sail);
		findViews();
		init();
		addListeners();
	}

	@Override
	public void findViews() {
		navbar_activity_after_sail = (TitleBar) findViewById(R.id.navbar_activity_after_sail);
	}

	@Override
	public void init() {
		presenter = new MinePresenter(this);
		navbar_activity_after_sail.setTitle("客服中心");
		navbar_activity_after_sail.setLeftClickListener(this);
		navbar_activity_after_sail.setRightClickListener(this,
				R.drawable.img_mine_call);

		lv_after_sail = (ListView) findViewById(R.id.lv_after_sail);
		// The list starts with an empty adapter, and setList fills it once the reply arrives.
		adapter = new AfterSailAdapter(this);
		lv_after_sail.setAdapter(adapter);

		loadingDialog.show();// 请求数据一直加载中
		presenter.getAfterSailData(this);

		// onClick calls purchasePopWindow directly, so the dialog is built during init, before any
		// click can arrive.
		purchasePopWindowInit();
	}
	


	@Override
	public void addListeners() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_title_left_btn:
			finish();
			break;

		case R.id.ll_title_right_btn:
			purchasePopWindow.show();
			break;
		case R.id.tv_call_num:
			// ACTION_DIAL opens the dialer with the number filled in but does not place the call.
			// The user still has to confirm it.
			Intent intent = new Intent(Intent.ACTION_DIAL);
			Uri data = Uri.parse("tel:" + "01234567890");
			intent.setData(data);
			startActivity(intent);

			// The dialog is dismissed after the dialer is launched, so it is closed when the user
			// comes back to this screen.
			if (purchasePopWindow.isShowing()) {
				purchasePopWindow.dismiss();
			}
			break;
		case R.id.tv_call_cancle:
			ToastMgr.show("取消");
			if (purchasePopWindow.isShowing()) {
				purchasePopWindow.dismiss();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public <T> void callBackPresenter(PresenterData<T> data) {
		// The loader is dismissed before the payload is inspected, so an empty reply still clears
		// it.
		loadingDialog.dismiss();
		T datas = data.data;
		if (datas == null) {
			return;
		}
		if ("mine_aftersail".equals(data.tag)) {
			afterData = (List<AfterSailBean>) datas;
			if (afterData != null) {
				setList(afterData);
			}
		}

	}

	/**
	 * Passes the whole list straight to the adapter. What happens to any earlier rows is decided
	 * by AfterSailAdapter.
	 */
	private void setList(List<AfterSailBean> afterData2) {
		adapter.setData(afterData2);
	}

	/**
	 * 拨号弹窗初始化
	 */
	private void purchasePopWindowInit() {
		// The view is inflated with no parent because the Dialog becomes its container through
		// setContentView.
		View viewTimePopWindow = LayoutInflater.from(this).inflate(
				R.layout.popupwindow_call, null);
		viewTimePopWindow.findViewById(R.id.tv_call_num)
				.setOnClickListener(this);
		viewTimePopWindow.findViewById(R.id.tv_call_cancle)
				.setOnClickListener(this);

		purchasePopWindow = new Dialog(this, R.style.transparentFrameWindowStyle);
		purchasePopWindow.setContentView(viewTimePopWindow);
		Window window = purchasePopWindow.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// The vertical offset equals the display height in pixels, which pushes the dialog toward
		// the bottom edge of the screen.
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		// 设置窗口高度为包裹内容
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// The edited layout params take effect only once they are applied to the window here.
		purchasePopWindow.onWindowAttributesChanged(wl);
		// 设置点击外围解散
		purchasePopWindow.setCanceledOnTouchOutside(true);

	}
}
