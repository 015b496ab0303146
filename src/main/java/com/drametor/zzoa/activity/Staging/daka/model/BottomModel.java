/*
 * Carries a single name string, which the empty constructor leaves null.
 */
package com.drametor.zzoa.activity.Staging.daka.model;

public class BottomModel {
    public String name;
    public BottomModel(){

    }
}
