package com.drametor.zzoa;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.drametor.zzoa.activity.LoginActivity;
import com.drametor.zzoa.activity.MainActivity;
import com.drametor.zzoa.activity.StartActivity;
import com.drametor.zzoa.support.Screens;
import com.drametor.zzoa.support.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stub.backend.BackendStub;

/**
 * The start command (README "Start"; not a *Test, so the normal test run skips it): starts the
 * backend stand-in on a free loopback port, points BaseContent.baseUrl at it, and runs the app from
 * the launcher under Robolectric as a person would: splash, privacy consent, login with a seeded
 * phone and the SMS code the stand-in issued, then MainActivity and each of its four tabs. Every
 * screen reached is saved as a PNG in target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final String PHONE = "13800000001";
    private static final File DIR = new File("target/screens");
    private int shots;

    @Test
    public void start() throws IOException {
        BackendStub stub = TestBackend.start();
        System.out.println("backend stand-in at " + stub.url());
        try {
            run(stub);
        } finally {
            TestBackend.stop(stub);
        }
    }

    private void run(BackendStub stub) throws IOException {
        DIR.mkdirs();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Screens.pass(500);
        save(start, null, "splash");
        Screens.pass(500);
        save(start, "PrivacyAgreementDialog", "privacy");
        Screens.click(dialogView(start, "PrivacyAgreementDialog").findViewById(R.id.tv_agree));
        Screens.pass(1000);
        TestBackend.await("version check", () -> start.getSupportFragmentManager().findFragmentByTag("AppUpgradeDialog") != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        LoginActivity login = Screens.next(LoginActivity.class);
        save(login, null, "login");
        ((EditText) login.findViewById(R.id.et_username)).setText(PHONE);
        Screens.click(login.findViewById(R.id.tv_sendCode));
        TestBackend.await("SMS code", () -> stub.codeFor(PHONE) != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(stub.codeFor(PHONE));
        settle();
        save(login, null, "login-code");
        Screens.click(login.findViewById(R.id.tv_login));
        TestBackend.await("login", login::isFinishing);

        MainActivity main = Screens.next(MainActivity.class);
        int[] tabs = {R.id.ll_message, R.id.ll_address_book, R.id.ll_staging, R.id.ll_my};
        String[] names = {"home", "address-book", "workbench", "my"};
        for (int i = 0; i < tabs.length; i++) {
            Screens.click(main.findViewById(tabs[i]));
            settle();
            save(main, null, "main-" + names[i]);
        }
    }

    /** Lets replies from the stand-in arrive and the screen redraw (about 1.5 s). */
    private static void settle() {
        long until = System.currentTimeMillis() + 1500;
        TestBackend.await("screen data", () -> System.currentTimeMillis() > until);
        Screens.pass(500);
    }

    private static View dialogView(FragmentActivity activity, String tag) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " not shown", dialog);
        return dialog.requireDialog().getWindow().getDecorView();
    }

    /** Draws the activity's decor view (and the named dialog, dimmed behind, centred) into a PNG. */
    private void save(Activity activity, String dialogTag, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialogTag != null) {
            View dialog = dialogView((FragmentActivity) activity, dialogTag);
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            canvas.translate((decor.getWidth() - dialog.getWidth()) / 2f, (decor.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
        }
        File file = new File(DIR, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getPath());
    }
}
