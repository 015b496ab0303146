/*
 * Holds one name and number pair, sent as detail entries by the presenter.
 */
package com.drametor.zzoa.activity.Staging.administration.model;

public class TypeStringModel {
    public String name;
    public String number;

}
