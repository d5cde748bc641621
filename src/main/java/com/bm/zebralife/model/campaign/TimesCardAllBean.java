/*
 * Member id, nickname and head with an int count and a list of TimesCardBean cards.
 */
package com.bm.zebralife.model.campaign;

import java.util.List;

public class TimesCardAllBean {
    public String nickname;
    /**
     * 头像
     */
    public String head;
    /**
     * 剩余次数
     */
    public int surplusTimes;
    public int memberId;
    public List<TimesCardBean> activityTimesCards;
}
