/*
 * Drives the visit-records screen: it loads a visit's records, calls getCtripUrl, fetches the
 * contracts list for a payment, and sends three payment verdicts. Every request is built the same
 * way: a map keyed by id, plus extra fields for payMoneyApply, passes through
 * PersenterUtils.setParameter and is sent through apiServer. The shared hashMap field is replaced
 * each time. The three payment actions all answer through getSuccess with a distinct code: 1 for
 * payMoneySure, 2 for payMoneyFail and 3 for payMoneyApply. This lets the view tell which one
 * finished.
 */
package com.drametor.zzoa.activity.CRM.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.CRM.model.PayContractModel;
import com.drametor.zzoa.activity.CRM.model.VisitRecordsModel;
import com.drametor.zzoa.activity.CRM.view.VisitRecordsView;

import java.util.HashMap;

public class VIsitRecordsPresenter extends BasePresenter<VisitRecordsView> {
    public VIsitRecordsPresenter(VisitRecordsView baseView) {
        super(baseView);
    }

    Gson gson = new Gson();
    /**
     * Parameters of the most recent request; every method overwrites it, so it never holds more
     * than one call's values.
     */
    HashMap<String, String> hashMap;

    //拜访--拜访记录
    public void getVisitRecord(int id) {
        hashMap = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        data.put("id", id);
        hashMap = PersenterUtils.setParameter(data);
        addDisposable(apiServer.getVisitRecord(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                // The cast expects the data to be a JSON object; the fastjson text is then parsed
                // by Gson into VisitRecordsModel for geetDataSuccess.
                JSONObject data = (JSONObject) JSON.toJSON(model.getData());
                VisitRecordsModel mVisitRecordsModel = gson.fromJson(data.toJSONString(), VisitRecordsModel.class);
                baseView.geetDataSuccess(mVisitRecordsModel);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                baseView.showError(errorMsg);
            }
        });
    }

    //拜访--发起车票追踪提醒
    public void getCtripUrl(int id) {
        hashMap = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        data.put("id", id);
        hashMap = PersenterUtils.setParameter(data);
        addDisposable(apiServer.getCtripUrl(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                // The raw BaseModel is forwarded unparsed, so reading the returned value is left
                // to the view.
                baseView.getTrainSuccess(model);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                baseView.showError(errorMsg);
            }
        });
    }

    //拜访--到账判别--以收到未审核
    public void payMoneySure(int id) {
        hashMap = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        data.put("id", id);
        hashMap = PersenterUtils.setParameter(data);
        addDisposable(apiServer.payMoneySure(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                // Code 1 marks payMoneySure as the action that succeeded.
                baseView.getSuccess(1);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                baseView.showError(errorMsg);
            }
        });
    }

    //拜访--到账判别--未收到
    public void getPayContractList(int id) {
        hashMap = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        data.put("id", id);
        hashMap = PersenterUtils.setParameter(data);
        addDisposable(apiServer.getPayContractList(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                // Unlike the other parsers here, this one uses Gson for both steps, serialising
                // the data and reading it back as PayContractModel, so no JSONObject cast is
                // involved.
                PayContractModel data = gson.fromJson(gson.toJson(model.getData()), PayContractModel.class);
                baseView.getPayContractSuccess(data);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                baseView.showError(errorMsg);
            }
        });
    }

    //拜访--到账判别--未收到---审核申请
    public void payMoneyApply(int id, int contractId, String money, String content) {
        hashMap = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        // id and contractId are sent together, and money goes out as the string the caller
        // supplies, with no conversion.
        data.put("id", id);
        data.put("contractId", contractId);
        data.put("money", money);
        data.put("content", content);
        hashMap = PersenterUtils.setParameter(data);
        addDisposable(apiServer.payMoneyApply(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                // Code 3 identifies payMoneyApply to getSuccess.
                baseView.getSuccess(3);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                baseView.showError(errorMsg);
            }
        });
    }

    //拜访--到账判别--以收到不审核
    public void payMoneyFail(int id) {
        hashMap = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        data.put("id", id);
        hashMap = PersenterUtils.setParameter(data);
        addDisposable(apiServer.payMoneyFail(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                // Code 2 identifies payMoneyFail, completing the 1 to 3 set shared with
                // payMoneySure and payMoneyApply.
                baseView.getSuccess(2);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                baseView.showError(errorMsg);
            }
        });
    }
}
