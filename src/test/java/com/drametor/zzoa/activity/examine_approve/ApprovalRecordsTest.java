/*
 * Seeds the backend with requests from several people, where submit returns the matter's id and
 * settle moves it to another state. It then opens 王芳's approval records hub and checks which
 * remarks each tab and sub-tab lists. The first test walks every tab, marks a copied item read by
 * opening it, adds an approved advance while the hub is open, and filters by search. The second
 * recreates the hub and checks that each page keeps its own tab's rows and that tabs still switch.
 */
package com.drametor.zzoa.activity.examine_approve;

import static com.drametor.zzoa.support.ApprovalSteps.awaitRemarks;
import static com.drametor.zzoa.support.ApprovalSteps.list;
import static com.drametor.zzoa.support.ApprovalSteps.submit;
import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.AllDetailsActivity;
import com.drametor.zzoa.activity.fragment.IndexFragment;
import com.drametor.zzoa.support.AppStart;
import com.drametor.zzoa.support.Screens;
import com.drametor.zzoa.support.ApprovalSteps;
import com.drametor.zzoa.support.BackendTest;
import com.drametor.zzoa.support.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The approval records (审批记录) of finance's 王芳: to do / done, her submissions by status, copied to her, to pay; search. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalRecordsTest extends BackendTest {
    /**
     * Her login phone; WANG_ID is her person id as submitter, approver or copy recipient in the
     * seeded requests.
     */
    private static final String WANG = "13800000003";
    /**
     * Person ids passed to submit as submitter and approvers.
     */
    private static final int CHEN = 1, LI = 2, WANG_ID = 3, ZHAO = 4;

    @Test
    public void recordsByTabWithSearch() {
        // Approvers are given in turn order, with WANG_ID first, so this purchase waits on her.
        submit(stub, LI, 27, "{departmentName:'行政部',remark:'打印机采购',content:'行政部打印机老化'}", new int[]{WANG_ID, CHEN});
        // CHEN comes before WANG_ID, so this leave is kept out of her 待处理.
        submit(stub, ZHAO, 3, "{leaveType:'事假',startTime:'2024-05-06 09:00',endTime:'2024-05-06 18:00',duration:8,remark:'家中有事'}",
                new int[]{CHEN, WANG_ID});
        int done = submit(stub, ZHAO, 5, "{startTime:'2024-05-04 09:00',endTime:'2024-05-04 18:00',duration:8,remark:'周末赶工'}", new int[]{WANG_ID});
        // Settled with 3, the overtime she approved moves to 已处理.
        ApprovalSteps.settle(stub, done, 3);
        submit(stub, WANG_ID, 28, "{costName:'差旅',departmentName:'财务部',money:'2000',remark:'出差借支'}", new int[]{CHEN});
        int withdrawn = submit(stub, WANG_ID, 4, "{location:'税务局',startTime:'2024-05-07 09:00',endTime:'2024-05-07 11:00',duration:2,remark:'报税'}",
                new int[]{CHEN});
        // Settled with 4, her field trip moves to her submissions' 已撤回.
        ApprovalSteps.settle(stub, withdrawn, 4);
        // The trailing WANG_ID copies the seal request to her, so it shows under 抄送给我.
        int seal = submit(stub, LI, 8, "{sealType:'公章',fileName:'租房合同',fileNumber:2,sealDate:'2024-05-08',remark:'签订租房合同'}", new int[]{CHEN}, WANG_ID);
        // A project reads its description (remarks) as its row's reason.
        submit(stub, ZHAO, 1, "{title:'滨海大道改造',superiorId:2,money:300000,remarks:'道路拓宽',attribution:1,projectType:2}", new int[]{WANG_ID});
        int advance = submit(stub, ZHAO, 28, "{costName:'材料',departmentName:'工程部',money:'3000',remark:'工地备用金'}", new int[]{CHEN});
        // Settled with 3, this advance is one of the two expected under 待付.
        ApprovalSteps.settle(stub, advance, 3);

        NeedDealtActivity hub = ApprovalSteps.records(stub, WANG);
        // 我审批 · 待处理: only the items whose turn is hers (the leave waits for 陈志远 first).
        awaitRemarks(list(hub), "道路拓宽", "打印机采购");
        // tab switches to the given tab view and then selects the named sub-tab.
        ApprovalSteps.tab(hub, R.id.tv_myNeed, "已处理");
        awaitRemarks(list(hub), "周末赶工");

        ApprovalSteps.tab(hub, R.id.tv_myTijiao, "待处理");
        // Her unsettled advance, still waiting on CHEN, is her only pending submission.
        awaitRemarks(list(hub), "出差借支");
        ApprovalSteps.tab(hub, R.id.tv_myTijiao, "已撤回");
        awaitRemarks(list(hub), "报税");

        // 抄送给我: unread until she opens it, then read.
        ApprovalSteps.tab(hub, R.id.tv_myChaosong, "未读");
        awaitRemarks(list(hub), "签订租房合同");
        AllDetailsActivity detail = ApprovalSteps.open(list(hub), "签订租房合同");
        AppStart.tap(detail.findViewById(R.id.img_back));
        // Returning the detail's result to the hub reloads the list, which then no longer holds
        // the read item.
        Screens.returnResult(hub, detail);
        awaitRemarks(list(hub));
        ApprovalSteps.tab(hub, R.id.tv_myChaosong, "已读");
        awaitRemarks(list(hub), "签订租房合同");
        // 待付: the approved advances, the one approved meanwhile too once the tab reloads; the search box filters the tab.
        ApprovalSteps.settle(stub, submit(stub, ZHAO, 28, "{costName:'设备',departmentName:'工程部',money:'500',remark:'设备维修'}", new int[]{CHEN}), 3);
        ApprovalSteps.tab(hub, R.id.tv_myChaosong, "待付");
        awaitRemarks(list(hub), "设备维修", "工地备用金");
        EditText search = hub.findViewById(R.id.edit_search);
        search.setText("维修");
        // Search is fired through the keyboard's search action; clearing the text and firing it
        // again restores both rows.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitRemarks(list(hub), "设备维修");
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitRemarks(list(hub), "设备维修", "工地备用金");
        // The backend record shows the copy as read, with readStatus 2, once she opened it.
        assertEquals(2, stub.state().find("matters", seal).getJSONArray("copyList").getJSONObject(0).getIntValue("readStatus"));
    }

    /** Recreated (a rotation), the hub's pages come back, each showing the rows of its own tab, and its tabs still switch. */
    @Test
    public void pagesSurviveARecreate() {
        // Seeds at least one row for each page and sub-tab checked after the recreate.
        submit(stub, LI, 27, "{departmentName:'行政部',remark:'打印机采购',content:'行政部打印机老化'}", new int[]{WANG_ID, CHEN});
        ApprovalSteps.settle(stub, submit(stub, ZHAO, 5, "{startTime:'2024-05-04 09:00',endTime:'2024-05-04 18:00',duration:8,remark:'周末赶工'}",
                new int[]{WANG_ID}), 3);
        submit(stub, WANG_ID, 28, "{costName:'差旅',departmentName:'财务部',money:'2000',remark:'出差借支'}", new int[]{CHEN});
        submit(stub, LI, 8, "{sealType:'公章',fileName:'租房合同',fileNumber:2,sealDate:'2024-05-08',remark:'签订租房合同'}", new int[]{CHEN}, WANG_ID);
        ApprovalSteps.settle(stub, submit(stub, ZHAO, 28, "{costName:'材料',departmentName:'工程部',money:'3000',remark:'工地备用金'}", new int[]{CHEN}), 3);
        // Opens the hub from the home page's rl_needdealt tile; nextController keeps its
        // controller so it can be recreated.
        AppStart.tap(AppStart.fragment(AppStart.home(stub, WANG), IndexFragment.class).requireView().findViewById(R.id.rl_needdealt));
        ActivityController<NeedDealtActivity> hub = Screens.nextController(NeedDealtActivity.class);
        awaitRemarks(list(hub.get()), "打印机采购");

        hub.recreate();
        // list(hub, page, sub) reads one page's sub-tab directly; (0, 1) is 我审批 · 已处理 and (2, 2)
        // is 抄送给我 · 待付.
        awaitRemarks(list(hub.get(), 0, 0), "打印机采购");
        awaitRemarks(list(hub.get(), 0, 1), "周末赶工");
        awaitRemarks(list(hub.get(), 1, 0), "出差借支");
        awaitRemarks(list(hub.get(), 2, 0), "签订租房合同");
        awaitRemarks(list(hub.get(), 2, 2), "工地备用金");
        // After the recreate, tapping tv_myTijiao still switches the shown list to her
        // submissions.
        AppStart.tap(hub.get().findViewById(R.id.tv_myTijiao));
        awaitRemarks(list(hub.get()), "出差借支");
    }
}
