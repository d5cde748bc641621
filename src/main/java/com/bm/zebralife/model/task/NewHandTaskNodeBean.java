/*
 * Serializable data holder for one task node, carrying an int accomplishment flag and a single
 * nested detail item.
 */
package com.bm.zebralife.model.task;

import java.io.Serializable;

public class NewHandTaskNodeBean implements Serializable{

    public String taskNodeImg;
    public String taskNodeIntroduction;
    public String taskNodeName;
    public int isAccomplish ;
    public NewHandTaskNodeItemBean taskDetails;
}
