/*
 * Holds a count and a list of records with contact, bank, business and contract details. Each
 * record keeps a contractCount next to a list of contract files, each with url, size and name.
 * Dates are kept as strings, while typeId and contractPeriod are plain ints.
 */
package com.drametor.zzoa.activity.Index.model;

import java.util.List;

public class SupplierModel {

    public int dataCount;
    public List<DataList> dataList;

    public class DataList {

        public int id;
        public int typeId;
        public String title;
        public String address;
        public String businessCode;
        public String phone;
        public String contact;
        public String signingDate;
        public int contractPeriod;
        public String createDate;
        public String remark;
        public String contractNo;
        public String bank;
        public String bankAccount;
        public String businessPhoto;
        public int contractCount;
        public List<ContractFileList> contractFileList;

        public class ContractFileList {

            public String url;
            public String size;
            public String name;
        }
    }
}
