/*
 * Customer categories as a tree: each DataList node holds an id, a name and child nodes of its own
 * type in sumList.
 */
package com.drametor.zzoa.activity.CRM.model;

import java.util.List;

public class CustomerTypeModel {

    public List<DataList> dataList;
    public class DataList{
        public int id;
        public String name;
        public List<DataList>sumList;
    }
}
