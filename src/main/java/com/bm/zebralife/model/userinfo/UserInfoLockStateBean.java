/*
 * Unlock state for another member's profile, where each section (album, hate, mate, family,
 * economic) pairs a Status int with an Integral int.
 */
package com.bm.zebralife.model.userinfo;

public class UserInfoLockStateBean {

    public int unlockAlbumStatus;
    public int unlockAlbumIntegral;
    public int unlockHateStatus;
    public int unlockHateIntegral;
    public int unlockMateStatus;
            public int unlockMateIntegral;

    /**
     * 1：未解锁 2 已解锁
     */

    /**家庭*/public int unlockFamilyStatus;
            public int unlockFamilyIntegral;
    /**生意*/public int unlockEconomicStatus;
            public  int unlockEconomicIntegral;

}
