/*
 * Static configuration strings for the WeChat payment setup; AppRegister reads APP_ID when
 * registering the app.
 */
package com.bm.zebralife.pay.wechatpay;

public class Constants
{

	/**
	 * 微信开放平台和商户中心的配置文件
	 */

	/** 微信分配的公众号ID */
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";

	/** 商户号 */
	public static final String MCH_ID = "YOUR_MCH_ID";

	/** API 密钥 */
	public static final String API_KEY = "YOUR_API_KEY";

}
