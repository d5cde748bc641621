package com.bm.zebralife.model.campaign;

public class JoindPeopleBean {

    /**
     * id : 参与人id
     * nickName :  昵称
     * head : 头像
     * isVerification : 是否验证 -> 0:否 1:是
     */

    public int id;
    /**
     * The field is nickName with a capital N, unlike nickname in the other beans.
     */
    public String nickName;
    public String head;
    public int sex;
    public int isVerification;
}
