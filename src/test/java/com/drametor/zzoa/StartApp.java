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
            tall(main, "tall-" + names[i]);
        }
        Screens.click(main.findViewById(R.id.ll_message));
        settle();
        Screens.click(main.findViewById(R.id.rl_needdealt));
        Screens.pass(700);
        android.app.Activity nd = Screens.next(com.drametor.zzoa.activity.examine_approve.NeedDealtActivity.class);
        settle();
        tall(nd, "needdealt");
        com.drametor.zzoa.support.EngineeringSteps.openMenu(main, "请假");
        android.app.Activity al = Screens.next(com.drametor.zzoa.activity.Staging.fakeattendance.AskLeaveActivity.class);
        settle();
        tall(al, "askleave");
        int id = com.drametor.zzoa.support.EngineeringSteps.matter(stub, 3, 1, 1,
                "{\"leaveType\":\"事假\",\"remark\":\"家中有事需要请假处理一下个人事务\",\"startTime\":\"2030-3-4 9:0:00\",\"endTime\":\"2030-3-4 17:30:00\",\"duration\":8}");
        android.content.Intent in = new android.content.Intent(RuntimeEnvironment.getApplication(), com.drametor.zzoa.activity.Staging.AllDetailsActivity.class);
        in.putExtra("type", 3); in.putExtra("id", id);
        android.app.Activity ad = Robolectric.buildActivity(com.drametor.zzoa.activity.Staging.AllDetailsActivity.class, in).setup().get();
        settle();
        tall(ad, "alldetails");
        dump(ad.findViewById(R.id.rl_1), "");
    }

    @Test
    public void splash2() throws IOException {
        DIR.mkdirs(); shots = 40;
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Screens.pass(300);
        save(start, null, "splashA");
        Screens.pass(400);
        save(start, null, "splashB");
        View logo = start.findViewById(R.id.img_logo);
        System.out.println("LOGO vis=" + logo.getVisibility() + " w=" + logo.getWidth() + " anim=" + logo.getAnimation() + " ended=" + (logo.getAnimation() == null ? "-" : logo.getAnimation().hasEnded()) + " dlg=" + start.getSupportFragmentManager().findFragmentByTag("PrivacyAgreementDialog"));
        Screens.pass(1500);
        save(start, null, "splashC");
        logo.clearAnimation();
        save(start, null, "splashD");
        System.out.println("LOGO vis=" + logo.getVisibility() + " w=" + logo.getWidth() + " anim=" + logo.getAnimation() + " ended=" + (logo.getAnimation() == null ? "-" : logo.getAnimation().hasEnded()) + " dlg=" + start.getSupportFragmentManager().findFragmentByTag("PrivacyAgreementDialog"));
        TestBackend.stop(TestBackend.start());
    }

    @Test
    public void crm() throws IOException {
        DIR.mkdirs(); shots = 50;
        BackendStub stub = TestBackend.start();
        try {
            android.app.Activity crm = com.drametor.zzoa.support.CrmSteps.dashboard(stub, "13800000005");
            settle();
            tall(crm, "crm");
        } finally {
            TestBackend.stop(stub);
        }
    }

    private static void dump(View v, String ind) {
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-";
        System.out.println("DUMP " + ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " y=" + v.getTop() + " h=" + v.getHeight()
                + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }

    private void tall(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        int w = decor.getWidth(), h = decor.getHeight();
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, 1500);
        save(activity, null, name);
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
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
