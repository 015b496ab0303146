/*
 * Third level of the address-book tree: each ThreeChildDataList entry links down through
 * FourchildList to AddressBookFourModel entries. The inner class is non-static, so Java ties each
 * instance to an enclosing AddressBookThreeModel.
 */
package com.drametor.zzoa.activity.AddressBook.model;

import java.io.Serializable;
import java.util.List;

public class AddressBookThreeModel implements Serializable {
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
        /**
         * AddressBookFourModel has a nested class with the same simple name, and that class is the
         * element type here, not the one declared in this file.
         */
        public List<AddressBookFourModel.ThreeChildDataList> FourchildList;
    }
}
