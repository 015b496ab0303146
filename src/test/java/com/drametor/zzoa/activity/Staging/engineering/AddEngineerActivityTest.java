/*
 * Fills in the new-project form and checks the stored request field by field. It then approves
 * that project by editing the stored record in place and reaches a sub-project form through my
 * projects and the project's detail. The sub-project is submitted and checked to carry its
 * parent's id, attribution and type. A second test launches the form directly from an intent and
 * presses submit after each field, checking the missing-field messages in order. At the end it
 * confirms that no project was stored.
 */
package com.drametor.zzoa.activity.Staging.engineering;

import static com.drametor.zzoa.support.FormSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.MainActivity;
import com.drametor.zzoa.support.AppStart;
import com.drametor.zzoa.support.FormSteps;
import com.drametor.zzoa.support.EngineeringSteps;
import com.drametor.zzoa.support.Screens;
import com.drametor.zzoa.support.BackendTest;
import com.drametor.zzoa.support.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** A new engineering project (新建工程), then a sub-project under it once approved. */
@RunWith(RobolectricTestRunner.class)
public class AddEngineerActivityTest extends BackendTest {

    /** Waits for the form's pickers and its default approvers and CC. */
    static void awaitLoaded(AddEngineerActivity form) {
        RecyclerView approvers = form.findViewById(R.id.recycler_spr), copies = form.findViewById(R.id.recycler_csr);
        // The named fields are the lists behind the company, attribution and project-type pickers.
        FormSteps.awaitLists(form, "companyList", "attributionList", "typeList");
        TestBackend.await("the form's people", () -> approvers.getAdapter() != null && copies.getAdapter() != null);
    }

    /**
     * Scans the stub's matters in stored order and keeps the last one with type 1, a project; it
     * returns null when none was stored, which the empty-form test relies on.
     */
    private JSONObject lastProject() {
        JSONObject last = null;
        for (Object o : stub.state().list("matters")) if (((JSONObject) o).getIntValue("type") == 1) last = (JSONObject) o;
        return last;
    }

    @Test
    public void createProjectThenSubProject() {
        MainActivity main = AppStart.main(stub, "13800000001");
        EngineeringSteps.openMenu(main, "新建工程");
        AddEngineerActivity form = Screens.next(AddEngineerActivity.class);
        awaitLoaded(form);
        // Picker indexes map to stored ids one higher: company index 1 is sent as superiorId 2,
        // attribution index 0 as 1, and type index 1 as 2, as the asserts below show.
        FormSteps.pick(form.findViewById(R.id.ll_company), 1);
        type(form, R.id.edit_project_name, "滨海大道改造");
        type(form, R.id.edit_project_money, "300000");
        type(form, R.id.edit_remark, "道路拓宽");
        FormSteps.pick(form.findViewById(R.id.ll_attribution), 0);
        FormSteps.pick(form.findViewById(R.id.ll_projectType), 1);
        // submit returns the stored request, and status 1 is the in-review state.
        JSONObject project = FormSteps.submit(stub, form), p = project.getJSONObject("params");
        assertEquals(1, project.getIntValue("status"));
        assertEquals("滨海大道改造", p.getString("title"));
        assertEquals(2, p.getIntValue("superiorId"));
        assertEquals(300000, p.getDoubleValue("money"), 0.01);
        assertEquals(1, p.getIntValue("attribution"));
        assertEquals(2, p.getIntValue("projectType"));
        // Approver 4 and CC 3 are the form's defaults; none were chosen in this test.
        assertEquals(4, project.getJSONArray("examineList").getJSONObject(0).getIntValue("examineId"));
        assertEquals(3, project.getJSONArray("copyList").getJSONObject(0).getIntValue("examineId"));

        // 赵建国 approves it (a precondition of the sub-project), then from my projects: the detail's 提交项目.
        project.getJSONArray("examineList").getJSONObject(0).put("examineStatus", 2);
        project.put("status", 3);
        AppStart.tap(form.findViewById(R.id.img_pic));
        MyEngineeringActivity mine = Screens.next(MyEngineeringActivity.class);
        TestBackend.await("my projects", () -> AppStart.rowWithText(mine.findViewById(R.id.recyclerView), "滨海大道改造") != null);
        Screens.click(AppStart.rowWithText(mine.findViewById(R.id.recyclerView), "滨海大道改造"));
        EngineerDetailsActivity detail = Screens.next(EngineerDetailsActivity.class);
        // The detail's submit button is only read once it is visible, after the project has
        // loaded.
        TestBackend.await("the project", () -> detail.findViewById(R.id.tv_submit).getVisibility() == View.VISIBLE);
        Screens.click(detail.findViewById(R.id.tv_submit));
        AddEngineerActivity sub = Screens.next(AddEngineerActivity.class);
        // The sub-project form hides the attribution row, and this is checked even before its
        // lists load.
        assertEquals(View.GONE, sub.findViewById(R.id.rl_attribution).getVisibility());
        awaitLoaded(sub);
        FormSteps.pick(sub.findViewById(R.id.ll_company), 1);
        type(sub, R.id.edit_project_name, "一标段");
        type(sub, R.id.edit_project_money, "120000");
        type(sub, R.id.edit_remark, "K0-K5");
        JSONObject child = FormSteps.submit(stub, sub);
        // The child's parents_id equals the parent's stored id.
        assertEquals(project.getIntValue("id"), child.getJSONObject("params").getIntValue("parents_id"));
        assertEquals("一标段", child.getJSONObject("params").getString("title"));
        // The parent's attribution and type go with it.
        assertEquals(1, child.getJSONObject("params").getIntValue("attribution"));
        assertEquals(2, child.getJSONObject("params").getIntValue("projectType"));
    }

    /** Submit checks the fields in order and shows one message per missing field; nothing is sent before all are there. */
    @Test
    public void emptyFieldMessages() {
        // Signs in as user 13800000004 and builds the form straight from an intent with roleId 3
        // and type 1, skipping the main menu.
        TestBackend.signIn(stub, "13800000004");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddEngineerActivity.class).putExtra("roleId", 3).putExtra("type", 1);
        AddEngineerActivity form = Robolectric.buildActivity(AddEngineerActivity.class, intent).setup().get();
        awaitLoaded(form);
        AppStart.tap(form.findViewById(R.id.tv_submit));
        assertEquals("请选择所属公司", Screens.toast());
        // Company index 0 is shown as 卓智科技有限公司.
        FormSteps.pick(form.findViewById(R.id.ll_company), 0);
        assertEquals("卓智科技有限公司", ((TextView) form.findViewById(R.id.tv_company)).getText().toString());
        AppStart.tap(form.findViewById(R.id.tv_submit));
        assertEquals("请填写工程名称", Screens.toast());
        type(form, R.id.edit_project_name, "园区绿化");
        AppStart.tap(form.findViewById(R.id.tv_submit));
        assertEquals("请填写工程金额", Screens.toast());
        type(form, R.id.edit_project_money, "8000");
        AppStart.tap(form.findViewById(R.id.tv_submit));
        assertEquals("请填写工程说明", Screens.toast());
        type(form, R.id.edit_remark, "草坪");
        AppStart.tap(form.findViewById(R.id.tv_submit));
        assertEquals("请选择工程归属", Screens.toast());
        // The attribution is chosen but the type is left empty, so the last submit still stops at
        // a message and lastProject stays null.
        FormSteps.pick(form.findViewById(R.id.ll_attribution), 1);
        AppStart.tap(form.findViewById(R.id.tv_submit));
        assertEquals("请选择工程类型", Screens.toast());
        assertNull(lastProject());
    }
}
