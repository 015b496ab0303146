/*
 * Holds one reimbursement detail row as edited by SporadicReimburseMentAdapter. costMoney and
 * costContent hold the typed text as strings. costType and tripMatterId stay 0 until a value is
 * chosen.
 */
package com.drametor.zzoa.activity.Staging.finance.model;

import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;

import java.util.ArrayList;
import java.util.List;

public class SporadicReimburseMentModel {

    public String submitDate; //提交日期
    public String costName; //费用类型名称
    public int costType = 0; //费用类型
    public String tripMatterName; //出差事由
    public int tripMatterId = 0; //业务ID
    public String costContent; //费用明细
    public String costMoney; //费用金额
    /**
     * The list starts empty rather than null, so the adapter can call size() on a brand-new row.
     */
    public List<UploadFileModel.FileData> file = new ArrayList<>();
}
