package com.drametor.zzoa.support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drametor.common.base.BaseContent;
import com.drametor.common.utils.ClickUtil;
import com.drametor.common.utils.KVUtils;
import com.drametor.zzoa.activity.model.LoginBean;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stub.backend.BackendStub;

/**
 * Shared test plumbing: a fresh backend stand-in the app points at, waiting for replies that
 * RxJava delivers on Robolectric's (paused) main looper, and a signed-in session.
 */
public final class TestBackend {

    private TestBackend() {
    }

    /** Starts a fresh stand-in and sets BaseContent.baseUrl to it; stop it in @After. */
    public static BackendStub start() {
        KVUtils.get().init(RuntimeEnvironment.getApplication());
        reset(ClickUtil.class, "sLastTime", -500L);
        // ButterKnife re-enables taps in a posted Runnable that a test's end may leave unrun.
        reset(DebouncingOnClickListener.class, "enabled", true);
        // Screens of earlier tests are never destroyed: a fresh bus keeps them from answering events.
        reset(EventBus.class, "defaultInstance", null);
        BackendStub stub = BackendStub.start();
        BaseContent.baseUrl = stub.url();
        return stub;
    }

    /**
     * Stops the stand-in. Robolectric makes a new AppContext for every test in one JVM, while
     * Picasso's singleton is static: it is cleared so the next AppContext.onCreate can set it.
     */
    public static void stop(BackendStub stub) {
        stub.stop();
        reset(Picasso.class, "singleton", null);
    }

    /**
     * Sets a static field back to its start value. Statics live on from test to test in one JVM,
     * while every test gets a new application and a clock that starts again (ClickUtil's last tap).
     */
    public static void reset(Class<?> owner, String field, Object value) {
        try {
            Field f = owner.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper until done holds (replies come from an io thread), for at most 10 s. */
    public static void await(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs the person with this phone in and stores the session as LoginActivity does. */
    public static LoginBean signIn(BackendStub stub, String phone) {
        Gson gson = new Gson();
        LoginBean bean = gson.fromJson(stub.signIn(phone).toJSONString(), LoginBean.class);
        KVUtils.get().putString("userInfo", gson.toJson(bean));
        KVUtils.get().putString("token", bean.getToken());
        KVUtils.get().putString("mobile", phone);
        KVUtils.get().putString("companyifo", gson.toJson(bean.getCompanyList().get(0)));
        KVUtils.get().putString("departmentInfo", gson.toJson(bean.getDepartmentList().get(0)));
        return bean;
    }
}
