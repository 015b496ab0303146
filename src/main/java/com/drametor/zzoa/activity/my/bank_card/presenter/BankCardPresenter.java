/*
 * Loads the user's bank card list and hands the raw BaseModel response to BankCardView.getSuccess,
 * leaving parsing to the view; errors go to showError only while a view is attached.
 */
package com.drametor.zzoa.activity.my.bank_card.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.utils.DES;
import com.drametor.zzoa.activity.my.bank_card.view.BankCardView;

import java.util.HashMap;

public class BankCardPresenter extends BasePresenter<BankCardView> {
     HashMap<String, String> mHashMap;
    Gson gson = new Gson();

    public BankCardPresenter(BankCardView baseView) {
        super(baseView);
    }

    public void seteditBackCard() {
        JSONObject obj = new JSONObject();

        mHashMap = new HashMap<>();
        // The request body is an empty JSON object, DES-encrypted and sent as the single param
        // entry; no paging or filter values are passed.
        mHashMap.put("param",DES.encrypt(obj.toJSONString()));
        addDisposable(apiServer.getBankCardList(mHashMap), new BaseObserver<BaseModel>(baseView) {

            @Override
            public void onSuccess(BaseModel data) {
                baseView.getSuccess(data);
            }

            @Override
            public void onError(int code, String msg) {
                if (null != baseView) {
                    baseView.showError(msg);
                }
            }
        });
    }
}
