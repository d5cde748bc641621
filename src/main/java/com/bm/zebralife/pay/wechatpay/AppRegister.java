/*
 * Broadcast receiver that, on every broadcast delivered to it, creates a WeChat API object and
 * registers the APP_ID from Constants.
 */
package com.bm.zebralife.pay.wechatpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver // 向微信注册
{

	@Override
	public void onReceive(Context context, Intent intent) {
		// A new IWXAPI is built for each broadcast with a null app id; the id is supplied through
		// registerApp instead.
		final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);

		// 将该app注册到微信
		msgApi.registerApp(Constants.APP_ID);
	}
}
