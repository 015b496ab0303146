/*
 * Gson target for the car list response; each entry carries id, number, status and title.
 */
package com.drametor.zzoa.activity.Staging.administration.model;

import java.util.List;

public class UseCarModel {
    public List<CarList> carList;

    public class CarList {
        public int id;
        public String number;
        public int status;
        public String title;
    }
}
