/*
 * Tests reading notices from the home screen and from the notice board under Robolectric. The home
 * fragment's line shows the newest notice title until that notice is opened, and after a home
 * reload it shows 暂无新通知 instead. Tapped in that state, the same line opens the board on its second
 * page. The board's two pages each list their own type of notice, also after the activity is
 * recreated.
 */
package com.drametor.zzoa.activity.Index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.MainActivity;
import com.drametor.zzoa.activity.fragment.IndexFragment;
import com.drametor.zzoa.adapter.ViewPagerAdapter;
import com.drametor.zzoa.support.AppStart;
import com.drametor.zzoa.support.Screens;
import com.drametor.zzoa.support.BackendTest;
import com.drametor.zzoa.support.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Reading notices from the home screen; what was read is kept per person. */
@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest extends BackendTest {

    /**
     * Opening the newest notice marks it read in the backend. Tapped afterwards, the home line
     * opens the board on the 通告 page, where the older notice is in the second row.
     */
    @Test
    public void readingTheNewestNoticeClearsTheHomeLineWhichThenOpensTheNoticeTab() {
        MainActivity main = AppStart.main(stub, "13800000001");
        View home = AppStart.fragment(main, IndexFragment.class).getView();
        TextView line = home.findViewById(R.id.tv_empty);
        // The line fills only after the home request answers, so the test waits for the title.
        TestBackend.await("the home data", () -> line.getText().toString().equals("关于规范费用报销的通告"));

        Screens.click(line);
        NoticeInfoActivity info = Screens.next(NoticeInfoActivity.class);
        TestBackend.await("the notice", () -> ((TextView) info.findViewById(R.id.tv_titles)).getText().length() > 0);
        assertEquals("关于规范费用报销的通告", ((TextView) info.findViewById(R.id.tv_titles)).getText().toString());
        assertEquals("2024-01-15 14:00:00", ((TextView) info.findViewById(R.id.tv_time)).getText().toString());
        // Opening the notice adds 1 to notice 3's readIds in the backend.
        assertTrue(stub.state().find("notices", 3).getJSONArray("readIds").contains(1));

        // Switching to the address book and back to the messages tab reloads the home data.
        Screens.click(main.findViewById(R.id.ll_address_book));
        Screens.click(main.findViewById(R.id.ll_message));
        TestBackend.await("the home reload", () -> line.getText().toString().equals("暂无新通知"));

        Screens.click(line);
        NoticeActivity board = Screens.next(NoticeActivity.class);
        ViewPager pager = board.findViewById(R.id.viewPager);
        // The board opens on item 1, the 通告 page.
        assertEquals(1, pager.getCurrentItem());
        // The list is in the pager adapter's fragment for page 1. It is waited on until it has at
        // least two rows.
        RecyclerView list = ((ViewPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.recyclerView);
        TestBackend.await("the 通告 list", () -> list.getAdapter().getItemCount() >= 2);
        assertEquals("安全生产月活动通告", ((TextView) AppStart.row(list, 1).findViewById(R.id.tv_title)).getText().toString());
        Screens.click(AppStart.row(list, 1));
        NoticeInfoActivity older = Screens.next(NoticeInfoActivity.class);
        TestBackend.await("the older notice", () -> ((TextView) older.findViewById(R.id.tv_titles)).getText().toString().equals("安全生产月活动通告"));
    }

    /** Recreated (a rotation), the board's two pages list their own type of notice again. */
    @Test
    public void boardPagesSurviveARecreate() {
        MainActivity main = AppStart.main(stub, "13800000001");
        Screens.click(AppStart.fragment(main, IndexFragment.class).getView().findViewById(R.id.ll_notice));
        ActivityController<NoticeActivity> board = Screens.nextController(NoticeActivity.class);
        // The first page's list must show its 公告 before the recreate, so the board being recreated
        // has already loaded.
        RecyclerView first = AppStart.page(board.get().findViewById(R.id.viewPager), 0).getView().findViewById(R.id.recyclerView);
        TestBackend.await("the 公告 list", () -> AppStart.rowWithText(first, "新版办公系统上线公告") != null);

        // After recreate the pager and its pages are new, so both lists are looked up again.
        board.recreate();
        ViewPager pager = board.get().findViewById(R.id.viewPager);
        RecyclerView notices = AppStart.page(pager, 0).getView().findViewById(R.id.recyclerView);
        RecyclerView circulars = AppStart.page(pager, 1).getView().findViewById(R.id.recyclerView);
        TestBackend.await("both lists", () -> AppStart.rowWithText(notices, "新版办公系统上线公告") != null
                && AppStart.rowWithText(circulars, "安全生产月活动通告") != null);
        // The 通告 title is absent from the first page, so each page holds only its own type.
        assertNull(AppStart.rowWithText(notices, "安全生产月活动通告"));
    }
}
