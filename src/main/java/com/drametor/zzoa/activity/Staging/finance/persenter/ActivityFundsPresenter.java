/*
 * Builds request parameters for an activity-funds application screen, sends them through
 * apiServer, and hands each parsed reply back to the ActivityFundsView. Every request method
 * follows the same path. Raw values go into an Object map, which PersenterUtils.setParameter turns
 * into the String map kept in the shared hashMap field, and the call is then registered with
 * addDisposable and a BaseObserver. On success the reply data becomes a fastjson JSONObject, is
 * written back to text, and is parsed by Gson into the model class for that call. On error the
 * message goes to showError. The methods need no fixed order, but each one overwrites the same
 * hashMap field.
 */
package com.drametor.zzoa.activity.Staging.finance.persenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.utils.RetrofitUtil;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.Index.model.FeeDepartmentModel;
import com.drametor.zzoa.activity.Staging.daka.model.CopyModel;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaClockModel;
import com.drametor.zzoa.activity.Staging.daka.model.ExamineModel;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.activity.Staging.engineering.model.ProjectModel;
import com.drametor.zzoa.activity.Staging.finance.model.FundsModel;
import com.drametor.zzoa.activity.Staging.finance.model.ReimbursesetModel;
import com.drametor.zzoa.activity.Staging.finance.view.ActivityFundsView;
import com.drametor.zzoa.activity.Staging.model.MatterParamsModel;
import com.drametor.zzoa.utils.LoginUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/*
    活动审批
 */
public class ActivityFundsPresenter extends BasePresenter<ActivityFundsView> {
    /**
     * One Gson instance shared by every success callback in this class, used to turn the JSON text
     * of a reply into its model class.
     */
    Gson gson = new Gson();
    /*
      设置请求参数
     */
    HashMap<String, String> hashMap;
    public ActivityFundsPresenter(ActivityFundsView baseView) {
        super(baseView);
    }

    /**
     * Asks for approver data for the given roleId and passes it to getDataSuccess as an
     * ExamineModel.
     */
    public  void  getExamine(int roleId){
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("roleId", roleId);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getExamine(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The cast assumes the reply data converts to a JSON object. The
                // fastjson-to-text-to-Gson round trip lets Gson map that object onto the model's
                // fields.
                JSONObject object = (JSONObject) JSON.toJSON(o.getData());
                ExamineModel model=gson.fromJson(object.toJSONString(),ExamineModel.class);
                baseView.getDataSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });

    }
    /**
     * Only page 1 of the fee company list is requested, so the view receives just that page, as a
     * ProjectModel, through getCompanySuccess.
     */
    public void getFeeCompanyList() {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", 1);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getFeeCompanyList(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject object = (JSONObject) JSON.toJSON(o.getData());
                ProjectModel model=gson.fromJson(object.toJSONString(),ProjectModel.class);
                baseView.getCompanySuccess(model);
            }
            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }

        });
    }
    /**
     * Loads the matter parameters for one item id and reports them through getMatterSuccess as a
     * MatterParamsModel.
     */
    public void getMatterParams(int id) {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getMatterParams(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject object = (JSONObject) JSON.toJSON(o.getData());
                MatterParamsModel model=gson.fromJson(object.toJSONString(),MatterParamsModel.class);
                baseView.getMatterSuccess(model);
            }
            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }

        });
    }
    /**
     * Like getFeeCompanyList, this is fixed to page 1. The department list arrives as a
     * FeeDepartmentModel via getFeeDepartmentSuccess.
     */
    public void getFeeDepartmentList() {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", 1);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getFeeDepartmentList(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject object = (JSONObject) JSON.toJSON(o.getData());
                FeeDepartmentModel model=gson.fromJson(object.toJSONString(),FeeDepartmentModel.class);
                baseView.getFeeDepartmentSuccess(model);
            }
            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }

        });
    }
    /**
     * Has the same request shape as getExamine, with only roleId, but it calls the getCopy
     * endpoint and delivers a CopyModel through getSuccess.
     */
    public  void  getCopy(int roleId){
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("roleId", roleId);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getCopy(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject object = (JSONObject) JSON.toJSON(o.getData());
                CopyModel model=gson.fromJson(object.toJSONString(),CopyModel.class);
                baseView.getSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });

    }

    /*
       获取报销活动预算
      */
    public void  getReimburseSetList(){
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        // The type is fixed at 1 for this budget-set lookup, and the result reaches the view
        // through getReimburseSetSuccess.
        map.put("type", 1);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer. getReimburseSetList(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject object = (JSONObject) JSON.toJSON(o.getData());
                ReimbursesetModel model=gson.fromJson(object.toJSONString(),ReimbursesetModel.class);
                baseView.getReimburseSetSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }


    /*
      提交活动经费申请
       */
    public void setCreate(int costType,String costName,int companyId,String CompanyName,int departmentId,String departmentName,String activityName, String remark , String startTime, String endTime,String money,List<FundsModel> budgetDetails,
                          int[] examineUserList, int[] copyUserList) {

        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        // The request type is fixed at 12 for this submission. companyDepartmentId is filled from
        // LoginUtils.getCompanyId(), not from any argument.
        map.put("type", 12);
        map.put("companyDepartmentId", LoginUtils.getCompanyId());
        map.put("costType", costType);
        map.put("costName", costName);
        map.put("companyId", companyId);
        map.put("CompanyName", CompanyName);
        map.put("departmentId", departmentId);
        map.put("departmentName", departmentName);
        map.put("activityName", activityName);
        map.put("remark", remark);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        // money is passed on as the caller's String. The budget detail list and the two user id
        // arrays go in as objects, so their sent form is whatever PersenterUtils.setParameter
        // makes of them.
        map.put("money", money);
        map.put("budgetDetails", budgetDetails);
        map.put("examineUserList", examineUserList);
        map.put("copyUserList", copyUserList);
        hashMap = PersenterUtils.setParameter(map);
        // A successful create returns its data as a DaKaClockModel, which is passed on through
        // getCreateSuccess.
        addDisposable(apiServer.create(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject object = (JSONObject) JSON.toJSON(o.getData());
                DaKaClockModel model = gson.fromJson(object.toJSONString(), DaKaClockModel.class);
                baseView.getCreateSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /*
   撤回
   */
    public void  setCancel(int id){
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        hashMap = PersenterUtils.setParameter(map);
        // Withdraws the item with the given id. On success the reply data is not read, and the
        // view is only notified through getCheHuiSucces.
        addDisposable(apiServer.setCancel(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
               baseView.getCheHuiSucces();
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }


    /**
     * Uploads the given file parts together with a path_name text part. Unlike the other methods
     * it bypasses PersenterUtils and builds the RequestBody directly with
     * RetrofitUtil.convertToRequestBody.
     */
    public void uploadAvatar(String pathName, List<MultipartBody.Part> parts) {
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("path_name", RetrofitUtil.convertToRequestBody(pathName));
        addDisposable(apiServer.uploadFile(map, parts), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                //请求成功
                JSONObject object = (JSONObject) JSON.toJSON(o.getData());
                UploadFileModel model = gson.fromJson(object.toJSONString(), UploadFileModel.class);

                baseView.editAvatarSuccess( model);
            }

            @Override
            public void onError(int code, String msg) {
                // This is the only error handler here that checks baseView for null before
                // reporting the message.
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }
}
