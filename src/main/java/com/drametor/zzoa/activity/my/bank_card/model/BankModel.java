/*
 * Holds the list of banks offered for a new card and its count; each entry implements PickString
 * so a wheel picker can show it by its name.
 */
package com.drametor.zzoa.activity.my.bank_card.model;

import com.wheelpicker.widget.PickString;

import java.util.List;

public class BankModel {


   public List<DataList> dataList;

   public int dataCount;

   public static class DataList implements PickString {
       public int id;
       public String name;

        public DataList(int id, String name) {
            this.id = id;
            this.name = name;
        }

        @Override
        public String pickDisplayName() {
            return name;
        }
    }
}
