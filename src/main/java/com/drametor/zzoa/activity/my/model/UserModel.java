/*
 * Holds the signed-in user's profile as flat fields plus company, department and role lists. Each
 * role carries a list of content entries, each with an icon, a label, a path and a long key.
 */
package com.drametor.zzoa.activity.my.model;

import java.io.Serializable;
import java.util.List;

public class UserModel implements Serializable {
    public String avatar;
    public List<CompanyList> companyList;
    public List<DepartmentList> departmentList;
    public int identity;
    public String name;
    public String nickName;
    public String phone;
    public String position;
    public int power;
    public String publicOpenId;
    public List<RoleList> roleList;
    public int salesmanStatus;
    public int sex;
    public int showMoney;
    public int tag;
    public String token;
    public String workSign;

    /**
     * CompanyList and DepartmentList have the same fields but are separate types, so one cannot be
     * passed where the other is expected.
     */
    public class CompanyList implements Serializable {

        public int id;
        public String title;
        public int type;
    }

    public class DepartmentList implements Serializable {

        public int id;
        public String title;
        public int type;
    }

    public class RoleList implements Serializable {

        public List<ContentList> content;
        public int id;
        /**
         * The role's tag is a String, unlike the int tag on the user itself.
         */
        public String tag;
        public String title;

        public class ContentList implements Serializable {
            public String icon;
            public long key;
            public String label;
            public String path;
        }
    }
}
