package com.drametor.zzoa.activity.Staging;

import static com.drametor.zzoa.support.ApprovalSteps.awaitShown;
import static com.drametor.zzoa.support.ApprovalSteps.rows;
import static com.drametor.zzoa.support.ApprovalSteps.settle;
import static com.drametor.zzoa.support.ApprovalSteps.shown;
import static com.drametor.zzoa.support.ApprovalSteps.submit;
import static com.drametor.zzoa.support.ApprovalSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.drametor.zzoa.R;
import com.drametor.zzoa.support.AppStart;
import com.drametor.zzoa.support.ApprovalSteps;
import com.drametor.zzoa.support.CrmSteps;
import com.drametor.zzoa.support.Screens;
import com.drametor.zzoa.support.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import stub.backend.BackendStub;

/** J42–J47: an item's detail (AllDetailsActivity) reviewed and processed by approvers, the applicant and finance. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalProcessingTest {
    private static final String CHEN_PHONE = "13800000001", LI_PHONE = "13800000002", WANG_PHONE = "13800000003";
    private static final int CHEN = 1, LI = 2, WANG = 3, ZHAO = 4;
    private static final String GENERAL = "{departmentId:12,departmentName:'行政部',content:'更换会议室投影仪',remark:'%s'}";
    private BackendStub stub;

    @Before
    public void setUp() {
        stub = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop(stub);
    }

    private JSONObject matter(int id) {
        return stub.state().find("matters", id);
    }

    private int step(int id, int index, String key) {
        return matter(id).getJSONArray("examineList").getJSONObject(index).getIntValue(key);
    }

    /** The item's own file list (the linked rows added to ll_params hold views of the same ids). */
    private static androidx.recyclerview.widget.RecyclerView files(AllDetailsActivity detail) {
        return detail.recycler_file;
    }

    /** J42: flow, CC, details, the linked expense, the supplier's bank account, the files, and sharing. */
    @Test
    public void reviewItem() {
        int cost = submit(stub, LI, 10, "{costType:1,costName:'办公费',payType:2,CompanyName:'卓智科技',departmentName:'行政部',"
                + "remark:'采购办公桌椅',costMoney:'1200',costDate:'2024-05-02'}", new int[]{CHEN});
        settle(stub, cost, 3);
        String files = "[{name:'现场照片.png',size:'74B',url:'" + stub.url() + "files/cover.png'},"
                + "{name:'报价单.pdf',size:'193B',url:'" + stub.url() + "files/contract-GYS-2023-001.pdf'}]";
        submit(stub, LI, 11, "{remark:'支付桌椅款',payMoney:'1200',payType:2,payName:'银行转账',payTime:'2024-05-10',supplier:1,"
                + "supplierName:'深圳市鑫达建材有限公司',costId:" + cost + ",relateList:[{id:" + cost + ",title:'采购办公桌椅',money:'1200'}],"
                + "costName:'办公费',file:" + files + "}", new int[]{CHEN}, WANG);

        AllDetailsActivity detail = ApprovalSteps.detail(stub, CHEN_PHONE, R.id.tv_myNeed, "待处理", "支付桌椅款");
        assertEquals("李静提交的付款审批", text(detail, R.id.tv_project_title));
        assertEquals("审批中", text(detail, R.id.tv_project_status));
        assertEquals(Collections.singletonList("陈志远"), rows(detail.findViewById(R.id.recycler_examine), R.id.tv_name));
        assertEquals(Collections.singletonList("王芳"), rows(detail.findViewById(R.id.recycler_copy), R.id.tv_name));
        assertEquals("供应商：　深圳市鑫达建材有限公司", text(detail, R.id.tv_5));
        assertEquals(Arrays.asList("现场照片.png", "报价单.pdf"), rows(files(detail), R.id.tv_name));

        // The linked expense request opens in its own detail.
        AppStart.tap(detail.findViewById(R.id.ll_params).findViewById(R.id.tv_look));
        AllDetailsActivity linked = Screens.next(AllDetailsActivity.class);
        TestBackend.await("the linked expense", () -> text(linked, R.id.tv_project_title).equals("李静提交的费用审批"));
        assertEquals("已通过", text(linked, R.id.tv_project_status));

        // The supplier's bank account is copied.
        ShadowDialog.reset();
        AppStart.tap(detail.findViewById(R.id.tv_gyslook));
        TestBackend.await("the supplier's bank", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_copy_bank) != null);
        Dialog bank = ShadowDialog.getLatestDialog();
        AppStart.tap(bank.findViewById(R.id.tv_copy_bank));
        assertEquals("内容已复制", Screens.toast());
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("755900000000001", clip.getPrimaryClip().getItemAt(0).getText().toString());
        bank.dismiss();

        // An image opens in the viewer, a document downloads.
        AppStart.tap(AppStart.row(files(detail), 0));
        assertNotNull(detail.getSupportFragmentManager().findFragmentByTag("GPreview"));
        AppStart.tap(AppStart.row(files(detail), 1));
        assertEquals("开始下载", Screens.toast());

        AppStart.tap(detail.findViewById(R.id.img_pic));
        assertEquals("是否要分享到微信", CrmSteps.answerPrompt(detail));
        assertEquals(null, CrmSteps.prompt(detail));
    }

    /** J43: the first approver agrees with an opinion, the next one in order gets it to do and agrees: it is approved. */
    @Test
    public void approveInOrder() {
        int id = submit(stub, LI, 27, String.format(GENERAL, "投影仪损坏"), new int[]{CHEN, WANG});
        AllDetailsActivity detail = ApprovalSteps.detail(stub, CHEN_PHONE, R.id.tv_myNeed, "待处理", "投影仪损坏");
        assertTrue(shown(detail, R.id.tv_agreeWith) && shown(detail, R.id.tv_refuse));
        assertFalse(shown(detail, R.id.tv_withdraw));
        AppStart.tap(detail.findViewById(R.id.rl_opinion_1));
        ((EditText) detail.findViewById(R.id.et_opinion_1)).setText("同意更换");
        AppStart.tap(detail.findViewById(R.id.view_opinion));
        AppStart.tap(detail.findViewById(R.id.tv_agreeWith));
        awaitShown(detail, R.id.tv_agreeWith, false);
        assertEquals("审批中", text(detail, R.id.tv_project_status));
        assertEquals(2, step(id, 0, "examineStatus"));
        assertEquals("同意更换", matter(id).getJSONArray("examineList").getJSONObject(0).getString("examineContent"));

        AllDetailsActivity next = ApprovalSteps.detail(stub, WANG_PHONE, R.id.tv_myNeed, "待处理", "投影仪损坏");
        AppStart.tap(next.findViewById(R.id.tv_agreeWith));
        TestBackend.await("approved", () -> text(next, R.id.tv_project_status).equals("已通过"));
        assertFalse(shown(next, R.id.ll_bottom_layout));
        assertEquals(3, matter(id).getIntValue("status"));
    }
}
