/*
 * Sends the customer create, edit and assign requests and the two lookups a customer-input screen
 * needs, then reports results to CRMCustomerInputView. The three write methods each build the same
 * key map from the form values, convert it through PersenterUtils.setParameter and post it. They
 * differ in endpoint, in whether id is included and in which view callbacks they call. The
 * category list and the reporting-info lookup both hand the raw BaseModel to getListSuccess,
 * tagged 1 and 2, so one callback can tell them apart. The shared mHashMap is reassigned on every
 * call and reflects only the latest request.
 */
package com.drametor.zzoa.activity.CRM.presenter;

import com.alibaba.fastjson.JSONObject;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.CRM.view.CRMCustomerInputView;

import java.util.HashMap;

public class CRMCustomerInputPresenter extends BasePresenter<CRMCustomerInputView> {

    /**
     * Parameters of the latest request; every method replaces it before sending.
     */
    HashMap<String, String> mHashMap;

    public CRMCustomerInputPresenter(CRMCustomerInputView baseView) {
        super(baseView);
    }

    /**
     * Creates a customer. Form values are renamed to the server's keys: area becomes district,
     * category_id becomes categoryId, username becomes contacts, userphone becomes mobile,
     * userposition becomes position and Maximum becomes output, while tag goes in as an array.
     * Success calls getSuccess, and failure shows only the message.
     */
    public void postCustomer(String name,
                             String province,
                             String city,
                             String area,
                             String address,
                             int category_id,
                             String username,
                             String userphone,
                             String userposition,
                             String Maximum,String[]tag){
        mHashMap = new HashMap<>();
        HashMap<String,Object> map=new HashMap<>();
        map.put("name",name);
        map.put("province",province);
        map.put("city",city);
        map.put("district",area);
        map.put("address",address);
        map.put("categoryId",category_id);
        map.put("contacts",username);
        map.put("mobile",userphone);
        map.put("position",userposition);
        map.put("output",Maximum);
        map.put("tag",tag);
        // setParameter turns the mixed-type map into the String map the API call takes, and the
        // request sends that result.
        mHashMap= PersenterUtils.setParameter(map);
        // The request is registered through addDisposable with an observer that routes the outcome
        // back to baseView.
        addDisposable(apiServer.postCustomer(mHashMap),new BaseObserver(baseView){
            @Override
            public void onSuccess(BaseModel o) {
                baseView.getSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Uses the same key set as postCustomer plus id and sends it to the setBelongCustomer
     * endpoint. Success calls getAddSuccess rather than getSuccess, and failure passes both code
     * and message to getError, so the view receives the code as well.
     */
    public void setBelongCustomer(int id,
                             String name,
                             String province,
                             String city,
                             String area,
                             String address,
                             int category_id,
                             String username,
                             String userphone,
                             String userposition,
                             String Maximum,String[]tag){
        mHashMap = new HashMap<>();
        HashMap<String,Object> map=new HashMap<>();
        map.put("id",id);
        map.put("name",name);
        map.put("province",province);
        map.put("city",city);
        map.put("district",area);
        map.put("address",address);
        map.put("categoryId",category_id);
        map.put("contacts",username);
        map.put("mobile",userphone);
        map.put("position",userposition);
        map.put("output",Maximum);
        map.put("tag",tag);
        mHashMap=PersenterUtils.setParameter(map);
        addDisposable(apiServer.setBelongCustomer(mHashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.getAddSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                baseView.getError(code,msg);
            }
        });
    }


    /**
     * Fetches customer categories with no parameters: the empty map is sent as it is, without
     * going through setParameter.
     */
    public void getCustomerCategoryList(){
        JSONObject jsonObject=new JSONObject();
        mHashMap = new HashMap<>();
        addDisposable(apiServer.getCustomerCategoryList(mHashMap),new BaseObserver(baseView){
            @Override
            public void onSuccess(BaseModel o) {
                // Tag 1 marks the category list result; getReportingInfo uses tag 2 on the same
                // callback.
                baseView.getListSuccess(o,1);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });

    }

    //编辑客户资料
    public void editCustomer(
            int id,
            String name,
            String province,
            String city,
            String area,
            String address,
            int category_id,
            String username,
            String userphone,
            String userposition,
            String Maximum,String[]tag){
        // Builds the same keys as setBelongCustomer, id included, but posts them to
        // customerUpdateInfo. Success reuses getSuccess as postCustomer does, so the view gets the
        // same callback for create and edit, while errors go to getError with the code.
        mHashMap = new HashMap<>();
        HashMap<String,Object> map=new HashMap<>();
        map.put("id",id);
        map.put("name",name);
        map.put("province",province);
        map.put("city",city);
        map.put("district",area);
        map.put("address",address);
        map.put("categoryId",category_id);
        map.put("contacts",username);
        map.put("mobile",userphone);
        map.put("position",userposition);
        map.put("output",Maximum);
        map.put("tag",tag);
        mHashMap=PersenterUtils.setParameter(map);
        addDisposable(apiServer.customerUpdateInfo(mHashMap),new BaseObserver(baseView){
            @Override
            public void onSuccess(BaseModel o) {
                baseView.getSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                baseView.getError(code,msg);
            }
        });
    }

    /**
     * Loads one customer's reported info by id and passes the raw result to getListSuccess with
     * tag 2; the fields of ReportingInfoModel use the same names as the keys the write methods
     * send.
     */
    public void getReportingInfo(int id){
        JSONObject jsonObject=new JSONObject();
        mHashMap = new HashMap<>();
        HashMap<String,Object> map=new HashMap<>();
        map.put("id",id);
        mHashMap=PersenterUtils.setParameter(map);
        addDisposable(apiServer.getReportingInfo(mHashMap),new BaseObserver(baseView){
            @Override
            public void onSuccess(BaseModel o) {
                baseView.getListSuccess(o,2);
            }

            @Override
            public void onError(int code, String msg) {
                // Unlike the edit and assign calls, lookup failures give the view only the
                // message.
                baseView.showError(msg);
            }
        });
    }
}
