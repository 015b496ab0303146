/*
 * Holds a contract list response, with money totals and paid and unpaid counts, plus one entry per
 * contract. Each entry implements PickString so a wheel picker can list it, and it reuses the
 * supplier model's contract file type for attachments.
 */
package com.drametor.zzoa.activity.Staging.finance.model;

import com.wheelpicker.widget.PickString;
import com.drametor.zzoa.activity.Index.model.SupplierModel;

import java.util.List;

public class CollectionListModel {

    public double allMoney;
    public int allNumber;
    public int dataCount;
    public double contractFileQueryPayMoney;
    public double contractFileQueryNeedPayMoney;
    public double contractFileQueryMoney;
    public int overPayNumber;
    public int needPayNumber;

    public List<DataList> dataList;

    public class DataList implements PickString {
        public int type;
        public String title;
        public String contractCode;
        public double money;
        public String payCompany;
        public int id;
        public String signTime;

        public double payMoney;
        public double needPayMoney;


        public int matterId;// 项目id


        public List<SupplierModel.DataList.ContractFileList> contractFile;

        /**
         * The picker shows each contract by its contractCode, not its title.
         */
        @Override
        public String pickDisplayName() {
            return contractCode;
        }

        public class ProjectList{  //  关联的项目相关信息
        }
    }
}
