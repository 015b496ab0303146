package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static stub.backend.State.one;
import static stub.backend.State.params;
import static stub.backend.State.str;

/**
 * Stands in for the backend's routes of attendance: clock sites, clock-ins, go-out clock-ins and statistics.
 *
 * Seeded "clockSites" ({id, title, latitude, longitude, startTime "HH:mm", endTime "HH:mm", distance m}) are the plan.
 * Store "clocks": {id, userId, type 1 in / 2 out, clockSetId, companyId, departmentId, latitude, longitude,
 *   createTime "yyyy-MM-dd HH:mm:ss", status 1 on time / 2 late / 3 early}, judged against the site's times.
 * Store "goOuts": {id, userId, companyId, latitude, longitude, photo, location, address, remark, createTime}.
 * The statistics also count an approved missed-clock correction (matter type 19, params.time) as a normal clock.
 */
public class AttendanceRoutes implements Routes {
    static final int CORRECTION = 19;

    @Override
    public void addTo(BackendStub stub) {
        stub.route("/api/applet/personnelClock/plan", this::plan);
        stub.route("api/applet/personnelClock/clock", this::clock);
        stub.route("api/applet/personnelClock/goOut", this::goOut);
        stub.route("api/applet/personnelClock/getMonthList", this::monthList);
    }

    /** DaKaPlanModel: every clock site, my clock-ins of today and how many go-out clock-ins I made today. */
    private Object plan(Request req) {
        JSONArray sites = new JSONArray(), today = new JSONArray();
        for (Object o : req.st.list("clockSites")) {
            JSONObject s = (JSONObject) o, c = new JSONObject(true);
            for (String k : new String[]{"id", "latitude", "longitude", "startTime", "endTime", "distance"}) c.put(k, s.get(k));
            sites.add(c);
        }
        String day = State.now().substring(0, 10);
        for (JSONObject r : mine(req, "clocks", day)) {
            JSONObject d = new JSONObject(true);
            for (String k : new String[]{"id", "type", "createTime", "departmentId"}) d.put(k, r.get(k));
            today.add(d);
        }
        JSONObject m = new JSONObject(true);
        m.put("dataInfo", today);
        m.put("clockInfo", sites);
        m.put("goOutCount", mine(req, "goOuts", day).size());
        return m;
    }

    /** Keeps one clock-in or clock-out a day, made inside the chosen site's radius, judged on time, late or early. */
    private Object clock(Request req) throws ParseException {
        int type = req.num("type");
        if (type != 1 && type != 2) throw new Refusal("打卡类型错误");
        JSONObject site = req.st.find("clockSites", req.num("clockSetId"));
        if (site == null) throw new Refusal("请选择打卡地点");
        if (meters(req.dbl("latitude"), req.dbl("longitude"), site.getDoubleValue("latitude"), site.getDoubleValue("longitude"))
                > site.getIntValue("distance")) throw new Refusal("当前不在打卡范围内，请前往打卡点");
        String now = State.now();
        if (sunday(now.substring(0, 10))) throw new Refusal("今天休息日，无需打卡");
        for (JSONObject r : mine(req, "clocks", now.substring(0, 10)))
            if (r.getIntValue("type") == type) throw new Refusal(type == 1 ? "今日已上班打卡" : "今日已下班打卡");
        String hm = now.substring(11, 16);
        JSONObject r = new JSONObject(true);
        r.put("userId", req.meId());
        r.put("type", type);
        r.put("clockSetId", site.getIntValue("id"));
        r.put("companyId", req.num("companyDepartmentId"));
        r.put("departmentId", departmentOf(req));
        r.put("latitude", req.dbl("latitude"));
        r.put("longitude", req.dbl("longitude"));
        r.put("createTime", now);
        r.put("status", type == 1 ? (hm.compareTo(site.getString("startTime")) < 0 ? 1 : 2)
                : (hm.compareTo(site.getString("endTime")) < 0 ? 3 : 1));
        return one("id", req.st.add("clocks", r).getIntValue("id"));
    }

    /** Keeps a go-out clock-in: where (address, location, coordinates), its photo and remark. */
    private Object goOut(Request req) {
        JSONObject r = new JSONObject(true);
        r.put("userId", req.meId());
        r.put("companyId", req.num("companyDepartmentId"));
        r.put("latitude", req.dbl("latitude"));
        r.put("longitude", req.dbl("longitude"));
        r.put("photo", req.need("photo", "请上传打卡照片"));
        r.put("address", req.need("address", "请选择打卡地点"));
        r.put("location", req.str("location"));
        r.put("remark", req.str("remark"));
        r.put("createTime", State.now());
        return one("id", req.st.add("goOuts", r).getIntValue("id"));
    }

    /**
     * DaKaTongjiModel: one entry per day from startTime to endTime ("yyyy-M-d", padded or not; today when absent),
     * each with the in and out rule times and what became of them: 1 normal, 2 late, 3 early, 4 absent (a past
     * working day or today without the clock). Days to come and Sundays without a clock count as normal.
     */
    private Object monthList(Request req) throws ParseException {
        SimpleDateFormat in = new SimpleDateFormat("yyyy-M-d"), out = new SimpleDateFormat("yyyy-MM-dd");
        String today = State.now().substring(0, 10);
        Calendar day = Calendar.getInstance(), end = Calendar.getInstance();
        day.setTime(in.parse(req.has("startTime") ? req.str("startTime") : today));
        end.setTime(in.parse(req.has("endTime") ? req.str("endTime") : today));
        JSONArray days = new JSONArray();
        for (; !day.after(end); day.add(Calendar.DAY_OF_MONTH, 1)) days.add(dayOf(req, out.format(day.getTime()), today));
        return one("dataInfo", days);
    }

    private JSONObject dayOf(Request req, String date, String today) throws ParseException {
        JSONObject[] clocks = new JSONObject[3];
        for (JSONObject r : mine(req, "clocks", date)) clocks[r.getIntValue("type")] = r;
        JSONObject site = null, company = null;
        for (int t = 1; t <= 2 && site == null; t++)
            if (clocks[t] != null) {
                site = req.st.find("clockSites", clocks[t].getIntValue("clockSetId"));
                company = req.st.find("companies", clocks[t].getIntValue("companyId"));
            }
        if (site == null) site = req.st.list("clockSites").getJSONObject(0);
        if (company == null) company = req.st.find("companies", req.st.companiesOf(req.me()).getJSONObject(0).getIntValue("id"));
        String[] fixed = new String[3];
        for (Object o : req.st.list("matters")) {
            JSONObject m = (JSONObject) o;
            String time = str(params(m), "time");
            if (m.getIntValue("type") != CORRECTION || m.getIntValue("userId") != req.meId() || m.getIntValue("status") != 3
                    || !time.startsWith(date) || time.length() < 16) continue;
            String hm = time.substring(11, 16);
            fixed[minutes(hm) * 2 <= minutes(site.getString("startTime")) + minutes(site.getString("endTime")) ? 1 : 2] = hm;
        }
        boolean past = date.compareTo(today) <= 0 && !sunday(date);
        JSONArray info = new JSONArray();
        int errors = 0;
        for (int t = 1; t <= 2; t++) {
            JSONObject i = new JSONObject(true);
            i.put("type", t);
            i.put("time", site.getString(t == 1 ? "startTime" : "endTime"));
            boolean ok = clocks[t] != null && clocks[t].getIntValue("status") == 1;
            String clockTime = fixed[t] != null && !ok ? fixed[t] : clocks[t] != null ? clocks[t].getString("createTime").substring(11, 16) : "";
            int status = fixed[t] != null || ok ? 1 : clocks[t] != null ? clocks[t].getIntValue("status") : past ? 4 : 1;
            i.put("clockTime", clockTime);
            i.put("status", status);
            if (status != 1) errors++;
            info.add(i);
        }
        JSONArray goOuts = new JSONArray();
        for (JSONObject r : mine(req, "goOuts", date)) {
            JSONObject g = new JSONObject(true);
            for (String k : new String[]{"createTime", "photo", "location", "address"}) g.put(k, r.getString(k));
            goOuts.add(g);
        }
        JSONObject d = new JSONObject(true);
        d.put("date", date);
        d.put("department", company.getString("title"));
        d.put("errCount", errors);
        d.put("info", info);
        d.put("goOutDataList", goOuts);
        return d;
    }

    /** My records of a store made on the day "yyyy-MM-dd", oldest first. */
    private static List<JSONObject> mine(Request req, String store, String day) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : req.st.list(store)) {
            JSONObject r = (JSONObject) o;
            if (r.getIntValue("userId") == req.meId() && r.getString("createTime").startsWith(day)) out.add(r);
        }
        return out;
    }

    /** My first department in the company sent, else my first department. */
    private static int departmentOf(Request req) {
        JSONArray ids = req.me().getJSONArray("departmentIds");
        for (Object id : ids)
            if (req.st.find("departments", ((Number) id).intValue()).getIntValue("companyId") == req.num("companyDepartmentId"))
                return ((Number) id).intValue();
        return ids.getIntValue(0);
    }

    static boolean sunday(String day) throws ParseException {
        Calendar c = Calendar.getInstance();
        c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(day));
        return c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
    }

    private static int minutes(String hm) {
        return Integer.parseInt(hm.substring(0, 2)) * 60 + Integer.parseInt(hm.substring(3, 5));
    }

    /** Great-circle distance in metres. */
    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
