/*
 * Holds one page of revenue records: dataCount and a list of contract entries with parties, dates,
 * amounts and attached files.
 */
package com.drametor.zzoa.activity.my.model;

import com.drametor.zzoa.activity.Index.model.SupplierModel;

import java.util.List;

public class RevenueDetailsModel {


    public int dataCount;
    public List<DataList> dataList;

    public class DataList {
        public String commission;
        public String content;
        public String contractCode;
        /**
         * The attached files reuse the file element type from SupplierModel in another package, so
         * a change to that type also changes how these entries decode.
         */
        public List<SupplierModel.DataList.ContractFileList> contractFile;
        public String customerTitle;
        public String deliverTime;
        public String deviceTitle;
        public double money;
        public double needPayMoney;
        public int number;
        public String salesmanTitle;
        public String signTime;
        public String specsTitle;
        public String title;
        public int type;
    }
}
