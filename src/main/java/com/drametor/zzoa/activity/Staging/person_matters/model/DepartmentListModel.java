/*
 * Holds the department tree that EntryPresenter parses from the department request; each node has
 * an id, title, type and nested child nodes.
 */
package com.drametor.zzoa.activity.Staging.person_matters.model;

import java.util.List;

public class DepartmentListModel {
    public List<DepartmentList> data;

    public static class DepartmentList{

        public int id;
        public String title;
        public List<DepartmentList> child;
        public int type;

    }
}
