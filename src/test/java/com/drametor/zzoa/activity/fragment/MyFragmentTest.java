/*
 * Covers the My tab's settings and the ways a session ends: logging out, the review account
 * removing itself, and the server dropping every token. Each test opens the My tab through
 * openMyTab, which waits for the profile name so the tab's data has loaded. Ending a session must
 * finish MainActivity, start LoginActivity, and leave LoginUtils reporting no login. Logging out
 * must also clear the my_administration preferences.
 */
package com.drametor.zzoa.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.LoginActivity;
import com.drametor.zzoa.activity.MainActivity;
import com.drametor.zzoa.activity.WebActivity;
import com.drametor.zzoa.activity.my.AboutUsActivity;
import com.drametor.zzoa.support.AppStart;
import com.drametor.zzoa.support.Screens;
import com.drametor.zzoa.support.BackendTest;
import com.drametor.zzoa.support.TestBackend;
import com.drametor.zzoa.utils.LoginUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings, the privacy policy and logging out; the session's end by the account's removal or the server. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest extends BackendTest {

    @Test
    public void settingsShowThePrivacyPolicyAndLoggingOutClearsTheSession() {
        MainActivity main = openMyTab("13800000001");
        View my = AppStart.fragment(main, MyFragment.class).getView();
        AppStart.tap(my.findViewById(R.id.img_system));
        AboutUsActivity settings = Screens.next(AboutUsActivity.class);
        assertEquals(View.GONE, settings.findViewById(R.id.tv_login_out).getVisibility());   // 注销 is for the review account only
        AppStart.tap(settings.findViewById(R.id.rl_privacy));
        WebActivity web = Screens.next(WebActivity.class);
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // The web screen must load the agreement URL into its WebView; the shadow records the last
        // URL loaded.
        assertEquals("https://app.example/agreement", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Both screens are finished so that later taps go to the My tab's views.
        web.finish();
        settings.finish();

        // A key is written to my_administration before logging out, so the last assertion can show
        // that logging out removed it.
        RuntimeEnvironment.getApplication().getSharedPreferences("my_administration", Context.MODE_PRIVATE).edit().putString("draft", "x").commit();
        AppStart.tap(my.findViewById(R.id.tv_out_login));
        Screens.next(LoginActivity.class);
        // Logging out finishes MainActivity as well as opening the login screen.
        assertTrue(main.isFinishing());
        assertFalse(LoginUtils.isLogin());
        assertNull(LoginUtils.getUserInfo());
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("my_administration", Context.MODE_PRIVATE).contains("draft"));
    }

    @Test
    public void theReviewAccountMayRemoveItself() {
        // The account with phone 10000000000 is added to the stub's people before login, so it can
        // log in like any seeded person.
        stub.state().add("people", JSON.parseObject("{\"name\":\"审核\",\"nickName\":\"审核\",\"phone\":\"10000000000\",\"avatar\":\"\","
                + "\"position\":\"员工\",\"identity\":2,\"departmentIds\":[12],\"roleIds\":[1],\"power\":1,\"showMoney\":1,\"workSign\":\"\"}"));
        MainActivity main = openMyTab("10000000000");
        AppStart.tap(AppStart.fragment(main, MyFragment.class).getView().findViewById(R.id.img_system));
        AboutUsActivity settings = Screens.next(AboutUsActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_login_out).getVisibility());
        AppStart.tap(settings.findViewById(R.id.tv_login_out));
        // The removal asks for confirmation in a dialog; tv_base_dialog_right is its confirm
        // button.
        AppStart.tap(settings.findViewById(R.id.tv_base_dialog_right));
        Screens.next(LoginActivity.class);
        // Both the settings screen and MainActivity must be closing after the removal.
        assertTrue(main.isFinishing() && settings.isFinishing());
        assertFalse(LoginUtils.isLogin());
    }

    @Test
    public void anExpiredSessionBringsBackTheLoginScreen() {
        MainActivity main = openMyTab("13800000002");
        stub.state().tokens.clear();   // the server forgets every session
        // Opening the workbench sends a request with the token the stub no longer knows.
        AppStart.tap(main.findViewById(R.id.ll_staging));
        // peekNextStartedActivity leaves the intent in the queue, so Screens.next below can still
        // take it.
        TestBackend.await("the forced logout", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Screens.next(LoginActivity.class);
        assertTrue(main.isFinishing());
        assertFalse(LoginUtils.isLogin());
    }

    /**
     * Logs in with the phone, switches to the My tab and waits until the profile name is filled
     * in, then returns the main screen.
     */
    private MainActivity openMyTab(String phone) {
        MainActivity main = AppStart.main(stub, phone);
        AppStart.tap(main.findViewById(R.id.ll_my));
        TextView name = AppStart.fragment(main, MyFragment.class).getView().findViewById(R.id.tv_name);
        TestBackend.await("the profile", () -> name.getText().length() > 0);
        return main;
    }
}
