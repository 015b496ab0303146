/*
 * Holds the overview that ExpenseOverviewPresenter decodes: a total plus three lists that share
 * one element shape of id, title and amount.
 */
package com.drametor.zzoa.activity.my.model;

import java.io.Serializable;
import java.util.List;

public class ExpenseOverviewModel implements Serializable {


    public List<TypeDataList> companyDataList;
    public List<TypeDataList> departmentDataList;
    /**
     * The total is a double, while each element's money is a float.
     */
    public double sumMoney;
    public List<TypeDataList> typeDataList;

    public static class TypeDataList implements Serializable {
        public int id;
        public float money;
        public String title;
    }
}
