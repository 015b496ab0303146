/*
 * Plain data holder for one record, wrapped in the info field rather than paramsData. It repeats
 * the structure of AllAgainDetailsModel and adds a cost list, a file-append status and more detail
 * fields. Several fields have different types between the two models: duration, the old and new
 * position and rank, and BudgetDetails.specs. Values moved from one model to the other need
 * converting. As in the sibling model, there is no behavior and all state is public and mutable.
 */
package com.drametor.zzoa.activity.Staging.model;

import com.drametor.zzoa.activity.Staging.administration.model.TypeStringModel;
import com.drametor.zzoa.activity.Staging.engineering.model.EngineerDetailModel;

import java.io.Serializable;
import java.util.List;

/**
 * info is null until assigned, so every read through it needs a null check first.
 */
public class AllDetailModel implements Serializable {
    public InfoList info;

    /**
     * Static nested, so it can be instantiated without an AllDetailModel.
     */
    public static class InfoList implements Serializable {
        public int auditExamineId;
        public double auditExamineMoney;
        public int auditExamineStatus;
        public int cancelStatus;
        public String codeNumber;
        public int commissionStatus;
        public ContentItem content;
        public List<EngineerDetailModel.InfoItem.ProjectExamineList> copyList;
        /**
         * Each CostList entry is a non-static inner class and so has to be built through an
         * InfoList, as info.new CostList().
         */
        public List<CostList> costList;
        public String createTime;
        public String customerName;
        public List<EngineerDetailModel.InfoItem.ProjectExamineList> examineList;
        public List<EngineerDetailModel.InfoItem.FileList> file;
        /**
         * An unset int reads as 0, which is indistinguishable from an explicit 0 sent for this
         * status.
         */
        public int fileAppendStatus;
        public int id;
        public int level;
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
         * Wide flat type where each record sets only some fields; unset references stay null and
         * unset numbers stay 0.
         */
        public static class ContentItem implements Serializable {
            public String activityName;
            public String address;
            public String applyDate;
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
            /**
             * Numeric code kept next to contractTypeTitle; nothing in the class links the two, so
             * they can disagree.
             */
            public int contractModel;
            public String contractName;
            public String contractTypeTitle;
            public String costDate;
            public double costMoney;
            public int costType;
            public String costTypeTitle;
            public int customerId;
            public String deliverTime;
            public String deliveryDate;
            public String departDate;
            public int department;
            /**
             * Reuses InfoList.PayDepartmentFeeList, the same element type as
             * InfoList.payDepartmentFeeList, so the two lists' entries can be handled by the same
             * code.
             */
            public List<PayDepartmentFeeList> departmentFeeList;
            public String departmentTitle;
            public List<TypeStringModel> detail;
            public List<DetailMoneyList> detailMoneyList;
            public String deviceTitle;
            /**
             * A float here where AllAgainDetailsModel uses an int. Widening an int is exact up to
             * 16777216, but a float holds about 7 significant digits, so 0.1f is really
             * 0.100000001490116.
             */
            public float duration;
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
            /**
             * Both a Name and a Title field exist for the new and old department, and either can
             * be null independently of the other.
             */
            public String newDepartmentName;
            public String newDepartmentTitle;
            /**
             * newPosition and newRank, and their old counterparts, are Strings here but ints in
             * AllAgainDetailsModel, so they need Integer.parseInt in one direction and
             * String.valueOf in the other.
             */
            public String newPosition;
            public String newRank;
            public int newSuperior;
            public String newSuperiorName;
            public String number;
            public int oldDepartment;
            public String oldDepartmentName;
            public String oldDepartmentTitle;
            public String oldPosition;
            public String oldRank;
            public int oldSuperior;
            public String oldSuperiorName;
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
            public String projectRemark;
            public String projectTitle;
            public String reason;
            public String remark;
            public String salesmanTitle;
            public String sealDate;
            public String sealType;
            public String signTime;
            public String signingDate;
            public String specsTitle;
            public String startTime;
            /**
             * A String, while InfoList.status is an int.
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
            public int type;
            public int typeId;
            public String typeTitle;
            public String useBeforeImage;
            public String useLaterImage;
            public String useRemark;
            public String workDate;
            public String workResponsibility;
            public String workServe;

            /**
             * A non-static inner class, so it is tied to its ContentItem. Here specs is a String,
             * so a value like "2.5" stays text until it is parsed.
             */
            public class BudgetDetails implements Serializable {
                public String name;
                public String specs;
            }

            public class ProcureList implements Serializable {
                public String procureModel;
                public double procureMoney;
                public String procureNumber;
                public String procureRemark;
                public String procureTitle;
            }

            /**
             * Static, unlike the other lists in ContentItem, so it needs no enclosing instance.
             */
            public static class DetailMoneyList implements Serializable {
                public int id;
                public double money;
                public String name;
            }

            /**
             * Non-static, so each entry needs an enclosing ContentItem.
             */
            public class SubmitDetails implements Serializable {
                public String costContent;
                public double costMoney;
                public String costName;
                public String costTypeTitle;
                public List<EngineerDetailModel.InfoItem.FileList> file;
                public String submitDate;
                /**
                 * tripMatterId is a String, so any numeric use needs parsing; tripMatterName and
                 * tripMatterTitle are separate fields that can both be set or both be null.
                 */
                public String tripMatterId;
                public String tripMatterName;
                public String tripMatterTitle;
            }
        }

        /**
         * Adds companyName and departmentName next to the Title fields; this type is separate from
         * AllAgainDetailsModel's version of the same name.
         */
        public static class PayDepartmentFeeList implements Serializable {
            public int companyId;
            public String companyName;
            public String companyTitle;
            public int departmentId;
            public String departmentName;
            public String departmentTitle;
            /**
             * A textual amount, like the sibling model's; parse it before summing.
             */
            public String money;
        }

        /**
         * Non-static inner class of InfoList; every entry holds a reference to its enclosing
         * InfoList.
         */
        public class CostList implements Serializable {
            public int id;
            public double money;
            public String remark;
            public int type;
        }
    }
}
