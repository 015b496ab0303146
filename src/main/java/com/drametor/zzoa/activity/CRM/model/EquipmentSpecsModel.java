/*
 * Equipment specification entries for a wheel picker; each DataList gives its title as the text
 * the picker shows through pickDisplayName.
 */
package com.drametor.zzoa.activity.CRM.model;

import com.wheelpicker.widget.PickString;

import java.io.Serializable;
import java.util.List;

public class EquipmentSpecsModel implements Serializable {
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
