/*
 * Customer record whose field names match the keys CRMCustomerInputPresenter sends when it creates
 * or edits a customer, such as categoryId, district and output.
 */
package com.drametor.zzoa.activity.CRM.model;

public class ReportingInfoModel {
    public CustomerInfo customerInfo;

    public class CustomerInfo{
        public int id,categoryId,output;
        public String name,categoryTitle,contacts,mobile;
        public String province,city,district,address,addressInfo,position;
        public String [] tag;
    }

}
