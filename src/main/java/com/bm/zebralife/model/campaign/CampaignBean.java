/*
 * Serializable activity record: addresses, name, intro, type, price, enrollment limits and counts,
 * string dates, images, task flag, order number, times card support and manager id.
 */
package com.bm.zebralife.model.campaign;

import java.io.Serializable;

public class CampaignBean implements Serializable {
    /**
     * Changing this id makes previously serialized CampaignBean objects fail to deserialize.
     */
    private static final long serialVersionUID = 1455124L;

    public String activityAddress;
    public String activityName;
    public String introduce;
    public int activityId;

    public int activityType;
    public float price;
    public String destinationActivityAddress;
    public String participateWay;
    public String status;
    /**
     * limitEnrollNumber, enrollNumber and totalEnrollNumber are independent ints; nothing here
     * checks one against another.
     */
    public int limitEnrollNumber;
    public String enrollEndDate;
    public int enrollNumber;
    public int totalEnrollNumber;
    /**
     * imageUrls 用于轮播, imageUrl 用于单张图片
     */
    public String imageUrl;
    public String[] imageUrls;
    public int myHaveEnrollNumber;
    public String startDate;
    public String endDate;
    public String enrollStartDate;

    /**
     * isTask : 是否任务： 1：是 2：否
     */
    public int isTask;

    /**
     * orderNumber : 订单编号
     */

    public String orderNumber;
    public int isSupportTimesCard; //是否可用次卡 0：否 1：是
    public int managerMemberId; // 活动管理者id

}
