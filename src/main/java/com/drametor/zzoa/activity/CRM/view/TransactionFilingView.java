/*
 * Declares the callbacks for transaction filing: a list result tagged with an integer status, a
 * company lookup delivered as a project model, an uploaded-file result and a creation result typed
 * as a clock model.
 */
package com.drametor.zzoa.activity.CRM.view;

import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaClockModel;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.activity.Staging.engineering.model.ProjectModel;

public interface TransactionFilingView extends BaseView {

    /**
     * The status value tells the implementer which list the model belongs to, so one callback can
     * serve several list requests.
     */
    void getListSuccess(BaseModel model,int status);

    void getCompanySuccess(ProjectModel model);

    void editAvatarSuccess(UploadFileModel model);

    void getCreateSuccess(DaKaClockModel clockModel);
}
