/*
 * Holds a list of superiors, each with an id, avatar, name and position.
 */
package com.drametor.zzoa.activity.Staging.daka.model;

import java.util.List;

public class ExamineModel {
    public List<SuperiorList> superiorList;

    public static class SuperiorList {
        public int id;
        public String avatar;
        public String name;
        public String position;
    }
}
