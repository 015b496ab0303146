/*
 * Holds a cost breakdown that DepartmentCompanyDetailPresenter decodes with Gson: a list of typed
 * amounts plus a total. Gson matches fields by name, so these field names must equal the response
 * keys.
 */
package com.drametor.zzoa.activity.my.model;

import java.io.Serializable;
import java.util.List;

public class DepartmentCompanyDetailModel implements Serializable {


    public List<DataList> dataList;
    public float sumMoney;

    public class DataList implements Serializable{
        public int id;
        public String type;
        public double money;
    }
}
