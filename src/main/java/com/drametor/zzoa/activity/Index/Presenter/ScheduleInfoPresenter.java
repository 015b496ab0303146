/*
 * Fetches the details of one schedule entry by its numeric id. It passes the unparsed BaseModel to
 * the view's getDataSuccess, or the error message to showError.
 */
package com.drametor.zzoa.activity.Index.Presenter;

import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.Index.view.ScheduleInfoView;

import java.util.HashMap;

public class ScheduleInfoPresenter extends BasePresenter<ScheduleInfoView> {
    HashMap<String, String> mHashMap;
    public ScheduleInfoPresenter(ScheduleInfoView baseView) {
        super(baseView);
    }

    public void getScheduleInfo(int id){
        mHashMap = new HashMap<>();
        HashMap<String, Object> params = new HashMap<>();
        // The int id is boxed into the Object map; setParameter then produces the String map that
        // getScheduleInfo needs.
        params.put("id", id);
        mHashMap = PersenterUtils.setParameter(params);

        addDisposable(apiServer.getScheduleInfo(mHashMap), new BaseObserver<BaseModel>(baseView) {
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
