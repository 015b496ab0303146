package com.drametor.common.utils;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds the multipart pieces of the upload calls.
 */
public class RetrofitUtil {

    /** A plain text part, e.g. the server folder "path_name". */
    public static RequestBody convertToRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /** One image part per file, named key, carrying the file name. */
    public static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files, String key) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            parts.add(MultipartBody.Part.createFormData(key, file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file)));
        }
        return parts;
    }

    /** One document part per file, named key, typed after the file name. */
    public static List<MultipartBody.Part> filesMultipartBodyParts(List<File> files, String key) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            parts.add(MultipartBody.Part.createFormData(key, file.getName(), RequestBody.create(
                    MediaType.parse(type != null ? type : "application/octet-stream"), file)));
        }
        return parts;
    }
}
