/*
 * Declares the callbacks a screen implements to be handed request results, each one getting a
 * single result model, except getLingDaoSuccess, which also receives an int type, and
 * getCheHuiSucces, which takes no argument. Because it extends BaseView, an implementer must also
 * supply whatever that base interface declares.
 */
package com.drametor.zzoa.activity.Staging.Order.view;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.Staging.Order.model.DepartmentListModel;
import com.drametor.zzoa.activity.Staging.Order.model.DepartmentPowerModel;
import com.drametor.zzoa.activity.Staging.Order.model.SupplierTypeListModel;
import com.drametor.zzoa.activity.Staging.daka.model.CopyModel;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaClockModel;
import com.drametor.zzoa.activity.Staging.daka.model.ExamineModel;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.activity.Staging.model.MatterParamsModel;

public interface CallRequestView extends BaseView {

    void getDepartmentSuccess(DepartmentListModel departmentListModel);

    /**
     * The int type arrives with the data, so one implementation can handle several calls that
     * share this callback and branch on the number.
     */
    void getLingDaoSuccess(DepartmentPowerModel data, int type);

    void getDataSuccess(ExamineModel examineModel);

    void getCreateSuccess(DaKaClockModel data);

    void getMatterSuccess(MatterParamsModel data);

    void getSupplierTypeSuccess(SupplierTypeListModel data);

    void editAvatarSuccess(UploadFileModel data);

    void getSuccess(CopyModel copyModel);

    void getCheHuiSucces();
}
