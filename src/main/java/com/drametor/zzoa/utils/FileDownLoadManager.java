package com.drametor.zzoa.utils;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

/**
 * Attachments that are not images: the system DownloadManager saves them under Downloads by
 * their name, and a finished one is handed to an app that opens its type. The download id is
 * kept per URL and per name.
 */
public class FileDownLoadManager {

    private static final String PREFS = "file_download";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static DownloadManager manager(Context context) {
        return (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * True when the file at url was downloaded here and the download finished.
     */
    public static boolean isDocumentDownloaded(Context context, String url) {
        long id = prefs(context).getLong("url:" + url, -1);
        if (id < 0) {
            return false;
        }
        try (Cursor c = manager(context).query(new DownloadManager.Query().setFilterById(id))) {
            return c != null && c.moveToFirst()
                    && c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
        }
    }

    /**
     * Opens the downloaded file called name.
     */
    public static void getDown(String name, Context context) {
        long id = prefs(context).getLong("name:" + name, -1);
        DownloadManager manager = manager(context);
        Uri uri = id < 0 ? null : manager.getUriForDownloadedFile(id);
        if (uri == null) {
            Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, manager.getMimeTypeForDownloadedFile(id));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有可以打开此文件的应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts downloading url into Downloads/name, with a notification.
     */
    public static void setDownloadManager(Context context, String name, String url) {
        DownloadManager.Request request;
        try {
            request = new DownloadManager.Request(Uri.parse(url));
        } catch (IllegalArgumentException | NullPointerException e) {
            Toast.makeText(context, "文件地址无效", Toast.LENGTH_SHORT).show();
            return;
        }
        request.setTitle(name);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
        long id = manager(context).enqueue(request);
        prefs(context).edit().putLong("url:" + url, id).putLong("name:" + name, id).apply();
        Toast.makeText(context, "开始下载", Toast.LENGTH_SHORT).show();
    }
}
