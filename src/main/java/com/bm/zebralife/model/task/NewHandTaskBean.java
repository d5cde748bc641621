/*
 * Data holder for one task with its integral, status and an ordered list of task nodes.
 */
package com.bm.zebralife.model.task;

import java.util.List;

public class NewHandTaskBean {
    public String name;
    public String img;
    public String introduction;
    public int integral ;
    public int status;
    public List<NewHandTaskNodeBean> taskNodes;
}
