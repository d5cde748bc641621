/*
 * Bundles the list of owned gifts with the list of gift receipt records.
 */
package com.bm.zebralife.model.present;

import java.util.List;

/**
 * 我的礼物
 */

public class MyPresentInfosBean {
    public List<MyPresentBean> myGiftList;
    public List<MyPresentSendRecordBean> receiveGiftMemberList;
}
