/*
 * Exercises the start, main, account and settings screens under Robolectric against BackendRule's
 * backend. It checks toasts, dialogs, started intents, the App singleton's member fields and the
 * rows the backend stores. setUp puts member 1 on App before each test, and tests of signed-out
 * flows reset memberId to -1 themselves. Asynchronous replies are awaited with waitFor and
 * anonymous Callables, while checks made locally on the screen are asserted right after idle().
 * changePassword, member and dialogMessage share the steps of filling the password form, reading a
 * member row and reading the latest dialog's message.
 */
package com.bm.zebralife;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.CheckBox;
import android.widget.ListView;

import cn.sharesdk.framework.ShareSDK;
import com.bm.corelibs.utils.SharedPreferencesUtil;
import com.bm.zebralife.activity.GuidancePagerActivity;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.authority.LoggedIn;
import com.bm.zebralife.login.LoginActivity;
import com.bm.zebralife.login.RegisterActivity;
import com.bm.zebralife.login.RegisterNextActivity;
import com.bm.zebralife.login.WelcomeActivity;
import com.bm.zebralife.main.MainActivity;
import com.bm.zebralife.setting.SettingActivity;
import java.time.Duration;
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
import static com.bm.zebralife.Screens.idle;
import static com.bm.zebralife.Screens.waitFor;
import static com.bm.zebralife.Screens.waitForText;
import static com.bm.zebralife.Screens.findText;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older version's start, main screen, account and settings screens: welcome with auto-login,
 * the five tabs, login, register, settings (log out, version, share), change password, feedback,
 * about us, the register agreement and the forgotten-password form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class OldShellTest {

    /**
     * A JUnit rule, so each test gets its backend; tests read its rows through server().store().
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        // Member 1 is the seeded account whose password and rows the tests check.
        App.getInstance().memberId = 1;
    }

    @Test
    public void changePasswordStoresTheNewPassword() throws Exception {
        // Old password, new password, and the same new password again.
        final ChangePasswordActivity activity = changePassword("123456", "654321", "654321");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        // The backend is the source of truth: once the activity finishes, member 1's stored
        // password is the new one.
        assertEquals("654321", member(1).get("password").getAsString());
    }

    @Test
    public void changePasswordRefusesWrongOrMismatchedPasswords() throws Exception {
        // Mismatched new passwords are refused on the screen with a toast, and the activity stays
        // open.
        ChangePasswordActivity mismatched = changePassword("123456", "654321", "654322");
        assertEquals("请输入相同的密码", ShadowToast.getTextOfLatestToast());
        assertFalse(mismatched.isFinishing());

        // An old password of two characters is refused on the screen, before any request is made.
        changePassword("12", "654321", "654321");
        assertEquals("请输入正确的密码", ShadowToast.getTextOfLatestToast());

        // A six-digit but wrong old password reaches the backend, which refuses it. No success
        // toast is ever shown, the activity stays open and the stored password is unchanged.
        final ChangePasswordActivity wrong = changePassword("000000", "654321", "654321");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "修改密码失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(ShadowToast.showedToast("修改密码成功"));
        assertFalse(wrong.isFinishing());
        assertEquals("123456", member(1).get("password").getAsString());
    }

    @Test
    public void feedbackIsStored() throws Exception {
        final FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.et_input)).setText("希望增加夜间模式");
        // The counter shows typed characters over the 200 limit, so the 8-character entry gives
        // 8/200.
        assertEquals("8/200", ((TextView) activity.findViewById(R.id.tv_change_text)).getText().toString());
        activity.findViewById(R.id.btn_confirm).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        // Exactly one feedback row is stored, with the text and memberId 1.
        List<JsonObject> feedbacks = backend.server().store().table("feedbacks");
        assertEquals(1, feedbacks.size());
        assertEquals("希望增加夜间模式", feedbacks.get(0).get("content").getAsString());
        assertEquals("1", feedbacks.get(0).get("memberId").getAsString());
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        // Built without an explicit intent, unlike the test above.
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        activity.findViewById(R.id.btn_confirm).performClick();
        // idle runs the posted work, so any toast is out before it is checked; the empty table
        // shows that nothing was stored.
        idle();
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.server().store().table("feedbacks").isEmpty());
    }

    @Test
    public void aboutUsShowsTheBrochureText() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutUsAcitivity.class);
        // The Sign extra selects the page, and its value is also expected as the shown title.
        intent.putExtra("Sign", "关于我们");
        final AboutUsAcitivity activity = Robolectric.buildActivity(AboutUsAcitivity.class, intent).setup().get();
        waitForText(activity, "本平台：城市生活服务平台。");
        assertNotNull(findText(activity.getWindow().getDecorView(), "关于我们"));
    }

    @Test
    public void agreementShowsTheTextAndReportsAgreement() throws Exception {
        final AgreementActivity activity = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        waitForText(activity, "注册即表示同意本协议。");
        activity.findViewById(R.id.btn_agree).performClick();
        assertTrue(activity.isFinishing());
        // Agreeing finishes the screen with result code 5.
        assertEquals(5, shadowOf(activity).getResultCode());
    }

    @Test
    public void forgetPasswordChecksBothEntries() {
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_forget_pw)).setText("123456");
        ((EditText) activity.findViewById(R.id.et_forgetpw_inputpw)).setText("123457");
        activity.findViewById(R.id.btn_forgetpw_rem).performClick();
        // Both entries are compared on the screen, and the outcome is read from the dialog's
        // tv_mag text: a mismatch message first, then success once the entries match.
        assertEquals("两次密码输入不一致", dialogMessage());

        ((EditText) activity.findViewById(R.id.et_forgetpw_inputpw)).setText("123456");
        activity.findViewById(R.id.btn_forgetpw_rem).performClick();
        assertEquals("密码重置成功", dialogMessage());
    }

    @Test
    public void welcomeLogsInWithTheSavedAccountThenShowsTheGuideOnce() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // memberId -1 lets the wait below detect the automatic login, which sets it to 1.
        App.getInstance().memberId = -1;
        // Saves an account and password in the userinfo preferences, which the welcome screen logs
        // in with.
        new SharedPreferencesUtil(app, "userinfo").saveString("UserName", "13800000001");
        new SharedPreferencesUtil(app, "userinfo").saveString("PassWord", "123456");
        WelcomeActivity first = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return App.getInstance().memberId == 1;
            }
        });
        // Advances the main looper's clock by three seconds, so delayed navigation runs; the first
        // launch goes to the guide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(GuidancePagerActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // A second launch with the same preferences goes straight to the main screen, so the guide
        // shows only on the first launch.
        WelcomeActivity second = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainScreenSwitchesItsFiveTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        FragmentManager fm = activity.getSupportFragmentManager();
        // The home tab, tagged fragment_home_page, is added when the screen starts.
        assertTrue(fm.findFragmentByTag("fragment_home_page").isAdded());
        // Parallel arrays: menu i must show the fragment tagged tags[i] and color labels[i]. Home
        // comes last, so the loop also checks switching back to it.
        int[] menus = {R.id.ll_menu_coupon, R.id.ll_menu_forum, R.id.ll_menu_buy, R.id.ll_menu_mine, R.id.ll_menu_homepage};
        String[] tags = {"fragment_coupon", "fragment_forum", "fragment_zebra_go", "fragment_mine", "fragment_home_page"};
        int[] labels = {R.id.tv_menu_coupon, R.id.tv_menu_forum, R.id.tv_menu_buy, R.id.tv_menu_mine, R.id.tv_menu_homepage};
        int main = activity.getResources().getColor(R.color.main);
        for (int i = 0; i < menus.length; i++) {
            activity.findViewById(menus[i]).performClick();
            idle();
            Fragment shown = fm.findFragmentByTag(tags[i]);
            assertTrue(tags[i], shown.isAdded() && !shown.isHidden());
            // Every other fragment that exists must be hidden; fragments not opened yet are null
            // and skipped.
            for (String other : tags) {
                Fragment fragment = fm.findFragmentByTag(other);
                if (fragment != null && !other.equals(tags[i])) assertTrue(other, fragment.isHidden());
            }
            // The active tab's label takes the main color.
            assertEquals(main, ((TextView) activity.findViewById(labels[i])).getCurrentTextColor());
        }
    }

    @Test
    public void loginRemembersThePasswordAndLogsIn() throws Exception {
        App.getInstance().memberId = -1;
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_phonum_content)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.et_login_passwor_content)).setText("123456");
        ((CheckBox) activity.findViewById(R.id.cb_rem_passw)).setChecked(true);
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        // Login sets memberId and nickName on the App singleton from member 1's row.
        assertEquals(1, App.getInstance().memberId);
        assertEquals("张小明", App.getInstance().nickName);

        // A fresh login screen shows the remembered account and password.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000001", ((EditText) again.findViewById(R.id.et_login_phonum_content)).getText().toString());
        assertEquals("123456", ((EditText) again.findViewById(R.id.et_login_passwor_content)).getText().toString());
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() throws Exception {
        App.getInstance().memberId = -1;
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.btn_login).performClick();
        // Empty fields are refused on the screen through the dialog.
        assertEquals("请输入用户名或密码", dialogMessage());

        ((EditText) activity.findViewById(R.id.et_login_phonum_content)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.et_login_passwor_content)).setText("654321");
        // A wrong password is refused by the backend; the screen stays open and memberId remains
        // -1.
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(activity.isFinishing());
        assertEquals(-1, App.getInstance().memberId);
    }

    @Test
    public void loginLinksToRegisterAndForgottenPasswordAndThirdPartyIsCancelled() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.tv_user_register).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_forget_passw).performClick();
        Intent forgot = shadowOf(activity).getNextStartedActivity();
        // The forgotten-password screen is started with type 1.
        assertEquals(1, forgot.getIntExtra("type", 0));
        // Third-party sign-in is set to cancel, and finally restores it even if the click throws,
        // so other tests keep normal sign-in.
        ShareSDK.setSignInCancelled(true);
        try {
            activity.findViewById(R.id.ll_weixin).performClick();
            idle();
        } finally {
            ShareSDK.setSignInCancelled(false);
        }
        // A cancelled sign-in neither finishes the screen nor starts another one.
        assertFalse(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void registerWithCodeAndPasswordOpensTheMainScreen() throws Exception {
        final RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.et_register_phone)).setText("13900000009");
        // Asking for a code stores an identifyCodes row for the phone; the code is read back from
        // the store and typed in.
        register.findViewById(R.id.btn_get_message).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.server().store().find("identifyCodes", "account", "13900000009") != null;
            }
        });
        String code = backend.server().store().find("identifyCodes", "account", "13900000009").get("identifyCode").getAsString();
        ((EditText) register.findViewById(R.id.et_register_message)).setText(code);
        // Without agreeing to the terms, next is refused with a toast.
        register.findViewById(R.id.btn_register_next).performClick();
        assertEquals("请同意注册协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) register.findViewById(R.id.cb_agree)).setChecked(true);
        register.findViewById(R.id.btn_register_next).performClick();
        // A one-element array lets the anonymous Callable hand out the intent it pops, since a
        // captured local must be effectively final; keeping it matters because each pop consumes
        // the intent.
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(register).getNextStartedActivity();
                return next[0] != null;
            }
        });
        assertEquals(RegisterNextActivity.class.getName(), next[0].getComponent().getClassName());

        // The password page is built from the intent the register screen started, so it gets
        // whatever extras that screen passed.
        final RegisterNextActivity password = Robolectric.buildActivity(RegisterNextActivity.class, next[0]).setup().get();
        ((EditText) password.findViewById(R.id.et_register_pw)).setText("abc123");
        ((EditText) password.findViewById(R.id.et_register_inputpw)).setText("abc123");
        password.findViewById(R.id.btn_register).performClick();
        final Intent[] main = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                main[0] = shadowOf(password).getNextStartedActivity();
                return main[0] != null;
            }
        });
        // Registration stores the member with the chosen password and logs in as that member, so
        // memberId equals the new row's id.
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        JsonObject member = backend.server().store().find("members", "account", "13900000009");
        assertEquals("abc123", member.get("password").getAsString());
        assertEquals(member.get("id").getAsInt(), App.getInstance().memberId);
    }

    @Test
    public void registerRefusesAWrongCodeAndAnExistingAccount() throws Exception {
        final RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.et_register_phone)).setText("13800000001");
        // A phone that is already registered is refused when a code is requested.
        register.findViewById(R.id.btn_get_message).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "该手机号已注册".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        ((EditText) register.findViewById(R.id.et_register_phone)).setText("13900000009");
        ((EditText) register.findViewById(R.id.et_register_message)).setText("000000");
        ((CheckBox) register.findViewById(R.id.cb_agree)).setChecked(true);
        // A wrong code fails verification, and nothing is started.
        register.findViewById(R.id.btn_register_next).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "验证失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(null, shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void settingsLogOutClearsTheOlderStateAndOpensLogin() {
        App.getInstance().memberId = 1;
        Context app = RuntimeEnvironment.getApplication();
        new SharedPreferencesUtil(app, "userinfo").saveString("UserName", "13800000001");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.btn_login_out).performClick();
        // Logging out sets memberId to -1, empties the saved UserName, starts login and finishes
        // the screen; the authority then refuses the personal centre.
        assertEquals(-1, App.getInstance().memberId);
        assertEquals("", new SharedPreferencesUtil(app, "userinfo").getStringByKey("UserName"));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(AuthorityContext.getContext().showPersonCenter(activity));
    }

    @Test
    public void settingsRowsOpenTheirScreensCheckTheVersionAndShare() throws Exception {
        // Sets a LoggedIn authority before the settings screen is built.
        AuthorityContext.getContext().setAuthority(new LoggedIn());
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ListView rows = (ListView) activity.findViewById(R.id.nsls_settings);
        // The rows clicked are 1 feedback, 2 about, 6 change password, 0 version check and 3
        // share; the id argument repeats the position.
        rows.performItemClick(null, 1, 1);
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        rows.performItemClick(null, 2, 2);
        assertEquals(AboutUsAcitivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        rows.performItemClick(null, 6, 6);
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The version check replies asynchronously, so the wait looks for the newer-version text
        // in the latest dialog.
        rows.performItemClick(null, 0, 0);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing()
                        && findText(dialog.getWindow().getDecorView(), "有最新版本") != null;
            }
        });
        // Dismissed so that the next dialog checked is the share dialog.
        ShadowDialog.getLatestDialog().dismiss();

        // Share opens a dialog; tapping rl_weixin closes it and starts no activity.
        rows.performItemClick(null, 3, 3);
        idle();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.rl_weixin).performClick();
        idle();
        assertFalse(share.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    private ChangePasswordActivity changePassword(String old, String new1, String new2) {
        // Fills the old, new and confirm fields, clicks confirm and idles once, so refusals made
        // on the screen show their toast before returning; backend replies still need a wait.
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_passwor_content)).setText(old);
        ((EditText) activity.findViewById(R.id.et_login_passwor_content1)).setText(new1);
        ((EditText) activity.findViewById(R.id.et_login_passwor_content2)).setText(new2);
        activity.findViewById(R.id.btn_confirm).performClick();
        idle();
        return activity;
    }

    private JsonObject member(int id) {
        // find takes string values, so the id is passed as text.
        return backend.server().store().find("members", "id", String.valueOf(id));
    }

    private static String dialogMessage() {
        // Idles first so a dialog raised by the last click exists, then reads its tv_mag text; a
        // dialog must have been shown.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.tv_mag)).getText().toString();
    }


}
