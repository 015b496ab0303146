package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static stub.backend.State.one;
import static stub.backend.State.str;

/**
 * Stands in for the backend's routes of the home dashboard, notices, workbench menus and the organisation / address book.
 *
 * Home and workbench answers are derived at read time from the shared stores ("matters", "schedules", "reports",
 * "clocks"; see their groups' headers) and the person's seeded roles (workbench menus, shortcuts). Notices are
 * seeded; each keeps "readIds", the people who opened it (getInfo adds the reader).
 */
public class HomeRoutes implements Routes {
    @Override
    public void addTo(BackendStub stub) {
        stub.route("api/applet/matter/home", this::home);
        stub.route("api/applet/home/index", this::staging);
        stub.route("/api/applet/notice/getList", this::noticeList);
        stub.route("/api/applet/notice/getInfo", this::noticeInfo);
        stub.route("api/applet/addressBook/getCompanyChildList", req -> nodes(req.st, req.num("subsidiaryId"), 0, null));
        stub.route("api/applet/addressBook/getChildList", req -> nodes(req.st, 0, req.num("id"), null));
        stub.route("/api/applet/addressBook/getLikePersonList", req -> nodes(req.st, req.num("id"), 0, req.str("name").trim()));
        stub.route("/api/common/getDepartmentList", this::departmentTree);
        stub.route("api/web/department/getList", this::companyTree);
    }

    /** IndexModel: my pending approvals, unread reports, my next schedule, newest notices, shortcuts. */
    private Object home(Request req) {
        State st = req.st;
        int me = req.meId();
        JSONObject m = new JSONObject(true);
        List<JSONObject> pending = records(st, "matters", r -> MatterInfo.current(r) != null && MatterInfo.current(r).getIntValue("examineId") == me);
        pending.sort(NEWEST);
        JSONObject message = new JSONObject(true);
        message.put("id", 0);
        message.put("personName", "");
        message.put("createTime", "");
        message.put("type", 0);
        if (!pending.isEmpty()) {
            JSONObject r = pending.get(0);
            message.put("id", r.getIntValue("id"));
            message.put("personName", st.name(r.getIntValue("userId")));
            message.put("createTime", str(r, "createTime"));
            message.put("type", r.getIntValue("type"));
        }
        m.put("commonlyExamineList", shortcuts(st, req.me()));
        m.put("scheduleInfo", nextSchedule(st, me));
        m.put("bulletinInfo", newestNotice(st, 1, 0));
        m.put("noticeInfo", newestNotice(st, 2, me));
        m.put("message", message);
        m.put("signRoleId", st.settings().getIntValue("signRoleId"));
        m.put("reportNotReadCount", (int) ReportRoutes.reportsOf(st, me, true).stream().filter(r -> ReportRoutes.unread(r, me)).count());
        m.put("examineCount", pending.size());
        return m;
    }

    /** StagingModel: the role menus, today's clock state, the newest report I sent or received. */
    private Object staging(Request req) {
        State st = req.st;
        int me = req.meId();
        JSONObject set = st.settings(), m = new JSONObject(true);
        String start = set.getString("clockStartTime"), end = set.getString("clockEndTime"), today = State.now().substring(0, 10);
        m.put("bulletinInfo", newestNotice(st, 1, 0));
        m.put("clockStartTime", start);
        m.put("clockEndTime", end);
        JSONArray clockInfo = new JSONArray();
        for (int type = 1; type <= 2; type++) {
            final int t = type;
            List<JSONObject> done = records(st, "clocks", r -> r.getIntValue("userId") == me && r.getIntValue("type") == t && str(r, "createTime").startsWith(today));
            JSONObject c = new JSONObject(true);
            c.put("startTime", type == 1 ? start : end);
            c.put("type", type);
            int status = 0;
            if (!done.isEmpty()) {
                status = done.get(type == 1 ? 0 : done.size() - 1).getIntValue("status");
            }
            c.put("status", status);
            clockInfo.add(c);
        }
        m.put("clockInfo", clockInfo);
        m.put("commonlyExamineList", shortcuts(st, req.me()));
        List<JSONObject> reports = ReportRoutes.reportsOf(st, me, false);
        reports.addAll(ReportRoutes.reportsOf(st, me, true));
        reports.sort(NEWEST);
        JSONObject report = new JSONObject(true);
        report.put("id", 0);
        if (!reports.isEmpty()) {
            JSONObject r = reports.get(0), by = st.person(r.getIntValue("userId"));
            report.put("id", r.getIntValue("id"));
            report.put("todayWork", str(r, "todayWork"));
            report.put("personName", str(by, "name"));
            report.put("personAvatar", str(by, "avatar"));
            report.put("todaySchedule", r.getIntValue("todaySchedule"));
            report.put("type", r.getIntValue("type"));
            report.put("createDate", str(r, "createTime").length() >= 10 ? str(r, "createTime").substring(0, 10) : "");
        }
        m.put("reportInfo", report);
        m.put("signRoleId", set.getIntValue("signRoleId"));
        m.put("roleList", st.rolesOf(req.me()));
        return m;
    }

    /** NoticeModel: one type's page, newest first, with my read state (1 unread, 2 read). */
    private Object noticeList(Request req) {
        int type = req.num("type");
        if (type != 1 && type != 2) throw new Refusal("公告类型错误");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject n : records(req.st, "notices", r -> r.getIntValue("type") == type)) {
            JSONObject row = new JSONObject(true);
            for (String k : new String[]{"id", "title", "describe", "source", "cover", "content", "createTime"}) row.put(k, n.get(k));
            row.put("readStatus", has(n, "readIds", req.meId()) ? 2 : 1);
            rows.add(row);
        }
        rows.sort(NEWEST);
        JSONObject m = new JSONObject(true);
        m.put("dataCont", rows.size());
        m.put("dataList", req.page(rows));
        return m;
    }

    /** NoticeDetailModel; reading marks the notice read for me. */
    private Object noticeInfo(Request req) {
        JSONObject n = req.st.find("notices", req.num("id"));
        if (n == null) throw new Refusal("该通知不存在");
        if (!has(n, "readIds", req.meId())) {
            if (n.getJSONArray("readIds") == null) n.put("readIds", new JSONArray());
            n.getJSONArray("readIds").add(req.meId());
        }
        JSONObject notice = new JSONObject(true), m = new JSONObject(true);
        for (String k : new String[]{"id", "title", "describe", "source", "cover", "content", "createTime"}) notice.put(k, n.get(k));
        m.put("notice", notice);
        return m;
    }

    /**
     * Address-book nodes ({dataList}): a company's top departments, a department's people then its
     * sub-departments, or the company's people whose name or phone contains the search text.
     */
    private static Object nodes(State st, int companyId, int departmentId, String search) {
        JSONArray out = new JSONArray();
        if (search != null) {
            for (Object o : st.list("people")) {
                JSONObject p = (JSONObject) o;
                JSONObject d = departmentIn(st, p, companyId);
                if (d != null && working(p) && (str(p, "name").contains(search) || str(p, "phone").contains(search)))
                    out.add(personNode(st, p, d));
            }
        } else {
            JSONObject parent = departmentId == 0 ? null : st.find("departments", departmentId);
            if (departmentId != 0 && parent == null) throw new Refusal("部门不存在");
            if (parent != null)
                for (Object o : st.list("people"))
                    if (working((JSONObject) o) && has((JSONObject) o, "departmentIds", departmentId)) out.add(personNode(st, (JSONObject) o, parent));
            List<JSONObject> subs = records(st, "departments", d -> parent == null
                    ? d.getIntValue("companyId") == companyId && d.getIntValue("superiorId") == 0 : d.getIntValue("superiorId") == departmentId);
            subs.sort(Comparator.comparingInt(d -> d.getIntValue("sort")));
            for (JSONObject d : subs) {
                JSONObject n = node(d.getIntValue("id"), str(d, "title"), str(d, "title"), companyTitle(st, d));
                n.put("userCount", headCount(st, d));
                n.put("userStatus", 2);
                out.add(n);
            }
        }
        return one("dataList", out);
    }

    private static JSONObject personNode(State st, JSONObject p, JSONObject department) {
        JSONObject n = node(p.getIntValue("id"), str(department, "title"), str(p, "name"), companyTitle(st, department));
        n.put("phone", str(p, "phone"));
        n.put("avatar", str(p, "avatar"));
        n.put("position", str(p, "position"));
        n.put("workSign", str(p, "workSign"));
        n.put("userStatus", 1);
        int status = workStatus(st, p.getIntValue("id"));
        n.put("workStatus", status);
        n.put("status", status);
        return n;
    }

    private static JSONObject node(int id, String departmentName, String name, String companyName) {
        JSONObject n = new JSONObject(true);
        n.put("id", id);
        n.put("departmentName", departmentName);
        n.put("name", name);
        for (String k : new String[]{"phone", "avatar", "position", "workSign", "type"}) n.put(k, "");
        n.put("userCount", 0);
        n.put("userStatus", 0);
        n.put("workStatus", 0);
        n.put("status", 0);
        n.put("companyName", companyName);
        return n;
    }

    /** 1 on leave, 2 out, 3 on a trip, 4 overtime: an approved matter of that kind running now. */
    private static int workStatus(State st, int personId) {
        String now = State.now();
        int[] kinds = {0, 0, 3, 1, 2, 4};   // matter types 2 trip, 3 leave, 4 go-out, 5 overtime
        for (JSONObject r : records(st, "matters", r -> r.getIntValue("userId") == personId && r.getIntValue("status") == 3)) {
            int type = r.getIntValue("type");
            JSONObject p = r.getJSONObject("params");
            if (type < 2 || type > 5 || p == null || str(p, "startTime").isEmpty() || str(p, "endTime").isEmpty()) continue;
            String end = str(p, "endTime");
            if (str(p, "startTime").compareTo(now) <= 0 && now.substring(0, Math.min(now.length(), end.length())).compareTo(end) <= 0)
                return kinds[type];
        }
        return 0;
    }

    /** People still working in the department or any department under it. */
    private static int headCount(State st, JSONObject department) {
        List<Integer> ids = new ArrayList<>();
        ids.add(department.getIntValue("id"));
        for (int i = 0; i < ids.size(); i++) {
            int parent = ids.get(i);
            for (JSONObject d : records(st, "departments", d -> d.getIntValue("superiorId") == parent)) ids.add(d.getIntValue("id"));
        }
        int count = 0;
        for (Object o : st.list("people")) {
            JSONObject p = (JSONObject) o;
            if (working(p) && p.getJSONArray("departmentIds").stream().anyMatch(id -> ids.contains(((Number) id).intValue()))) count++;
        }
        return count;
    }

    /** getDepartment: the whole envelope's data is [{id, title, type, child}]: companies, then their departments. */
    private Object departmentTree(Request req) {
        JSONArray out = new JSONArray();
        for (Object o : req.st.list("companies")) {
            JSONObject c = (JSONObject) o, n = new JSONObject(true);
            n.put("id", c.getIntValue("id"));
            n.put("title", str(c, "title"));
            n.put("type", c.getIntValue("type"));
            n.put("child", children(req.st, c.getIntValue("id"), 0, false));
            out.add(n);
        }
        return out;
    }

    /** getDepartmentList: {departmentList: my company with its departments as subordinateList}. */
    private Object companyTree(Request req) {
        JSONObject c = (JSONObject) req.st.companiesOf(req.me()).get(0), root = new JSONObject(true), m = new JSONObject(true);
        root.put("id", c.getIntValue("id"));
        root.put("superiorId", 0);
        root.put("title", str(c, "title"));
        root.put("subordinateList", children(req.st, c.getIntValue("id"), 0, true));
        root.put("sort", 0);
        root.put("type", c.getIntValue("type"));
        m.put("departmentList", root);
        return m;
    }

    private static JSONArray children(State st, int companyId, int superiorId, boolean web) {
        List<JSONObject> subs = records(st, "departments", d -> d.getIntValue("companyId") == companyId && d.getIntValue("superiorId") == superiorId);
        subs.sort(Comparator.comparingInt(d -> d.getIntValue("sort")));
        JSONArray out = new JSONArray();
        for (JSONObject d : subs) {
            JSONObject n = new JSONObject(true);
            n.put("id", d.getIntValue("id"));
            if (web) n.put("superiorId", superiorId);
            n.put("title", str(d, "title"));
            n.put(web ? "subordinateList" : "child", children(st, companyId, d.getIntValue("id"), web));
            if (web) n.put("sort", d.getIntValue("sort"));
            n.put("type", d.getIntValue("type"));
            out.add(n);
        }
        return out;
    }

    /** The seeded shortcuts of the roles the person holds. */
    private static JSONArray shortcuts(State st, JSONObject me) {
        JSONArray out = new JSONArray();
        for (Object o : st.list("commonlyExamine"))
            if (has(me, "roleIds", ((JSONObject) o).getIntValue("roleId"))) out.add(o);
        return out;
    }

    /** My (or my invitation's) first schedule from now on; id 0 when none. */
    private static JSONObject nextSchedule(State st, int me) {
        String now = State.now().substring(0, 16);
        List<JSONObject> mine = records(st, "schedules", r -> ScheduleRoutes.visible(r, me) && str(r, "startTime").compareTo(now) >= 0);
        mine.sort(Comparator.comparing(r -> str(r, "startTime")));
        JSONObject s = new JSONObject(true);
        JSONArray join = new JSONArray();
        s.put("id", 0);
        if (!mine.isEmpty()) {
            JSONObject r = mine.get(0);
            s.put("id", r.getIntValue("id"));
            s.put("theme", str(r, "theme"));
            s.put("startTime", str(r, "startTime"));
            s.put("describe", str(r, "describe"));
            s.put("sort", String.valueOf(r.getIntValue("id")));
            JSONArray ids = r.getJSONArray("joinUser");
            for (Object id : ids == null ? new JSONArray() : ids) {
                JSONObject j = new JSONObject(true);
                j.put("name", st.name(((Number) id).intValue()));
                join.add(j);
            }
        }
        s.put("joinPersonnelList", join);
        return s;
    }

    /** {id, title, cover} of the newest notice of the type (for reader > 0: the newest one unread by the reader). */
    private static JSONObject newestNotice(State st, int type, int reader) {
        List<JSONObject> rows = records(st, "notices", r -> r.getIntValue("type") == type && (reader == 0 || !has(r, "readIds", reader)));
        rows.sort(NEWEST);
        JSONObject n = new JSONObject(true);
        n.put("id", rows.isEmpty() ? 0 : rows.get(0).getIntValue("id"));
        n.put("title", rows.isEmpty() ? "" : str(rows.get(0), "title"));
        n.put("cover", rows.isEmpty() ? "" : str(rows.get(0), "cover"));
        return n;
    }

    private static final Comparator<JSONObject> NEWEST = Comparator.comparing((JSONObject r) -> str(r, "createTime"))
            .thenComparingInt(r -> r.getIntValue("id")).reversed();

    private static List<JSONObject> records(State st, String store, Predicate<JSONObject> keep) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray rows = st.db.getJSONArray(store);
        if (rows != null) for (Object o : rows) if (keep.test((JSONObject) o)) out.add((JSONObject) o);
        return out;
    }

    private static boolean has(JSONObject r, String listKey, int id) {
        JSONArray ids = r.getJSONArray(listKey);
        if (ids != null) for (Object o : ids) if (o instanceof Number && ((Number) o).intValue() == id) return true;
        return false;
    }

    private static JSONObject departmentIn(State st, JSONObject person, int companyId) {
        for (Object id : person.getJSONArray("departmentIds")) {
            JSONObject d = st.find("departments", ((Number) id).intValue());
            if (d != null && d.getIntValue("companyId") == companyId) return d;
        }
        return null;
    }

    private static boolean working(JSONObject person) {
        return person.getIntValue("identity") != 3;
    }

    private static String companyTitle(State st, JSONObject department) {
        JSONObject c = st.find("companies", department.getIntValue("companyId"));
        return str(c, "title");
    }
}
