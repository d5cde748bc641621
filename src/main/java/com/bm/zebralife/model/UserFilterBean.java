/*
 * Filter criteria with a string sex, string minimum and maximum age and wage, and an int
 * talent-only flag.
 */
package com.bm.zebralife.model;

public class UserFilterBean {
    public String sex;
    public int ifOnlyScanTalent;
    /**
     * 交友意向: "0" 婚恋交友, "1" 兴趣交友, "2" 不限.
     */
    public String makeFriendType;
    public String minAge;
    public String maxAge;
    public String minWage;
    public String maxWage;
}
