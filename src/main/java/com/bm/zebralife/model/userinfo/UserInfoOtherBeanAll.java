/*
 * Aggregate for another member's profile: the same basic, image and detail sections, plus an int
 * matching value, unlock state and per-criterion match flags.
 */
package com.bm.zebralife.model.userinfo;

import java.util.List;

public class UserInfoOtherBeanAll {
    public UserInfoBeanAllBasic memberBasic;
    public List<UserInfoBeanAllImages> memberImgs;
    public UserInfoBeanAllDetail memberDetails;
    /**
     * 匹配度
     * */
    public int matching;
    public UserInfoLockStateBean memberUnlock;
    public UserInfoOtherBeanAllIntentionIfMate memberIntentionParam;
}
