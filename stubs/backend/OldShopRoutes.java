/*
 * Stand-in for the app's backend server (http://203.0.113.10/banma/): part of a small local HTTP
 * server that answers the app's requests from an in-memory store; there is no real server here.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The older shop's API (bean.BaseData, status 0 for success): starting the payment of orders.
 * Nothing is ever paid here; the answer only names what the payment gateway would be asked for.
 */
public final class OldShopRoutes {

    private OldShopRoutes() {
    }

    public static void addTo(Routes routes) {
        routes.add("payOrder/payOrder.htm", OldShopRoutes::payOrder);
    }

    /**
     * orderNumbers, payTotalPrice, payType (0 Alipay, 1 WeChat): the payment to start
     * ({payInfo: CommitOrderReturn}); the orders stay unpaid.
     */
    static JsonElement payOrder(Request req, Store store) throws Refused {
        String orderNumbers = req.require("orderNumbers");
        String price = req.require("payTotalPrice");
        String payType = req.require("payType");
        if (!"0".equals(payType) && !"1".equals(payType)) {
            throw new Refused("不支持的支付方式");
        }
        JsonObject payInfo = new JsonObject();
        payInfo.addProperty("orderNumbers", orderNumbers);
        payInfo.addProperty("payTotalPrice", Double.parseDouble(price));
        JsonObject data = new JsonObject();
        data.add("payInfo", payInfo);
        return data;
    }
}
