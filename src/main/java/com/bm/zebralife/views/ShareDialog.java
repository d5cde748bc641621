/*
 * Shows a dialog of four share targets, Weibo, WeChat Moments, QQ and WeChat, and hands the chosen
 * one to OneKeyShareUtils. Each share gets the share text, a fixed title and image, and the link
 * given to the constructor. Tapping any target, or the cancel button, closes the dialog. Share
 * results only reach MyShareCallBack, which logs them, and the handler passed to OneKeyShareUtils
 * ignores every message.
 */
package com.bm.zebralife.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bm.corelibs.utils.ToastMgr;
import com.bm.zebralife.R;
import com.bm.zebralife.thirdplatform.OneKeyShareUtils;

import java.util.HashMap;

/**
 * @Description: 分享系统
 * 
 */

public class ShareDialog implements View.OnClickListener {
	private Context c;
	private Dialog dialog;
	private RelativeLayout rl_sina;
	private RelativeLayout rl_moment;
	private RelativeLayout rl_qq;
	private RelativeLayout rl_weixin;
	private OneKeyShareUtils share;
	/**
	 * Link attached to every share; the constructor replaces this initial value.
	 */
	String Url = "";

	/**
	 * Default share text, kept unless the constructor receives non-empty content.
	 */
	String text = "一种追求品质生活态度，免费活动，天天特卖，最新活动新闻资讯，优惠打折信息，搜索同城时尚达人，探秘两性空间，"
			+ "高端轻奢大众全面，点评数据真实，全民出行助手";

	/**
	 * 构造函数
	 * @param c
	 * @param content
	 *            分享的文字内容，为空时使用默认内容
	 * @param Url
	 *            分享链接
	 */
	public ShareDialog(Context c, String content, String Url) {
		this.c = c;
		// handler is assigned by a field initializer, which runs before this constructor body, so
		// it is already set when passed here.
		share = new OneKeyShareUtils(c, handler);
		share.setCallBack(new MyShareCallBack());
		this.Url = Url;
		init(content);
	}

	private void init(String content) {
		dialog = new Dialog(c, R.style.CustomDialog);
		View v = LayoutInflater.from(c).inflate(R.layout.layout_share_dialog,
				null);
		dialog.setContentView(v);
		rl_sina = (RelativeLayout) dialog.findViewById(R.id.rl_sina);
		rl_moment = (RelativeLayout) dialog.findViewById(R.id.rl_moment);
		rl_qq = (RelativeLayout) dialog.findViewById(R.id.rl_qq);
		rl_weixin = (RelativeLayout) dialog.findViewById(R.id.rl_weixin);
		Button btncancle = (Button) dialog.findViewById(R.id.btncancle);
		btncancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();

			}
		});

		rl_sina.setOnClickListener(this);
		rl_moment.setOnClickListener(this);
		rl_qq.setOnClickListener(this);
		rl_weixin.setOnClickListener(this);

		dialog.setCancelable(true);
		// content must not be null; an empty string keeps the default text.
		if (content.length() > 0) {
			text = content;
		}
	}

	/**
	 * Ignores every message it receives.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		}
	};

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_sina:
			// Each branch shows a short toast naming the target, sets the same text, title, image
			// and link, and then opens share for that platform's name.
			ToastMgr.show("sina");
			// 微博开放平台
			share.setText(text, "斑马生活",
					"http://img3.imgtn.bdimg.com/it/u=1183223528,3058066243&fm=21&gp=0.jpg",
					Url);
			share.showShare(true, SinaWeibo.NAME, false);
			break;
		case R.id.rl_moment:
			ToastMgr.show("moment");
			share.setText(text, "斑马生活",
					"http://img3.imgtn.bdimg.com/it/u=1183223528,3058066243&fm=21&gp=0.jpg",
					Url);
			share.showShare(true, WechatMoments.NAME, false);
			break;
		case R.id.rl_qq:
			ToastMgr.show("qq");
			share.setText(text, "斑马生活",
					"http://img3.imgtn.bdimg.com/it/u=1183223528,3058066243&fm=21&gp=0.jpg",
					Url);
			share.showShare(true, QQ.NAME, false);
			break;
		case R.id.rl_weixin:
			ToastMgr.show("weixin");
			share.setText(text, "斑马生活",
					"http://img3.imgtn.bdimg.com/it/u=1183223528,3058066243&fm=21&gp=0.jpg",
					Url);
			share.showShare(true, Wechat.NAME, false);
			break;
		}
		// Runs after every click routed here, so the target picker closes as soon as a share is
		// started.
		dialog.dismiss();

	}

	/**
	 * Only logs the share outcome under a fixed tag; nothing is shown to the user or returned to
	 * callers.
	 */
	private class MyShareCallBack implements PlatformActionListener {
		@Override
		public void onComplete(Platform platform, int action,
				HashMap<String, Object> res) {
			Log.i("chenyu", "分享成功");
		}

		@Override
		public void onError(Platform platform, int action, Throwable error) {
			Log.i("chenyu", "error");
		}

		@Override
		public void onCancel(Platform platform, int action) {
			Log.i("chenyu", "cancel");
		}
	}
}
