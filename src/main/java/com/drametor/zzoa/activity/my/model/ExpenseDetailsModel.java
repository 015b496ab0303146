/*
 * Holds one page of expense records: dataCount next to a list of entries, each with a time, an
 * amount, a person's name and avatar, a remark and an int type.
 */
package com.drametor.zzoa.activity.my.model;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 项目费用明细
 */
public class ExpenseDetailsModel implements Serializable {


    /**
     * Decoded as its own key, not computed from dataList.
     */
    public int dataCount;
    public List<DataList> dataList;

    public static class DataList implements Serializable {
        public String createTime;
        public int matterId;
        public float money;
        public String personAvatar;
        public String personName;
        public String remark;
        public int type;
    }
}
