/*
 * Holds one url string, null until set, and unlike StagingModel it is not Serializable.
 */
package com.drametor.zzoa.activity.Staging.model;

public class TrainModel {

    public String url;
}
