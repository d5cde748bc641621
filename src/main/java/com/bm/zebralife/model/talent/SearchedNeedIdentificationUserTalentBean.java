/*
 * Pairs a searched user with one talent tag: user and tag ids, names, head image, star flag and
 * tag status code.
 */
package com.bm.zebralife.model.talent;

public class SearchedNeedIdentificationUserTalentBean {
    public String head;
    public int isAttest;//是否是大咖
    public int memberTagsStatus;//-1：用于审核中，1：已获得需点亮，0：已获得未点亮，2：未获得
    public int membreId;//用户ID
    public String name;//达人标签名称
    public String nickname;//达人名字
    public int tagsId;//达人标签id
}
