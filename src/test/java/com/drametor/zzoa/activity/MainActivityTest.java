/*
 * Starts MainActivity with a notification payload in the "JSON" extra, then passes further
 * payloads through `onNewIntent`, reading each screen it starts from Robolectric's shadow
 * application. `next` pops the next started intent, checks its target class and requires the flags
 * NEW_TASK and CLEAR_TOP together. Payload types 1 and 2 open AllDetailsActivity with projectType
 * 0 and 1, type 3 opens NeedDealtActivity, type 4 opens ScheduleInfoActivity, and type 7 starts
 * nothing.
 */
package com.drametor.zzoa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.drametor.zzoa.activity.Index.schedule.ScheduleInfoActivity;
import com.drametor.zzoa.activity.Staging.AllDetailsActivity;
import com.drametor.zzoa.activity.examine_approve.NeedDealtActivity;
import com.drametor.zzoa.support.AppStart;
import com.drametor.zzoa.support.Screens;
import com.drametor.zzoa.support.BackendTest;
import com.drametor.zzoa.support.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Opening the app from a notification's payload (the "JSON" extra). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends BackendTest {

    @Test
    public void approvalPayloadOpensTheItemOverTheMainScreenAndOtherPayloadsTheirScreens() {
        // Signs in user 1 and launches with an approval payload for item 5.
        AppStart.launch(stub, "13800000001", "{\"type\":1,\"id\":5}");
        MainActivity main = Screens.next(MainActivity.class);
        Intent detail = next(AllDetailsActivity.class);
        assertEquals(5, detail.getIntExtra("id", 0));
        assertEquals(0, detail.getIntExtra("projectType", 0));

        // A payload reaching the running app: a project, the records list, a schedule; an unknown type opens nothing.
        main.onNewIntent(payload("{\"type\":2,\"id\":8}"));
        Intent project = next(AllDetailsActivity.class);
        assertEquals(8, project.getIntExtra("id", 0));
        assertEquals(1, project.getIntExtra("projectType", 0));
        // Type 3 carries no id and opens the records list.
        main.onNewIntent(payload("{\"type\":3}"));
        next(NeedDealtActivity.class);
        main.onNewIntent(payload("{\"type\":4,\"id\":2}"));
        assertEquals(2, next(ScheduleInfoActivity.class).getIntExtra("id", 0));
        // An unhandled type starts no activity and leaves the main screen running.
        main.onNewIntent(payload("{\"type\":7,\"id\":2}"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(!main.isFinishing());
    }

    private static Intent payload(String json) {
        return new Intent().putExtra("JSON", json);
    }

    /**
     * Each call consumes one started intent, so calls must follow the order the screens were
     * started.
     */
    private static Intent next(Class<?> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The flags must equal exactly this pair; any extra flag fails the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
        return intent;
    }
}
