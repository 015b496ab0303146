package com.drametor.zzoa.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Drives screens the way a person does: taps, lets time pass on the main looper, and follows the
 * Activity that the app started to its next screen (and hands a result back).
 */
public final class Screens {

    private Screens() {
    }

    /** Lets ms of time pass on the main looper (animations, postDelayed). */
    public static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Taps a view; ButterKnife re-enables clicks in a posted Runnable, so the looper runs after. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts, as Android does, the next Activity the app asked for; it must be of this type. */
    public static <T extends Activity> T next(Class<T> type) {
        return nextController(type).get();
    }

    /** next(...), as its controller: recreate() rebuilds it from its saved state, as on a rotation. */
    public static <T extends Activity> ActivityController<T> nextController(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Hands the result of a screen started for a result back to its caller, as Android does. */
    public static void returnResult(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest Toast, or null. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
