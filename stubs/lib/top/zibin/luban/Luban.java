// Stand-in for Luban (top.zibin:Luban 1.x, not served): scales each image down (long side about 1280 px, EXIF
// rotation applied) and writes it as a smaller JPEG into the target dir. Files up to ignoreBy KB are returned as
// they are. Each file is done in its own task on the main looper, after launch() returns, with onStart, then
// onSuccess(file) or onError(e).
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Decoding, rotating and writing each image all happen inside the task posted to the main looper,
 * so they block the UI thread while they run. The library instead compresses on a background
 * executor and only posts onStart, onSuccess and onError back to the main thread. Here, too, the
 * listener calls come one file at a time, in load order.
 */
public final class Luban {
    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreKb = 100;
        private String targetDir;
        private OnRenameListener renameListener;
        private OnCompressListener compressListener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(List<String> list) {
            paths.addAll(list);
            return this;
        }

        public Builder ignoreBy(int kb) {
            ignoreKb = kb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            targetDir = dir;
            return this;
        }

        public Builder setRenameListener(OnRenameListener listener) {
            renameListener = listener;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            compressListener = listener;
            return this;
        }

        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            for (String path : paths) {
                main.post(() -> {
                    if (compressListener != null) compressListener.onStart();
                    File out;
                    try {
                        out = compress(path);
                    } catch (Exception e) {
                        if (compressListener != null) compressListener.onError(e);
                        return;
                    }
                    if (compressListener != null) compressListener.onSuccess(out);
                });
            }
        }

        private File compress(String path) throws IOException {
            File src = new File(path);
            if (!src.isFile()) throw new IOException("no such file: " + path);
            if (src.length() <= ignoreKb * 1024L) return src;
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, o);
            if (o.outWidth <= 0 || o.outHeight <= 0) throw new IOException("not an image: " + path);
            int longSide = Math.max(o.outWidth, o.outHeight);
            o.inJustDecodeBounds = false;
            o.inSampleSize = 1;
            while (longSide / (o.inSampleSize * 2) >= 1280) o.inSampleSize *= 2;
            Bitmap bitmap = BitmapFactory.decodeFile(path, o);
            if (bitmap == null) throw new IOException("cannot decode: " + path);
            int degrees = new ExifInterface(path).getRotationDegrees();
            if (degrees != 0) {
                Matrix m = new Matrix();
                m.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            }
            File dir = targetDir != null ? new File(targetDir) : new File(context.getCacheDir(), "luban_disk_cache");
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            String name = renameListener != null ? renameListener.rename(path)
                    : System.currentTimeMillis() + "" + (int) (Math.random() * 1000) + ".jpg";
            File out = new File(dir, name);
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
            }
            return out;
        }
    }
}
