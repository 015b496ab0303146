package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import static stub.backend.State.one;
import static stub.backend.State.params;
import static stub.backend.State.str;

/**
 * Stands in for the backend's routes of the CRM: customers, claims, visits, payment requests and deals.
 *
 * Store "customers" (seed): id, name, categoryId, province, city, district (region codes of "regions"), address, contacts,
 * mobile, position, output, tag, salesmanId (0 = in the public pool), grade. A customer's status is derived: 3 signed
 * when a deal (matter type 29 in review or approved, params.customerId) names it, else 2 reporting when it has an owner,
 * else 1 reportable. Store "customerPayments": id, customerId, contractId (deal id), money, content, userId,
 * status (1 waiting, 2 received, 3 refused), createTime, deciderId, decideTime; the requester's superior decides.
 * Store "customerVisits": id, tripId (approved trip, matter type 2 with params.customerId), customerId, userId, content,
 * file, createTime. Store "travelOrders" (seed): id, userId, type (1 hotel, 2 train, 3 plane, 4 taxi), money,
 * status (1 confirming, 2 done, 3 refused), createTime. Money and commission count approved deals; a deal's commission
 * is what its approver entered (record commissionMoney).
 */
public class CustomerRoutes implements Routes {
    @Override
    public void addTo(BackendStub stub) {
        stub.route("api/applet/customer/index", this::index);
        stub.route("api/applet/customer/getList", this::list);
        stub.route("api/applet/customer/create", this::create);
        stub.route("api/applet/customer/apple", this::claim);
        stub.route("api/applet/customer/customerUpdateInfo", this::update);
        stub.route("api/applet/customer/getReportingInfo", this::reportingInfo);
        stub.route("api/applet/customer/info", this::info);
        stub.route("api/applet/customer/visit", this::visit);
        stub.route("api/applet/customer/getVisitRecord", this::visitRecords);
        stub.route("api/applet/customer/getContractList", this::payContracts);
        stub.route("api/applet/customer/payMoneyApply", this::payApply);
        stub.route("api/applet/customer/payMoneySure", req -> decide(req, 2));
        stub.route("api/applet/customer/payMoneyFail", req -> decide(req, 3));
        stub.route("api/applet/customer/getCtripUrl", this::ctripUrl);
        stub.open("ctrip/*", this::ctripPage);
        stub.route("api/applet/customer/getTeamList", this::team);
        stub.route("api/applet/customer/getTeamMoneyList", req -> moneyList(req, true));
        stub.route("api/applet/customer/getMyMoneyList", req -> moneyList(req, false));
        stub.route("api/applet/customer/getMyCommissionList", this::commissions);
        stub.route("api/applet/customer/getTrainList", this::travel);
        stub.route("/api/common/getCustomerCategoryList", req -> one("dataList", req.st.list("customerCategories")));
        stub.route("/api/common/getEquipmentList", req -> one("dataList", req.st.list("equipment")));
        stub.route("/api/common/getEquipmentSpecsList", req -> one("dataList", req.st.list("equipmentSpecs")));
    }

    // ---- derived views -------------------------------------------------------------------------------------------

    /** Deals (matter type 29) of the customer (0: any) by the person (0: anyone); approved ones only or also those in review. */
    static List<JSONObject> deals(State st, int customerId, int userId, boolean approvedOnly) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : st.list("matters")) {
            JSONObject m = (JSONObject) o;
            int status = m.getIntValue("status");
            if (m.getIntValue("type") != 29 || !(status == 3 || (!approvedOnly && status == 1))) continue;
            if (customerId != 0 && params(m).getIntValue("customerId") != customerId) continue;
            if (userId != 0 && m.getIntValue("userId") != userId) continue;
            out.add(m);
        }
        return out;
    }

    private static double money(List<JSONObject> deals) {
        double sum = 0;
        for (JSONObject d : deals) sum += params(d).getDoubleValue("money");
        return sum;
    }

    static int status(State st, JSONObject c) {
        if (!deals(st, c.getIntValue("id"), 0, false).isEmpty()) return 3;
        return c.getIntValue("salesmanId") == 0 ? 1 : 2;
    }

    private static double received(State st, int customerId) {
        double sum = 0;
        for (Object o : st.list("customerPayments")) {
            JSONObject p = (JSONObject) o;
            if (p.getIntValue("customerId") == customerId && p.getIntValue("status") == 2) sum += p.getDoubleValue("money");
        }
        return sum;
    }

    /** "Parent/child" name of a customer category, as the category dialog shows it. */
    private static String category(State st, int id) {
        for (Object o : st.list("customerCategories")) {
            JSONObject top = (JSONObject) o;
            if (top.getIntValue("id") == id) return top.getString("name");
            for (Object s : top.getJSONArray("sumList"))
                if (((JSONObject) s).getIntValue("id") == id) return top.getString("name") + "/" + ((JSONObject) s).getString("name");
        }
        return "";
    }

    /** Province, city and county names joined as the address picker shows them. */
    private static String region(State st, JSONObject c) {
        JSONObject names = st.db.getJSONObject("regions");
        StringBuilder b = new StringBuilder();
        for (String k : new String[]{"province", "city", "district"}) {
            String n = names.getString(c.getString(k));
            if (n != null) b.append(b.length() == 0 ? "" : " ").append(n);
        }
        return b.toString();
    }

    private static JSONObject customer(Request req) {
        JSONObject c = req.st.find("customers", req.num("id"));
        if (c == null) throw new Refusal("客户不存在");
        return c;
    }

    /** Sales people whose superior is the person. */
    private static List<JSONObject> teamOf(State st, int leaderId) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : st.list("people")) {
            JSONObject p = (JSONObject) o;
            if (p.getIntValue("superiorId") == leaderId && p.getIntValue("salesmanStatus") == 2) out.add(p);
        }
        return out;
    }

    private static List<JSONObject> customers(State st, Predicate<JSONObject> keep) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : st.list("customers")) if (keep.test((JSONObject) o)) out.add((JSONObject) o);
        return out;
    }

    // ---- dashboard and reports -----------------------------------------------------------------------------------

    private Object index(Request req) {
        State st = req.st;
        JSONObject me = req.me();
        int id = me.getIntValue("id");
        JSONObject user = new JSONObject(true);
        for (String k : new String[]{"name", "phone", "avatar"}) user.put(k, me.getString(k));
        user.put("title", me.getString("position"));
        List<JSONObject> mine = customers(st, c -> c.getIntValue("salesmanId") == id);
        int signed = 0;
        for (JSONObject c : mine) if (status(st, c) == 3) signed++;
        JSONObject count = new JSONObject(true);
        count.put("customerCount", mine.size());
        count.put("noSignCustomerCount", mine.size() - signed);
        count.put("signCustomerCount", signed);
        count.put("teamNumber", teamOf(st, id).size());
        JSONObject money = new JSONObject(true);
        money.put("amount", commission(st, id));
        money.put("myMoney", money(deals(st, 0, id, true)));
        money.put("teamMoney", money(teamDeals(st, id)));
        double travel = 0;
        for (JSONObject t : travelOrders(st, id)) if (t.getIntValue("status") == 2) travel += t.getDoubleValue("money");
        JSONObject m = new JSONObject(true);
        m.put("userInfo", user);
        m.put("customerInfo", count);
        m.put("contractMoneyInfo", money);
        m.put("travelMoney", travel);
        return m;
    }

    /** Approved deals of the person and of the person's team, newest first. */
    private static List<JSONObject> teamDeals(State st, int leaderId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject d : deals(st, 0, 0, true)) {
            JSONObject by = st.person(d.getIntValue("userId"));
            if (by != null && (by.getIntValue("id") == leaderId || by.getIntValue("superiorId") == leaderId)) out.add(0, d);
        }
        return out;
    }

    private static double commission(State st, int userId) {
        double sum = 0;
        for (JSONObject d : deals(st, 0, userId, true)) sum += d.getDoubleValue("commissionMoney");
        return sum;
    }

    private Object team(Request req) {
        String title = req.str("title").trim();
        JSONArray rows = new JSONArray();
        for (JSONObject p : teamOf(req.st, req.meId())) {
            if (!p.getString("name").contains(title)) continue;
            int id = p.getIntValue("id"), reporting = 0, over = 0;
            for (JSONObject c : customers(req.st, c -> c.getIntValue("salesmanId") == id)) {
                if (status(req.st, c) == 3) over++;
                else reporting++;
            }
            JSONObject r = new JSONObject(true);
            r.put("id", id);
            r.put("name", p.getString("name"));
            r.put("title", p.getString("position"));
            r.put("avatar", p.getString("avatar"));
            r.put("reportingCount", reporting);
            r.put("overCount", over);
            r.put("signMoney", money(deals(req.st, 0, id, true)));
            rows.add(r);
        }
        return one("dataList", rows);
    }

    private Object moneyList(Request req, boolean team) {
        List<JSONObject> deals = team ? teamDeals(req.st, req.meId()) : deals(req.st, 0, req.meId(), true);
        if (!team) Collections.reverse(deals);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject d : deals) {
            JSONObject p = params(d), by = req.st.person(d.getIntValue("userId")), c = req.st.find("customers", p.getIntValue("customerId"));
            JSONObject device = req.st.find("equipment", p.getIntValue("deviceId")), specs = req.st.find("equipmentSpecs", p.getIntValue("specsId"));
            JSONObject r = new JSONObject(true);
            r.put("id", d.getIntValue("id"));
            r.put("source", 1);
            r.put("deviceInfo", str(device, "name") + (specs == null ? "" : " " + specs.getString("title"))
                    + " ×" + p.getIntValue("number"));
            r.put("customerInfo", str(c, "name"));
            r.put("salesmanName", str(by, "name"));
            r.put("salesmanAvatar", str(by, "avatar"));
            r.put("signTime", str(p, "signTime"));
            r.put("createTime", d.getString("createTime"));
            r.put("money", p.getDoubleValue("money"));
            rows.add(r);
        }
        return req.pageOf(rows);
    }

    private Object commissions(Request req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject d : deals(req.st, 0, req.meId(), true)) {
            if (d.getDoubleValue("commissionMoney") <= 0) continue;
            JSONObject r = new JSONObject(true);
            r.put("id", d.getIntValue("id"));
            r.put("source", 1);
            r.put("money", d.getDoubleValue("commissionMoney"));
            r.put("createTime", d.getString("createTime"));
            rows.add(0, r);
        }
        return req.pageOf(rows);
    }

    private static List<JSONObject> travelOrders(State st, int userId) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : st.list("travelOrders")) if (((JSONObject) o).getIntValue("userId") == userId) out.add(0, (JSONObject) o);
        return out;
    }

    private Object travel(Request req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : travelOrders(req.st, req.meId())) {
            JSONObject r = new JSONObject(true);
            for (String k : new String[]{"status", "type", "money", "createTime"}) r.put(k, t.get(k));
            rows.add(r);
        }
        return req.pageOf(rows);
    }

    // ---- customers -----------------------------------------------------------------------------------------------

    /** me=1: mine; salesmanId: that person's; else the whole pool. status (1..3) filters, title searches the name. */
    private Object list(Request req) {
        State st = req.st;
        int owner = req.num("me") == 1 ? req.meId() : req.num("salesmanId"), status = req.num("status");
        String title = req.str("title").trim();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : customers(st, c -> owner == 0 || c.getIntValue("salesmanId") == owner)) {
            int s = status(st, c);
            if ((status != 0 && s != status) || !c.getString("name").contains(title)) continue;
            int id = c.getIntValue("id"), sure = 0;
            for (Object o : st.list("customerPayments")) {
                JSONObject p = (JSONObject) o;
                if (p.getIntValue("customerId") == id && p.getIntValue("status") == 1 && decider(st, p) == req.meId()) sure++;
            }
            double sign = money(deals(st, id, 0, false)), paid = received(st, id);
            JSONObject r = new JSONObject(true);
            r.put("id", id);
            r.put("name", c.getString("name"));
            r.put("category", category(st, c.getIntValue("categoryId")));
            r.put("contacts", c.getString("contacts"));
            r.put("address", region(st, c).replace(" ", "") + c.getString("address"));
            r.put("salesmanName", st.name(c.getIntValue("salesmanId")));
            r.put("status", s);
            r.put("grade", c.getIntValue("grade"));
            r.put("showSureMoneyStatus", sure > 0 ? 2 : 1);
            r.put("sureNumber", sure);
            r.put("tag", c.getJSONArray("tag"));
            r.put("signMoney", sign);
            r.put("payMoney", paid);
            r.put("neePayMoney", Math.max(0, sign - paid));
            rows.add(0, r);
        }
        JSONObject m = new JSONObject(true);
        m.put("dataCont", rows.size());
        m.put("dataList", req.page(rows));
        return m;
    }

    /** The form's fields, checked as the form checks them, written into c. */
    private static void fill(Request req, JSONObject c) {
        c.put("name", req.need("name", "请输入客户名称"));
        JSONObject regions = req.st.db.getJSONObject("regions");
        for (String k : new String[]{"province", "city", "district"})
            if (!regions.containsKey(req.str(k))) throw new Refusal("请选择客户地区");
        for (String k : new String[]{"province", "city", "district"}) c.put(k, req.str(k));
        c.put("address", req.need("address", "请输入详细地址"));
        if (category(req.st, req.num("categoryId")).isEmpty()) throw new Refusal("请选择客户类型");
        c.put("categoryId", req.num("categoryId"));
        c.put("contacts", req.need("contacts", "请输入联系人姓名"));
        if (!req.str("mobile").matches("1\\d{10}")) throw new Refusal("请输入正确的联系人手机号");
        c.put("mobile", req.str("mobile"));
        c.put("position", req.need("position", "请输入联系人职位"));
        if (!req.need("output", "请输入年产量").matches("\\d+")) throw new Refusal("请输入正确的年产量");
        c.put("output", req.str("output"));
        JSONArray tags = new JSONArray();
        for (Object t : req.list("tag")) if (!t.toString().trim().isEmpty()) tags.add(t.toString().trim());
        if (tags.size() > 3) throw new Refusal("最多只能添加三个标签");
        c.put("tag", tags);
    }

    private static void uniqueName(Request req, int id) {
        for (JSONObject c : customers(req.st, c -> c.getString("name").equals(req.str("name").trim())))
            if (c.getIntValue("id") != id) throw new Refusal("该客户已存在");
    }

    /** A new customer, reported by (and owned by) the person who enters it. */
    private Object create(Request req) {
        JSONObject c = new JSONObject(true);
        fill(req, c);
        uniqueName(req, 0);
        c.put("salesmanId", req.meId());
        req.st.add("customers", c);
        return null;
    }

    /** Claims a pool customer (still reportable) with the completed details. */
    private Object claim(Request req) {
        JSONObject c = customer(req);
        if (status(req.st, c) != 1) throw new Refusal("该客户已被报备");
        JSONObject copy = new JSONObject(true);
        fill(req, copy);
        uniqueName(req, c.getIntValue("id"));
        c.putAll(copy);
        c.put("salesmanId", req.meId());
        return null;
    }

    /** The owner edits a customer; the name stays. */
    private Object update(Request req) {
        JSONObject c = customer(req);
        if (c.getIntValue("salesmanId") != req.meId()) throw new Refusal("只能修改自己的客户");
        JSONObject copy = new JSONObject(true);
        fill(req, copy);
        copy.remove("name");
        c.putAll(copy);
        return null;
    }

    private Object reportingInfo(Request req) {
        JSONObject c = customer(req);
        JSONObject info = new JSONObject(true);
        for (String k : new String[]{"id", "name", "categoryId", "contacts", "mobile", "province", "city", "district", "address", "position", "tag"})
            info.put(k, c.get(k));
        info.put("output", c.getIntValue("output"));
        info.put("categoryTitle", category(req.st, c.getIntValue("categoryId")));
        info.put("addressInfo", region(req.st, c));
        return one("customerInfo", info);
    }

    /** The customer with its deals (in review or approved) as contracts. */
    private Object info(Request req) {
        State st = req.st;
        JSONObject c = customer(req);
        int id = c.getIntValue("id");
        List<JSONObject> deals = deals(st, id, 0, false);
        JSONObject info = new JSONObject(true);
        for (String k : new String[]{"name", "contacts", "mobile", "tag", "grade"}) info.put(k, c.get(k));
        info.put("category", category(st, c.getIntValue("categoryId")));
        info.put("address", region(st, c).replace(" ", "") + c.getString("address"));
        info.put("salesmanName", st.name(c.getIntValue("salesmanId")));
        info.put("status", status(st, c));
        info.put("contractMoney", money(deals));
        info.put("payMoney", received(st, id));
        JSONArray contracts = new JSONArray();
        for (JSONObject d : deals) {
            JSONObject p = params(d), device = st.find("equipment", p.getIntValue("deviceId")), specs = st.find("equipmentSpecs", p.getIntValue("specsId"));
            JSONObject r = new JSONObject(true);
            r.put("id", d.getIntValue("id"));
            r.put("type", p.getIntValue("contractType"));
            r.put("number", p.getIntValue("number"));
            r.put("money", p.getDoubleValue("money"));
            r.put("commission", d.getDoubleValue("commissionMoney"));
            for (String k : new String[]{"title", "contractCode", "signTime", "deliverTime"}) r.put(k, str(p, k));
            r.put("content", str(p, "remark"));
            r.put("deviceTitle", str(device, "name"));
            r.put("specsTitle", str(specs, "title"));
            r.put("salesmanName", st.name(d.getIntValue("userId")));
            r.put("fle", p.getJSONArray("file") == null ? new JSONArray() : p.getJSONArray("file"));
            contracts.add(0, r);
        }
        JSONObject m = new JSONObject(true);
        m.put("customerInfo", info);
        m.put("customerContractList", contracts);
        return m;
    }

    // ---- follow-up: trips, visits, payments ----------------------------------------------------------------------

    /** The requester's superior confirms or refuses a payment request. */
    private static int decider(State st, JSONObject payment) {
        JSONObject by = st.person(payment.getIntValue("userId"));
        return by == null ? 0 : by.getIntValue("superiorId");
    }

    /** An approved trip for a customer (matter type 2 with customerId) that the person applied for. */
    private static JSONObject myTrip(Request req) {
        JSONObject t = req.st.find("matters", req.num("id"));
        if (t == null || t.getIntValue("type") != 2 || params(t).getIntValue("customerId") == 0) throw new Refusal("出差申请不存在");
        if (t.getIntValue("userId") != req.meId()) throw new Refusal("只能处理自己的出差");
        if (t.getIntValue("status") != 3) throw new Refusal("出差申请尚未通过");
        return t;
    }

    private Object visit(Request req) {
        JSONObject trip = myTrip(req);
        JSONArray file = req.list("file");
        if (file.isEmpty()) throw new Refusal("请拍照打卡");
        JSONObject v = new JSONObject(true);
        v.put("tripId", trip.getIntValue("id"));
        v.put("customerId", params(trip).getIntValue("customerId"));
        v.put("userId", req.meId());
        v.put("content", req.need("content", "请填写说明"));
        v.put("file", file);
        v.put("createTime", State.now());
        req.st.add("customerVisits", v);
        return null;
    }

    private static JSONObject row(int id, int type, int option, String person, String content, String time, double money, JSONArray file) {
        JSONObject r = new JSONObject(true);
        r.put("id", id);
        r.put("type", type);
        r.put("optionStatus", option);
        r.put("personnelName", person);
        r.put("content", content == null ? "" : content);
        r.put("createTime", time);
        r.put("money", money);
        r.put("file", file == null ? new JSONArray() : file);
        return r;
    }

    /** The customer's timeline, newest first: trips (1 in review, 2 approved, 3 refused), payments (4, then 5 / 7), visits (6). */
    private Object visitRecords(Request req) {
        State st = req.st;
        JSONObject c = customer(req);
        int id = c.getIntValue("id"), me = req.meId();
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : st.list("matters")) {
            JSONObject t = (JSONObject) o;
            int s = t.getIntValue("status");
            if (t.getIntValue("type") != 2 || params(t).getIntValue("customerId") != id || s == 4) continue;
            int type = s == 3 ? 2 : s == 2 ? 3 : 1;
            rows.add(row(t.getIntValue("id"), type, type == 2 && t.getIntValue("userId") == me ? 2 : 1, st.name(t.getIntValue("userId")),
                    params(t).getString("remark"), t.getString("createTime"), 0, null));
        }
        for (Object o : st.list("customerPayments")) {
            JSONObject p = (JSONObject) o;
            if (p.getIntValue("customerId") != id) continue;
            int s = p.getIntValue("status");
            rows.add(row(p.getIntValue("id"), 4, s == 1 && decider(st, p) == me ? 2 : 1, st.name(p.getIntValue("userId")),
                    p.getString("content"), p.getString("createTime"), p.getDoubleValue("money"), null));
            if (s != 1) rows.add(row(p.getIntValue("id"), s == 2 ? 5 : 7, 1, st.name(p.getIntValue("deciderId")), "",
                    p.getString("decideTime"), p.getDoubleValue("money"), null));
        }
        for (Object o : st.list("customerVisits")) {
            JSONObject v = (JSONObject) o;
            if (v.getIntValue("customerId") == id)
                rows.add(row(v.getIntValue("id"), 6, 1, st.name(v.getIntValue("userId")), v.getString("content"), v.getString("createTime"), 0, v.getJSONArray("file")));
        }
        rows.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        JSONObject m = new JSONObject(true);
        m.put("optionStatus", c.getIntValue("salesmanId") == me ? 2 : 1);
        m.put("visitRecordList", rows);
        return m;
    }

    /** The customer's contracts a payment can be recorded against. */
    private Object payContracts(Request req) {
        JSONArray rows = new JSONArray();
        for (JSONObject d : deals(req.st, customer(req).getIntValue("id"), 0, false)) {
            JSONObject r = new JSONObject(true);
            r.put("id", d.getIntValue("id"));
            r.put("money", params(d).getDoubleValue("money"));
            r.put("title", params(d).getString("title"));
            rows.add(r);
        }
        return one("contractList", rows);
    }

    /** The owner reports money the customer paid on one of its contracts; the dialog sends whatever was typed. */
    private Object payApply(Request req) {
        JSONObject c = customer(req);
        if (c.getIntValue("salesmanId") != req.meId()) throw new Refusal("只能为自己的客户申请打款");
        boolean known = false;
        for (JSONObject d : deals(req.st, c.getIntValue("id"), 0, false)) known |= d.getIntValue("id") == req.num("contractId");
        if (!known) throw new Refusal("请选择合同");
        if (!req.str("money").trim().matches("\\d+(\\.\\d{1,2})?") || req.dbl("money") <= 0) throw new Refusal("请输入正确的打款金额");
        JSONObject p = new JSONObject(true);
        p.put("customerId", c.getIntValue("id"));
        p.put("contractId", req.num("contractId"));
        p.put("money", req.dbl("money"));
        p.put("content", req.str("content"));
        p.put("userId", req.meId());
        p.put("status", 1);
        p.put("createTime", State.now());
        req.st.add("customerPayments", p);
        return null;
    }

    private Object decide(Request req, int status) {
        JSONObject p = req.st.find("customerPayments", req.num("id"));
        if (p == null) throw new Refusal("打款申请不存在");
        if (p.getIntValue("status") != 1) throw new Refusal("该打款申请已处理");
        if (decider(req.st, p) != req.meId()) throw new Refusal("无权处理该打款申请");
        p.put("status", status);
        p.put("deciderId", req.meId());
        p.put("decideTime", State.now());
        return null;
    }

    /** Booking for an approved customer trip: a page of the stand-in standing for the travel agency's. */
    private Object ctripUrl(Request req) {
        return one("url", req.st.base + "ctrip/" + myTrip(req).getIntValue("id"));
    }

    private Object ctripPage(Request req) {
        JSONObject t = req.st.find("matters", Integer.parseInt("0" + req.path.substring("ctrip/".length()).replaceAll("\\D", "")));
        if (t == null || t.getIntValue("type") != 2) throw new Refusal(404, "出差申请不存在");
        JSONObject p = params(t);
        String html = "<html><head><meta charset=\"utf-8\"><title>携程订票</title></head><body><h3>携程订票</h3><p>"
                + esc(p.getString("location")) + "</p><p>" + esc(p.getString("startTime") + " — " + p.getString("endTime")) + "</p></body></html>";
        return new Raw(html.getBytes(StandardCharsets.UTF_8), "text/html;charset=utf-8");
    }

    private static String esc(String s) {
        return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;");
    }
}
