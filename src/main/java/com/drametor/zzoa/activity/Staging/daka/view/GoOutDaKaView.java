/*
 * Same three callbacks as DaKaView: plan data, a DaKaClockModel result and an UploadFileModel,
 * each passed to the implementing screen.
 */
package com.drametor.zzoa.activity.Staging.daka.view;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaClockModel;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaPlanModel;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;

public interface GoOutDaKaView extends BaseView{
    void getDataSuccess(DaKaPlanModel model);
    void getSuccess(DaKaClockModel model);
    void editAvatarSuccess(UploadFileModel model);
}
