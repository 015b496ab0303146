package com.drametor.zzoa.support;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.CRM.CRMIndexActivity;
import com.drametor.zzoa.activity.MainActivity;
import com.drametor.zzoa.activity.fragment.StagingFragment;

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
        TestBackend.await("user info", () -> AppStart.field(staging, "userModel") != null);
        AppStart.tap(staging.getView().findViewById(R.id.img_crm));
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
