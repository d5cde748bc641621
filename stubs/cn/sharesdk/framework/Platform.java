/*
 * Stand-in for MobTech's ShareSDK (third-party sign-in and sharing): a platform client. There is
 * no platform app or server here: showUser answers, on the main thread, for a local test identity
 * of the platform (id "local_<name>_user"), or cancelled when ShareSDK.setSignInCancelled(true);
 * share always reports cancelled.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * A sign-in / share platform (QQ, WeChat, Weibo...).
 */
public class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_WEBPAGE = 4;
    private static final int ACTION_SHARE = 9;

    /** What each platform keeps of its signed-in user, as the real one keeps it across clients. */
    private static final HashMap<String, PlatformDb> DBS = new HashMap<>();

    private final String mName;
    private final PlatformDb mDb;
    private PlatformActionListener mListener;

    Platform(String name) {
        mName = name;
        synchronized (DBS) {
            if (!DBS.containsKey(name)) {
                DBS.put(name, new PlatformDb());
            }
            mDb = DBS.get(name);
        }
    }

    public String getName() {
        return mName;
    }

    public PlatformDb getDb() {
        return mDb;
    }

    /**
     * The flag is ignored in this stub, unlike ShareSDK, where true turns off signing in through
     * the platform's own app and uses its web page instead.
     */
    public void SSOSetting(boolean disabled) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /**
     * Signs in and reads the user (account null: the signed-in one).
     */
    public void showUser(String account) {
        final boolean cancelled = ShareSDK.isSignInCancelled();
        post(new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    mListener.onCancel(Platform.this, ACTION_USER_INFOR);
                    return;
                }
                String id = "local_" + mName.toLowerCase() + "_user";
                mDb.set("token_" + id, id, "本机" + mName + "用户",
                        "http://203.0.113.10/banma/resources/upload/" + id + ".png", "m");
                HashMap<String, Object> res = new HashMap<>();
                res.put("nickname", mDb.getUserName());
                mListener.onComplete(Platform.this, ACTION_USER_INFOR, res);
            }
        });
    }

    /**
     * No platform app here: reports cancelled.
     */
    public void share(ShareParams params) {
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onCancel(Platform.this, ACTION_SHARE);
            }
        });
    }

    private void post(Runnable action) {
        if (mListener != null) {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }

    /**
     * What to share.
     */
    public static class ShareParams {
        private String mTitle;
        private String mText;
        private String mUrl;
        private String mImagePath;
        private int mShareType;

        public void setTitle(String title) {
            mTitle = title;
        }

        public void setText(String text) {
            mText = text;
        }

        public void setUrl(String url) {
            mUrl = url;
        }

        public void setImagePath(String imagePath) {
            mImagePath = imagePath;
        }

        public void setShareType(int shareType) {
            mShareType = shareType;
        }

        public int getShareType() {
            return mShareType;
        }
    }
}
