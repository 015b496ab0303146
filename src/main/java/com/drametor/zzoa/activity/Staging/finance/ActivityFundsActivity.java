/*
 * Drives a form for an activity funds application. Company, department and fee type are picked
 * from lists fetched through the presenter. Name, description, start and end time, budget, detail
 * rows, approvers, copy recipients and attachments are entered on screen. A new form (id extra 0)
 * restores a draft from the "my_funds" preferences and writes it back when it is left unsubmitted;
 * with an id, the stored application is requested and shown instead. Submitting checks the fields
 * in a fixed order and calls setCreate. After getCreateSuccess the form locks through
 * prohibitType, the draft is cleared and the bottom bar offers withdraw and forward until
 * getCheHuiSucces unlocks it.
 */
package com.drametor.zzoa.activity.Staging.finance;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.wheelpicker.DataPicker;
import com.wheelpicker.OnMultiDataPickListener;
import com.wheelpicker.PickOption;
import com.drametor.common.CommonAppContext;
import com.drametor.common.Constants;
import com.drametor.common.utils.ClickUtil;
import com.drametor.common.utils.RetrofitUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.common.view.DialogView;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Index.model.FeeDepartmentModel;
import com.drametor.zzoa.activity.Staging.daka.SearchExamineActivity;
import com.drametor.zzoa.activity.Staging.daka.adapter.DakaApplyForCsrAdapter;
import com.drametor.zzoa.activity.Staging.daka.adapter.DakaApplyForSprAdapter;
import com.drametor.zzoa.activity.Staging.daka.adapter.FIleAdapter;
import com.drametor.zzoa.activity.Staging.daka.model.BottomModel;
import com.drametor.zzoa.activity.Staging.daka.model.CopyModel;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaClockModel;
import com.drametor.zzoa.activity.Staging.daka.model.ExamineModel;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.activity.Staging.dialog.BottomViewDialog;
import com.drametor.zzoa.activity.Staging.dialog.TimePickerDialog;
import com.drametor.zzoa.activity.Staging.engineering.ContractListActivity;
import com.drametor.zzoa.activity.Staging.engineering.model.ProjectModel;
import com.drametor.zzoa.activity.Staging.finance.adapter.ActivityFundsAdapter;
import com.drametor.zzoa.activity.Staging.finance.model.FundsModel;
import com.drametor.zzoa.activity.Staging.finance.model.ReimbursesetModel;
import com.drametor.zzoa.activity.Staging.finance.persenter.ActivityFundsPresenter;
import com.drametor.zzoa.activity.Staging.finance.view.ActivityFundsView;
import com.drametor.zzoa.activity.Staging.model.MatterParamsModel;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.utils.ShareUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 活动
 */
public class ActivityFundsActivity extends BaseActivity<ActivityFundsPresenter> implements ActivityFundsView, TimePickerDialog.TimePickerDialogInterface {

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.img_pic)
    ImageView img_pic;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.edit_activity_name)
    EditText edit_activity_name;
    @BindView(R.id.edit_content)
    EditText edit_content;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.edit_yusuan)
    EditText edit_yusuan;
    @BindView(R.id.tv_use_seal)
    TextView tv_use_seal;
    @BindView(R.id.tv_bumen)
    TextView tv_bumen;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.recycler_spr)
    RecyclerView recycler_spr;
    @BindView(R.id.recycler_csr)
    RecyclerView recycler_csr;
    @BindView(R.id.rl_file)
    RelativeLayout rl_file;
    @BindView(R.id.recycler_file)
    LuRecyclerView recycler_file;
    @BindView(R.id.recycler_details)
    LuRecyclerView recycler_details;
    @BindView(R.id.ll_bottom_layout)
    LinearLayout ll_bottom_layout;
    @BindView(R.id.tv_zhuanfa)
    TextView tv_zhuanfa;
    @BindView(R.id.tv_chehui)
    TextView tv_chehui;
    /**
     * roleId and mType come from the launching intent and are passed on to the approver lookups
     * and the contract list. mId is 0 for a new application. submitType is 1 only between a
     * successful create and a confirmed withdraw, and while it is 1, leaving the screen saves no
     * draft.
     */
    private int roleId, mType, mId, submitType = 0;
    /**
     * Both adapters are built anew by each initData call, one for approvers and one for copy
     * recipients, and stay null until that first call.
     */
    private DakaApplyForSprAdapter<ExamineModel.SuperiorList> superisrAdapter;
    private DakaApplyForCsrAdapter<CopyModel.CopyList> copyAdapter;
    private TimePickerDialog timePickerDialog;
    /**
     * superisrList holds the approvers last loaded: the role defaults, or an empty list when a
     * draft or stored application is shown. superisrData is the list the grid shows and submit
     * reads. initData appends superisrList into superisrData, and helperSPR treats the first
     * superisrList.size() positions as fixed.
     */
    private List<ExamineModel.SuperiorList> superisrList, superisrData = new ArrayList<>();
    /**
     * Copy recipients use the same split: copyList is the loaded batch, and copyData is the shown
     * and submitted list.
     */
    private List<CopyModel.CopyList> copyList, copyData = new ArrayList<>();
    /**
     * Attachments already uploaded. Each upload result appends its fileData, and the file list
     * view is hidden whenever this list is empty.
     */
    private List<UploadFileModel.FileData> FileList = new ArrayList<>();
    private Gson gson;
    private List<ProjectModel.DataList> companyList;
    private List<FeeDepartmentModel.DataList> departmentList;
    private List<ReimbursesetModel.DataList> ReimburseSetList;
    private String[] weekList = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * Holds the text last built by positiveListener, whether it went to the start field or the end
     * field.
     */
    private String startTime = "";
    /**
     * Id of the chosen fee type. 0 means nothing is chosen and makes submit stop with a toast;
     * companyId and bumengId below follow the same rule.
     */
    private int feiyongId = 0;
    /**
     * Picker positions from the last choice are handed back to DataPicker so it reopens there.
     * They stay null until a choice is made in this session, including after a draft is restored,
     * because only ids and names are saved.
     */
    private List<Integer> useSealIndex = null;
    private int companyId = 0;
    private int bumengId = 0;
    private List<Integer> companyIndex = null;
    private List<Integer> departmentIndex = null;
    //添加文件
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    /**
     * fIleAdapter lists the attachments. It is wrapped by mLuRecyclerViewAdapter, which is the
     * adapter that gets notified after changes.
     */
    private FIleAdapter fIleAdapter;
    //申请明细
    private LuRecyclerViewAdapter luRecyclerViewAdapter;
    /**
     * Holds the editable detail rows. Its data list is what submit validates and sends and what
     * setData saves.
     */
    private ActivityFundsAdapter activityFundsAdapter;
    private List<FundsModel> detailList = new ArrayList<>();
    /**
     * Tells positiveListener which field the picked time goes to: 1 writes the start time, 2
     * writes the end time.
     */
    private int mTypeTime = 1;
    /**
     * Set to 2 by getCreateSuccess and back to 1 by getCheHuiSucces. The editing handlers
     * (pickers, add buttons, removals and drag moves) return early while it is 2.
     */
    private int prohibitType = 1;  //1：可以操作，2不可以操作
    /**
     * Kept in a field so onActivityResult can dismiss the choice sheet once a file or images come
     * back.
     */
    private BottomViewDialog bottomViewDialog;
    /**
     * Uri of the last document picked. It is queried for its size and then opened to copy its
     * content.
     */
    private Uri selectedFileUri;
    /**
     * The image selector is started with request code 1025 instead. onActivityResult handles that
     * code in its fallback branch rather than by matching it.
     */
    private static final int PICK_PDF_REQUEST = 1;  //上传文件
    private static final int CODE_START_SUPERISR = 10410;  //选审批人
    private static final int CODE_START_COPY = 10411;       //选抄送人

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activity_funds;
    }

    @Override
    protected ActivityFundsPresenter createPresenter() {
        return new ActivityFundsPresenter(this);
    }

    @Override
    protected void initMain() {
        ButterKnife.bind(this);
        StatusBarUtil.setStatusColor(this, R.color.color_main, false);
        ButterKnife.bind(this);
        gson = new Gson();
        rl_title.setBackgroundColor(ViewUtil.getColor(mContext, R.color.color_main));
        img_back.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext, R.color.white)));
        tv_title.setTextColor(ViewUtil.getColor(mContext, R.color.white));
        img_pic.setVisibility(View.VISIBLE);
        img_pic.setImageResource(R.mipmap.ic_apply_time);
        // rl_file is hidden here and nothing in this class shows it again.
        rl_file.setVisibility(View.GONE);
        // Extras: roleId drives the approver and copy lookups; type sets the title and goes to the
        // contract list; id names an existing application, with 0 meaning a new one.
        roleId = getIntent().getIntExtra("roleId", 0);
        mType = getIntent().getIntExtra("type", 0);
        tv_title.setText(StringUtil.getStatusType(mType));
        mId = getIntent().getIntExtra("id", 0);
        // initRv must run before loadData, because getData fills activityFundsAdapter and
        // luRecyclerViewAdapter, which initRv creates.
        initRv();
        loadData();
    }

    //获取接口数据
    private void loadData() {
        // With an id, the stored application is fetched. Otherwise the local draft is restored,
        // and that step may itself request the default approvers and copy recipients.
        if (mId != 0) {
            mPresenter.getMatterParams(mId);
        } else {
            getData();
        }
        //获取经费类型列表
        mPresenter.getReimburseSetList();
        //获取公司列表
        mPresenter.getFeeCompanyList();
        //获取部门列表
        mPresenter.getFeeDepartmentList();
    }

    //初始化RecyclerView
    private void initRv() {
        //添加文件
        fIleAdapter = new FIleAdapter(mContext);
        // Both lists are wrapped in LuRecyclerViewAdapter with the bottom view turned off. Data
        // changes are made on the inner adapter and then announced through the wrapper.
        recycler_file.setLayoutManager(new LinearLayoutManager(mContext));
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(fIleAdapter);
        recycler_file.setShowButtomView(false);
        recycler_file.setNestedScrollingEnabled(false);
        recycler_file.setAdapter(mLuRecyclerViewAdapter);
        fIleAdapter.setOnItemClickListener(new FIleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping an attachment removes it unless the form is locked. The entry is taken
                // out of FileList and out of the adapter's list at the same position, and the list
                // view is then hidden if nothing remains.
                if (prohibitType == 2) return;
                FileList.remove(position);
                fIleAdapter.getDataList().remove(position);
                fIleAdapter.notifyDataSetChanged();
                getFile();
            }
        });

        //申请明细
        activityFundsAdapter = new ActivityFundsAdapter(mContext);
        recycler_details.setLayoutManager(new LinearLayoutManager(mContext));
        luRecyclerViewAdapter = new LuRecyclerViewAdapter(activityFundsAdapter);
        recycler_details.setShowButtomView(false);
        recycler_details.setNestedScrollingEnabled(false);
        recycler_details.setAdapter(luRecyclerViewAdapter);
    }

    /**
     * 判断是否有文件
     */
    private void getFile() {
        // The file list is shown only when FileList has at least one entry.
        if (FileList.size() > 0) {
            recycler_file.setVisibility(View.VISIBLE);
        } else {
            recycler_file.setVisibility(View.GONE);
        }
    }

    /**
     * Saves the draft into the "my_funds" preferences. It stores the ids and shown names of
     * company, department and fee type, the text fields, and the detail rows, approvers and copy
     * recipients as Gson JSON arrays. apply() writes asynchronously, so finish() right after it
     * does not wait.
     */
    private void setData() {
        SharedPreferences.Editor editor = getSharedPreferences("my_funds", MODE_PRIVATE).edit();
        editor.putInt("companyid", companyId);
        editor.putString("companyName", tv_company.getText().toString());
        editor.putInt("bumengid", bumengId);
        editor.putString("bumengName", tv_bumen.getText().toString());
        editor.putInt("feiyongid", feiyongId);
        editor.putString("use_seal", tv_use_seal.getText().toString());
        editor.putString("activityName", edit_activity_name.getText().toString());
        editor.putString("content", edit_content.getText().toString());
        editor.putString("startTime", tv_start_time.getText().toString());
        editor.putString("endTime", tv_end_time.getText().toString());
        editor.putString("yusuan", edit_yusuan.getText().toString());
        // Detail rows are read from the adapter, because ll_add appends new rows to the adapter's
        // list.
        editor.putString("detailList", gson.toJson(activityFundsAdapter.getDataList()));
        editor.putString("superisr", gson.toJson(superisrData));
        editor.putString("copy", gson.toJson(copyData));
        editor.apply();
    }

    /**
     * Restores what setData wrote. A key that was never saved falls back to 0 or an empty string,
     * so a first open gives empty fields and ids of 0, which submit rejects.
     */
    private void getData() {
        SharedPreferences sp = getSharedPreferences("my_funds", MODE_PRIVATE);
        int companyid = sp.getInt("companyid", 0);
        String companyName = sp.getString("companyName", "");
        int bumengid = sp.getInt("bumengid", 0);
        String bumengName = sp.getString("bumengName", "");
        int feiyongid = sp.getInt("feiyongid", 0);
        String use_seal = sp.getString("use_seal", "");
        String activityName = sp.getString("activityName", "");
        String content = sp.getString("content", "");
        String startTime = sp.getString("startTime", "");
        String endTime = sp.getString("endTime", "");
        String yusuan = sp.getString("yusuan", "");
        String detailJson = sp.getString("detailList", "");
        String superisr = sp.getString("superisr", "");
        String copy = sp.getString("copy", "");
        edit_activity_name.setText(activityName);
        edit_content.setText(content);
        tv_start_time.setText(startTime);
        tv_end_time.setText(endTime);
        edit_yusuan.setText(yusuan);
        tv_company.setText(companyName);
        companyId = companyid;
        tv_bumen.setText(bumengName);
        bumengId = bumengid;
        feiyongId = feiyongid;
        tv_use_seal.setText(use_seal);
        // A stored non-empty JSON array becomes FundsModel rows. An empty array, or text that
        // StringUtil.ifNull flags, adds one blank row with empty name and specs, so a restored
        // form starts with at least one row.
        if (!StringUtil.ifNull(detailJson)) {
            JsonArray jsonarray = JsonParser.parseString(detailJson).getAsJsonArray();
            if (jsonarray.size() > 0) {
                for (JsonElement jsonElement : jsonarray) {
                    FundsModel model = gson.fromJson(jsonElement, FundsModel.class);
                    detailList.add(model);
                }
                activityFundsAdapter.setDataList(detailList);
                luRecyclerViewAdapter.setLoad(false);
                luRecyclerViewAdapter.notifyDataSetChanged();
            } else {
                //明细数据
                FundsModel model = new FundsModel();
                model.name = "";
                model.specs = "";
                detailList.add(model);
                activityFundsAdapter.setDataList(detailList);
                luRecyclerViewAdapter.setLoad(false);
                luRecyclerViewAdapter.notifyDataSetChanged();
            }
        } else {
            //明细数据
            FundsModel model = new FundsModel();
            model.name = "";
            model.specs = "";
            detailList.add(model);
            activityFundsAdapter.setDataList(detailList);
            luRecyclerViewAdapter.setLoad(false);
            luRecyclerViewAdapter.notifyDataSetChanged();
        }
        // Saved approvers go straight into superisrData. superisrList is left as an empty list, so
        // initData(1) appends nothing and no approver position is fixed for dragging. Without
        // saved approvers, the defaults for roleId are requested.
        if (!StringUtil.ifNull(superisr)) {
            JsonArray jsonarray = JsonParser.parseString(superisr).getAsJsonArray();
            if (jsonarray.size() > 0) {
                superisrList = new ArrayList<>();
                for (JsonElement jsonElement : jsonarray) {
                    ExamineModel.SuperiorList model = gson.fromJson(jsonElement, ExamineModel.SuperiorList.class);
                    superisrData.add(model);
                }
                initData(1);
            } else {
                //获取审批人数据
                mPresenter.getExamine(roleId);
            }
        } else {
            //获取审批人数据
            mPresenter.getExamine(roleId);
        }
        // Copy recipients follow the same rule as approvers: the saved list is restored, or the
        // roleId defaults are requested.
        if (!StringUtil.ifNull(copy)) {
            JsonArray jsonarray = JsonParser.parseString(copy).getAsJsonArray();
            if (jsonarray.size() > 0) {
                copyList = new ArrayList<>();
                for (JsonElement jsonElement : jsonarray) {
                    CopyModel.CopyList model = gson.fromJson(jsonElement, CopyModel.CopyList.class);
                    copyData.add(model);
                }
                initData(2);
            } else {
                //获取抄送人数据
                mPresenter.getCopy(roleId);
            }
        } else {
            //获取抄送人数据
            mPresenter.getCopy(roleId);
        }
    }

    /**
     * Wipes the whole "my_funds" draft. It runs after a successful create so the next new form
     * starts empty.
     */
    private void ClearData() {
        SharedPreferences.Editor editor = getSharedPreferences("my_funds", MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
    }

    //获取详细参数成功
    @Override
    public void getMatterSuccess(MatterParamsModel model) {
        //审批人
        superisrList = new ArrayList<>();
        copyList = new ArrayList<>();
        // superisrData and copyData are replaced by the server lists before initData runs. Because
        // superisrList and copyList are empty, initData appends nothing and no approver is locked
        // in place.
        superisrData = model.examineList;
        initData(1);
        copyData = model.copyList;
        initData(2);
        //文件数据
        FileList = model.paramsData.file == null ? new ArrayList<>() : model.paramsData.file;
        fIleAdapter.setDataList(FileList);
        mLuRecyclerViewAdapter.setLoad(false);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
        //判断是否没有文件
        getFile();
        edit_activity_name.setText(model.paramsData.activityName);
        edit_content.setText(model.paramsData.remark);
        tv_start_time.setText(model.paramsData.startTime);
        tv_end_time.setText(model.paramsData.endTime);
        edit_yusuan.setText(String.valueOf(model.paramsData.money));
        //公司名称
        tv_company.setText(model.paramsData.CompanyName);
        // Ids are copied along with the names, so a resubmission passes the submit checks without
        // reopening the pickers; the picker positions stay null.
        companyId = model.paramsData.companyId;//部门
        tv_bumen.setText(model.paramsData.departmentName);
        bumengId = model.paramsData.departmentId;//经费类型
        feiyongId = model.paramsData.costType;
        tv_use_seal.setText(model.paramsData.costName);//明细数据
        // The server's budgetDetails become the adapter's rows directly, so submit validates and
        // sends them.
        activityFundsAdapter.setDataList(model.paramsData.budgetDetails);
        luRecyclerViewAdapter.setLoad(false);
        luRecyclerViewAdapter.notifyDataSetChanged();
    }

    //获取审批人接口回调
    @Override
    public void getDataSuccess(ExamineModel bean) {
        // Default approvers for the role. initData(1) appends them to superisrData, where they
        // form the leading entries that dragging cannot move.
        superisrList = bean.superiorList;
        initData(1);
    }

    //抄送人接口回调
    @Override
    public void getSuccess(CopyModel bean) {
        // Default copy recipients, appended to copyData by initData(2). Unlike approvers, none of
        // them is fixed in place.
        copyList = bean.copyList;
        initData(2);
    }

    //公司列表接口回调
    @Override
    public void getCompanySuccess(ProjectModel bean) {
        // Stored for the ll_company picker, which shows a toast until this list is non-empty.
        companyList = bean.dataList;
    }

    //创建成功接口回调
    @Override
    public void getCreateSuccess(DaKaClockModel model) {
        // Locks the form: text fields are disabled, edit handlers are blocked by prohibitType,
        // submit is hidden and the withdraw/forward bar is shown.
        prohibitType = 2;
        UpdateEditText(2);
        tv_submit.setVisibility(View.GONE);
        ll_bottom_layout.setVisibility(View.VISIBLE);

        //撤回
        tv_chehui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogView.modeTouchHide(false);
                mDialogView.showText("提示", "是否要撤回该申请", "取消", "确定", new DialogView.OnDialogClickListener() {
                    @Override
                    public void onLeftClick() {
                        mDialogView.hide();
                    }

                    @Override
                    public void onRightClick() {
                        mDialogView.hide();
                        // submitType returns to 0 as soon as the withdraw is confirmed, before
                        // getCheHuiSucces arrives. From then on, leaving a new form saves a draft
                        // again.
                        mPresenter.setCancel(model.id);
                        submitType = 0;
                    }
                });
            }
        });

        //转发
        tv_zhuanfa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogView.modeTouchHide(false);
                mDialogView.showText("提示", "是否要转发该申请", "取消", "确定", new DialogView.OnDialogClickListener() {
                    @Override
                    public void onLeftClick() {
                        mDialogView.hide();
                    }

                    @Override
                    public void onRightClick() {
                        mDialogView.hide();
                        // Forward passes model.id, 2 and a fixed message to ShareUtil.shareXCX.
                        ShareUtil.shareXCX(mContext, model.id, 2, "我已提交申请，请审核！");
                    }
                });
            }
        });
        // Clearing the draft and setting submitType to 1 means neither back path writes the
        // submitted values back as a draft.
        ClearData();
        submitType = 1;
    }

    //经费类型列表接口回调
    @Override
    public void getReimburseSetSuccess(ReimbursesetModel model) {
        // Stored for the fee type picker (ll_use_seal).
        ReimburseSetList = model.dataList;
    }

    //部门列表接口回调
    @Override
    public void getFeeDepartmentSuccess(FeeDepartmentModel model) {
        // Stored for the department picker (ll_bumen).
        departmentList = model.dataList;
    }

    //撤回接口回调
    @Override
    public void getCheHuiSucces() {
        // Withdraw is done: the form is editable again, submit is shown and the bottom bar is
        // hidden. Ids, names and lists are kept, so the same values can be resubmitted.
        prohibitType = 1;
        UpdateEditText(1);
        tv_submit.setVisibility(View.VISIBLE);
        ll_bottom_layout.setVisibility(View.GONE);
    }

    /**
     * Only the three free-text fields are toggled. Pickers, time rows and lists stay enabled as
     * views and are guarded by prohibitType instead. A type of 2 disables the fields and any other
     * value enables them.
     */
    private void UpdateEditText(int type) {
        if (type == 2) {
            //标题
            edit_activity_name.setEnabled(false);
            //活动说明
            edit_content.setEnabled(false);
            //预算
            edit_yusuan.setEnabled(false);
        } else {
            //标题
            edit_activity_name.setEnabled(true);
            //活动说明
            edit_content.setEnabled(true);
            //预算
            edit_yusuan.setEnabled(true);
        }
    }

    @Override
    public void editAvatarSuccess(UploadFileModel model) {
        // Each upload result is appended, the adapter is handed FileList again, the wrapper is
        // refreshed and the list's visibility is updated.
        FileList.add(model.fileData);
        fIleAdapter.setDataList(FileList);
        mLuRecyclerViewAdapter.setLoad(false);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
        getFile();
    }

    @OnClick({R.id.img_back, R.id.tv_submit, R.id.img_addspr, R.id.img_addcsr,
            R.id.img_addfile, R.id.ll_start_time, R.id.ll_end_time,
            R.id.ll_use_seal, R.id.ll_bumen, R.id.ll_company, R.id.img_pic,
            R.id.ll_add})
    public void OnClick(View view) {
        // Every action here except back runs only when ClickUtil.canClick allows it.
        switch (view.getId()) {
            case R.id.img_back:
                // The draft is saved on leaving only for a new application, while nothing has been
                // submitted, or after a withdraw.
                if (submitType == 0 && mId == 0) {
                    setData();
                }
                finish();
                break;
            case R.id.img_pic:
                // Opens the contract list with the same type and roleId.
                if (ClickUtil.canClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", mType);
                    bundle.putInt("roleId", roleId);
                    startActivity(ContractListActivity.class, bundle);
                }
                break;
            case R.id.tv_submit:
                if (ClickUtil.canClick()) {
                    // Checks run in a fixed order and stop at the first failure with its toast:
                    // company, department, fee type, name, description, start, end, budget, each
                    // detail row, then approvers and copy recipients. An id of 0 counts as not
                    // chosen, and text is tested with StringUtil.ifNull.
                    if (companyId == 0) {
                        showToast("请选择所属公司");
                        return;
                    }
                    if (bumengId == 0) {
                        showToast("请选择归属部门");
                        return;
                    }
                    if (feiyongId == 0) {
                        showToast("请选择经费类型");
                        return;
                    }
                    if (StringUtil.ifNull(edit_activity_name.getText().toString())) {
                        showToast("请填写活动名称");
                        return;
                    }
                    if (StringUtil.ifNull(edit_content.getText().toString())) {
                        showToast("请填写活动说明");
                        return;
                    }
                    if (StringUtil.ifNull(tv_start_time.getText().toString())) {
                        showToast("请选择开始时间");
                        return;
                    }
                    if (StringUtil.ifNull(tv_end_time.getText().toString())) {
                        showToast("请选择结束时间");
                        return;
                    }
                    if (StringUtil.ifNull(edit_yusuan.getText().toString())) {
                        showToast("请填写活动预算");
                        return;
                    }
                    // Rows are checked top to bottom, name before specs. The toast numbers rows
                    // from 1, so blank specs in the second row report row 2.
                    for (int i = 0; i < activityFundsAdapter.getDataList().size(); i++) {
                        FundsModel model = activityFundsAdapter.getDataList().get(i);
                        if (StringUtil.ifNull(model.name)) {
                            showToast("请填写明细" + (i + 1) + "物品名称");
                            return;
                        }
                        if (StringUtil.ifNull(model.specs)) {
                            showToast("请填写明细" + (i + 1) + "型号或规格");
                            return;
                        }
                    }
                    // Ids are collected in on-screen order, including any drag reordering, because
                    // drags swap entries inside superisrData and copyData.
                    int[] superList = new int[superisrData.size()];
                    for (int i = 0; i < superisrData.size(); i++) {
                        superList[i] = superisrData.get(i).id;
                    }
                    int[] copyList = new int[copyData.size()];
                    for (int i = 0; i < copyData.size(); i++) {
                        copyList[i] = copyData.get(i).id;
                    }
                    // An empty approver list stops the submit here, before the copy list is
                    // checked.
                    if (superList.length == 0) {
                        showToast("请选择审批人");
                        return;
                    }
                    if (copyList.length == 0) {
                        showToast("请选择抄送人");
                        return;
                    }
                    // Sends each id together with its shown name, plus the texts; the times go as
                    // the strings positiveListener built.
                    mPresenter.setCreate(feiyongId, tv_use_seal.getText().toString(), companyId, tv_company.getText().toString(), bumengId, tv_bumen.getText().toString(), edit_activity_name.getText().toString(), edit_content.getText().toString(), tv_start_time.getText().toString(), tv_end_time.getText().toString(), edit_yusuan.getText().toString(), activityFundsAdapter.getDataList(), superList, copyList);
                }
                break;
            case R.id.img_addspr:
                if (ClickUtil.canClick()) {
                    // The search screen gets the ids already chosen as "list", plus status 2 and
                    // type 1 (type 2 for copy recipients). Its pick comes back under
                    // CODE_START_SUPERISR.
                    if (prohibitType == 2) return;
                    int[] superList = new int[superisrData.size()];
                    for (int i = 0; i < superisrData.size(); i++) {
                        superList[i] = superisrData.get(i).id;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 2);
                    bundle.putInt("type", 1);
                    bundle.putIntArray("list", superList);
                    startActivityForResult(SearchExamineActivity.class, bundle, CODE_START_SUPERISR);
                }
                break;
            case R.id.img_addcsr:
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) return;
                    int[] copyList = new int[copyData.size()];
                    for (int i = 0; i < copyData.size(); i++) {
                        copyList[i] = copyData.get(i).id;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 2);
                    bundle.putInt("type", 2);
                    bundle.putIntArray("list", copyList);
                    startActivityForResult(SearchExamineActivity.class, bundle, CODE_START_COPY);
                }
                break;
            case R.id.img_addfile:
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) return;
                    // Permissions are requested first. The image-or-document sheet opens only when
                    // all of them are granted.
                    Storage_permissions();
                }
                break;
            case R.id.ll_start_time:
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) return;
                    // A new TimePickerDialog is built on each tap, and mTypeTime routes its result
                    // to the start field.
                    mTypeTime = 1;
                    timePickerDialog = new TimePickerDialog(mContext);
                    timePickerDialog.showDateAndTimePickerDialog();
                }
                break;
            case R.id.ll_end_time:
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) return;
                    mTypeTime = 2;
                    timePickerDialog = new TimePickerDialog(mContext);
                    timePickerDialog.showDateAndTimePickerDialog();
                }
                break;
            case R.id.ll_company:
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) return;
                    // The picker gets one column (companyList) and the last chosen positions.
                    // data.get(0) is the entry chosen in that single column, and its id and title
                    // are kept.
                    if (companyList != null && companyList.size() > 0) {
                        List<List<?>> list = new ArrayList<>();
                        list.add(companyList);
                        PickOption options = ShareUtil.getOption(mContext);
                        DataPicker.pickData(mContext, companyIndex, list, options, new OnMultiDataPickListener<ProjectModel.DataList>() {
                            @Override
                            public void onDataPicked(List<Integer> index, List<String> strings, List<ProjectModel.DataList> data) {
                                companyIndex = index;
                                companyId = data.get(0).id;
                                tv_company.setText(data.get(0).title);
                            }
                        });
                    } else {
                        showToast("暂无所属公司");
                    }
                }
                break;
            case R.id.ll_bumen:
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) return;
                    // Same single-column picking as for the company, storing bumengId, the title
                    // and the positions.
                    if (departmentList != null && departmentList.size() > 0) {
                        List<List<?>> list = new ArrayList<>();
                        list.add(departmentList);
                        PickOption options = ShareUtil.getOption(mContext);
                        DataPicker.pickData(mContext, departmentIndex, list, options, new OnMultiDataPickListener<FeeDepartmentModel.DataList>() {
                            @Override
                            public void onDataPicked(List<Integer> index, List<String> strings, List<FeeDepartmentModel.DataList> data) {
                                departmentIndex = index;
                                bumengId = data.get(0).id;
                                tv_bumen.setText(data.get(0).title);
                            }
                        });
                    } else {
                        showToast("暂无所属部门");
                    }
                }
                break;
            case R.id.ll_use_seal:
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) return;
                    // Without fee types there is only a toast; otherwise the single-column pick
                    // sets feiyongId and the shown title.
                    if (ReimburseSetList == null || ReimburseSetList.size() == 0) {
                        showToast("暂无经费类型");
                        return;
                    }
                    List<List<?>> list = new ArrayList<>();
                    list.add(ReimburseSetList);
                    PickOption options = ShareUtil.getOption(mContext);
                    DataPicker.pickData(mContext, useSealIndex, list, options, new OnMultiDataPickListener<ReimbursesetModel.DataList>() {
                        @Override
                        public void onDataPicked(List<Integer> index, List<String> strings, List<ReimbursesetModel.DataList> data) {
                            useSealIndex = index;
                            feiyongId = data.get(0).id;
                            tv_use_seal.setText(data.get(0).title);
                        }
                    });
                }
                break;
            case R.id.ll_add:
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) return;
                    //明细数据
                    FundsModel model = new FundsModel();
                    model.name = "";
                    model.specs = "";
                    activityFundsAdapter.getDataList().add(model);
                    activityFundsAdapter.notifyItemInserted(activityFundsAdapter.getDataList().size() - 1);
                    recycler_details.scrollToPosition(activityFundsAdapter.getDataList().size());
                }
                break;
        }
    }

    //审批人&抄送人
    private void initData(int type) {
        // Type 1 handles approvers and any other value handles copy recipients. The loaded list is
        // appended to the shown list, then a three-column grid, a new adapter and the drag helper
        // are attached. The adapter is also given the loaded list's size.
        if (type == 1) {
            for (int i = 0; i < superisrList.size(); i++) {
                superisrData.add(superisrList.get(i));
            }
            recycler_spr.setLayoutManager(new GridLayoutManager(ActivityFundsActivity.this, 3));
            superisrAdapter = new DakaApplyForSprAdapter<>(ActivityFundsActivity.this, superisrData, superisrList.size());
            recycler_spr.setNestedScrollingEnabled(false);
            recycler_spr.setAdapter(superisrAdapter);
            helperSPR.attachToRecyclerView(recycler_spr);
            superisrAdapter.setOnClickItemListener(new DakaApplyForSprAdapter.OnClickItemListener() {
                @Override
                public void onItemClick(int pos) {
                    if (prohibitType == 2) return;
                    // Removal goes through the adapter and is blocked once the form is locked.
                    superisrAdapter.remove(pos);
                }
            });
        } else {
            for (int i = 0; i < copyList.size(); i++) {
                copyData.add(copyList.get(i));
            }
            recycler_csr.setLayoutManager(new GridLayoutManager(ActivityFundsActivity.this, 3));
            copyAdapter = new DakaApplyForCsrAdapter<>(ActivityFundsActivity.this, copyData, copyList.size());
            recycler_csr.setNestedScrollingEnabled(false);
            recycler_csr.setAdapter(copyAdapter);
            helperCSR.attachToRecyclerView(recycler_csr);
            copyAdapter.setOnClickItemListener(new DakaApplyForSprAdapter.OnClickItemListener() {
                @Override
                public void onItemClick(int pos) {
                    if (prohibitType == 2) return;
                    copyAdapter.remove(pos);
                }
            });
        }
    }

    /**
     * Approver dragging starts on long press, and swiping is off. Accepted moves rewrite
     * superisrData, so submit sends the new order.
     */
    ItemTouchHelper helperSPR = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Grid layouts allow all four drag directions, linear layouts only vertical ones and
            // anything else none. Swipe flags are always 0.
            int dragFlags;
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            } else {
                dragFlags = 0;
            }
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
            int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position
            // While the form is locked, the move is accepted without changing the list.
            if (prohibitType == 2) return true;
            //默认审批人不可移动
            if (fromPosition <= superisrList.size() - 1 || toPosition <= superisrList.size() - 1) {
                return false;
            }
            // Adjacent swaps shift each entry between the two positions by one. Dragging from 4 to
            // 2 swaps (4,3) and then (3,2), so the dragged item lands at 2 and the old items at 2
            // and 3 move to 3 and 4.
            if (fromPosition < toPosition) {
                //分别把中间所有的item的位置重新交换
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(superisrData, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(superisrData, i, i - 1);
                }
            }
            superisrAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        // Never called, because the swipe flags are 0.
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // When a drag ends, the item background is reset and the whole grid is redrawn to
            // match the reordered list.
            viewHolder.itemView.setBackgroundColor(0);
            superisrAdapter.notifyDataSetChanged();
        }

        @Override
        public boolean isLongPressDragEnabled() {
            //是否可拖拽
            return true;
        }
    });
    /**
     * Same drag handling for copy recipients, except that no position is fixed, so any two entries
     * can be reordered.
     */
    ItemTouchHelper helperCSR = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int dragFlags;
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            } else {
                dragFlags = 0;
            }
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
            int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position
            if (prohibitType == 2) return true;
            if (fromPosition < toPosition) {
                //分别把中间所有的item的位置重新交换
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(copyData, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(copyData, i, i - 1);
                }
            }
            copyAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setBackgroundColor(0);
            copyAdapter.notifyDataSetChanged();
        }

        @Override
        public boolean isLongPressDragEnabled() {
            //是否可拖拽
            return true;
        }
    });

    /**
     * 存储权限
     */
    private void Storage_permissions() {
        // Requests the permissions from permissions(). Only when all are granted does a bottom
        // sheet open, with images at position 0 and documents at position 1.
        XXPermissions.with(ActivityFundsActivity.this)
                .permission(permissions())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            String[] sexArray = {"上传图片", "上传文件"};
                            List<BottomModel> list = new ArrayList<>();
                            for (int i = 0; i < sexArray.length; i++) {
                                BottomModel model = new BottomModel();
                                model.name = sexArray[i];
                                list.add(model);
                            }
                            bottomViewDialog = new BottomViewDialog(list);
                            bottomViewDialog.setBottomViewListener(new BottomViewDialog.BottomViewListener() {
                                @Override
                                public void onItemClick(int position) {
                                    switch (position) {
                                        case 0:
                                            // Allows several images, up to 9, with the camera
                                            // available. The result arrives with request code 1025
                                            // and is handled in onActivityResult's fallback
                                            // branch.
                                            ImageSelector.builder()
                                                    .useCamera(true) // 设置是否使用拍照
                                                    .setSingle(false)  //设置是否单选
                                                    .canPreview(true) //是否可以预览图片
                                                    .setMaxSelectCount(9) //图片的最大选择数量
                                                    .start(ActivityFundsActivity.this, 1025); // 打开相册
                                            break;
                                        case 1:
                                            // setType allows any type, and EXTRA_MIME_TYPES
                                            // narrows it to PDF, Word and Excel. CATEGORY_OPENABLE
                                            // asks for content that can be opened as a stream,
                                            // which the later copy step reads.
                                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                            intent.setType("*/*");
                                            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{
                                                    "application/pdf",
                                                    "application/msword",
                                                    "application/vnd.ms-excel"
                                            });
                                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                                            startActivityForResult(Intent.createChooser(intent, "选择文件"), PICK_PDF_REQUEST);
                                            break;
                                    }
                                    bottomViewDialog.dismiss();
                                }
                            });
                            bottomViewDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "BottomViewDialog");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // A temporary denial and a permanent one both show the same dialog leading
                        // to the permission settings.
                        if (never) {
                            DialogView();
                        } else {
                            DialogView();
                        }
                    }
                });
    }

    //权限被拒绝时的提示弹窗
    private void DialogView() {
        // Touching outside does not dismiss the dialog; the right button opens the settings page
        // for the same permissions.
        mDialogView.modeTouchHide(false);
        mDialogView.showText("重要提示", "智造OA需要您的存储权限，来上传图片和文件。", "取消", "去开启", new DialogView.OnDialogClickListener() {
            @Override
            public void onLeftClick() {
                mDialogView.hide();
            }

            @Override
            public void onRightClick() {
                mDialogView.hide();
                XXPermissions.startPermissionActivity(mContext, permissions());
            }
        });
    }

    @Override
    public String[] permissions() {
        return new String[]{
                Permission.MANAGE_EXTERNAL_STORAGE};
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked approver or copy recipient is rebuilt from the result extras (id, name,
        // position, avatar) and added through its adapter. An id missing from the extras becomes
        // 0.
        if (requestCode == CODE_START_SUPERISR && resultCode == RESULT_OK && data != null) {
            ExamineModel.SuperiorList model = new ExamineModel.SuperiorList();
            model.id = data.getIntExtra("id", 0);
            model.name = data.getStringExtra("name");
            model.position = data.getStringExtra("position");
            model.avatar = data.getStringExtra("avatar");
            superisrAdapter.add(model);
            superisrAdapter.notifyDataSetChanged();
        } else if (requestCode == CODE_START_COPY && resultCode == RESULT_OK && data != null) {
            CopyModel.CopyList model = new CopyModel.CopyList();
            model.id = data.getIntExtra("id", 0);
            model.name = data.getStringExtra("name");
            model.position = data.getStringExtra("position");
            model.avatar = data.getStringExtra("avatar");
            copyAdapter.add(model);
        }
        // Any OK result with data reaches this block as well. A document pick needs
        // PICK_PDF_REQUEST and a Uri; every other result goes to the image branch.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == PICK_PDF_REQUEST && data.getData() != null) {
                bottomViewDialog.dismiss();
                //文件名
                String fileName = "";
                // 获取文件名
                Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (columnIndex != -1) {
                        fileName = cursor.getString(columnIndex);
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                //上传文件
                String[] index = fileName.split("\\."); // 使用转义字符来表示正则表达式中的.
                selectedFileUri = data.getData();
                //文件大小
                long fileSizeInBytes = 0;
                //获取文件大小
                Cursor cursor2 = getContentResolver().query(selectedFileUri, null, null, null, null);
                if (cursor2 != null && cursor2.moveToFirst()) {
                    // 获取文件大小
                    int sizeIndex = cursor2.getColumnIndex(MediaStore.MediaColumns.SIZE);
                    if (sizeIndex != -1) {
                        fileSizeInBytes = cursor2.getLong(sizeIndex);
                    }
                }
                if (cursor2 != null) {
                    cursor2.close();
                }
                // The document is copied into Constants.UPLOAD_IMG_DIR under its display name,
                // with the folder created on demand, and uploaded from that copy.
                File documentsFolder = new File(Constants.UPLOAD_IMG_DIR);
                // 如果上传文件夹不存在，创建它
                if (!documentsFolder.exists()) {
                    documentsFolder.mkdirs();
                }
                // 只取文件名部分，防止路径穿越
                File destinationFile = new File(documentsFolder, new File(fileName).getName());
                // The content is copied 1024 bytes at a time until read returns no more, then
                // uploaded from the local copy as a multipart part named "file". On IOException
                // nothing is uploaded and a toast is shown.
                try (InputStream inputStream = CommonAppContext.getContext().getContentResolver().openInputStream(selectedFileUri);
                     OutputStream outputStream = new FileOutputStream(destinationFile)) {
                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    while ((bytesRead = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, bytesRead);
                    }
                    outputStream.flush();
                    outputStream.close();
                    inputStream.close();
                    String uploadFilePath = destinationFile.getAbsolutePath();
                    File uploadFile = new File(uploadFilePath);
                    List<File> uploadFiles = new ArrayList<>();
                    uploadFiles.add(uploadFile);
                    // Uses the same upload path and part name "file" as the image branch, but
                    // builds the parts with filesMultipartBodyParts.
                    mPresenter.uploadAvatar("appImg/android/CardReplacementFile", RetrofitUtil.filesMultipartBodyParts(uploadFiles, "file"));
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("文件上传失败");
                }
            } else {
                // 图片路径 List<String>
                ArrayList<String> images = data.getStringArrayListExtra("select_result");
                //图片结果
                if (images == null) return;
                bottomViewDialog.dismiss();
                // Luban compresses the selected images, leaving those at or below 300 KB as they
                // are. onSuccess runs once per resulting file, so each image is uploaded in its
                // own request.
                Luban.with(mContext)
                        .load(images)
                        .ignoreBy(300)
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {
                                // 压缩开始前调用
                            }

                            @Override
                            public void onSuccess(File file) {
                                // 压缩成功后调用，返回压缩后的图片文件
                                List<File> fileList = new ArrayList<>();
                                fileList.add(file);
                                String uploadFilePath = file.getName();
                                Long uploadFileLength = file.length();
                                mPresenter.uploadAvatar("appImg/android/CardReplacementFile", RetrofitUtil.filesToMultipartBodyParts(fileList, "file"));
                            }

                            @Override
                            public void onError(Throwable e) {
                                // 当压缩过程出现问题时调用
                                showToast("图片错误");
                            }
                        }).launch();    //启动压缩
            }
        }
    }

    @Override
    public void positiveListener() {
        // Builds "year-month-day hour:minute:00" by joining the dialog's getter values as
        // returned, with no padding added here. mTypeTime chooses whether the start or the end
        // field receives it.
        if (mTypeTime == 1) {
            startTime = timePickerDialog.getYear() + "-" + timePickerDialog.getMonth() + "-" + timePickerDialog.getDay() + " " + timePickerDialog.getHour() + ":" + timePickerDialog.getMinute() + ":00";
            tv_start_time.setText(startTime);
        } else {
            startTime = timePickerDialog.getYear() + "-" + timePickerDialog.getMonth() + "-" + timePickerDialog.getDay() + " " + timePickerDialog.getHour() + ":" + timePickerDialog.getMinute() + ":00";
            tv_end_time.setText(startTime);
        }
    }

    /**
     * Cancelling the time picker leaves both time fields unchanged.
     */
    @Override
    public void negativeListener() {

    }

    @Override
    public void onBackPressed() {
        // Same draft rule as the back icon: only a new application that is not currently submitted
        // is saved before leaving.
        if (submitType == 0 && mId == 0) {
            setData();
        }
        super.onBackPressed();
    }
}
