/*
 * Sends the requests behind several staff application screens and reports each result to an
 * EntryView. Every request method builds a parameter map, passes it through
 * PersenterUtils.setParameter, and hands the matching apiServer call and a BaseObserver to
 * addDisposable. The observer's onSuccess turns the payload into a model and calls one view
 * method, while onError passes the message to showError. Payloads become models in two steps:
 * fastjson produces a JSON string, and Gson reads that string into the model class. The four
 * create requests share one endpoint and differ only in the type value and fields they put in the
 * map.
 */
package com.drametor.zzoa.activity.Staging.person_matters.persenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.utils.RetrofitUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.Staging.daka.model.CopyModel;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaClockModel;
import com.drametor.zzoa.activity.Staging.daka.model.ExamineModel;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.activity.Staging.model.MatterParamsModel;
import com.drametor.zzoa.activity.Staging.person_matters.model.DepartmentListModel;
import com.drametor.zzoa.activity.Staging.person_matters.view.EntryView;
import com.drametor.zzoa.utils.LoginUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EntryPresenter extends BasePresenter<EntryView> {

    /**
     * Holds only the parameters of the most recent request; each method overwrites it before
     * sending, so nothing carries over between calls.
     */
    HashMap<String,String> hashMap;
    /**
     * One Gson instance is reused by every success callback to build models from JSON strings.
     */
    Gson gson=new Gson();

    public EntryPresenter(EntryView baseView) {
        super(baseView);
    }

    //选择审核人列表
    public void getExamine(int roleId){
        // The empty map assigned here is replaced two lines later by the map that setParameter
        // returns; the same pattern repeats in the other request methods.
        hashMap=new HashMap<>();
        HashMap<String,Object> map=new HashMap<>();
        map.put("roleId",roleId);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getExamine(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The payload must convert to a JSONObject; a list or scalar payload would make
                // this cast throw ClassCastException. It is then serialized back to a string so
                // that Gson can map it onto ExamineModel's fields.
                JSONObject object=(JSONObject) JSON.toJSON(o.getData());
                ExamineModel examineModel = gson.fromJson(object.toJSONString(),ExamineModel.class);
                baseView.getDataSuccess(examineModel);
            }

            @Override
            public void onError(int code, String msg) {
                // Only the message reaches the view; the error code is dropped, as in every other
                // request here.
                baseView.showError(msg);
            }
        });
    }

    //选择抄送人列表
    public void getCopy(int roleId){
        hashMap=new HashMap<>();
        HashMap<String,Object> map=new HashMap<>();
        map.put("roleId",roleId);
        hashMap = PersenterUtils.setParameter(map);
        // Same shape as getExamine, but it calls the getCopy endpoint and delivers the parsed
        // CopyModel through getSuccess.
        addDisposable(apiServer.getCopy(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject object=(JSONObject) JSON.toJSON(o.getData());
                CopyModel copyModel = gson.fromJson(object.toJSONString(),CopyModel.class);
                baseView.getSuccess(copyModel);

            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    //审核事项
    public void getMatterParams(int id){
        hashMap=new HashMap<>();
        HashMap<String,Object> map=new HashMap<>();
        map.put("id",id);
        hashMap = PersenterUtils.setParameter(map);
        // Sends the single id key and delivers the parsed MatterParamsModel through
        // getMatterSuccess.
        addDisposable(apiServer.getMatterParams(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject object=(JSONObject) JSON.toJSON(o.getData());
                MatterParamsModel matterParamsModel = gson.fromJson(object.toJSONString(),MatterParamsModel.class);
                baseView.getMatterSuccess(matterParamsModel);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });

    }

    //撤回
    public void setCancel(int id){
        hashMap=new HashMap<>();
        HashMap<String,Object> map=new HashMap<>();
        map.put("id",id);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.setCancel(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {

                // The response payload is ignored; the view is only told that the withdrawal
                // request succeeded.
                baseView.getCheHuiSucces();
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });

    }

    //选择部门
    public void getFeeCompanyList(){

        hashMap = new HashMap<>();
        // The request has no parameters of its own, so setParameter receives an empty map and only
        // what it adds is sent.
        hashMap = PersenterUtils.setParameter(new HashMap<String, Object>());
        addDisposable(apiServer.getDepartment(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {

                // The whole BaseModel is serialized, not getData(), so DepartmentListModel's data
                // list is filled from the response field that Gson writes under the name data.
                DepartmentListModel companyListData= gson.fromJson(gson.toJson(o),DepartmentListModel.class);

                baseView.getCompanySuccess(companyListData);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Builds a type 16 request whose company and department come from the logged-in user rather
     * than from the caller.
     */
    public void setCreate(String entryDate, String becomeDate,String remark, int[] examineUserList, int[] copyUserList){
        hashMap=new HashMap<>();
        HashMap<String,Object> map=new HashMap<>();
        map.put("type",16);
        map.put("companyDepartmentId", LoginUtils.getCompanyId());
        map.put("department", LoginUtils.getDepartmentId());
        // entryDate is left out of the map when StringUtil.ifNull returns true, whereas becomeDate
        // on the next step is put every time, even when null.
        if (!StringUtil.ifNull(entryDate)){
            map.put("entryDate",entryDate);
        }
        map.put("becomeDate",becomeDate);
        if (!StringUtil.ifNull(remark)){
            map.put("remark",remark);
        }
        // The reviewer and copy-recipient id arrays are put as given, even when they are empty.
        map.put("examineUserList",examineUserList);
        map.put("copyUserList",copyUserList);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.create(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject object=(JSONObject) JSON.toJSON(o.getData());
                // All four create requests parse their result into DaKaClockModel and report
                // through getCreateSuccess, so the view cannot tell from the callback which
                // request finished.
                DaKaClockModel daKaClockModel = gson.fromJson(object.toJSONString(),DaKaClockModel.class);

                baseView.getCreateSuccess(daKaClockModel);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });

    }

    //离职申请
    public void setlizhiCreate(String departDate, String reason, String remark, int[] examineUserList, int[] copyUserList){

        hashMap=new HashMap<>();
        HashMap<String,Object> map=new HashMap<>();
        // Type 17 request: departDate is always put, while remark and reason are added only when
        // StringUtil.ifNull returns false.
        map.put("type",17);
        map.put("companyDepartmentId", LoginUtils.getCompanyId());
        map.put("department", LoginUtils.getDepartmentId());
        map.put("departDate",departDate);
        if (!StringUtil.ifNull(remark)){
            map.put("remark",remark);
        }
        if (!StringUtil.ifNull(reason)){
            map.put("reason",reason);
        }
        map.put("examineUserList",examineUserList);
        map.put("copyUserList",copyUserList);

        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.create(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject object=(JSONObject) JSON.toJSON(o.getData());
                DaKaClockModel daKaClockModel = gson.fromJson(object.toJSONString(),DaKaClockModel.class);

                baseView.getCreateSuccess(daKaClockModel);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });

    }

    /**
     * Overload for a type 23 request in which the caller chooses the department instead of taking
     * it from LoginUtils.
     */
    public void setCreate(int department, String departmentName, String taskDate, String taskPost,
                          String taskNumber, String workDate, String workResponsibility, String workServe,
                          String remark, List<UploadFileModel.FileData> file, int[] examineUserList, int[] copyUserList){
        hashMap=new HashMap<>();
        HashMap<String,Object> map=new HashMap<>();
        map.put("type",23);
        map.put("companyDepartmentId", LoginUtils.getCompanyId());
        map.put("department", department);
        map.put("departmentName", departmentName);
        // These six text fields are put every time, even when null or empty; only remark and file
        // are optional.
        map.put("taskDate",taskDate);
        map.put("taskPost",taskPost);
        map.put("taskNumber",taskNumber);
        map.put("workDate",workDate);
        map.put("workResponsibility",workResponsibility);
        map.put("workServe",workServe);
        if (!StringUtil.ifNull(remark)){
            map.put("remark",remark);
        }
        // file must not be null, or size() throws. An empty list leaves the key out, so zero
        // attachments send no file entry, while two attachments put the whole list.
        if (file.size()>0){
            map.put("file",file);
        }
        map.put("examineUserList",examineUserList);
        map.put("copyUserList",copyUserList);

        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.create(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject object=(JSONObject) JSON.toJSON(o.getData());
                DaKaClockModel daKaClockModel = gson.fromJson(object.toJSONString(),DaKaClockModel.class);

                baseView.getCreateSuccess(daKaClockModel);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });

    }

//入职申请
    public void setCreate(int department, String departmentName, String name, String position,
                          String mobile, String onboardingDate,String remark,
                          int[] examineUserList, int[] copyUserList){
        hashMap=new HashMap<>();
        HashMap<String,Object> map=new HashMap<>();
        // Type 15 request: like the type 23 overload, it takes the department from the caller, and
        // only remark is optional.
        map.put("type",15);
        map.put("companyDepartmentId", LoginUtils.getCompanyId());
        map.put("department", department);
        map.put("departmentName", departmentName);
        map.put("name",name);
        map.put("position",position);
        map.put("mobile",mobile);
        map.put("onboardingDate",onboardingDate);
        if (!StringUtil.ifNull(remark)){
            map.put("remark",remark);
        }

        map.put("examineUserList",examineUserList);
        map.put("copyUserList",copyUserList);

        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.create(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject object=(JSONObject) JSON.toJSON(o.getData());
                DaKaClockModel daKaClockModel = gson.fromJson(object.toJSONString(),DaKaClockModel.class);

                baseView.getCreateSuccess(daKaClockModel);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });

    }


    /**
     * 上传头像
     *
     * @param parts 头像
     */
    public void uploadAvatar(String pathName, List<MultipartBody.Part> parts) {
        // The upload skips setParameter and sends its single text field as a RequestBody built by
        // RetrofitUtil, next to the multipart file parts.
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("path_name", RetrofitUtil.convertToRequestBody(pathName));
        addDisposable(apiServer.uploadFile(map, parts), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject object = (JSONObject) JSON.toJSON(o.getData());

                UploadFileModel uploadModel = gson.fromJson(object.toJSONString(), UploadFileModel.class);

                // UploadFileModel is the same type whose FileData list the type 23 create accepts.
                baseView.editAvatarSuccess(uploadModel);
            }
            @Override
            public void onError(int code, String msg) {
                // This is the only error callback that checks baseView for null before calling
                // showError.
                if (baseView != null) {
                    baseView.showError(msg);

                }
            }
        });
    }
}
