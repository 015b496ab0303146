package stub.backend;

import com.alibaba.fastjson.JSONObject;
import com.drametor.zzoa.BuildConfig;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import static stub.backend.State.one;

/**
 * Stands in for the backend's upload, download and version routes: uploads
 * are kept in memory and served back at absolute URLs under files/, which any GET (downloadFile,
 * Picasso) reads; getVersion answers the app's own version until a test announces a newer one.
 */
public class FileRoutes implements Routes {

    @Override
    public void addTo(BackendStub stub) {
        setVersion(stub.state(), BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE);
        stub.open("/api/common/getSetInfo", this::getVersion);
        stub.route("api/comm/uploadFile", this::upload);
        stub.open("files/*", this::download);
    }

    /** The version getVersion announces, with an APK of it to download. */
    static void setVersion(State st, String name, int code) {
        JSONObject v = st.db.getJSONObject("version");
        v.put("androidVersion", name);
        v.put("androidUpdateTime", String.valueOf(code));
        v.put("androidUpdateUrl", st.putFile("apk/zzoa-" + name + ".apk",
                ("zzoa " + name + " (" + code + ")").getBytes(StandardCharsets.UTF_8), "application/vnd.android.package-archive"));
    }

    private Object getVersion(Request req) {
        if (!"software".equals(req.str("tag"))) throw new Refusal("未知的配置项");
        return one("content", req.st.db.getJSONObject("version"));
    }

    /** Keeps every "file" part under the folder path_name; answers UploadFileModel for the first. */
    private Object upload(Request req) {
        if (req.files.isEmpty()) throw new Refusal("请选择要上传的文件");
        String folder = req.str("path_name").replaceAll("[^A-Za-z0-9/_-]", "").replaceAll("^/+|/+$", "");
        JSONObject answer = null;
        for (Request.Part part : req.files) {
            String ext = part.filename.contains(".") ? part.filename.substring(part.filename.lastIndexOf('.')).toLowerCase(Locale.ROOT) : "";
            if (!ext.matches("\\.[a-z0-9]{1,8}")) ext = "";
            String url = req.st.putFile((folder.isEmpty() ? "upload" : folder) + "/" + (req.st.files.size() + 1) + ext, part.data, part.type);
            JSONObject data = new JSONObject(true);
            data.put("size", size(part.data.length));
            data.put("url", url);
            data.put("name", part.filename);
            if (answer == null) {
                answer = new JSONObject(true);
                answer.put("fileUrl", url);
                answer.put("fileSize", size(part.data.length));
                answer.put("fileData", data);
            }
        }
        return answer;
    }

    private Object download(Request req) {
        State.StoredFile f = req.st.files.get(req.path.substring("files/".length()));
        if (f == null) throw new Refusal(404, "文件不存在");
        return new Raw(f.bytes, f.type);
    }

    static String size(long bytes) {
        if (bytes < 1024) return bytes + "B";
        if (bytes < 1024 * 1024) return String.format(Locale.ROOT, "%.1fKB", bytes / 1024.0);
        return String.format(Locale.ROOT, "%.1fMB", bytes / 1024.0 / 1024.0);
    }
}
