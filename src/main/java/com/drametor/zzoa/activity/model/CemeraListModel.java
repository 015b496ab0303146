/*
 * Carries a device's name, serial, token and banner, together with camera_list, whose entries give
 * each channel's number, name, video url and banner.
 */
package com.drametor.zzoa.activity.model;

import java.util.List;

public class CemeraListModel {

    public List<DataList> camera_list;
    public String banner;
    public String token;
    public String device_name;
    public String device_serial;

    public class DataList {
        public String channel_name;
        public String videourl;
        public int channelNo;
        public String banner;
    }
}
