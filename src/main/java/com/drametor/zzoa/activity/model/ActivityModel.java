package com.drametor.zzoa.activity.model;

import java.io.Serializable;

/**
 * An open-screen or popup promotion item of VersionAndActivityModel (Gson model; no field is read
 * by the app).
 */
public class ActivityModel implements Serializable {
}
