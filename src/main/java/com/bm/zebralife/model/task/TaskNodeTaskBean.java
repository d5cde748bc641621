/*
 * Data holder for one task detail inside a node, holding its own id, a separate member-specific
 * id, integral, status and a corresponding type, id and name.
 */
package com.bm.zebralife.model.task;

public class TaskNodeTaskBean {

    public String taskDetailIntroduction;

    public int taskDetailId;

    public String taskDetailImg;

    public String taskDetailName;

    public String raiders;

    public int memberTaskDetailId;

    public int integral;

    public int status;

    public String correspondingName;
    public int correspondingType;
    public int correspondingId;

    public String experience;


    public String talentName ;
}
