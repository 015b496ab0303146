/*
 * Holds one schedule record with theme, personnel name and avatar, start time, address and
 * description. It also has a list of participants, each with a name and an avatar.
 */
package com.drametor.zzoa.activity.Index.model;

import java.util.List;

public class ScheduleJoinModel {

    public ScheduleInfo scheduleInfo;

    public class ScheduleInfo {

        public String theme;
        public String personnel;
        public String personnelAvatar;
        public String startTime;
        public String address;
        public String describe;
        public List<JoinPersonnelList> joinPersonnelList;

        public class JoinPersonnelList {

            public String name;
            public String avatar;
        }
    }
}
