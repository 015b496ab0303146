/*
 * Team member list filled by MyTeamPresenter; each member has display details, two counts and a
 * signed amount.
 */
package com.drametor.zzoa.activity.CRM.model;

import java.util.List;

public class MyTeamModel {
    public List<DataList>dataList;
    public class DataList{
        public String name,title,avatar;
        public int id,reportingCount,overCount;
        public double signMoney;
    }
}
