/*
 * Callback contract for a procurement form. Each method takes one decoded reply for approvers,
 * copy recipients, matter parameters, departments, companies, reimbursement settings, file upload
 * or creation.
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

public interface ProcureView extends BaseView {

    public void getMatterSuccess(MatterParamsModel model);
    public void getSuccess(CopyModel model);
    public void getDataSuccess(ExamineModel model);

    public void getFeeDepartmentSuccess(FeeDepartmentModel model);

    public void getCompanySuccess(ProjectModel model);

    public void getReimburseSetSuccess(ReimbursesetModel model);

    public void editAvatarSuccess(UploadFileModel model);

    public void getCreateSuccess(DaKaClockModel model);

    /**
     * Called after a successful cancel request, with no payload.
     */
    public void getCheHuiSucces();
}
