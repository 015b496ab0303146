/*
 * Success callbacks deliver a DaKaTongjiModel, one of them with a grid of date strings as rows;
 * getError passes a message on failure.
 */
package com.drametor.zzoa.activity.Staging.daka.view;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaTongjiModel;

public interface DaKaTongjiView  extends BaseView {
    void getDataSuccess(DaKaTongjiModel model);
    void getDataMoveSuccess(DaKaTongjiModel model, String[][] dateRows);
    void getError(String msg);
}
