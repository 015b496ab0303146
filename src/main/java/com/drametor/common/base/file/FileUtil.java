package com.drametor.common.base.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * File helpers for downloads and the upload temp directory.
 */
public class FileUtil {

    public static void mkdirs(String dirPath) {
        new File(dirPath).mkdirs();
    }

    /**
     * Deletes a file, or a directory with everything in it.
     */
    public static void delete(String path) {
        deleteFile(new File(path));
    }

    private static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteFile(child);
        }
        file.delete();
    }

    /**
     * Streams the body to filePath (its directory is created) and returns the file.
     */
    public static File saveFile(String filePath, ResponseBody body) throws IOException {
        File file = new File(filePath);
        File dir = file.getParentFile();
        if (dir != null) dir.mkdirs();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        }
        return file;
    }
}
