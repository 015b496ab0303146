/*
 * Serves three session-only routes over the State lists "banks" and "bankCards". The card list
 * keeps only the caller's cards, in reverse store order. Creating a card strips spaces from the
 * number and checks each field, refusing at the first fault. It also refuses a number the caller
 * already saved.
 */
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static stub.backend.State.str;

/**
 * Stands in for the backend's routes of bank cards: the seeded bank names and
 * each person's own cards. Store "bankCards": {id, userId, bankId, type (1 credit / 2 debit / 3 other),
 * number, name (holder), phone, createTime (epoch ms)}.
 */
public class BankRoutes implements Routes {
    @Override
    public void addTo(BackendStub stub) {
        stub.route("/api/applet/bank/getList", this::cards);
        stub.route("/api/applet/bank/getBankList", this::banks);
        stub.route("/api/applet/bank/createBankRecord", this::create);
    }

    /** BankModel: every bank a card may belong to. */
    private Object banks(Request req) {
        JSONArray rows = new JSONArray();
        for (Object o : req.st.list("banks")) {
            JSONObject b = (JSONObject) o, r = new JSONObject(true);
            r.put("id", b.getIntValue("id"));
            r.put("name", b.getString("name"));
            rows.add(r);
        }
        JSONObject m = new JSONObject(true);
        m.put("dataList", rows);
        m.put("dataCount", rows.size());
        return m;
    }

    /** BankCardModel: my cards, newest first, with the bank's name. */
    private Object cards(Request req) {
        JSONArray rows = new JSONArray();
        for (Object o : req.st.list("bankCards")) {
            JSONObject c = (JSONObject) o;
            if (c.getIntValue("userId") != req.meId()) continue;
            JSONObject bank = req.st.find("banks", c.getIntValue("bankId")), r = new JSONObject(true);
            r.put("id", c.getIntValue("id"));
            r.put("bankId", String.valueOf(c.getIntValue("bankId")));
            r.put("bankTitle", str(bank, "name"));
            r.put("number", c.getString("number"));
            r.put("name", c.getString("name"));
            r.put("type", c.getIntValue("type"));
            r.put("create_time", c.getLongValue("createTime"));
            rows.add(0, r);
        }
        JSONObject m = new JSONObject(true);
        m.put("bankDataList", rows);
        m.put("total", rows.size());
        return m;
    }

    private Object create(Request req) {
        String name = req.need("name", "请输入持卡人姓名");
        String number = req.str("number").replace(" ", "");
        if (!number.matches("\\d{16,19}")) throw new Refusal("请输入正确的银行卡号");
        String phone = req.str("phone").trim();
        if (!phone.matches("1\\d{10}")) throw new Refusal("请输入正确的手机号");
        if (req.st.find("banks", req.num("bankId")) == null || req.num("type") < 1 || req.num("type") > 3)
            throw new Refusal("请选择开户银行及卡类型");
        for (Object o : req.st.list("bankCards")) {
            JSONObject c = (JSONObject) o;
            if (c.getIntValue("userId") == req.meId() && number.equals(c.getString("number"))) throw new Refusal("该银行卡已添加");
        }
        JSONObject card = new JSONObject(true);
        card.put("userId", req.meId());
        card.put("bankId", req.num("bankId"));
        card.put("type", req.num("type"));
        card.put("number", number);
        card.put("name", name);
        card.put("phone", phone);
        card.put("createTime", System.currentTimeMillis());
        req.st.add("bankCards", card);
        return null;
    }
}
