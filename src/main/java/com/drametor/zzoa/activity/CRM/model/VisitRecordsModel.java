/*
 * Visit records with an optionStatus at the top level and another on each record, so Gson fills
 * the two from keys at different JSON levels.
 */
package com.drametor.zzoa.activity.CRM.model;

import java.util.List;

public class VisitRecordsModel {

    public int optionStatus;
    public List<VisitRecordList> visitRecordList;
    public class VisitRecordList{
        public int id,type,optionStatus;
        public String personnelName,content,createTime;
        public float money;
        public List<String> file;
    }

}
