/*
 * Detail section of a member record, where attributes such as salary, stature, house or car each
 * have a companion int Status field for their visibility.
 */
package com.bm.zebralife.model.userinfo;

import java.util.List;

public class UserInfoBeanAllDetail {

    public String signature;
    public List<ProfessionBean> profession;
    public int education;
    public int birthplaceAreaId;
    public String birthplaceAreaName;
    public int oneChild;
    public int single;
    public int car;
    public int house;
    public List<String> hate;
    /**
     * Integer rather than int, so salary can be null, unlike the other numeric fields.
     */
    public Integer salary;
    public int stature;
    public int memberId;
    /**
     * A single string held apart from the profession list; nothing here keeps the two consistent.
     */
    public String professionIds;

    /**
     * 隐藏 1,不隐藏 2
     */
    public int salaryStatus;
    public int statureStatus;
    public int houseStatus;
    public int carStatus;
    public int singleStatus;
    public int oneChildStatus;


    /**隐私等级：保密 1,公开 2*/
    public int educationStatus;
    public int professionStatus;
}
