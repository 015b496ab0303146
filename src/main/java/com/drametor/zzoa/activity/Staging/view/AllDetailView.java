package com.drametor.zzoa.activity.Staging.view;

import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;

/**
 * Approval detail screen: the matter or project detail, supplier info, training link, uploads
 * and the result codes of the actions taken on it.
 */
public interface AllDetailView extends BaseView {
    /** Project (engineering) detail, projectType 1. */
    void getProjectDataSuccess(BaseModel model);

    /** Matter detail. */
    void getDataSuccess(BaseModel model);

    /** Supplier info for the supplier dialog. */
    void getSupplierSuccess(BaseModel model);

    /** An action succeeded; type tells which one. */
    void getSuccess(int type);

    /** Training page link. */
    void getTrainSuccess(BaseModel model);

    /** Upload reply. */
    void editAvatarSuccess(UploadFileModel model);
}
