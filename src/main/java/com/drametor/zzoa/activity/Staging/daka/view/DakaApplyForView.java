/*
 * Callbacks a presenter uses to report results to the screen: matter parameters, examine data, the
 * created DaKaClockModel, an upload result and a CopyModel. getCheHuiSucces takes no argument and
 * signals success alone.
 */
package com.drametor.zzoa.activity.Staging.daka.view;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.Staging.daka.model.CopyModel;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaClockModel;
import com.drametor.zzoa.activity.Staging.daka.model.ExamineModel;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.activity.Staging.model.MatterParamsModel;

public interface DakaApplyForView extends BaseView {
    void getCheHuiSucces();

    void getMatterSuccess(MatterParamsModel model);
    void getDataSuccess(ExamineModel model);
    void getCreateSuccess(DaKaClockModel model);
    void editAvatarSuccess(UploadFileModel model);
    void getSuccess(CopyModel model);
}
