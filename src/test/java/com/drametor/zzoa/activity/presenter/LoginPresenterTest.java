package com.drametor.zzoa.activity.presenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drametor.common.event.LoginOutEvent;
import com.drametor.common.utils.KVUtils;
import com.drametor.common.utils.RetrofitUtil;
import com.drametor.zzoa.activity.model.LoginBean;
import com.drametor.zzoa.activity.my.model.RealNameModel;
import com.drametor.zzoa.activity.my.presenter.RealNamePresenter;
import com.drametor.zzoa.activity.my.presenter.UserAvatarPresenter;
import com.drametor.zzoa.activity.my.view.RealNameView;
import com.drametor.zzoa.activity.my.view.UserAvatarView;
import com.drametor.zzoa.activity.viewlayer.LoginView;
import com.drametor.zzoa.support.TestBackend;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stub.backend.BackendStub;

/**
 * Issue [A]: the app's request path (presenter → BasePresenter → ApiRetrofit with the token
 * header → BaseObserver) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {
    private static final String PHONE = "13800000001";

    private BackendStub stub;

    @Before
    public void setUp() {
        stub = TestBackend.start();
        KVUtils.get().remove("token");
    }

    @After
    public void tearDown() {
        TestBackend.stop(stub);
    }

    /** Records what the presenters report. */
    static class Screen implements LoginView, RealNameView, UserAvatarView {
        boolean codeSent, saved;
        LoginBean bean;
        Integer errorCode;
        String error, avatar;

        @Override public void getCodeSuccess() { codeSent = true; }
        @Override public void userLoginSuccess(LoginBean loginBean) { bean = loginBean; }
        @Override public void userLoginError(int code, String msg) { errorCode = code; error = msg; }
        @Override public void showError(String msg) { error = msg; }
        @Override public void getSuccess() { saved = true; }
        @Override public void getDataSuccess(RealNameModel model) { }
        @Override public void editAvatarSuccess(String link) { avatar = link; }
        public void onProgress(int progress) { }
        public void showLoading() { }
        public void hideLoading() { }
    }

    /** Collects forced logouts. */
    public static class Logouts {
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void on(LoginOutEvent event) {
            types.add(event.getType());
        }
    }

    private String sendCode(Screen screen, LoginPresenter presenter) {
        presenter.getCode(PHONE);
        TestBackend.await("getCode", () -> screen.codeSent || screen.error != null);
        assertNull(screen.error);
        String code = stub.codeFor(PHONE);
        assertTrue("six-digit code expected, got " + code, code != null && code.matches("\\d{6}"));
        return code;
    }

    @Test
    public void codeThenLoginEndsInSuccessWithTheToken() {
        Screen screen = new Screen();
        LoginPresenter presenter = new LoginPresenter(screen);
        String code = sendCode(screen, presenter);

        presenter.login(PHONE, "", code);
        TestBackend.await("login", () -> screen.bean != null || screen.error != null);

        assertNull(screen.error);
        assertFalse(screen.bean.getToken().isEmpty());
        assertEquals(Integer.valueOf(1), stub.state().tokens.get(screen.bean.getToken()));
        assertEquals("1", screen.bean.getId());
        assertEquals("陈志远", screen.bean.name);
        assertEquals("卓智科技有限公司", screen.bean.getCompanyList().get(0).title);
        assertEquals("总经办", screen.bean.getDepartmentList().get(0).title);
    }

    @Test
    public void wrongCodeEndsInLoginErrorWithTheServersMessage() {
        Screen screen = new Screen();
        LoginPresenter presenter = new LoginPresenter(screen);
        String code = sendCode(screen, presenter);

        presenter.login(PHONE, "", code.equals("000000") ? "111111" : "000000");
        TestBackend.await("login error", () -> screen.bean != null || screen.error != null);

        assertNull(screen.bean);
        assertEquals(Integer.valueOf(400), screen.errorCode);
        assertEquals("验证码错误", screen.error);
    }

    @Test
    public void unknownTokenEndsInLoginOutEvent() {
        Logouts logouts = new Logouts();
        EventBus.getDefault().register(logouts);
        try {
            KVUtils.get().putString("token", "no-such-token");
            Screen screen = new Screen();
            new RealNamePresenter(screen).getUserRealNameInfo();
            TestBackend.await("LoginOutEvent", () -> !logouts.types.isEmpty());

            assertEquals(Collections.singletonList(1), logouts.types);
            assertEquals("登录失效", screen.error);
        } finally {
            EventBus.getDefault().unregister(logouts);
        }
    }

    @Test
    public void uploadedAvatarIsServedBackAndSaved() throws Exception {
        TestBackend.signIn(stub, PHONE);
        File image = File.createTempFile("avatar", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
        Files.write(image.toPath(), bytes);
        Screen screen = new Screen();
        UserAvatarPresenter presenter = new UserAvatarPresenter(screen);

        presenter.uploadAvatar("appImg/android/headImg",
                RetrofitUtil.filesToMultipartBodyParts(Collections.singletonList(image), "file"));
        TestBackend.await("upload", () -> screen.avatar != null || screen.error != null);
        assertNull(screen.error);
        assertTrue(screen.avatar, screen.avatar.startsWith(stub.url() + "files/appImg/android/headImg/"));
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(screen.avatar).build()).execute()) {
            assertArrayEquals(bytes, response.body().bytes());
        }

        presenter.updateUserInfo(screen.avatar);
        TestBackend.await("updateUserInfo", () -> screen.saved || screen.error != null);
        assertNull(screen.error);
        assertEquals(screen.avatar, stub.state().personByPhone(PHONE).getString("avatar"));
    }
}
