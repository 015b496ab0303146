package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static stub.backend.State.one;

/**
 * Stands in for the backend's routes of daily and weekly work reports, their recipients, read flags and comments.
 *
 * Store "reports" (State.list("reports")); each record:
 *   id, userId (writer's person id), type (1 daily, 2 weekly), todayWork, todaySchedule (int %), tomorrowPlans,
 *   information, reportedPerson (recipients' person ids), createTime ("yyyy-MM-dd HH:mm:ss"),
 *   reviewList ({id, userId, content, createTime}), readIds (ids of the people who have seen the latest state).
 * A report is unread for its writer or a recipient who is not in readIds: new reports are unread for the
 * recipients, a comment makes it unread again for everyone but the commenter; opening it (getInfo) or
 * "all read" (updateReadStatus) reads it.
 */
public class ReportRoutes implements Routes {
    @Override
    public void addTo(BackendStub stub) {
        stub.route("api/applet/personnelReport/create", this::create);
        stub.route("api/applet/personnelReport/getList", req -> list(req, false));
        stub.route("api/applet/personnelReport/getReceiveList", req -> list(req, true));
        stub.route("api/applet/personnelReport/updateReadStatus", this::readAll);
        stub.route("api/applet/personnelReport/getInfo", this::info);
        stub.route("api/applet/personnelReport/addReview", this::review);
    }

    private static List<Integer> ids(JSONObject report, String key) {
        return report.getJSONArray(key).toJavaList(Integer.class);
    }

    /** The reports the person wrote (received false) or was sent (received true), newest first. */
    public static List<JSONObject> reportsOf(State st, int personId, boolean received) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : st.list("reports")) {
            JSONObject r = (JSONObject) o;
            if (received ? ids(r, "reportedPerson").contains(personId) : r.getIntValue("userId") == personId) out.add(0, r);
        }
        return out;
    }

    public static boolean unread(JSONObject report, int personId) {
        return !ids(report, "readIds").contains(personId);
    }

    private Object create(Request req) {
        int type = req.num("type");
        if (type != 1 && type != 2) throw new Refusal("汇报类型错误");
        String work = req.need("todayWork", "请输入今日工作");
        int done = req.num("todaySchedule");
        if (done < 0 || done > 100) throw new Refusal("完成率须在0到100之间");
        JSONArray to = new JSONArray();
        for (Object id : req.list("reportedPerson")) {
            int pid = ((Number) id).intValue();
            if (req.st.person(pid) == null) throw new Refusal("汇报人不存在");
            if (!to.contains(pid)) to.add(pid);
        }
        if (to.isEmpty()) throw new Refusal("请选择汇报人");
        JSONObject r = new JSONObject(true);
        r.put("userId", req.meId());
        r.put("type", type);
        r.put("todayWork", work);
        r.put("todaySchedule", done);
        r.put("tomorrowPlans", req.str("tomorrowPlans"));
        r.put("information", req.str("information"));
        r.put("reportedPerson", to);
        r.put("createTime", State.now());
        r.put("reviewList", new JSONArray());
        JSONArray readIds = new JSONArray();
        readIds.add(req.meId());
        r.put("readIds", readIds);
        req.st.add("reports", r);
        return one("id", r.getIntValue("id"));
    }

    /** HuiBaoItemModel: one page of the list, filtered by type (0 all, 1 daily, 2 weekly), with my unread counts. */
    private Object list(Request req, boolean received) {
        int type = req.num("type");
        int[] unread = new int[3];
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : reportsOf(req.st, req.meId(), received)) {
            if (unread(r, req.meId())) {
                unread[0]++;
                unread[r.getIntValue("type")]++;
            }
            if (type == 0 || r.getIntValue("type") == type) rows.add(r);
        }
        JSONArray page = new JSONArray();
        for (Object o : req.page(rows)) {
            JSONObject r = (JSONObject) o, row = new JSONObject(true);
            JSONObject writer = req.st.person(r.getIntValue("userId"));
            row.put("id", r.getIntValue("id"));
            row.put("personName", writer.getString("name"));
            row.put("personAvatar", writer.getString("avatar"));
            row.put("createTime", r.getString("createTime").substring(11, 16));
            row.put("createDate", r.getString("createTime").substring(0, 10));
            row.put("todayWork", r.getString("todayWork"));
            row.put("type", r.getIntValue("type"));
            row.put("readStatus", unread(r, req.meId()) ? 1 : 2);
            row.put("todaySchedule", r.getIntValue("todaySchedule"));
            page.add(row);
        }
        JSONObject m = new JSONObject(true);
        m.put("dayNotReadCount", unread[1]);
        m.put("weekNotReadCount", unread[2]);
        m.put("allNotReadCount", unread[0]);
        m.put("dataCount", rows.size());
        m.put("dataList", page);
        return m;
    }

    private static void read(JSONObject report, int personId) {
        if (unread(report, personId)) report.getJSONArray("readIds").add(personId);
    }

    /** type 1: the reports I wrote, 2: those I was sent. */
    private Object readAll(Request req) {
        int type = req.num("type");
        if (type != 1 && type != 2) throw new Refusal("类型错误");
        for (JSONObject r : reportsOf(req.st, req.meId(), type == 2)) read(r, req.meId());
        return null;
    }

    /** The report, if the person wrote it or was sent it; else a refusal. */
    private static JSONObject mine(Request req) {
        JSONObject r = req.st.find("reports", req.num("id"));
        if (r == null || r.getIntValue("userId") != req.meId() && !ids(r, "reportedPerson").contains(req.meId()))
            throw new Refusal("汇报不存在");
        return r;
    }

    /** HuiBaoDetailModel; opening it reads it. */
    private Object info(Request req) {
        JSONObject r = mine(req);
        read(r, req.meId());
        JSONObject writer = req.st.person(r.getIntValue("userId")), info = new JSONObject(true);
        info.put("id", r.getIntValue("id"));
        info.put("type", r.getIntValue("type"));
        info.put("personName", writer.getString("name"));
        info.put("personAvatar", writer.getString("avatar"));
        info.put("createDate", r.getString("createTime").substring(0, 10));
        info.put("createTime", r.getString("createTime").substring(11, 16));
        info.put("todayWork", r.getString("todayWork"));
        info.put("todaySchedule", String.valueOf(r.getIntValue("todaySchedule")));
        info.put("tomorrowPlans", r.getString("tomorrowPlans"));
        info.put("information", r.getString("information"));
        JSONArray names = new JSONArray();
        for (int id : ids(r, "reportedPerson")) names.add(req.st.person(id).getString("name"));
        info.put("reportPersonList", names);
        JSONArray reviews = new JSONArray();
        for (Object o : r.getJSONArray("reviewList")) {
            JSONObject v = (JSONObject) o, p = req.st.person(v.getIntValue("userId")), row = new JSONObject(true);
            row.put("id", v.getIntValue("id"));
            row.put("personnelName", p.getString("name"));
            row.put("personnelAvatar", p.getString("avatar"));
            row.put("createTime", v.getString("createTime"));
            row.put("content", v.getString("content"));
            reviews.add(row);
        }
        info.put("reviewList", reviews);
        return one("info", info);
    }

    private Object review(Request req) {
        JSONObject r = mine(req);
        String content = req.need("content", "请输入内容");
        JSONArray list = r.getJSONArray("reviewList");
        JSONObject v = new JSONObject(true);
        v.put("id", list.size() + 1);
        v.put("userId", req.meId());
        v.put("content", content);
        v.put("createTime", State.now());
        list.add(v);
        JSONArray readIds = new JSONArray();
        readIds.add(req.meId());
        r.put("readIds", readIds);
        return null;
    }
}
