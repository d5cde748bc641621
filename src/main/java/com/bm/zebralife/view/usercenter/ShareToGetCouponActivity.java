/*
 * Lets the user share a coupon invitation to WeChat friends or Moments through ShareSDK.
 * getLunchIntent packs the coupon id and advert image URL into the intent. init reads them back,
 * sizes and loads the advert image and picks a per-instance cache folder. A tap on a share button
 * builds a webpage share whose title carries the saved user's nickname and whose link carries the
 * user id and coupon id. It writes a bundled icon to the cache folder as the share image and hands
 * everything to the chosen platform. platformActionListener reports errors and cancellations as
 * toasts.
 */
package com.bm.zebralife.view.usercenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bm.zebralife.R;
import com.bm.zebralife.interfaces.usercenter.ShareToGetCouponActivityView;
import com.bm.zebralife.presenter.usercenter.ShareToGetCouponActivityPresenter;
import com.bm.zebralife.utils.GlideUtils;
import com.bm.zebralife.utils.SetViewShow;
import com.bm.zebralife.utils.StringUtil;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

public class ShareToGetCouponActivity extends BaseActivity<ShareToGetCouponActivityView, ShareToGetCouponActivityPresenter> implements ShareToGetCouponActivityView {

    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.iv_adv_img)
    ImageView ivAdvImg;

    private String mCouponId;
    private String mAdvImg;
    private String mShareImgCacheDir;

    /**
     * Builds the only intent shape init expects: "coupon_id" and "adv_img" string extras, read
     * back under the same keys.
     */
    public static Intent getLunchIntent(Context context, String couponId, String advImg) {
        Intent intent = new Intent(context, ShareToGetCouponActivity.class);
        intent.putExtra("coupon_id", couponId);
        intent.putExtra("adv_img", advImg);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setTitle("分享有礼");
        title.setTitleBarColour(R.color.transparent);
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);

        mCouponId = getIntent().getStringExtra("coupon_id");
        mAdvImg = getIntent().getStringExtra("adv_img");

        // The advert's height is set from the full screen width with a 0.4 ratio before the image
        // loads, so the banner keeps a fixed proportion whatever the picture's size.
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        SetViewShow.setViewHeightAccordingRatio(screenWidth, 0.4, ivAdvImg);
        GlideUtils.getInstance().load(getViewContext(), mAdvImg, ivAdvImg);

        // Built once per activity instance: external cache dir, "/share/", five random characters
        // and the current time in milliseconds, ending in "/". Every share from this screen writes
        // into this one folder.
        mShareImgCacheDir = getViewContext().getExternalCacheDir() + "/share/" + StringUtil.getRandomString(5) + System.currentTimeMillis() + "/";
    }

    @Override
    protected ShareToGetCouponActivityPresenter createPresenter() {
        return new ShareToGetCouponActivityPresenter();
    }

    @OnClick({R.id.ll_share_bg_wei_chat, R.id.ll_share_bg_wei_chat_moment})
    public void onViewClicked(View view) {
        // The two branches differ only in the target platform: Wechat.NAME for a friend chat,
        // WechatMoments.NAME for Moments.
        switch (view.getId()) {
            case R.id.ll_share_bg_wei_chat:
                Platform.ShareParams weixingSharepParams = new Platform.ShareParams();
                weixingSharepParams.setShareType(Platform.SHARE_WEBPAGE);
                weixingSharepParams.setTitle("你的朋友" + UserHelper.getSavedUser().nickName + "邀请你来 Moon Lounge 免费喝酒");
                weixingSharepParams.setText("我在 Moon Lounge 等你");
                // Writes the icon to the cache folder on each tap; if decoding or writing fails
                // the path passed here is null.
                weixingSharepParams.setImagePath(saveVideoBitmapToSdCard(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.exmaple_drean_club_icon), "share_img.jpg"));
                // The shared link carries the current user id as shareMemberId and this screen's
                // coupon id.
                weixingSharepParams.setUrl("http://www.moonlounge.example/firstGift/firstGift.html?shareMemberId=" + UserHelper.getUserId() +
                        "&couponId=" + mCouponId);
                Platform weixingFriends = ShareSDK.getPlatform(Wechat.NAME);
                weixingFriends.setPlatformActionListener(platformActionListener);
                weixingFriends.share(weixingSharepParams);
                break;
            case R.id.ll_share_bg_wei_chat_moment:
                Platform.ShareParams shareParams = new Platform.ShareParams();
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
                shareParams.setTitle("你的朋友" + UserHelper.getSavedUser().nickName + "邀请你来Moon Lounge免费喝酒");
                shareParams.setText("我在 Moon Lounge 等你");
                shareParams.setImagePath(saveVideoBitmapToSdCard(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.exmaple_drean_club_icon), "share_img.jpg"));
                shareParams.setUrl("http://www.moonlounge.example/firstGift/firstGift.html?shareMemberId=" + UserHelper.getUserId() +
                        "&couponId=" + mCouponId);
                Platform weixingFriend = ShareSDK.getPlatform(WechatMoments.NAME);
                weixingFriend.setPlatformActionListener(platformActionListener);
                weixingFriend.share(shareParams);
                break;
        }
    }

    /**
     * ShareSDK calls these methods, and the UI work in onComplete and onError is posted with
     * runOnUiThread so it runs on the main thread.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onError(Platform platform, int i, final Throwable throwable) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shows the platform's error message as the toast text.
                    ToastMgr.show(throwable.getMessage());
                }
            });
        }

        @Override
        public void onCancel(Platform platform, int i) {
            ToastMgr.show("分享取消！");
        }
    };

    /**
     * Writes the bitmap as an 80-quality JPEG named filePath inside mShareImgCacheDir and returns
     * the full path, or null if the bitmap is null or writing throws. For example, filePath
     * "share_img.jpg" gives mShareImgCacheDir + "share_img.jpg", which matches the written file
     * because the folder path already ends with "/". A second call with the same name overwrites
     * the earlier file.
     */
    public String saveVideoBitmapToSdCard(Bitmap bit, String filePath) {
        if (null == bit) {//null指针异常
            return null;
        }

        File videoFile = new File(mShareImgCacheDir);
        // Creates the folder and any missing parents on first use; later calls reuse it.
        if (!videoFile.exists()) {
            videoFile.mkdirs();
        }
        File sharefile = new File(videoFile, filePath);
        try {
            FileOutputStream out = new FileOutputStream(sharefile);//定义输出流
            bit.compress(Bitmap.CompressFormat.JPEG, 80, out);//compress到输出outputStream
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return mShareImgCacheDir + filePath;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_activity_share_to_get_coupon;
    }
}
