/*
 * Holds a page of payment records as nested public fields. The top level has a count and a list of
 * entries. Each entry has amounts and a content block with company, contract, department, supplier
 * and payment details, plus lists of per-item amounts and submitted cost lines. When a name-based
 * mapper such as Gson fills this class, the field names are the JSON keys, so renaming a field
 * stops that key from being read.
 */
package com.drametor.zzoa.activity.examine_approve.model;

import java.util.List;

public class CopyDeliverChildPayModel {

    /**
     * This count is separate from dataList, so nothing here makes it equal dataList.size().
     */
    public int dataCount;
    public List<DataList> dataList;

    public class DataList {

        public Content content;
        public String createTime;
        public int examineId;
        public int id;
        /**
         * These amounts are doubles, while the Content block below stores payMoney and the detail
         * amounts as strings.
         */
        public double money;
        public double needSureMoney;
        public double payMoney;
        public String personName;
        public String queryKeywords;
        public String title;
        public int type;

        public class Content {

            public int companyId;
            public String companyTitle;
            public String contractCode;
            public int contractId;
            public int contractModel;
            public String contractTitle;
            public int costType;
            public String costTypeTitle;
            public int departmentId;
            public String departmentTitle;
            public double money;
            /**
             * Unlike the entry-level payMoney, this is text, so it must be parsed before any
             * arithmetic.
             */
            public String payMoney;
            public String payTime;
            public int payType;
            public String payTypeTitle;
            public String remark;
            public int supplier;
            public String supplierTitle;
            public String useRemark;
            public List<DetailMoneyList> detailMoneyList;
            public List<SubmitDetails> submitDetails;

            public class DetailMoneyList {

                public int id;
                /**
                 * The per-item amount is also text, not a number.
                 */
                public String money;

            }

            public class SubmitDetails {

                public String costContent;
                public String costMoney;
                public String submitDate;

            }
        }
    }


}
