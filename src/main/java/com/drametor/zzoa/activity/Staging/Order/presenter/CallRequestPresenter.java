/*
 * Sends this presenter's requests and hands each parsed result back to its CallRequestView. Every
 * request method except uploadAvatar builds its arguments in a fresh Object map, passes it through
 * PersenterUtils.setParameter, and gives the resulting call and a BaseObserver to addDisposable.
 * uploadAvatar sends multipart parts instead. On success, fastjson converts the response data to a
 * JSONObject, that text is read by the shared Gson into the matching model, and the model goes to
 * a view callback specific to that request. Failures report the server message through showError.
 */
package com.drametor.zzoa.activity.Staging.Order.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.utils.RetrofitUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.Staging.Order.model.DepartmentListModel;
import com.drametor.zzoa.activity.Staging.Order.model.DepartmentPowerModel;
import com.drametor.zzoa.activity.Staging.Order.model.SupplierTypeListModel;
import com.drametor.zzoa.activity.Staging.Order.view.CallRequestView;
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

public class CallRequestPresenter extends BasePresenter<CallRequestView> {
    /**
     * Stores the view in BasePresenter as baseView, the object every observer below reports to.
     */
    public CallRequestPresenter(CallRequestView baseView) {
        super(baseView);
    }

    /**
     * Holds the converted parameters of the most recent request. Each method assigns it before
     * reading it, so it carries nothing from one call to the next.
     */
    HashMap<String, String> hashMap;
    /**
     * One Gson instance shared by all success callbacks to turn the re-serialised JSON text into
     * model objects.
     */
    Gson gson = new Gson();

    //获取审批人
    public void getExamine(int roleId) {
        hashMap = new HashMap<>();
        // Arguments go into an Object-valued map so ints and arrays fit; setParameter turns it
        // into the String-to-String map that the API call takes.
        HashMap<String, Object> hashMap1 = new HashMap<>();
        hashMap1.put("roleId", roleId);
        hashMap = PersenterUtils.setParameter(hashMap1);
        addDisposable(apiServer.getExamine(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The cast needs the data payload to convert to a JSON object; its text form is
                // then read by Gson into ExamineModel.
                JSONObject jo = (JSONObject) JSON.toJSON(o.getData());
                ExamineModel model = gson.fromJson(jo.toJSONString(), ExamineModel.class);
                // Approvers go to getDataSuccess, a callback no other request uses, so the view
                // can tell this result apart.
                baseView.getDataSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                // The numeric code is dropped; only the message reaches the view.
                baseView.showError(msg);
            }
        });

    }

    //获取抄送人
    public void getCopy(int roleId) {
        hashMap = new HashMap<>();
        HashMap<String, Object> hashMap1 = new HashMap<>();
        hashMap1.put("roleId", roleId);
        hashMap = PersenterUtils.setParameter(hashMap1);
        // Takes the same roleId parameter as getExamine but reports through getSuccess with a
        // CopyModel.
        addDisposable(apiServer.getCopy(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject jo = (JSONObject) JSON.toJSON(o.getData());
                CopyModel model = gson.fromJson(jo.toJSONString(), CopyModel.class);
                baseView.getSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    //获取指定流程
    public void getMatterParams(int id) {
        hashMap = new HashMap<>();
        HashMap<String, Object> hashMap1 = new HashMap<>();
        hashMap1.put("id", id);
        hashMap = PersenterUtils.setParameter(hashMap1);
        addDisposable(apiServer.getMatterParams(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject jo = (JSONObject) JSON.toJSON(o.getData());
                MatterParamsModel model = gson.fromJson(jo.toJSONString(), MatterParamsModel.class);
                // The process looked up by id reaches the view as a MatterParamsModel.
                baseView.getMatterSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });

    }

    //撤回指定流程
    public void setCancel(int id) {
        hashMap = new HashMap<>();
        HashMap<String, Object> hashMap1 = new HashMap<>();
        hashMap1.put("id", id);
        hashMap = PersenterUtils.setParameter(hashMap1);
        addDisposable(apiServer.setCancel(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The withdrawal reply's data is not read; success alone triggers getCheHuiSucces.
                baseView.getCheHuiSucces();
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });

    }


    //获取组织架构数据
    public void getDepartmentList() {
        hashMap = new HashMap<>();
        HashMap<String, Object> hashMap1 = new HashMap<>();
        // No arguments, but the empty map still passes through setParameter like every other
        // request.
        hashMap = PersenterUtils.setParameter(hashMap1);
        addDisposable(apiServer.getDepartmentList(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject jo = (JSONObject) JSON.toJSON(o.getData());
                // Gson parses the nested ChildList levels recursively, so the whole tree arrives
                // in one model.
                DepartmentListModel model = gson.fromJson(jo.toJSONString(), DepartmentListModel.class);
                baseView.getDepartmentSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });

    }

    //根据部门获取上级领导审批人
    public void getDepartmentPower(int id, int type) {
        hashMap = new HashMap<>();
        HashMap<String, Object> hashMap1 = new HashMap<>();
        // Only id is sent. type stays local, is captured by the callback and is returned with the
        // result, so the view can match the reply to the request it made.
        hashMap1.put("id", id);
        hashMap = PersenterUtils.setParameter(hashMap1);
        addDisposable(apiServer.getDepartmentPower(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject jo = (JSONObject) JSON.toJSON(o.getData());
                DepartmentPowerModel model = gson.fromJson(jo.toJSONString(), DepartmentPowerModel.class);
                baseView.getLingDaoSuccess(model, type);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });

    }

    //获取供应商类型列表
    public void getSupplierTypeList() {
        hashMap = new HashMap<>();
        HashMap<String, Object> hashMap1 = new HashMap<>();
        hashMap = PersenterUtils.setParameter(hashMap1);
        addDisposable(apiServer.getSupplierTypeList(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject jo = (JSONObject) JSON.toJSON(o.getData());
                // The supplier types arrive as a list wrapped in dataList.
                SupplierTypeListModel model = gson.fromJson(jo.toJSONString(), SupplierTypeListModel.class);
                baseView.getSupplierTypeSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });

    }

    //调岗申请
    public void setCallCreate(String mobilizeType, int oldDepartment, String oldDepartmentName, int oldSuperior, String oldSuperiorName,
                              String oldPosition, String oldRank, int newDepartment, String newDepartmentName, int newSuperior, String newSuperiorName,
                              String newPosition, String newRank, String applyDate, String remark, int[] examineUserList, int[] copyUserList) {
        hashMap = new HashMap<>();
        HashMap<String, Object> hashMap1 = new HashMap<>();
        // Transfer application: sends type 18 to the create endpoint, while the other overload
        // sends 20 to the same endpoint.
        hashMap1.put("type", 18);
        // companyDepartmentId comes from LoginUtils.getCompanyId(), not from a parameter.
        hashMap1.put("companyDepartmentId", LoginUtils.getCompanyId());
        hashMap1.put("mobilizeType", mobilizeType);
        hashMap1.put("oldDepartment", oldDepartment);
        hashMap1.put("oldDepartmentName", oldDepartmentName);
        hashMap1.put("oldSuperior", oldSuperior);
        hashMap1.put("oldSuperiorName", oldSuperiorName);
        hashMap1.put("oldPosition", oldPosition);
        hashMap1.put("oldRank", oldRank);
        hashMap1.put("newDepartment", newDepartment);
        hashMap1.put("newDepartmentName", newDepartmentName);
        hashMap1.put("newSuperior", newSuperior);
        hashMap1.put("newSuperiorName", newSuperiorName);
        hashMap1.put("newPosition", newPosition);
        hashMap1.put("newRank", newRank);
        hashMap1.put("applyDate", applyDate);
        // remark is added only when StringUtil.ifNull(remark) is false; otherwise the key is left
        // out of the request.
        if (!StringUtil.ifNull(remark)) {
            hashMap1.put("remark", remark);
        }
        // The int arrays go in as they are; setParameter decides how they become strings.
        hashMap1.put("examineUserList", examineUserList);
        hashMap1.put("copyUserList", copyUserList);
        hashMap = PersenterUtils.setParameter(hashMap1);
        addDisposable(apiServer.create(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject jo = (JSONObject) JSON.toJSON(o.getData());
                // Both create overloads parse the reply into DaKaClockModel and report through
                // getCreateSuccess.
                DaKaClockModel model = gson.fromJson(jo.toJSONString(), DaKaClockModel.class);
                baseView.getCreateSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });

    }

    //新增供应商申请
    public void setCallCreate(String title, String address, String businessPhoto, String businessCode, int typeId, String typeName,
                              String contact, String phone, int status, String bankAccount, String bank, String remark, int[] examineUserList, int[] copyUserList) {
        // Supplier application: Java picks this overload by its 14 parameters against the transfer
        // form's 17, and it posts type 20 to the same create endpoint.
        hashMap = new HashMap<>();
        HashMap<String, Object> hashMap1 = new HashMap<>();
        hashMap1.put("type", 20);
        hashMap1.put("companyDepartmentId", LoginUtils.getCompanyId());
        hashMap1.put("title", title);
        hashMap1.put("address", address);
        hashMap1.put("businessPhoto", businessPhoto);
        hashMap1.put("businessCode", businessCode);
        hashMap1.put("typeId", typeId);
        hashMap1.put("typeName", typeName);
        hashMap1.put("contact", contact);
        hashMap1.put("phone", phone);
        hashMap1.put("status", status);
        hashMap1.put("bankAccount", bankAccount);
        hashMap1.put("bank", bank);

        // remark follows the same ifNull rule as in the transfer form.
        if (!StringUtil.ifNull(remark)) {
            hashMap1.put("remark", remark);
        }
        hashMap1.put("examineUserList", examineUserList);
        hashMap1.put("copyUserList", copyUserList);
        hashMap = PersenterUtils.setParameter(hashMap1);
        addDisposable(apiServer.create(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject jo = (JSONObject) JSON.toJSON(o.getData());
                DaKaClockModel model = gson.fromJson(jo.toJSONString(), DaKaClockModel.class);
                baseView.getCreateSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });

    }

    //图片上传
    public void uploadAvatar(final String pathName, List<MultipartBody.Part> file) {
        // The upload builds RequestBody parts directly and skips setParameter; path_name is the
        // only text field sent beside the file parts.
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("path_name", RetrofitUtil.convertToRequestBody(pathName));
        addDisposable(apiServer.uploadFile(params, file), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel baseBean) {
                JSONObject jo = (JSONObject) JSON.toJSON(baseBean.getData());
                // The upload reply becomes an UploadFileModel for editAvatarSuccess.
                UploadFileModel model = gson.fromJson(jo.toJSONString(), UploadFileModel.class);
                baseView.editAvatarSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                // Only this handler checks baseView for null before reporting the message.
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }
}
