/*
 * Holds a data list of banner entries; each DataList carries an image url, an is_video flag
 * alongside video_url, a link, an order value and creation and update times.
 */
package com.drametor.zzoa.activity.model;

import java.util.List;

public class BannerModel {

    public List<DataList> data;

    public class DataList {
        public int id;
        public String title; // 标题
        public int type; // 版位
        public String url; // 图片地址
        public String video_url;
        public int is_video;
        public String link;
        public int order;
        public String create_time;
        public String update_time;
    }
}
