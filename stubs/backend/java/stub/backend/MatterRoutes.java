package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static stub.backend.State.one;
import static stub.backend.State.str;

/**
 * Stands in for the backend's matter (approval) routes, api/applet/matter/*:
 * one store of approvable items, shared by every form, engineering projects and CRM deals.
 *
 * Store "matters" (State.list("matters")); each record:
 *   id, type (1 engineering project, 2..29 the form types), userId (submitter's person id),
 *   companyId (companyDepartmentId sent), status (1 in review, 2 refused, 3 approved, 4 withdrawn),
 *   createTime ("yyyy-MM-dd HH:mm:ss"), codeNumber, params (the create payload as decoded, every field as sent),
 *   examineList (steps in order: {id, examineId = person id, examineStatus 1 waiting / 2 agreed / 3 refused,
 *   examineContent, examineTime}; the first waiting step of an item in review is the one to act),
 *   copyList ({id, examineId = person id, readStatus 1 unread / 2 read}), and what the routes below add:
 *   file (the params' files plus appended ones), reviewList ({id, personId, personnelName, personnelAvatar, content,
 *   createTime, deleteStatus}), commissionMoney (type 29), useBeforeImage / useLaterImage (type 6), and
 *   payRecordList ({id, date, money, payUserId, auditStatus 1 awaiting confirmation / 2 confirmed}; finance's
 *   payouts, the payer is settings.payerId and the one who confirms them settings.payAuditId).
 * Other groups read these records (type, status, userId, createTime, params) to derive their own views.
 * The per-viewer views (detail, list rows) are made by MatterInfo.
 */
public class MatterRoutes implements Routes {
    @Override
    public void addTo(BackendStub stub) {
        stub.route("api/applet/matter/create", this::create);
        stub.route("api/applet/matter/cancel", this::cancel);
        stub.route("api/applet/matter/getMatterParams", req -> MatterInfo.params(req.st, matter(req, req.num("id"))));
        stub.route("api/applet/matter/getInfo", req -> MatterInfo.detail(req, matter(req, req.num("id"))));
        stub.route("api/applet/matter/getList", this::myList);
        stub.route("api/applet/matter/getExamineProject", this::approvals);
        stub.route("api/applet/matter/getNeedPayList", req -> payQueue(req, m -> req.meId() == payer(req.st)
                && MatterInfo.left(m) > 0.005 && m.getIntValue("type") != 22));
        stub.route("api/applet/matter/getAuditExamineList", req -> payQueue(req, m -> req.meId() == auditor(req.st)
                && MatterInfo.awaiting(m) != null));
        stub.route("api/applet/matter/examine", this::examine);
        stub.route("api/applet/matter/referralReview", this::transfer);
        stub.route("api/applet/matter/countersign", this::countersign);
        stub.route("api/applet/matter/remark", this::remark);
        stub.route("api/applet/matter/remarkDelete", this::remarkDelete);
        stub.route("api/applet/matter/appendFile", this::appendFile);
        stub.route("api/applet/matter/payMoney", this::pay);
        stub.route("api/applet/matter/auditDealPayMoney", this::audit);
        stub.route("api/applet/matter/carReturn", this::carReturn);
        stub.route("api/applet/matter/getTrainOrderUrl", this::trainOrder);
        stub.route("api/applet/matter/getDepartmentPower", this::departmentHead);
        stub.route("api/applet/matter/getUserCostPay", this::costs);
        stub.route("/api/common/getTripApplyList", this::trips);
        stub.route("api/common/getCarSetList", req -> one("carList", MatterInfo.cars(req.st)));
        stub.route("api/common/getReimburseSetList", req -> one("dataList", req.st.list("costTypes")));
        stub.route("api/applet/matter/getExamine", req -> one("superiorList", people(req, "examineIds")));
        stub.route("api/applet/matter/getCopy", req -> one("copyList", people(req, "copyIds")));
        stub.route("/api/common/getRoleId", this::roleId);
        stub.route("api/applet/matter/getTemplateUserList", this::templateUsers);
    }

    /**
     * Opens a new item in review: stores the record above with its approval flow taken from
     * params.examineUserList and params.copyUserList (person ids, in order), and returns it.
     * Used by matter/create and by the groups that create approvable items of their own (project/create).
     */
    public static JSONObject open(Request req, int type, JSONObject params) {
        return open(req.st, req.meId(), type, params);
    }

    /** open(...) for the person userId submitting (tests set their preconditions with it). */
    public static JSONObject open(State st, int userId, int type, JSONObject params) {
        JSONObject m = new JSONObject(true);
        m.put("type", type);
        m.put("status", 1);
        m.put("userId", userId);
        m.put("companyId", params.getIntValue("companyDepartmentId"));
        m.put("createTime", State.now());
        m.put("params", (JSONObject) params.clone());
        JSONArray steps = new JSONArray(), copies = new JSONArray();
        for (int id : ids(st, params.getJSONArray("examineUserList"))) steps.add(step(st, id));
        for (int id : ids(st, params.getJSONArray("copyUserList"))) {
            JSONObject c = step(st, id);
            c.remove("examineStatus");
            c.put("readStatus", 1);
            copies.add(c);
        }
        m.put("examineList", steps);
        m.put("copyList", copies);
        m.put("file", params.getJSONArray("file") == null ? new JSONArray() : (JSONArray) params.getJSONArray("file").clone());
        m.put("reviewList", new JSONArray());
        m.put("payRecordList", new JSONArray());
        st.add("matters", m);
        m.put("codeNumber", String.format("SP%s%04d", m.getString("createTime").substring(0, 10).replace("-", ""), m.getIntValue("id")));
        return m;
    }

    /** The known people among the ids sent, in order, each once. */
    private static List<Integer> ids(State st, JSONArray sent) {
        List<Integer> out = new ArrayList<>();
        if (sent != null) for (Object o : sent) {
            int id = o instanceof Number ? ((Number) o).intValue() : Integer.parseInt(o.toString());
            if (st.person(id) != null && !out.contains(id)) out.add(id);
        }
        return out;
    }

    /** A new waiting step (or CC entry) for the person; its id is unique over all matters. */
    private static JSONObject step(State st, int personId) {
        JSONObject s = new JSONObject(true);
        s.put("id", seq(st));
        s.put("examineId", personId);
        s.put("examineStatus", 1);
        s.put("examineContent", "");
        s.put("examineTime", "");
        return s;
    }

    /** The next id of a step, CC entry, remark or payout: unique over all matters. */
    private static int seq(State st) {
        st.db.put("matterSeq", st.db.getIntValue("matterSeq") + 1);
        return st.db.getIntValue("matterSeq");
    }

    static int payer(State st) {
        return st.settings().getIntValue("payerId");
    }

    static int auditor(State st) {
        return st.settings().getIntValue("payAuditId");
    }

    static JSONObject matter(Request req, int id) {
        JSONObject m = req.st.find("matters", id);
        if (m == null) throw new Refusal("审批不存在");
        return m;
    }

    private Object create(Request req) {
        int type = req.num("type");
        if (type < 2 || type > 29) throw new Refusal("审批类型错误");
        if (ids(req.st, req.list("examineUserList")).isEmpty()) throw new Refusal("请选择审批人");
        return one("id", open(req, type, req.p).getIntValue("id"));
    }

    /** The applicant withdraws an item still in review. */
    private Object cancel(Request req) {
        JSONObject m = matter(req, req.num("id"));
        if (m.getIntValue("userId") != req.meId()) throw new Refusal("只能撤回自己的申请");
        if (m.getIntValue("status") != 1) throw new Refusal("该申请已结束，无法撤回");
        m.put("status", 4);
        return null;
    }

    /** The step I must act on now, or a refusal. */
    private static JSONObject myTurn(Request req, JSONObject m) {
        JSONObject s = MatterInfo.current(m);
        if (s == null || s.getIntValue("examineId") != req.meId()) throw new Refusal("当前不是您的审批节点");
        return s;
    }

    /** id is my step (info.optionId); type 1 agrees (the next step is up, or the item is approved), 2 refuses (it ends). */
    private Object examine(Request req) {
        JSONObject m = null, s = null;
        for (Object o : req.st.list("matters")) {
            JSONObject turn = MatterInfo.current((JSONObject) o);
            if (turn != null && turn.getIntValue("id") == req.num("id") && turn.getIntValue("examineId") == req.meId()) {
                m = (JSONObject) o;
                s = turn;
            }
        }
        if (m == null) throw new Refusal("当前不是您的审批节点");
        int type = req.num("type");
        if (type != 1 && type != 2) throw new Refusal("审批操作错误");
        if (req.has("commissionMoney")) m.put("commissionMoney", req.dbl("commissionMoney"));
        s.put("examineStatus", type == 1 ? 2 : 3);
        s.put("examineContent", req.str("remark"));
        s.put("examineTime", State.now());
        if (type == 2) m.put("status", 2);
        else if (MatterInfo.current(m) == null) m.put("status", 3);
        return null;
    }

    private static JSONObject person(Request req) {
        JSONObject p = req.st.person(req.num("personId"));
        if (p == null) throw new Refusal("请选择人员");
        if (p.getIntValue("id") == req.meId()) throw new Refusal("不能选择自己");
        return p;
    }

    /** 转审: my waiting step passes to another person. */
    private Object transfer(Request req) {
        JSONObject m = matter(req, req.num("id")), s = myTurn(req, m);
        s.put("examineId", person(req).getIntValue("id"));
        return null;
    }

    /** 加签: adds a step for the person before (model 1) or after (model 2) my waiting one. */
    private Object countersign(Request req) {
        JSONObject m = matter(req, req.num("id")), s = myTurn(req, m), p = person(req);
        JSONArray steps = m.getJSONArray("examineList");
        for (Object o : steps)
            if (((JSONObject) o).getIntValue("examineId") == p.getIntValue("id") && ((JSONObject) o).getIntValue("examineStatus") == 1)
                throw new Refusal("该人员已在审批流程中");
        steps.add(steps.indexOf(s) + (req.num("model") == 1 ? 0 : 1), step(req.st, p.getIntValue("id")));
        return null;
    }

    private Object remark(Request req) {
        JSONObject m = matter(req, req.num("id"));
        JSONObject r = new JSONObject(true), me = req.me();
        r.put("id", seq(req.st));
        r.put("personId", req.meId());
        r.put("personnelName", me.getString("name"));
        r.put("personnelAvatar", me.getString("avatar"));
        r.put("content", req.need("content", "请输入备注"));
        r.put("createTime", State.now());
        r.put("deleteStatus", 2);
        m.getJSONArray("reviewList").add(r);
        return null;
    }

    private Object remarkDelete(Request req) {
        for (Object o : req.st.list("matters"))
            for (Object x : ((JSONObject) o).getJSONArray("reviewList"))
                if (((JSONObject) x).getIntValue("id") == req.num("id")) {
                    if (((JSONObject) x).getIntValue("personId") != req.meId()) throw new Refusal("只能删除自己的备注");
                    ((JSONObject) o).getJSONArray("reviewList").remove(x);
                    return null;
                }
        throw new Refusal("备注不存在");
    }

    private Object appendFile(Request req) {
        JSONObject m = matter(req, req.num("id"));
        if (MatterInfo.fileAppend(m, req.meId()) != 2) throw new Refusal("不能添加附件");
        if (req.list("file").isEmpty()) throw new Refusal("请选择附件");
        JSONArray held = m.getJSONArray("file");
        for (Object f : req.list("file")) {   // the app resends the files it loaded: keep only those not held yet (same url)
            String url = ((JSONObject) f).getString("url");
            if (held.stream().noneMatch(h -> url != null && url.equals(((JSONObject) h).getString("url")))) held.add(f);
        }
        return null;
    }

    /** Finance pays an approved item: money, or the per-department amounts, or what is left; it then awaits confirmation. */
    private Object pay(Request req) {
        JSONObject m = matter(req, req.num("id"));
        if (req.meId() != payer(req.st) || MatterInfo.payOption(req.st, m, req.meId()) != 2) throw new Refusal("该申请不可打款");
        double left = MatterInfo.left(m), money = req.has("money") ? req.dbl("money") : 0;
        JSONArray split = req.list("departmentFeeList");
        if (!req.has("money") && !split.isEmpty()) {
            for (int i = 0; i < split.size(); i++) {
                double part = split.getJSONObject(i).getDoubleValue("money");
                if (part <= 0) throw new Refusal("请输入部门" + (i + 1) + "打款金额");
                money += part;
            }
        } else if (!req.has("money") && m.getIntValue("type") != 11 && m.getIntValue("type") != 25) money = left;   // 11 and 25 are paid in parts
        if (money <= 0) throw new Refusal("请输入打款金额");
        if (money > left + 0.005) throw new Refusal("打款金额不能大于待支付金额");
        JSONObject r = new JSONObject(true);
        r.put("id", seq(req.st));
        r.put("date", State.now());
        r.put("money", money);
        r.put("payUserId", req.meId());
        r.put("auditStatus", 1);
        if (!split.isEmpty()) r.put("departmentFeeList", split);
        m.getJSONArray("payRecordList").add(r);
        return null;
    }

    /** 核准打款: id is the payout (info.auditExamineId); type 1 confirms it, 2 turns it back (it is to pay again). */
    private Object audit(Request req) {
        if (req.meId() != auditor(req.st)) throw new Refusal("您无权核准打款");
        for (Object o : req.st.list("matters")) {
            JSONObject r = MatterInfo.awaiting((JSONObject) o);
            if (r == null || r.getIntValue("id") != req.num("id")) continue;
            if (req.num("type") == 1) r.put("auditStatus", 2);
            else ((JSONObject) o).getJSONArray("payRecordList").remove(r);
            return null;
        }
        throw new Refusal("该打款已处理");
    }

    /** The applicant of an approved car use adds the photo before (useBeforeImage) or after (useLaterImage) the trip. */
    private Object carReturn(Request req) {
        JSONObject m = matter(req, req.num("id"));
        if (m.getIntValue("type") != 6) throw new Refusal("不是用车申请");
        if (m.getIntValue("userId") != req.meId()) throw new Refusal("您不是用车人");
        if (m.getIntValue("status") != 3) throw new Refusal("用车申请未通过");
        boolean sent = false;
        for (String k : new String[]{"useBeforeImage", "useLaterImage"})
            if (req.has(k)) {
                m.put(k, req.str(k));
                sent = true;
            }
        if (!sent) throw new Refusal("请上传车辆照片");
        return null;
    }

    /** A booking page for an approved trip of mine, kept as a file of the stand-in. */
    private Object trainOrder(Request req) {
        JSONObject m = matter(req, req.num("id"));
        if (m.getIntValue("type") != 2 || m.getIntValue("status") != 3 || m.getIntValue("userId") != req.meId())
            throw new Refusal("该出差申请不可订票");
        JSONObject p = m.getJSONObject("params");
        String html = "<html><body><h3>携程订票</h3><p>" + p.getString("location") + "</p><p>" + p.getString("startTime")
                + " — " + p.getString("endTime") + "</p></body></html>";
        return one("url", req.st.putFile("train/" + m.getIntValue("id") + ".html", html.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html"));
    }

    private Object departmentHead(Request req) {
        JSONObject d = req.st.find("departments", req.num("id")), head = d == null ? null : req.st.person(d.getIntValue("headId"));
        JSONObject info = new JSONObject(true);
        info.put("id", head == null ? 0 : head.getIntValue("id"));
        info.put("name", str(head, "name"));
        return one("personInfo", info);
    }

    /**
     * My approved expense requests (type 10) not yet linked by a live reimbursement (9) or payment (11):
     * type 1 the private ones (对私, payType 1) for reimbursement, 2 the company ones (对公) for payment.
     */
    private Object costs(Request req) {
        String title = req.str("title").trim();
        JSONArray rows = new JSONArray();
        for (Object o : req.st.list("matters")) {
            JSONObject m = (JSONObject) o, p = m.getJSONObject("params");
            if (m.getIntValue("type") != 10 || m.getIntValue("status") != 3 || m.getIntValue("userId") != req.meId()
                    || p.getIntValue("payType") != req.num("type") || MatterInfo.linked(req.st, m.getIntValue("id"))
                    || !str(p, "remark").contains(title)) continue;
            JSONObject r = new JSONObject(true);
            r.put("id", m.getIntValue("id"));
            r.put("type", 10);
            r.put("money", MatterInfo.amount(m));
            r.put("createTime", m.getString("createTime"));
            r.put("remark", str(p, "remark"));
            rows.add(0, r);
        }
        return one("dataList", rows);
    }

    private Object trips(Request req) {
        JSONArray rows = new JSONArray();
        for (Object o : req.st.list("matters")) {
            JSONObject m = (JSONObject) o, p = m.getJSONObject("params");
            if (m.getIntValue("type") != 2 || m.getIntValue("status") != 3 || m.getIntValue("userId") != req.meId()) continue;
            JSONObject r = new JSONObject(true);
            r.put("id", m.getIntValue("id"));
            for (String k : new String[]{"startTime", "endTime", "location", "remark"}) r.put(k, str(p, k));
            rows.add(0, r);
        }
        return one("tripList", rows);
    }

    /** The role's default approvers or CC (examineIds / copyIds), without the one asking; else their superior. */
    private Object people(Request req, String key) {
        JSONObject role = req.st.find("roles", req.num("roleId"));
        JSONArray out = new JSONArray();
        JSONArray ids = role == null ? new JSONArray() : role.getJSONArray(key);
        if (role == null && key.equals("examineIds")) ids.add(req.me().getIntValue("superiorId"));
        for (int id : ids(req.st, ids)) if (id != req.meId()) out.add(req.st.card(req.st.person(id)));
        return out;
    }

    /** The first of my workbench groups (else any) with a menu entry of this title. */
    private Object roleId(Request req) {
        String title = req.need("title", "请输入名称");
        List<Object> roles = new ArrayList<>(req.st.rolesOf(req.me()));
        roles.addAll(req.st.list("roles"));
        for (Object o : roles)
            for (Object e : ((JSONObject) o).getJSONArray("content"))
                if (title.equals(((JSONObject) e).getString("label"))) return one("roleId", ((JSONObject) o).getIntValue("id"));
        return one("roleId", 0);
    }

    /** People to pick (SearchExamineActivity): not left, not me, not already picked, name containing userName. */
    private Object templateUsers(Request req) {
        List<Integer> picked = ids(req.st, req.list("userList"));
        String name = req.str("userName").trim();
        JSONArray out = new JSONArray();
        for (Object o : req.st.list("people")) {
            JSONObject p = (JSONObject) o;
            int id = p.getIntValue("id");
            if (id != req.meId() && p.getIntValue("identity") != 3 && !picked.contains(id) && p.getString("name").contains(name))
                out.add(req.st.card(p));
        }
        return one("personnelList", out);
    }

    /** Mine (MySubmitChildModel / ExamineListModel): by status and type when sent, searched by title, newest first. */
    private Object myList(Request req) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : req.st.list("matters")) {
            JSONObject m = (JSONObject) o;
            if (m.getIntValue("userId") == req.meId() && m.getIntValue("type") != 1
                    && (!req.has("status") || m.getIntValue("status") == req.num("status"))
                    && (!req.has("type") || m.getIntValue("type") == req.num("type")) && MatterInfo.matches(req.st, m, req.str("title")))
                rows.add(0, MatterInfo.row(req.st, m));
        }
        return req.pageOf(rows);
    }

    /**
     * MyApproveChildModel: model 1 the items where I am a step (status 1 my turn now, 2 the ones I acted on), model 2
     * the ones copied to me (readStatus 1 unread, 2 read).
     */
    private Object approvals(Request req) {
        int model = req.num("model"), me = req.meId();
        List<JSONObject> rows = new ArrayList<>();
        JSONArray todo = new JSONArray();
        for (Object o : req.st.list("matters")) {
            JSONObject m = (JSONObject) o, mine = null, turn = MatterInfo.current(m);
            if (turn != null && turn.getIntValue("examineId") == me) todo.add(m.getIntValue("id"));
            if (model == 2) {
                for (Object c : m.getJSONArray("copyList"))
                    if (((JSONObject) c).getIntValue("examineId") == me && ((JSONObject) c).getIntValue("readStatus") == req.num("readStatus"))
                        mine = (JSONObject) c;
            } else if (req.num("status") == 1) {
                if (turn != null && turn.getIntValue("examineId") == me) mine = turn;
            } else {
                for (Object s : m.getJSONArray("examineList"))
                    if (((JSONObject) s).getIntValue("examineId") == me && ((JSONObject) s).getIntValue("examineStatus") > 1) mine = (JSONObject) s;
            }
            if (mine != null && m.getIntValue("status") != 4 && MatterInfo.matches(req.st, m, req.str("title")))
                rows.add(0, MatterInfo.approvalRow(req.st, m, mine, model));
        }
        JSONObject out = new JSONObject(true);
        out.put("dataCount", rows.size());
        out.put("noExamineCount", todo.size());
        out.put("noExamineList", todo);
        out.put("dataList", req.page(rows));
        return out;
    }

    /** CopyDeliverChildPayModel: the approved items with money that pass the test, newest first, searched by title. */
    private Object payQueue(Request req, Predicate<JSONObject> keep) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : req.st.list("matters")) {
            JSONObject m = (JSONObject) o;
            if (m.getIntValue("status") == 3 && MatterInfo.PAID_TYPES.contains(m.getIntValue("type")) && keep.test(m)
                    && MatterInfo.matches(req.st, m, req.str("title")))
                rows.add(0, MatterInfo.payRow(req.st, m));
        }
        return req.pageOf(rows);
    }
}
