/*
 * Has the same callbacks as DakaApplyForView plus getFeeDepartmentSuccess, which delivers a
 * FeeDepartmentModel. Each success method hands one model to the screen, except getCheHuiSucces,
 * which signals success with no data.
 */
package com.drametor.zzoa.activity.Staging.daka.view;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.Index.model.FeeDepartmentModel;
import com.drametor.zzoa.activity.Staging.daka.model.CopyModel;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaClockModel;
import com.drametor.zzoa.activity.Staging.daka.model.ExamineModel;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.activity.Staging.model.MatterParamsModel;

public interface GenearlApprovalView extends BaseView {
    void getCheHuiSucces();

    void getMatterSuccess(MatterParamsModel model);
    void getDataSuccess(ExamineModel model);
    void getCreateSuccess(DaKaClockModel model);
    void editAvatarSuccess(UploadFileModel model);
    void getSuccess(CopyModel model);
    void getFeeDepartmentSuccess(FeeDepartmentModel model);
}
