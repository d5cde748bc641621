/*
 * Basic profile section of a member record: follow counts, demographic fields, avatar, chat token,
 * and lists of tags and hobbies built from other model types.
 */
package com.bm.zebralife.model.userinfo;

import com.bm.zebralife.model.UserInterestLabelBean;
import com.bm.zebralife.model.talent.TalentTagBean;

import java.util.List;

public class UserInfoBeanAllBasic {

    /**
     * 粉丝
     */
    public int fans;
    /**
     * 关注
     */
    public int attention;
    public int memberId;
    public int sex;
    public String constellation;
    public String birthday;
    public int age;
    public int cityId;
    public String city;
    public String head;
    public String nickname;
    public String chatToken;
    /**
     * Neither list is initialised here, so each is null until filled.
     */
    public List<TalentTagBean> tagsList;
    public List<UserInterestLabelBean> hobbies;

    /**
     * 1 关注 , 2 未关注
     */
    public int isAttention;

}
