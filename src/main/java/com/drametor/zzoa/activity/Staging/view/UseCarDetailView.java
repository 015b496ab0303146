package com.drametor.zzoa.activity.Staging.view;

import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;

/**
 * Car-use detail screen.
 */
public interface UseCarDetailView extends BaseView {
    /** The matter detail. */
    void getDataSuccess(BaseModel model);

    /** The action on the matter succeeded. */
    void getSuccess();

    /** Upload reply. */
    void editAvatarSuccess(UploadFileModel model);
}
