/*
 * Single success callback that delivers a DaKaTongjiModel to the view implementing it.
 */
package com.drametor.zzoa.activity.Staging.daka.view;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaTongjiModel;

public interface DaKaDetailView extends BaseView {
    void getDataSuccess(DaKaTongjiModel model);
}
