/*
 * Callbacks that SporadicReimbursementPresenter invokes, one per request. getDataSuccess answers
 * getExamine, getSuccess answers getCopy, getCompanySuccess answers getFeeCompanyList,
 * getCreateSuccess answers setCreate, editAvatarSuccess answers uploadAvatar, and getCheHuiSucces
 * answers setCancel. Error messages arrive through the inherited showError.
 */
package com.drametor.zzoa.activity.Staging.finance.view;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.Index.model.FeeDepartmentModel;
import com.drametor.zzoa.activity.Staging.daka.model.CopyModel;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaClockModel;
import com.drametor.zzoa.activity.Staging.daka.model.ExamineModel;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.activity.Staging.engineering.model.ProjectModel;
import com.drametor.zzoa.activity.Staging.finance.model.ReimbursesetModel;
import com.drametor.zzoa.activity.Staging.model.MatterParamsModel;

public interface SporadicReimbursementView extends BaseView {

    public void getMatterSuccess(MatterParamsModel model);
    public void getSuccess(CopyModel model);
    public void getDataSuccess(ExamineModel model);

    public void getFeeDepartmentSuccess(FeeDepartmentModel model);

    public void getCompanySuccess(ProjectModel model);

    public void getReimburseSetSuccess(ReimbursesetModel model);

    public void editAvatarSuccess(UploadFileModel model);

    public void getCreateSuccess(DaKaClockModel model);

    public void getCheHuiSucces();
}
