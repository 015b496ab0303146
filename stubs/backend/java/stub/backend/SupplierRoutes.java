package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static stub.backend.State.one;
import static stub.backend.State.str;

/**
 * Stands in for the backend's routes of the supplier list, a supplier's info and the supplier types.
 *
 * Suppliers are the seeded "suppliers" plus every approved (status 3) type-20 matter, derived at read time
 * (see all(..)): such a supplier has id MATTER_BASE + the matter's id and the matter's submitter as its userId.
 * A supplier's contracts are its own framework contract (contractNo, files seeded in contractFileList) and
 * the approved supplier contracts (type 13 with contractModel other than 2, type 24) whose params.supplier
 * is its id; their files join contractFileList.
 */
public class SupplierRoutes implements Routes {
    /** Ids of the suppliers registered through type-20 matters start above this. */
    public static final int MATTER_BASE = 10000;
    private static final String[] FIELDS = {"title", "address", "businessCode", "phone", "contact", "signingDate",
            "createDate", "remark", "contractNo", "bank", "bankAccount", "businessPhoto"};

    @Override
    public void addTo(BackendStub stub) {
        stub.route("/api/common/getSupplierList", this::list);
        stub.route("/api/common/getSupplierInfo", this::info);
        stub.route("/api/common/getSupplierTypeList", req -> one("dataList", req.st.list("supplierTypes")));
    }

    /** Every supplier in the SupplierModel row shape (plus userId, the person who registered it), by id. */
    public static List<JSONObject> all(State st) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : st.list("suppliers")) out.add(row((JSONObject) o, ((JSONObject) o).getIntValue("id"), st));
        for (Object o : st.list("matters")) {
            JSONObject m = (JSONObject) o, p = m.getJSONObject("params");
            if (m.getIntValue("type") != 20 || m.getIntValue("status") != 3) continue;
            JSONObject s = new JSONObject(p);
            s.put("createDate", m.getString("createTime").substring(0, 10));
            s.put("userId", m.getIntValue("userId"));
            s.put("contractFileList", new JSONArray());
            out.add(row(s, MATTER_BASE + m.getIntValue("id"), st));
        }
        return out;
    }

    public static JSONObject find(State st, int id) {
        for (JSONObject s : all(st)) if (s.getIntValue("id") == id) return s;
        return null;
    }

    private static JSONObject row(JSONObject s, int id, State st) {
        JSONObject r = new JSONObject(true);
        r.put("id", id);
        r.put("typeId", s.getIntValue("typeId"));
        for (String k : FIELDS) r.put(k, str(s, k));
        r.put("contractPeriod", s.getIntValue("contractPeriod"));
        r.put("userId", s.getIntValue("userId"));
        JSONArray files = new JSONArray();
        files.addAll(s.getJSONArray("contractFileList"));
        int contracts = r.getString("contractNo").isEmpty() ? 0 : 1;
        for (Object o : st.list("matters")) {
            JSONObject m = (JSONObject) o, p = m.getJSONObject("params");
            int type = m.getIntValue("type");
            if (m.getIntValue("status") != 3 || p.getIntValue("supplier") != id
                    || !(type == 24 || type == 13 && p.getIntValue("contractModel") != 2)) continue;
            contracts++;
            JSONArray f = m.containsKey("file") ? m.getJSONArray("file") : p.getJSONArray("file");
            if (f != null) files.addAll(f);
        }
        r.put("contractCount", contracts);
        r.put("contractFileList", files);
        return r;
    }

    /** SupplierModel: suppliers whose title contains "title"; userId other than 0 keeps those I registered. */
    private Object list(Request req) {
        String title = req.str("title").trim();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject s : all(req.st))
            if (s.getString("title").contains(title) && (req.num("userId") == 0 || s.getIntValue("userId") == req.meId()))
                found.add(s);
        return req.pageOf(found);
    }

    /** SupplierInfoModel. */
    private Object info(Request req) {
        JSONObject s = find(req.st, req.num("id"));
        if (s == null) throw new Refusal("供应商不存在");
        JSONObject info = new JSONObject(true);
        info.put("id", s.getIntValue("id"));
        for (String k : new String[]{"title", "contact", "phone", "address", "businessCode", "bank", "bankAccount",
                "businessPhoto", "contractNo", "signingDate", "contractPeriod", "remark"})
            info.put(k, s.get(k));
        return one("supplierInfo", info);
    }
}
