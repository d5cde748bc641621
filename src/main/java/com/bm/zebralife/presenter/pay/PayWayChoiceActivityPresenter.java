/*
 * Drives the payment-choice screen. It fetches order payment info from PayApi, pays through the
 * Alipay SDK, or pays with a times card and reads the card count through VipApi. payV2 runs the
 * blocking SDK call on a new thread and posts the result map as message 1 to mHandler. The handler
 * maps status "9000" to showPayResult(0) and any other status to 1. The two API clients are
 * created in onViewAttach, so every request method depends on the view having attached first.
 */
package com.bm.zebralife.presenter.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.bm.zebralife.api.PayApi;
import com.bm.zebralife.api.VipApi;
import com.bm.zebralife.interfaces.pay.PayWayChoiceActivityView;
import com.bm.zebralife.model.PayOrderInfoTrueBean;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.pay.alipay.AuthResult;
import com.bm.zebralife.pay.alipay.PayResult;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.ToastMgr;

import java.util.Map;

public class PayWayChoiceActivityPresenter extends BasePresenter<PayWayChoiceActivityView> {

    private PayApi mPayApi;
    private VipApi mVipApi;




    @Override
    protected void onViewAttach() {
        // Both clients are assigned before super.onViewAttach(), so they already exist when the
        // base attach logic runs.
        mPayApi = ApiFactory.getFactory().create(PayApi.class);
        mVipApi =  ApiFactory.getFactory().create(VipApi.class);
        super.onViewAttach();
    }

    @Override
    public void onStart() {

    }

    /**
     * 获取支付订单详情
     * @param orderNumbers
     * @param payTotalPrice
     * @param payType
     * @param subject
     */
    public void getPayOrderInfo(String orderNumbers,String payTotalPrice,String payType,String subject){
        view.showLoading();
        mPayApi.getPayOrderInfo(orderNumbers,payTotalPrice,payType,subject)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<PayOrderInfoTrueBean>>(view) {
                    @Override
                    public void success(BaseData<PayOrderInfoTrueBean> data) {
                        // The view receives the order info before loading is hidden.
                        getView().onOrderPayInfoGet(data.data);
                        view.hideLoading();
                    }
                });
    }

    /**
     * 支付成功回调测试
     * @param orderId
     */
    public void paySuccessCallBackTest(String orderId){
        view.showLoading();
        mPayApi.paySuccessCallBackTest(orderId)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData data) {
                        getView().onPayTestSuccess();
                        view.hideLoading();
                    }
                });
    }

    /**
     * 扣次数付钱
     */
    public void cardPayForCampaign(String courseId){
        view.showLoading();
        mVipApi.cardPayForCampaign(UserHelper.getUserId(),courseId)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {
                    @Override
                    public void success(BaseData data) {
                        getView().onCampaignCardPaySuccess();
                        view.hideLoading();
                    }

                    @Override
                    public boolean operationError(BaseData data, int operationCode, String msg) {
                        ToastMgr.show(msg);
                        return super.operationError(data, operationCode, msg);
                    }
                });
    }
    /**
     * 支付宝支付
     *
     * @param activity 上下文
     * @param orderInfo 支付所需的参数
     */
    public void payV2(final Activity activity, final String orderInfo) {

        // PayTask.payV2 blocks until the Alipay flow finishes, so it runs on a separate thread.
        // Its result travels back to mHandler as a Message rather than calling the view from that
        // thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                int end = orderInfo.indexOf("&");
                String substring = orderInfo.substring(end + 1);

                // Returns the SDK's result map, which the handler wraps in PayResult to read the
                // status.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                // what = 1 selects the payment branch of mHandler's switch.
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付回调处理
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        getView().showPayResult(0);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        getView().showPayResult(1);
                    }
                    break;
                }
                case 2: {
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    Log.e("resultStatus", resultStatus+"---------------------------SDK_AUTH_FLAG--------");
                    if (TextUtils.equals(resultStatus, "9000")) {
                        TextUtils.equals(authResult.getResultCode(), "200");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 获取次卡数量
     */
    public void getMyTimesInfoBean(){
        view.showLoading();
        mVipApi.getTimesCardNum(UserHelper.getUserId())
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<Integer>>(view) {
                    @Override
                    public void success(BaseData<Integer> data) {
                        // A null card count is reported to the view as 0, so the view always gets
                        // an int.
                        if (data.data != null){
                            getView().onTimesCardInfoGetSuccess(data.data);
                        }else {
                            getView().onTimesCardInfoGetSuccess(0);
                        }

                        view.hideLoading();
                    }
                });
    }

}
