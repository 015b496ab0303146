/*
 * Holds a list of article entries with title, content, author, banner url, status, type and times,
 * plus a separate total count.
 */
package com.drametor.zzoa.activity.model;

import java.util.List;

public class IndustryModel {

    public List<Data> list;
    public int total;

    public class Data {
        public int id;
        public String title;
        public String content;
        public String create_time;
        public String update_time;
        public int status;
        public String banner_url;
        public String author;
        public int type;
    }
}
