/*
 * Equipment entries, each with an id, a name and key/value parameter pairs, shaped for a wheel
 * picker through PickString.
 */
package com.drametor.zzoa.activity.CRM.model;

import com.wheelpicker.widget.PickString;

import java.util.List;

public class EquipmentModel {
    public List<DataList> dataList;
    public class DataList implements PickString{
        public int id;
        public String name;
        public List<Parameters> parameters;
       public class Parameters {
            public String key,value;
        }

        /**
         * The wheel picker shows each equipment entry by its name.
         */
        @Override
        public String pickDisplayName() {
            return name;
        }
    }
}
