/*
 * Declares callbacks for an implementing screen: the six it shares with AskLeaveView and
 * EngineeringContarctView, plus two more that carry a ContarctListModel and a ProjectModel.
 */
package com.drametor.zzoa.activity.Staging.engineering.view;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.Staging.daka.model.CopyModel;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaClockModel;
import com.drametor.zzoa.activity.Staging.daka.model.ExamineModel;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.activity.Staging.engineering.model.ContarctListModel;
import com.drametor.zzoa.activity.Staging.engineering.model.ProjectModel;
import com.drametor.zzoa.activity.Staging.model.MatterParamsModel;

public interface EngineeringPaymentView extends BaseView {

    void getMatterSuccess(MatterParamsModel model);//类型


    void getSuccess(CopyModel model);//同事

    void getCreateSuccess(DaKaClockModel model);


    void getCheHuiSucces();
    void getDataSuccess(ExamineModel model);
    void editAvatarSuccess(UploadFileModel model);

    /**
     * Unlike every other callback in these interfaces, this one receives a ContarctListModel, and
     * no other method here uses that type.
     */
    void getPaymentSuccess(ContarctListModel model);

    void getPaymentMethodSuccess(ProjectModel model);
}
