/*
 * Holds a contract list response: counts and money sums for the whole query, plus the contract
 * rows, each with its attached files and linked projects.
 */
package com.drametor.zzoa.activity.Staging.engineering.model;

import com.wheelpicker.widget.PickString;
import com.drametor.zzoa.activity.Index.model.SupplierModel;

import java.util.List;

public class ContarctListModel {

    public int contractCount;
    public double contractMoney;
    /**
     * Parsed separately from contractCount; the shown code gives no relation between the two.
     */
    public int dataCount;
    public int noApplyCount;
    public double payedMoney;
    public double payingNeedMoney;
    public double payingUseMoney;
    public int paymentCount;
    public int paymentOverCount;
    public double queryMoney;
    public List<DataList> dataList;


        /**
         * Implements PickString so that a wheel picker can list contracts, showing each one by its
         * code.
         */
        public class DataList implements PickString{

            public String code;
            public int id;
            public int matterId;
            public double payMoney;
            public double remainMoney;
            public String signDate;
            public int supplier;
            public String supplierTitle;
            public String title;
            public int type;
            public double usePayMoney;

            /**
             * File entries reuse the file type of SupplierModel, so a change to that class changes
             * how these entries are parsed.
             */
            public List<SupplierModel.DataList.ContractFileList> fileList;
            public List<ProjectList> projectList;

            @Override
            public String pickDisplayName() {
                return code;
            }

            /**
             * A project linked to the contract, holding only its id, level and title.
             */
            public class ProjectList{
                    public int id;
                    public int level;
                    public String title;
            }
        }
    }
