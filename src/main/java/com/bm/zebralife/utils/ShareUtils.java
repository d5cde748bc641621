/*
 * Builds and shows a one-key share dialog from a title, text, link and image URL fixed at
 * construction. The constructor also initialises MobSDK with the app key pair. showShare then
 * fills an OnekeyShare and uses the one link as the title link, page link and site link. When no
 * image URL is given, it saves the launcher icon as a JPEG under the external cache directory and
 * shares that file's path instead.
 */
package com.bm.zebralife.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.bm.zebralife.R;
import com.bm.zebralife.sharesdk.onekeyshare.OnekeyShare;
import com.mob.MobSDK;

import java.io.File;
import java.io.FileOutputStream;

public class ShareUtils {

    private String mShareTitle;
    private String mShareContent;
    private String mShareUrl;
    private String mShareImageUrl;
    private Context mContext;

    public ShareUtils(Context context, String title, String content, String url, String imageUrl) {
        this.mContext = context;
        this.mShareTitle = title;
        this.mShareContent = content;
        this.mShareUrl = url;
        this.mShareImageUrl = imageUrl;
        MobSDK.init(mContext, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
    }

    public void showShare() {

        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(mShareTitle);
        String url = mShareUrl;
        // titleUrl是标题的网络链接
        oks.setTitleUrl(url);
        oks.setUrl(url);
        oks.setSiteUrl(url);
        // text是分享文本
        oks.setText(mShareContent);

        // 没有图片地址时，把应用图标存到缓存目录后作为分享图片
        if (!TextUtils.isEmpty(mShareImageUrl))
            oks.setImageUrl(mShareImageUrl);
        else
            oks.setImagePath(saveVideoBitmapToSdCard(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher), "share_icon.jpg"));
        oks.setUrl(mShareUrl);
        // site是分享此内容的网站名称
        oks.setSite(mShareTitle);

        oks.show(mContext);
    }

    public String saveVideoBitmapToSdCard(Bitmap b, String filename) {
        // Each call writes into a new directory named from five random characters followed by the
        // current time in milliseconds, so files from earlier shares are not overwritten.
        String path = mContext.getExternalCacheDir() + "/share/" + StringUtil.getRandomString(5) + System.currentTimeMillis() + "/";
        // Returns null without touching the disk when no bitmap was decoded.
        if (null == b) {
            return null;

        }
        File mFileDir = new File(path);
        if (!mFileDir.exists()) {
            mFileDir.mkdirs();
        }
        File file = new File(mFileDir, filename);
        try {
            FileOutputStream out;
            out = new FileOutputStream(file);
            // Written as JPEG at quality 80.
            b.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while opening or writing the file returns null rather than a path.
            return null;
        }
        // The result is the per-call directory followed by the given file name, e.g.
        // ".../share/ab3xz1234567/share_icon.jpg".
        return path + filename;
    }
}
