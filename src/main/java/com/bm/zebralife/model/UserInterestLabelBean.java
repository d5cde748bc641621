/*
 * Interest tag with a string id, name, type id and class name, a checkStatus flag, and follow and
 * image fields.
 */
package com.bm.zebralife.model;

/**
 * 标签
 */
public class UserInterestLabelBean {

    public String hobbyTagId;
    public String name;
    public int hobbyTagTypeId;
    public String className;
    /**
     * 是否选中 0:否 1:是
     */
    public int checkStatus;

    public int isAttention;
    public String hobbyImg;

    /**
     * Sets five fields; isAttention stays 0 and hobbyImg stays null until assigned.
     */
    public UserInterestLabelBean(String hobbyTagId, String name, int hobbyTagTypeId, String className, int checkStatus) {
        this.hobbyTagId = hobbyTagId;
        this.name = name;
        this.hobbyTagTypeId = hobbyTagTypeId;
        this.className = className;
        this.checkStatus = checkStatus;
    }
}
