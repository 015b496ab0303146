/*
 * Receives the id parsed from the create-report response.
 */
package com.drametor.zzoa.activity.Index.huibao.model;

public class FillInHuiBaoModel {
    public int id;
}
