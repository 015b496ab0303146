/*
 * Wraps a Content object holding the Android version string, an int update type, and the update
 * url, description and time.
 */
package com.drametor.zzoa.activity.model;

public class VersionModel {

    public Content content;

    public class Content {
        public String androidVersion;
        public int androidUpdateType;
        public String androidUpdateUrl;
        public String androidUpdateContent; // 更新内容
        public String androidUpdateTime; // 更新时间

    }
}
