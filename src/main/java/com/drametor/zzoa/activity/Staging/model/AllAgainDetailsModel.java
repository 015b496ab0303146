/*
 * Plain data holder for one record: the outer object wraps a single ParamsData, which carries the
 * record's status codes, amounts and names, plus a ContentItem with the record's detail fields.
 * Copy, approval, file and review lists reuse element types from EngineerDetailModel. Nothing here
 * has a constructor or method, so whatever builds an instance sets the public fields directly.
 * Every class implements Serializable, so a whole tree can be passed as one object as long as the
 * types it refers to are serializable too.
 */
package com.drametor.zzoa.activity.Staging.model;

import com.drametor.zzoa.activity.Staging.administration.model.TypeStringModel;
import com.drametor.zzoa.activity.Staging.engineering.model.EngineerDetailModel;

import java.io.Serializable;
import java.util.List;

/**
 * The only field is paramsData, which stays null until something assigns it, so check it before
 * reading any nested value.
 */
public class AllAgainDetailsModel implements Serializable {
    public ParamsData paramsData;

    /**
     * Static nested, so a ParamsData can be created on its own with new
     * AllAgainDetailsModel.ParamsData() and needs no outer instance.
     */
    public static class ParamsData implements Serializable {
        /**
         * Primitive fields such as this one default to 0 when never set, so a missing value cannot
         * be told apart from a real 0.
         */
        public int auditExamineId;
        public double auditExamineMoney;
        public int auditExamineStatus;
        public int cancelStatus;
        public String codeNumber;
        public int commissionStatus;
        /**
         * May be null, in which case every detail field below is unreachable.
         */
        public ContentItem content;
        /**
         * copyList and examineList share one element type, so code that reads entries of one list
         * can read entries of the other.
         */
        public List<EngineerDetailModel.InfoItem.ProjectExamineList> copyList;
        public String createTime;
        public String customerName;
        public List<EngineerDetailModel.InfoItem.ProjectExamineList> examineList;
        public List<EngineerDetailModel.InfoItem.FileList> file;
        public int id;
        public int level;
        /**
         * Amounts are binary doubles, so sums can drift: 0.1 + 0.2 gives 0.30000000000000004, not
         * 0.3.
         */
        public double money;
        public int optionId;
        public int optionStatus;
        public String payBankAccount;
        public List<PayDepartmentFeeList> payDepartmentFeeList;
        public double payOptionMoney;
        public int payOptionPayStatus;
        public int payOptionStatus;
        public double payUseOptionMoney;
        public String personName;
        public double projectPayMoney;
        public int projectPayOption;
        public String projectTitle;
        public double projectUsePayMoney;
        public int relationId;
        public int resubmitStatus;
        public int returnCarStatus;
        public List<EngineerDetailModel.InfoItem.ReviewList> reviewList;
        public double showPayMoney;
        public int status;
        public int trainOrderStatus;
        public int type;

        /**
         * One flat type with fields for many kinds of detail; a record fills only some of them,
         * and the rest stay null, 0 or 0.0.
         */
        public static class ContentItem implements Serializable {
            public String activityName;
            public String address;
            public int applyUser;
            public String applyUserTitle;
            public String bank;
            public String bankAccount;
            public String becomeDate;
            public List<BudgetDetails> budgetDetails;
            public String businessCode;
            public String businessPhoto;
            public int carType;
            public String carTypeNumber;
            public String carTypeTitle;
            public int checkInId;
            public int companyId;
            public String companyTitle;
            public String contact;
            public String content;
            public String contractCode;
            public int contractId;
            public String contractName;
            public String costDate;
            public double costMoney;
            public int costType;
            public String costTypeTitle;
            public String deliveryDate;
            public String departDate;
            public int department;
            public String departmentTitle;
            public List<TypeStringModel> detail;
            public List<DetailMoneyList> detailMoneyList;
            public int duration;
            public String endTime;
            public String entryDate;
            public String fileName;
            public int fileNumber;
            public String leaveType;
            public String location;
            public String mobile;
            public String mobilizeType;
            public double money;
            public String name;
            public int newDepartment;
            public String newDepartmentTitle;
            public int newPosition;
            public int newRank;
            public int newSuperior;
            public int oldDepartment;
            public String oldDepartmentTitle;
            public int oldPosition;
            public int oldRank;
            public int oldSuperior;
            public String onboardingDate;
            public int payCompanyId;
            public String payCompanyTitle;
            public String payDate;
            public double payMoney;
            public int paySet;
            public String payTime;
            public int payType;
            public String payTypeTitle;
            public String phone;
            public String position;
            public List<ProcureList> procureList;
            public int projectId;
            public String projectTitle;
            public String reason;
            public String remark;
            public String sealDate;
            public String sealType;
            public String signingDate;
            public String startTime;
            /**
             * This status is a String, while ParamsData.status is an int.
             */
            public String status;
            public List<SubmitDetails> submitDetails;
            public int supplier;
            public int supplierId;
            public String supplierTitle;
            public String taskDate;
            public String taskNumber;
            public String taskPost;
            public String time;
            public String title;
            public int typeId;
            public String typeTitle;
            public String useBeforeImage;
            public String useLaterImage;
            public String useRemark;
            public String workDate;
            public String workResponsibility;
            public String workServe;

            /**
             * Not static, so each instance is tied to a ContentItem and is built with content.new
             * BudgetDetails(); ProcureList and SubmitDetails work the same way.
             */
            public class BudgetDetails implements Serializable {
                public String name;
                /**
                 * A double here but a String in AllDetailModel's BudgetDetails, so copying between
                 * the two needs a conversion.
                 */
                public double specs;
            }

            public class ProcureList implements Serializable {
                public String procureModel;
                public double procureMoney;
                public String procureNumber;
                public String procureRemark;
                public String procureTitle;
            }

            /**
             * Unlike its sibling lists this type is static, so it can be created without a
             * ContentItem instance.
             */
            public static class DetailMoneyList implements Serializable {
                public int id;
                public double money;
                public String name;
            }

            public class SubmitDetails implements Serializable {
                public String costContent;
                public double costMoney;
                public String costName;
                public String costTypeTitle;
                public List<EngineerDetailModel.InfoItem.FileList> file;
                public String submitDate;
                public String tripMatterName;
            }
        }

        /**
         * Used only for payDepartmentFeeList in this file; AllDetailModel has its own version with
         * two extra name fields.
         */
        public static class PayDepartmentFeeList implements Serializable {
            public int companyId;
            public String companyTitle;
            public int departmentId;
            public String departmentTitle;
            /**
             * Held as a String, unlike the double amounts elsewhere, so it must be parsed before
             * arithmetic: Double.parseDouble("12.50") gives 12.5, while an empty string throws
             * NumberFormatException.
             */
            public String money;

        }
    }
}
