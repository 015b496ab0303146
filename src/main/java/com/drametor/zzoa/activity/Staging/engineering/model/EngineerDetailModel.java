/*
 * Holds the detail of one engineering project under "info": its money figures, status values,
 * related contracts, files, levels, review comments, and the approver and copy lists.
 */
package com.drametor.zzoa.activity.Staging.engineering.model;

import java.io.Serializable;
import java.util.List;

public class EngineerDetailModel implements Serializable {
    public InfoItem info;

    public class InfoItem  implements Serializable {

        /**
         * Field names mix snake_case and camelCase; with no naming annotations, Gson matches each
         * field to a JSON key of exactly the same name, so renaming a field stops it from being
         * filled.
         */
        public String attribution;
        public int company_id;
        public String createTime;
        public int id;
        public String remarks;
        public double money;
        public int parentsId;
        public double payMoney;
        public double remain_money;
        public String title;
        public int status;
        public int superior_id;
        public String superiorTitle;
        public int payOption;
        public List<ContractList> contractList;
        public List<FileList> file;
        /**
         * Each level entry gives an id, a level number and a title.
         */
        public List<LevelList> levelList;
        public List<ReviewList> reviewList;
        public int type;
        public int optionStatus;
        public String projectType;
        public double needPayMoney;
        /**
         * Approvers and copy recipients share the ProjectExamineList shape, so both lists are
         * parsed the same way.
         */
        public List<ProjectExamineList> projectExamineList;
        public List<ProjectExamineList> projectCopyList;
        public int projectPayRoleId;
        public int projectOverRoleId;

        public class ProjectExamineList {

            public String examineContent;
            public int examineId;
            public int examineStatus;
            public String examineTime;
            public int id;
            public String name;
            public String position;
            public String avatar;
            public int readStatus;
            public int showStatus;
        }

        public class ContractList {

            public String code;
            public int id;
            public String name;
        }

        /**
         * Also used for the file list in ContractDetailsModel.
         */
        public class FileList {

            public String name;
            public String size;
            public String url;
        }

        public class LevelList {

            public int id;
            public int level;
            public String title;
        }

        /**
         * A review comment with its author's name and avatar and a delete flag.
         */
        public class ReviewList {

            public String content;
            public String createTime;
            public int deleteStatus;
            public int id;
            public String personnelAvatar;
            public String personnelName;
        }
    }
}
