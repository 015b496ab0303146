/*
 * Holds one page of the engineering project list, parsed by Gson from the list response: the
 * server-wide total and the rows of that page.
 */
package com.drametor.zzoa.activity.Staging.engineering.model;

import java.io.Serializable;
import java.util.List;

public class AllengineerModel implements Serializable {

    /**
     * Total number of matching projects on the server, used for paging.
     */
    public int projectCount;
    public List<ProjectList> projectList;
        /**
         * One project row, with its money figures and status values.
         */
        public class ProjectList  implements Serializable {

        public String createTime;
        public int id;
        public int level;
        public double projectMoney;
        public int readStatus;
        public int status;
        public String title;
        public int payStatus;
        public String personnelName;
        public double payMoney;
        public String superiorTitle;
        public double needPayMoney;
        public double remainMoney;
    }
}
