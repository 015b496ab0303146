package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static stub.backend.State.one;
import static stub.backend.State.params;
import static stub.backend.State.str;

/**
 * Stands in for the backend's routes of engineering projects. A project is an approvable item
 * of the matter store (type 1, opened by MatterRoutes.open with the create payload as params: title, superiorId
 * (the company), money, remarks, attribution, projectType, parents_id, file). Everything else is read from the
 * matters at call time: a sub-project hangs under parents_id (three levels at most); the payment requests of
 * type 22 that name the project (params.projectId) give what it needs and what finance paid on it; an approved
 * completion (type 21) finishes it.
 */
public class ProjectRoutes implements Routes {
    private static final int MAX_LEVEL = 3;

    @Override
    public void addTo(BackendStub stub) {
        stub.route("/api/common/getProjectAttributionList", req -> FinanceRoutes.dictionary(req, "projectAttributions"));
        stub.route("/api/common/getProjectTypeList", req -> FinanceRoutes.dictionary(req, "projectTypes"));
        stub.route("api/applet/project/create", this::create);
        stub.route("api/applet/project/getList", req -> list(req, p -> p.getIntValue("listStatus") == req.num("status")));
        stub.route("api/applet/project/getMyProjectList", this::myList);
        stub.route("api/applet/project/getProjectPayList", req -> list(req, p -> p.getIntValue("status") == 3 && p.getIntValue("finished") == 0));
        stub.route("api/applet/project/getProjectOverList", req -> list(req, p -> p.getIntValue("status") == 3 && p.getIntValue("finished") == 0
                && !hasMatter(req.st, 21, p.getIntValue("id"), 1)));
        stub.route("api/applet/project/getInfo", this::info);
        stub.route("api/applet/project/getProjectMoneyList", this::moneyTree);
        stub.route("api/applet/project/payMoney", this::pay);
        stub.route("api/applet/project/editExamine", this::examine);
    }

    static JSONObject project(State st, int id) {
        JSONObject m = st.find("matters", id);
        return m != null && m.getIntValue("type") == 1 ? m : null;
    }

    /** 1 for a top project, 2 for its sub-project, 3 below that. */
    static int level(State st, JSONObject project) {
        JSONObject parent = project(st, params(project).getIntValue("parents_id"));
        return parent == null || parent == project ? 1 : level(st, parent) + 1;
    }

    /** Whether a matter of this type and status names the project. */
    private static boolean hasMatter(State st, int type, int projectId, int status) {
        for (Object o : st.list("matters")) {
            JSONObject m = (JSONObject) o;
            if (m.getIntValue("type") == type && m.getIntValue("status") == status && params(m).getIntValue("projectId") == projectId) return true;
        }
        return false;
    }

    private Object create(Request req) {
        req.need("title", "请填写工程名称");
        int company = req.num("superiorId");
        if (req.st.find("feeCompanies", company) == null) throw new Refusal("请选择所属公司");
        if (req.dbl("money") <= 0) throw new Refusal("请填写工程金额");
        req.need("remarks", "请填写工程说明");
        if (req.has("parents_id")) {
            JSONObject parent = project(req.st, req.num("parents_id"));
            if (parent == null || parent.getIntValue("status") != 3) throw new Refusal("上级工程未通过审批");
            if (level(req.st, parent) >= MAX_LEVEL) throw new Refusal("工程最多分为" + MAX_LEVEL + "级");
        } else if (req.num("attribution") == 0 || req.num("projectType") == 0) {
            throw new Refusal(req.num("attribution") == 0 ? "请选择工程归属" : "请选择工程类型");
        }
        if (req.list("examineUserList").isEmpty()) throw new Refusal("请选择审批人");
        JSONObject m = MatterRoutes.open(req, 1, req.p);
        return one("id", m.getIntValue("id"));
    }

    /**
     * A project as the lists read it (AllengineerModel.ProjectList) plus what the routes filter on: status (the
     * matter's), finished, level, and listStatus, its tab in 全部工程 (1 in review, 2 approved with no payment asked,
     * 3 payments to make, 4 paid, 5 finished; 0 refused or withdrawn).
     */
    static JSONObject view(State st, JSONObject m) {
        JSONObject p = params(m), v = new JSONObject(true);
        double money = p.getDoubleValue("money"), need = 0, paid = 0;
        boolean asked = false;
        for (Object o : st.list("matters")) {
            JSONObject pay = (JSONObject) o;
            if (pay.getIntValue("type") != 22 || params(pay).getIntValue("projectId") != m.getIntValue("id")) continue;
            if (pay.getIntValue("status") == 1) asked = true;
            if (pay.getIntValue("status") != 3) continue;
            asked = true;
            need += params(pay).getDoubleValue("money");
            paid += MatterInfo.paid(pay);
        }
        int payStatus = !asked ? 0 : paid == 0 ? 1 : paid < need || need == 0 ? 2 : 3;
        int status = m.getIntValue("status");
        boolean finished = status == 3 && hasMatter(st, 21, m.getIntValue("id"), 3);
        JSONObject user = st.person(m.getIntValue("userId"));
        v.put("id", m.getIntValue("id"));
        v.put("title", str(p, "title"));
        v.put("createTime", str(m, "createTime"));
        v.put("level", level(st, m));
        v.put("projectMoney", money);
        v.put("readStatus", 2);
        v.put("status", status);
        v.put("payStatus", payStatus);
        v.put("personnelName", str(user, "name"));
        v.put("payMoney", paid);
        v.put("needPayMoney", need);
        v.put("remainMoney", money - need);
        v.put("superiorTitle", FinanceRoutes.title(st, "feeCompanies", p.getIntValue("superiorId"), ""));
        v.put("finished", finished ? 1 : 0);
        v.put("listStatus", status == 1 ? 1 : status != 3 ? 0 : finished ? 5 : payStatus == 0 ? 2 : payStatus == 3 ? 4 : 3);
        v.put("userId", m.getIntValue("userId"));
        return v;
    }

    private static List<JSONObject> projects(State st, Predicate<JSONObject> keep) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : st.list("matters")) {
            JSONObject m = (JSONObject) o;
            if (m.getIntValue("type") != 1) continue;
            JSONObject v = view(st, m);
            if (keep.test(v)) out.add(0, v);
        }
        return out;
    }

    /** AllengineerModel: one page of the projects kept, newest first, searched by title. */
    private static Object list(Request req, Predicate<JSONObject> keep) {
        String title = req.str("title").trim();
        List<JSONObject> rows = projects(req.st, p -> keep.test(p) && (title.isEmpty() || p.getString("title").contains(title)));
        JSONObject m = new JSONObject(true);
        m.put("projectCount", rows.size());
        JSONArray page = req.page(rows);
        for (Object o : page) {
            JSONObject r = (JSONObject) o;
            if (r.getIntValue("listStatus") != 0) r.put("status", r.getIntValue("listStatus"));
            for (String k : new String[]{"finished", "listStatus", "userId"}) r.remove(k);
        }
        m.put("projectList", page);
        return m;
    }

    /** My projects; status 1 in review / 2 refused / 3 approved / 4 finished, payStatus 0 none / 1 to pay / 2 paying / 3 paid. */
    private Object myList(Request req) {
        boolean byStatus = req.has("status"), byPay = req.has("payStatus");
        int status = req.num("status"), pay = req.num("payStatus");
        return list(req, p -> p.getIntValue("userId") == req.meId()
                && (!byStatus || (status == 4 ? p.getIntValue("finished") == 1 : p.getIntValue("status") == status && p.getIntValue("finished") == 0))
                && (!byPay || p.getIntValue("payStatus") == pay));
    }

    /** EngineerDetailModel: the project, its approval flow for the viewer, its contracts and its place in the tree. */
    private Object info(Request req) {
        JSONObject m = project(req.st, req.num("id"));
        if (m == null) throw new Refusal("工程不存在");
        JSONObject p = params(m), v = view(req.st, m), info = new JSONObject(true);
        info.put("id", m.getIntValue("id"));
        info.put("type", 1);
        info.put("title", v.getString("title"));
        info.put("status", m.getIntValue("status"));
        info.put("createTime", v.getString("createTime"));
        info.put("remarks", str(p, "remarks"));
        info.put("money", v.getDoubleValue("projectMoney"));
        info.put("payMoney", v.getDoubleValue("payMoney"));
        info.put("needPayMoney", v.getDoubleValue("needPayMoney"));
        info.put("remain_money", v.getDoubleValue("remainMoney"));
        info.put("parentsId", p.getIntValue("parents_id"));
        info.put("company_id", p.getIntValue("superiorId"));
        info.put("superior_id", p.getIntValue("superiorId"));
        info.put("superiorTitle", v.getString("superiorTitle"));
        // A sub-project carries its top project's attribution and type.
        JSONObject top = m;
        while (project(req.st, params(top).getIntValue("parents_id")) != null && params(top).getIntValue("parents_id") != top.getIntValue("id"))
            top = project(req.st, params(top).getIntValue("parents_id"));
        info.put("attribution", FinanceRoutes.title(req.st, "projectAttributions", params(top).getIntValue("attribution"), ""));
        info.put("projectType", FinanceRoutes.title(req.st, "projectTypes", params(top).getIntValue("projectType"), ""));
        info.put("payOption", v.getIntValue("payStatus"));
        info.put("file", m.getJSONArray("file"));
        JSONArray contracts = new JSONArray();
        for (JSONObject c : FinanceRoutes.paymentContracts(req.st))
            for (Object o : c.getJSONArray("projectList"))
                if (((JSONObject) o).getIntValue("id") == m.getIntValue("id")) {
                    JSONObject r = new JSONObject(true);
                    r.put("id", c.getIntValue("id"));
                    r.put("code", c.getString("code"));
                    r.put("name", c.getString("title"));
                    contracts.add(r);
                }
        info.put("contractList", contracts);
        info.put("levelList", levels(req.st, m));
        JSONObject turn = MatterInfo.current(m);
        info.put("optionStatus", turn != null && turn.getIntValue("examineId") == req.meId() ? 2 : 1);
        info.put("projectExamineList", MatterInfo.steps(req.st, m.getJSONArray("examineList")));
        info.put("projectCopyList", MatterInfo.steps(req.st, m.getJSONArray("copyList")));
        JSONArray reviews = new JSONArray();
        for (Object o : m.getJSONArray("reviewList")) {
            JSONObject r = (JSONObject) ((JSONObject) o).clone();
            r.put("deleteStatus", r.getIntValue("personId") == req.meId() ? 2 : 1);
            reviews.add(r);
        }
        info.put("reviewList", reviews);
        info.put("projectPayRoleId", 0);
        info.put("projectOverRoleId", 0);
        return one("info", info);
    }

    /** The project's tree rows: its ancestors from the top, itself, then its sub-projects. */
    private static JSONArray levels(State st, JSONObject m) {
        List<JSONObject> path = new ArrayList<>();
        for (JSONObject at = m; at != null && !path.contains(at); at = project(st, params(at).getIntValue("parents_id"))) path.add(0, at);
        for (Object o : st.list("matters")) {
            JSONObject child = (JSONObject) o;
            if (child.getIntValue("type") == 1 && params(child).getIntValue("parents_id") == m.getIntValue("id") && child != m) path.add(child);
        }
        JSONArray out = new JSONArray();
        for (JSONObject at : path) {
            JSONObject r = new JSONObject(true);
            r.put("id", at.getIntValue("id"));
            r.put("level", level(st, at));
            r.put("title", str(params(at), "title"));
            out.add(r);
        }
        return out;
    }

    /** Finance pays out (part of) an approved project payment request (type 22), which then awaits confirmation as other payouts do. */
    private Object pay(Request req) {
        JSONObject m = req.st.find("matters", req.num("id"));
        if (m == null || m.getIntValue("type") != 22 || m.getIntValue("status") != 3 || req.meId() != MatterRoutes.payer(req.st)
                || MatterInfo.left(m) <= 0.005) throw new Refusal("该工程款申请不可打款");
        double money = req.has("money") ? req.dbl("money") : MatterInfo.left(m);
        if (money <= 0) throw new Refusal("请输入打款金额");
        if (money > MatterInfo.left(m) + 0.005) throw new Refusal("打款金额不能大于待支付金额");
        JSONObject r = new JSONObject(true);
        req.st.db.put("matterSeq", req.st.db.getIntValue("matterSeq") + 1);
        r.put("id", req.st.db.getIntValue("matterSeq"));
        r.put("date", State.now());
        r.put("money", money);
        r.put("payUserId", req.meId());
        r.put("auditStatus", 1);
        m.getJSONArray("payRecordList").add(r);
        return null;
    }

    /** The approver whose turn it is agrees (status 2: the next step is up, or the project is approved) or refuses (3: it ends). */
    private Object examine(Request req) {
        JSONObject m = project(req.st, req.num("project_id")), s = m == null ? null : MatterInfo.current(m);
        if (s == null || s.getIntValue("examineId") != req.meId()) throw new Refusal("当前不是您的审批节点");
        int status = req.num("status");
        if (status != 2 && status != 3) throw new Refusal("审批操作错误");
        s.put("examineStatus", status);
        s.put("examineContent", req.str("examine_content"));
        s.put("examineTime", State.now());
        if (status == 3) m.put("status", 2);
        else if (MatterInfo.current(m) == null) m.put("status", 3);
        return null;
    }

    /** EngineeringModel: the approved top projects with their approved sub-projects, money, paid and remaining. */
    private Object moneyTree(Request req) {
        return one("projectList", children(req.st, 0));
    }

    private static JSONArray children(State st, int parent) {
        JSONArray out = new JSONArray();
        for (JSONObject v : projects(st, p -> p.getIntValue("status") == 3)) {
            JSONObject m = project(st, v.getIntValue("id"));
            if (params(m).getIntValue("parents_id") != parent) continue;
            JSONObject r = new JSONObject(true);
            JSONArray items = children(st, v.getIntValue("id"));
            r.put("id", v.getIntValue("id"));
            r.put("title", v.getString("title"));
            r.put("level", v.getIntValue("level"));
            r.put("createTime", v.getString("createTime").replace('-', '/')); // the tree's adapter reads yyyy/MM/dd HH:mm:ss
            r.put("personName", v.getString("personnelName"));
            r.put("money", v.getDoubleValue("projectMoney"));
            r.put("useMoney", v.getDoubleValue("payMoney"));
            r.put("remainMoney", v.getDoubleValue("projectMoney") - v.getDoubleValue("payMoney"));
            r.put("finishStatus", v.getIntValue("finished") == 1 ? 2 : 1);
            r.put("itemCount", items.size());
            r.put("itemList", items);
            out.add(r);
        }
        return out;
    }
}
