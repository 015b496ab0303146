/*
 * Pairs an integer type with a name, as two public mutable fields.
 */
package com.drametor.zzoa.activity.Index.huibao.model;

public class StringModel {
    public int type;
    public String name;
}
