/*
 * One score record: an int integral, a description, an int type and a creation time string.
 */
package com.bm.zebralife.model;

public class ScoreDetailBean {

    public int integral;
    public String descriptions;
    public int type;
    public String createTime;
}
