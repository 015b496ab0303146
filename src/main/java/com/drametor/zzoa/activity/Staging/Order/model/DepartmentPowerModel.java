/*
 * Holds the id and name of one person returned by the department-power request.
 */
package com.drametor.zzoa.activity.Staging.Order.model;

public class DepartmentPowerModel {
    public PersonInfo personInfo;

    public static class PersonInfo {
        public int id;
        public String name;
    }


}
