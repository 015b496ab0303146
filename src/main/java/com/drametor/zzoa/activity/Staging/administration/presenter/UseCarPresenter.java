/*
 * Builds requests for the car-use and related approval screens, sends them through the API service
 * and passes parsed results back to the UseCarView. Each public method fills a parameter map,
 * turns it into the shared hashMap field with PersenterUtils.setParameter, and registers the call
 * and a BaseObserver with addDisposable. On success, fastjson converts the response data to a
 * JSONObject and back to a string, and Gson parses that string into the matching model before one
 * view callback runs. On failure the message goes to showError. The three setCreate overloads post
 * to the same create endpoint and differ only in the type code and fields they send.
 */
package com.drametor.zzoa.activity.Staging.administration.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.utils.RetrofitUtil;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.Staging.administration.model.TypeStringModel;
import com.drametor.zzoa.activity.Staging.administration.model.UseCarModel;
import com.drametor.zzoa.activity.Staging.administration.view.UseCarView;
import com.drametor.zzoa.activity.Staging.daka.model.CopyModel;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaClockModel;
import com.drametor.zzoa.activity.Staging.daka.model.ExamineModel;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.activity.Staging.model.MatterParamsModel;
import com.drametor.zzoa.utils.LoginUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UseCarPresenter extends BasePresenter<UseCarView> {
    /**
     * One Gson instance is reused by every success callback to parse response data.
     */
    Gson gson = new Gson();
    /**
     * Holds the most recently built request map; each request method overwrites it before sending,
     * so it reflects only the latest call.
     */
    HashMap<String, String> hashMap;

    public UseCarPresenter(UseCarView baseView) {
        super(baseView);
    }

    /**
     * Requests approver data for the given role; on success the data is parsed into ExamineModel
     * and delivered through getDataSuccess.
     */
    public void getExamine(int roleId) {
        hashMap = new HashMap<>();
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("roleId", roleId);
        hashMap  = PersenterUtils.setParameter(parameter);
        addDisposable(apiServer.getExamine(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                // The data is turned into fastjson's tree form and back into a JSON string so Gson
                // can map it onto the model class; the cast expects the data to be a JSON object.
                JSONObject jsonObject = (JSONObject) JSON.toJSON(model.getData());
                ExamineModel examineModel = gson.fromJson(jsonObject.toJSONString(), ExamineModel.class);
                baseView.getDataSuccess(examineModel);
            }

            @Override
            public void onError(int errorCode, String message) {
                baseView.showError(message);
            }
        });
    }

    /**
     * Same flow as getExamine against the copy endpoint: the role id is the only parameter, and
     * the result arrives at getSuccess as CopyModel.
     */
    public void getCopy(int roleId) {
        hashMap = new HashMap<>();
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("roleId", roleId);
        hashMap  = PersenterUtils.setParameter(parameter);
        addDisposable(apiServer.getCopy(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                JSONObject jsonObject = (JSONObject) JSON.toJSON(model.getData());
                CopyModel copyModel = gson.fromJson(jsonObject.toJSONString(), CopyModel.class);
                baseView.getSuccess(copyModel);
            }

            @Override
            public void onError(int errorCode, String message) {
                baseView.showError(message);
            }
        });
    }

    /**
     * Fetches parameters for the item with this id and hands the parsed MatterParamsModel to
     * getMatterSuccess.
     */
    public void getMatterParams(int id) {
        hashMap = new HashMap<>();
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("id", id);
        hashMap  = PersenterUtils.setParameter(parameter);
        addDisposable(apiServer.getMatterParams(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                JSONObject jsonObject = (JSONObject) JSON.toJSON(model.getData());
                MatterParamsModel matterParamsModel = gson.fromJson(jsonObject.toJSONString(),MatterParamsModel.class);
                baseView.getMatterSuccess(matterParamsModel);
            }

            @Override
            public void onError(int errorCode, String message) {
                baseView.showError(message);
            }
        });
    }

    /**
     * Passes an empty parameter map to PersenterUtils.setParameter; the parsed UseCarModel goes to
     * getCarSuccess.
     */
    public void getCarSetList() {
        hashMap = new HashMap<>();
        HashMap<String, Object> parameter = new HashMap<>();
        hashMap  = PersenterUtils.setParameter(parameter);
        addDisposable(apiServer.getCarSetList(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                JSONObject jsonObject = (JSONObject) JSON.toJSON(model.getData());
                UseCarModel carModel = gson.fromJson(jsonObject.toJSONString(),UseCarModel.class);
                baseView.getCarSuccess(carModel);
            }

            @Override
            public void onError(int errorCode, String message) {
                baseView.showError(message);
            }
        });
    }

    /**
     * Submits a type 6 request with the car's id as carType, its number as carName, and the start
     * time and location; approvalList and ccList are sent as the examiner and copy user lists.
     */
    public void setCreate(String desc, String beginTime, String goOut, int carID, String carNumber, List<UploadFileModel.FileData> imgUrlList, int[] approvalList, int[] ccList) {
        hashMap = new HashMap<>();
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("type", 6);
        // The company id is read from LoginUtils at call time, so each submission uses the login
        // state current at that moment.
        parameter.put("companyDepartmentId", LoginUtils.getCompanyId());
        parameter.put("remark", desc);
        parameter.put("startTime", beginTime);
        parameter.put("location",goOut);
        parameter.put("carType",carID);
        parameter.put("carName",carNumber);
        // imgUrlList must not be null; when it is empty the file key is left out of the request
        // entirely rather than sent as an empty list.
        if (imgUrlList.size() > 0) {
            parameter.put("file", imgUrlList);
        }
        parameter.put("examineUserList", approvalList);
        parameter.put("copyUserList", ccList);

        hashMap  = PersenterUtils.setParameter(parameter);
        // All three setCreate overloads share this endpoint and report success as a DaKaClockModel
        // through getCreateSuccess.
        addDisposable(apiServer.create(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                JSONObject jsonObject = (JSONObject) JSON.toJSON(model.getData());
                DaKaClockModel daKaClockModel = gson.fromJson(jsonObject.toJSONString(), DaKaClockModel.class);
                baseView.getCreateSuccess(daKaClockModel);
            }

            @Override
            public void onError(int errorCode, String message) {
                baseView.showError(message);
            }
        });
    }

    /**
     * Sends only the record id to setCancel; the response data is not read, and success is
     * signalled through getCheHuiSucces with no argument.
     */
    public void setCancel(int id) {
        hashMap = new HashMap<>();
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("id", id);
        hashMap  = PersenterUtils.setParameter(parameter);
        addDisposable(apiServer.setCancel(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                baseView.getCheHuiSucces();
            }

            @Override
            public void onError(int errorCode, String message) {
                baseView.showError(message);
            }
        });
    }

    /**
     * Type 7 variant: instead of car fields it sends the list of name/number pairs under the
     * detail key, with the same file, examiner and copy handling as the type 6 overload.
     */
    public void setCreate(String desc, List<TypeStringModel> daKaContentList, List<UploadFileModel.FileData> imgUrlList, int[] approvalList, int[] ccList) {
        hashMap = new HashMap<>();
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("type", 7);
        parameter.put("companyDepartmentId", LoginUtils.getCompanyId());
        parameter.put("remark", desc);
        parameter.put("detail", daKaContentList);
        if (imgUrlList.size() > 0) {
            parameter.put("file", imgUrlList);
        }
        parameter.put("examineUserList", approvalList);
        parameter.put("copyUserList", ccList);

        hashMap  = PersenterUtils.setParameter(parameter);
        addDisposable(apiServer.create(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                JSONObject jsonObject = (JSONObject) JSON.toJSON(model.getData());
                DaKaClockModel daKaClockModel = gson.fromJson(jsonObject.toJSONString(), DaKaClockModel.class);
                baseView.getCreateSuccess(daKaClockModel);
            }

            @Override
            public void onError(int errorCode, String message) {
                baseView.showError(message);
            }
        });
    }

    /**
     * Type 8 variant carrying seal type, file name, file count and seal date alongside the shared
     * remark, file, examiner and copy fields.
     */
    public void setCreate(String desc, String daKaType, String daKaContent, String daKaNumber, String startTime, List<UploadFileModel.FileData> imgUrlList, int[] approvalList, int[] ccList) {
        hashMap = new HashMap<>();
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("type", 8);
        parameter.put("companyDepartmentId", LoginUtils.getCompanyId());
        parameter.put("remark", desc);
        parameter.put("sealType", daKaType);
        parameter.put("fileName", daKaContent);
        // daKaNumber is parsed here, so a blank or non-numeric string throws NumberFormatException
        // before any request is sent; for example "3" becomes 3, but "three" aborts the call.
        parameter.put("fileNumber", Integer.valueOf(daKaNumber));
        parameter.put("sealDate", startTime);

        if (imgUrlList.size() > 0) {
            parameter.put("file", imgUrlList);
        }
        parameter.put("examineUserList", approvalList);
        parameter.put("copyUserList", ccList);

        hashMap  = PersenterUtils.setParameter(parameter);
        addDisposable(apiServer.create(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                JSONObject jsonObject = (JSONObject) JSON.toJSON(model.getData());
                DaKaClockModel daKaClockModel = gson.fromJson(jsonObject.toJSONString(), DaKaClockModel.class);
                baseView.getCreateSuccess(daKaClockModel);
            }

            @Override
            public void onError(int errorCode, String message) {
                baseView.showError(message);
            }
        });
    }

    //上传图片
    public void uploadAvatar(String path, List<MultipartBody.Part> parts) {
        // Sends the given multipart parts with the path as a path_name form field; the parsed
        // UploadFileModel goes to editAvatarSuccess.
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("path_name", RetrofitUtil.convertToRequestBody(path));
        addDisposable(apiServer.uploadFile(map,
                parts), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                JSONObject jsonObject = (JSONObject) JSON.toJSON(baseModel.getData());
                UploadFileModel uploadFileModel = gson.fromJson(jsonObject.toJSONString(), UploadFileModel.class);
                baseView.editAvatarSuccess(uploadFileModel);
            }

            @Override
            public void onError(int code, String msg) {
                // This handler reports the error only when a view is still attached.
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

}
