/*
 * Holds a list of schedule rows with id, theme, start time, description and a numeric sort value.
 */
package com.drametor.zzoa.activity.Index.model;

import java.util.List;

public class ScheduleModel {

    public List<ScheduleList> scheduleList;

    public class ScheduleList {

        public int id;
        public String theme;
        public String startTime;
        public String describe;
        public long sort;
    }
}
