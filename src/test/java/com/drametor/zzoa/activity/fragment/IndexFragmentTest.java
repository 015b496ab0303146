/*
 * Checks the home dashboard built from matters placed in the stub's store before login, and
 * switching to another company from it. A lifecycle callback registered before the activity is set
 * up taps the report shortcut as soon as the home fragment resumes. At that point no data has
 * arrived, so no screen may open. After the data loads, the pending count, newest pending item,
 * unread notice and company name are checked. A second company is then chosen, and the address
 * book must load that company's departments.
 */
package com.drametor.zzoa.activity.fragment;

import static com.drametor.zzoa.support.FormSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.MainActivity;
import com.drametor.zzoa.support.AppStart;
import com.drametor.zzoa.support.Screens;
import com.drametor.zzoa.support.BackendTest;
import com.drametor.zzoa.support.TestBackend;
import com.drametor.zzoa.utils.LoginUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.backend.MatterRoutes;

/** The home dashboard from the stand-in's stores, and switching the active company. */
@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest extends BackendTest {

    @Test
    public void homeShowsPendingWorkAndTheChosenCompanyReachesLaterRequests() {
        // 李静 (person 2) asked for leave with 陈志远 (person 1) as the first approver; 王芳's expense waits for 李静 first.
        MatterRoutes.open(stub.state(), 3, 10, JSON.parseObject("{\"companyDepartmentId\":1,\"examineUserList\":[2,1],\"copyUserList\":[]}"));
        // 王芳's expense lists 李静 (2) as its first approver, so it is not yet waiting on 陈志远.
        MatterRoutes.open(stub.state(), 2, 3, JSON.parseObject("{\"companyDepartmentId\":1,\"examineUserList\":[1,3],\"copyUserList\":[]}"));
        // Launching queues the MainActivity intent; the controller below is built from that
        // intent, which also takes it off the queue.
        AppStart.launch(stub, "13800000001", null);
        // 汇报 tapped the moment the home tab shows, before its data has arrived, opens nothing yet.
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The callback is registered before setup, so the tap runs inside onFragmentResumed,
        // before any home request can have answered.
        start.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(FragmentManager fm, Fragment f) {
                if (f instanceof IndexFragment) f.getView().findViewById(R.id.rl_huibao).performClick();
            }
        }, false);
        // setup runs create, start and resume, so the callback fires during this call.
        MainActivity main = start.setup().get();
        // Nothing was started by the early tap; the queue is empty because the MainActivity intent
        // was already taken above.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        View home = AppStart.fragment(main, IndexFragment.class).getView();
        // The home data loads asynchronously; a non-empty pending count shows it has arrived.
        TestBackend.await("the home data", () -> ((TextView) home.findViewById(R.id.tv_examine_num)).getText().length() > 0);

        // Only the leave waits on 陈志远 now, since he is its first approver, so the count is 1.
        assertEquals("1条待处理", text(home, R.id.tv_examine_num));
        assertEquals("李静提交的请假", text(home, R.id.tv_message_title));
        assertEquals("关于规范费用报销的通告", text(home, R.id.tv_empty));   // newest 通告 not yet read
        assertEquals("卓智科技有限公司", text(home, R.id.tv_company));

        // rl_top opens the company list, and row 1 of it switches the active company to id 2.
        Screens.click(home.findViewById(R.id.rl_top));
        Screens.click(AppStart.row((RecyclerView) home.findViewById(R.id.recycler_list), 1));
        assertEquals(2, LoginUtils.getCompanyId());

        Screens.click(main.findViewById(R.id.ll_address_book));
        View book = AppStart.fragment(main, AddressBookFragment.class).getView();
        RecyclerView list = book.findViewById(R.id.recyclerView);
        // The address book loads after the switch, so its departments show that a later request
        // carried company 2.
        TestBackend.await("company 2's departments", () -> ((TextView) AppStart.row(list, 0).findViewById(R.id.tv_name)).getText().toString().startsWith("工程部"));
        // Company 2 has only one top-level department, so there is exactly one row.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
