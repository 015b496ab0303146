package com.drametor.zzoa.support;

import com.drametor.zzoa.activity.MainActivity;
import com.drametor.zzoa.activity.fragment.IndexFragment;

import java.lang.reflect.Field;

import stub.backend.BackendStub;

/**
 * The app started from the launcher as a signed-in person (AppStart.main), once the home tab has its
 * gethome reply: its taps on 汇报 and the other cards read that reply.
 */
public final class FromLauncher {

    private FromLauncher() {
    }

    public static MainActivity home(BackendStub stub, String phone) {
        MainActivity main = AppStart.main(stub, phone);
        IndexFragment index = AppStart.fragment(main, IndexFragment.class);
        TestBackend.await("home data", () -> {
            try {
                Field data = IndexFragment.class.getDeclaredField("indexDataList");
                data.setAccessible(true);
                return data.get(index) != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        return main;
    }
}
