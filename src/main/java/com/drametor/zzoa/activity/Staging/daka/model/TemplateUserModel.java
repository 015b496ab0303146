/*
 * Holds a list of personnel, each with an id, avatar, name and position.
 */
package com.drametor.zzoa.activity.Staging.daka.model;

import java.util.List;

public class TemplateUserModel {
    public List<PersonnelList> personnelList;

    public class PersonnelList {
        public int id;
        public String avatar;
        public String name;
        public String position;
    }
}
