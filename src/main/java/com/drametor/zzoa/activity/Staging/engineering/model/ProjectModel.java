/*
 * Holds a simple id, title and remarks list; AddEngineerPresenter parses its company, attribution
 * and project-type responses into this one shape.
 */
package com.drametor.zzoa.activity.Staging.engineering.model;

import com.wheelpicker.widget.PickString;

import java.util.List;

public class ProjectModel {

    public int dataCount;
    public List<DataList> dataList;
        /**
         * Implements PickString so that entries can be shown in a wheel picker.
         */
        public class DataList implements PickString{

        public int id;
        public String remarks;
        public String title;

            @Override
            public String pickDisplayName() {
                return title;
            }
    }
}
