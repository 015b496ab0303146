package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.backend.State.params;
import static stub.backend.State.str;

/**
 * Stands in for the backend's routes of the revenue, expense and engineering overviews,
 * all read from the matters (MatterRoutes' record shape) at call time.
 * Expense: what finance paid out (a matter's payRecordList, but a payout still awaiting confirmation) with its
 * payout date in the period asked for; a payout is borne by the company and department its matter names
 * (params.companyId / payCompanyId, departmentId; a project payment by its project's company), else by the
 * submitter's first department, or split as the payout's departmentFeeList says.
 * Revenue: the approved CRM deals (type 29; contractType 1 sales, 2 lease) and other income contracts (type 13,
 * contractModel 2) as type 3; what is still to collect is their money less the confirmed customer payments
 * (CustomerRoutes' store "customerPayments") or, for type 13, what finance booked on them.
 */
public class StatisticsRoutes implements Routes {
    private static final String[] TYPE_NAMES = {"", "工程", "出差", "请假", "外出", "加班", "用车", "物品领用", "用章", "关联报销",
            "费用", "付款", "活动经费", "合同", "采购", "入职", "转正", "离职", "调动", "补卡", "供应商", "工程完结", "工程款支出",
            "招聘", "工程合同", "合同付款", "零星报销", "通用审批", "借支", "成交归档"};

    @Override
    public void addTo(BackendStub stub) {
        stub.route("api/applet/statistics/index", this::expenseOverview);
        stub.route("api/applet/statistics/getCompanyDetailList", req -> byType(req, payouts(req), "companyId", req.num("payCompanyId")));
        stub.route("api/applet/statistics/getDepartmentDetailList", req -> byType(req, payouts(req), "departmentId", req.num("payDepartmentId")));
        stub.route("api/applet/statistics/getPayRecordList", this::payRecords);
        stub.route("api/applet/statistics/incomeIndex", this::incomeIndex);
        stub.route("api/applet/statistics/incomeGetDetail", this::incomeDetail);
    }

    /** "2023-8-1" (the range dialog does not pad) or "2023-08-01 10:00:00"; null when not sent. */
    private static LocalDate day(String s) {
        if (s == null || s.trim().isEmpty()) return null;
        String[] p = s.trim().split("[- :]");
        try {
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (RuntimeException e) {
            throw new Refusal("时间格式不正确");
        }
    }

    /**
     * One share of a payout in the period: {matter, date, money, companyId, departmentId}, newest first.
     */
    private static List<JSONObject> payouts(Request req) {
        LocalDate from = day(req.str("startTime")), to = day(req.str("endTime"));
        List<JSONObject> out = new ArrayList<>();
        for (Object o : req.st.list("matters")) {
            JSONObject m = (JSONObject) o;
            JSONArray pays = m.getJSONArray("payRecordList");
            if (pays == null) continue;
            for (Object x : pays) {
                JSONObject r = (JSONObject) x;
                if (r.getIntValue("auditStatus") == 1) continue;
                LocalDate date = day(r.getString("date"));
                if (from != null && date.isBefore(from) || to != null && date.isAfter(to)) continue;
                JSONArray split = r.getJSONArray("departmentFeeList");
                if (split == null || split.isEmpty()) {
                    out.add(share(req.st, m, r, bearer(req.st, m), r.getDoubleValue("money")));
                } else for (Object s : split) {
                    JSONObject d = (JSONObject) s;
                    out.add(share(req.st, m, r, new int[]{d.getIntValue("companyId"), d.getIntValue("departmentId")}, d.getDoubleValue("money")));
                }
            }
        }
        out.sort((a, b) -> b.getString("date").compareTo(a.getString("date")));
        return out;
    }

    private static JSONObject share(State st, JSONObject m, JSONObject r, int[] bearer, double money) {
        JSONObject s = new JSONObject(true);
        s.put("matter", m);
        s.put("date", str(r, "date"));
        s.put("money", money);
        JSONObject dept = st.find("departments", bearer[1]);
        s.put("companyId", bearer[0] > 0 ? bearer[0] : dept == null ? m.getIntValue("companyId") : dept.getIntValue("companyId"));
        s.put("departmentId", bearer[1]);
        return s;
    }

    /** {companyId (0: the department's), departmentId} that bear a matter's cost. */
    private static int[] bearer(State st, JSONObject m) {
        JSONObject p = params(m);
        int company = p.getIntValue("companyId") > 0 ? p.getIntValue("companyId") : p.getIntValue("payCompanyId");
        int dept = p.getIntValue("departmentId");
        JSONArray fees = p.getJSONArray("departmentFeeList");
        if (dept == 0 && fees != null && !fees.isEmpty()) {
            dept = fees.getJSONObject(0).getIntValue("departmentId");
            if (company == 0) company = fees.getJSONObject(0).getIntValue("companyId");
        }
        if (company == 0 && m.getIntValue("type") == 22) {
            JSONObject project = st.find("matters", p.getIntValue("projectId"));
            if (project != null) company = params(project).getIntValue("superiorId");
        }
        if (dept == 0) {
            JSONObject user = st.person(m.getIntValue("userId"));
            JSONArray ids = user == null ? null : user.getJSONArray("departmentIds");
            if (ids != null && !ids.isEmpty()) dept = ids.getIntValue(0);
        }
        return new int[]{company, dept};
    }

    private static String typeName(int type) {
        return type > 0 && type < TYPE_NAMES.length ? TYPE_NAMES[type] : "其他";
    }

    /** Sums of the shares by key, as [{id, title, money}], largest first. */
    private static JSONArray sums(State st, List<JSONObject> shares, String key) {
        Map<Integer, Double> money = new LinkedHashMap<>();
        for (JSONObject s : shares) {
            int id = key.equals("type") ? s.getJSONObject("matter").getIntValue("type") : s.getIntValue(key);
            money.merge(id, s.getDoubleValue("money"), Double::sum);
        }
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<Integer, Double> e : money.entrySet()) {
            JSONObject r = new JSONObject(true), named = key.equals("companyId") ? st.find("companies", e.getKey())
                    : key.equals("departmentId") ? st.find("departments", e.getKey()) : null;
            r.put("id", e.getKey());
            r.put("title", key.equals("type") ? typeName(e.getKey()) : named == null ? "其他" : named.getString("title"));
            r.put("money", round(e.getValue()));
            rows.add(r);
        }
        rows.sort((a, b) -> Double.compare(b.getDoubleValue("money"), a.getDoubleValue("money")));
        JSONArray out = new JSONArray();
        out.addAll(rows);
        return out;
    }

    private static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static double total(List<JSONObject> shares) {
        double sum = 0;
        for (JSONObject s : shares) sum += s.getDoubleValue("money");
        return round(sum);
    }

    /** ExpenseOverviewModel: the period's payouts by matter type, department and company. */
    private Object expenseOverview(Request req) {
        List<JSONObject> shares = payouts(req);
        JSONObject m = new JSONObject(true);
        m.put("sumMoney", total(shares));
        m.put("typeDataList", sums(req.st, shares, "type"));
        m.put("departmentDataList", sums(req.st, shares, "departmentId"));
        m.put("companyDataList", sums(req.st, shares, "companyId"));
        return m;
    }

    /** DepartmentCompanyDetailModel: one company's or department's payouts by matter type {id, type (its name), money}. */
    private static Object byType(Request req, List<JSONObject> all, String key, int id) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject s : all) if (s.getIntValue(key) == id) mine.add(s);
        JSONArray rows = new JSONArray();
        for (Object o : sums(req.st, mine, "type")) {
            JSONObject r = (JSONObject) o;
            r.put("type", r.remove("title"));
            rows.add(r);
        }
        JSONObject m = new JSONObject(true);
        m.put("dataList", rows);
        m.put("sumMoney", total(mine));
        return m;
    }

    /** ExpenseDetailsModel: one page of the period's payouts, filtered as asked; a row opens its matter. */
    private Object payRecords(Request req) {
        String title = req.str("title").trim();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject s : payouts(req)) {
            JSONObject m = s.getJSONObject("matter"), p = params(m), user = req.st.person(m.getIntValue("userId"));
            double money = s.getDoubleValue("money");
            String remark = !str(p, "remark").isEmpty() ? str(p, "remark") : !str(p, "useRemark").isEmpty() ? str(p, "useRemark") : str(p, "content");
            String name = str(user, "name");
            if (req.num("type") != 0 && m.getIntValue("type") != req.num("type")
                    || req.num("payCompanyId") != 0 && s.getIntValue("companyId") != req.num("payCompanyId")
                    || req.num("payDepartmentId") != 0 && s.getIntValue("departmentId") != req.num("payDepartmentId")
                    || req.has("minMoney") && money < req.dbl("minMoney") || req.has("maxMoney") && money > req.dbl("maxMoney")
                    || !title.isEmpty() && !name.contains(title) && !remark.contains(title) && !str(m, "codeNumber").contains(title)) continue;
            JSONObject r = new JSONObject(true);
            r.put("createTime", s.getString("date"));
            r.put("matterId", m.getIntValue("id"));
            r.put("money", round(money));
            r.put("personAvatar", str(user, "avatar"));
            r.put("personName", name);
            r.put("remark", remark);
            r.put("type", m.getIntValue("type"));
            rows.add(r);
        }
        return req.pageOf(rows);
    }

    /** The approved income contracts of a kind (1 sales, 2 lease, 3 other income; 0 all), newest first. */
    private static List<JSONObject> income(State st, int kind) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : st.list("matters")) {
            JSONObject m = (JSONObject) o;
            if (m.getIntValue("status") == 3 && kindOf(m) > 0 && (kind == 0 || kindOf(m) == kind)) out.add(0, m);
        }
        return out;
    }

    private static int kindOf(JSONObject m) {
        JSONObject p = params(m);
        if (m.getIntValue("type") == 29) return p.getIntValue("contractType") == 2 ? 2 : 1;
        return m.getIntValue("type") == 13 && p.getIntValue("contractModel") == 2 ? 3 : 0;
    }

    /** What was collected on an income contract: confirmed customer payments of a deal, finance's bookings on a contract. */
    private static double collected(State st, JSONObject m) {
        double sum = 0;
        if (m.getIntValue("type") == 29) {
            for (Object o : st.list("customerPayments")) {
                JSONObject r = (JSONObject) o;
                if (r.getIntValue("contractId") == m.getIntValue("id") && r.getIntValue("status") == 2) sum += r.getDoubleValue("money");
            }
        } else if (m.getJSONArray("payRecordList") != null) {
            for (Object o : m.getJSONArray("payRecordList")) sum += ((JSONObject) o).getDoubleValue("money");
        }
        return sum;
    }

    /** RevenueOverviewModel: money of sales, lease and other income, and the machines sold and leased. */
    private Object incomeIndex(Request req) {
        double[] money = new double[4];
        int[] number = new int[3];
        for (JSONObject m : income(req.st, 0)) {
            int kind = kindOf(m);
            money[kind] += params(m).getDoubleValue("money");
            if (kind < 3) number[kind] += params(m).getIntValue("number");
        }
        JSONArray moneyList = new JSONArray(), numberList = new JSONArray();
        for (int kind = 1; kind <= 3; kind++) {
            JSONObject r = new JSONObject(true);
            r.put("money", round(money[kind]));
            r.put("type", kind);
            moneyList.add(r);
            if (kind == 3) continue;
            JSONObject n = new JSONObject(true);
            n.put("number", number[kind]);
            n.put("type", kind);
            numberList.add(n);
        }
        JSONObject out = new JSONObject(true);
        out.put("moneyList", moneyList);
        out.put("numberList", numberList);
        out.put("sumMoney", round(money[1] + money[2] + money[3]));
        return out;
    }

    /** "yyyy-MM-dd" or "yyyy-MM-dd HH:mm" as the "yyyy-MM-dd HH:mm:ss" the archive reads. */
    private static String dateTime(String s) {
        return s.length() == 10 ? s + " 00:00:00" : s.length() == 16 ? s + ":00" : s;
    }

    /** RevenueDetailsModel: one page of the contract archive of a kind, searched by title, number or customer. */
    private Object incomeDetail(Request req) {
        String search = req.str("title").trim();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : income(req.st, req.num("type"))) {
            JSONObject p = params(m), r = new JSONObject(true), user = req.st.person(m.getIntValue("userId"));
            boolean deal = m.getIntValue("type") == 29;
            String customer = deal ? str(req.st.find("customers", p.getIntValue("customerId")), "name")
                    : !str(p, "customerCompanyName").isEmpty() ? str(p, "customerCompanyName")
                    : str(req.st.find("customerCompanies", p.getIntValue("customerCompanyId")), "title");
            String name = str(p, deal ? "title" : "contractName");
            if (!search.isEmpty() && !name.contains(search) && !str(p, "contractCode").contains(search) && !customer.contains(search)) continue;
            double money = p.getDoubleValue("money");
            r.put("commission", m.get("commissionMoney") == null ? "0" : new BigDecimal(m.getString("commissionMoney")).stripTrailingZeros().toPlainString());
            r.put("content", str(p, "remark"));
            r.put("contractCode", str(p, "contractCode"));
            r.put("contractFile", p.getJSONArray("file") == null ? new JSONArray() : p.getJSONArray("file"));
            r.put("customerTitle", customer);
            r.put("deliverTime", dateTime(str(p, "deliverTime")));
            r.put("deviceTitle", str(req.st.find("equipment", p.getIntValue("deviceId")), "name"));
            r.put("money", money);
            r.put("needPayMoney", round(Math.max(0, money - collected(req.st, m))));
            r.put("number", p.getIntValue("number"));
            r.put("salesmanTitle", str(user, "name"));
            r.put("signTime", dateTime(str(p, deal ? "signTime" : "signingDate")));
            r.put("specsTitle", str(req.st.find("equipmentSpecs", p.getIntValue("specsId")), "title"));
            r.put("title", name);
            r.put("type", kindOf(m));
            rows.add(r);
        }
        return req.pageOf(rows);
    }
}
