/*
 * A mutable carrier of event values; an event fills only the fields its tag needs, so the other
 * fields keep their defaults of 0, false or null and carry no meaning for that event.
 */
package com.bm.zebralife.constant;

import com.bm.zebralife.model.MyReceiveAddressTrueBean;
import com.bm.zebralife.model.UserInterestLabelBean;
import com.bm.zebralife.model.userinfo.ProfessionBean;

import java.util.List;

/**
 * The event object sent on RxBus; the tag (EventTag) says what happened and the fields carry
 * the values that event needs.
 */
public class EventClass {

    public int fragmentPosition;
    public int userId;
    public boolean isCareAdd;
    public int talentShowLikeId;
    public int talentShowDeleteId;
    public int couponOrderDeletedId;
    public int productOrderDeletedId;
    public int receiveAddressDeletedId;
    public MyReceiveAddressTrueBean receiveAddress;
    public List<UserInterestLabelBean> myInterestList;
    public List<ProfessionBean> professionList;
    public String videoPathStr;

}
