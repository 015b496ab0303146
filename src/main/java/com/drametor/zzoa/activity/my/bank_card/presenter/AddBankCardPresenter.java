/*
 * Drives the add-card screen: getBankList fetches the first page of banks and hands them to the
 * view as a BankModel, and seteditBackCard submits a new card's details. Both build an object map,
 * pass it through PersenterUtils.setParameter to get the string map sent to apiServer, and report
 * failures to the view's showError only while a view is attached.
 */
package com.drametor.zzoa.activity.my.bank_card.presenter;

import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.my.bank_card.model.BankModel;
import com.drametor.zzoa.activity.my.bank_card.view.AddBankCardView;

import java.util.HashMap;

public class AddBankCardPresenter extends BasePresenter<AddBankCardView> {

     /**
      * Request parameters of the latest call; each call replaces it, so it never carries values
      * from one request into the next.
      */
     HashMap<String, String> mHashMap;
     Gson gson = new Gson();

    public AddBankCardPresenter(AddBankCardView baseView) {
         super(baseView);
    }

    /**
     * Sends name, bank id, card number, type and phone under the keys the server reads; on success
     * the view is only told that it worked, with no payload.
     */
    public void seteditBackCard(String card_name,String bank_card,int bank_id,int type,String bank_merchone) {
        mHashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", card_name);
        map.put("bankId", bank_id);
        map.put("number", bank_card);
        map.put("type", type);
        map.put("phone", bank_merchone);
        mHashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.seteditBackCard(mHashMap), new BaseObserver<BaseModel>(baseView) {

            @Override
            public void onSuccess(BaseModel data) {
                baseView.getSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                if (null != baseView) {
                    baseView.showError(msg);
                }
            }
        });
    }

    public void getBankList() {
        mHashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", 1);
        mHashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getBankList(mHashMap), new BaseObserver<BaseModel>(baseView) {

            @Override
            public void onSuccess(BaseModel data) {
                // The payload comes back untyped, so it is written back to JSON and parsed again
                // to get a typed BankModel.
                BankModel baseModel = gson.fromJson(gson.toJson(data.getData()), BankModel.class);
                baseView.getBankListSecces(baseModel);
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
