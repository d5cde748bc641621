/*
 * One user in a list: profile strings, int counts for follows, fans, tags and experience, and an
 * int status.
 */
package com.bm.zebralife.model;

public class UserInfoListBean {

    public int sex;
    public int attention;
    public int tags;
    public int experience;
    public String city;
    public String head;
    public int age;
    public int isAttention;
    public String nickname;
    public String signature;
    public int fans;
    public int id;
    /**
     * 0：普通用户；
     1：达人；
     8：离开的达人；
     9：该用户被拉黑
     */
    public int status;

}
