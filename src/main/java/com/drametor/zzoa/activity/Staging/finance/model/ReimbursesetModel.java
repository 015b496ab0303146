/*
 * Holds a list of id and title options. Each option implements PickString, so a wheel picker shows
 * its title.
 */
package com.drametor.zzoa.activity.Staging.finance.model;

import com.wheelpicker.widget.PickString;

import java.util.List;

public class ReimbursesetModel {
    public List<DataList> dataList;

    public class DataList implements PickString {
        public int id;
        public String title;
        @Override
        public String pickDisplayName() {
            return title;
        }
    }
}
