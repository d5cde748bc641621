/*
 * Groups interest tags under one type id and name.
 */
package com.bm.zebralife.model;

import java.util.List;

public class UserInterestTypeBean {

    public int hobbyTagTypeId;
    public String name;
    /**
     * Stays null after construction until a list is assigned.
     */
    public List<UserInterestLabelBean> hobbyTags;

    public UserInterestTypeBean(int hobbyTagTypeId, String name) {
        this.hobbyTagTypeId = hobbyTagTypeId;
        this.name = name;
    }
}
