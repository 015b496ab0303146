/*
 * Sends leave and approval requests. It fetches approvers, CC recipients, a role id and matter
 * configuration, cancels an application, creates applications of several types and uploads files.
 * Each request method builds a params map, runs it through PersenterUtils.setParameter and
 * subscribes through addDisposable with a BaseObserver. On success the response data is turned
 * into a fastjson JSONObject, serialised, and parsed by Gson into a model passed to a dedicated
 * AskLeaveView callback, while errors go to showError. The hashMap field is overwritten by every
 * request method except the upload, so it only ever holds the latest request's parameters.
 */
package com.drametor.zzoa.activity.Staging.fakeattendance.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.utils.RetrofitUtil;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.Staging.daka.model.CopyModel;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaClockModel;
import com.drametor.zzoa.activity.Staging.daka.model.ExamineModel;
import com.drametor.zzoa.activity.Staging.daka.model.RoleModel;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.activity.Staging.engineering.view.AskLeaveView;
import com.drametor.zzoa.activity.Staging.model.MatterParamsModel;
import com.drametor.zzoa.utils.LoginUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AskLeavePresenter extends BasePresenter<AskLeaveView> {
    /**
     * This field is shared by the request methods and reassigned at the start of each, so it has
     * no meaning between calls.
     */
    HashMap<String , String> hashMap;
    /**
     * A single Gson instance parses every success response.
     */
    Gson gson=new Gson();
    public AskLeavePresenter(AskLeaveView baseView) {
        super(baseView);
    }


    /*******************************申请汇总接口********************************/
    //获取审核人
    public void getExamine(int roleId) {
        // The empty map created first is replaced right away by the result of setParameter.
        hashMap = new HashMap<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("roleId",roleId);
        hashMap = PersenterUtils.setParameter(params);
        addDisposable(apiServer.getExamine(hashMap),
            new BaseObserver(baseView) {
                @Override
                public void onSuccess(BaseModel baseModel) {
                    // The data is cast to JSONObject, so it must convert to a JSON object. A list
                    // would convert to a JSONArray and make the cast throw before Gson runs.
                    JSONObject jsonObject = (JSONObject) JSON.toJSON(baseModel.getData());
                    ExamineModel examineModel = gson.fromJson(jsonObject.toJSONString(), ExamineModel.class);
                    // Approvers arrive through getDataSuccess while CC recipients use getSuccess,
                    // so the view tells the two lookups apart by callback.
                    baseView.getDataSuccess(examineModel);
                }

                @Override
                public void onError(int code, String msg) {
                    ((AskLeaveView) baseView).showError(msg);
                }
            });
    }

    //获取抄送人
    public void getCopy(int roleId) {
        hashMap = new HashMap<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("roleId",roleId);
        hashMap = PersenterUtils.setParameter(params);
        addDisposable(apiServer.getCopy(hashMap),
            new BaseObserver(baseView) {
                @Override
                public void onSuccess(BaseModel baseModel) {
                    JSONObject jsonObject = (JSONObject) JSON.toJSON(baseModel.getData());
                    CopyModel copyModel = gson.fromJson(jsonObject.toJSONString(), CopyModel.class);
                    baseView.getSuccess(copyModel);
                }

                @Override
                public void onError(int code, String msg) {
                    ((AskLeaveView) baseView).showError(msg);
                }
            });
    }

    //获取roleId
    public void getRoleId() {
        hashMap = new HashMap<>();
        HashMap<String,Object> params=new HashMap<>();
        // The lookup title is the fixed value "出差" whatever the caller wants, so this method
        // always asks for the same role.
        params.put("title","出差");
        hashMap = PersenterUtils.setParameter(params);
        addDisposable(apiServer.getRoleId(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                JSONObject jsonObject = (JSONObject) JSON.toJSON(baseModel.getData());
                RoleModel roleModel = gson.fromJson(jsonObject.toJSONString(),RoleModel.class);
                // The parsed RoleModel goes to getRoleSuccess; the caller then presumably passes
                // its role id into getExamine and getCopy.
                baseView.getRoleSuccess(roleModel);
            }
            @Override
            public void onError(int code, String msg) {
                ((AskLeaveView) baseView).showError(msg);
            }
        });
    }

    //获取配置信息
    public void getMatterParams(int id) {
        hashMap = new HashMap<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id",id);
        hashMap = PersenterUtils.setParameter(params);
        addDisposable(apiServer.getMatterParams(hashMap),
                new BaseObserver(baseView) {
                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        JSONObject jsonObject = (JSONObject) JSON.toJSON(baseModel.getData());
                        MatterParamsModel matterParamsModel = gson.fromJson(jsonObject.toJSONString(), MatterParamsModel.class);
                        // The configuration for the given matter id is delivered through
                        // getMatterSuccess.
                        baseView.getMatterSuccess(matterParamsModel);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ((AskLeaveView) baseView).showError(msg);
                    }
                });
    }

    /**
     * Sends the application id to cancel it. Success carries no data, so only getCheHuiSucces is
     * called.
     */
    public void setCancel(int id) {
        hashMap = new HashMap<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id",id);
        hashMap = PersenterUtils.setParameter(params);
        addDisposable(apiServer.setCancel(hashMap),
                new BaseObserver(baseView) {
                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        baseView.getCheHuiSucces();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ((AskLeaveView) baseView).showError(msg);
                    }
                });
    }

    /*******************************创建接口********************************/
    //假日历
    public void setAskCreate(String leaveType,String startTime,String endTime,int duration,String remark,List<UploadFileModel.FileData> file,int[] examineUserList,int[] copyUserLis) {
        // Creates an application with the type fixed at 3, carrying leave type, time range,
        // duration and remark. The company id comes from LoginUtils at call time.
        hashMap = new HashMap<>();
        HashMap<String,Object> params=new HashMap<>();
        params.put("type",3);
        params.put("companyDepartmentId", LoginUtils.getCompanyId());
        params.put("leaveType",leaveType);
        params.put("startTime",startTime);
        params.put("endTime",endTime);
        params.put("duration",duration);
        params.put("remark",remark);
        // file must be non-null. An empty list leaves the "file" key out entirely instead of
        // sending an empty array.
        if(file.size()>0){
            params.put("file",file);
        }
        // Both user arrays are put into the map as given. The copy recipients go under the key
        // "copyUserList" even though the parameter is named copyUserLis.
        params.put("examineUserList",examineUserList);
        params.put("copyUserList",copyUserLis);
        hashMap = PersenterUtils.setParameter(params);
        addDisposable(apiServer.create(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                JSONObject jsonObject = (JSONObject) JSON.toJSON(baseModel.getData());
                DaKaClockModel daKaClockModel = gson.fromJson(jsonObject.toJSONString(),DaKaClockModel.class);
                baseView.getCreateSuccess(daKaClockModel);
            }
            @Override
            public void onError(int code, String msg) {
                ((AskLeaveView) baseView).showError(msg);
            }
        });
    }

    //流程申请/工作记录
    public void setAskCreate(String remark,String location,String startTime,String endTime,int duration,int customerId,List<UploadFileModel.FileData> file,int[] examineUserList,int[] copyUserLis,int type) {
        // In this overload the caller supplies the type, and location and customer are added.
        // Overloads are chosen by argument types, so callers must match this exact parameter
        // order.
        hashMap = new HashMap<>();
        HashMap<String,Object> params=new HashMap<>();
        params.put("type",type);
        params.put("companyDepartmentId", LoginUtils.getCompanyId());
        params.put("remark",remark);
        params.put("location",location);
        params.put("startTime",startTime);
        params.put("endTime",endTime);
        params.put("duration",duration);
        // A customerId of 0 means no customer, so the key is left out; passing 12 sends
        // "customerId": 12.
        if(customerId!=0){
            params.put("customerId",customerId);
        }
        if(file.size()>0){
            params.put("file",file);
        }
        params.put("examineUserList",examineUserList);
        params.put("copyUserList",copyUserLis);
        hashMap = PersenterUtils.setParameter(params);
        addDisposable(apiServer.create(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                JSONObject jsonObject = (JSONObject) JSON.toJSON(baseModel.getData());
                DaKaClockModel daKaClockModel = gson.fromJson(jsonObject.toJSONString(), DaKaClockModel.class);
                baseView.getCreateSuccess(daKaClockModel);
            }
            @Override
            public void onError(int code, String msg) {
                ((AskLeaveView) baseView).showError(msg);
            }
        });
    }

    //工作记录
    public void setAskCreate(String remark,String startTime,String endTime,int duration,List<UploadFileModel.FileData> file,int[] examineUserList,int[] copyUserLis) {
        hashMap = new HashMap<>();
        HashMap<String,Object> params=new HashMap<>();
        // This variant fixes the type at 5 and sends neither location nor customer. Otherwise it
        // builds the same map as the other create methods.
        params.put("type",5);
        params.put("companyDepartmentId", LoginUtils.getCompanyId());
        params.put("remark",remark);
        params.put("startTime",startTime);
        params.put("endTime",endTime);
        params.put("duration",duration);
        if(file.size()>0){
            params.put("file",file);
        }
        params.put("examineUserList",examineUserList);
        params.put("copyUserList",copyUserLis);
        hashMap = PersenterUtils.setParameter(params);
        addDisposable(apiServer.create(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                JSONObject jsonObject = (JSONObject) JSON.toJSON(baseModel.getData());
                DaKaClockModel daKaClockModel = gson.fromJson(jsonObject.toJSONString(), DaKaClockModel.class);
                baseView.getCreateSuccess(daKaClockModel);
            }
            @Override
            public void onError(int code, String msg) {
                ((AskLeaveView) baseView).showError(msg);
            }
        });
    }

    //上传图片
    public void uploadAvatar(String pathName, List<MultipartBody.Part> parts) {
        // The local map shadows the hashMap field, so an upload leaves the shared field untouched.
        // It carries a multipart body for path_name rather than parameters from setParameter.
        HashMap<String, RequestBody> hashMap = new HashMap<>();
        hashMap.put("path_name", RetrofitUtil.convertToRequestBody(pathName));
        // 网络请求
        addDisposable(apiServer.uploadFile(hashMap, parts),
                new BaseObserver(baseView) {
                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        JSONObject jsonObject = (JSONObject) JSON.toJSON(baseModel.getData());
                        UploadFileModel uploadFiles = gson.fromJson(jsonObject.toJSONString(), UploadFileModel.class);
                        // The parsed upload result goes to editAvatarSuccess, where the view can
                        // collect the returned file entries for later create calls.
                        baseView.editAvatarSuccess(uploadFiles);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // This is the only error handler that checks baseView before calling
                        // showError.
                        if (baseView != null) {
                            ((AskLeaveView) baseView).showError(msg);
                        }
                    }

                });
    }

}
