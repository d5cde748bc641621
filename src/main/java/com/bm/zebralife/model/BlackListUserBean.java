/*
 * Plain data holder for one blacklisted member: id, nickname and head.
 */
package com.bm.zebralife.model;

public class BlackListUserBean {

    public int memberId;
    public String nickname;
    public String head;
}
