/*
 * Signing details parsed by SigningDetailsPresenter: one customer summary plus that customer's
 * contracts, each with money, commission, device and spec titles and attached files.
 */
package com.drametor.zzoa.activity.CRM.model;

import com.drametor.zzoa.activity.Index.model.SupplierModel;

import java.util.List;

public class SigningDetailsModel {
    public CustomerInfo customerInfo;
    public class CustomerInfo{
        public String name,category,contacts,mobile,address,salesmanName;
        public int  status,grade;
        public float contractMoney,payMoney;
        public String [] tag;
    }
    public List<CustomerContractList> customerContractList;
    public class CustomerContractList{
        public int id,type,number;
        public float money,commission;
        public String title,content,contractCode,deviceTitle,specsTitle,signTime,deliverTime,salesmanName;
        /**
         * File entries reuse the nested type from SupplierModel, so the JSON under the key fle
         * must have that type's shape.
         */
        public List<SupplierModel.DataList.ContractFileList> fle;
    }

}
