/*
 * Tells the server to update read status for a given type through apiServer.updateReadStatus.
 * Success and failure are both forwarded to the view.
 */
package com.drametor.zzoa.activity.Index.huibao.presenter;

import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.Index.huibao.view.HuiBaoListView;

import java.util.HashMap;

public class HuiBaoListPresenter extends BasePresenter<HuiBaoListView> {

    Gson gson = new Gson();
    HashMap<String, String> hashMap;

    public HuiBaoListPresenter(HuiBaoListView view) {
        super(view);
    }

    /**
     * Only type is sent. The success callback takes no arguments, so the view learns that the call
     * succeeded but receives no counts or data.
     */
    public void updateReadStatus(int type){
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.updateReadStatus(hashMap), new BaseObserver<BaseModel>(baseView) {
            @Override
            public void onSuccess(BaseModel response) {
                baseView.getSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }
}
