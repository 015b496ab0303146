package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static stub.backend.State.one;
import static stub.backend.State.params;
import static stub.backend.State.str;

/**
 * Stands in for the backend's routes of contracts and the finance dictionaries, but not the supplier routes.
 * Contracts are read from the approved matters at call time: type 13 (contractModel 1 supplier: a payment contract
 * "普通合同"; 2 customer: an other-income contract), type 24 (project contract "项目合同") and type 29 (CRM deal: a
 * collection contract, 1 sales / 2 lease). A contract's id is its matter's id. Payment contracts are paid through
 * the matters of types 11, 22 and 25 that name their contract number; what finance paid out on those (MatterRoutes'
 * payRecordList) is what was paid on the contract.
 */
public class FinanceRoutes implements Routes {
    @Override
    public void addTo(BackendStub stub) {
        stub.route("/api/common/getContractType", req -> dictionary(req, "contractTypes"));
        stub.route("/api/common/getPaymentMethodList", req -> dictionary(req, "paymentMethods"));
        stub.route("/api/common/getFeeCompanyList", req -> dictionary(req, "feeCompanies"));
        stub.route("/api/common/getFeeDepartmentList", req -> dictionary(req, "feeDepartments"));
        stub.route("/api/common/getCustomerCompanyList", req -> dictionary(req, "customerCompanies"));
        stub.route("api/applet/matter/getContractList", this::contractList);
        stub.route("api/applet/matter/getContractInfo", req -> contractInfo(req, true));
        stub.route("api/applet/customer/getIncomeContractInfo", req -> contractInfo(req, false));
        stub.route("api/applet/customer/getIncomeContractList", req -> collectionList(req, false));
        stub.route("api/applet/matter/getOtherContractList", req -> collectionList(req, true));
    }

    /** A seeded dictionary as {dataCount, dataList: [{id, title, remarks}]}. */
    static JSONObject dictionary(Request req, String store) {
        JSONArray rows = new JSONArray();
        for (Object o : req.st.list(store)) {
            JSONObject d = (JSONObject) o, r = new JSONObject(true);
            r.put("id", d.getIntValue("id"));
            r.put("title", d.getString("title"));
            r.put("remarks", str(d, "remarks"));
            rows.add(r);
        }
        JSONObject m = new JSONObject(true);
        m.put("dataCount", rows.size());
        m.put("dataList", rows);
        return m;
    }

    /** The title of a dictionary entry (or seeded record) by id, else fallback. */
    static String title(State st, String store, int id, String fallback) {
        JSONObject r = st.find(store, id);
        return r != null ? r.getString("title") : fallback == null ? "" : fallback;
    }

    /** The approved matters of a type, newest first. */
    static List<JSONObject> approved(State st, int type) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : st.list("matters")) {
            JSONObject m = (JSONObject) o;
            if (m.getIntValue("type") == type && m.getIntValue("status") == 3) out.add(0, m);
        }
        return out;
    }

    /** The payment matters (11, 22, 25) in review or approved that pay against this contract number. */
    static List<JSONObject> paymentsOf(State st, String code) {
        List<JSONObject> out = new ArrayList<>();
        if (code.isEmpty()) return out;
        for (Object o : st.list("matters")) {
            JSONObject m = (JSONObject) o;
            int t = m.getIntValue("type"), s = m.getIntValue("status");
            if ((t == 11 || t == 22 || t == 25) && (s == 1 || s == 3) && code.equals(str(params(m), "contractCode"))) out.add(m);
        }
        return out;
    }

    /** The payment contracts: approved type 13 of the supplier model (kind 1) and type 24 (kind 2). */
    static List<JSONObject> paymentContracts(State st) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : st.list("matters")) {
            JSONObject m = (JSONObject) o;
            int t = m.getIntValue("type");
            if (m.getIntValue("status") == 3 && (t == 24 || t == 13 && params(m).getIntValue("contractModel") != 2)) out.add(0, contract(st, m));
        }
        return out;
    }

    /** One payment contract row of ContarctListModel, plus its tab ("tab" 1 not applied, 2 paying, 3 paid). */
    private static JSONObject contract(State st, JSONObject m) {
        JSONObject p = params(m), c = new JSONObject(true);
        String code = str(p, "contractCode");
        List<JSONObject> pays = paymentsOf(st, code);
        double money = p.getDoubleValue("money"), paid = 0;
        for (JSONObject pay : pays) paid += MatterInfo.paid(pay);
        c.put("id", m.getIntValue("id"));
        c.put("matterId", m.getIntValue("id"));
        c.put("code", code);
        c.put("title", str(p, "contractName"));
        c.put("type", m.getIntValue("type") == 24 ? 2 : 1);
        c.put("supplier", p.getIntValue("supplier"));
        c.put("supplierTitle", title(st, "suppliers", p.getIntValue("supplier"), p.getString("supplierName")));
        // ContractAdapter reads payMoney as what was paid and usePayMoney as the amount there is to pay.
        c.put("payMoney", paid);
        c.put("usePayMoney", money);
        c.put("remainMoney", Math.max(0, money - paid));
        c.put("signDate", str(p, "signingDate"));
        c.put("fileList", p.getJSONArray("file") == null ? new JSONArray() : p.getJSONArray("file"));
        JSONArray projects = new JSONArray();
        for (JSONObject pay : pays) {
            JSONObject project = pay.getIntValue("type") == 22 ? st.find("matters", params(pay).getIntValue("projectId")) : null;
            if (project == null || projects.stream().anyMatch(x -> ((JSONObject) x).getIntValue("id") == project.getIntValue("id"))) continue;
            JSONObject r = new JSONObject(true);
            r.put("id", project.getIntValue("id"));
            r.put("level", ProjectRoutes.level(st, project));
            r.put("title", str(params(project), "title"));
            projects.add(r);
        }
        c.put("projectList", projects);
        c.put("companyId", p.getIntValue("payCompanyId"));
        c.put("content", str(p, "remark"));
        c.put("tab", pays.isEmpty() ? 1 : money > 0 && paid >= money ? 3 : 2);
        return c;
    }

    /** Payment contracts: the filtered contracts' totals and one page of the chosen tab; or, without a tab, a supplier's contracts to pick. */
    private Object contractList(Request req) {
        List<JSONObject> all = paymentContracts(req.st), rows = new ArrayList<>();
        int company = req.num("feeCompanyId"), kind = req.num("type");
        String title = req.str("title").trim();
        if (!req.p.containsKey("status")) {
            // A form picks a contract number: the supplier's contracts of that kind, only unpaid ones when "pay" is 1.
            for (JSONObject c : all)
                if (c.getIntValue("supplier") == req.num("supplier") && (kind == 0 || c.getIntValue("type") == kind)
                        && (req.num("pay") != 1 || c.getIntValue("tab") != 3)) rows.add(c);
            return contractPage(req, rows, rows, rows);
        }
        List<JSONObject> filtered = new ArrayList<>();
        for (JSONObject c : all)
            if ((company <= 0 || c.getIntValue("companyId") == company) && (kind == 0 || c.getIntValue("type") == kind)
                    && (title.isEmpty() || c.getString("title").contains(title) || c.getString("code").contains(title))) filtered.add(c);
        for (JSONObject c : filtered) if (c.getIntValue("tab") == req.num("status")) rows.add(c);
        return contractPage(req, all, filtered, rows);
    }

    private static JSONObject contractPage(Request req, List<JSONObject> all, List<JSONObject> filtered, List<JSONObject> rows) {
        JSONObject m = new JSONObject(true);
        double contractMoney = 0, queryMoney = 0, payedMoney = 0, payingNeed = 0, payingUse = 0;
        int[] tabs = new int[4];
        for (JSONObject c : all) contractMoney += c.getDoubleValue("usePayMoney");
        for (JSONObject c : filtered) {
            tabs[c.getIntValue("tab")]++;
            payedMoney += c.getDoubleValue("payMoney");
            if (c.getIntValue("tab") == 2) {
                payingNeed += c.getDoubleValue("usePayMoney");
                payingUse += c.getDoubleValue("payMoney");
            }
        }
        for (JSONObject c : rows) queryMoney += c.getDoubleValue("usePayMoney");
        m.put("contractCount", all.size());
        m.put("contractMoney", contractMoney);
        m.put("queryMoney", queryMoney);
        m.put("noApplyCount", tabs[1]);
        m.put("paymentCount", tabs[2]);
        m.put("paymentOverCount", tabs[3]);
        m.put("payedMoney", payedMoney);
        m.put("payingNeedMoney", payingNeed);
        m.put("payingUseMoney", payingUse);
        m.put("dataCount", rows.size());
        JSONArray page = req.page(rows);
        for (Object o : page) ((JSONObject) o).remove("tab");
        m.put("dataList", page);
        return m;
    }

    /**
     * Income contracts as CollectionListModel: CRM deals (type 29, kinds 1 sales / 2 lease) or, for "other", the
     * customer contracts of type 13; tab 1 still collecting, 2 collected. What was collected is what finance booked
     * on the matter.
     */
    private Object collectionList(Request req, boolean other) {
        int company = req.num("feeCompanyId"), kind = other ? 0 : req.num("type");
        String title = req.str("title").trim();
        List<JSONObject> filtered = new ArrayList<>(), rows = new ArrayList<>();
        int all = 0;
        double allMoney = 0, queryPaid = 0, queryNeed = 0, queryMoney = 0;
        int[] tabs = new int[3];
        for (JSONObject m : approved(req.st, other ? 13 : 29)) {
            JSONObject p = params(m);
            if (other && p.getIntValue("contractModel") != 2) continue;
            JSONObject c = collection(req.st, m, other);
            all++;
            allMoney += c.getDoubleValue("money");
            if ((company <= 0 || c.getIntValue("companyId") == company) && (kind == 0 || c.getIntValue("type") == kind)
                    && (title.isEmpty() || c.getString("title").contains(title) || c.getString("contractCode").contains(title))) {
                filtered.add(c);
                tabs[c.getIntValue("tab")]++;
            }
        }
        for (JSONObject c : filtered)
            if (c.getIntValue("tab") == req.num("status")) {
                rows.add(c);
                queryMoney += c.getDoubleValue("money");
                queryPaid += c.getDoubleValue("payMoney");
                queryNeed += c.getDoubleValue("needPayMoney");
            }
        JSONObject m = new JSONObject(true);
        m.put("allNumber", all);
        m.put("allMoney", allMoney);
        m.put("contractFileQueryMoney", queryMoney);
        m.put("contractFileQueryPayMoney", queryPaid);
        m.put("contractFileQueryNeedPayMoney", queryNeed);
        m.put("needPayNumber", tabs[1]);
        m.put("overPayNumber", tabs[2]);
        m.put("dataCount", rows.size());
        JSONArray page = req.page(rows);
        for (Object o : page) ((JSONObject) o).remove("tab");
        m.put("dataList", page);
        return m;
    }

    private static JSONObject collection(State st, JSONObject m, boolean other) {
        JSONObject p = params(m), c = new JSONObject(true);
        double money = p.getDoubleValue("money"), paid = 0;
        for (JSONObject r : received(st, m)) paid += r.getDoubleValue("money");
        int company = other ? p.getIntValue("payCompanyId") : p.getIntValue("companyId");
        c.put("id", m.getIntValue("id"));
        c.put("matterId", m.getIntValue("id"));
        c.put("type", other ? 0 : p.getIntValue("contractType"));
        c.put("title", str(p, other ? "contractName" : "title"));
        c.put("contractCode", str(p, "contractCode"));
        c.put("money", money);
        c.put("payMoney", paid);
        c.put("needPayMoney", Math.max(0, money - paid));
        c.put("payCompany", title(st, "feeCompanies", company, p.getString("CompanyName")));
        c.put("signTime", str(p, other ? "signingDate" : "signTime"));
        c.put("contractFile", p.getJSONArray("file") == null ? new JSONArray() : p.getJSONArray("file"));
        c.put("companyId", company);
        c.put("tab", money > 0 && paid >= money ? 2 : 1);
        return c;
    }

    /**
     * What was received on an income contract as payments {date, money, payUserId}: a deal's customer payments that
     * were confirmed (CustomerRoutes' store "customerPayments"), or what finance booked on a type 13 contract.
     */
    private static List<JSONObject> received(State st, JSONObject m) {
        List<JSONObject> out = new ArrayList<>();
        if (m.getIntValue("type") != 29) {
            for (Object o : m.getJSONArray("payRecordList")) out.add((JSONObject) o);
            return out;
        }
        for (Object o : st.list("customerPayments")) {
            JSONObject r = (JSONObject) o, pay = new JSONObject(true);
            if (r.getIntValue("contractId") != m.getIntValue("id") || r.getIntValue("status") != 2) continue;
            pay.put("date", str(r, "decideTime"));
            pay.put("money", r.getDoubleValue("money"));
            pay.put("payUserId", r.getIntValue("userId"));
            out.add(pay);
        }
        return out;
    }

    /** ContractDetailsModel: a payment contract with what was paid on it, or an income contract with what was collected. */
    private Object contractInfo(Request req, boolean payment) {
        JSONObject m = req.st.find("matters", req.num("id"));
        int type = m == null ? 0 : m.getIntValue("type");
        if (m == null || m.getIntValue("status") != 3 || (payment ? type != 13 && type != 24 : type != 13 && type != 29))
            throw new Refusal("合同不存在");
        JSONObject p = params(m), info = new JSONObject(true);
        JSONArray records = new JSONArray();
        List<JSONObject> paidOn = new ArrayList<>();
        if (payment) paidOn.addAll(paymentsOf(req.st, str(p, "contractCode")));
        else paidOn.add(m);
        for (JSONObject pay : paidOn) {
            List<JSONObject> list = payment ? received(req.st, pay) : received(req.st, m);
            for (JSONObject r : list) {
                JSONObject out = new JSONObject(true);
                JSONObject who = req.st.person(r.getIntValue("payUserId"));
                out.put("date", str(r, "date"));
                out.put("money", r.getDoubleValue("money"));
                out.put("type", title(req.st, "paymentMethods", params(pay).getIntValue("payType"), "银行转账"));
                out.put("payUserName", str(who, "name"));
                records.add(out);
            }
        }
        info.put("id", m.getIntValue("id"));
        info.put("supplierId", p.getIntValue("supplier"));
        info.put("supplierTitle", title(req.st, "suppliers", p.getIntValue("supplier"), p.getString("supplierName")));
        info.put("code", str(p, "contractCode"));
        info.put("type", type == 24 ? 2 : type == 29 ? p.getIntValue("contractType") : 1);
        info.put("title", str(p, type == 29 ? "title" : "contractName"));
        info.put("signDate", str(p, type == 29 ? "signTime" : "signingDate"));
        info.put("money", p.getDoubleValue("money"));
        info.put("content", str(p, "remark"));
        info.put("fileList", p.getJSONArray("file") == null ? new JSONArray() : p.getJSONArray("file"));
        info.put("payRecordList", records);
        return one("contractInfo", info);
    }
}
