/*
 * Carries the fields of a submission: a ParamsData with the values, and top-level copy and examine
 * lists typed from the daka models. Unlike the detail models, amounts, durations and file numbers
 * are Strings here, and several statuses are ints. ParamsData also has int arrays of user ids next
 * to the top-level lists, and nothing keeps the two in step.
 */
package com.drametor.zzoa.activity.Staging.model;

import com.drametor.zzoa.activity.Index.model.StringModel;
import com.drametor.zzoa.activity.Staging.administration.model.TypeStringModel;
import com.drametor.zzoa.activity.Staging.daka.model.CopyModel;
import com.drametor.zzoa.activity.Staging.daka.model.ExamineModel;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.activity.Staging.finance.model.CompangListModel;
import com.drametor.zzoa.activity.Staging.finance.model.FundsModel;
import com.drametor.zzoa.activity.Staging.finance.model.ProcureModel;
import com.drametor.zzoa.activity.Staging.finance.model.SporadicReimburseMentModel;

import java.util.List;

/**
 * Does not implement Serializable, so Java serialization of this object, or of any serializable
 * object that holds it, throws NotSerializableException.
 */
public class MatterParamsModel {

    public ParamsData paramsData;
    public List<CopyModel.CopyList> copyList;
    public List<ExamineModel.SuperiorList> examineList;

    /**
     * Non-static inner class, so it needs a MatterParamsModel instance and is created as model.new
     * ParamsData().
     */
    public class ParamsData {
        public String activityName;
        public String address;
        public String applyDate;
        public String bank;
        public String bankAccount;
        public String becomeDate;
        public List<FundsModel> budgetDetails;
        public String businessCode;
        public String businessPhoto;
        public int companyDepartmentId;
        public int companyId;
        /**
         * Capitalized as it stands; any code or mapping that refers to it must use this exact
         * spelling.
         */
        public String CompanyName;
        public String contact;
        public String content;
        public String contractCode;
        public String contractName;
        /**
         * contractTypeNmae holds text and contractType holds an int code; they are separate fields
         * and neither is derived from the other.
         */
        public String contractTypeNmae;
        public int contractType;
        /**
         * Plain id arrays; unset, they are null rather than empty, so check for null before
         * reading length.
         */
        public int[] copyUserList;
        public String costDate;
        /**
         * costId1 is an array while costId2 is a single int whose unset value is 0.
         */
        public int[] costId1;
        public int costId2;
        /**
         * Amounts here, including money and payMoney, are Strings; a value such as "100.00" stays
         * text and is not checked as a number.
         */
        public String costMoney;
        public String costName;
        public int costType;
        public String deliveryDate;
        public String departDate;
        public int department;
        public List<CompangListModel> departmentFeeList;
        public int departmentId;
        public String departmentName;
        public List<TypeStringModel> detail;
        /**
         * A String here, while the detail models hold duration as an int or a float.
         */
        public String duration;
        public String endTime;
        public String entryDate;
        public int[] examineUserList;
        public List<UploadFileModel.FileData> file;
        public String fileName;
        public String fileNumber;
        public String leaveType;
        public String location;
        public String mobile;
        public String mobilizeType;
        public String money;
        public String name;
        public int newDepartment;
        public String newDepartmentName;
        public String newPosition;
        public String newRank;
        public int newSuperior;
        public String newSuperiorName;
        public int oldDepartment;
        public String oldDepartmentName;
        public String oldPosition;
        public String oldRank;
        public int oldSuperior;
        public String oldSuperiorName;
        public String onboardingDate;
        public int payCompanyId;
        public String payDate;
        public String payMoney;
        public String payName;
        public String payTime;
        public int payType;
        public String phone;
        public String position;
        public List<ProcureModel> procureList;
        public int projectId;
        public String projectName;
        public String reason;
        public List<StringModel> relateList;
        public String remark;
        public String sealDate;
        public String sealType;
        public String signingDate;
        public String startTime;
        /**
         * An int here, unlike the String status fields in the detail models' content types.
         */
        public int status;
        public List<SporadicReimburseMentModel> submitDetails;
        public int supplier;
        public String supplierName;
        public String taskDate;
        public String taskNumber;
        public String taskPost;
        public String time;
        public String title;
        public int type;
        public int typeId;
        public String typeName;
        public String useRemark;
        public String workDate;
        public String workResponsibility;
        public String workServe;
        public String carName;
        /**
         * Unset int fields such as carType and customerCompanyId read as 0.
         */
        public int carType;
        public int customerCompanyId;
        public String roleTitle;
        public String customerCompanyName;
    }
}
