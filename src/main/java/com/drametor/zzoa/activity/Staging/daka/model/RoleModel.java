/*
 * Carries one roleId, which the empty constructor leaves at zero.
 */
package com.drametor.zzoa.activity.Staging.daka.model;

public class RoleModel {
    public int roleId;

    public RoleModel() {

    }
}
