/*
 * Pairs one company's id and name with one department's id and name.
 */
package com.drametor.zzoa.activity.Staging.finance.model;

public class CompangListModel {
    public int companyId;
    public String companyName;
    public int departmentId;
    public String departmentName;
}
