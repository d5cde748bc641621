/*
 * Lets the user pick how to pay for an order and then starts that payment. init reads the purchase
 * kind, the order and the card flag from the launch intent, sets the title, and asks the presenter
 * for the user's card count when card payment is allowed. Taps keep at most one of the three check
 * boxes ticked. The pay button either pays by card or asks the presenter for pay info;
 * onOrderPayInfoGet then hands that info to presenter.payV2 or to the WeChat SDK, depending on the
 * mPayType that goPay chose. Presenter callbacks open the result screen with mPayThings.
 */
package com.bm.zebralife.view.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.zebralife.App;
import com.bm.zebralife.R;
import com.bm.zebralife.interfaces.pay.PayWayChoiceActivityView;
import com.bm.zebralife.model.OrderInfoBean;
import com.bm.zebralife.model.PayOrderInfoTrueBean;
import com.bm.zebralife.pay.wechatpay.MD5;
import com.bm.zebralife.presenter.pay.PayWayChoiceActivityPresenter;
import com.bm.zebralife.utils.StringUtil;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.PreferencesHelper;
import com.corelibs.utils.ToastMgr;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PayWayChoiceActivity
        extends BaseActivity<PayWayChoiceActivityView, PayWayChoiceActivityPresenter>
        implements PayWayChoiceActivityView {

    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.tv_pay_money)
    TextView      tvPayMoney;
    @Bind(R.id.cb_wei_xin)
    CheckBox      cbWeiXin;
    @Bind(R.id.cb_choice_ali)
    CheckBox      cbChoiceAli;
    @Bind(R.id.cb_card)
    CheckBox      cbCard;
    @Bind(R.id.ll_card_pay)
    LinearLayout  llCardPay;
    @Bind(R.id.tv_card_pay)
    TextView      tvCardPay;
    /**
     * Order supplied by the launcher. init dereferences it for the price, so a launch without
     * pay_info_bean fails there.
     */
    private OrderInfoBean mOrderInfoBean;

    private int mPayThings;//1体验券,2商品,3活动,4畅玩卡
    private int mPayType;   //0:支付宝 1:微信
    /**
     * Created and registered in init; payWx relies on it, so payWx must not run before init.
     */
    private IWXAPI mIWXAPI;

    /**
     * A value of 1 shows the card row and fetches the card count. The three-argument launcher
     * leaves it at 0.
     */
    private int mIsSupportCard;

    /**
     * Card count from the presenter. It stays 0 until onTimesCardInfoGetSuccess runs, so until
     * then the card option refuses selection. It is requested only when mIsSupportCard is 1.
     */
    private int mMyCardNum = 0;


    /**
     * Values for the pay_type extra, which init and goPay use to pick the title and the payment
     * description. Any other value leaves the title unset and the description empty.
     */
    public static final int PAY_TYPE_COUPON   = 1;
    public static final int PAY_TYPE_PRODUCT  = 2;
    public static final int PAY_TYPE_CAMPAIGN = 3;
    public static final int PAY_TYPE_TIMES_CARD = 4;


    /**
     * Launch without card support; init then reads is_support_times_card as 0.
     */
    public static Intent getLunchIntent(Context context,
                                        int payThings,
                                        OrderInfoBean orderInfoBean) {
        Intent i = new Intent(context, PayWayChoiceActivity.class);
        i.putExtra("pay_type", payThings);
        i.putExtra("pay_info_bean", orderInfoBean);
        return i;
    }

    public static Intent getLunchIntent(Context context,
                                        int payThings,
                                        OrderInfoBean orderInfoBean,
                                        int isSupportTimesCard) {
        Intent i = new Intent(context, PayWayChoiceActivity.class);
        i.putExtra("pay_type", payThings);
        i.putExtra("pay_info_bean", orderInfoBean);
        i.putExtra("is_support_times_card", isSupportTimesCard);
        return i;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pay_activity_pay_way_choice;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A missing pay_type defaults to 0, which matches no case in the switches.
        Intent intent = getIntent();
        mPayThings = intent.getIntExtra("pay_type", 0);
        mOrderInfoBean = (OrderInfoBean) intent.getSerializableExtra("pay_info_bean");
        mIsSupportCard = intent.getIntExtra("is_support_times_card", 0);

        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);

        switch (mPayThings) {
            case PAY_TYPE_COUPON:
                title.setTitle("体验券支付");
                break;
            case PAY_TYPE_PRODUCT:
                title.setTitle("商品支付");
                break;
            case PAY_TYPE_CAMPAIGN:
                title.setTitle("活动报名支付");
                break;
            case PAY_TYPE_TIMES_CARD:
                title.setTitle("畅玩卡购买支付");
                break;
        }

        // Until the card-count callback arrives, mMyCardNum is 0 and a tap on the card option only
        // shows the toast.
        if (mIsSupportCard == 1) {
            llCardPay.setVisibility(View.VISIBLE);

            presenter.getMyTimesInfoBean();
        }

        // Stored under pay_things in preferences, where it outlives this activity.
        PreferencesHelper.saveData("pay_things", mPayThings);

        mIWXAPI = WXAPIFactory.createWXAPI(getViewContext(), "YOUR_WECHAT_APP_ID");
        mIWXAPI.registerApp("YOUR_WECHAT_APP_ID");

        // The price is turned into a string by concatenation before getFloatDotStr formats it; a
        // payTotalPrice of 25.5, for example, enters as "25.5".
        tvPayMoney.setText("￥" + StringUtil.getFloatDotStr(mOrderInfoBean.payTotalPrice + ""));
    }

    @Override
    protected PayWayChoiceActivityPresenter createPresenter() {
        return new PayWayChoiceActivityPresenter();
    }


    @OnClick({R.id.rl_wei_xin_pay, R.id.rl_ali_pay, R.id.btn_pay,
            R.id.cb_wei_xin, R.id.cb_choice_ali, R.id.cb_card,
            R.id.rl_card_pay})
    public void onViewClicked(View view) {
        // A tap on a check box toggles it before this handler runs, so each branch sets all three
        // boxes explicitly. As a result, tapping an already ticked box leaves it ticked, and the
        // WeChat and Ali branches always leave exactly one box checked.
        switch (view.getId()) {
            case R.id.rl_wei_xin_pay:
            case R.id.cb_wei_xin:
                cbWeiXin.setChecked(true);
                cbChoiceAli.setChecked(false);
                cbCard.setChecked(false);
                break;
            case R.id.rl_ali_pay:
            case R.id.cb_choice_ali:
                cbWeiXin.setChecked(false);
                cbChoiceAli.setChecked(true);
                cbCard.setChecked(false);
                break;
            case R.id.btn_pay:
                goPay();
                break;
            case R.id.cb_card:
            case R.id.rl_card_pay:
                // With no cards, all three boxes are cleared, so a previously chosen WeChat or Ali
                // option is lost as well.
                if (mMyCardNum > 0) {
                    cbWeiXin.setChecked(false);
                    cbChoiceAli.setChecked(false);
                    cbCard.setChecked(true);
                } else {
                    cbWeiXin.setChecked(false);
                    cbChoiceAli.setChecked(false);
                    cbCard.setChecked(false);

                    ToastMgr.show("没有活动次卡此项不可选");
                }
                break;
        }
    }

    /**
     * The card choice takes priority over the others. mPayType set here is read later by
     * onOrderPayInfoGet, so that callback depends on this method having run first.
     */
    private void goPay() {
        if (cbCard.isChecked()) {
            presenter.cardPayForCampaign(mOrderInfoBean.orderNumbers);
        } else {
            if (cbChoiceAli.isChecked()) {
                mPayType = 0;
            } else if (cbWeiXin.isChecked()) {
                mPayType = 1;
            } else {
                ToastMgr.show("请选择支付方式");
                return;
            }
            // payContent stays empty when mPayThings is outside 1 to 4.
            String payContent = "";
            switch (mPayThings) {
                case PAY_TYPE_COUPON:
                    payContent += "如梦体验券购买";
                    break;
                case PAY_TYPE_PRODUCT:
                    payContent += "如梦商品购买";
                    break;
                case PAY_TYPE_CAMPAIGN:
                    payContent += "如梦活动报名";
                    break;
                case PAY_TYPE_TIMES_CARD:
                    payContent += "如梦会员卡购买";
                    break;
            }
            // The price and the type travel as strings built by concatenation; pay type 1, for
            // example, is sent as "1".
            presenter.getPayOrderInfo(mOrderInfoBean.orderNumbers, mOrderInfoBean.payTotalPrice + "", mPayType + "", payContent);
        }
    }

    @Override
    public void onOrderPayInfoGet(PayOrderInfoTrueBean orderInfoBean) {
        // In debug mode no payment SDK is called; the presenter's test call takes the place of
        // payment.
        if (App.getInstance().getDebugModel()) {
            presenter.paySuccessCallBackTest(orderInfoBean.orderNumbers);
        } else {
            if (mPayType == 0) {
                presenter.payV2(this, orderInfoBean.aliPayInfo);
            } else {
                payWx(orderInfoBean);
            }
        }
    }

    @Override
    public void showPayResult(int result) {
        // result is passed on from the presenter unchanged, while the two callbacks below pass the
        // fixed codes 2 and 0 instead.
        startActivity(PayResultActivity.getLunchIntent(getViewContext(), result, mPayThings));
    }

    @Override
    public void onCampaignCardPaySuccess() {
        startActivity(PayResultActivity.getLunchIntent(getViewContext(), 2, mPayThings));
    }

    @Override
    public void onTimesCardInfoGetSuccess(int campaignNum) {
        mMyCardNum = campaignNum;
        // The label includes the count; 3 cards, for example, gives 次卡支付(拥有畅玩卡3张）.
        tvCardPay.setText("次卡支付(拥有畅玩卡" + campaignNum + "张）");
    }

    @Override
    public void onPayTestSuccess() {
        startActivity(PayResultActivity.getLunchIntent(getViewContext(), 0, mPayThings));
    }

    /**
     * Every field is copied from the server response except packageValue, which is fixed; the sign
     * also comes from the response.
     */
    public void payWx(PayOrderInfoTrueBean info) {
        PayReq req = new PayReq();
        req.appId = info.appid;
        req.partnerId = info.partnerid;
        req.prepayId = info.prepayid;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = info.noncestr;
        req.timeStamp = info.timestamp;
        req.sign = info.sign;
        mIWXAPI.sendReq(req);
    }

    // MD5 signature over the WeChat pay request parameters plus the API key
    private String genAppSign(PayReq req) {
        StringBuilder sb = new StringBuilder();

        // The pairs are listed in ascending key order and each one ends with '&'. The string
        // therefore reads
        // appid=…&noncestr=…&package=Sign=WXPay&partnerid=…&prepayid=…&timestamp=…&key= followed
        // by the key. A null value is appended as "null".
        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", req.appId));
        signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
        signParams.add(new BasicNameValuePair("package", req.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));

        for (int i = 0; i < signParams.size(); i++) {
            sb.append(signParams.get(i).getName());
            sb.append('=');
            sb.append(signParams.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append("YOUR_WECHAT_API_KEY");

        // getBytes uses the platform default charset, and the digest string is upper-cased before
        // it is returned.
        String appSign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
        return appSign;
    }
}
