/*
 * Holds the id that DaKaPresenter parses from an outing or clock-in response.
 */
package com.drametor.zzoa.activity.Staging.daka.model;

public class DaKaClockModel {
    public int id;
    public DaKaClockModel(){}
}
