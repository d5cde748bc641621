package com.bm.zebralife.model.talent;

public class TalentListInBean {
    public int experience;//经验值
    public int fans;//粉丝数
    public String head;//头像
    public int id;//达人ID
    /**
     * 0 means not followed and 1 means followed.
     */
    public int isAttention;//是否关注(0-未关注,1-已关注)
    public String nickname;//名称
}
