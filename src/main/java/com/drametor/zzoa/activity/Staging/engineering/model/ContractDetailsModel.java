/*
 * Holds the detail of one contract: its main fields, its payment records, and its attached files.
 */
package com.drametor.zzoa.activity.Staging.engineering.model;

import java.io.Serializable;
import java.util.List;

public class ContractDetailsModel implements Serializable {

    public ContractInfo contractInfo;

    public class ContractInfo implements  Serializable{

        public String code;
        public String content;
        public int id;
        public double money;
        public String signDate;
        public int supplierId;
        public String supplierTitle;
        public String title;
        public int type;
        /**
         * Each payment record carries a date, an amount, the paying user's name and a type.
         */
        public List<PayRecordList> payRecordList;
        /**
         * File entries reuse EngineerDetailModel.InfoItem.FileList (name, size, url), so a change
         * there also changes this class.
         */
        public List<EngineerDetailModel.InfoItem.FileList> fileList;

        public class PayRecordList {

            public String date;
            public double money;
            public String payUserName;
            /**
             * This payment type is a String, while the contract's own type is an int.
             */
            public String type;
        }
    }
}
