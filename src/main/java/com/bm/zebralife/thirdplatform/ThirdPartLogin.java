/*
 * Runs third-party login through ShareSDK for WeChat, Sina Weibo and QQ, then hands the resulting
 * account to one static listener. getInstanse creates the singleton and initialises the SDK once,
 * but replaces the stored context on every call. Each login method enables SSO, attaches the
 * shared callback and asks the platform for the user's profile. On success the callback copies the
 * token, icon, name and id into one ThirdPartUser and notifies the listener, so the listener must
 * be set before a login starts for it to be notified.
 */
package com.bm.zebralife.thirdplatform;

import android.content.Context;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

public class ThirdPartLogin {
	
	private static ThirdPartLogin login;
	
	private static Context context;
	// 登录成功监听
	private static onThirdPartCompleteListener mListener;
	/**
	 * A single object reused across logins; each success overwrites its fields, so callers holding
	 * it see the latest account.
	 */
	private ThirdPartUser userinfo = new ThirdPartUser();
	
	//设置登录成功监听
	public static void setOnThirdPartCompleteListener(onThirdPartCompleteListener mListener){
		ThirdPartLogin.mListener = mListener;
	}
	
	// 获取实例
	public static ThirdPartLogin getInstanse(Context context) {
		// Stored even when the instance already exists, so later platform lookups use the most
		// recent context.
		ThirdPartLogin.context = context;
		if (login == null) {
			ShareSDK.initSDK(ThirdPartLogin.context);
			login = new ThirdPartLogin();
		}
		return login;
	}
	
	// 登录完成的回调函数
	private PlatformActionListener platformActionListener = new PlatformActionListener() {

		@Override
		public void onError(Platform platform, int action, Throwable throwable) {
			Log.i("dev", "arg1 + arg2:"+platform.getName() + "| "
				+ throwable.getMessage());
		}

		@Override
		public void onComplete(Platform platform, int action,
				HashMap<String, Object> res) {
			
			// Values come from the platform's stored authorisation data, not from the res map.
			userinfo.accessToken = platform.getDb().getToken();
			userinfo.avatar = platform.getDb().getUserIcon();
			userinfo.name = platform.getDb().getUserName();
			userinfo.userId = platform.getDb().getUserId();
			platform.getDb().getUserGender();
			
			if(mListener != null){
				mListener.onThirdPartComplete(userinfo);
			}
		}

		@Override
		public void onCancel(Platform platform, int action) {
		}
	};

	// 微信登录
	public void weChatLogin() {
		Platform wechat = ShareSDK.getPlatform(context, Wechat.NAME);
		wechat.SSOSetting(true);
		wechat.setPlatformActionListener(platformActionListener);
		// A null account asks for the user who has just authorised.
		wechat.showUser(null);
	}

	// 微博登录
	public void weiboLogin() {
		Platform weibo = ShareSDK.getPlatform(context, SinaWeibo.NAME);
		weibo.SSOSetting(true);
		weibo.setPlatformActionListener(platformActionListener);
		weibo.showUser(null);
	}

	// QQ登录
	public void QQLogin() {
		Platform qqPlat = ShareSDK.getPlatform(context, QQ.NAME);
		qqPlat.SSOSetting(true);
		qqPlat.setPlatformActionListener(platformActionListener);
		qqPlat.showUser(null);
	}
	
	public ThirdPartUser getUserInfo(){
		return this.userinfo;
	}
	
	public interface onThirdPartCompleteListener {
		public void onThirdPartComplete(ThirdPartUser userinfo);
	}
}
