/*
 * Describes one gift by id, name, explanation and image, together with the list of members tied to
 * it.
 */
package com.bm.zebralife.model.present;

import com.bm.zebralife.model.UserInfoListBean;

import java.util.List;

public class PresentPeopleListBean {

    /**
     * id : 7
     * name : 永恒的爱
     * explanation : 慕斯蛋糕，爱的甜蜜
     */

    public int id;
    public String name;
    public String explanation;
    public String img;
    public List<UserInfoListBean> memberList;
}
