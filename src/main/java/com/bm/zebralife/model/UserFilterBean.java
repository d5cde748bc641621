package com.bm.zebralife.model;

public class UserFilterBean {
    /**
     * Sex is a String here but an int in UserInfoListBean.
     */
    public String sex;
    /**
     * Stored as an int flag rather than a boolean.
     */
    public int ifOnlyScanTalent;
}
