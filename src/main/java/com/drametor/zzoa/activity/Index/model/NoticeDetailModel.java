/*
 * Wraps one notice record under the notice field, with title, description, source, cover, content
 * and creation time.
 */
package com.drametor.zzoa.activity.Index.model;

public class NoticeDetailModel {

    public NoticeList notice;

    public class NoticeList {

        public int id;
        public String title;
        public String describe;
        public String source;
        public String cover;
        public String content;
        public String createTime;
    }
}
