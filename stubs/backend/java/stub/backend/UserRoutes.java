package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.security.SecureRandom;
import java.util.UUID;

import static stub.backend.State.one;
import static stub.backend.State.str;

/**
 * Stands in for the backend's user, auth and account routes: SMS codes,
 * login, registration by invite code, password reset, profile and real-name certification.
 */
public class UserRoutes implements Routes {
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void addTo(BackendStub stub) {
        stub.open("api/applet/user/getCode", this::getCode);
        stub.open("api/applet/user/login", this::login);
        stub.open("/app/User/register", this::register);
        stub.open("/app/user/resetUserPassword", this::resetPassword);
        stub.route("api/applet/user/getUserInfo", req -> userModel(req.st, req.me(), req.token));
        stub.route("api/applet/user/updateUserInfo", this::updateUserInfo);
        stub.route("api/applet/user/getUserRealNameInfo", req -> realName(req.me()));
        stub.route("api/applet/user/realNameCertified", this::certify);
    }

    /** Login sends "phone", the register and password screens "mobile". */
    private static String phoneOf(Request req) {
        String phone = (req.has("phone") ? req.str("phone") : req.str("mobile")).trim();
        if (!phone.matches("1\\d{10}")) throw new Refusal("请输入正确的手机号");
        return phone;
    }

    /** type 1 asks for a registration code, 0 / 2 (and login) for an existing account's. */
    private Object getCode(Request req) {
        String phone = phoneOf(req);
        boolean known = req.st.personByPhone(phone) != null;
        if (req.num("type") == 1 && known) throw new Refusal("该手机号已注册");
        if (req.num("type") != 1 && !known) throw new Refusal("该手机号未注册");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        req.st.codes.put(phone, code);
        BackendStub.log("SMS code for " + phone + ": " + code);
        return null;
    }

    /** Checks and uses up the code last sent to the phone. */
    private static void useCode(Request req, String phone) {
        String code = req.need("code", "请输入验证码");
        if (!code.equals(req.st.codes.get(phone))) throw new Refusal("验证码错误");
        req.st.codes.remove(phone);
    }

    private Object login(Request req) {
        String phone = phoneOf(req);
        JSONObject user = req.st.personByPhone(phone);
        if (user == null) throw new Refusal("该手机号未注册");
        if (req.has("code")) useCode(req, phone);
        else if (!req.need("password", "请输入密码或验证码").equals(user.getString("password"))) throw new Refusal("密码错误");
        if (user.getIntValue("identity") == 3) throw new Refusal("该账号已离职，无法登录");
        String token = issueToken(req.st, user);
        return userModel(req.st, user, token);
    }

    static String issueToken(State st, JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(token, user.getIntValue("id"));
        return token;
    }

    /** New accounts join the department whose invite code they give (up_uuid). */
    private Object register(Request req) {
        String name = req.need("username", "请输入昵称");
        String phone = phoneOf(req);
        String password = req.str("password");
        if (req.st.personByPhone(phone) != null) throw new Refusal("该手机号已注册");
        if (password.length() < 6) throw new Refusal("请输入至少6位密码");
        String invite = req.need("up_uuid", "请输入邀请码");
        JSONObject department = null;
        for (Object o : req.st.list("departments"))
            if (invite.equalsIgnoreCase(((JSONObject) o).getString("inviteCode"))) department = (JSONObject) o;
        if (department == null) throw new Refusal("邀请码无效");
        useCode(req, phone);
        JSONObject user = JSON.parseObject(req.st.db.getString("newPerson"), Feature.OrderedField);
        user.put("name", name);
        user.put("nickName", name);
        user.put("phone", phone);
        user.put("password", password);
        JSONArray departments = new JSONArray();
        departments.add(department.getIntValue("id"));
        user.put("departmentIds", departments);
        user.put("superiorId", department.getIntValue("headId"));
        user.put("entryDate", State.now().substring(0, 10));
        req.st.add("people", user);
        return null;
    }

    /** type 0 resets the login password (6 or more characters), 1 the payment password (6 digits). */
    private Object resetPassword(Request req) {
        String phone = phoneOf(req);
        JSONObject user = req.st.personByPhone(phone);
        if (user == null) throw new Refusal("该手机号未注册");
        String name = req.need("username", "请输入用户名");
        if (!name.equals(user.getString("name")) && !name.equals(user.getString("nickName")))
            throw new Refusal("用户名与手机号不匹配");
        String password = req.str("new");
        if (!password.equals(req.str("confirm"))) throw new Refusal("两次密码不一致");
        boolean pay = req.num("type") == 1;
        if (pay ? !password.matches("\\d{6}") : password.length() < 6)
            throw new Refusal(pay ? "支付密码须为6位数字" : "请输入至少6位密码");
        useCode(req, phone);
        user.put(pay ? "payPassword" : "password", password);
        return null;
    }

    /** UserModel, plus the LoginBean's id (a string) and the session token. */
    static JSONObject userModel(State st, JSONObject user, String token) {
        JSONObject m = new JSONObject(true);
        m.put("id", user.getString("id"));
        m.put("token", token);
        for (String k : new String[]{"name", "nickName", "avatar", "phone", "position", "workSign"})
            m.put(k, str(user, k));
        m.put("publicOpenId", "");
        for (String k : new String[]{"identity", "sex", "power", "showMoney", "tag", "salesmanStatus"})
            m.put(k, user.getIntValue(k));
        m.put("companyList", st.companiesOf(user));
        m.put("departmentList", st.departmentsOf(user));
        m.put("roleList", st.rolesOf(user));
        return m;
    }

    /** Fields left blank keep their value; a new nickname is also the name the app shows. */
    private Object updateUserInfo(Request req) {
        JSONObject user = req.me();
        if (req.has("avatar")) user.put("avatar", req.str("avatar"));
        if (req.has("workSign")) user.put("workSign", req.str("workSign"));
        if (!req.str("nickName").trim().isEmpty()) {
            user.put("nickName", req.str("nickName").trim());
            user.put("name", req.str("nickName").trim());
        }
        return null;
    }

    private static JSONObject realName(JSONObject user) {
        JSONObject info = new JSONObject(true);
        info.put("actualName", str(user, "actualName"));
        info.put("idCard", str(user, "idCard"));
        return one("realNameInfo", info);
    }

    private Object certify(Request req) {
        JSONObject user = req.me();
        if (user.getString("actualName") != null && !user.getString("actualName").isEmpty()) throw new Refusal("已完成实名认证");
        String name = req.need("actualName", "请输入真实姓名");
        String id = req.need("idCard", "请输入身份证号").toUpperCase();
        if (!validIdCard(id)) throw new Refusal("身份证号格式不正确");
        user.put("actualName", name);
        user.put("idCard", id);
        return realName(user);
    }

    /** 18-character resident ID: 17 digits and the ISO 7064 MOD 11-2 check character. */
    static boolean validIdCard(String id) {
        if (!id.matches("\\d{17}[\\dX]")) return false;
        int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weight[i];
        return id.charAt(17) == "10X98765432".charAt(sum % 11);
    }
}
