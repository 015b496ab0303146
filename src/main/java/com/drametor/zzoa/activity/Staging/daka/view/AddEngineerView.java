/*
 * Callbacks a presenter calls on the screen when a request succeeds. getCompanySuccess,
 * getAttributionSuccess and getTypeSuccess each deliver a ProjectModel; the others deliver copy,
 * examine, clock and upload results.
 */
package com.drametor.zzoa.activity.Staging.daka.view;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.Staging.daka.model.CopyModel;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaClockModel;
import com.drametor.zzoa.activity.Staging.daka.model.ExamineModel;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.activity.Staging.engineering.model.ProjectModel;

public interface AddEngineerView extends BaseView {
    void getCompanySuccess(ProjectModel model);
    void getAttributionSuccess(ProjectModel model);
    void getTypeSuccess(ProjectModel model);
    void getSuccess(CopyModel model);
    /**
     * Carries no model, so the screen learns only that the request succeeded.
     */
    void getCheHuiSucces();
    void getDataSuccess(ExamineModel model);
    void getCreateSuccess(DaKaClockModel model);
    void editAvatarSuccess(UploadFileModel model);
}
