/*
 * Runs a procurement request form: a reason, a purchase date, a fee type picked from a server
 * list, rows of purchase details, rows of company and department pairs, attached files and images,
 * and ordered lists of approvers and copy recipients. On start it either loads an existing matter
 * by id or restores a local draft from the "my_procure" preferences, and it also asks the
 * presenter for fee types and departments, whose callback then asks for companies. Presenter
 * callbacks fill the adapters, and submit checks every field in a fixed order before passing it
 * all to setCreate. After a successful create, prohibitType 2 locks editing, shows the withdraw
 * and forward buttons and clears the draft; a withdraw success unlocks the form again. Leaving a
 * new, unsent form writes the draft back.
 */
package com.drametor.zzoa.activity.Staging.finance;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.drametor.zzoa.activity.Staging.finance.adapter.CompanyListAdapter;
import com.drametor.zzoa.activity.Staging.finance.adapter.ProcureDetailsAdapter;
import com.drametor.zzoa.activity.Staging.finance.model.CompangListModel;
import com.drametor.zzoa.activity.Staging.finance.model.ProcureModel;
import com.drametor.zzoa.activity.Staging.finance.model.ReimbursesetModel;
import com.drametor.zzoa.activity.Staging.finance.persenter.ProcurePresenter;
import com.drametor.zzoa.activity.Staging.finance.view.ProcureView;
import com.drametor.zzoa.activity.Staging.model.MatterParamsModel;
import com.drametor.zzoa.activity.Staging.person_matters.dialog.CompanyDepartmentDialog;
import com.drametor.zzoa.activity.Staging.person_matters.model.DepartmentListModel;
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
 * Screen for one procurement request. ProcureView lets ProcurePresenter deliver its results here
 * through the get…Success callbacks, and TimePickerDialogInterface receives the date picker's
 * confirm and cancel.
 */
public class ProcureActivity extends BaseActivity<ProcurePresenter> implements ProcureView, TimePickerDialog.TimePickerDialogInterface {
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_pic)
    ImageView img_pic;
    @BindView(R.id.edit_content)
    EditText edit_content;    //内容
    @BindView(R.id.tv_dateTime)
    TextView tv_dateTime;    //采购日期
    @BindView(R.id.tv_use_seal)
    TextView tv_use_seal;    //费用类型
    @BindView(R.id.recycler_details)
    LuRecyclerView recycler_details;    //采购明细
    @BindView(R.id.recycler_company)
    LuRecyclerView recycler_company;    //所属公司
    @BindView(R.id.recycler_file)
    LuRecyclerView recycler_file;     //文件
    @BindView(R.id.recycler_spr)
    RecyclerView recycler_spr;     //审批人
    @BindView(R.id.recycler_csr)
    RecyclerView recycler_csr;     //抄送人
    @BindView(R.id.tv_submit)
    TextView tv_submit;     //提交
    @BindView(R.id.ll_bottom_layout)
    LinearLayout ll_bottom_layout;
    @BindView(R.id.tv_chehui)
    TextView tv_chehui;
    @BindView(R.id.tv_zhuanfa)
    TextView tv_zhuanfa;
    /**
     * Matter id from the intent extra "id". 0 means a new form that restores and saves a local
     * draft; any other value loads that matter from the server and turns draft saving off.
     */
    private int mId;
    /**
     * Approver chips shown in a three-column grid; rebuilt by initData(1) each time approvers
     * arrive, so clicks and drags always act on the newest instance.
     */
    private DakaApplyForSprAdapter<ExamineModel.SuperiorList> superisrAdapter;
    /**
     * Batch of approvers just received from the server or prepared by a restore; initData(1)
     * appends it to superisrData and passes its size to the adapter.
     */
    private List<ExamineModel.SuperiorList> superisrList;
    /**
     * Approvers the form shows and submits. Submit sends their ids in list order, drag reorders
     * this list in place, and the draft saves it as JSON.
     */
    private List<ExamineModel.SuperiorList> superisrData = new ArrayList<>();
    private DakaApplyForCsrAdapter<CopyModel.CopyList> copyAdapter;
    /**
     * Copy-recipient counterpart of superisrList. Its size also marks how many leading chips
     * helperCSR refuses to move.
     */
    private List<CopyModel.CopyList> copyList;
    /**
     * Copy recipients the form shows and submits; their ids go to setCreate and the list is saved
     * in the draft.
     */
    private List<CopyModel.CopyList> copyData = new ArrayList<>();
    /**
     * Uploaded file records. Submit and the draft read this list, editAvatarSuccess appends one
     * record per finished upload, and getData and getMatterSuccess replace it outright.
     */
    private List<UploadFileModel.FileData> FileList = new ArrayList<>();
    /**
     * Backing list for the detail rows when they are restored from the draft; it always holds at
     * least one row after getData.
     */
    private List<ProcureModel> detailList = new ArrayList<>();
    /**
     * Backing list for the company rows restored from the draft; like detailList it always gets at
     * least one row.
     */
    private List<CompangListModel> company = new ArrayList<>();
    private FIleAdapter fIleAdapter;
    /**
     * Wrapper that the file RecyclerView actually displays; notifications go through it so the
     * wrapped FIleAdapter redraws.
     */
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    /**
     * Wrapper around procureDetailsAdapter for the details list.
     */
    private LuRecyclerViewAdapter luRecyclerViewAdapter;
    /**
     * Wrapper around companyListAdapter for the company list.
     */
    private LuRecyclerViewAdapter luRecyclerViewAdapter1;
    private ProcureDetailsAdapter procureDetailsAdapter;
    private CompanyListAdapter companyListAdapter;

    /**
     * Role id from the intent; getExamine and getCopy use it to fetch default approvers and copy
     * recipients, and it is forwarded to ContractListActivity.
     */
    private int roleId;

    /**
     * Replaced on every date click; positiveListener reads the chosen values back from the most
     * recent instance.
     */
    private TimePickerDialog timePickerDialog;

    /**
     * Request type from the intent extra "type". It picks the title text and, when 23, the wording
     * of the empty company toast.
     */
    private int mType;

    private String[] weekList = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * Last confirmed purchase date and time, in the form built by positiveListener.
     */
    private String startTime = "";   //开始时间
    /**
     * Attach sheet offering image or file; created when storage permission is granted, and
     * onActivityResult dismisses it once a file or image result arrives.
     */
    private BottomViewDialog bottomViewDialog;
    /**
     * Request code for the system document chooser. The image selector uses 1025 instead, so
     * onActivityResult can tell the two results apart.
     */
    private final static int PICK_PDF_REQUEST = 1;
    private Uri selectedFileUri; // 文件资源路径
    /**
     * Serialises lists into the draft and parses them back; set in initMain before loadData runs.
     */
    private Gson gson;
    /**
     * Id of the chosen fee type, 0 until one is picked or restored. Submit sends it together with
     * the visible fee-type title.
     */
    private int feiyongId = 0;
    /**
     * Indices the picker returned last time; handing them back to DataPicker preselects the
     * previous choice. Null means no earlier pick.
     */
    private List<Integer> useSealIndex = null;//付款方式下标
    /**
     * Fee-type options from getReimburseSetSuccess. Null until that callback runs, and the picker
     * refuses to open while it is null or empty.
     */
    private List<ReimbursesetModel.DataList> ReimburseSetList;
    /**
     * Top level of the company and department dialog, built by getCompanySuccess. Each entry
     * carries departmentList as its children.
     */
    private List<DepartmentListModel.DepartmentList> CompanyList = new ArrayList<>();  // 所属公司
    /**
     * Department entries from getFeeDepartmentSuccess; they must be ready before getCompanySuccess
     * runs, since each company links to this list.
     */
    private List<DepartmentListModel.DepartmentList> departmentList = new ArrayList<>();  // 所属部门
    /**
     * 1 while the form is editable, 2 after a successful create. Every editing click handler and
     * both drag helpers return early when it is 2.
     */
    private int prohibitType = 1;   //返显类型
    /**
     * 0 means leaving a new form (mId 0) saves a draft. 1 means the request has been created and
     * the draft is left cleared.
     */
    private int submitType = 0;

    @Override
    protected ProcurePresenter createPresenter() {
        return new ProcurePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_procure;
    }

    /**
     * Setup order matters: the views are bound first, then the adapters are created in initRv, and
     * only then does loadData run, because restoring a draft writes straight into those adapters.
     */
    @Override
    protected void initMain() {
        ButterKnife.bind(this);
        StatusBarUtil.setStatusColor(this, R.color.color_main, false);
        ButterKnife.bind(this);
        // Must exist before loadData, because getData parses the saved draft with it.
        gson = new Gson();
        rl_title.setBackgroundColor(ViewUtil.getColor(mContext, R.color.color_main));
        img_back.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext, R.color.white)));
        tv_title.setTextColor(ViewUtil.getColor(mContext, R.color.white));
        img_pic.setVisibility(View.VISIBLE);
        img_pic.setImageResource(R.mipmap.ic_apply_time);
        // Intent extras: roleId and type default to 0, and id 0 marks a new form.
        roleId = getIntent().getIntExtra("roleId", 0);
        mType = getIntent().getIntExtra("type", 0);
        // Title text comes from StringUtil.getStatusType for the request type.
        tv_title.setText(StringUtil.getStatusType(mType));
        mId = getIntent().getIntExtra("id", 0);
        initRv();
        loadData();
    }

    /**
     * Chooses the data source. An existing matter loads through getMatterParams, and its result
     * arrives in getMatterSuccess; a new form restores the local draft right away. Fee types and
     * departments are requested in both cases.
     */
    private void loadData() {
        if (mId != 0) {
            mPresenter.getMatterParams(mId);
        } else {
            getData();
        }
        mPresenter.getReimburseSetList();
        // Its callback then requests the company list, so departments are always in place before
        // companies are built.
        mPresenter.getFeeDepartmentList();
    }

    /**
     * Wires the three LuRecyclerViews (files, purchase details, companies) to their adapters
     * through LuRecyclerViewAdapter wrappers. Nested scrolling is off because the lists scroll
     * with the page, and the bottom view is hidden. The approver and copy grids are set up later
     * in initData.
     */
    private void initRv() {
        fIleAdapter = new FIleAdapter(mContext);
        recycler_file.setLayoutManager(new LinearLayoutManager(mContext));
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(fIleAdapter);
        recycler_file.setShowButtomView(false);
        recycler_file.setNestedScrollingEnabled(false);
        recycler_file.setAdapter(mLuRecyclerViewAdapter);
        // Clicking a file removes it, unless the form is locked.
        fIleAdapter.setOnItemClickListener(new FIleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (prohibitType == 2) return;
                // The entry leaves FileList, which submit and the draft read, and the adapter's
                // list, which the view shows; getFile then hides the list when FileList becomes
                // empty.
                FileList.remove(position);
                fIleAdapter.getDataList().remove(position);
                fIleAdapter.notifyDataSetChanged();
                getFile();
            }
        });
        procureDetailsAdapter = new ProcureDetailsAdapter(mContext);
        recycler_details.setLayoutManager(new LinearLayoutManager(mContext));
        luRecyclerViewAdapter = new LuRecyclerViewAdapter(procureDetailsAdapter);
        recycler_details.setShowButtomView(false);
        recycler_details.setNestedScrollingEnabled(false);
        recycler_details.setAdapter(luRecyclerViewAdapter);
        companyListAdapter = new CompanyListAdapter(mContext);
        recycler_company.setLayoutManager(new LinearLayoutManager(mContext));
        luRecyclerViewAdapter1 = new LuRecyclerViewAdapter(companyListAdapter);
        recycler_company.setShowButtomView(false);
        recycler_company.setNestedScrollingEnabled(false);
        recycler_company.setAdapter(luRecyclerViewAdapter1);
        // Clicking a company row opens the company and department dialog for that row, unless the
        // form is locked.
        companyListAdapter.setOnItemClickListener(new CompanyListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) return;
                    // The picker opens only while CompanyList has loaded entries. Otherwise a
                    // toast is shown, worded differently when mType is 23.
                    if (CompanyList.size() > 0) {
                        CompanyDepartmentDialog departmentDialog = new CompanyDepartmentDialog(CompanyList);
                        departmentDialog.setBottomViewListener(new CompanyDepartmentDialog.BottomViewListener() {
                            @Override
                            public void onItemClick(DepartmentListModel.DepartmentList companyMode, DepartmentListModel.DepartmentList departmentMode) {
                                // The chosen pair replaces the row at the clicked position as a
                                // new model holding both ids and both names, so that row is
                                // redrawn with the new choice.
                                CompangListModel model = new CompangListModel();
                                model.companyId = companyMode.id;
                                model.companyName = companyMode.title;
                                model.departmentId = departmentMode.id;
                                model.departmentName = departmentMode.title;
                                companyListAdapter.getDataList().set(position, model);
                                companyListAdapter.notifyItemChanged(position);
                            }
                        });
                        departmentDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "CompanyDepartmentDialog");
                    } else {
                        showToast(mType == 23 ? "暂无招聘公司" : "暂无所属公司");
                    }
                }
            }
        });
    }

    /**
     * Shows the file list only while FileList has entries; called after every change to the files.
     */
    private void getFile() {
        if (FileList.size() > 0) {
            recycler_file.setVisibility(View.VISIBLE);
        } else {
            recycler_file.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the whole form to the "my_procure" preferences: text fields as strings, the fee id as
     * an int, and the detail, company, file, approver and copy lists as Gson JSON. apply() writes
     * in the background, so finish() can follow at once. The keys must match the ones getData
     * reads.
     */
    private void setData() {
        SharedPreferences.Editor shared = getSharedPreferences("my_procure", MODE_PRIVATE).edit();
        shared.putString("content", edit_content.getText().toString());
        shared.putString("dateTime", tv_dateTime.getText().toString());
        shared.putString("use_seal", tv_use_seal.getText().toString());
        shared.putInt("feiyongid", feiyongId);
        shared.putString("procureList", gson.toJson(procureDetailsAdapter.getDataList()));
        shared.putString("companyList", gson.toJson(companyListAdapter.getDataList()));
        shared.putString("file", gson.toJson(FileList));
        shared.putString("superisr", gson.toJson(superisrData));
        shared.putString("copy", gson.toJson(copyData));
        shared.apply();
    }

    /**
     * Restores the draft saved by setData into the views and lists. A missing value or an empty
     * JSON array for details or companies yields one blank row, so the form always starts with at
     * least one of each. Approvers and copy recipients come from the draft when it has any;
     * otherwise they are fetched from the server for roleId.
     */
    private void getData() {
        SharedPreferences preferences = getSharedPreferences("my_procure", MODE_PRIVATE);
        String content1 = preferences.getString("content", "");
        String date1 = preferences.getString("dateTime", "");
        String seal = preferences.getString("use_seal", "");
        int feiyong = preferences.getInt("feiyongid", 0);
        String procure = preferences.getString("procureList", "");
        String company = preferences.getString("companyList", "");
        String pic = preferences.getString("file", "");
        String name1 = preferences.getString("superisr", "");
        String name2 = preferences.getString("copy", "");
        edit_content.setText(content1);
        tv_dateTime.setText(date1);
        tv_use_seal.setText(seal);
        feiyongId = feiyong;
        // For example, a saved "procureList" of "[]" gives a zero-size array, so the else branch
        // adds a single blank ProcureModel.
        if (!StringUtil.ifNull(procure)) {
            JsonArray jsonArray = JsonParser.parseString(procure).getAsJsonArray();
            if (jsonArray.size() > 0) {
                for (JsonElement jsonElement : jsonArray) {
                    ProcureModel model = gson.fromJson(jsonElement, ProcureModel.class);
                    detailList.add(model);
                }
                procureDetailsAdapter.setDataList(detailList);
                luRecyclerViewAdapter.setLoad(false);
                luRecyclerViewAdapter.notifyDataSetChanged();
            } else {
                ProcureModel model = new ProcureModel();
                model.procureTitle = "";
                model.procureModel = "";
                model.procureNumber = "";
                model.procureMoney = "";
                model.procureRemark = "";
                detailList.add(model);
                procureDetailsAdapter.setDataList(detailList);
                luRecyclerViewAdapter.setLoad(false);
                luRecyclerViewAdapter.notifyDataSetChanged();
            }
        } else {
            ProcureModel model = new ProcureModel();
            model.procureTitle = "";
            model.procureModel = "";
            model.procureNumber = "";
            model.procureMoney = "";
            model.procureRemark = "";
            detailList.add(model);
            procureDetailsAdapter.setDataList(detailList);
            luRecyclerViewAdapter.setLoad(false);
            luRecyclerViewAdapter.notifyDataSetChanged();
        }
        if (!StringUtil.ifNull(company)) {
            JsonArray jsonArray = JsonParser.parseString(company).getAsJsonArray();
            if (jsonArray.size() > 0) {
                for (JsonElement jsonElement : jsonArray) {
                    CompangListModel model = gson.fromJson(jsonElement, CompangListModel.class);
                    this.company.add(model);
                }
                companyListAdapter.setDataList(this.company);
                luRecyclerViewAdapter1.setLoad(false);
                luRecyclerViewAdapter1.notifyDataSetChanged();
            } else {
                CompangListModel model = new CompangListModel();
                model.companyName = "";
                model.departmentName = "";
                this.company.add(model);
                companyListAdapter.setDataList(this.company);
                luRecyclerViewAdapter1.setLoad(false);
                luRecyclerViewAdapter1.notifyDataSetChanged();
            }
        } else {
            CompangListModel model = new CompangListModel();
            model.companyName = "";
            model.departmentName = "";
            this.company.add(model);
            companyListAdapter.setDataList(this.company);
            luRecyclerViewAdapter1.setLoad(false);
            luRecyclerViewAdapter1.notifyDataSetChanged();
        }
        // FileList is replaced rather than cleared, and the adapter is pointed at the new list.
        FileList = new ArrayList<>();
        if (!StringUtil.ifNull(pic)) {
            JsonArray jsonElements = JsonParser.parseString(pic).getAsJsonArray();
            for (JsonElement jsonElement : jsonElements) {
                UploadFileModel.FileData fileData = gson.fromJson(jsonElement, UploadFileModel.FileData.class);
                FileList.add(fileData);
            }
        }
        fIleAdapter.setDataList(FileList);
        mLuRecyclerViewAdapter.setLoad(false);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
        getFile();
        // Restored approvers go straight into superisrData while superisrList is set to a new
        // empty list, so initData(1) appends nothing more and passes 0 as the adapter's count.
        if (!StringUtil.ifNull(name1)) {
            JsonArray jsonArray = JsonParser.parseString(name1).getAsJsonArray();
            if (jsonArray.size() > 0) {
                superisrList = new ArrayList<>();
                for (JsonElement jsonElement : jsonArray) {
                    ExamineModel.SuperiorList model = gson.fromJson(jsonElement, ExamineModel.SuperiorList.class);
                    superisrData.add(model);
                }
                initData(1);
            } else {
                // No saved approvers, so defaults are fetched; getDataSuccess then feeds them
                // through initData(1).
                mPresenter.getExamine(roleId);
            }
        } else {
            mPresenter.getExamine(roleId);
        }
        // Same restore-or-fetch rule for copy recipients, finishing in initData(2) either directly
        // or through getSuccess.
        if (!StringUtil.ifNull(name2)) {
            JsonArray jsonArray = JsonParser.parseString(name2).getAsJsonArray();
            if (jsonArray.size() > 0) {
                copyList = new ArrayList<>();
                for (JsonElement jsonElement : jsonArray) {
                    CopyModel.CopyList model = gson.fromJson(jsonElement, CopyModel.CopyList.class);
                    copyData.add(model);
                }
                initData(2);
            } else {
                mPresenter.getCopy(roleId);
            }
        } else {
            mPresenter.getCopy(roleId);
        }
    }

    /**
     * Deletes every key in the "my_procure" preferences, so the next new form starts blank.
     */
    private void ClearData() {
        SharedPreferences.Editor shared = getSharedPreferences("my_procure", MODE_PRIVATE).edit();
        shared.clear();
        shared.apply();
    }

    /**
     * Default approvers from the server. initData(1) appends them after whatever superisrData
     * already holds.
     */
    @Override
    public void getDataSuccess(ExamineModel bean) {
        superisrList = bean.superiorList;
        initData(1);
    }

    /**
     * Default copy recipients from the server, appended by initData(2).
     */
    @Override
    public void getSuccess(CopyModel bean) {
        copyList = bean.copyList;
        initData(2);
    }

    /**
     * After a create succeeds, the form is locked and the submit button is swapped for withdraw
     * and forward. Both listeners capture the returned model, so they act on the id of this
     * request. The draft is then cleared and submitType set to 1, so leaving the screen does not
     * save it again.
     */
    @Override
    public void getCreateSuccess(DaKaClockModel model) {
        prohibitType = 2;
        UpdateEditText(2);
        tv_submit.setVisibility(View.GONE);
        ll_bottom_layout.setVisibility(View.VISIBLE);
        tv_chehui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogView.modeTouchHide(false);
                mDialogView.showText("提示", "是否要撤回该申请",
                        "取消", "确定", new DialogView.OnDialogClickListener() {
                            @Override
                            public void onLeftClick() {
                                mDialogView.hide();
                            }

                            @Override
                            public void onRightClick() {
                                mDialogView.hide();
                                mPresenter.setCancel(model.id);
                                // submitType returns to 0 as soon as the withdraw request is sent,
                                // so leaving a new form (mId 0) afterwards saves it as a draft
                                // again.
                                submitType = 0;
                            }
                        });
            }
        });
        tv_zhuanfa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogView.modeTouchHide(false);
                mDialogView.showText("提示", "是否要转发该申请",
                        "取消", "确定", new DialogView.OnDialogClickListener() {
                            @Override
                            public void onLeftClick() {
                                mDialogView.hide();
                            }
                            @Override
                            public void onRightClick() {
                                mDialogView.hide();
                                // Shares the created request's id together with a fixed message
                                // through ShareUtil.shareXCX, passing 2 as its third argument.
                                ShareUtil.shareXCX(mContext, model.id, 2, "我已提交申请，请审核！");
                            }
                        });
            }
        });
        ClearData();
        submitType = 1;
    }

    /**
     * Stores the fee-type options; until this runs, the fee-type picker shows the "no fee types"
     * toast.
     */
    @Override
    public void getReimburseSetSuccess(ReimbursesetModel model) {
        ReimburseSetList = model.dataList;
    }


    /**
     * Only the reason text box is switched here; the other fields stay clickable, and their
     * handlers check prohibitType themselves.
     */
    private void UpdateEditText(int prohibitType) {
        if (prohibitType == 2) {
            edit_content.setEnabled(false);
        } else {
            edit_content.setEnabled(true);
        }
    }

    /**
     * Wraps each server company as a type 1 node whose children are the whole departmentList, so
     * every company offers the same departments. For example, 2 companies and 3 departments give
     * CompanyList 2 entries, each sharing the same 3-entry child list. This relies on
     * getFeeDepartmentSuccess having set departmentList before it asked for companies.
     */
    @Override
    public void getCompanySuccess(ProjectModel bean) {
        List<ProjectModel.DataList> dataList = bean.dataList;
        List<DepartmentListModel.DepartmentList> dataOne = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            DepartmentListModel.DepartmentList itemModel = new DepartmentListModel.DepartmentList();
            itemModel.id = dataList.get(i).id;
            itemModel.title = dataList.get(i).title;
            itemModel.child = departmentList;
            itemModel.type = 1;
            dataOne.add(itemModel);
        }
        CompanyList = dataOne;
    }

    /**
     * Turns the departments into type 2 nodes, stores them, and only then requests the company
     * list, which fixes the order the two callbacks run in.
     */
    @Override
    public void getFeeDepartmentSuccess(FeeDepartmentModel model) {
        List<FeeDepartmentModel.DataList> dataList = model.dataList;
        List<DepartmentListModel.DepartmentList> dataOne = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            DepartmentListModel.DepartmentList itemModel = new DepartmentListModel.DepartmentList();
            itemModel.id = dataList.get(i).id;
            itemModel.title = dataList.get(i).title;
            itemModel.type = 2;
            dataOne.add(itemModel);
        }
        departmentList = dataOne;
        mPresenter.getFeeCompanyList();
    }

    /**
     * Withdraw succeeded: the reason box is editable again, the submit button returns and the
     * withdraw and forward bar is hidden.
     */
    @Override
    public void getCheHuiSucces() {
        prohibitType = 1;
        UpdateEditText(1);
        tv_submit.setVisibility(View.VISIBLE);
        ll_bottom_layout.setVisibility(View.GONE);
    }

    /**
     * Fills the form from an existing matter. superisrList and copyList are emptied first, so
     * initData appends nothing and the server's lists become the data lists as they are. A null
     * file list becomes an empty one, and the fee id comes from payType.
     */
    @Override
    public void getMatterSuccess(MatterParamsModel model) {
        superisrList = new ArrayList<>();
        copyList = new ArrayList<>();
        superisrData = model.examineList;
        initData(1);
        copyData = model.copyList;
        initData(2);
        List<UploadFileModel.FileData> file = model.paramsData.file == null ? new ArrayList<>() : model.paramsData.file;
        FileList = file;
        fIleAdapter.setDataList(file);
        mLuRecyclerViewAdapter.setLoad(false);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
        getFile();
        edit_content.setText(model.paramsData.remark);
        tv_dateTime.setText(model.paramsData.deliveryDate);
        tv_use_seal.setText(model.paramsData.payName);
        feiyongId = model.paramsData.payType;
        procureDetailsAdapter.setDataList(model.paramsData.procureList);
        luRecyclerViewAdapter.setLoad(false);
        luRecyclerViewAdapter.notifyDataSetChanged();
        companyListAdapter.setDataList(model.paramsData.departmentFeeList);
        luRecyclerViewAdapter1.setLoad(false);
        luRecyclerViewAdapter1.notifyDataSetChanged();
    }

    /**
     * Called once for each finished upload: the returned record is appended to FileList and shown.
     * Images each upload separately, so several images give several calls.
     */
    @Override
    public void editAvatarSuccess(UploadFileModel model) {
        FileList.add(model.fileData);
        fIleAdapter.setDataList(FileList);
        mLuRecyclerViewAdapter.setLoad(false);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
        getFile();
    }

    /**
     * Request codes for SearchExamineActivity results, one for approvers and one for copy
     * recipients; onActivityResult tells them apart by these values.
     */
    private static final int CODE_START_SUPERISR = 10410;
    private static final int CODE_START_COPY = 10411;

    /**
     * Click handler for every button on the form. ClickUtil.canClick limits repeated taps, and
     * every editing action except submit returns early while the form is locked.
     */
    @OnClick({R.id.img_addspr, R.id.img_addcsr, R.id.ll_dateTime, R.id.tv_submit, R.id.img_addfile, R.id.img_back, R.id.img_pic, R.id.ll_use_seal, R.id.ll_add, R.id.ll_add_c})
    public void OnClick(View view) {
        int[] data;
        Bundle bundle;
        switch (view.getId()) {
            // Opens the person search for copy recipients (type 2), passing the ids already chosen
            // in "list". The pick comes back in onActivityResult under CODE_START_COPY.
            case R.id.img_addcsr:    //添加抄送人
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) return;
                    data = new int[copyData.size()];
                    for (int i = 0; i < copyData.size(); i++) {
                        data[i] = copyData.get(i).id;
                    }
                    bundle = new Bundle();
                    bundle.putInt("status", 2);
                    bundle.putInt("type", 2);
                    bundle.putIntArray("list", data);
                    startActivityForResult(SearchExamineActivity.class, bundle, CODE_START_COPY);
                }
                break;
            // Same as the copy case but with type 1 and CODE_START_SUPERISR, for approvers.
            case R.id.img_addspr:    //添加审批人
                if (ClickUtil.canClick()) {    //添加审批人
                    if (prohibitType == 2) return;
                    data = new int[superisrData.size()];
                    for (int i = 0; i < superisrData.size(); i++) {
                        data[i] = superisrData.get(i).id;
                    }
                    bundle = new Bundle();
                    bundle.putInt("status", 2);
                    bundle.putInt("type", 1);
                    bundle.putIntArray("list", data);
                    startActivityForResult(SearchExamineActivity.class, bundle, CODE_START_SUPERISR);
                }
                break;
            // Checks the form in a fixed order and stops at the first failure with a toast:
            // reason, date, fee type, then each detail row's name, quantity and description, then
            // each company row. Model and amount are not checked. Approvers and copy recipients
            // must each be non-empty.
            case R.id.tv_submit:  //提交
                if (ClickUtil.canClick()) {
                    if (StringUtil.ifNull(edit_content.getText().toString())) {
                        showToast("请填写申请事由");
                        return;
                    }
                    if (StringUtil.ifNull(tv_dateTime.getText().toString())) {
                        showToast("请选择采购日期");
                        return;
                    }
                    if (StringUtil.ifNull(tv_use_seal.getText().toString())) {
                        showToast("请选择费用类型");
                        return;
                    }
                    for (int i = 0; i < procureDetailsAdapter.getDataList().size(); i++) {
                        ProcureModel model = procureDetailsAdapter.getDataList().get(i);
                        if (StringUtil.ifNull(model.procureTitle)) {
                            // Row numbers in messages are 1-based, so a missing name in the second
                            // detail row reports 明细2.
                            showToast("请填写明细".concat(String.valueOf(i + 1)).concat("的采购名称"));
                            return;
                        }
                        if (StringUtil.ifNull(model.procureNumber)) {
                            showToast("请填写明细".concat(String.valueOf(i + 1)).concat("的采购数量"));
                            return;
                        }
                        if (StringUtil.ifNull(model.procureRemark)) {
                            showToast("请填写明细".concat(String.valueOf(i + 1)).concat("的采购说明"));
                            return;
                        }
                    }
                    for (int i = 0; i < companyListAdapter.getDataList().size(); i++) {
                        if (StringUtil.ifNull(companyListAdapter.getDataList().get(i).companyName)) {
                            showToast("请选择公司".concat(String.valueOf(i + 1)));
                            return;
                        }
                    }
                    // Approver and copy ids are collected in list order, so a drag reorder changes
                    // the order setCreate receives.
                    List<CompangListModel> company = companyListAdapter.getDataList();
                    int count = superisrData.size();
                    int[] dataOne = new int[count];
                    for (int i = 0; i < superisrData.size(); i++) {
                        dataOne[i] = superisrData.get(i).id;
                    }
                    int Count = copyData.size();
                    int[] dataTwo = new int[Count];
                    for (int i = 0; i < copyData.size(); i++) {
                        dataTwo[i] = copyData.get(i).id;
                    }
                    if (count == 0) {
                        showToast("请选择审批人");
                        return;
                    }
                    if (Count == 0) {
                        showToast("请选择抄送人");
                        return;
                    }
                    // Sends the reason, date, fee id and title, company rows, detail rows,
                    // uploaded files and both id arrays; success arrives in getCreateSuccess.
                    mPresenter.setCreate(edit_content.getText().toString(),
                            tv_dateTime.getText().toString()
                            , feiyongId,
                            tv_use_seal.getText().toString(), company, procureDetailsAdapter.getDataList(), FileList, dataOne, dataTwo);
                }
                break;
            case R.id.img_addfile:    //添加文件
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) return;
                    Storage_permissions();
                }
                break;
            case R.id.img_back:
                // The draft is saved only for a new form (mId 0) that has not been sent.
                if (submitType == 0 && mId == 0) setData();
                finish();
                break;
            // Opens ContractListActivity with the current type and roleId. It stays available
            // while the form is locked.
            case R.id.img_pic:
                if (ClickUtil.canClick()) {
                    bundle = new Bundle();
                    bundle.putInt("type", mType);
                    bundle.putInt("roleId", roleId);
                    startActivity(ContractListActivity.class, bundle);
                }
                break;
            // The fee-type picker has a single column, so the options go in as a list of one list.
            // The first picked item supplies both the id and the shown title.
            case R.id.ll_use_seal:    //费用类型
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) return;
                    if (ReimburseSetList == null || ReimburseSetList.size() == 0) {
                        showToast("暂无费用类型");
                        return;
                    }
                    List<List<ReimbursesetModel.DataList>> dataList = new ArrayList<>();
                    dataList.add(ReimburseSetList);
                    PickOption pickOption = ShareUtil.getOption(mContext);
                    DataPicker.pickData(mContext, useSealIndex, dataList, pickOption, new OnMultiDataPickListener<ReimbursesetModel.DataList>() {
                        @Override
                        public void onDataPicked(List<Integer> indexArr, List<String> val, List<ReimbursesetModel.DataList> data) {
                            useSealIndex = indexArr;
                            feiyongId = data.get(0).id;
                            tv_use_seal.setText(data.get(0).title);
                        }
                    });
                }
                break;
            // Opens a new date and time dialog; confirming it calls positiveListener.
            case R.id.ll_dateTime:    //选择日期
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) return;
                    timePickerDialog = new TimePickerDialog(mContext);
                    timePickerDialog.showDateAndTimePickerDialog();
                }
                break;
            // Appends a blank detail row with empty strings in every field and scrolls toward the
            // end of the list.
            case R.id.ll_add:    //添加采购明细
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) return;
                    ProcureModel model = new ProcureModel();
                    model.procureTitle = "";
                    model.procureModel = "";
                    model.procureNumber = "";
                    model.procureMoney = "";
                    model.procureRemark = "";
                    procureDetailsAdapter.getDataList().add(model);
                    procureDetailsAdapter.notifyItemInserted(procureDetailsAdapter.getDataList().size() - 1);
                    recycler_details.scrollToPosition(procureDetailsAdapter.getDataList().size());
                }
                break;
            // Appends a blank company row; its names stay empty until the row is clicked and a
            // company chosen, and submit rejects it until then.
            case R.id.ll_add_c:    //添加所属公司
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) return;
                    CompangListModel model = new CompangListModel();
                    model.companyName = "";
                    model.departmentName = "";
                    companyListAdapter.getDataList().add(model);
                    companyListAdapter.notifyItemInserted(companyListAdapter.getDataList().size() - 1);
                    recycler_company.scrollToPosition(companyListAdapter.getDataList().size());
                }
                break;
        }
    }

    /**
     * Type 1 handles approvers and any other value copy recipients. The freshly received list is
     * appended to the data list, a new adapter is built over the data list with the received
     * list's size as its third argument, and the drag helper is attached. For example, 2 default
     * approvers arriving while superisrData is empty leave superisrData with 2 entries and the
     * adapter count at 2. Because a new adapter is built on each call, the click listener is
     * registered again every time.
     */
    private void initData(int type) {
        if (type == 1) {
            for (int i = 0; i < superisrList.size(); i++) {
                superisrData.add(superisrList.get(i));
            }
            recycler_spr.setLayoutManager(new GridLayoutManager(this, 3));
            superisrAdapter = new DakaApplyForSprAdapter<>(this, superisrData, superisrList.size());
            recycler_spr.setNestedScrollingEnabled(false);
            recycler_spr.setAdapter(superisrAdapter);
            helperSPR.attachToRecyclerView(recycler_spr);
            superisrAdapter.setOnClickItemListener(new DakaApplyForSprAdapter.OnClickItemListener() {
                @Override
                public void onItemClick(int position) {
                    if (prohibitType == 2) return;
                    superisrAdapter.remove(position);
                }
            });
        } else {
            for (int i = 0; i < copyList.size(); i++) {
                copyData.add(copyList.get(i));
            }
            recycler_csr.setLayoutManager(new GridLayoutManager(this, 3));
            copyAdapter = new DakaApplyForCsrAdapter<>(this, copyData, copyList.size());
            recycler_csr.setNestedScrollingEnabled(false);
            recycler_csr.setAdapter(copyAdapter);
            helperCSR.attachToRecyclerView(recycler_csr);
            copyAdapter.setOnClickItemListener(new DakaApplyForSprAdapter.OnClickItemListener() {
                @Override
                public void onItemClick(int position) {
                    if (prohibitType == 2) return;
                    copyAdapter.remove(position);
                }
            });
        }
    }

    //审批人
    ItemTouchHelper helperSPR = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int dragFlags = 0;
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            return makeMovementFlags(dragFlags, 0);
        }

        // Moves one chip by swapping neighbours step by step. Dragging from 0 to 2 swaps (0,1) and
        // then (1,2), turning [A,B,C] into [B,C,A]. While locked it returns true without touching
        // the data.
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            final int fromPostion = viewHolder.getAdapterPosition();
            final int targetPosition = target.getAdapterPosition();
            if (prohibitType == 2) return true;
            if (fromPostion < targetPosition) {
                for (int j = fromPostion; j < targetPosition; j++) {
                    Collections.swap(superisrData, j, j + 1);
                }
            } else {
                for (int j = fromPostion; j > targetPosition; j--) {
                    Collections.swap(superisrData, j, j - 1);
                }
            }
            superisrAdapter.notifyItemMoved(fromPostion, targetPosition);
            return true;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }

        // After a drag ends, the chip's background is reset and the whole grid is redrawn from the
        // reordered list.
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setBackgroundColor(0);
            superisrAdapter.notifyDataSetChanged();
        }
    });
    //抄送人
    ItemTouchHelper helperCSR = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int dragFlags = 0;
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            final int fromPostion = viewHolder.getAdapterPosition();
            final int targetPosition = target.getAdapterPosition();
            if (prohibitType == 2) return true;
            // A move is allowed only when both positions lie past the first copyList.size() chips.
            // With 2 such chips, moving 3 to 4 works, while 1 to 3 returns false and nothing
            // changes. After a draft restore copyList is empty, so every chip can move.
            if (fromPostion > copyList.size() - 1 && targetPosition > copyList.size() - 1) {
                if (fromPostion < targetPosition) {
                    for (int j = fromPostion; j < targetPosition; j++) {
                        Collections.swap(copyData, j, j + 1);
                    }
                } else {
                    for (int j = fromPostion; j > targetPosition; j--) {
                        Collections.swap(copyData, j, j - 1);
                    }
                }
                copyAdapter.notifyItemMoved(fromPostion, targetPosition);
                return true;
            } else return false;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setBackgroundColor(0);
            copyAdapter.notifyDataSetChanged();
        }
    });

    /**
     * Asks for MANAGE_EXTERNAL_STORAGE through XXPermissions. Only when all requested permissions
     * are granted does it show a two-item sheet: image selection (index 0) or document selection
     * (index 1). Any denial shows the same settings prompt whether or not it is permanent.
     */
    private void Storage_permissions() {
        XXPermissions.with(this)
                .permission(permissions())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            String[] strings = new String[]{"上传图片", "上传文件"};
                            List<BottomModel> list = new ArrayList<>();
                            for (int i = 0; i < 2; i++) {
                                BottomModel model = new BottomModel();
                                model.name = strings[i];
                                list.add(model);
                            }
                            bottomViewDialog = new BottomViewDialog(list);
                            bottomViewDialog.setBottomViewListener(new BottomViewDialog.BottomViewListener() {
                                @Override
                                public void onItemClick(int position) {
                                    switch (position) {
                                        case 0:
                                            // Multi-select of up to 9 images with the camera
                                            // allowed; the result returns under request code 1025.
                                            ImageSelector.builder()
                                                    .useCamera(true) // 设置是否使用拍照
                                                    .setSingle(false)  //设置是否单选
                                                    .canPreview(true) //是否可以预览图片
                                                    .setMaxSelectCount(9).start(ProcureActivity.this, 1025); // 选择照片
                                            break;
                                        case 1:
                                            // System chooser limited by EXTRA_MIME_TYPES to PDF,
                                            // Word and Excel types, with only openable content
                                            // allowed; the result returns under PICK_PDF_REQUEST.
                                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                            intent.setType("*/*");
                                            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf", "application/msword", "application/vnd.ms-excel"});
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
                        if (never) {
                            DialogView();
                        } else {
                            DialogView();
                        }
                    }
                });
    }

    /**
     * Explains why storage access is needed. The right button opens the app's permission settings
     * page for the same permissions.
     */
    private void DialogView() {
        mDialogView.modeTouchHide(false);
        mDialogView.showText("重要提示", "智造OA需要您的存储权限，来上传图片和文件。", "取消",
                "去开启", new DialogView.OnDialogClickListener() {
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

    /**
     * The only permission this screen asks for; both the request and the settings page use it.
     */
    @Override
    public String[] permissions() {
        return new String[]{Permission.MANAGE_EXTERNAL_STORAGE};
    }

    /**
     * Handles three kinds of results. Approver and copy picks are rebuilt from the id, name,
     * position and avatar extras and added to their adapters. A chosen document is copied into the
     * app's upload directory and uploaded, and selected images are compressed and uploaded one by
     * one. Each upload ends in editAvatarSuccess.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == CODE_START_SUPERISR && resultCode == RESULT_OK && intent != null) {
            ExamineModel.SuperiorList model = new ExamineModel.SuperiorList();
            model.id = intent.getIntExtra("id", 0);
            model.name = intent.getStringExtra("name");
            model.position = intent.getStringExtra("position");
            model.avatar = intent.getStringExtra("avatar");
            superisrAdapter.add(model);
            superisrAdapter.notifyDataSetChanged();
        } else if (requestCode == CODE_START_COPY && resultCode == RESULT_OK && intent != null) {
            CopyModel.CopyList model = new CopyModel.CopyList();
            model.id = intent.getIntExtra("id", 0);
            model.name = intent.getStringExtra("name");
            model.position = intent.getStringExtra("position");
            model.avatar = intent.getStringExtra("avatar");
            copyAdapter.add(model);
        }
        // Any other OK result, including the image selector's 1025, falls into the else branch; it
        // returns early when the intent holds no ImageSelector result list.
        if (resultCode == RESULT_OK && intent != null) {
            if (requestCode == PICK_PDF_REQUEST && intent.getData() != null) {
                bottomViewDialog.dismiss();
                String fileName1 = "";
                // The display name comes from the provider; when the cursor is empty or has no
                // such column, fileName1 stays empty.
                Cursor cursor = getContentResolver().query(intent.getData(), null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (columnIndex != -1) {
                        fileName1 = cursor.getString(columnIndex);
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                String[] file = fileName1.split("\\.");
                selectedFileUri = intent.getData();
                Cursor returnCursor = getContentResolver().query(selectedFileUri, null, null, null, null);
                if (returnCursor != null && returnCursor.moveToFirst()) {
                    int sizeIndex1 = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                    if (sizeIndex1 != -1) {
                        long size = returnCursor.getLong(sizeIndex1);
                    }
                }
                if (returnCursor != null) {
                    returnCursor.close();
                }
                final String outputFilePath1 = Constants.UPLOAD_IMG_DIR;
                File outputDir = new File(outputFilePath1);
                if (!outputDir.exists()) {
                    outputDir.mkdirs();
                }
                // Only the last path part of the display name is kept, and the file lands in
                // Constants.UPLOAD_IMG_DIR, whose folders are created if absent.
                File outputFile = new File(outputDir, new File(fileName1).getName());

                try {
                    // The canonical path must lie strictly inside the upload directory. An empty
                    // name makes outputFile the directory itself, and ".." makes it the parent;
                    // both fail this check and end in the upload-failed toast.
                    if (!outputFile.getCanonicalPath().startsWith(outputDir.getCanonicalPath() + File.separator)) {
                        throw new IOException("Invalid file name: " + fileName1);
                    }
                    // The content is streamed through a 1024-byte buffer until read stops
                    // returning bytes; try-with-resources closes both streams even when a write
                    // fails.
                    try (InputStream inputStream = CommonAppContext.getContext().getContentResolver().openInputStream(selectedFileUri);
                         OutputStream outputStream = new FileOutputStream(outputFile)) {
                        byte[] buffer = new byte[1024];
                        int length;
                        while ((length = inputStream.read(buffer)) > 0) {
                            outputStream.write(buffer, 0, length);
                        }
                        outputStream.flush();
                    }
                    String path = outputFile.getAbsolutePath();
                    File file1 = new File(path);
                    List<File> fileList = new ArrayList<>();
                    fileList.add(file1);
                    // The copied local file is what gets uploaded, not the content URI. If an
                    // IOException occurs, a toast is shown and nothing is added to FileList.
                    mPresenter.uploadAvatar("appImg/android/CardReplacementFile", RetrofitUtil.filesMultipartBodyParts(fileList, "file"));
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("文件上传失败");
                }
            } else {
                ArrayList<String> lists = intent.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
                if (lists == null) return;
                bottomViewDialog.dismiss();
                // Luban compresses each selected image, leaving those under the 300 threshold
                // uncompressed (Luban counts it in kilobytes). onSuccess runs once per image, so
                // each one is uploaded on its own.
                Luban.with(mContext).load(lists).ignoreBy(300).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        List<File> fileList = new ArrayList<>();
                        fileList.add(file);
                        String name = file.getName();
                        long length = file.length();
                        mPresenter.uploadAvatar("appImg/android/CardReplacementFile", RetrofitUtil.filesToMultipartBodyParts(fileList, "file"));

                    }

                    @Override
                    public void onError(Throwable error) {
                        // A compression failure only shows a toast; nothing is uploaded for that
                        // image.
                        showToast("图片错误");
                    }
                }).launch();
            }
        }
    }

    /**
     * Builds "year-month-day hour:minute:00" from the dialog's getters, adding no zero padding,
     * always with seconds 00, and shows it as the purchase date.
     */
    @Override
    public void positiveListener() {
        startTime = timePickerDialog.getYear() + "-" + timePickerDialog.getMonth() + "-" + timePickerDialog.getDay() + " " + timePickerDialog.getHour() + ":" + timePickerDialog.getMinute() + ":00";
        tv_dateTime.setText(startTime);
    }

    /**
     * Cancelling leaves the date field unchanged.
     */
    @Override
    public void negativeListener() {

    }

    @Override
    public void onBackPressed() {
        // Same rule as the back icon: the draft is saved only for a new form, before a successful
        // submit.
        if (submitType == 0 && mId == 0) setData();
        super.onBackPressed();
    }
}
