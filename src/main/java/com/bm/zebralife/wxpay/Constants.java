/*
 * Holds the WeChat app id, merchant number and API key as static string constants.
 */
package com.bm.zebralife.wxpay;

public class Constants {

	// APP_ID 替换为你的应用从官方网站申请到的合法appID
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";

	// 商户号
	public static final String MCH_ID = "YOUR_MCH_ID";

	// 密钥
	public static final String API_KEY = "YOUR_API_KEY";
}
