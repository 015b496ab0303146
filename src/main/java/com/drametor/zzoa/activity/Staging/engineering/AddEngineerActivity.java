/*
 * Drives a form that creates an engineering project request: company, name, amount, description,
 * attribution, type, attachments, approvers and copy recipients. The form's state lives in the
 * activity's fields and adapters. It is saved to the "my_addengineer" SharedPreferences when the
 * user leaves and restored on the next start. The presenter loads the pick lists and the default
 * approver and copy lists, uploads attachments and submits the request, answering through the
 * AddEngineerView callbacks. A successful submit locks the form and shows withdraw and forward
 * buttons. A successful withdraw unlocks it again.
 */
package com.drametor.zzoa.activity.Staging.engineering;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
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
import com.drametor.zzoa.activity.Staging.daka.SearchExamineActivity;
import com.drametor.zzoa.activity.Staging.daka.adapter.DakaApplyForCsrAdapter;
import com.drametor.zzoa.activity.Staging.daka.adapter.DakaApplyForSprAdapter;
import com.drametor.zzoa.activity.Staging.daka.adapter.FIleAdapter;
import com.drametor.zzoa.activity.Staging.daka.model.BottomModel;
import com.drametor.zzoa.activity.Staging.daka.model.CopyModel;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaClockModel;
import com.drametor.zzoa.activity.Staging.daka.model.ExamineModel;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.activity.Staging.daka.view.AddEngineerView;
import com.drametor.zzoa.activity.Staging.dialog.BottomViewDialog;
import com.drametor.zzoa.activity.Staging.engineering.model.ProjectModel;
import com.drametor.zzoa.activity.Staging.engineering.presenter.AddEngineerPresenter;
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
 * The screen and the AddEngineerView callback target for AddEngineerPresenter. Every edit path
 * first checks prohibitType, so a submitted request can't be changed until it is withdrawn.
 */
public class AddEngineerActivity extends BaseActivity<AddEngineerPresenter> implements AddEngineerView {

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.img_pic)
    ImageView img_pic;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recycler_spr)
    RecyclerView recycler_spr;
    @BindView(R.id.recycler_csr)
    RecyclerView recycler_csr;
    private DakaApplyForSprAdapter<ExamineModel.SuperiorList> superisrAdapter;
    /**
     * Backing list of the approver adapter and the source of the approver ids sent on submit. Drag
     * reordering swaps entries here directly.
     */
    private List<ExamineModel.SuperiorList> superisrData = new ArrayList<>();
    /**
     * Holds only the list as received, from the server or as a fresh empty list on restore.
     * initData(1) copies its entries into superisrData.
     */
    private List<ExamineModel.SuperiorList> superisrList;
    private DakaApplyForCsrAdapter<CopyModel.CopyList> copyAdapter;
    private List<CopyModel.CopyList> copyData = new ArrayList<>();
    private List<CopyModel.CopyList> copyList;
    /**
     * Uploaded attachments in display order. On submit it goes to the presenter as is, and it is
     * saved to the draft as JSON.
     */
    private List<UploadFileModel.FileData> FileList = new ArrayList<>();
    /**
     * The picker's last selected index for each of the three lists. It is handed back to
     * DataPicker so the wheel reopens on the previous choice. It stays null until the first pick.
     */
    private List<Integer> companyIndex = null;
    private List<Integer> auttributionIndex = null;
    private List<Integer> projectTypeIndex = null;
    /**
     * Selected ids. A value of 0 means nothing has been chosen, and submit refuses to go on while
     * any of the three is 0.
     */
    private int companyId = 0;
    private int auttributionId = 0;
    private int projectTypeId = 0;
    /**
     * Sent with the create request. It is 0 for a new project and comes from the "id" extra when
     * type is 2.
     */
    private int projectId = 0;
    /**
     * 1 means the form can be edited and 2 means it is locked after a successful create. Every
     * click, drag and remove handler returns early on 2.
     */
    private int prohibitType = 1;
    /**
     * 0 means leaving the screen saves the draft. getCreateSuccess sets 1 so the cleared draft
     * isn't written back, and confirming a withdraw sets it to 0 again.
     */
    private int submitType = 0;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    private BottomViewDialog bottomViewDialog;
    /**
     * Request codes for the person picker. onActivityResult tells approver results from copy
     * results by these.
     */
    private static final int CODE_START_SUPERISR = 10410;
    private static final int CODE_START_COPY = 10411;
    private int roleId;
    private FIleAdapter fIleAdapter;
    private Gson gson;
    /**
     * 2 marks the edit case read from the "type" extra. In that case attribution and type rows are
     * hidden and their ids are matched by title from extras.
     */
    private int mType;

    @Override
    protected AddEngineerPresenter createPresenter() {
        return new AddEngineerPresenter(this);
    }

    @Override
    protected void initMain() {
        // initRv must run before loadData, because getData fills fIleAdapter and
        // mLuRecyclerViewAdapter.
        StatusBarUtil.setStatusColor(this, R.color.color_main, false);
        ButterKnife.bind(this);
        gson = new Gson();
        rl_title.setBackgroundColor(ViewUtil.getColor(mContext, R.color.color_main));
        img_back.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext, R.color.white)));
        tv_title.setTextColor(ViewUtil.getColor(mContext, R.color.white));
        tv_title.setText("添加工程");
        img_pic.setVisibility(View.VISIBLE);
        img_pic.setImageResource(R.mipmap.ic_apply_time);
        roleId = getIntent().getIntExtra("roleId", 0);
        mType = getIntent().getIntExtra("type", 0);
        initRv();
        loadData();
        // This branch runs after loadData has already restored the draft and fired the list
        // requests. The hidden rows' ids are filled later in getAttributionSuccess and
        // getTypeSuccess.
        if (mType == 2) {
            rl_attribution.setVisibility(View.GONE);
            rl_projectType.setVisibility(View.GONE);
            projectId = getIntent().getIntExtra("id", 0);
        }
    }

    /**
     * Restores the draft, which also requests the attribution, type, approver and copy lists as
     * needed, then requests the company list for the company picker.
     */
    private void loadData() {
        getData();
        mPresenter.getFeeCompanyList();
    }


    @BindView(R.id.edit_project_name)
    EditText edit_project_name;
    @BindView(R.id.edit_project_money)
    EditText edit_project_money;
    @BindView(R.id.edit_remark)
    EditText edit_remark;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_attribution)
    TextView tv_attribution;
    @BindView(R.id.tv_projectType)
    TextView tv_projectType;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @BindView(R.id.recycler_file)
    LuRecyclerView recycler_file;

    private List<ProjectModel.DataList> companyList;
    private List<ProjectModel.DataList> attributionList;
    private List<ProjectModel.DataList> typeList;
    @BindView(R.id.rl_attribution)
    RelativeLayout rl_attribution;
    @BindView(R.id.rl_projectType)
    RelativeLayout rl_projectType;
    @BindView(R.id.ll_bottom_layout)
    LinearLayout ll_bottom_layout;
    @BindView(R.id.tv_chehui)
    TextView tv_chehui;
    @BindView(R.id.tv_zhuanfa)
    TextView tv_zhuanfa;

    /**
     * Wraps FIleAdapter in LuRecyclerViewAdapter with the footer view turned off and nested
     * scrolling disabled, so the list sizes inside the scrolling form. Tapping an attachment
     * removes it.
     */
    private void initRv() {
        fIleAdapter = new FIleAdapter(mContext);
        recycler_file.setLayoutManager(new LinearLayoutManager(mContext));
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(fIleAdapter);
        recycler_file.setShowButtomView(false);
        recycler_file.setNestedScrollingEnabled(false);
        recycler_file.setAdapter(mLuRecyclerViewAdapter);
        fIleAdapter.setOnItemClickListener(new FIleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (prohibitType == 2) return;
                // The entry is removed from both FileList and the adapter's list. getFile then
                // hides the list once it becomes empty.
                FileList.remove(position);
                fIleAdapter.getDataList().remove(position);
                fIleAdapter.notifyDataSetChanged();
                getFile();
            }

        });
    }

    /**
     * Shows the attachment list only while FileList has entries, so an empty list takes no space.
     */
    private void getFile() {
        if (FileList.size() > 0) {
            recycler_file.setVisibility(View.VISIBLE);
        } else {
            recycler_file.setVisibility(View.GONE);
        }
    }

    /**
     * One handler for every clickable view. Each branch except back is throttled by
     * ClickUtil.canClick, and most also return while the form is locked.
     */
    @OnClick({R.id.tv_submit,
            R.id.img_back,
            R.id.img_addfile,
            R.id.img_addspr,
            R.id.img_addcsr,
            R.id.ll_company,
            R.id.ll_attribution,
            R.id.ll_projectType,
            R.id.img_pic
    })
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // The draft is saved only while no request is pending, which mirrors
                // onBackPressed.
                if (submitType == 0) {
                    setData();
                }
                finish();
                break;
            case R.id.img_pic:
                if (ClickUtil.canClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("roleId", roleId);
                    startActivity(MyEngineeringActivity.class, bundle);
                }
                break;
            case R.id.img_addfile:
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) return;
                    /**
                     * 选择图片
                     * */
                    Storage_permissions();
                }
                break;
            case R.id.img_addspr:
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) return;
                    // The ids already chosen go to SearchExamineActivity under "list", with "type"
                    // 1 for approvers and 2 for copy recipients. The chosen person comes back in
                    // onActivityResult.
                    int[] arrExamine = new int[superisrData.size()];
                    for (int j = 0; j < superisrData.size(); j++) {
                        arrExamine[j] = superisrData.get(j).id;
                    }
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("status", 2);
                    bundle1.putInt("type", 1);
                    bundle1.putIntArray("list", arrExamine);
                    startActivityForResult(SearchExamineActivity.class, bundle1, CODE_START_SUPERISR);
                }
                break;
            case R.id.img_addcsr:
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) return;
                    int[] arrCopy = new int[copyData.size()];
                    for (int j = 0; j < copyData.size(); j++) {
                        arrCopy[j] = copyData.get(j).id;
                    }
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("status", 2);
                    bundle1.putInt("type", 2);
                    bundle1.putIntArray("list", arrCopy);
                    startActivityForResult(SearchExamineActivity.class, bundle1, CODE_START_COPY);
                }
                break;
            case R.id.ll_company:
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) return;
                    // Opens a one-column wheel picker built from the company list. The list is
                    // wrapped in an outer list because DataPicker takes one list per column. Until
                    // getCompanySuccess has filled it, only a toast shows.
                    if (companyList != null && companyList.size() > 0) {
                        List<List<ProjectModel.DataList>> companytList = new ArrayList<>();
                        companytList.add(companyList);
                        PickOption Option = ShareUtil.getOption(mContext);
                        DataPicker.pickData(mContext, companyIndex, companytList, Option, new OnMultiDataPickListener<ProjectModel.DataList>() {
                            @Override
                            public void onDataPicked(List<Integer> selectedIndex, List<String> selectedItem, List<ProjectModel.DataList> selectedData) {
                                companyIndex = selectedIndex;
                                // selectedData holds one entry per column. With one column, index
                                // 0 is the picked company, and its id and title update the field
                                // and the label.
                                companyId = selectedData.get(0).id;
                                tv_company.setText(selectedData.get(0).title);
                            }
                        });
                    } else
                        showToast("暂无所属公司");
                }
                break;
            case R.id.ll_attribution:
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) return;
                    if (attributionList != null && attributionList.size() > 0) {
                        List<List<ProjectModel.DataList>> attributiontList = new ArrayList<>();
                        attributiontList.add(attributionList);
                        PickOption Option = ShareUtil.getOption(mContext);
                        DataPicker.pickData(mContext, auttributionIndex, attributiontList, Option, new OnMultiDataPickListener<ProjectModel.DataList>() {
                            @Override
                            public void onDataPicked(List<Integer> selectedIndex, List<String> selectedItem, List<ProjectModel.DataList> selectedData) {
                                auttributionIndex = selectedIndex;
                                auttributionId = selectedData.get(0).id;
                                tv_attribution.setText(selectedData.get(0).title);
                            }
                        });
                    } else
                        showToast("暂无项目归属");
                }
                break;
            case R.id.ll_projectType:
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) return;
                    if (typeList != null && typeList.size() > 0) {
                        List<List<ProjectModel.DataList>> projectTypetList = new ArrayList<>();
                        projectTypetList.add(typeList);
                        PickOption Option = ShareUtil.getOption(mContext);
                        DataPicker.pickData(mContext, projectTypeIndex, projectTypetList, Option, new OnMultiDataPickListener<ProjectModel.DataList>() {
                            @Override
                            public void onDataPicked(List<Integer> selectedIndex, List<String> selectedItem, List<ProjectModel.DataList> selectedData) {
                                projectTypeIndex = selectedIndex;
                                projectTypeId = selectedData.get(0).id;
                                tv_projectType.setText(selectedData.get(0).title);
                            }
                        });
                    } else
                        showToast("暂无项目类型");

                }
                break;
            case R.id.tv_submit:
                if (ClickUtil.canClick()) {
                    // Checks run in a fixed order and stop at the first failure with a toast:
                    // company, name, amount, description, attribution, type, then at least one
                    // approver and one copy recipient.
                    if (companyId == 0) {
                        showToast("请选择所属公司");
                        return;
                    }
                    if (StringUtil.ifNull(edit_project_name.getText().toString())) {
                        showToast("请填写工程名称");
                        return;
                    }
                    if (StringUtil.ifNull(edit_project_money.getText().toString())) {
                        showToast("请填写工程金额");
                        return;
                    }
                    if (StringUtil.ifNull(edit_remark.getText().toString())) {
                        showToast("请填写工程说明");
                        return;
                    }
                    // When type is 2 these rows are hidden, so these ids can only come from the
                    // title match in the list callbacks or from a restored draft.
                    if (auttributionId == 0) {
                        showToast("请选择工程归属");
                        return;
                    }
                    if (projectTypeId == 0) {
                        showToast("请选择工程类型");
                        return;
                    }
                    // Approver and copy ids are sent in list order, so drag reordering changes the
                    // order that is sent.
                    int[] ExamineId = new int[superisrData.size()];
                    for (int j = 0; j < superisrData.size(); j++) {
                        ExamineId[j] = superisrData.get(j).id;
                    }
                    int[] CopyId = new int[copyData.size()];
                    for (int j = 0; j < copyData.size(); j++) {
                        CopyId[j] = copyData.get(j).id;
                    }
                    if (ExamineId.length == 0) {
                        showToast("请选择审批人");
                        return;
                    }
                    if (CopyId.length == 0) {
                        showToast("请选择抄送人");
                        return;
                    }

                    // The amount text is turned into a float here. The result arrives in
                    // getCreateSuccess.
                    mPresenter.setProjectCreate(projectId, edit_project_name.getText().toString(),
                            companyId, Float.parseFloat(edit_project_money.getText().toString()),
                            edit_remark.getText().toString(), auttributionId, projectTypeId, FileList, ExamineId, CopyId);
                }
                break;
        }
    }

    /**
     * Writes every form value to "my_addengineer": labels and ids for the pickers, raw text for
     * the inputs, and Gson JSON for attachments, approvers and copy recipients. getData reads back
     * the same keys.
     */
    private void setData() {
        SharedPreferences sharedPreferences = getSharedPreferences("my_addengineer", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("company", tv_company.getText().toString());
        editor.putInt("companyId", companyId);
        editor.putString("title", edit_project_name.getText().toString());
        editor.putString("money", edit_project_money.getText().toString());
        editor.putString("remarks", edit_remark.getText().toString());
        editor.putInt("attribution", auttributionId);
        editor.putString("attributionName", tv_attribution.getText().toString());
        editor.putInt("projectType", projectTypeId);
        editor.putString("projectTypeName", tv_projectType.getText().toString());
        editor.putString("file", gson.toJson(FileList));
        editor.putString("superisr", gson.toJson(superisrData));
        editor.putString("copy", gson.toJson(copyData));
        // apply commits to memory at once and writes to disk in the background, so finish can
        // follow straight away.
        editor.apply();
    }

    /**
     * Restores the draft written by setData. Missing keys fall back to "" and 0. With nothing
     * saved, the fields are empty and the ids are 0, and submit asks for each choice.
     */
    private void getData() {
        SharedPreferences sharedPreferences = getSharedPreferences("my_addengineer", Context.MODE_PRIVATE);
        String company = sharedPreferences.getString("company", "");
        int companyId = sharedPreferences.getInt("companyId", 0);
        String title = sharedPreferences.getString("title", "");
        String money = sharedPreferences.getString("money", "");
        String remarks = sharedPreferences.getString("remarks", "");
        int attribution = sharedPreferences.getInt("attribution", 0);
        String attributionName = sharedPreferences.getString("attributionName", "");
        int projectType = sharedPreferences.getInt("projectType", 0);
        String projectTypeName = sharedPreferences.getString("projectTypeName", "");
        String file = sharedPreferences.getString("file", "");
        String superisr = sharedPreferences.getString("superisr", "");
        String copy = sharedPreferences.getString("copy", "");
        tv_company.setText(company);
        this.companyId = companyId;
        edit_project_name.setText(title);
        edit_project_money.setText(money);
        edit_remark.setText(remarks);
        this.auttributionId = attribution;
        tv_attribution.setText(attributionName);
        this.projectTypeId = projectType;
        tv_projectType.setText(projectTypeName);
        // The attribution and type lists are always requested, even when a draft exists, because
        // the pickers need them and the edit case matches titles against them.
        mPresenter.getProjectAttributionList();
        mPresenter.getProjectTypeList();
        // FileList is replaced, not cleared. The adapter is then pointed at the new list.
        FileList = new ArrayList<>();
        if (!StringUtil.ifNull(file)) {
            for (JsonElement jsonElement : JsonParser.parseString(file).getAsJsonArray()) {
                UploadFileModel.FileData fileData = gson.fromJson(jsonElement, UploadFileModel.FileData.class);
                FileList.add(fileData);
            }
        }
        fIleAdapter.setDataList(FileList);
        mLuRecyclerViewAdapter.setLoad(false);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
        getFile();
        // A saved non-empty approver array is used as is and the server default is skipped. An
        // empty or missing array falls back to getExamine(roleId).
        if (!StringUtil.ifNull(superisr)) {
            JsonArray jsonArray = JsonParser.parseString(superisr).getAsJsonArray();
            if (jsonArray.size() > 0) {
                // The entries go straight into superisrData, and superisrList stays empty.
                // initData(1) then copies nothing more, and the adapter gets 0 as its count
                // argument.
                superisrList = new ArrayList<>();
                for (JsonElement jsonElement : jsonArray) {
                    ExamineModel.SuperiorList examineModel = gson.fromJson(jsonElement, ExamineModel.SuperiorList.class);
                    superisrData.add(examineModel);
                }
                initData(1);
            } else
                mPresenter.getExamine(roleId);
        } else
            mPresenter.getExamine(roleId);
        // Same rule for copy recipients: a saved non-empty array wins, otherwise getCopy(roleId)
        // loads the default list.
        if (!StringUtil.ifNull(copy)) {
            JsonArray jsonArray = JsonParser.parseString(copy).getAsJsonArray();
            if (jsonArray.size() > 0) {
                copyList = new ArrayList<>();
                for (JsonElement jsonElement : jsonArray) {
                    CopyModel.CopyList copyModel = gson.fromJson(jsonElement, CopyModel.CopyList.class);
                    copyData.add(copyModel);
                }
                initData(2);
            } else
                mPresenter.getCopy(roleId);
        } else
            mPresenter.getCopy(roleId);
    }

    /**
     * Removes the keys setData writes, leaving the other forms' drafts in the same file. Keys this
     * form shares with them ("title", "company", "money", "file", "superisr", "copy") go too.
     */
    private void ClearData() {
        SharedPreferences sharedPreferences = getSharedPreferences("my_addengineer", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("company");
        editor.remove("companyId");
        editor.remove("title");
        editor.remove("money");
        editor.remove("remarks");
        editor.remove("attribution");
        editor.remove("attributionName");
        editor.remove("projectType");
        editor.remove("projectTypeName");
        editor.remove("file");
        editor.remove("superisr");
        editor.remove("copy");
        editor.apply();
    }

    @Override
    public void getDataSuccess(ExamineModel bean) {
        // The server's default approvers go into superisrList, and initData(1) appends them to
        // superisrData and builds the grid.
        superisrList = bean.superiorList;
        initData(1);
    }

    @Override
    public void getSuccess(CopyModel bean) {
        // The server's default copy recipients go into copyList, and initData(2) appends them to
        // copyData and builds the grid.
        copyList = bean.copyList;
        initData(2);
    }

    @Override
    public void getCompanySuccess(ProjectModel bean) {
        // The company picker opens only once this list is non-empty.
        companyList = bean.dataList;
    }

    @Override
    public void getAttributionSuccess(ProjectModel bean) {
        // In the edit case the "auttribution" extra is matched against titles, and the first equal
        // title supplies auttributionId. With no match, the restored or default id stays.
        attributionList = bean.dataList;
        if (mType == 2) {
            for (int i = 0; i < attributionList.size(); i++) {
                if (getIntent().getStringExtra("auttribution").equals(attributionList.get(i).title)) {
                    auttributionId = attributionList.get(i).id;
                    break;
                }
            }
        }
    }

    @Override
    public void getTypeSuccess(ProjectModel bean) {
        // Same title match for the project type, using the "projectType" extra.
        typeList = bean.dataList;
        if (mType == 2) {
            for (int i = 0; i < typeList.size(); i++) {
                if (getIntent().getStringExtra("projectType").equals(typeList.get(i).title)) {
                    projectTypeId = typeList.get(i).id;
                    break;
                }
            }
        }
    }

    @Override
    public void getCreateSuccess(DaKaClockModel model) {
        // The form is locked: the three inputs are disabled, the submit button is hidden and the
        // withdraw and forward bar is shown. Pickers and list edits are blocked by prohibitType
        // instead.
        prohibitType = 2;
        UpdateEditText(2);
        tv_submit.setVisibility(View.GONE);
        ll_bottom_layout.setVisibility(View.VISIBLE);
        // Withdraw asks for confirmation, then cancels the request by the id returned from create.
        // The listeners capture model, so they always act on the latest created request.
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
                        /**调撤回接口*/
                        mPresenter.setCancel(model.id);
                        // This is set when the withdraw is requested, not when it succeeds, so
                        // leaving the screen after confirming saves the form again as a draft.
                        submitType = 0;
                    }
                });
            }
        });

        // Forward asks for confirmation, then shares the created request's id through
        // ShareUtil.shareXCX with a fixed message.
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
                        ShareUtil.shareXCX(mContext, model.id, 1, "我已提交申请，请审核！");
                    }
                });
            }
        });

        // The stored draft is removed once the request exists. submitType 1 then keeps the back
        // paths from saving it again.
        ClearData();
        submitType = 1;
    }

    @Override
    public void editAvatarSuccess(UploadFileModel model) {

        // Each finished upload adds the server's file record to the end of the list. Removals go
        // through the item click in initRv.
        FileList.add(model.fileData);
        fIleAdapter.setDataList(FileList);
        mLuRecyclerViewAdapter.setLoad(false);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
        getFile();
    }

    @Override
    public void getCheHuiSucces() {
        // Reverses the lock from getCreateSuccess, so the same fields can be edited and submitted
        // again. projectId is left unchanged.
        prohibitType = 1;
        UpdateEditText(1);
        tv_submit.setVisibility(View.VISIBLE);
        ll_bottom_layout.setVisibility(View.GONE);
    }


    /**
     * Type 2 disables the three text inputs and any other type enables them. Picker rows aren't
     * touched here.
     */
    private void UpdateEditText(int type) {
        if (type == 2) {
            edit_project_name.setEnabled(false);
            edit_project_money.setEnabled(false);
            edit_remark.setEnabled(false);
        } else {
            edit_project_name.setEnabled(true);
            edit_project_money.setEnabled(true);
            edit_remark.setEnabled(true);
        }
    }

    /**
     * Type 1 sets up the approver grid and any other value sets up the copy grid. Each builds a
     * 3-column grid and a new adapter over the shared data list, attaches the drag helper and
     * makes a tap remove the item. The list from superisrList or copyList must be non-null first.
     */
    private void initData(int type) {
        if (type == 1) {
            for (int i = 0; i < superisrList.size(); i++) {
                superisrData.add(superisrList.get(i));
            }
            recycler_spr.setLayoutManager(new GridLayoutManager(this, 3));
            // The third argument is the number of entries that came with the loaded list. After a
            // restored draft it is 0.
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

            // The copy adapter takes the approver adapter's listener type.
            copyAdapter.setOnClickItemListener(new DakaApplyForSprAdapter.OnClickItemListener() {
                @Override
                public void onItemClick(int position) {
                    if (prohibitType == 2) return;
                    copyAdapter.remove(position);
                }

            });
        }
    }


    /**
     * Drag-to-reorder for the approver grid: a long press starts a drag, swiping is off and the
     * new order is written into superisrData.
     */
    ItemTouchHelper helperSPR = new ItemTouchHelper(
            new ItemTouchHelper.Callback() {

                @Override
                public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

                    int dragFlags = 0;
                    // GridLayoutManager is a subclass of LinearLayoutManager, so it has to be
                    // tested first. A grid allows dragging in four directions and a plain list
                    // only up and down.
                    if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                        dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                                | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    }

                    // A swipe direction of 0 turns swiping off. That's why onSwiped is empty.
                    return makeMovementFlags(dragFlags, 0);

                }

                @Override
                public boolean onMove(RecyclerView recyclerView,
                                      RecyclerView.ViewHolder viewHolder,
                                      RecyclerView.ViewHolder target) {
                    // While the form is locked, returning true without changing the data or
                    // notifying the adapter leaves the items where they are.
                    int fromPosition = viewHolder.getAdapterPosition();
                    int toPosition = target.getAdapterPosition();
                    if (prohibitType == 2) return true;
                    // The dragged item moves by swapping with each neighbour in turn. For example,
                    // with [A,B,C], moving from 0 to 2 swaps (0,1) to give [B,A,C], then swaps
                    // (1,2) to give [B,C,A].
                    if (fromPosition < toPosition) {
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

                @Override
                public boolean isLongPressDragEnabled() {
                    return true;// 长按拖动
                }

                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder,
                                     int direction) {
                }

                @Override
                public void onSelectedChanged(RecyclerView.ViewHolder viewHolder,
                                              int actionState) {
                    super.onSelectedChanged(viewHolder, actionState);
                }

                // Once the drag ends, the item's background is cleared and the whole grid is
                // rebound so every item shows its new position.
                @Override
                public void clearView(RecyclerView recyclerView,
                                      RecyclerView.ViewHolder viewHolder) {
                    super.clearView(recyclerView, viewHolder);
                    viewHolder.itemView.setBackgroundColor(0);
                    superisrAdapter.notifyDataSetChanged();
                }
            });

    /**
     * Same drag behaviour for the copy grid, writing into copyData and notifying copyAdapter.
     */
    ItemTouchHelper helperCSR = new ItemTouchHelper(
            new ItemTouchHelper.Callback() {

                @Override
                public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

                    int dragFlags = 0;
                    if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                        dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                                | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    }

                    return makeMovementFlags(dragFlags, 0);

                }

                @Override
                public boolean onMove(RecyclerView recyclerView,
                                      RecyclerView.ViewHolder viewHolder,
                                      RecyclerView.ViewHolder target) {
                    int fromPosition = viewHolder.getAdapterPosition();
                    int toPosition = target.getAdapterPosition();
                    if (prohibitType == 2) return true;
                    if (fromPosition < toPosition) {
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
                public boolean isLongPressDragEnabled() {
                    return true;// 长按拖动
                }

                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder,
                                     int direction) {
                }

                @Override
                public void onSelectedChanged(RecyclerView.ViewHolder viewHolder,
                                              int actionState) {
                    super.onSelectedChanged(viewHolder, actionState);
                }

                @Override
                public void clearView(RecyclerView recyclerView,
                                      RecyclerView.ViewHolder viewHolder) {
                    super.clearView(recyclerView, viewHolder);
                    viewHolder.itemView.setBackgroundColor(0);
                    copyAdapter.notifyDataSetChanged();
                }
            });

    /**
     * 申请读取权限
     */
    private void Storage_permissions() {
        // Asks for the storage permission from permissions(). Only when every permission is
        // granted does it show the bottom sheet choosing between an image or a document.
        XXPermissions.with(this)
                .permission(permissions())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {//是否全部授予权限，true/false
                        if (all) {//获取权限成功
                            String[] imgs = new String[]{
                                    "上传图片",
                                    "上传文件"
                            };
                            List<BottomModel> examineList = new ArrayList<>();
                            for (int i = 0; i < imgs.length; i++) {
                                BottomModel examineModel = new BottomModel();
                                examineModel.name = imgs[i];
                                examineList.add(examineModel);
                            }
                            bottomViewDialog = new BottomViewDialog(examineList);
                            bottomViewDialog.setBottomViewListener(new BottomViewDialog.BottomViewListener() {
                                @Override
                                public void onItemClick(int position) {
                                    switch (position) {
                                        case 0:
                                            // Multi-select of up to 9 images with the camera and
                                            // preview on. The result comes back under request code
                                            // 1025 and is handled in the else branch of
                                            // onActivityResult.
                                            ImageSelector.builder()
                                                    .useCamera(true) // 设置是否使用拍照
                                                    .setSingle(false)  //设置是否单选
                                                    .canPreview(true) //是否可以预览图片
                                                    .setMaxSelectCount(9)
                                                    .start(AddEngineerActivity.this, 1025); // 打开相册
                                            break;
                                        case 1:
                                            // 创建一个 Intent 来打开文件选择器
                                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                            intent.setType("*/*"); // 设置文件类型为任意类型
                                            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf", "application/msword", "application/vnd.ms-excel"}); // 设置文件类型为 PDF、Word、Excel
                                            intent.addCategory(Intent.CATEGORY_OPENABLE); // 只返回可以打开的文件
                                            startActivityForResult(Intent.createChooser(intent, "选择文件"), PICK_PDF_REQUEST); // 启动选择器，并将结果传递给 onActivityResult 方法
                                            break;
                                    }

                                    // The sheet is dismissed after either choice. onActivityResult
                                    // dismisses it again when a result arrives.
                                    bottomViewDialog.dismiss();
                                }
                            });

                            // 显示Dialog
                            bottomViewDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "BottomViewDialog");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {//是否有不同意的权限
                        // Both kinds of denial show the same dialog, which offers a way to the
                        // app's permission settings.
                        if (never) {//永久不同意权限
                            DialogView();
                        } else {//拒绝同意权限
                            DialogView();
                        }
                    }
                });
    }

    /**
     * Explains why storage access is needed. Its confirm button opens the system permission page
     * for the same permissions() list.
     */
    private void DialogView() {
        mDialogView.modeTouchHide(false);
        mDialogView.showText("重要提示", "智造OA需要您的存储权限，来上传图片和文件。", "取消", "去开启", new DialogView.OnDialogClickListener() {
            @Override
            public void onLeftClick() {
                mDialogView.hide();

            }

            @Override
            public void onRightClick() {
                mDialogView.hide();
                //跳转到设置界面
                XXPermissions.startPermissionActivity(mContext, permissions());
            }
        });
    }

    /**
     * Shared by the permission request and the settings shortcut, so both use the same permission
     * set.
     */
    @Override
    public String[] permissions() {
        return new String[]{Permission.MANAGE_EXTERNAL_STORAGE};
    }

    /**
     * Request code for the document picker. The image picker's 1025 is not checked by number, so
     * any other result with data reaches the image branch.
     */
    private static final int PICK_PDF_REQUEST = 1;
    private Uri selectedFileUri;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A chosen approver is rebuilt from the id, name, position and avatar extras and appended
        // through the adapter.
        if (requestCode == CODE_START_SUPERISR && resultCode == RESULT_OK) {
            if (data != null) {
                ExamineModel.SuperiorList examineModel = new ExamineModel.SuperiorList();
                examineModel.id = data.getIntExtra("id", 0);
                examineModel.name = data.getStringExtra("name");
                examineModel.position = data.getStringExtra("position");
                examineModel.avatar = data.getStringExtra("avatar");
                superisrAdapter.add(examineModel);
                superisrAdapter.notifyDataSetChanged();
            }
        }

        // Same for copy recipients. This branch doesn't call notifyDataSetChanged afterwards.
        if (requestCode == CODE_START_COPY && resultCode == RESULT_OK) {
            if (data != null) {
                CopyModel.CopyList copyModel = new CopyModel.CopyList();
                copyModel.id = data.getIntExtra("id", 0);
                copyModel.name = data.getStringExtra("name");
                copyModel.position = data.getStringExtra("position");
                copyModel.avatar = data.getStringExtra("avatar");
                copyAdapter.add(copyModel);
            }
        }

        // Person-picker results also reach this block. They carry no data URI, so they fall into
        // the image branch and leave at its null check.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // 获取用户选择的文件的路径
            if (requestCode == PICK_PDF_REQUEST && data.getData() != null) {
                bottomViewDialog.dismiss();
                // The display name and the size are read with two separate queries on the content
                // URI. Each cursor is closed after use, and an empty name stays "".
                String displayName = "";
                Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (nameIndex != -1) {
                        displayName = cursor.getString(nameIndex);
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                selectedFileUri = data.getData();
                long sizeInBytes = 0;
                Cursor cursor1 = getContentResolver().query(selectedFileUri, null, null, null, null);
                if (cursor1 != null && cursor1.moveToFirst()) {
                    int sizeIndex = cursor1.getColumnIndex(OpenableColumns.SIZE);
                    if (sizeIndex != -1) {
                        sizeInBytes = cursor1.getLong(sizeIndex);
                    }
                }
                if (cursor1 != null) {
                    cursor1.close();
                }
                // The picked document is copied into a real file under Constants.UPLOAD_IMG_DIR,
                // because the upload helper takes File objects, not content URIs.
                String destinationPath = Constants.UPLOAD_IMG_DIR;

                // 创建目标文件夹
                File destinationFolder = new File(destinationPath);
                if (!destinationFolder.exists()) {
                    destinationFolder.mkdirs();
                }

                // 创建目标文件
                File destinationFile = new File(destinationFolder, new File(displayName).getName());

                try {
                    // 复制文件到目标位置
                    ContentResolver contentResolver = CommonAppContext.getContext().getContentResolver();
                    // 这里选择一个目标文件路径
                    File file1 = destinationFile;
                    // try-with-resources closes both streams even when copying fails. The
                    // IOException then reaches the catch below and shows a toast.
                    try (InputStream inputStream = contentResolver.openInputStream(selectedFileUri);
                         OutputStream outputStream = new FileOutputStream(file1)) {

                        byte[] buffer = new byte[1024];
                        int bytesRead;

                        // The file is copied in 1024-byte chunks until read returns -1 at end of
                        // stream.
                        while ((bytesRead = inputStream.read(buffer)) > 0) {
                            outputStream.write(buffer, 0, bytesRead);
                        }

                        outputStream.flush();
                    }
                    String path = destinationFile.getAbsolutePath();
                    File mPhotoFile = new File(path);
                    List<File> filesPath = new ArrayList<>();
                    filesPath.add(mPhotoFile);
                    // A successful upload calls editAvatarSuccess, which adds the file record to
                    // the list.
                    mPresenter.uploadAvatar("appImg/android/CardReplacementFile", RetrofitUtil.filesMultipartBodyParts(filesPath, "file"));
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("文件错误");
                }
            } else {
                // The image selector returns local paths under ImageSelector.SELECT_RESULT. A null
                // here means the result didn't come from the image picker, so nothing else
                // happens.
                List<String> imgUrls = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
                if (imgUrls == null) return;
                bottomViewDialog.dismiss();
                // Luban compresses the chosen images. ignoreBy(300) lets files under 300 KB
                // through unchanged. Each onSuccess call uploads a single file, and a compression
                // error only shows a toast.
                Luban.with(mContext)
                        .load(imgUrls)
                        .ignoreBy(300)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                //压缩成功后调用，返回压缩后的图片文件
                                List<File> filesPath = new ArrayList<>();
                                filesPath.add(file);
                                String picName = file.getName();
                                long size = file.length();
                                mPresenter.uploadAvatar("appImg/android/CardReplacementFile", RetrofitUtil.filesToMultipartBodyParts(filesPath, "file"));
                            }

                            @Override
                            public void onError(Throwable e) {
                                //压缩过程出现问题
                                showToast("图片错误");
                            }
                        }).launch();

            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_engineer;
    }

    /**
     * System back follows the same rule as the back icon: the draft is saved only while submitType
     * is 0.
     */
    @Override
    public void onBackPressed() {
        if (submitType == 0) {
            setData();
        }
        super.onBackPressed();
    }

}
