/*
 * Holds the fourth level of the address-book tree: dataList carries entries whose FourchildList is
 * a list of the same nested type, so this level can nest to any depth. Each entry's three_select
 * flag starts false.
 */
package com.drametor.zzoa.activity.AddressBook.model;

import java.io.Serializable;
import java.util.List;

public class AddressBookFourModel implements Serializable {
    public List<ThreeChildDataList> dataList;

    public class ThreeChildDataList implements Serializable {
        public int id;
        public String departmentName;
        public String name;
        public String phone;
        public String avatar;
        public String position;
        public String workSign;
        public boolean three_select = false;
        public String type;
        public int userCount;
        public int status;
        public int userStatus;
        public String companyName;
        public List<ThreeChildDataList> FourchildList;
    }
}
