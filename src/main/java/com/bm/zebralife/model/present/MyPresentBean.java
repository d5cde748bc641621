/*
 * Holds one gift the user owns: image, name and remaining count.
 */
package com.bm.zebralife.model.present;

public class MyPresentBean {
    public String img;
    public String name;
    public int surplusNum;//剩余数量
}
