// Stand-in for ToastUtils (com.github.getActivity:ToastUtils, JitPack only): shows a short Toast on the main thread.
package com.hjq.toast;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void show(CharSequence text) {
        if (text == null || text.length() == 0) return;
        Runnable r = () -> Toast.makeText(app(), text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) r.run(); else MAIN.post(r);
    }

    public static void show(int stringResId) {
        show(app().getString(stringResId));
    }

    /** The app never calls the library's init(Application), so the running Application is looked up. */
    private static Context app() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no Application", e);
        }
    }
}
