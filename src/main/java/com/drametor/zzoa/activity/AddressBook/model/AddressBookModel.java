/*
 * Top level of a four-level address-book tree of departments and people: each DataList entry's
 * childList points into AddressBookTwoModel, whose entries lead on to the third and fourth model
 * classes.
 */
package com.drametor.zzoa.activity.AddressBook.model;

import java.io.Serializable;
import java.util.List;

public class AddressBookModel implements Serializable {
    public List<DataList> dataList;
    public static class DataList implements Serializable {
        public int id;
        public String departmentName;
        public String name;
        public String phone;
        public String avatar;
        public String position;
        public String workSign;
        /**
         * Starts false, and each level keeps its own flag: one_select here, two_select and
         * three_select further down.
         */
        public boolean one_select = false;
        public String type;
        public int workStatus;
        public int userCount;
        public int userStatus;
        public String companyName;
        public List<AddressBookTwoModel.ChildDataList> childList;
    }
}
