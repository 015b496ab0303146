/*
 * Holds a count and a list of entries with id, title and remarks; each entry shows its title in a
 * wheel picker through pickDisplayName.
 */
package com.drametor.zzoa.activity.Index.model;

import com.wheelpicker.widget.PickString;

import java.util.List;

public class FeeDepartmentModel {

    /**费用归属部门
     */

    public int dataCount;
    public List<DataList> dataList;

    public class DataList implements PickString {

        public int id;
        public String title;
        public String remarks;

        @Override
        public String pickDisplayName() {
            return title;
        }
    }
}
