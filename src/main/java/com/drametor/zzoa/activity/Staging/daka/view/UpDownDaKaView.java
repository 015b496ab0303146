/*
 * Like DaKaView without the upload callback: the view receives a DaKaPlanModel and a
 * DaKaClockModel result.
 */
package com.drametor.zzoa.activity.Staging.daka.view;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaClockModel;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaPlanModel;

public interface UpDownDaKaView extends BaseView{
    void getDataSuccess(DaKaPlanModel model);
    void getSuccess(DaKaClockModel model);
}
