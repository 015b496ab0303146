/*
 * Holds one procurement line, with the unit price and quantity kept as strings rather than
 * numbers.
 */
package com.drametor.zzoa.activity.Staging.finance.model;

// 新增采购
public class ProcureModel {

    public String procureModel;
    public String procureTitle;//采购物料
    public String procureMoney;//单价
    public String procureNumber;//数量
    public String procureRemark;// 备注
}
