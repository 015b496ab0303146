package com.drametor.zzoa.activity;

import static com.drametor.zzoa.support.FormSteps.type;
import static com.drametor.zzoa.support.FormSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.drametor.common.utils.KVUtils;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.fragment.AddressBookFragment;
import com.drametor.zzoa.support.AppStart;
import com.drametor.zzoa.support.Screens;
import com.drametor.zzoa.support.BackendTest;
import com.drametor.zzoa.support.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * From the launcher: privacy consent and version check (StartActivity),
 * SMS-code login (LoginActivity) and registration by invite code (RegisterActivity), each ending
 * on MainActivity; plus the checks these screens make.
 */
@RunWith(RobolectricTestRunner.class)
public class StartLoginRegisterTest extends BackendTest {
    private static final String PHONE = "13800000002";

    @Before
    public void setUp() throws ReflectiveOperationException {
        // The SMS resend cooldowns are statics; a new process starts them at 0, Robolectric's shared JVM does not.
        for (Class<?> screen : new Class<?>[]{LoginActivity.class, RegisterActivity.class}) {
            Field time = screen.getDeclaredField("mGetVerifyCodeTime");
            time.setAccessible(true);
            time.setLong(null, 0);
        }
    }

    /** Launches the app and lets the splash animation end (the privacy dialog or the version check follows). */
    private static StartActivity launch() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Screens.pass(1000);
        return start;
    }

    /** The content view of the dialog fragment shown under this tag. */
    private static View dialog(FragmentActivity activity, String tag) {
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " not shown", fragment);
        return fragment.requireDialog().findViewById(android.R.id.content);
    }

    /** After the version check's 1 s delay, waits for the reply to start the next screen. */
    private static void awaitNextScreen(String what) {
        Screens.pass(1000);
        TestBackend.await(what, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    private static void assertFourTabs(MainActivity main) {
        assertEquals(4, ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals("首页", text(main.getWindow().getDecorView(), R.id.tv_message));
        assertEquals("通讯录", text(main.getWindow().getDecorView(), R.id.tv_address_book));
        assertEquals("工作台", text(main.getWindow().getDecorView(), R.id.tv_staging));
        assertEquals("我的", text(main.getWindow().getDecorView(), R.id.tv_my));
        assertFalse(main.isFinishing());
    }

    /** Asks for an SMS code on the login screen and answers with the one the stand-in issued. */
    private String enterCode(Activity login, String phone) {
        type(login, R.id.et_username, phone);
        Screens.click(login.findViewById(R.id.tv_sendCode));
        TestBackend.await("resend countdown", () -> {
            Screens.pass(100);
            return text(login.getWindow().getDecorView(), R.id.tv_sendCode).endsWith("秒后可重发");
        });
        type(login, R.id.et_code, stub.codeFor(phone));
        return stub.codeFor(phone);
    }

    /** First launch wipes drafts, asks for consent, finds a newer version; "later" enters the app. */
    @Test
    public void firstLaunchConsentVersionCheckAndUpgradeLater() {
        TestBackend.signIn(stub, PHONE);
        RuntimeEnvironment.getApplication().getSharedPreferences("my_administration", Context.MODE_PRIVATE)
                .edit().putString("draft", "x").commit();
        stub.setLatestVersion("9.1.0", 20990101);

        StartActivity start = launch();
        assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("my_administration", Context.MODE_PRIVATE)
                .getString("draft", null));
        Screens.click(dialog(start, "PrivacyAgreementDialog").findViewById(R.id.tv_agree));
        assertTrue(KVUtils.get().getBoolean("YSXY"));
        Screens.pass(1000);
        TestBackend.await("upgrade dialog",
                () -> start.getSupportFragmentManager().findFragmentByTag("AppUpgradeDialog") != null);

        View upgrade = dialog(start, "AppUpgradeDialog");
        assertEquals("发现新版本 v9.1.0", text(upgrade, R.id.tv_name));
        assertEquals("1. 优化审批流程\n2. 修复已知问题", text(upgrade, R.id.tv_content));
        Screens.click(upgrade.findViewById(R.id.tv_hint));
        assertFourTabs(Screens.next(MainActivity.class));
        // The splash is closed behind the main screen, so Back from there does not return to it.
        assertTrue(start.isFinishing());
    }

    /** Declining the consent closes the app; a forced upgrade (type other than 2) offers no way in. */
    @Test
    public void declinedConsentAndForcedUpgradeKeepTheUserOut() {
        StartActivity start = launch();
        Screens.click(dialog(start, "PrivacyAgreementDialog").findViewById(R.id.tv_unAgree));
        assertTrue(start.isFinishing());
        assertFalse(KVUtils.get().getBoolean("YSXY"));
        Screens.pass(2000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        KVUtils.get().putBoolean("YSXY", true);
        stub.setLatestVersion("9.1.0", 20990101);
        stub.state().db.getJSONObject("version").put("androidUpdateType", 1);
        StartActivity again = launch();
        Screens.pass(1000);
        TestBackend.await("upgrade dialog",
                () -> again.getSupportFragmentManager().findFragmentByTag("AppUpgradeDialog") != null);
        View upgrade = dialog(again, "AppUpgradeDialog");
        assertEquals("点击上方按钮下载新版本", text(upgrade, R.id.tv_hint));
        Screens.click(upgrade.findViewById(R.id.tv_hint));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(again.isFinishing());
    }

    /** An agreed, signed-out start opens the login screen; the issued SMS code logs in. */
    @Test
    public void loginWithPhoneAndSmsCode() {
        KVUtils.get().putBoolean("YSXY", true);
        launch();
        awaitNextScreen("login screen");
        LoginActivity login = Screens.next(LoginActivity.class);

        enterCode(login, PHONE);
        Screens.click(login.findViewById(R.id.tv_login));
        TestBackend.await("login", login::isFinishing);

        MainActivity main = Screens.next(MainActivity.class);
        assertFourTabs(main);
        assertEquals(Integer.valueOf(2), stub.state().tokens.get(KVUtils.get().getString("token")));
        assertEquals(PHONE, KVUtils.get().getString("mobile"));
        assertTrue(KVUtils.get().getString("companyifo").contains("卓智科技有限公司"));
    }

    /** The login screen's own checks, the resend cooldown and the server's refusal of a wrong code. */
    @Test
    public void loginScreenChecks() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.click(login.findViewById(R.id.tv_login));
        assertEquals("请输入用户名", Screens.toast());
        Screens.click(login.findViewById(R.id.tv_sendCode));
        assertEquals("请输入手机号！", Screens.toast());

        String code = enterCode(login, PHONE);
        type(login, R.id.et_code, code.substring(0, 5));
        Screens.click(login.findViewById(R.id.tv_login));
        assertEquals("请输入正确的验证码", Screens.toast());
        Screens.click(login.findViewById(R.id.tv_sendCode));
        assertEquals("短时间内不可重复发送，请稍后再试！", Screens.toast());

        type(login, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        Screens.click(login.findViewById(R.id.tv_login));
        TestBackend.await("refusal", () -> "验证码错误".equals(Screens.toast()));
        assertFalse(login.isFinishing());
        assertEquals("", KVUtils.get().getString("token"));
    }

    /** From the login screen, register with an invite code; the new account is logged in. */
    @Test
    public void registerWithInviteCodeAndLogIn() {
        String phone = "13900000009";
        KVUtils.get().putBoolean("YSXY", true);
        launch();
        awaitNextScreen("login screen");
        LoginActivity login = Screens.next(LoginActivity.class);
        Screens.click(login.findViewById(R.id.tv_goregister));
        RegisterActivity register = Screens.next(RegisterActivity.class);

        type(register, R.id.et_userName, "周敏");
        type(register, R.id.et_phone, phone);
        Screens.click(register.findViewById(R.id.tv_sendCode));
        TestBackend.await("SMS code", () -> stub.codeFor(phone) != null);
        type(register, R.id.et_code, stub.codeFor(phone));
        type(register, R.id.et_pwd, "zm2024");
        type(register, R.id.et_referrer, "ZZ1401");
        Screens.click(register.findViewById(R.id.tv_confirm));
        TestBackend.await("register and login", register::isFinishing);

        MainActivity main = Screens.next(MainActivity.class);
        assertFourTabs(main);
        assertTrue(login.isFinishing());
        // The session holds the new person's company as after a login: the address book lists its departments.
        Screens.click(main.findViewById(R.id.ll_address_book));
        RecyclerView departments = AppStart.fragment(main, AddressBookFragment.class).requireView().findViewById(R.id.recyclerView);
        TestBackend.await("the company's departments", () -> departments.getAdapter().getItemCount() == 4
                && text(AppStart.row(departments, 3), R.id.tv_name).startsWith("销售部"));
        JSONObject person = stub.state().personByPhone(phone);
        assertEquals("周敏", person.getString("name"));
        assertEquals(14, person.getJSONArray("departmentIds").getIntValue(0));
        assertEquals(person.getInteger("id"), stub.state().tokens.get(KVUtils.get().getString("token")));
    }

    /** The register screen's checks in their order, the nickname filter, and a refused invite code. */
    @Test
    public void registerScreenChecks() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        View confirm = register.findViewById(R.id.tv_confirm);
        Screens.click(confirm);
        assertEquals("请输入昵称！", Screens.toast());
        type(register, R.id.et_userName, "周敏");
        Screens.click(confirm);
        assertEquals("请输入手机号！", Screens.toast());
        type(register, R.id.et_phone, "13900000009");
        type(register, R.id.et_code, "12345");
        Screens.click(confirm);
        assertEquals("请输入正确的验证码！", Screens.toast());
        type(register, R.id.et_code, "123456");
        type(register, R.id.et_pwd, "zm202");
        Screens.click(confirm);
        assertEquals("请输入至少6位密码！", Screens.toast());
        type(register, R.id.et_pwd, "zm2024");
        Screens.click(confirm);
        assertEquals("请输入邀请码！", Screens.toast());
        type(register, R.id.et_userName, "周敏!");
        assertEquals("", ((EditText) register.findViewById(R.id.et_userName)).getText().toString());

        type(register, R.id.et_userName, "周敏");
        type(register, R.id.et_referrer, "NOPE");
        Screens.click(confirm);
        TestBackend.await("refusal", () -> "邀请码无效".equals(Screens.toast()));
        assertNull(stub.state().personByPhone("13900000009"));
    }
}
