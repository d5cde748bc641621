/*
 * Data holder for a member's friend-seeking preferences: member and birthplace ids, house, car and
 * child fields, and min/max bounds for age, stature, education and salary, all as ints.
 */
package com.bm.zebralife.model.userinfo;

/**
 * 个人信息里边的只是修改 提交的bean
 */

public class UserInfoBeanAllIntention {
    public int memberId;
    public int birthplaceAreaId;
    public int matching;
    public int house;
    public int car;
    public int oneChild;
    public int ageMin;
    public int statureMin;
    public int statureMax;
    public int educationMin;
    public int educationMax;
    public int salaryMin;
    public int salaryMax;
    public int ageMax;
}
