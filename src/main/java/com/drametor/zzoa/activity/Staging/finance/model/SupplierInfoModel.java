package com.drametor.zzoa.activity.Staging.finance.model;

/**
 * Supplier detail. contractPeriod is an int, while signingDate is kept as a string.
 */
public class SupplierInfoModel {
    public SupplierInfo supplierInfo;

    public class SupplierInfo {
        public int id; //供应商ID
        public String title; //标题
        public String contact; //联系人
        public String phone; //电话
        public String address; //地址
        public String businessCode; //营业执照号码
        public String bank; //银行名称
        public String bankAccount; //银行账号
        public String businessPhoto; //营业执照图片
        public String contractNo; //合同编号
        public String signingDate; //签订日期
        public int contractPeriod; //合同有效期
        public String remark; //备注
    }
}
