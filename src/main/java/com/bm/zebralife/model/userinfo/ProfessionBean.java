/*
 * Data holder for one profession entry; the constructor sets name and checkStatus and leaves id at
 * zero.
 */
package com.bm.zebralife.model.userinfo;

public class ProfessionBean {

    public String name;

    /**
     * 审核状态（1：待审核 2：审核通过 3：拒绝）
     */
    public int checkStatus;

    public int id;

    public ProfessionBean(String name, int checkStatus) {
        this.name = name;
        this.checkStatus = checkStatus;
    }
}
