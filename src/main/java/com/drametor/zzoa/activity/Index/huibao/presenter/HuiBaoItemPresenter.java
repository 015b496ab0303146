/*
 * Fetches pages of reports for two lists, one through apiServer.getReceiveList and one through
 * apiServer.getTiJiaoList. Both methods send the same three parameters through
 * PersenterUtils.setParameter. Both parse the reply into HuiBaoItemModel and call the same
 * getSuccess, so the view gets no sign of which list answered. Errors pass only their message to
 * showError.
 */
package com.drametor.zzoa.activity.Index.huibao.presenter;

import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.Index.huibao.model.HuiBaoItemModel;
import com.drametor.zzoa.activity.Index.huibao.view.HuiBaoItemView;

import java.util.HashMap;

public class HuiBaoItemPresenter extends BasePresenter<HuiBaoItemView> {

    Gson gson = new Gson();
    HashMap<String, String> hashMap;

    public HuiBaoItemPresenter(HuiBaoItemView view) {
        super(view);
    }

    /**
     * page and type are passed through unchanged. Page size is fixed here at 20, so calling with
     * page 3 asks for 20 entries of the third page as the server numbers them.
     */
    public void getReceiveList(int page, int type){
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageNumber", 20);
        map.put("type", type);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getReceiveList(hashMap), new BaseObserver<BaseModel>(baseView) {
            @Override
            public void onSuccess(BaseModel response) {
                // Re-encodes the untyped data and parses it, filling the unread counters,
                // dataCount and dataList in one step.
                HuiBaoItemModel model = gson.fromJson(gson.toJson(response.getData()), HuiBaoItemModel.class);
                baseView.getSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Identical to getReceiveList apart from the endpoint. A change to the page size or parameters
     * has to be made in both methods.
     */
    public void getTiJiaoList(int page, int type){
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageNumber", 20);
        map.put("type", type);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getTiJiaoList(hashMap), new BaseObserver<BaseModel>(baseView) {
            @Override
            public void onSuccess(BaseModel response) {
                HuiBaoItemModel model = gson.fromJson(gson.toJson(response.getData()), HuiBaoItemModel.class);
                baseView.getSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }
}
