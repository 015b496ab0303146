package com.drametor.zzoa.activity.Staging.finance.model;

//备用金
public class FundsModel {
    /**
     * Both fields are plain text, with no defaults.
     */
    public String name;//物料名称
    public String specs;//规格型号

}
