/*
 * Describes a list of projects that EngineeringPresenter decodes with Gson. Each project carries
 * amounts, a status, a creator name and a nested item list, and each item repeats the same fields.
 */
package com.drametor.zzoa.activity.my.model;

import java.io.Serializable;
import java.util.List;

public class EngineeringModel implements Serializable {


    public List<ProjectList> projectList;

    public class ProjectList implements Serializable{
        public String createTime;
        public int finishStatus;
        public int id;
        public int itemCount;
        public List<ItemList> itemList;
        public int level;
        public float money;
        public String personName;
        public float remainMoney;
        public String title;
        public float useMoney;

        public class ItemList implements Serializable{
            public String createTime;
            public int finishStatus;
            public int id;
            public int itemCount;
            /**
             * Each item holds a list of its own type, so Gson can decode item trees of any depth.
             * A missing key leaves the list null rather than empty.
             */
            public List<ItemList> itemList;
            public int level;
            public float money;
            public String personName;
            public float remainMoney;
            public String title;
            public float useMoney;
        }
    }
}
