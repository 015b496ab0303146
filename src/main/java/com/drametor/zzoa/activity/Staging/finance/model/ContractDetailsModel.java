/*
 * Carries one contract's details under contractInfo: its supplier, code, type, title, signing
 * date, amount and content. Attachments reuse the engineering detail model's file entry type. Each
 * payment record holds a date, an amount, a type and the name of the person who handled it.
 */
package com.drametor.zzoa.activity.Staging.finance.model;

import com.drametor.zzoa.activity.Staging.engineering.model.EngineerDetailModel;

import java.util.List;

public class ContractDetailsModel {
    public ContractInfo contractInfo;

    public class ContractInfo {
        public int id; //合同ID
        public int supplierId; //供应商ID
        public String supplierTitle; //供应商名称
        public String code; //合同编号
        public int type; //合同类型
        public String title; //合同标题
        public String signDate; //签订日期
        public double money; //合同金额

        public String content; //合同内容
        public List<EngineerDetailModel.InfoItem.FileList> fileList; //合同附件

        public List<PayRecordList> payRecordList; //付款记录

        public class PayRecordList {
            public String date; //付款记录时间
            public double money; //付款记录金额
            public String type; //付款记录类型
            public String payUserName; //经办人姓名
        }
    }

}
