package com.bm.zebralife.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/** 分享内容定制 */
public interface ShareContentCustomizeCallback {

	/**
	 * 分享之前将被调用，可以通过<br>
	 * paramsToShare.getShareType() != Platform.SHARE_TEXT<br>
	 * 判断是否为分享文本消息，这样可以针对微信的分享文本消息做定制<br>
	 */
	void onShare(Platform platform, Platform.ShareParams paramsToShare);

}
