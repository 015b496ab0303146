package com.drametor.zzoa.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.MainActivity;
import com.drametor.zzoa.activity.Staging.AllDetailsActivity;
import com.drametor.zzoa.activity.Staging.daka.SearchExamineActivity;
import com.drametor.zzoa.activity.Staging.engineering.ContractListActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.ToIntFunction;

import stub.backend.BackendStub;

/**
 * Steps of the application forms: opening a form from its workbench entry,
 * the pickers and the date dialog, the screen's prompt, people added through SearchExamineActivity, a photo attached through the upload
 * sheet, submitting, and the stand-in's newest matter.
 */
public final class FormSteps {

    private FormSteps() {
    }

    /** From the launcher as the person with this phone: the workbench entry labelled label, then its form. */
    public static <T extends Activity> T open(BackendStub stub, String phone, String label, Class<T> form) {
        MainActivity main = AppStart.main(stub, phone);
        EngineeringSteps.openMenu(main, label);
        return Screens.next(form);
    }

    /** Sets the date-and-time dialog now showing to this moment and confirms it. */
    public static void pickTime(int year, int month, int day, int hour, int minute) {
        Dialog dialog = timeDialog();
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(year, month - 1, day);
        TimePicker time = dialog.findViewById(R.id.time_picker);
        time.setHour(hour);
        time.setMinute(minute);
        Screens.click(dialog.findViewById(R.id.tv_btn_right));
    }

    /** Taps the trigger and confirms the date-and-time dialog it shows (it starts at now). */
    public static void pickNow(View trigger) {
        AppStart.tap(trigger);
        Screens.click(timeDialog().findViewById(R.id.tv_btn_right));
    }

    /** The date-and-time dialog showing; a loading dialog that came up after it may be the latest one. */
    private static Dialog timeDialog() {
        Dialog[] found = new Dialog[1];
        TestBackend.await("the date dialog", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (d.isShowing() && d.findViewById(R.id.date_picker) != null) found[0] = d;
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Waits until the screen holds the lists its replies fill (fields of the app's screen): some of its pickers crash
     * the app (a null list) when tapped before they arrive, so a test waits for them first.
     */
    public static void awaitLists(Activity screen, String... fields) {
        TestBackend.await("the lists " + Arrays.toString(fields), () -> Arrays.stream(fields).allMatch(f -> AppStart.field(screen, f) != null));
    }

    /** Taps the trigger, turns the first wheel of the picker it shows to the row reading text and confirms. */
    public static void pick(View trigger, String text) {
        NumberPicker wheel = openPicker(trigger, text, w -> Arrays.asList(w.getDisplayedValues()).indexOf(text));
        confirm(wheel, Arrays.asList(wheel.getDisplayedValues()).indexOf(text));
    }

    /** Taps the trigger, turns the first wheel of the picker it shows to row and confirms. */
    public static void pick(View trigger, int row) {
        confirm(openPicker(trigger, "row " + row, w -> w.getMaxValue() >= row && !w.getDisplayedValues()[row].isEmpty() ? row : -1), row);
    }

    /**
     * Taps the trigger until its picker offers what is wanted, as a person does: before its list has arrived the app
     * ignores the tap, says so in a toast or shows an empty wheel (closed again); while a loading dialog shows, it waits.
     */
    private static NumberPicker openPicker(View trigger, String what, ToIntFunction<NumberPicker> rowOf) {
        Dialog before = ShadowDialog.getLatestDialog();
        NumberPicker[] wheel = new NumberPicker[1];
        long[] retap = {0};
        TestBackend.await("a picker with " + what, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != before && d != null && d.isShowing()) {
                wheel[0] = wheel(d.findViewById(android.R.id.content));
                if (wheel[0] == null) return false;
                if (rowOf.applyAsInt(wheel[0]) >= 0) return true;
                d.dismiss();
            }
            if (System.currentTimeMillis() >= retap[0]) {
                AppStart.tap(trigger);
                retap[0] = System.currentTimeMillis() + 300;
            }
            return false;
        });
        return wheel[0];
    }

    private static void confirm(NumberPicker wheel, int row) {
        wheel.setValue(row);
        ViewGroup bar = (ViewGroup) ((ViewGroup) wheel.getParent().getParent()).getChildAt(0);
        Screens.click(bar.getChildAt(bar.getChildCount() - 1));
    }

    private static NumberPicker wheel(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker found = wheel(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /** Taps opener (img_addspr / img_addcsr), searches the name, picks the first person found and returns. */
    public static void addPerson(Activity form, View opener, String name) {
        AppStart.tap(opener);
        SearchExamineActivity search = Screens.next(SearchExamineActivity.class);
        androidx.recyclerview.widget.RecyclerView found = search.findViewById(R.id.recyclerView);
        TestBackend.await("people to pick", () -> AppStart.rowWithText(found, name) != null);
        Screens.click(AppStart.rowWithText(found, name));
        Screens.returnResult(form, search);
    }

    /** Attaches a photo: img_addfile, 上传图片 on the sheet, the picker answering with a JPEG; waits until the form lists it by name. */
    public static void attachPhoto(FragmentActivity form, String name) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        AppStart.tap(form.findViewById(R.id.img_addfile));
        DialogFragment sheet = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("BottomViewDialog");
        assertNotNull("no upload sheet", sheet);
        ViewGroup rows = sheet.getDialog().findViewById(R.id.ll_parm);
        assertEquals("上传图片", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        Screens.click(rows.getChildAt(0));
        answerPicker(form, photo(name));
        androidx.recyclerview.widget.RecyclerView files = form.findViewById(R.id.recycler_file);
        TestBackend.await("the uploaded " + name + " on the form", () -> AppStart.rowWithText(files, name) != null);
    }

    /** Answers the ImageSelector the screen started with one picked image. */
    public static void answerPicker(Activity screen, String path) {
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, new ArrayList<>(Collections.singletonList(path))));
    }

    /** A camera photo as the picker hands it back: a JPEG file in the app's cache. */
    public static String photo(String name) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream os = new FileOutputStream(f)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        return f.getPath();
    }

    /** Taps 提交 and waits for the stand-in to store a new matter; returns it. */
    public static JSONObject submit(BackendStub stub, Activity form) {
        int before = stub.state().list("matters").size();
        AppStart.tap(form.findViewById(R.id.tv_submit));
        TestBackend.await("the submitted matter", () -> stub.state().list("matters").size() > before
                && form.findViewById(R.id.ll_bottom_layout).getVisibility() == View.VISIBLE);
        return newest(stub);
    }

    public static JSONObject newest(BackendStub stub) {
        return stub.state().list("matters").getJSONObject(stub.state().list("matters").size() - 1);
    }

    /**
     * Withdraws the submitted matter from its form, opens it again through the form's history list (the row reading
     * rowText) and its detail's 重新提交; returns the reopened form.
     */
    public static <T extends Activity> T withdrawAndReopen(Activity form, JSONObject matter, String rowText, Class<T> type) {
        confirm(form, form.findViewById(R.id.tv_chehui), "是否要撤回该申请");
        TestBackend.await("the withdrawal", () -> matter.getIntValue("status") == 4);
        AppStart.tap(form.findViewById(R.id.img_pic));
        RecyclerView list = Screens.next(ContractListActivity.class).findViewById(R.id.recyclerView);
        TestBackend.await("the history row", () -> AppStart.rowWithText(list, rowText) != null);
        Screens.click(AppStart.rowWithText(list, rowText));
        AllDetailsActivity detail = Screens.next(AllDetailsActivity.class);
        TestBackend.await("the withdrawn detail", () -> text(detail, R.id.tv_project_status).equals("已撤回"));
        AppStart.tap(detail.findViewById(R.id.tv_again_submit));
        return Screens.next(type);
    }

    /** Taps the button and confirms the app's prompt (DialogView) with its right button, asserting its text. */
    public static void confirm(Activity screen, View button, String prompt) {
        AppStart.tap(button);
        assertEquals(prompt, prompt(screen));
        Screens.click(screen.findViewById(R.id.tv_base_dialog_right));
    }

    /** The message of the screen's prompt (DialogView), or null while none shows. */
    public static String prompt(Activity screen) {
        View content = screen.findViewById(R.id.tv_base_dialog_content);
        return content == null || !content.isShown() ? null : ((TextView) content).getText().toString();
    }

    /** Waits for the screen's prompt and answers it with its right (only) button; returns its message. */
    public static String answerPrompt(Activity screen) {
        TestBackend.await("a prompt", () -> prompt(screen) != null);
        String message = prompt(screen);
        AppStart.tap(screen.findViewById(R.id.tv_base_dialog_right));
        return message;
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }
}
