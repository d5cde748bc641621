/*
 * Data holder for a displayed task detail; the constructor fills only image, title and poopleNum,
 * and every link and id field stays null until assigned.
 */
package com.bm.zebralife.model.task;

public class TaskDetailBean {
    public String image;
    public String title;
    public String poopleNum;

    public String type;
    public String linkPosition;
    public String linkSrc ;
    public String businessId;
    public String activityId;
    public String topicId;
    public String productId ;


    /**
     * There is no no-argument constructor, so any instance made with new must supply these three
     * strings.
     */
    public TaskDetailBean(String image, String title, String poopleNum) {
        this.image = image;
        this.title = title;
        this.poopleNum = poopleNum;
    }
}
