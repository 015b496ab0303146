/*
 * Wraps the name and ID card number returned by both RealNamePresenter requests. realNameInfo
 * stays null if the response has no such key.
 */
package com.drametor.zzoa.activity.my.model;

import java.io.Serializable;

public class RealNameModel implements Serializable {


    public RealNameInfo realNameInfo;

    public class RealNameInfo {
        public String actualName;
        public String idCard;
    }
}
