package com.bm.zebralife;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bm.zebralife.login.AgreementActivity;
import com.bm.zebralife.login.ForgetPasswordActivity;
import com.bm.zebralife.setting.AboutUsAcitivity;
import com.bm.zebralife.setting.ChangePasswordActivity;
import com.bm.zebralife.setting.FeedbackActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older version's account and settings screens: change password, feedback, about us, the
 * register agreement and the forgotten-password form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class OldShellTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        App.getInstance().memberId = 1;
    }

    @Test
    public void changePasswordStoresTheNewPassword() throws Exception {
        final ChangePasswordActivity activity = changePassword("123456", "654321", "654321");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals("654321", member(1).get("password").getAsString());
    }

    @Test
    public void changePasswordRefusesWrongOrMismatchedPasswords() throws Exception {
        ChangePasswordActivity mismatched = changePassword("123456", "654321", "654322");
        assertEquals("请输入相同的密码", ShadowToast.getTextOfLatestToast());
        assertFalse(mismatched.isFinishing());

        changePassword("12", "654321", "654321");
        assertEquals("请输入正确的密码", ShadowToast.getTextOfLatestToast());

        final ChangePasswordActivity wrong = changePassword("000000", "654321", "654321");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "修改密码失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(wrong.isFinishing());
        assertEquals("123456", member(1).get("password").getAsString());
    }

    @Test
    public void feedbackIsStored() throws Exception {
        final FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.et_input)).setText("希望增加夜间模式");
        assertEquals("8/200", ((TextView) activity.findViewById(R.id.tv_change_text)).getText().toString());
        activity.findViewById(R.id.btn_confirm).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        List<JsonObject> feedbacks = backend.server().store().table("feedbacks");
        assertEquals(1, feedbacks.size());
        assertEquals("希望增加夜间模式", feedbacks.get(0).get("content").getAsString());
        assertEquals("1", feedbacks.get(0).get("memberId").getAsString());
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        activity.findViewById(R.id.btn_confirm).performClick();
        idle();
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.server().store().table("feedbacks").isEmpty());
    }

    @Test
    public void aboutUsShowsTheBrochureText() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutUsAcitivity.class);
        intent.putExtra("Sign", "关于我们");
        final AboutUsAcitivity activity = Robolectric.buildActivity(AboutUsAcitivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return findText(activity.getWindow().getDecorView(), "本平台：城市生活服务平台。") != null;
            }
        });
        assertNotNull(findText(activity.getWindow().getDecorView(), "关于我们"));
    }

    @Test
    public void agreementShowsTheTextAndReportsAgreement() throws Exception {
        final AgreementActivity activity = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return findText(activity.getWindow().getDecorView(), "注册即表示同意本协议。") != null;
            }
        });
        activity.findViewById(R.id.btn_agree).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(5, shadowOf(activity).getResultCode());
    }

    @Test
    public void forgetPasswordChecksBothEntries() {
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_forget_pw)).setText("123456");
        ((EditText) activity.findViewById(R.id.et_forgetpw_inputpw)).setText("123457");
        activity.findViewById(R.id.btn_forgetpw_rem).performClick();
        assertEquals("两次密码输入不一致", dialogMessage());

        ((EditText) activity.findViewById(R.id.et_forgetpw_inputpw)).setText("123456");
        activity.findViewById(R.id.btn_forgetpw_rem).performClick();
        assertEquals("密码重置成功", dialogMessage());
    }

    private ChangePasswordActivity changePassword(String old, String new1, String new2) {
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_passwor_content)).setText(old);
        ((EditText) activity.findViewById(R.id.et_login_passwor_content1)).setText(new1);
        ((EditText) activity.findViewById(R.id.et_login_passwor_content2)).setText(new2);
        activity.findViewById(R.id.btn_confirm).performClick();
        idle();
        return activity;
    }

    private JsonObject member(int id) {
        return backend.server().store().find("members", "id", String.valueOf(id));
    }

    private static String dialogMessage() {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.tv_mag)).getText().toString();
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

    private static TextView findText(View view, String text) {
        List<View> views = new ArrayList<>();
        views.add(view);
        while (!views.isEmpty()) {
            View v = views.remove(0);
            if (!v.isShown()) continue;
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                return (TextView) v;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views.add(((ViewGroup) v).getChildAt(i));
            }
        }
        return null;
    }
}
