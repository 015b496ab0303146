/*
 * Declares callbacks for an implementing screen: the same six as AskLeaveView, from
 * getMatterSuccess through editAvatarSuccess, plus getCompanySuccess in place of getRoleSuccess.
 */
package com.drametor.zzoa.activity.Staging.engineering.view;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.Staging.daka.model.CopyModel;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaClockModel;
import com.drametor.zzoa.activity.Staging.daka.model.ExamineModel;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.activity.Staging.engineering.model.ProjectModel;
import com.drametor.zzoa.activity.Staging.model.MatterParamsModel;

public interface EngineeringContarctView extends BaseView {

    void getMatterSuccess(MatterParamsModel model);//类型


    void getSuccess(CopyModel model);//同事

    void getCreateSuccess(DaKaClockModel model);


    void getCheHuiSucces();
    void getDataSuccess(ExamineModel model);
    void editAvatarSuccess(UploadFileModel model);

    /**
     * Receives a ProjectModel, the same type that getPaymentMethodSuccess in
     * EngineeringPaymentView receives, so both interfaces share one model class.
     */
    void getCompanySuccess(ProjectModel model);
}
