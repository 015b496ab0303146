package com.drametor.zzoa.activity.model;

import java.util.List;

/**
 * The login / registration reply: the user, the session token and the user's companies and
 * departments. Stored as JSON in KVUtils "userInfo".
 */
public class LoginBean {
    public String id;
    public String token;
    public String avatar;
    public String name;
    public String position;
    public String phone;
    /** 1 probation, 2 regular employee, 3 left. */
    public int identity;
    public List<CompanyList> companyList;
    public List<DepartmentList> departmentList;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public List<CompanyList> getCompanyList() {
        return companyList;
    }

    public List<DepartmentList> getDepartmentList() {
        return departmentList;
    }

    public static class CompanyList {
        public int id;
        public String title;
        public int type;
        /** Client-side: the company picked on the home screen. */
        public boolean select;
    }

    public static class DepartmentList {
        public int id;
        public String title;
        public int type;
    }
}
