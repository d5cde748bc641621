/*
 * Shows the result after a payment or an enrollment. The launch intent carries a status and a
 * purchase type, and init reads both once into fields and picks the title, button label and status
 * image from them. The back arrow and the bottom button both unwind the activity stack through
 * finishUntil. finishUntil keeps finishing AppManager's current activity until a target class or
 * the main screen is current. After unwinding, the handlers may post RxBus events or start a
 * follow-up screen. When the status is a failure, the back arrow simply closes this screen.
 */
package com.bm.zebralife.view.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.zebralife.R;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.pay.PayResultActivityView;
import com.bm.zebralife.presenter.pay.PayResultActivityPresenter;
import com.bm.zebralife.view.campaign.CampaignDetailActivity;
import com.bm.zebralife.view.coupon.CouponDetailsActivity;
import com.bm.zebralife.view.main.MainActivity;
import com.bm.zebralife.view.shop.ProductDetailsActivity;
import com.bm.zebralife.view.usercenter.mycampaign.MyCampaignActivity;
import com.bm.zebralife.view.usercenter.mycoupon.MyCouponActivity;
import com.bm.zebralife.view.usercenter.myorder.MyOrderActivity;
import com.bm.zebralife.view.vipcard.TimesCardActivity;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.common.AppManager;
import com.corelibs.utils.rxbus.RxBus;

public class PayResultActivity extends BaseActivity<PayResultActivityView, PayResultActivityPresenter> implements PayResultActivityView {


    /**
     * Extra keys shared by getLunchIntent and init; if the two differ, init reads only the
     * defaults.
     */
    private static final String PAY_TYPE = "pay_type";
    private static final String PAY_STATUS = "pay_status";
    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.iv_pay_status)
    ImageView ivPayStatus;
    @Bind(R.id.tv_pay_status)
    TextView tvPayStatus;
    @Bind(R.id.btn_scan_order)
    Button btnScanOrder;

    /**
     * Purchase type read from the PAY_TYPE extra and compared with PayWayChoiceActivity's
     * PAY_TYPE_* codes; it is 0 when the extra is absent.
     */
    private int mPayThings = 0;
    /**
     * Set to 0 when the extra is absent, and init and the back handler treat 0 as a successful
     * payment.
     */
    private int mPayStatus = 0;

    public static Intent getLunchIntent(Context context, int status, int type){
        Intent intent = new Intent(context, PayResultActivity.class);//0支付成功，1支付失败,2报名成功
        intent.putExtra(PAY_STATUS, status);
        intent.putExtra(PAY_TYPE, type);//1优惠券，2订单，3活动，4畅玩卡
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        Intent intent = getIntent();
        mPayThings = intent.getIntExtra(PAY_TYPE,0);
        mPayStatus = intent.getIntExtra(PAY_STATUS,0);

        // Status 2 gets its own title; 0, 1 and any other value share the payment-result title.
        if(mPayStatus == 2){
            title.setTitle("报名成功");
        }else {
            title.setTitle("支付结果");
        }

        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On success or enrollment, back unwinds to the screen the purchase began from.
                // For a type that matches no case nothing runs and this screen stays open. Any
                // other status only closes this screen.
                if (mPayStatus == 0 || mPayStatus == 2) {
                    switch (mPayThings) {
                        case PayWayChoiceActivity.PAY_TYPE_COUPON:
                            // Each unwind finishes activities until the target is on top; if the
                            // target is not on the AppManager stack, it stops at the main screen, or
                            // once the stack is empty or no longer changes.
                            finishUntil(CouponDetailsActivity.class);
                            break;
                        case PayWayChoiceActivity.PAY_TYPE_PRODUCT:
                            finishUntil(ProductDetailsActivity.class);
                            break;
                        case PayWayChoiceActivity.PAY_TYPE_CAMPAIGN:
                            finishUntil(CampaignDetailActivity.class);
                            // Only the campaign case posts an event on back, and it is sent after
                            // the stack has been unwound.
                            RxBus.getDefault().send( new EventClass(),EventTag.CAMPAIGN_ENROLL_SUCCESS);
                            break;
                        case PayWayChoiceActivity.PAY_TYPE_TIMES_CARD:
                            // The times-card screen is started fresh above the main screen instead
                            // of being unwound to.
                            finishUntil(MainActivity.class);
                            startActivity(new Intent(getViewContext(),TimesCardActivity.class));
                            break;
                    }
                } else {
                    finish();
                }

            }
        },R.mipmap.back_black,"",0);

        // A type outside the four codes leaves the button with the text from its layout.
        switch (mPayThings){
            case PayWayChoiceActivity.PAY_TYPE_COUPON:
                btnScanOrder.setText("我的优惠券");
                break;
            case PayWayChoiceActivity.PAY_TYPE_PRODUCT:
                btnScanOrder.setText("我的订单");
                break;
            case PayWayChoiceActivity.PAY_TYPE_CAMPAIGN:
                btnScanOrder.setText("我的活动");
                break;
            case PayWayChoiceActivity.PAY_TYPE_TIMES_CARD:
                btnScanOrder.setText("我的畅玩卡");
                break;
        }

        // Any other status leaves the image and text as the layout defines them.
        switch (mPayStatus){
            case 0:
                tvPayStatus.setText("支付成功");
                ivPayStatus.setImageResource(R.mipmap.pay_success);
                break;
            case 1:
                ivPayStatus.setImageResource(R.mipmap.pay_failed);
                tvPayStatus.setText("非常抱歉支付失败了");
                break;
            case 2:
                tvPayStatus.setText("报名成功");
                ivPayStatus.setImageResource(R.mipmap.pay_success);
                break;
        }
    }



    @Override
    protected int getLayoutId() {
        return R.layout.pay_activity_pay_result;
    }

    @OnClick(R.id.btn_scan_order)
    public void onViewClicked() {
        // Each branch first unwinds to the main screen, so the follow-up screen opens directly
        // above it. The coupon, product and campaign branches also post
        // CHANGE_MAIN_ACTIVITY_FRAGMENT with fragmentPosition 3 before starting their list screen.
        switch (mPayThings) {
            case PayWayChoiceActivity.PAY_TYPE_COUPON:
                finishUntil(MainActivity.class);
                EventClass ec = new EventClass();
                ec.fragmentPosition = 3;
                RxBus.getDefault().send(ec,EventTag.CHANGE_MAIN_ACTIVITY_FRAGMENT);
                startActivity(MyCouponActivity.getLunchIntent(getViewContext()));
                break;
            case PayWayChoiceActivity.PAY_TYPE_PRODUCT:
                finishUntil(MainActivity.class);
                EventClass ec2 = new EventClass();
                ec2.fragmentPosition = 3;
                RxBus.getDefault().send(ec2,EventTag.CHANGE_MAIN_ACTIVITY_FRAGMENT);
                startActivity(MyOrderActivity.getLunchIntent(getViewContext()));
                break;
            case PayWayChoiceActivity.PAY_TYPE_CAMPAIGN:
                finishUntil(MainActivity.class);
                EventClass ec3 = new EventClass();
                ec3.fragmentPosition = 3;
                RxBus.getDefault().send(ec3,EventTag.CHANGE_MAIN_ACTIVITY_FRAGMENT);
                startActivity(MyCampaignActivity.getLunchIntent(getViewContext()));
                break;
            // No fragment-switch event is posted for the times card; only the card screen is
            // started.
            case PayWayChoiceActivity.PAY_TYPE_TIMES_CARD:
                finishUntil(MainActivity.class);
                startActivity(new Intent(getViewContext(),TimesCardActivity.class));
                break;
        }

    }

    /**
     * The loop stops when AppManager throws or reports no current activity. It also stops when the
     * same activity is reported again after a finish, which prevents an endless loop if
     * finishActivity leaves the current one unchanged. Example: PayResult is current above
     * PayWayChoice above Main, and the target ProductDetailsActivity is not present. PayResult and
     * PayWayChoice are finished, and the loop stops at Main.
     */
    private void finishUntil(Class<?> target) {
        Activity previous = null;
        while (true) {
            Activity current;
            try {
                current = AppManager.getAppManager().currentActivity();
            } catch (RuntimeException e) {
                return;
            }
            if (current == null || current == previous || target.isInstance(current)
                    || current instanceof MainActivity) {
                return;
            }
            previous = current;
            AppManager.getAppManager().finishActivity();
        }
    }

    @Override
    protected PayResultActivityPresenter createPresenter() {
        return null;
    }
}
