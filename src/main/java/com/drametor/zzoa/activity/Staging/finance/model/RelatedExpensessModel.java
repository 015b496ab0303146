/*
 * Holds a list of expense entries, each with an id, type, float amount, creation time and remark.
 * Each entry also has a select flag that starts false.
 */
package com.drametor.zzoa.activity.Staging.finance.model;

import java.util.List;

public class RelatedExpensessModel {

    public List<DataList> dataList;

    public class DataList {
        public int id; //费用ID
        public int type; //费用类型
        public float money; //费用金额
        public String createTime; //创建时间
        public String remark; //备注

        public boolean select = false;
    }

}
