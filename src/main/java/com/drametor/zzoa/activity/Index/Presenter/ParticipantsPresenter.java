/*
 * Requests one page of the person list, 20 per page and optionally filtered by name. It passes the
 * raw BaseModel to a ScheduleView through getDataSuccess, or the error message through showError.
 */
package com.drametor.zzoa.activity.Index.Presenter;

import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.Index.view.ScheduleView;

import java.util.HashMap;

public class ParticipantsPresenter extends BasePresenter<ScheduleView> {
    HashMap<String, String> mHashMap;
    public ParticipantsPresenter(ScheduleView baseView) {
        super(baseView);
    }

    public void getPersonList(int pager, String name){
        mHashMap = new HashMap<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", pager);
        params.put("pageNumber", 20);
        // When StringUtil.ifNull flags the name, the key is left out altogether, so the request
        // carries no name filter.
        if (!StringUtil.ifNull(name)) {
            params.put("name", name);
        }
        mHashMap = PersenterUtils.setParameter(params);
        // Unlike most presenters in this package, this one passes false as the observer's second
        // argument.
        addDisposable(apiServer.getPersonList(mHashMap), new BaseObserver<BaseModel>(baseView, false) {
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
