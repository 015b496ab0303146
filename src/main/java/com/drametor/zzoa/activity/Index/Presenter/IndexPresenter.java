/*
 * Loads the home-screen data. getList sends an empty parameter set, then turns the reply's payload
 * into an IndexModel by a round trip through two libraries: fastjson serializes it to a JSON
 * string and Gson binds that string to the typed model, which goes to the view. Failures reach the
 * view through showError with the message.
 */
package com.drametor.zzoa.activity.Index.Presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.Index.model.IndexModel;
import com.drametor.zzoa.activity.Index.view.IndexView;

import java.util.HashMap;

public class IndexPresenter extends BasePresenter<IndexView> {
    HashMap<String, String> hashMap;
    Gson gson = new Gson();
    public IndexPresenter(IndexView baseView) {
        super(baseView);
    }

    public void  getList(){
        hashMap = new HashMap<>();
        HashMap<String, Object> params = new HashMap<>();
        hashMap = PersenterUtils.setParameter(params);
        addDisposable(apiServer.gethome(hashMap), new BaseObserver<BaseModel>(baseView) {
            @Override
            public void onSuccess(BaseModel response) {
                // getData must convert to a JSON object, not an array, or this cast throws
                // ClassCastException.
                JSONObject jsonve = (JSONObject) JSON.toJSON(response.getData());
                IndexModel bean = gson.fromJson(jsonve.toJSONString(),IndexModel.class);
                   baseView.geetDataSuccess(bean);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });

    }
}
