package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static stub.backend.State.one;
import static stub.backend.State.str;

/**
 * Part of the backend stand-in's matter routes (MatterRoutes): the views of a matter record the app reads, made
 * at read time for the person asking: AllDetailModel (getInfo) with its per-viewer flags, MatterParamsModel, and
 * the rows of the lists (MySubmitChildModel / ExamineListModel, MyApproveChildModel, CopyDeliverChildPayModel).
 */
final class MatterInfo {
    /** The types finance pays out once approved (type 22 through the project routes). */
    static final List<Integer> PAID_TYPES = Arrays.asList(9, 11, 12, 14, 22, 25, 26, 28);

    /** String fields of AllDetailModel's content: "" when the item has none. */
    private static final String[] TEXT = ("activityName address applyDate applyUserTitle bank bankAccount becomeDate businessCode "
            + "businessPhoto carTypeNumber carTypeTitle companyTitle contact content contractCode contractName contractTypeTitle "
            + "costDate costTypeTitle deliverTime deliveryDate departDate departmentTitle deviceTitle endTime entryDate fileName "
            + "leaveType location mobile mobilizeType name newDepartmentName newDepartmentTitle newPosition newRank newSuperiorName "
            + "number oldDepartmentName oldDepartmentTitle oldPosition oldRank oldSuperiorName onboardingDate payCompanyTitle payDate "
            + "payTime payTypeTitle phone position projectRemark projectTitle reason remark salesmanTitle sealDate sealType signTime "
            + "signingDate specsTitle startTime status supplierTitle taskDate taskNumber taskPost time title typeTitle "
            + "useBeforeImage useLaterImage useRemark workDate workResponsibility workServe").split(" ");
    private static final String[] LISTS = {"budgetDetails", "departmentFeeList", "detail", "detailMoneyList", "procureList", "submitDetails"};
    /** The display names the detail reads (*Title) and the names the forms send with their ids. */
    private static final String[][] TITLES = {{"companyTitle", "CompanyName"}, {"payCompanyTitle", "CompanyName"},
            {"departmentTitle", "departmentName"}, {"supplierTitle", "supplierName"}, {"payTypeTitle", "payName"},
            {"costTypeTitle", "costName"}, {"contractTypeTitle", "contractTypeNmae"}, {"typeTitle", "typeName"},
            {"oldDepartmentTitle", "oldDepartmentName"}, {"newDepartmentTitle", "newDepartmentName"}, {"carTypeTitle", "carName"},
            {"projectTitle", "projectName"}, {"customerCompanyTitle", "customerCompanyName"}, {"tripMatterTitle", "tripMatterName"}};

    private static final String[][] ROW_TITLES = {{"companyTitle", "companyName"}, {"departmentTitle", "departmentName"},
            {"costTypeTitle", "costName"}, {"tripMatterTitle", "tripMatterName"}};

    private MatterInfo() {
    }

    /** A copy with every number of its objects as text, as the app's String fields need (Gson reads numeric text too). */
    static Object plain(Object v) {
        if (v instanceof BigDecimal) return ((BigDecimal) v).stripTrailingZeros().toPlainString();
        if (v instanceof Number) return String.valueOf(v);
        if (v instanceof JSONObject) {
            JSONObject o = new JSONObject(true);
            for (Map.Entry<String, Object> e : ((JSONObject) v).entrySet()) o.put(e.getKey(), plain(e.getValue()));
            return o;
        }
        if (v instanceof JSONArray) {
            JSONArray a = new JSONArray();
            for (Object x : (JSONArray) v) a.add(x instanceof JSONObject ? plain(x) : x);
            return a;
        }
        return v;
    }

    /** The waiting step that must act now, or null when the item is not in review. */
    static JSONObject current(JSONObject m) {
        if (m.getIntValue("status") != 1) return null;
        for (Object o : m.getJSONArray("examineList")) if (((JSONObject) o).getIntValue("examineStatus") == 1) return (JSONObject) o;
        return null;
    }

    /** The item's amount: its money field, else the sum of its detail rows or procurement items. */
    static double amount(JSONObject m) {
        JSONObject p = m.getJSONObject("params");
        for (String k : new String[]{"money", "payMoney", "costMoney"}) if (!str(p, k).isEmpty()) return p.getDoubleValue(k);
        double sum = 0;
        for (String[] k : new String[][]{{"submitDetails", "costMoney"}, {"procureList", "procureMoney"}}) {
            JSONArray rows = p.getJSONArray(k[0]);
            if (rows != null) for (Object o : rows) sum += ((JSONObject) o).getDoubleValue(k[1]);
        }
        return sum;
    }

    static double paid(JSONObject m) {
        double sum = 0;
        for (Object o : m.getJSONArray("payRecordList")) sum += ((JSONObject) o).getDoubleValue("money");
        return sum;
    }

    /** What finance has still to pay on an approved item. */
    static double left(JSONObject m) {
        return amount(m) - paid(m);
    }

    /** The payout waiting for confirmation, or null. */
    static JSONObject awaiting(JSONObject m) {
        for (Object o : m.getJSONArray("payRecordList")) if (((JSONObject) o).getIntValue("auditStatus") == 1) return (JSONObject) o;
        return null;
    }

    /** 2 when this person is finance and the approved item still has money to pay out. */
    static int payOption(State st, JSONObject m, int me) {
        return me == MatterRoutes.payer(st) && m.getIntValue("status") == 3 && PAID_TYPES.contains(m.getIntValue("type"))
                && left(m) > 0.005 ? 2 : 1;
    }

    /** 2 when this person may append files: the applicant or an approver, while in review or once approved. */
    static int fileAppend(JSONObject m, int me) {
        boolean involved = m.getIntValue("userId") == me;
        for (Object o : m.getJSONArray("examineList")) involved |= ((JSONObject) o).getIntValue("examineId") == me;
        int status = m.getIntValue("status");
        return involved && (status == 1 || status == 3) ? 2 : 1;
    }

    /** Whether a reimbursement (9) or payment (11) in review or approved links this expense request. */
    static boolean linked(State st, int id) {
        for (Object o : st.list("matters")) {
            JSONObject m = (JSONObject) o, p = m.getJSONObject("params");
            int t = m.getIntValue("type"), s = m.getIntValue("status");
            if ((t != 9 && t != 11) || (s != 1 && s != 3)) continue;
            if (p.getIntValue("costId2") == id) return true;
            for (String k : new String[]{"costId", "costId1", "relateList"}) {
                Object v = p.get(k);
                if (v instanceof Number && ((Number) v).intValue() == id) return true;
                if (v instanceof JSONArray) for (Object x : (JSONArray) v)
                    if ((x instanceof JSONObject ? ((JSONObject) x).getIntValue("id") : x instanceof Number ? ((Number) x).intValue() : 0) == id) return true;
            }
        }
        return false;
    }

    /** A search: the applicant's name or any text the item was sent with contains it (blank finds all). */
    static boolean matches(State st, JSONObject m, String title) {
        String t = title == null ? "" : title.trim();
        if (t.isEmpty() || st.name(m.getIntValue("userId")).contains(t)) return true;
        for (Object v : m.getJSONObject("params").values()) if (v instanceof String && ((String) v).contains(t)) return true;
        return false;
    }

    /** info.content: the params as sent, with the display names (*Title) the detail and list rows read. */
    static JSONObject content(State st, JSONObject m) {
        JSONObject p = m.getJSONObject("params"), c = new JSONObject(true);
        for (Map.Entry<String, Object> e : p.entrySet())
            if (!e.getKey().matches("examineUserList|copyUserList|file|companyDepartmentId")) c.put(e.getKey(), e.getValue());
        for (String[] t : TITLES) if (!c.containsKey(t[0]) && !str(p, t[1]).isEmpty()) c.put(t[0], p.getString(t[1]));
        JSONObject d = st.find("departments", p.getIntValue("department"));
        if (!c.containsKey("departmentTitle") && d != null) c.put("departmentTitle", d.getString("title"));
        // A contract payment (25) names only its department: the company shown is that department's.
        JSONObject feeDept = st.find("departments", p.getIntValue("departmentId"));
        if (!c.containsKey("companyTitle") && feeDept != null) c.put("companyTitle", str(st.find("companies", feeDept.getIntValue("companyId")), "title"));
        JSONObject car = st.find("cars", p.getIntValue("carType"));
        if (car != null) {
            c.put("carTypeTitle", car.getString("title"));
            c.put("carTypeNumber", car.getString("number"));
        }
        // paySet 1 marks a company expense (是否对公): the form sends payType 2 for 对公 (tv_g), 1 for 对私 (tv_s).
        if (m.getIntValue("type") == 10) c.put("paySet", p.getIntValue("payType") == 2 ? 1 : 2);
        if (m.getIntValue("type") == 22) {   // a project payment sends the payment method's id and the contract's code
            c.put("payTypeTitle", FinanceRoutes.title(st, "paymentMethods", p.getIntValue("payType"), str(p, "payName")));
            for (JSONObject k : FinanceRoutes.approved(st, 24))
                if (str(State.params(k), "contractCode").equals(str(p, "contractCode"))) c.put("contractName", str(State.params(k), "contractName"));
        }
        if (m.getIntValue("type") == 29) {
            c.put("type", p.getIntValue("contractType"));
            c.put("salesmanTitle", st.name(m.getIntValue("userId")));
            c.put("deviceTitle", str(st.find("equipment", p.getIntValue("deviceId")), "name"));
            c.put("specsTitle", str(st.find("equipmentSpecs", p.getIntValue("specsId")), "title"));
        }
        c.put("applyUser", m.getIntValue("userId"));
        c.put("applyUserTitle", st.name(m.getIntValue("userId")));
        for (String k : new String[]{"useBeforeImage", "useLaterImage"}) c.put(k, str(m, k));
        JSONArray money = new JSONArray();
        if (p.get("relateList") instanceof JSONArray) for (Object o : p.getJSONArray("relateList")) {
            JSONObject r = new JSONObject(true);
            r.put("id", ((JSONObject) o).getIntValue("id"));
            r.put("money", ((JSONObject) o).getDoubleValue("money"));
            r.put("name", str((JSONObject) o, "title"));
            money.add(r);
        }
        c.put("detailMoneyList", money);
        for (String k : new String[]{"departmentFeeList", "submitDetails"})
            if (c.get(k) instanceof JSONArray) for (Object o : c.getJSONArray(k))
                for (String[] t : ROW_TITLES) if (!((JSONObject) o).containsKey(t[0])) ((JSONObject) o).put(t[0], str((JSONObject) o, t[1]));
        for (String k : TEXT) if (!(c.get(k) instanceof String) && !(c.get(k) instanceof Number)) c.put(k, "");
        for (String k : LISTS) if (!(c.get(k) instanceof JSONArray)) c.put(k, new JSONArray());
        JSONObject out = (JSONObject) plain(c);
        // A procurement item's money is optional on the form, while the detail reads it as a number.
        for (Object o : out.getJSONArray("procureList")) if (str((JSONObject) o, "procureMoney").isEmpty()) ((JSONObject) o).put("procureMoney", "0");
        return out;
    }

    /** People as steps of the detail: {id, examineId, name, position, avatar, examineStatus, examineContent, examineTime, readStatus, showStatus}. */
    static JSONArray steps(State st, JSONArray list) {
        JSONArray out = new JSONArray();
        for (Object o : list) {
            JSONObject s = (JSONObject) o, r = new JSONObject(true), who = st.person(s.getIntValue("examineId"));
            r.put("id", s.getIntValue("id"));
            r.put("examineId", s.getIntValue("examineId"));
            r.put("name", str(who, "name"));
            r.put("position", str(who, "position"));
            r.put("avatar", str(who, "avatar"));
            r.put("examineStatus", s.getIntValue("examineStatus"));
            r.put("examineContent", str(s, "examineContent"));
            r.put("examineTime", str(s, "examineTime"));
            r.put("readStatus", s.getIntValue("readStatus"));
            r.put("showStatus", 1);
            out.add(r);
        }
        return out;
    }

    /** AllDetailModel for the person asking; a CC person reading it marks it read. */
    static JSONObject detail(Request req, JSONObject m) {
        State st = req.st;
        int me = req.meId(), status = m.getIntValue("status"), type = m.getIntValue("type");
        for (Object o : m.getJSONArray("copyList")) if (((JSONObject) o).getIntValue("examineId") == me) ((JSONObject) o).put("readStatus", 2);
        JSONObject turn = current(m), p = m.getJSONObject("params"), info = new JSONObject(true), audit = me == MatterRoutes.auditor(st) ? awaiting(m) : null;
        boolean mine = m.getIntValue("userId") == me, myTurn = turn != null && turn.getIntValue("examineId") == me;
        boolean paid = PAID_TYPES.contains(type) && status == 3;
        info.put("id", m.getIntValue("id"));
        info.put("type", type);
        info.put("status", status);
        info.put("personName", st.name(m.getIntValue("userId")));
        info.put("codeNumber", str(m, "codeNumber"));
        info.put("createTime", str(m, "createTime"));
        info.put("customerName", str(st.find("customers", p.getIntValue("customerId")), "name"));
        info.put("money", amount(m));
        info.put("optionStatus", myTurn ? 2 : 1);
        info.put("optionId", myTurn ? turn.getIntValue("id") : 0);
        info.put("cancelStatus", mine && status == 1 ? 1 : 2);
        info.put("resubmitStatus", mine && (status == 2 || status == 4) ? 2 : 1);
        info.put("fileAppendStatus", fileAppend(m, me));
        info.put("commissionStatus", type == 29 && myTurn ? 2 : 1);
        info.put("trainOrderStatus", type == 2 && status == 3 && mine ? 2 : 1);
        info.put("returnCarStatus", type == 6 && !str(m, "useBeforeImage").isEmpty() && !str(m, "useLaterImage").isEmpty() ? 2 : 1);
        int pay = type == 22 ? 1 : payOption(st, m, me);
        info.put("payOptionStatus", pay);
        info.put("projectPayOption", type == 22 && me == MatterRoutes.payer(st) && status == 3 && left(m) > 0.005 ? 2 : 1);
        info.put("payOptionPayStatus", !paid ? 0 : left(m) > 0.005 ? 1 : awaiting(m) != null ? 2 : 3);
        info.put("showPayMoney", paid && (mine || me == MatterRoutes.payer(st) || me == MatterRoutes.auditor(st)) ? 2 : 1);
        info.put("payOptionMoney", paid ? Math.max(0, left(m)) : 0);
        info.put("payUseOptionMoney", paid(m));
        info.put("auditExamineStatus", audit != null ? 2 : 1);
        info.put("auditExamineId", audit == null ? 0 : audit.getIntValue("id"));
        info.put("auditExamineMoney", audit == null ? 0 : audit.getDoubleValue("money"));
        JSONArray fees = new JSONArray();
        if (pay == 2 && p.get("departmentFeeList") instanceof JSONArray) fees = content(st, m).getJSONArray("departmentFeeList");
        for (Object o : fees) ((JSONObject) o).put("money", "");   // finance enters each department's amount
        info.put("payDepartmentFeeList", fees);
        JSONObject supplier = type == 25 ? null : SupplierRoutes.find(st, p.getIntValue("supplier"));
        info.put("payBankAccount", str(supplier, "bankAccount"));
        JSONObject project = st.find("matters", p.getIntValue("projectId"));
        info.put("projectTitle", project == null ? str(p, "projectName") : str(project.getJSONObject("params"), "title"));
        double projectPaid = 0;   // type 22: what finance paid on the project's payment requests; the limit is what this one has left
        if (type == 22) for (Object o : st.list("matters"))
            if (((JSONObject) o).getIntValue("type") == 22 && ((JSONObject) o).getJSONObject("params").getIntValue("projectId") == p.getIntValue("projectId"))
                projectPaid += paid((JSONObject) o);
        info.put("projectPayMoney", type == 22 && status == 3 ? Math.max(0, left(m)) : 0);
        info.put("projectUsePayMoney", projectPaid);
        info.put("relationId", 0);
        info.put("level", 0);
        info.put("content", content(st, m));
        info.put("examineList", steps(st, m.getJSONArray("examineList")));
        info.put("copyList", steps(st, m.getJSONArray("copyList")));
        JSONArray reviews = new JSONArray();
        for (Object o : m.getJSONArray("reviewList")) {
            JSONObject r = (JSONObject) ((JSONObject) o).clone();
            r.put("deleteStatus", r.getIntValue("personId") == me ? 2 : 1);
            reviews.add(r);
        }
        info.put("reviewList", reviews);
        info.put("file", m.getJSONArray("file"));
        JSONArray costs = new JSONArray();
        for (Object o : content(st, m).getJSONArray("detailMoneyList")) {
            JSONObject linked = st.find("matters", ((JSONObject) o).getIntValue("id")), r = new JSONObject(true);
            if (linked == null) continue;
            r.put("id", linked.getIntValue("id"));
            r.put("money", amount(linked));
            r.put("remark", str(linked.getJSONObject("params"), "remark"));
            r.put("type", linked.getIntValue("type"));
            costs.add(r);
        }
        info.put("costList", costs);
        return one("info", info);
    }

    /** MatterParamsModel: the params as sent (numbers as text) and the people of its two id lists. */
    static JSONObject params(State st, JSONObject m) {
        JSONObject p = m.getJSONObject("params"), out = new JSONObject(true);
        JSONObject data = (JSONObject) plain(p);
        // the engineering payment and completion forms send supplierId / projectRemark; the params model reads supplier / remark
        if (!data.containsKey("supplier") && data.containsKey("supplierId")) data.put("supplier", data.get("supplierId"));
        if (!data.containsKey("remark") && data.containsKey("projectRemark")) data.put("remark", data.get("projectRemark"));
        out.put("paramsData", data);
        for (String[] k : new String[][]{{"examineList", "examineUserList"}, {"copyList", "copyUserList"}}) {
            JSONArray people = new JSONArray();
            if (p.get(k[1]) instanceof JSONArray) for (Object id : p.getJSONArray(k[1])) {
                JSONObject who = st.person(((Number) id).intValue());
                if (who != null) people.add(st.card(who));
            }
            out.put(k[0], people);
        }
        return out;
    }

    private static JSONObject base(State st, JSONObject m) {
        JSONObject r = new JSONObject(true);
        r.put("id", m.getIntValue("id"));
        r.put("type", m.getIntValue("type"));
        r.put("status", m.getIntValue("status"));
        r.put("createTime", str(m, "createTime"));
        r.put("content", content(st, m));
        // a project (type 1) holds its description as remarks; the list rows read it as content.remark
        if (m.getIntValue("type") == 1) r.getJSONObject("content").put("remark", str(State.params(m), "remarks"));
        return r;
    }

    /** A row of my own list (MySubmitChildModel, ExamineListModel). */
    static JSONObject row(State st, JSONObject m) {
        JSONObject r = base(st, m);
        r.put("dayWeek", "星期" + "一二三四五六日".charAt(LocalDate.parse(str(m, "createTime").substring(0, 10)).getDayOfWeek().getValue() - 1));
        r.put("readStatus", 2);
        r.put("file", m.getJSONArray("file"));
        return r;
    }

    /** A row of MyApproveChildModel: examineId is the item opened, id my step or CC entry. */
    static JSONObject approvalRow(State st, JSONObject m, JSONObject mine, int model) {
        JSONObject r = base(st, m);
        r.put("id", mine.getIntValue("id"));
        r.put("examineId", m.getIntValue("id"));
        r.put("model", model);
        r.put("number", m.getIntValue("id"));
        r.put("personName", st.name(m.getIntValue("userId")));
        r.put("queryKeywords", "");
        r.put("readStatus", mine.getIntValue("readStatus"));
        r.put("recordStatus", mine.getIntValue("examineStatus"));
        r.put("title", str(m.getJSONObject("params"), "title"));
        r.put("money", amount(m));
        return r;
    }

    /** A row of CopyDeliverChildPayModel: to pay (money, payMoney paid) and needSureMoney awaiting confirmation. */
    static JSONObject payRow(State st, JSONObject m) {
        JSONObject r = base(st, m), wait = awaiting(m);
        r.remove("status");
        r.put("examineId", m.getIntValue("id"));
        r.put("money", amount(m));
        r.put("payMoney", paid(m));
        r.put("needSureMoney", wait == null ? 0 : wait.getDoubleValue("money"));
        r.put("personName", st.name(m.getIntValue("userId")));
        r.put("queryKeywords", "");
        r.put("title", str(m.getJSONObject("params"), "title"));
        return r;
    }

    /** The cars (UseCarModel.carList); one out on an approved car use not yet returned is in use (status 2). */
    static JSONArray cars(State st) {
        JSONArray out = new JSONArray();
        for (Object o : st.list("cars")) {
            JSONObject car = (JSONObject) ((JSONObject) o).clone();
            for (Object x : st.list("matters")) {
                JSONObject m = (JSONObject) x;
                if (m.getIntValue("type") == 6 && m.getIntValue("status") == 3 && m.getJSONObject("params").getIntValue("carType") == car.getIntValue("id")
                        && str(m, "useLaterImage").isEmpty()) car.put("status", 2);
            }
            out.add(car);
        }
        return out;
    }
}
