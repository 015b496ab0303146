/*
 * Drives a detail screen through AllDetailView. Each public method builds the parameters for one
 * server endpoint, sends them through the inherited apiServer, and routes the reply back to the
 * view. Fetch methods hand the raw BaseModel to a matching view callback. Action methods report
 * completion through getSuccess with an integer code that tells the view which action finished.
 * Parameters are first collected in an Object-valued map, then PersenterUtils.setParameter turns
 * them into the String map kept in mHashMap. Failures go to showError with the server message, and
 * the numeric error code is ignored.
 */
package com.drametor.zzoa.activity.Staging.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.utils.RetrofitUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.activity.Staging.model.AllDetailModel;
import com.drametor.zzoa.activity.Staging.view.AllDetailView;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Codes passed to getSuccess: 1 setCancel, 2 postRemark, 3 delRemark, 4 payMoney and
 * ProjectPayMoney, 5 or 6 auditDealPayMoney, 7 or 8 SetExamine and SetProjectExamine, 9
 * referralReview, 10 countersign, 11 appendFile.
 */
public class AllDetailsPresenter extends BasePresenter<AllDetailView> {
    /**
     * Holds the converted parameters of the most recent request; every method replaces it, so it
     * carries nothing from one call to the next.
     */
    HashMap<String, String> mHashMap;
    /**
     * Used here only by uploadAvatar to parse the upload reply into UploadFileModel.
     */
    Gson gson = new Gson();

    public AllDetailsPresenter(AllDetailView baseView) {
        super(baseView);
    }

    /**
     * Sends the id and passes the reply unchanged to getProjectDataSuccess, not to a callback
     * named after this method.
     */
    public void getEngineerInfo(int id) {
        mHashMap = new HashMap<>();
        // The id goes in as an Integer; setParameter turns it into the String-valued map that is
        // sent.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        mHashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getEngineerInfo(mHashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.getProjectDataSuccess(o);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Same single-id request shape as getEngineerInfo, sent to getAllInfo, with the reply going to
     * getDataSuccess; UseCarDetailsPresenter makes the same call.
     */
    public void getAllInfo(int id) {
        mHashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        mHashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getAllInfo(mHashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.getDataSuccess(o);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Single-id request whose raw reply goes to getSupplierSuccess.
     */
    public void getSupplierInfo(int id ) {
        mHashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        mHashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getSupplierInfo(mHashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.getSupplierSuccess(o);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Reports code 1 on success; the reply body is discarded.
     */
    public void setCancel(int id) {
        mHashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        mHashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.setCancel(mHashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.getSuccess(1);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Sends id and type. On success, type 1 maps to code 5 and any other type to code 6; for
     * example, type 2 yields 6, so the view learns which choice went through.
     */
    public void auditDealPayMoney(int id,int type) {
        mHashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", type);
        mHashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.auditDealPayMoney(mHashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                int i=0;
                if (type==1){
                   i=5;
                }else {
                    i=6;
                }
                baseView.getSuccess(i);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * remark and commissionMoney are optional: each is added only when StringUtil.ifNull returns
     * false for it, so skipped values send no key at all. On success, type 1 gives code 7 and any
     * other type gives 8.
     */
    public void SetExamine(int id,int type,String remark,String commissionMoney) {
        mHashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", type);
        if (!StringUtil.ifNull(remark)) {
            map.put("remark", remark);
        }
        if (!StringUtil.ifNull(commissionMoney)) {
            map.put("commissionMoney", commissionMoney);
        }
        mHashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.SetExamine(mHashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                int i=0;
                if (type==1){
                    i=7;
                }else {
                    i=8;
                }
                baseView.getSuccess(i);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Uses other key names than SetExamine: id is sent as project_id, type as status and remark as
     * examine_content, to editExamine. Here type 2 gives code 7 and any other value gives 8, so
     * type 1 yields 8, the reverse of SetExamine. Both methods share codes 7 and 8, so the view
     * cannot tell them apart by code.
     */
    public void SetProjectExamine(int id,int type,String remark) {
        mHashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("project_id", id);
        map.put("status", type);
        if (!StringUtil.ifNull(remark)) {
            map.put("examine_content", remark);
        }
        mHashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.editExamine(mHashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                int i=0;
                if (type==2){
                    i=7;
                }else {
                    i=8;
                }
                baseView.getSuccess(i);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Single-id request whose raw reply goes to getTrainSuccess.
     */
    public void getTrainOrderUrl(int id) {
        mHashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        mHashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getTrainOrderUrl(mHashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.getTrainSuccess(o);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Sends id, type and personId; success is code 9 whatever the type.
     */
    public void referralReview( int id,int type,int personId) {
        mHashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", type);
        map.put("personId", personId);
        mHashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.referralReview(mHashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
               baseView.getSuccess(9);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Same parameters as referralReview plus model; success is code 10.
     */
    public void countersign( int id,int type,int personId,int model) {
        mHashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", type);
        map.put("personId", personId);
        map.put("model", model);
        mHashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.countersign(mHashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.getSuccess(10);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * departmentFeeList must not be null, because size() is called on it. An empty list leaves the
     * key out, while a non-empty list goes into the map as the list object itself, so how it is
     * sent depends on setParameter. money is left out when StringUtil.ifNull returns true. Success
     * is code 4.
     */
    public void payMoney(int  id,  String money, List<AllDetailModel.InfoList.PayDepartmentFeeList> departmentFeeList) {
        mHashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        if (!StringUtil.ifNull(money)) {
            map.put("money", money);
        }
        if (departmentFeeList.size()>0){
            map.put("departmentFeeList", departmentFeeList);
        }
        mHashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.payMoney(mHashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.getSuccess(4);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }
    /**
     * Like payMoney without a fee list, sent to ProjectPayMoney; it reports the same code 4, so
     * the view handles both payments alike.
     */
    public void ProjectPayMoney(int  id,  String money) {
        mHashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        if (!StringUtil.ifNull(money)) {
            map.put("money", money);
        }
        mHashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.ProjectPayMoney(mHashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.getSuccess(4);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * content is always sent, even when null, unlike the optional fields of the other methods;
     * success is code 2.
     */
    public void postRemark(int  id, int  type, String content) {
        mHashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", type);
        map.put("content", content);
        mHashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.postRemark(mHashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.getSuccess(2);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Sends only the id; success is code 3.
     */
    public void delRemark(int id) {
        mHashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        mHashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.delRemark(mHashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.getSuccess(3);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * The file list goes into the map as is, with no size check, so an empty list is still sent;
     * success is code 11.
     */
    public void appendFile(int id,List<UploadFileModel.FileData> file) {
        mHashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("file", file);
        mHashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.appendFile(mHashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.getSuccess(11);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Uploads as multipart: pathName becomes the path_name text part, and parts carry the file
     * data; the parsed result goes to editAvatarSuccess.
     */
    public void uploadAvatar(String pathName, List<MultipartBody.Part> parts) {
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("path_name", RetrofitUtil.convertToRequestBody(pathName));
        addDisposable(apiServer.uploadFile(map, parts), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // fastjson turns the data payload into a JSON tree, and the cast needs that tree
                // to be an object; an array payload would throw ClassCastException. Gson then
                // reads the JSON text into UploadFileModel.
                JSONObject object = (JSONObject) JSON.toJSON(o.getData());
                UploadFileModel model = gson.fromJson(object.toJSONString(), UploadFileModel.class);
                baseView.editAvatarSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                // Unlike the other error handlers, this one skips the view call when baseView is
                // null.
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }
}
