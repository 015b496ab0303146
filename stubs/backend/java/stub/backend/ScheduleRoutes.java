package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stub.backend.State.one;

/**
 * Stands in for the backend's routes of schedules with participants and the
 * person picker they use (getPersonList).
 *
 * Store "schedules" (State.list("schedules")); each record:
 *   id, userId (organiser's person id), theme, describe, address, startTime ("yyyy-MM-dd HH:mm:ss"),
 *   joinUser (participants' person ids, in the order picked), createTime.
 * A person sees the schedules they organise or join (see visible(..)).
 */
public class ScheduleRoutes implements Routes {
    private static final String FULL = "yyyy-MM-dd HH:mm:ss";

    @Override
    public void addTo(BackendStub stub) {
        stub.route("api/applet/schedule/create", this::create);
        stub.route("/api/applet/schedule/getInfoWithDate", this::onDate);
        stub.route("/api/applet/schedule/getInfo", this::info);
        stub.route("/api/common/getPersonList", this::personList);
    }

    /** Whether the person organises or joins the schedule. */
    public static boolean visible(JSONObject schedule, int personId) {
        return schedule.getIntValue("userId") == personId || schedule.getJSONArray("joinUser").toJavaList(Integer.class).contains(personId);
    }

    /** The app sends "yyyy-M-d HH:mm:ss" (no zero padding); seconds may be left out. */
    private static long parse(String time, String msg) {
        String t = time.trim();
        for (String f : new String[]{"yyyy-M-d H:m:s", "yyyy-M-d H:m"}) {
            SimpleDateFormat sdf = new SimpleDateFormat(f);
            sdf.setLenient(false);
            try {
                return sdf.parse(t).getTime();
            } catch (ParseException e) {
                // next format
            }
        }
        throw new Refusal(msg);
    }

    private Object create(Request req) {
        String theme = req.need("theme", "请输入日程");
        JSONArray join = new JSONArray();
        for (Object id : req.list("joinUser")) {
            int pid = ((Number) id).intValue();
            if (req.st.person(pid) == null) throw new Refusal("参与人不存在");
            if (!join.contains(pid)) join.add(pid);
        }
        if (join.isEmpty()) throw new Refusal("请添加参与人");
        String address = req.need("address", "请填写地点");
        String describe = req.need("describe", "请输入描述");
        long start = parse(req.need("startTime", "请选择开始时间"), "开始时间格式错误");
        JSONObject s = new JSONObject(true);
        s.put("userId", req.meId());
        s.put("theme", theme);
        s.put("describe", describe);
        s.put("address", address);
        s.put("startTime", new SimpleDateFormat(FULL).format(start));
        s.put("joinUser", join);
        s.put("createTime", State.now());
        req.st.add("schedules", s);
        return null;
    }

    /** ScheduleModel: the schedules I see that start on the date ("yyyy-MM-dd"), earliest first. */
    private Object onDate(Request req) {
        String date = new SimpleDateFormat("yyyy-MM-dd").format(parse(req.need("date", "请选择日期") + " 0:0", "日期格式错误"));
        List<JSONObject> day = new ArrayList<>();
        for (Object o : req.st.list("schedules")) {
            JSONObject s = (JSONObject) o;
            if (visible(s, req.meId()) && s.getString("startTime").startsWith(date)) day.add(s);
        }
        day.sort(Comparator.comparing(s -> s.getString("startTime")));
        JSONArray rows = new JSONArray();
        for (JSONObject s : day) {
            JSONObject r = new JSONObject(true);
            r.put("id", s.getIntValue("id"));
            r.put("theme", s.getString("theme"));
            r.put("startTime", s.getString("startTime"));
            r.put("describe", s.getString("describe"));
            r.put("sort", parse(s.getString("startTime"), ""));
            rows.add(r);
        }
        return one("scheduleList", rows);
    }

    /** ScheduleJoinModel: one schedule I see, with its organiser and participants. */
    private Object info(Request req) {
        JSONObject s = req.st.find("schedules", req.num("id"));
        if (s == null || !visible(s, req.meId())) throw new Refusal("日程不存在");
        JSONObject organiser = req.st.person(s.getIntValue("userId"));
        JSONObject info = new JSONObject(true);
        info.put("theme", s.getString("theme"));
        info.put("personnel", organiser.getString("name"));
        info.put("personnelAvatar", organiser.getString("avatar"));
        info.put("startTime", s.getString("startTime"));
        info.put("address", s.getString("address"));
        info.put("describe", s.getString("describe"));
        JSONArray join = new JSONArray();
        for (Object id : s.getJSONArray("joinUser")) {
            JSONObject p = req.st.person(((Number) id).intValue()), j = new JSONObject(true);
            j.put("name", p.getString("name"));
            j.put("avatar", p.getString("avatar"));
            join.add(j);
        }
        info.put("joinPersonnelList", join);
        return one("scheduleInfo", info);
    }

    /** ParticipantsModel: the people still employed (identity 1 or 2) whose name contains "name", by id. */
    private Object personList(Request req) {
        String name = req.str("name").trim();
        List<JSONObject> found = new ArrayList<>();
        for (Object o : req.st.list("people")) {
            JSONObject p = (JSONObject) o;
            if (p.getIntValue("identity") != 3 && p.getString("name").contains(name)) found.add(p);
        }
        JSONArray rows = new JSONArray();
        for (Object o : req.page(found)) {
            JSONObject p = (JSONObject) o, r = new JSONObject(true);
            r.put("id", p.getIntValue("id"));
            r.put("name", p.getString("name"));
            r.put("avatar", p.getString("avatar"));
            rows.add(r);
        }
        JSONObject m = new JSONObject(true);
        m.put("dataCount", found.size());
        m.put("dataList", rows);
        return m;
    }
}
