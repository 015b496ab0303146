/*
 * Holds the data behind one summary screen: top-level clock times with a list of clock entries,
 * bulletin and report info, a list of common examine entries from IndexModel, and a role list.
 * Each role in that list carries its own list of content entries with a label, path and icon.
 * Every nested class is non-static, so it can only be created through a StagingModel instance,
 * such as model.new RoleList().
 */
package com.drametor.zzoa.activity.Staging.model;

import com.drametor.zzoa.activity.Index.model.IndexModel;

import java.io.Serializable;
import java.util.List;

public class StagingModel implements Serializable {

    public BulletinInfo bulletinInfo;
    public String clockEndTime;

    /**
     * The top-level clockStartTime and clockEndTime are plain Strings kept apart from these
     * entries, and nothing checks one against the other.
     */
    public List<ClockInfo> clockInfo;
    public String clockStartTime;
    public List<IndexModel.CommonlyExamineList> commonlyExamineList;
    public ReportInfo reportInfo;
    /**
     * Stored apart from roleList; the class does not check that it matches any RoleList.id.
     */
    public int signRoleId;

    public List<RoleList> roleList;

    public class RoleList implements Serializable {

        public int id;
        public String tag;
        public String title;
        public List<Content> content;

        /**
         * Non-static inside the non-static RoleList, so an instance needs a RoleList, which in
         * turn needs a StagingModel.
         */
        public class Content implements Serializable {

            public int type;
            public String label;
            public String path;
            public String icon;
        }
    }

    public class ClockInfo implements Serializable {
        public String startTime;
        public int type;
        public int status;
    }

    public class ReportInfo implements Serializable {

        public int id;
        public String todayWork;
        public String personName;
        public String personAvatar;
        public int todaySchedule;
        public int type;
        public String createDate;
    }

    public class BulletinInfo implements Serializable {
        public int id;
        public String title;
        public String cover;
    }
}
