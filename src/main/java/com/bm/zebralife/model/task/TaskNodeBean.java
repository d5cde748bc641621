/*
 * Data holder for a task node, with first and last position flags, accomplishment, integral and
 * participant count, plus a nested list of task details.
 */
package com.bm.zebralife.model.task;

import java.util.List;

public class TaskNodeBean {
    public int taskNodeId;

    public boolean isFirst;
    public boolean isLast;
    public String taskNodeName;
    public String taskNodeImg;
    public String taskNodeTitle;
    public String taskNodeIntroduction;
    public int isAccomplish;
    public int integral;

    public int id;
    public String name;
    public String introduction;
    public String img;
    public List<TaskNodeTaskBean> taskDetails;
    /**
     * Integer rather than int, so unlike the other numeric fields it can be null when no value is
     * set.
     */
    public Integer status;

    public int participateNum;
}
