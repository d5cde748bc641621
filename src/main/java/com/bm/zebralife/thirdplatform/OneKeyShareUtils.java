/*
 * Builds and opens a ShareSDK one-key share dialog for a caller-supplied title, text and link,
 * with a bundled drawable as the image. The constructor initialises the SDK, setText stores the
 * four content fields and setCallBack stores an optional listener; all of these must run before
 * showShare, which reads the stored values when it assembles the OnekeyShare. showShare passes
 * each share field through CustomShareFieldsPage.getString along with a stored value or fixed
 * literal. It then writes the image to external storage, picks a theme and shows the dialog.
 */
package com.bm.zebralife.thirdplatform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.bm.corelibs.utils.ToastMgr;
import com.bm.zebralife.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class OneKeyShareUtils {
	/**
	 * Never reassigned in this class, so setShareFromQQAuthSupport always receives false.
	 */
	private boolean shareFromQQLogin = false;
	String customText;
	String title;
	String imageUrl;
	String siteUrl;
	
	private Context context;
	private Handler handler;
	private PlatformActionListener callBack;

	public OneKeyShareUtils(Context context,Handler handler) {
		this.handler = handler;
		this.context = context;
		ShareSDK.initSDK(context);
	}
	
	public void setText(String text,String title,String imageUrl,String siteUrl){
		customText = text;
		this.title = title;
		this.imageUrl = imageUrl;
		this.siteUrl = siteUrl;
	}

	/**
	 * silent is passed to setSilent, and a non-null platform name is handed to setPlatform.
	 */
	public void showShare(boolean silent, String platform, boolean captureView) {
		if("SinaWeibo".equals(platform)){
			ToastMgr.show("正在分享");
		} 
		
		OnekeyShare oks = new OnekeyShare();
		// title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
		oks.setTitle(CustomShareFieldsPage.getString("title", title));
		// titleUrl是标题的网络链接，仅在人人网和QQ空间使用
		oks.setTitleUrl(CustomShareFieldsPage.getString("titleUrl", siteUrl));
		// text是分享文本，所有平台都需要这个字段
		customText = CustomShareFieldsPage.getString("text", customText);
		// If neither the lookup nor setText supplied text, the share falls back to the app name
		// literal.
		if(customText != null){
			oks.setText(customText);
		} else {
			oks.setText("斑马生活");
		}
		// imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
		oks.setImagePath(saveCroppedImage());
		// url在微信、Facebook等平台中使用
		oks.setUrl(CustomShareFieldsPage.getString("url", siteUrl));
		// filePath是待分享应用程序的本地路劲，仅在微信中使用
		oks.setFilePath(CustomShareFieldsPage.getString("filePath",
				"file:///android_asset/ercode.png"));
		// comment是我对这条分享的评论，仅在人人网和QQ空间使用
		oks.setComment(CustomShareFieldsPage.getString("comment", "来自斑马生活分享"));
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite(CustomShareFieldsPage.getString("site", "斑马生活"));
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl(CustomShareFieldsPage.getString("siteUrl", siteUrl));
		// venueName是分享社区宣传的商家名称，仅在Foursquare使用
		oks.setVenueName(CustomShareFieldsPage.getString("venueName", "斑马生活"));
		// venueDescription是分享社区宣传的商家简介，仅在Foursquare使用
		oks.setVenueDescription(CustomShareFieldsPage.getString(
				"venueDescription", "精彩生活从这里开始"));

		// 是否直接分享（true则直接分享）
		oks.setSilent(silent);
		// 是否与QQ共享SSO Handler
		oks.setShareFromQQAuthSupport(shareFromQQLogin);
		
		String theme = CustomShareFieldsPage.getString("theme", "classic");
		// The enum name is lower-cased before comparing, so "skyblue" selects SKYBLUE; any other
		// value, including the "classic" fallback, gives CLASSIC.
		if (OnekeyShareTheme.SKYBLUE.toString().toLowerCase().equals(theme)) {
			oks.setTheme(OnekeyShareTheme.SKYBLUE);
		} else {
			oks.setTheme(OnekeyShareTheme.CLASSIC);
		}

		// 指定分享平台
		if (platform != null) {
			oks.setPlatform(platform);
		}
		oks.setDialogMode();
		oks.disableSSOWhenAuthorize();
		
		if(callBack != null){
			oks.setCallback(this.callBack);
		}

		// 启动分享菜单
		oks.show(context);
	}
	
	public void setCallBack(PlatformActionListener callBack) {
		this.callBack = callBack;
	}
	
	/**
	 * Decodes R.drawable.ercode, makes sure /sdcard/com.bm.banma exists, and writes the bitmap
	 * there as a JPEG whose path becomes the share image.
	 */
	private String saveCroppedImage() {
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.ercode);
		File file = new File("/sdcard/com.bm.banma");
		if(!file.exists()){
			file.mkdir();
		}
		File f = new File("/sdcard/Share_code.jpg".trim());
		String fileName = f.getName();
		// For "Share_code.jpg" the name part is "Share_code" and the extension ".jpg", so the new
		// path is "/sdcard/com.bm.banma/Share_code.jpg".
		String mName = fileName.substring(0,fileName.lastIndexOf("."));
		String sName = fileName.substring(fileName.lastIndexOf("."));
		String newFilePath = "/sdcard/com.bm.banma/"+mName+sName;
		File myCaptureFile = new File(newFilePath);
		try {
			myCaptureFile.createNewFile();
			FileOutputStream fos = new FileOutputStream(myCaptureFile);
			// Quality 50 on a 0–100 scale trades size for image fidelity; an existing file at the
			// path is overwritten.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
			fos.flush();
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// The path is returned even when an IOException stopped the write.
		return newFilePath;
	}

}
