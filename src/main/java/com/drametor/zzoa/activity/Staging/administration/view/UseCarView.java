/*
 * Callbacks through which UseCarPresenter returns results to the screen. Each success method
 * matches one presenter request and receives that request's parsed model, and errors arrive
 * through the inherited showError. getCheHuiSucces takes no argument because the presenter does
 * not read the cancel response.
 */
package com.drametor.zzoa.activity.Staging.administration.view;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.Staging.administration.model.UseCarModel;
import com.drametor.zzoa.activity.Staging.daka.model.CopyModel;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaClockModel;
import com.drametor.zzoa.activity.Staging.daka.model.ExamineModel;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.activity.Staging.model.MatterParamsModel;

public interface UseCarView extends BaseView {
    void getDataSuccess(ExamineModel model);
    void getSuccess(CopyModel model);
    void getMatterSuccess(MatterParamsModel model);
    void getCarSuccess(UseCarModel model);
    void getCreateSuccess(DaKaClockModel model);
    void getCheHuiSucces();
    void editAvatarSuccess(UploadFileModel bean);
}
