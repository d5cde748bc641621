/*
 * Stand-in for MobTech's ShareSDK (third-party sign-in and sharing): what a platform keeps of the
 * signed-in user.
 */
package cn.sharesdk.framework;

/**
 * The signed-in user of a platform.
 */
public class PlatformDb {

    private String mToken;
    private String mUserId;
    private String mUserName;
    private String mUserIcon;
    private String mUserGender;

    void set(String token, String userId, String userName, String userIcon, String userGender) {
        mToken = token;
        mUserId = userId;
        mUserName = userName;
        mUserIcon = userIcon;
        mUserGender = userGender;
    }

    public String getToken() {
        return mToken;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getUserIcon() {
        return mUserIcon;
    }

    /**
     * @return "m", "f" or null
     */
    public String getUserGender() {
        return mUserGender;
    }
}
