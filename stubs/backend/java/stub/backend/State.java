package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the backend's database: the in-memory state every route group shares, seeded from
 * backend-seed.json on the class path. Stores are named lists of JSON records with an int "id"
 * (people, departments, roles, notices, ... and whatever a route group adds, e.g. "matters").
 */
public class State {
    /** Base URL of the stand-in, "http://127.0.0.1:port/". */
    public final String base;
    /** The seed and every store a route group adds (see list(name)). */
    public final JSONObject db;
    /** SMS codes by phone (getCode). */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Person id by session token (login). */
    public final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    /** Served files by path under files/ (seeded images, uploads, the update APK). */
    public final Map<String, StoredFile> files = new ConcurrentHashMap<>();

    public static class StoredFile {
        public final byte[] bytes;
        public final String type;

        StoredFile(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    State(String base) throws Exception {
        this.base = base;
        InputStream in = State.class.getResourceAsStream("/backend-seed.json");
        if (in == null) throw new IllegalStateException("backend-seed.json is not on the class path");
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        in.close();
        db = (JSONObject) absolute(JSON.parseObject(new String(buf.toByteArray(), StandardCharsets.UTF_8), Feature.OrderedField));
        for (Map.Entry<String, Object> f : db.getJSONObject("files").entrySet())
            putFile(f.getKey(), Base64.getDecoder().decode((String) f.getValue()), null);
    }

    /** Rewrites seed strings "files/..." into absolute URLs of the stand-in. */
    private Object absolute(Object o) {
        if (o instanceof String && ((String) o).startsWith("files/")) return base + o;
        if (o instanceof JSONObject) for (Map.Entry<String, Object> e : ((JSONObject) o).entrySet()) e.setValue(absolute(e.getValue()));
        if (o instanceof JSONArray) for (int i = 0; i < ((JSONArray) o).size(); i++) ((JSONArray) o).set(i, absolute(((JSONArray) o).get(i)));
        return o;
    }

    /** Keeps bytes to serve at the returned absolute URL (base + "files/" + path). */
    public String putFile(String path, byte[] bytes, String type) {
        if (type == null || type.contains("*")) type = java.net.URLConnection.guessContentTypeFromName(path);
        files.put(path, new StoredFile(bytes, type == null ? "application/octet-stream" : type));
        return base + "files/" + path;
    }

    /** A named store (created empty when missing). */
    public JSONArray list(String name) {
        JSONArray a = db.getJSONArray(name);
        if (a == null) db.put(name, a = new JSONArray());
        return a;
    }

    public JSONObject find(String store, int id) {
        for (Object o : list(store)) if (((JSONObject) o).getIntValue("id") == id) return (JSONObject) o;
        return null;
    }

    /** Adds a record to a store, giving it the next free id. */
    public JSONObject add(String store, JSONObject record) {
        int max = 0;
        for (Object o : list(store)) max = Math.max(max, ((JSONObject) o).getIntValue("id"));
        record.put("id", max + 1);
        list(store).add(record);
        return record;
    }

    public JSONObject settings() {
        return db.getJSONObject("settings");
    }

    public JSONObject person(int id) {
        return find("people", id);
    }

    /** The person's name, "" when there is no such person. */
    public String name(int personId) {
        return str(person(personId), "name");
    }

    /** o's text field, "" when o or the field is missing. */
    public static String str(JSONObject o, String key) {
        String v = o == null ? null : o.getString(key);
        return v == null ? "" : v;
    }

    /** A matter's params, an empty object when it has none. */
    public static JSONObject params(JSONObject matter) {
        JSONObject p = matter.getJSONObject("params");
        return p == null ? new JSONObject() : p;
    }

    /** The reply {key: value}. */
    public static JSONObject one(String key, Object value) {
        JSONObject o = new JSONObject(true);
        o.put(key, value);
        return o;
    }

    public JSONObject personByPhone(String phone) {
        for (Object o : list("people")) if (phone.equals(((JSONObject) o).getString("phone"))) return (JSONObject) o;
        return null;
    }

    /** The "person" shape the app reads: {id, avatar, name, position}. */
    public JSONObject card(JSONObject p) {
        JSONObject c = new JSONObject(true);
        c.put("id", p.getIntValue("id"));
        c.put("avatar", p.getString("avatar"));
        c.put("name", p.getString("name"));
        c.put("position", p.getString("position"));
        return c;
    }

    /** The person's departments as {id, title, type}, in their order. */
    public JSONArray departmentsOf(JSONObject p) {
        JSONArray out = new JSONArray();
        for (Object id : p.getJSONArray("departmentIds")) out.add(brief(find("departments", ((Number) id).intValue())));
        return out;
    }

    /** The companies of the person's departments as {id, title, type}; the first is the first department's. */
    public JSONArray companiesOf(JSONObject p) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (Object id : p.getJSONArray("departmentIds")) ids.add(find("departments", ((Number) id).intValue()).getIntValue("companyId"));
        JSONArray out = new JSONArray();
        for (int id : ids) out.add(brief(find("companies", id)));
        return out;
    }

    /** The workbench groups the person may use: {id, tag, title, content}. */
    public JSONArray rolesOf(JSONObject p) {
        JSONArray out = new JSONArray();
        for (Object id : p.getJSONArray("roleIds")) {
            JSONObject r = find("roles", ((Number) id).intValue()), o = new JSONObject(true);
            for (String k : new String[]{"id", "tag", "title", "content"}) o.put(k, r.get(k));
            out.add(o);
        }
        return out;
    }

    private static JSONObject brief(JSONObject r) {
        JSONObject o = new JSONObject(true);
        o.put("id", r.getIntValue("id"));
        o.put("title", r.getString("title"));
        o.put("type", r.getIntValue("type"));
        return o;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
