/*
 * Callbacks for a screen that receives a DaKaPlanModel, a DaKaClockModel result, and an
 * UploadFileModel through editAvatarSuccess.
 */
package com.drametor.zzoa.activity.Staging.daka.view;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaClockModel;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaPlanModel;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;

public interface DaKaView extends BaseView {
    void getDataSuccess(DaKaPlanModel model);
    void getSuccess(DaKaClockModel model);
    void editAvatarSuccess(UploadFileModel model);
}
