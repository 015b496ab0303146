/*
 * Sends a new schedule entry to the server. setCreate packs the five inputs into a parameter map
 * and converts it through PersenterUtils.setParameter into the String-to-String map the API takes,
 * then subscribes through addDisposable. The view hears only getSuccess, or showError with the
 * server's message.
 */
package com.drametor.zzoa.activity.Index.Presenter;

import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.Index.view.AddScheduleView;

import java.util.HashMap;

public class AddSchedulePresenter extends BasePresenter<AddScheduleView> {
    HashMap<String, String> mHashMap;
    public AddSchedulePresenter(AddScheduleView baseView) {
        super(baseView);
    }

    public void setCreate(String theme, String describe, String startTime, String address, int[] joinUser){
        mHashMap = new HashMap<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("theme", theme);
        params.put("describe", describe);
        params.put("startTime", startTime);
        params.put("address", address);
        // The int array goes into the map as it is; how it becomes a string value is left to
        // setParameter.
        params.put("joinUser", joinUser);
        mHashMap = PersenterUtils.setParameter(params);

        addDisposable(apiServer.setCreate(mHashMap), new BaseObserver<BaseModel>(baseView) {
            @Override
            public void onSuccess(BaseModel data) {
                baseView.getSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }
}
