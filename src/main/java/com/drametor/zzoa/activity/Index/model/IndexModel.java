/*
 * Bundles several separate pieces in one object. It holds a list of entries with title, icon,
 * path, type and role id, and one ScheduleInfo with participant names. It also has two
 * BulletinInfo values, since bulletinInfo and noticeInfo share that shape, plus a MessageOf with
 * sender name and time, and three counts. The nested classes are inner rather than static and
 * carry only public fields.
 */
package com.drametor.zzoa.activity.Index.model;

import java.util.List;

public class IndexModel {

    public List<CommonlyExamineList> commonlyExamineList;
    public ScheduleInfo scheduleInfo;
    public BulletinInfo bulletinInfo;
    public BulletinInfo noticeInfo;
    public MessageOf message;
    public int signRoleId;
    public int reportNotReadCount;
    public int examineCount;

    public class ScheduleInfo {

        public int id;
        public String theme;
        public String startTime;
        public String describe;
        /**
         * sort is a String here, while ScheduleModel keeps the same field as a long.
         */
        public String sort;
        public List<JoinPersonnelList> joinPersonnelList;

        public class JoinPersonnelList {

            public String name;
        }
    }

    public class MessageOf {

        public int id;
        public String personName;
        public String createTime;
        public int type;
    }

    public class CommonlyExamineList {

        public String title;
        public String icon;
        public String path;
        public int type;
        public int roleId;
    }

    public class BulletinInfo{

        public String cover;
        public String title;
        public int id;
    }

    public class DataList {

        public int id;
        public String title;
        public String describe;
        public String source;
        public String cover;
        public String content;
        public String createTime;
        public int readStatus;
    }
}
