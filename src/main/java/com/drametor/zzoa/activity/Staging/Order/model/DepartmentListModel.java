/*
 * Holds the department tree that Gson fills from the department-list response: one root Department
 * whose subordinateList nests ChildList nodes, and each ChildList can hold further ChildList nodes
 * to any depth.
 */
package com.drametor.zzoa.activity.Staging.Order.model;

import com.wheelpicker.widget.PickString;

import java.util.List;

public class DepartmentListModel {
    public Department departmentList;

    public static class Department {
        public int id;
        public int superiorId;
        public String title;
        public List<ChildList> subordinateList;
        public int sort;
        public int type;

        public static class ChildList implements PickString {
            public int id;
            public int superiorId;
            public String title;
            public List<ChildList> subordinateList;
            public int sort;
            public int type;

            /**
             * Supplies title as the display name PickString asks for, so a picker lists each node
             * by its title.
             */
            @Override
            public String pickDisplayName() {
                return title;
            }
        }
    }


}
