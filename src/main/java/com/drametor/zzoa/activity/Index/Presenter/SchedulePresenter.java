/*
 * Asks the server for the schedule entries of one date. It passes the unparsed BaseModel to the
 * ScheduleView's getDataSuccess, or the error message to showError.
 */
package com.drametor.zzoa.activity.Index.Presenter;

import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.Index.view.ScheduleView;

import java.util.HashMap;

public class SchedulePresenter extends BasePresenter<ScheduleView> {
    HashMap<String, String> mHashMap;
    public SchedulePresenter(ScheduleView baseView) {
        super(baseView);
    }

    public void getInfoWithDate(String date){
        mHashMap = new HashMap<>();
        HashMap<String, Object> params = new HashMap<>();
        // The date string is sent exactly as the caller formatted it; nothing here checks or
        // normalizes it.
        params.put("date", date);
        mHashMap = PersenterUtils.setParameter(params);

        addDisposable(apiServer.getInfoWithDate(mHashMap), new BaseObserver<BaseModel>(baseView) {
            @Override
            public void onSuccess(BaseModel data) {
                baseView.getDataSuccess(data);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

}
