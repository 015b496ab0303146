/*
 * Declares the callbacks through which EntryPresenter hands results to its screen, one for each
 * kind of request: reviewer list, copy-recipient list, matter parameters, withdrawal, department
 * tree, created application and uploaded file. getCreateSuccess serves all four create requests.
 * Errors arrive through showError, inherited from BaseView.
 */
package com.drametor.zzoa.activity.Staging.person_matters.view;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.Staging.daka.model.CopyModel;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaClockModel;
import com.drametor.zzoa.activity.Staging.daka.model.ExamineModel;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.activity.Staging.model.MatterParamsModel;
import com.drametor.zzoa.activity.Staging.person_matters.model.DepartmentListModel;

public interface EntryView extends BaseView {

    void getDataSuccess(ExamineModel examineModel);
    void getSuccess(CopyModel copyModel);

    void  getMatterSuccess(MatterParamsModel categoryModel);

    void  getCheHuiSucces();

    void getCompanySuccess(DepartmentListModel companyListData);

    void getCreateSuccess(DaKaClockModel daKaClockModel);

    void editAvatarSuccess(UploadFileModel uploadModel);
}
