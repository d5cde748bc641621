/*
 * Records one gift receipt: gift name, member id, nickname, head image, type code and receive time
 * string.
 */
package com.bm.zebralife.model.present;

public class MyPresentSendRecordBean {
    public String giftName;
    /**
     * memberId : 3
     * receiveTime : 2019-01-15 15:07:37.0
     * type : 2
     */
    public int memberId;
    public String receiveTime;
    public int type;
    public String nickname;
    public String head;
}
