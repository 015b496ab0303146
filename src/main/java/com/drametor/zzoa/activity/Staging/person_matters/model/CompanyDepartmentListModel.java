/*
 * Holds a department tree: each node carries an id, a title and a list of child nodes of the same
 * type.
 */
package com.drametor.zzoa.activity.Staging.person_matters.model;

import java.util.List;

public class CompanyDepartmentListModel {

    public List<DepartmentList> data;

    public static class DepartmentList{

        public int id;
        public String title;
        public List<DepartmentList> child;

    }
}
