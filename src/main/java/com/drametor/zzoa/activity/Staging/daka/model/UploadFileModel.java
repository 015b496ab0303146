/*
 * Holds the upload result that DaKaPresenter.uploadAvatar parses: a file URL and size, plus a
 * nested FileData record.
 */
package com.drametor.zzoa.activity.Staging.daka.model;

/**
 * 上传文件
 */
public class UploadFileModel {

    public String fileUrl;
    public String fileSize;
    public FileData fileData;

    public static class FileData {
        public String size;
        public String url;
        public String name;
    }

}
