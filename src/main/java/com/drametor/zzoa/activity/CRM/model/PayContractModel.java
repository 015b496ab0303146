/*
 * Contracts offered in a wheel picker; each ContractList item shows its title through
 * pickDisplayName and also carries an id and a money value.
 */
package com.drametor.zzoa.activity.CRM.model;

import com.wheelpicker.widget.PickString;

import java.util.List;

public class PayContractModel {

    public List<ContractList> contractList;
    public class ContractList implements PickString {
        public int id;
        public double money;
        public String title;

        @Override
        public String pickDisplayName() {
            return title;
        }
    }
}
