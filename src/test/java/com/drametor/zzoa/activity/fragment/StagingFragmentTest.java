/*
 * Checks that the workbench is built from the logged-in person's roles, with one pager tab per
 * role, and that each entry opens its screen with the right extras. Entries are reached three
 * ways: from a role page's grid, from the frequently used shortcuts, and from the OA list grouped
 * by role. The helper started takes the next started intent and checks its target class. The
 * second test recreates MainActivity and checks that the role pages still show their own entries.
 */
package com.drametor.zzoa.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.MainActivity;
import com.drametor.zzoa.activity.Staging.OAExamineActivity;
import com.drametor.zzoa.activity.Staging.daka.DakaApplyForActivity;
import com.drametor.zzoa.activity.Staging.administration.UseCarActivity;
import com.drametor.zzoa.activity.Staging.engineering.ALlEngineeringActivity;
import com.drametor.zzoa.adapter.ViewPagerAdapter;
import com.drametor.zzoa.support.AppStart;
import com.drametor.zzoa.support.Screens;
import com.drametor.zzoa.support.BackendTest;
import com.drametor.zzoa.support.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The workbench's menus come from the person's roles and each entry opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class StagingFragmentTest extends BackendTest {

    @Test
    public void roleTabsShortcutsAndOaListOpenTheirEntries() {
        MainActivity main = AppStart.main(stub, "13800000004");   // 赵建国: roles 人事行政 and 工程
        Screens.click(main.findViewById(R.id.ll_staging));
        View bench = AppStart.fragment(main, StagingFragment.class).getView();
        ViewPager pager = bench.findViewById(R.id.viewPager);
        // The role tabs arrive asynchronously; this person has two roles, so the pager must have
        // two pages.
        TestBackend.await("the role tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals("上班时间：09:00—18:00", ((TextView) bench.findViewById(R.id.tv_daka_time)).getText().toString());

        // Page 1 is the 工程 role's page; getItem gives its fragment, whose view holds the entry
        // grid.
        RecyclerView engineering = ((ViewPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.recyclerView);
        assertEquals("全部工程", label(AppStart.row(engineering, 0)));
        AppStart.tap(AppStart.row(engineering, 0));
        Intent opened = started(ALlEngineeringActivity.class);
        // The 工程 page passes its role id, 3, to the screen it opens.
        assertEquals(3, opened.getIntExtra("roleId", 0));

        RecyclerView shortcuts = bench.findViewById(R.id.recycler_commonly);
        assertEquals(3, shortcuts.getAdapter().getItemCount());   // 请假, 出差, 用车: 费用 needs the 财务 role
        assertEquals("用车", label(AppStart.row(shortcuts, 2)));
        AppStart.tap(AppStart.row(shortcuts, 2));
        opened = started(UseCarActivity.class);
        // The 用车 shortcut opens UseCarActivity with type 1, and its roleId of 1 ties it to the
        // 人事行政 role.
        assertEquals(1, opened.getIntExtra("type", 0));
        assertEquals(1, opened.getIntExtra("roleId", 0));

        AppStart.tap(bench.findViewById(R.id.oa_examine));
        OAExamineActivity oa = Screens.next(OAExamineActivity.class);
        RecyclerView groups = oa.findViewById(R.id.recyclerView);
        // Groups in the OA list follow the person's roles, with 人事行政 first.
        assertEquals("人事行政", ((TextView) AppStart.row(groups, 0).findViewById(R.id.tv_title)).getText().toString());
        RecyclerView personnel = AppStart.row(groups, 0).findViewById(R.id.recyclerView);
        // 补卡 is the eighth entry, at position 7, of the 人事行政 group.
        assertEquals("补卡", label(AppStart.row(personnel, 7)));
        AppStart.tap(AppStart.row(personnel, 7));
        assertEquals(1, started(DakaApplyForActivity.class).getIntExtra("roleId", 0));
    }

    /** Recreated (a rotation), the role pages show the entries of their role again. */
    @Test
    public void rolePagesSurviveARecreate() {
        AppStart.launch(stub, "13800000004", null);
        // Taking a controller instead of the activity lets the test call recreate below.
        ActivityController<MainActivity> main = Screens.nextController(MainActivity.class);
        Screens.click(main.get().findViewById(R.id.ll_staging));
        ViewPager tabs = AppStart.fragment(main.get(), StagingFragment.class).getView().findViewById(R.id.viewPager);
        TestBackend.await("the role tabs", () -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 2);

        main.recreate();
        // After recreate the old fragment and views are gone, so the pager is looked up again on
        // the new activity.
        ViewPager pager = AppStart.fragment(main.get(), StagingFragment.class).getView().findViewById(R.id.viewPager);
        TestBackend.await("the role tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // AppStart.page reaches the recreated page's fragment through the pager.
        RecyclerView engineering = AppStart.page(pager, 1).getView().findViewById(R.id.recyclerView);
        assertEquals("全部工程", label(AppStart.row(engineering, 0)));
        AppStart.tap(AppStart.row(engineering, 0));
        assertEquals(3, started(ALlEngineeringActivity.class).getIntExtra("roleId", 0));
    }

    /**
     * Reads the entry label, tv_name, from a grid item.
     */
    private static String label(View item) {
        return ((TextView) item.findViewById(R.id.tv_name)).getText().toString();
    }

    /**
     * Takes the next started intent and checks its target class. If nothing was started, the
     * intent is null and reading its component fails.
     */
    private static Intent started(Class<?> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
