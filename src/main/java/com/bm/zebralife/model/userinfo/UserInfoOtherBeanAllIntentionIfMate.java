package com.bm.zebralife.model.userinfo;

/**
 * Each field tells whether that item fits the viewer's stated preference.
 */
public class UserInfoOtherBeanAllIntentionIfMate {
   
    public int isAge;
    public int isSalary;
    public int isCar;
    public int isEducation;
    public int isHouse;
    public int isOneChild;
    public int isBirthplaceAreaId;
    public int isStature;
    
    /**
     * 1 符合 2不符合
     * 年龄 薪水 车 教育 房子 独生子女 出生地 身高
    */
}
