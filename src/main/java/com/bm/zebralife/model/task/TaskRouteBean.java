/*
 * Data holder for a task route: id, name, image, introduction, integral value, its node list and a
 * nullable Integer status.
 */
package com.bm.zebralife.model.task;

import java.util.List;

public class TaskRouteBean {
    public int id;
    public String name;
    public List<TaskNodeBean> taskNodes;
    public String img;
    public String introduction;
    public int integral;
    public Integer status;
}
