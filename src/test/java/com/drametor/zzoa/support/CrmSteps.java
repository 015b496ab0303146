package com.drametor.zzoa.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.CRM.CRMIndexActivity;
import com.drametor.zzoa.activity.MainActivity;
import com.drametor.zzoa.activity.fragment.StagingFragment;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import stub.backend.BackendStub;
import stub.backend.State;

/**
 * Steps of the CRM jobs: from the launcher through the workbench's CRM icon to the CRM dashboard, and
 * matters (deals, trips) put into the stand-in's store as preconditions, in MatterRoutes' record shape.
 */
public final class CrmSteps {

    private CrmSteps() {
    }

    /** The launcher, the workbench tab and its CRM icon (once the user info is in). */
    public static void crmIcon(BackendStub stub, String phone) {
        MainActivity main = AppStart.main(stub, phone);
        Screens.click(main.findViewById(R.id.ll_staging));
        StagingFragment staging = AppStart.fragment(main, StagingFragment.class);
        TestBackend.await("user info", () -> field(staging, "userModel") != null);
        tap(staging.getView().findViewById(R.id.img_crm));
    }

    /** The CRM icon of a sales user with tag 0: the dashboard with its figures. */
    public static CRMIndexActivity dashboard(BackendStub stub, String phone) {
        crmIcon(stub, phone);
        CRMIndexActivity crm = Screens.next(CRMIndexActivity.class);
        TestBackend.await("dashboard", () -> text(crm.findViewById(R.id.tv_customerNum)).startsWith("我的客户("));
        return crm;
    }

    public static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** A person's tap: a moment after the last one (ClickUtil refuses taps within 500 ms), then the tap. */
    public static void tap(View v) {
        Screens.pass(600);
        Screens.click(v);
    }

    /** Taps the view under root whose text holds text. */
    public static void tapText(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("nothing reads " + text);
        tap(v);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text(v).contains(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Taps opener and, once its list arrives, turns the wheel of the picker dialog it shows to row and confirms. */
    public static void pick(View opener, int row) {
        ShadowDialog.reset();
        tap(opener);
        TestBackend.await("a picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), NumberPicker.class) != null);
        NumberPicker wheel = find(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), NumberPicker.class);
        wheel.setValue(row);
        ViewGroup bar = (ViewGroup) ((ViewGroup) wheel.getParent().getParent()).getChildAt(0);
        tap(bar.getChildAt(bar.getChildCount() - 1));
    }

    /** Taps opener and confirms the date and time dialog it shows (at now). */
    public static void pickNow(View opener) {
        tap(opener);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_right));
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    /** The row at position of a list, after a layout pass. */
    public static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position + " in a list of " + list.getAdapter().getItemCount());
        return holder.itemView;
    }

    /** Waits until the list shows at least rows rows of the app's adapter (their layout holds rowViewId). */
    public static void awaitRows(String what, RecyclerView list, int rows, int rowViewId) {
        TestBackend.await(what, () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= rows
                && row(list, rows - 1).findViewById(rowViewId) != null);
    }

    /** The first row of the list that shows text somewhere, or null. */
    public static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (find(row, text) != null) return row;
        }
        return null;
    }

    /** Hands the result of a screen started for a result back to its caller, as Android does. */
    public static void returnResult(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the screen's DialogView prompt, or null while none shows. */
    public static String prompt(Activity a) {
        View content = a.findViewById(R.id.tv_base_dialog_content);
        return content == null || !content.isShown() ? null : text(content);
    }

    /** Waits for the screen's prompt and answers it with its right (only) button. */
    public static String answerPrompt(Activity a) {
        TestBackend.await("a prompt", () -> prompt(a) != null);
        String message = prompt(a);
        tap(a.findViewById(R.id.tv_base_dialog_right));
        return message;
    }

    private static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A deal (成交归档, type 29) of the person for the customer; status 1 in review, 3 approved with the commission entered. */
    public static JSONObject deal(BackendStub stub, int userId, int customerId, int status, String money, double commission) {
        JSONObject p = new JSONObject(true);
        p.put("title", "设备销售合同" + customerId);
        p.put("contractType", 1);
        p.put("customerId", customerId);
        p.put("deviceId", 1);
        p.put("specsId", 1);
        p.put("companyId", 1);
        p.put("number", "2");
        p.put("money", money);
        p.put("signTime", "2024-01-10 10:00:00");
        p.put("deliverTime", "2024-01-20 10:00:00");
        p.put("contractCode", "HT-" + customerId);
        p.put("remark", "首付三成");
        JSONObject m = matter(stub, 29, userId, status, p);
        if (status == 3) m.put("commissionMoney", commission);
        return m;
    }

    /** A trip (出差, type 2) of the person to visit the customer. */
    public static JSONObject trip(BackendStub stub, int userId, int customerId, int status) {
        JSONObject p = new JSONObject(true);
        p.put("remark", "拜访客户洽谈设备采购");
        p.put("location", "深圳市龙岗区");
        p.put("startTime", "2024-02-01 09:00:00");
        p.put("endTime", "2024-02-02 18:00:00");
        p.put("duration", 2);
        p.put("customerId", customerId);
        return matter(stub, 2, userId, status, p);
    }

    private static JSONObject matter(BackendStub stub, int type, int userId, int status, JSONObject params) {
        JSONObject m = new JSONObject(true);
        m.put("type", type);
        m.put("userId", userId);
        m.put("companyId", 1);
        m.put("status", status);
        m.put("createTime", State.now());
        m.put("codeNumber", "SP" + System.nanoTime());
        m.put("params", params);
        m.put("examineList", new com.alibaba.fastjson.JSONArray());
        m.put("copyList", new com.alibaba.fastjson.JSONArray());
        return stub.state().add("matters", m);
    }
}
