/*
 * Bundles the card list and the single own-card entry into one holder.
 */
package com.bm.zebralife.model.vipcard;

import java.util.List;

public class VipCardInfosBean {
    public List<MerchantVipCardBean> vipCardList; //商家全部会员卡
    public MyVipCardBean myVIPCard;//我的会员卡 ，为空为代表没有会员卡
}
