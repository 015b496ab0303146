/*
 * Walks the address book's nested department tree for a colleague, then finds a person by name
 * search. Each level is a RecyclerView nested inside a row of the level above. Rows hold either a
 * member (tv_username) or a sub-department (tv_name with its member count). Rows can be rebound
 * when a level expands, so the test looks each level up again from the top list instead of keeping
 * old references. Extra departments are added to the stub's state before login, so they are there
 * when the tree loads.
 */
package com.drametor.zzoa.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.AddressBook.AddressBookDetailActivity;
import com.drametor.zzoa.activity.MainActivity;
import com.drametor.zzoa.support.AppStart;
import com.drametor.zzoa.support.Screens;
import com.drametor.zzoa.support.BackendTest;
import com.drametor.zzoa.support.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Finding a colleague through the org chart's levels or by name, the card, and dialling. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookFragmentTest extends BackendTest {

    @Test
    public void colleagueFoundThroughTheLevelsAndByNameIsDialledInFull() {
        // A fourth level: 测量班 under 工程一组, with 孙浩 in both; 测绘小队 under 测量班 has no deeper list.
        int survey = stub.state().add("departments", com.alibaba.fastjson.JSON.parseObject("{companyId:2,superiorId:22,title:'测量班',type:1,sort:1,headId:0,inviteCode:''}")).getIntValue("id");
        // The second department takes the new id as its superior, which makes it a child of 测量班.
        // It has no members, so it shows "(0)".
        stub.state().add("departments", com.alibaba.fastjson.JSON.parseObject("{companyId:2,superiorId:" + survey + ",title:'测绘小队',type:1,sort:1,headId:0,inviteCode:''}"));
        // Person 6 gains one more department id, so the same person is listed at two levels of the
        // tree.
        stub.state().person(6).getJSONArray("departmentIds").add(23);
        MainActivity main = AppStart.main(stub, "13800000004");   // 赵建国, 卓智工程有限公司
        Screens.click(main.findViewById(R.id.ll_address_book));
        View book = AppStart.fragment(main, AddressBookFragment.class).getView();
        RecyclerView level1 = book.findViewById(R.id.recyclerView);
        // Departments load asynchronously. The number in brackets is the department's member
        // count, so "工程部(3)" also confirms the count.
        TestBackend.await("the departments", () -> name(AppStart.row(level1, 0), R.id.tv_name).equals("工程部(3)"));

        // Tapping rl_1 expands a department row, and its members and sub-departments appear in the
        // RecyclerView inside that row.
        AppStart.tap(AppStart.row(level1, 0).findViewById(R.id.rl_1));
        RecyclerView level2 = AppStart.row(level1, 0).findViewById(R.id.recyclerView);
        // Members and sub-departments share one list: members come first (row 0), and the
        // sub-department 工程一组 is at row 2, so at least 3 rows are needed.
        TestBackend.await("工程部's members", () -> level2.getAdapter().getItemCount() >= 3);
        assertEquals("陈志远", name(AppStart.row(level2, 0), R.id.tv_username));
        assertEquals("工程一组(1)", name(AppStart.row(level2, 2), R.id.tv_name));

        AppStart.tap(AppStart.row(level2, 2).findViewById(R.id.rl_1));
        // Looked up again after the tap, because expanding can rebind the rows.
        RecyclerView level3 = AppStart.row(level1, 0).findViewById(R.id.recyclerView);
        TestBackend.await("工程一组's members", () -> {
            // The innermost list is looked up again on each poll, since it only exists once the
            // tap's data has been bound.
            RecyclerView inner = AppStart.row(level3, 2).findViewById(R.id.recyclerView);
            return inner.getAdapter().getItemCount() >= 1 && name(AppStart.row(inner, 0), R.id.tv_username).equals("孙浩");
        });
        RecyclerView group = AppStart.row(level3, 2).findViewById(R.id.recyclerView);
        // In 工程一组's list, 孙浩 is row 0 and the added 测量班 is row 1, showing one member.
        assertEquals("测量班(1)", name(AppStart.row(group, 1), R.id.tv_name));
        AppStart.tap(AppStart.row(group, 1).findViewById(R.id.rl_1));
        TestBackend.await("测量班's member shown", () -> {
            RecyclerView inner = AppStart.row(AppStart.row(level3, 2).<RecyclerView>findViewById(R.id.recyclerView), 1).findViewById(R.id.recyclerView);
            // 测量班 holds 2 rows, 孙浩 and then the sub-department 测绘小队; isShown confirms the expanded
            // list is really visible.
            return inner.isShown() && inner.getAdapter().getItemCount() == 2 && name(AppStart.row(inner, 0), R.id.tv_username).equals("孙浩");
        });
        RecyclerView level4 = AppStart.row(AppStart.row(level3, 2).<RecyclerView>findViewById(R.id.recyclerView), 1).findViewById(R.id.recyclerView);
        assertEquals("测绘小队(0)", name(AppStart.row(level4, 1), R.id.tv_name));
        // Tapping a department with no members and no children; the test then goes on using the
        // tree, so this tap must leave it working.
        AppStart.tap(AppStart.row(level4, 1).findViewById(R.id.rl_1));
        // Fetched again because the tap above may have rebound the rows; rl_2 on a member row
        // opens that person's card.
        group = AppStart.row(level3, 2).findViewById(R.id.recyclerView);
        AppStart.tap(AppStart.row(group, 0).findViewById(R.id.rl_2));
        AddressBookDetailActivity card = Screens.next(AddressBookDetailActivity.class);
        assertEquals("孙浩", name(card.getWindow().getDecorView(), R.id.tv_name));
        // The card masks the middle four digits of the phone number (138****0006), but dialling
        // uses the full number.
        assertEquals("138****0006", name(card.getWindow().getDecorView(), R.id.tv_phone));
        AppStart.tap(card.findViewById(R.id.ll_tal));
        // getNextStartedActivity takes the dial intent off the queue of started activities.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000006", dial.getDataString());

        EditText search = book.findViewById(R.id.edit_search);
        search.setText("刘");   // 刘洋 works for the other company
        // A name with no match in the logged-in company shows the empty image.
        TestBackend.await("no match", () -> book.findViewById(R.id.empty_img).getVisibility() == View.VISIBLE);
        search.setText("赵");
        // Search results reuse the top list, and each row's result area is rl_Search; the lambda
        // waits until the list is visible again with the match in row 0.
        TestBackend.await("the match", () -> book.findViewById(R.id.recyclerView).getVisibility() == View.VISIBLE
                && name(AppStart.row(level1, 0).findViewById(R.id.rl_Search), R.id.tv_username).equals("赵建国"));
        AppStart.tap(AppStart.row(level1, 0).findViewById(R.id.rl_Search));
        AddressBookDetailActivity own = Screens.next(AddressBookDetailActivity.class);
        // For the logged-in person's own card, tv_department shows the company name.
        assertEquals("卓智工程有限公司", name(own.getWindow().getDecorView(), R.id.tv_department));
    }

    /**
     * Reads a TextView's text inside a row or window; a view with that id that is not a TextView
     * makes the cast fail.
     */
    private static String name(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
