/*
 * Stand-in for ShareSDK's Platform (cn.sharesdk.framework): a third-party platform. There is no
 * platform app or account here: sign-in and sharing report cancelled.
 */
package cn.sharesdk.framework;

/**
 * One platform (WeChat, QQ, Weibo...) by name; every action ends with onCancel.
 */
public class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;

    private final String mName;
    private final PlatformDb mDb = new PlatformDb();
    private PlatformActionListener mListener;

    Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public PlatformDb getDb() {
        return mDb;
    }

    public void SSOSetting(boolean disabled) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /** Asks for the user's profile: no account here, so it reports cancelled. */
    public void showUser(String account) {
        if (mListener != null) mListener.onCancel(this, ACTION_USER_INFOR);
    }

    /** Shares: no platform app here, so it reports cancelled. */
    public void share(ShareParams params) {
        if (mListener != null) mListener.onCancel(this, ACTION_SHARE);
    }

    /**
     * The stored sign-in of a platform: empty here.
     */
    public static class PlatformDb {
        public String getToken() {
            return null;
        }

        public String getUserIcon() {
            return null;
        }

        public String getUserName() {
            return null;
        }

        public String getUserId() {
            return null;
        }

        public String getUserGender() {
            return null;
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
    }
}
