/*
 * Serializable data holder for a node's task detail; it must be Serializable so that the
 * serializable node holding it can be serialized too.
 */
package com.bm.zebralife.model.task;

import java.io.Serializable;

public class NewHandTaskNodeItemBean implements Serializable{
    public String taskDetailImg;
    public String taskDetailIntroduction;
    public String taskDetailName;
    public String raiders;
    public int correspondingType ;
    public int integral;
}
