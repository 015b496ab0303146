/*
 * Declares the callbacks an implementing screen must provide on top of those of BaseView; each one
 * hands over a single model object, except getCheHuiSucces, which takes nothing.
 */
package com.drametor.zzoa.activity.Staging.engineering.view;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.Staging.daka.model.CopyModel;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaClockModel;
import com.drametor.zzoa.activity.Staging.daka.model.ExamineModel;
import com.drametor.zzoa.activity.Staging.daka.model.RoleModel;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.activity.Staging.model.MatterParamsModel;

public interface AskLeaveView extends BaseView {

    void getMatterSuccess(MatterParamsModel model);//类型


    void getSuccess(CopyModel model);//同事

    void getCreateSuccess(DaKaClockModel model);


    void getCheHuiSucces();
    void getDataSuccess(ExamineModel model);
    void editAvatarSuccess(UploadFileModel model);

    /**
     * Of the three view interfaces, only this one declares getRoleSuccess, which receives a
     * RoleModel.
     */
    void getRoleSuccess(RoleModel model);
}
