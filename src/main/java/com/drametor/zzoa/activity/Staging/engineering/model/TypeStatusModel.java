/*
 * A named type value with a selection flag that starts out false.
 */
package com.drametor.zzoa.activity.Staging.engineering.model;

public class TypeStatusModel {

    public String name;
    public int type;
    public boolean select = false;
}
