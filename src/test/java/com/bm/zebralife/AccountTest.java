/*
 * Drives the account screens end to end under Robolectric on a tall, 360dp-wide screen. Results
 * are checked against the backend held by BackendRule, whose store the tests read to see what the
 * screens wrote. Robolectric records started activities instead of launching them. When a screen
 * starts another, next() waits for that Intent and builds the target, so each flow is stepped one
 * screen at a time. Replies arrive asynchronously, so the tests poll with waitFor, waitForText and
 * waitForToast rather than asserting right after a click. The tests rely on accounts 13800000001
 * to 13800000003 already existing, and on 139-prefixed numbers being unregistered.
 */
package com.bm.zebralife;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.view.common.AboutUsActivity;
import com.bm.zebralife.view.login.BindMobileActivity;
import com.bm.zebralife.view.login.BindMobileInputPwdActivity;
import com.bm.zebralife.view.login.CompleteInfo1Activity;
import com.bm.zebralife.view.login.CompleteInfo1BasicInfoBasicInfoActivity;
import com.bm.zebralife.view.login.CompleteInfo2Activity;
import com.bm.zebralife.view.login.CompleteInfo3Activity;
import com.bm.zebralife.view.login.FindPasswordActivity;
import com.bm.zebralife.view.login.LoginActivity;
import com.bm.zebralife.view.login.RegisterActivity;
import com.bm.zebralife.view.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.bm.zebralife.Screens.idle;
import static com.bm.zebralife.Screens.waitFor;
import static com.bm.zebralife.Screens.waitForText;
import static com.bm.zebralife.Screens.findText;
import static com.bm.zebralife.Screens.waitForToast;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account: login, logout, registration with profile completion, finding the password, QQ sign-in
 * and binding a phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class AccountTest {

    /**
     * JUnit rule. Its server's store is queried directly for members, identifying codes and hobby
     * tags.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Both the authority state and the saved user are cleared before each test, so each test
     * starts logged out whatever ran before it.
     */
    @Before
    public void setUp() {
        AuthorityContext.getContext().loggedOut();
        UserHelper.removeSavedUser();
    }

    /**
     * Puts the sign-in stand-in back to answering.
     */
    @After
    public void tearDown() throws Exception {
        // Without this, a test that sets cancellation would make later QQ sign-in tests see a
        // cancelled sign-in.
        ShareSDK.setSignInCancelled(false);
    }

    // ---------------------------------------------------------------- login

    @Test
    public void loginFromTheMineTabShowsTheUserThere() throws Exception {
        // setup() runs create, start and resume, so the tab views exist and respond to clicks.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_main_tab_4);
        click(main, R.id.tv_main4_login);
        // The Mine tab's login button must start LoginActivity. The test pulls that Intent and
        // builds the screen itself.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        logIn(login, "13800000001", "123456");
        // A successful login finishes the screen. Waiting for that ensures the reply was handled
        // before the user state is asserted.
        waitUntilFinishing(login);
        assertTrue(AuthorityContext.getContext().checkAuthorityNoJumpLogin());
        assertEquals("张小明", UserHelper.getSavedUser().nickName);
        // MainActivity was built before the login, so this checks that its Mine tab updates to
        // show the nickname and drops the login/register text.
        waitForText(main, "张小明");
        assertNull(findText(main.getWindow().getDecorView(), "登录/注册"));
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() throws Exception {
        LoginActivity login = startLogin();
        // An empty phone and a short password are refused on the screen itself: their toasts are
        // there right after the click. The wrong password needs the backend's reply, so it is
        // waited for.
        logIn(login, "", "123456");
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        logIn(login, "13800000001", "");
        assertEquals("密码长度不得少于六位", ShadowToast.getTextOfLatestToast());

        logIn(login, "13800000001", "654321");
        waitForToast("密码错误");
        // A refused login keeps the screen open and leaves the user logged out.
        assertFalse(login.isFinishing());
        assertFalse(AuthorityContext.getContext().checkAuthorityNoJumpLogin());
    }

    // ---------------------------------------------------------------- log out

    @Test
    public void loggingOutMakesGuardedScreensAskAgain() throws Exception {
        LoginActivity login = startLogin();
        logIn(login, "13800000002", "123456");
        waitUntilFinishing(login);

        // Logs out with the same two calls setUp makes, then builds a fresh MainActivity.
        // checkAuthority returns false and starts LoginActivity, unlike checkAuthorityNoJumpLogin.
        AuthorityContext.getContext().loggedOut();
        UserHelper.removeSavedUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(AuthorityContext.getContext().checkAuthority(main));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // After removeSavedUser, no account is saved.
        assertTrue(TextUtils.isEmpty(UserHelper.getUserAccount()));
    }

    // ---------------------------------------------------------------- register, complete the profile

    @Test
    public void registerCompleteTheProfileAndGetLoggedIn() throws Exception {
        LoginActivity login = startLogin();
        click(login, R.id.tv_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.et_phone_num, "13900000009");
        click(register, R.id.tv_get_identify_code);
        // The code is read from the backend's store once the code button shows the request was
        // answered, rather than being typed from a known value.
        type(register, R.id.et_identify_code, waitForCode(register, "13900000009"));
        type(register, R.id.et_password, "pass888");
        // Ticks the agreement box first. tv_protocol only opens AboutUsActivity showing the
        // agreement text, which is checked before returning to the register screen.
        click(register, R.id.ll_agree_protocol);
        click(register, R.id.tv_protocol);
        Intent protocol = shadowOf(register).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), protocol.getComponent().getClassName());
        final AboutUsActivity page = Robolectric.buildActivity(AboutUsActivity.class, protocol).setup().get();
        waitForText(page, "注册即表示同意本协议。");

        // After tv_next the member already exists in the store with its password, before any
        // profile field is filled in.
        click(register, R.id.tv_next);
        CompleteInfo1BasicInfoBasicInfoActivity basic = next(register, CompleteInfo1BasicInfoBasicInfoActivity.class);
        JsonObject member = backend.server().store().find("members", "account", "13900000009");
        assertEquals("pass888", member.get("password").getAsString());

        type(basic, R.id.et_nickname, "新朋友");
        click(basic, R.id.cb_female);
        pickBirthdayAndCity(basic);
        click(basic, R.id.tv_next);
        final CompleteInfo3Activity labels = next(basic, CompleteInfo3Activity.class);
        // Two labels are refused with a toast. The second chooseLabels call skips the two already
        // selected and taps only the third.
        chooseLabels(labels, "跑步", "瑜伽");
        click(labels, R.id.tv_next);
        assertEquals("请至少选择3个兴趣标签", ShadowToast.getTextOfLatestToast());
        chooseLabels(labels, "跑步", "瑜伽", "吉他");
        click(labels, R.id.tv_next);

        // Finishing the last step also finishes the login screen that started the chain, and the
        // user ends up logged in.
        waitUntilFinishing(login);
        assertTrue(labels.isFinishing());
        assertEquals("新朋友", member.get("nickName").getAsString());
        // sex is 1 for female here, while the male choice in
        // profileStepsSaveNicknameSloganAndLabels saves 0.
        assertEquals(1, member.get("sex").getAsInt());
        // Month and day are not zero-padded. The date comes from pickBirthdayAndCity.
        assertEquals("1995-6-1", member.get("birthday").getAsString());
        assertEquals(310104, member.get("areaId").getAsInt());
        assertEquals(3, backend.server().store().findAll("memberHobbyTags", "memberId",
                member.get("id").getAsString()).size());
        assertEquals("新朋友", UserHelper.getSavedUser().nickName);
        assertTrue(AuthorityContext.getContext().checkAuthorityNoJumpLogin());
    }

    @Test
    public void registerRefusesARegisteredPhoneAndAWrongCode() throws Exception {
        // Built straight from getLunchIntent with null extras, so this is a plain registration
        // with no third-party profile.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                RegisterActivity.getLunchIntent(context(), null, null, null, null)).setup().get();
        type(register, R.id.et_phone_num, "13800000001");
        click(register, R.id.tv_get_identify_code);
        // A registered phone is refused as soon as a code is asked for.
        waitForToast("该手机号已注册");

        type(register, R.id.et_phone_num, "13900000008");
        click(register, R.id.tv_get_identify_code);
        waitForCode(register, "13900000008");
        // A code that cannot match the one issued for this phone.
        type(register, R.id.et_identify_code, "000000x");
        type(register, R.id.et_password, "pass888");
        click(register, R.id.tv_next);
        // With the agreement box unticked, tv_next is refused before the code is checked.
        assertTrue(ShadowToast.showedToast("请阅读并同意注册协议"));
        click(register, R.id.ll_agree_protocol);
        click(register, R.id.tv_next);
        waitForToast("验证码错误");
        // After a wrong code, no member is created and no next screen is started.
        assertNull(backend.server().store().find("members", "account", "13900000008"));
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- find password

    @Test
    public void findPasswordSetsANewOne() throws Exception {
        LoginActivity login = startLogin();
        click(login, R.id.tv_find_password);
        FindPasswordActivity find = next(login, FindPasswordActivity.class);
        type(find, R.id.et_phone_num, "13800000002");
        click(find, R.id.tv_get_identify_code);
        String code = waitForCode(find, "13800000002");
        click(find, R.id.tv_next);
        // The expected text starts with a space, matching the screen's toast exactly. With no code
        // typed, the screen refuses on its own.
        assertEquals(" 请获取并输入验证码", ShadowToast.getTextOfLatestToast());
        type(find, R.id.et_identify_code, code);
        type(find, R.id.et_password, "newpass1");
        click(find, R.id.tv_next);
        // Success closes only the find-password screen. The login screen underneath is still open
        // and is used again below.
        waitUntilFinishing(find);

        // The old password is now refused and the new one logs in.
        logIn(login, "13800000002", "123456");
        waitForToast("密码错误");
        logIn(login, "13800000002", "newpass1");
        waitUntilFinishing(login);
        assertEquals("13800000002", UserHelper.getSavedUser().account);
    }

    @Test
    public void findPasswordRefusesAnUnknownPhone() throws Exception {
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(find, R.id.et_phone_num, "13900000007");
        click(find, R.id.tv_get_identify_code);
        // An unregistered phone is refused when a code is asked for.
        waitForToast("该手机号未注册");
    }

    // ---------------------------------------------------------------- third-party sign-in

    @Test
    public void qqSignInBindsAnExistingPhoneThenLogsStraightIn() throws Exception {
        LoginActivity login = startLogin();
        // QQ sign-in yields a fixed local profile. Because no member is bound to it yet, the app
        // goes to BindMobileActivity with the profile passed as extras.
        click(login, R.id.iv_qq_login);
        BindMobileActivity bind = next(login, BindMobileActivity.class);
        Intent intent = bind.getIntent();
        assertEquals("local_qq_user", intent.getStringExtra("user_third_id"));
        assertEquals("本机QQ用户", intent.getStringExtra("user_third_name"));
        assertEquals("男", intent.getStringExtra("user_third_gender"));

        type(bind, R.id.et_phone_num, "13800000003");
        // An existing phone leads to the password step, not to registration.
        click(bind, R.id.tv_next);
        BindMobileInputPwdActivity pwd = next(bind, BindMobileInputPwdActivity.class);
        type(pwd, R.id.et_password, "abc123");
        click(pwd, R.id.tv_finish);
        waitUntilFinishing(login);
        assertTrue(bind.isFinishing());
        JsonObject member = backend.server().store().find("members", "account", "13800000003");
        // Binding writes the QQ id onto the existing member. That is what lets the second QQ
        // sign-in below log straight in.
        assertEquals("local_qq_user", member.get("thirdId").getAsString());
        assertEquals("13800000003", UserHelper.getSavedUser().account);

        // Only the authority state is cleared here; the saved user is kept.
        AuthorityContext.getContext().loggedOut();
        LoginActivity again = startLogin();
        click(again, R.id.iv_qq_login);
        // Now that the id is bound, the QQ tap finishes the login screen without starting the bind
        // screen.
        waitUntilFinishing(again);
        assertTrue(AuthorityContext.getContext().checkAuthorityNoJumpLogin());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void qqSignInWithANewPhoneRegistersIt() throws Exception {
        LoginActivity login = startLogin();
        click(login, R.id.iv_qq_login);
        BindMobileActivity bind = next(login, BindMobileActivity.class);
        type(bind, R.id.et_phone_num, "13900000006");
        click(bind, R.id.tv_next);
        // An unregistered phone goes to registration carrying the QQ profile. The profile step is
        // prefilled from it, and the new member gets the QQ id.
        RegisterActivity register = next(bind, RegisterActivity.class);
        // No phone is typed on this screen; it already holds the number passed from the bind
        // screen, which waitForCode then looks up.
        click(register, R.id.tv_get_identify_code);
        type(register, R.id.et_identify_code, waitForCode(register, "13900000006"));
        type(register, R.id.et_password, "pass777");
        click(register, R.id.ll_agree_protocol);
        click(register, R.id.tv_next);
        CompleteInfo1BasicInfoBasicInfoActivity basic = next(register, CompleteInfo1BasicInfoBasicInfoActivity.class);
        assertEquals("本机QQ用户", ((EditText) basic.findViewById(R.id.et_nickname)).getText().toString());
        assertEquals("男", ((TextView) basic.findViewById(R.id.tv_sex)).getText().toString());
        JsonObject member = backend.server().store().find("members", "account", "13900000006");
        assertEquals("local_qq_user", member.get("thirdId").getAsString());
    }

    @Test
    public void aCancelledSignInLeavesTheLoginScreenAsItWas() throws Exception {
        // Makes sign-in report cancellation. tearDown switches this back off.
        ShareSDK.setSignInCancelled(true);
        LoginActivity login = startLogin();
        type(login, R.id.et_login_phone, "13800000001");
        click(login, R.id.iv_qq_login);
        // Nothing is expected to happen, so idle just lets any pending callbacks run before
        // checking that the screen, its typed phone and the logged-out state are unchanged.
        idle();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertEquals("13800000001", ((EditText) login.findViewById(R.id.et_login_phone)).getText().toString());
        assertFalse(AuthorityContext.getContext().checkAuthorityNoJumpLogin());
    }

    @Test
    public void bindingAnExistingPhoneRefusesAWrongPassword() throws Exception {
        UserHelper.saveLoginPart("1");
        // The password step is built directly for the QQ id and phone 13800000003.
        BindMobileInputPwdActivity pwd = Robolectric.buildActivity(BindMobileInputPwdActivity.class,
                BindMobileInputPwdActivity.getLunchIntent(context(), "local_qq_user", "13800000003"))
                .setup().get();
        type(pwd, R.id.et_password, "wrong1");
        click(pwd, R.id.tv_finish);
        waitForToast("密码错误");
        // After a wrong password, the member's thirdId is still the empty string, so nothing was
        // bound.
        assertEquals("", backend.server().store().find("members", "account", "13800000003")
                .get("thirdId").getAsString());
    }

    // ---------------------------------------------------------------- profile completion steps

    @Test
    public void profileStepsSaveNicknameSloganAndLabels() throws Exception {
        // Starts profile completion directly for member id "2" with null extras. This path has a
        // separate slogan step, CompleteInfo2Activity, between basic info and labels.
        CompleteInfo1Activity step1 = Robolectric.buildActivity(CompleteInfo1Activity.class,
                CompleteInfo1Activity.getLunchIntent(context(), "2", null, null)).setup().get();
        click(step1, R.id.cb_male);
        pickBirthdayAndCity(step1);
        click(step1, R.id.tv_next);
        // The nickname is checked after sex, birthday and city are set, so its toast is the only
        // refusal left.
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        type(step1, R.id.et_nickname, "阿杰");
        click(step1, R.id.tv_next);

        CompleteInfo2Activity step2 = next(step1, CompleteInfo2Activity.class);
        click(step2, R.id.tv_next);
        assertEquals("交友宣言不能为空", ShadowToast.getTextOfLatestToast());
        type(step2, R.id.et_make_friend_slogan, "一起去爬山");
        click(step2, R.id.tv_next);

        CompleteInfo3Activity step3 = next(step2, CompleteInfo3Activity.class);
        chooseLabels(step3, "跑步", "瑜伽", "吉他");
        click(step3, R.id.tv_next);
        waitUntilFinishing(step3);
        // Finishing the last step also finishes step1, ending the whole chain.
        assertTrue(step1.isFinishing());
        JsonObject member = backend.server().store().find("members", "id", "2");
        assertEquals("阿杰", member.get("nickName").getAsString());
        assertEquals(0, member.get("sex").getAsInt());
        assertEquals("一起去爬山", member.get("signature").getAsString());
        assertEquals(3, backend.server().store().findAll("memberHobbyTags", "memberId", "2").size());
    }

    // ---------------------------------------------------------------- helpers

    private static android.content.Context context() {
        // The Robolectric application, used as the context for building launch intents.
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    private static LoginActivity startLogin() {
        return Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.getLunchIntent(context())).setup().get();
    }

    private static void logIn(LoginActivity login, String phone, String password) {
        // Both fields are overwritten on each call, so repeated logins on one screen never keep an
        // earlier entry.
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_password, password);
        click(login, R.id.btn_login);
    }

    /**
     * Taps a view and lets the main looper run (the binders' click listeners ignore a second tap
     * until then).
     */
    private static void click(Activity activity, int id) {
        // findViewById must find the id in the activity's current layout, or this throws.
        activity.findViewById(id).performClick();
        idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Waits for the activity that "from" starts next, and starts it.
     */
    private static <T extends Activity> T next(final Activity from, Class<T> type) throws Exception {
        // A one-element array lets the anonymous Callable hand the Intent out, because captured
        // locals must be final.
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity removes the Intent it returns, so a later call sees only
                // activities started after it.
                next[0] = shadowOf(from).getNextStartedActivity();
                return next[0] != null;
            }
        });
        // Fails if the screen started a different activity than the one expected.
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /**
     * The identifying code the stand-in issued for the phone, once the screen got the answer (its
     * code button counts down).
     */
    private String waitForCode(final Activity activity, String phone) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The code button turns disabled while it counts down, which is taken as the sign
                // that the request was answered and a code stored.
                return !activity.findViewById(R.id.tv_get_identify_code).isEnabled();
            }
        });
        // Looks up the identifying-code record stored for this phone and returns its code field.
        return backend.server().store().find("identifyCodes", "account", phone).get("code").getAsString();
    }

    /**
     * Birthday 1995-6-1 through the date dialog, city 上海 上海市 徐汇区 through the picker.
     */
    private static void pickBirthdayAndCity(Activity activity) {
        click(activity, R.id.ll_birthday);
        // getLatestDialog returns the last dialog shown, which is the date dialog the click just
        // opened.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based in updateDate, so 5 is June, which the register test reads back as
        // "1995-6-1".
        date.updateDate(1995, 5, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(activity, R.id.ll_live_address);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirms the city picker with its OK button, found by the platform's own OK string,
        // without changing the picker's default selection; the assertion below checks that
        // default.
        findText(picker.getWindow().getDecorView(), activity.getString(android.R.string.ok)).performClick();
        idle();
        assertEquals("上海 上海市 徐汇区", ((TextView) activity.findViewById(R.id.tv_live_address)).getText().toString());
    }

    /**
     * Waits for the hobby labels, then taps the given ones.
     */
    private static void chooseLabels(final Activity activity, String... names) throws Exception {
        for (final String name : names) {
            // Waits for each name separately, because the labels load asynchronously.
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return findText(activity.getWindow().getDecorView(), name) != null;
                }
            });
            TextView label = findText(activity.getWindow().getDecorView(), name);
            // Only unselected labels are tapped, so a repeated call with overlapping names, as in
            // the register test, adds just the new ones.
            if (!label.isSelected()) {
                label.performClick();
                idle();
            }
        }
    }

    private static void waitUntilFinishing(final Activity activity) throws Exception {
        // Polls until finish() has been called, which the tests use as the sign that a screen's
        // asynchronous success path has run.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }



}
