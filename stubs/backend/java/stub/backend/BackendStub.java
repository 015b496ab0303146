package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the app's backend server: a loopback HTTP server on a free port,
 * started in-process by tests and by the start command (main). Every call answers the envelope
 * {"code", "msg", "data"}: 200 success, 400 a refusal, 401 "登录失效" when a route that needs a
 * session gets no known `token` header. Routes are registered without the leading "/", so both
 * "/api/.." and "api/.." forms of ApiServer reach them. Handlers run one at a time on the
 * server's thread, so the State needs no locking.
 */
public class BackendStub {
    /** Every route group; a new group adds itself here. */
    static final Routes[] GROUPS = {new UserRoutes(), new FileRoutes(), new HomeRoutes(), new ScheduleRoutes(),
            new ReportRoutes(), new SupplierRoutes(), new AttendanceRoutes(), new MatterRoutes(), new ProjectRoutes(),
            new FinanceRoutes(), new StatisticsRoutes(), new BankRoutes(), new CustomerRoutes()};

    private final HttpServer server;
    private final Map<String, Routes.Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final State state;

    private BackendStub() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        state = new State("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        for (Routes group : GROUPS) group.addTo(this);
        server.createContext("/", this::serve);
        server.start();
    }

    public static BackendStub start() {
        try {
            return new BackendStub();
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    /** Starts the stand-in, prints its URL and keeps running (the start command). */
    public static void main(String[] args) throws InterruptedException {
        System.out.println(start().url());
        Thread.currentThread().join();
    }

    /** "http://127.0.0.1:port/": the app's BaseContent.baseUrl. */
    public String url() {
        return state.base;
    }

    public State state() {
        return state;
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code sent to the phone (getCode), or null. */
    public String codeFor(String phone) {
        return state.codes.get(phone);
    }

    /** Makes getVersion announce a newer app, downloadable from the stand-in. */
    public void setLatestVersion(String versionName, int versionCode) {
        FileRoutes.setVersion(state, versionName, versionCode);
    }

    /** Signs the person with this phone in without an SMS code: login's answer (LoginBean JSON with a new token). */
    public JSONObject signIn(String phone) {
        JSONObject user = state.personByPhone(phone);
        return UserRoutes.userModel(state, user, UserRoutes.issueToken(state, user));
    }

    /** Registers a route that needs a session; a path ending in "*" matches every path it starts. */
    public void route(String path, Routes.Handler handler) {
        routes.put(path.replaceFirst("^/+", ""), handler);
    }

    /** Registers a route open without a session. */
    public void open(String path, Routes.Handler handler) {
        route(path, handler);
        open.add(path.replaceFirst("^/+", ""));
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", ""), key = path;
        if (!routes.containsKey(key))
            for (String k : routes.keySet()) if (k.endsWith("*") && path.startsWith(k.substring(0, k.length() - 1))) key = k;
        int code = 200;
        String msg = "success";
        Object data = null;
        Request req = null;
        try {
            if (!routes.containsKey(key)) throw new Refusal(404, "接口不存在: /" + path);
            req = new Request(ex, state);
            Integer id = req.token == null ? null : state.tokens.get(req.token);
            req.me = id == null ? null : state.person(id);
            if (req.me == null && !open.contains(key)) throw new Refusal(401, "登录失效");
            data = routes.get(key).handle(req);
        } catch (Refusal r) {
            code = r.code;
            msg = r.getMessage();
        } catch (Exception e) {
            code = 500;
            msg = "服务器错误: " + e;
            e.printStackTrace();
        }
        if (code != 200 || !path.startsWith("files/"))
            log(ex.getRequestMethod() + " /" + (req == null ? path : req) + " -> " + code + (code == 200 ? "" : " " + msg));
        if (data instanceof Routes.Raw) {
            send(ex, 200, ((Routes.Raw) data).type, ((Routes.Raw) data).bytes);
            return;
        }
        JSONObject env = new JSONObject(true);
        env.put("code", code);
        env.put("msg", msg);
        env.put("data", data == null ? new JSONObject() : data);
        byte[] body = JSON.toJSONString(env, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        send(ex, code == 404 ? 404 : 200, "application/json;charset=utf-8", body);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static void log(String line) {
        System.err.println("[backend] " + line);
    }
}
