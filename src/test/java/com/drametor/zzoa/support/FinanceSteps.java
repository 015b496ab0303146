package com.drametor.zzoa.support;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.AllDetailsActivity;
import com.drametor.zzoa.activity.Staging.engineering.ContractListActivity;

/**
 * Steps of the finance forms: waiting for a form's default people, checking its empty-field messages
 * in order, choosing in a list screen started for a result, and reading an item back in its detail.
 */
public final class FinanceSteps {

    private FinanceSteps() {
    }

    /** Waits until the form shows approvers and CC recipients (the role's defaults or the draft's). */
    public static void awaitPeople(Activity form) {
        RecyclerView spr = form.findViewById(R.id.recycler_spr), csr = form.findViewById(R.id.recycler_csr);
        TestBackend.await("the default approvers and CC", () -> spr.getAdapter() != null && spr.getAdapter().getItemCount() > 0
                && csr.getAdapter() != null && csr.getAdapter().getItemCount() > 0);
    }

    /** Taps 提交 expecting the message; then runs fill, which supplies what was missing. */
    public static void check(Activity form, String message, Runnable fill) {
        AppStart.tap(form.findViewById(R.id.tv_submit));
        org.junit.Assert.assertEquals(message, Screens.toast());
        fill.run();
    }

    /** Taps the opener, picks the row showing text in the list screen it starts for a result, and returns to the form. */
    public static <T extends Activity> T choose(Activity form, int opener, Class<T> picker, String text, int confirm) {
        AppStart.tap(form.findViewById(opener));
        T list = Screens.next(picker);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        TestBackend.await(text, () -> AppStart.rowWithText(rows, text) != null);
        Screens.click(AppStart.rowWithText(rows, text));
        if (confirm != 0) AppStart.tap(list.findViewById(confirm));
        Screens.returnResult(form, list);
        return list;
    }

    /** The form's history (clock icon), then my item showing text: its detail, once loaded. */
    public static AllDetailsActivity detail(Activity form, String text) {
        AppStart.tap(form.findViewById(R.id.img_pic));
        ContractListActivity history = Screens.next(ContractListActivity.class);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        TestBackend.await("my item " + text, () -> AppStart.rowWithText(list, text) != null);
        Screens.click(AppStart.rowWithText(list, text));
        AllDetailsActivity detail = Screens.next(AllDetailsActivity.class);
        TestBackend.await("the detail", () -> FormSteps.text(detail, R.id.tv_sp_num).startsWith("审批编号"));
        return detail;
    }

    /** Types into an edit box of a list row as a person does: it takes focus first (the rows listen only while focused). */
    public static void typeIn(android.view.View row, int id, String text) {
        android.widget.EditText edit = row.findViewById(id);
        edit.requestFocus();
        edit.setText(text);
        edit.clearFocus();
    }
}
