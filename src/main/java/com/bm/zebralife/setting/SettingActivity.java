package com.bm.zebralife.setting;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import cn.jpush.android.api.JPushInterface;

import com.bm.corelibs.utils.SharedPreferencesUtil;
import com.bm.corelibs.utils.ToastMgr;
import com.bm.corelibs.views.NoScrollingListView;
import com.bm.zebralife.App;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.activity.adapter.SettingsAdapter;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.authority.LoggedOut;
import com.bm.zebralife.bean.EventBusBean;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.login.LoginActivity;
import com.bm.zebralife.main.usercenter.MinePresenter;
import com.bm.zebralife.views.CustomDialog;
import com.bm.zebralife.views.ShareDialog;
import com.bm.zebralife.views.TitleBar;
import com.ypy.eventbus.EventBus;

public class SettingActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener,PresenterCallBack {

	private TitleBar navbar_activity_settings;
	private NoScrollingListView nsls_settings;
	private Button btn_login_out;
	private CustomDialog dialog;
	private String versionUrl;
	/**
	 * Set only once startAppUpdate has registered the receiver, so onDestroy unregisters only what
	 * was registered.
	 */
	private boolean isRegister=false;
	private UpdateVersionBroadCast receiver;
	private CustomDialog clearCachedialog;
	private MinePresenter presenter;
	/**
	 * Preferences store named "userinfo", wiped on logout.
	 */
	SharedPreferencesUtil userInfoSpu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings_activity);
		findViews();
		init();
		addListeners();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		if(isRegister)
			unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public void findViews() {
		userInfoSpu=new SharedPreferencesUtil(this, "userinfo");
		presenter=new MinePresenter(this);
		EventBus.getDefault().register(this);
		navbar_activity_settings = (TitleBar) findViewById(R.id.navbar_activity_settings);
		nsls_settings = (NoScrollingListView) findViewById(R.id.nsls_settings);
		btn_login_out = (Button) findViewById(R.id.btn_login_out);
		// A memberId of zero or below means nobody is logged in, so the logout button starts
		// hidden.
		if(App.getInstance().memberId<=0)
			btn_login_out.setVisibility(View.GONE);
		receiver=new UpdateVersionBroadCast(this);
	}

	@Override
	public void init() {
		navbar_activity_settings.setTitle("设置");
		navbar_activity_settings.setLeftClickListener(this);
		nsls_settings.setAdapter(new SettingsAdapter(this));
	}

	@Override
	public void addListeners() {
		btn_login_out.setOnClickListener(this);
		nsls_settings.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// This id comes from the version dialog's confirm button, because callBackPresenter sets
		// this activity as its listener.
		case R.id.btn_confirm:
			if(versionUrl != null){
				startAppUpdate(versionUrl);
			}
			dialog.dismiss();
			break;
		case R.id.ll_title_left_btn:
			finish();
			break;
		case R.id.btn_login_out:
			// Setting memberId to -1 makes findViews treat the user as logged out. The steps then
			// clear stored user info, clear the push alias, switch the authority state to
			// LoggedOut and broadcast "login_out" before the login screen opens.
			App.getInstance().memberId=-1;
			userInfoSpu.clear();
			JPushInterface.setAlias(this,"", null);
			//通知刷新界面
			AuthorityContext.getContext().setAuthority(new LoggedOut());
			EventBus.getDefault().post(new EventBusBean("login_out", ""));
			Intent it=new Intent(this,LoginActivity.class);
			startActivity(it);
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent it = null;
		// Positions 0 to 6 map to list rows in order. Cases that leave the intent null open no
		// screen.
		switch (position) {
		case 0:
			//检查版本更新
			presenter.checkVersion(this);
			break;
		case 1:
			//意见反馈
			if(AuthorityContext.getContext().showPersonCenter(this))
				it = new Intent(this, FeedbackActivity.class);
			break;
		case 2:
			//关于我们
			it = new Intent(this, AboutUsAcitivity.class);			it.putExtra("Sign", "关于我们");
			break;
		case 3:
			//		分享
			ShareDialog dialog=new ShareDialog(this, "", "http://203.0.113.10:8080/banma/app/spread/initSpread.htm");
			dialog.show();
			break;
		case 4:
			//清除缓存
			clearCachedialog=new CustomDialog(this, "确定清除缓存吗？","提示", false);
			clearCachedialog.show();
			clearCachedialog.setConfirmListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The cache is cleared only after the user presses confirm in the dialog.
					App.getInstance().clearApkCache();
					ToastMgr.show("清除缓存成功");
					clearCachedialog.dismiss();
				}
			});
			break;
		case 5:
			it = new Intent(this, AboutUsAcitivity.class);
			it.putExtra("Sign", "免责条款");
			break;
		case 6:
			//修改密码
			if(AuthorityContext.getContext().showPersonCenter(this))
				it = new Intent(this, ChangePasswordActivity.class);
			break;
		}
		if (it != null)
			startActivity(it);
	}

	public void onEvent(EventBusBean bean) {
		if(bean == null)
			return ;
		if("login_success".equals(bean.tag)){
			btn_login_out.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public <T> void callBackPresenter(PresenterData<T> data) {
		T t = data.data;
		if ("check_verson".equals(data.tag)) {
			// A null URL means there is no newer version. The same dialog type is used either way,
			// and confirming it with a null URL only dismisses it.
			versionUrl = (String) t;
			if(versionUrl != null){
				dialog=new CustomDialog(this, "有最新版本", "提示", true);
			}
			else{
				dialog=new CustomDialog(this, "当前版本已为最新", "提示", true);
			}
			dialog.show();
			dialog.setConfirmListener(this);
		}
	}

	private void startAppUpdate(String appLoaderUrl) {
		try {
			String serviceString = Context.DOWNLOAD_SERVICE;
			DownloadManager downloadManager;
			downloadManager = (DownloadManager) getSystemService(serviceString);
			Uri uri = Uri.parse(appLoaderUrl);
			DownloadManager.Request request = new DownloadManager.Request(uri);
			request.setTitle("斑马生活");
			// The file is saved under a fixed folder in public external storage with the name
			// ZebraGo.apk.
			request.setDestinationInExternalPublicDir(
					"/ZeBraLife/apk/","ZebraGo.apk");
			request.setDescription("全新版本,重磅归来");
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
					| DownloadManager.Request.NETWORK_MOBILE);
			request.allowScanningByMediaScanner();
			downloadManager.enqueue(request);
			// The receiver listens for the system download-complete broadcast.
			registerReceiver(receiver,
					new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
			isRegister=true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
