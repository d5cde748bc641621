/*
 * Plain data holder for one task node tagged with a talent name, keyed by an int node id.
 */
package com.bm.zebralife.model.task;

public class TalentTaskBean {

    public String taskNodeName;
    public String taskNodeImg;
    public String talentName;
    public String taskNodeTitle;
    public String taskNodeIntroduction;
    public int taskNodeId;
}
