/*
 * Pages through notices of one type. getList sends the type, the page and a fixed page size of 20,
 * and converts the reply's data to a NoticeModel, first with fastjson and then with Gson. The
 * result goes to geetNoticeSuccess; errors go to showError.
 */
package com.drametor.zzoa.activity.Index.Presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.Index.model.NoticeModel;
import com.drametor.zzoa.activity.Index.view.NoticeView;

import java.util.HashMap;

public class NoticeListPresenter extends BasePresenter<NoticeView> {
    HashMap<String, String> hashMap;
    Gson gson = new Gson();
    public NoticeListPresenter(NoticeView baseView) {
        super(baseView);
    }

    public void  getList(int type , int page){
        hashMap = new HashMap<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("page", page);
        // The page size is fixed at 20 here, so any caller that treats a reply shorter than 20 as
        // the last page must keep that number in step.
        params.put("pageNumber", 20);
        hashMap = PersenterUtils.setParameter(params);
        addDisposable(apiServer.getNoticeList(hashMap), new BaseObserver<BaseModel>(baseView) {
            @Override
            public void onSuccess(BaseModel response) {
                // The payload must convert to a JSON object for this cast to hold.
                JSONObject jsonve = (JSONObject) JSON.toJSON(response.getData());
                NoticeModel bean = gson.fromJson(jsonve.toJSONString(),NoticeModel.class);
                baseView.geetNoticeSuccess(bean);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }
}
