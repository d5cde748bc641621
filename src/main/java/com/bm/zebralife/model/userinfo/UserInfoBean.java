/*
 * Flat data holder for a user's account record, mixing profile fields, counters such as fans and
 * attention, login details and several int flags.
 */
package com.bm.zebralife.model.userinfo;

public class UserInfoBean {

    public String account;
    public int age;
    public int areaId;
    public int attention;
    public String avatar;
    /**
     * birthday and birthdayStr are separate strings, and nothing here keeps the two in step.
     */
    public String birthday;
    public String birthdayStr;
    public String chatToken;
    public String city;
    public int communityId;
    public String email;
    public int fans;
    public int grade;
    public int id;
    public int imgNum;
    public String invitationCode;
    /**
     * These flags are ints rather than booleans, so callers must compare them against numeric
     * codes.
     */
    public int isAccomplishDetail;
    public int isAccomplishMate;
    public int isEffective;
    public int keyNum;
    public String lastLoginDate;
    public String licensePlateNumber;
    public int loginType;
    public String mobilePhone;
    public String nickName;
    public String regDate;
    public int sex;
    public String signature;
    public int status;
    public int talentManager;
    public String thirdAccount;
    public String thirdId;

    /**
     * 是否有手机号
     */
    public int isExistPhone;
    /**
     * 是否是达人
     */
    public int isTalent;
}
