/*
 * Keeps an order's price, order numbers, description and returned order. On execute, it creates
 * the WeChat API handle for the app's id and checks whether the WeChat app is installed. Each
 * branch ends with a toast and returns without opening WeChat. The first toast asks the user to
 * install WeChat, the second says WeChat Pay is unavailable.
 */
package com.bm.zebralife.wxpay;

import android.content.Context;

import com.bm.corelibs.utils.ToastMgr;
import com.bm.zebralife.bean.CommitOrderReturn;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.bm.zebralife.pay.wechatpay.Constants;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Starts a WeChat payment of an order: it needs the WeChat app; without it the payment is not
 * started and the user is told so.
 */
public class GetPrepayIdTask {

    private final Context mContext;
    private final double mPrice;
    private final String mOrderNumbers;
    private final String mBody;
    private final CommitOrderReturn mOrder;

    public GetPrepayIdTask(Context context, double price, String orderNumbers, String body,
                           CommitOrderReturn order) {
        mContext = context;
        mPrice = price;
        mOrderNumbers = orderNumbers;
        mBody = body;
        mOrder = order;
    }

    public void execute() {
        // createWXAPI only builds the handle here; nothing is registered with or sent to WeChat.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, Constants.APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastMgr.show("请先安装微信");
            return;
        }
        // A prepay id comes only from the merchant's server, which this build has none of.
        ToastMgr.show("微信支付暂不可用");
    }
}
