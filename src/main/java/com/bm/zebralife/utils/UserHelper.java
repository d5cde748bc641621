/*
 * Stores and reads the signed-in user's state through PreferencesHelper. The user bean is keyed by
 * its class; the account, password, third-party id and login method are keyed by the string
 * constants below. Each save method pairs with a get method that reads the same key, and
 * removeSavedUser clears all five of these entries. The user filter is stored the same way, but
 * removeSavedUser leaves it in place, and reading it never yields null.
 */
package com.bm.zebralife.utils;

import com.bm.zebralife.model.UserFilterBean;
import com.bm.zebralife.model.userinfo.UserInfoBean;
import com.corelibs.utils.PreferencesHelper;

public class UserHelper {

    public static final String USER_THIRD_ID = "USER_THIRD_ID";
    public static final String USER_ACCOUNT = "USER_ACCOUNT";
    public static final String USER_PASSWORD = "USER_PASSWORD";

    //登录方式，1：QQ，2：微信
    public static final String USER_LOGIN_PART_QQ = "1";
    public static final String USER_LOGIN_PART_WX = "2";
    /**
     * Key for the login method value, which is one of USER_LOGIN_PART_QQ ("1") or
     * USER_LOGIN_PART_WX ("2") as passed to saveLoginPart.
     */
    public static final String USER_LOGIN_PART = "USER_LOGIN_PART";
    public static final String USER_LOGIN_PART_ACCOUNT = "USER_LOGIN_PART_ACCOUNT";

    /**
     * The bean is stored under its class, so getSavedUser and removeSavedUser must name the same
     * UserInfoBean class to reach it.
     */
    public static void saveUser(UserInfoBean userInfoBean) {
        PreferencesHelper.saveData(userInfoBean);
    }

    public static UserInfoBean getSavedUser() {
        return PreferencesHelper.getData(UserInfoBean.class);
    }

    /**
     * Returns the saved user's id as text, or an empty string when no user is saved, so callers
     * get a non-null value either way.
     */
    public static String getUserId() {
        UserInfoBean userInfoBean = getSavedUser();
        if (userInfoBean != null)
            return userInfoBean.id + "";
        else
            return "";
    }

    public static void saveUserAccount(String account) {
        PreferencesHelper.saveData(USER_ACCOUNT, account);
    }

    public static String getUserAccount() {
        return PreferencesHelper.getData(USER_ACCOUNT);
    }

    public static void saveUserPwd(String pwd) {
        PreferencesHelper.saveData(USER_PASSWORD, pwd);
    }

    public static String getUserPassword() {
        return PreferencesHelper.getData(USER_PASSWORD);
    }

    public static void saveThirdId(String id) {
        PreferencesHelper.saveData(USER_THIRD_ID, id);
    }

    public static String getThirdId() {
        return PreferencesHelper.getData(USER_THIRD_ID);
    }

    public static void saveLoginPart(String part){
        PreferencesHelper.saveData(USER_LOGIN_PART, part);
    }

    public static String getLoginPart(){
        return PreferencesHelper.getData(USER_LOGIN_PART);
    }

    public static void removeSavedUser() {
        PreferencesHelper.remove(UserInfoBean.class);
        PreferencesHelper.remove(USER_PASSWORD);
        PreferencesHelper.remove(USER_ACCOUNT);
        PreferencesHelper.remove(USER_THIRD_ID);
        PreferencesHelper.remove(USER_LOGIN_PART);
    }

    public static void saveUserFilterCondition(UserFilterBean userFilterBean) {
        PreferencesHelper.saveData(userFilterBean);
    }

    public static UserFilterBean getUserFilterCondition() {
        UserFilterBean bean = PreferencesHelper.getData(UserFilterBean.class);
        // Falls back to a fresh UserFilterBean when nothing is stored; that fallback is not saved
        // back.
        if (bean == null) bean = new UserFilterBean();
        return bean;
    }
}
