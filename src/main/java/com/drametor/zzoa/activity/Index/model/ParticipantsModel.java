/*
 * Holds a count plus a participant list. Both levels are Serializable and DataList is static, so
 * entries can go into a Bundle and be rebuilt one at a time by Gson.
 */
package com.drametor.zzoa.activity.Index.model;

import java.io.Serializable;
import java.util.List;

public class ParticipantsModel implements Serializable {

    public int dataCount;
    public List<DataList> dataList;

    public static class DataList implements Serializable {

        public int id;
        public String name;
        public String avatar;
        public boolean select = false;//是否访问后的回显
    }
}
