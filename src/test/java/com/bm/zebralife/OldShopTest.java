package com.bm.zebralife;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.bm.zebralife.bean.OrderPayInfo;
import com.bm.zebralife.pay.activity.OrderPayActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older shop's payment: it is started, and never reported paid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class OldShopTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        App.getInstance().memberId = 1;
    }

    @Test
    public void alipayPaymentIsCancelledNotPaid() throws Exception {
        final OrderPayActivity activity = payScreen();
        activity.findViewById(R.id.rl_ali).performClick();
        activity.findViewById(R.id.btn_pay).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "支付取消".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(activity.isFinishing());
    }

    @Test
    public void wechatPaymentNeedsTheWechatAppAndAPayWayMustBeChosen() throws Exception {
        OrderPayActivity activity = payScreen();
        activity.findViewById(R.id.btn_pay).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        ((CheckBox) activity.findViewById(R.id.chk_choose_weixin)).setChecked(true);
        activity.findViewById(R.id.btn_pay).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "请先安装微信".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(activity.isFinishing());
    }

    private static OrderPayActivity payScreen() {
        OrderPayInfo info = new OrderPayInfo();
        info.orderNumbers = "SO10001";
        info.payTotalPrice = 65;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class);
        intent.putExtra("orderPayInfo", info);
        return Robolectric.buildActivity(OrderPayActivity.class, intent).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
            idle();
        }
    }
}
