/*
 * Shows each merchant times card with its name, formatted discounted price, activity count and
 * bonus points. The card is outlined in gold when its bean's isChecked is set and in gray
 * otherwise. Selection lives on the beans, so a change only shows once convert runs again for that
 * row.
 */
package com.bm.zebralife.adapter.campaign;

import android.content.Context;

import com.bm.zebralife.R;
import com.bm.zebralife.model.vipcard.MerchantVipCardBean;
import com.bm.zebralife.utils.StringUtil;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

public class TimesCardAdapter extends QuickAdapter<MerchantVipCardBean> {

    public TimesCardAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, MerchantVipCardBean item, int position) {
        helper.setText(R.id.tv_card_name, item.name);
        helper.setText(R.id.tv_time_card_money, "￥" + StringUtil.moneyFormat(item.discountsPrice));
        // Concatenating with an empty string turns the int count into a String for setText.
        helper.setText(R.id.tv_time_card_money_2, "" + item.activityTimes);
        helper.setText(R.id.tv_score, "赠送" + item.integral + "积分");
        if (item.isChecked) {
            helper.setBackgroundRes(R.id.ll_times_card_item_bg, R.drawable.bg_round_coner_5dp_outside_circle_gold);
        } else {
            helper.setBackgroundRes(R.id.ll_times_card_item_bg, R.drawable.bg_round_coner_5dp_outside_circle_gray);
        }

    }
}
