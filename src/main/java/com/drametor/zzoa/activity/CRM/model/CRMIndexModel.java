/*
 * Holds the CRM home-screen payload that CRMIndexPresenter parses with Gson: user details,
 * customer counts, contract amounts and a travel amount, each field named after its JSON key.
 */
package com.drametor.zzoa.activity.CRM.model;

public class CRMIndexModel {

    public UserInfo userInfo;
    public class UserInfo{
        public String title,phone,avatar,name;
    }

    public CustomerInfo  customerInfo;
    public class CustomerInfo{
        public int customerCount,noSignCustomerCount,signCustomerCount,teamNumber;
    }

    public ContractMoneyInfo contractMoneyInfo;
    public class ContractMoneyInfo{
        public double amount,myMoney,teamMoney;
    }

    public double travelMoney;
}
