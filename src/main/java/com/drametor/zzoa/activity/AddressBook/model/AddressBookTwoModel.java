/*
 * Second level of the address-book tree: AddressBookModel.DataList.childList holds these
 * ChildDataList entries, and each entry's ThreechildList leads to the third level. ChildDataList
 * is a non-static inner class, unlike AddressBookModel.DataList.
 */
package com.drametor.zzoa.activity.AddressBook.model;

import java.io.Serializable;
import java.util.List;

public class AddressBookTwoModel implements Serializable {
    public List<ChildDataList> dataList;

    public class ChildDataList implements Serializable {
        public int id;
        public String departmentName;
        public String name;
        public String phone;
        public String avatar;
        public String position;
        public String workSign;
        public boolean two_select = false;
        public String type;
        public int userCount;
        public int status;
        public int userStatus;
        public String companyName;
        public List<AddressBookThreeModel.ThreeChildDataList> ThreechildList;
    }
}
