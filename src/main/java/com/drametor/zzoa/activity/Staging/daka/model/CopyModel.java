/*
 * Holds a list of people, each with an id, avatar, name and position.
 */
package com.drametor.zzoa.activity.Staging.daka.model;

import java.util.List;

public class CopyModel {
    public List<CopyList> copyList;

    public static class CopyList {
        public int id;
        public String avatar;
        public String name;
        public String position;
    }
}
