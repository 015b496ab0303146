/*
 * Runs a form for creating an application of type 3, 2, 4 or 5, taken from the "type" extra, and
 * submits it through AskLeavePresenter. initMain may first fetch roleId. loadData then restores
 * either a local draft from SharedPreferences (when the id is 0) or an existing record, which
 * arrives in getMatterSuccess. Approvers and copy recipients live in superisrData and copyData:
 * initData fills them, drag helpers reorder them and taps remove them. Attachments collect in
 * FileList from upload results. prohibitType, together with UpdateEditText for the text fields,
 * locks editing after a successful create and unlocks it after a withdraw. Drafts are saved on
 * leaving only while the application is new and unsubmitted, and they are cleared once a create
 * succeeds.
 */
package com.drametor.zzoa.activity.Staging.fakeattendance;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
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
import com.drametor.zzoa.activity.Index.model.StringModel;
import com.drametor.zzoa.activity.Staging.daka.SearchExamineActivity;
import com.drametor.zzoa.activity.Staging.daka.adapter.DakaApplyForCsrAdapter;
import com.drametor.zzoa.activity.Staging.daka.adapter.DakaApplyForSprAdapter;
import com.drametor.zzoa.activity.Staging.daka.adapter.FIleAdapter;
import com.drametor.zzoa.activity.Staging.daka.model.BottomModel;
import com.drametor.zzoa.activity.Staging.daka.model.CopyModel;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaClockModel;
import com.drametor.zzoa.activity.Staging.daka.model.ExamineModel;
import com.drametor.zzoa.activity.Staging.daka.model.RoleModel;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.activity.Staging.dialog.BottomViewDialog;
import com.drametor.zzoa.activity.Staging.dialog.TimePickerDialog;
import com.drametor.zzoa.activity.Staging.engineering.ContractListActivity;
import com.drametor.zzoa.activity.Staging.engineering.view.AskLeaveView;
import com.drametor.zzoa.activity.Staging.fakeattendance.presenter.AskLeavePresenter;
import com.drametor.zzoa.activity.Staging.model.MatterParamsModel;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.utils.ShareUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Also receives the time picker's confirm and cancel callbacks through TimePickerDialogInterface;
 * the select field records which end of the range the confirmed value belongs to.
 */
public class AskLeaveActivity extends BaseActivity<AskLeavePresenter> implements AskLeaveView, TimePickerDialog.TimePickerDialogInterface {
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_pic)
    ImageView img_pic;

    @BindView(R.id.rl_qj)
    RelativeLayout rl_qj;
    @BindView(R.id.rl_cc)
    RelativeLayout rl_cc;
    @BindView(R.id.rl_ccadress)
    RelativeLayout rl_ccadress;
    @BindView(R.id.rl_leixing)
    RelativeLayout rl_leixing ;

    @BindView(R.id.tv_ask_leave)
    TextView tv_ask_leave;
    @BindView(R.id.edit_remark)
    EditText edit_remark;
    @BindView(R.id.edit_remark_cc)
    EditText edit_remark_cc;
    @BindView(R.id.edit_address)
    EditText edit_address;
    /**
     * These labels are retitled per mType in initMain: tv_1 for the duration, tv_3 for the reason
     * and tv_5 for the place; type 3 changes only tv_1 and type 5 leaves tv_5 as laid out.
     */
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_5)
    TextView tv_5;

    @BindView(R.id.tv_start_date)
    TextView tv_start_date;
    @BindView(R.id.tv_end_date)
    TextView tv_end_date;
    /**
     * Shows TimeNum followed by the hour suffix; getData, getMatterSuccess and positiveListener
     * are the three places that set it.
     */
    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_zhuanfa)
    TextView tv_zhuanfa;
    @BindView(R.id.tv_chehui)
    TextView tv_chehui;

    //RecyclerView
    @BindView(R.id.recycler_spr)
    RecyclerView recycler_spr;
    @BindView(R.id.recycler_csr)
    RecyclerView recycler_csr;
    @BindView(R.id.recycler_file)
    LuRecyclerView recycler_file;

    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.ll_bottom_layout)
    LinearLayout ll_bottom_layout;

    /**
     * A new instance is built each time storage access is granted; onActivityResult also dismisses
     * it when picked images or a document come back.
     */
    private BottomViewDialog bottomViewDialog;
    //请假类型列表
    private List<StringModel> askLeaveList;
    /**
     * Null until the first pick, then holds the indices from the last pick, which are handed back
     * to DataPicker the next time the leave-type picker opens.
     */
    private List<Integer> askLeaveIndex = null;
    //提交状态
    private int submitType = 0; //0:未提交  1:已提交
    //文件Adapter
    private FIleAdapter fIleAdapter;
    /**
     * Wraps fIleAdapter for the LuRecyclerView; after every change to FileList it is refreshed
     * with setLoad(false) followed by notifyDataSetChanged.
     */
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;

    //时间选择对话框
    private TimePickerDialog timePickerDialog;
    //时间参数
    private Date mInitDateTime = new Date();
    /**
     * Copies of the displayed start and end text, refreshed at the top of positiveListener and
     * used only for its ordering check and duration; getData and getMatterSuccess fill the views,
     * not these fields.
     */
    private String startTime, endTime;
    /**
     * Whole hours between start and end, sent with the form and saved in the draft;
     * positiveListener, getData and getMatterSuccess are the only writers.
     */
    private int TimeNum = 0;

    /**
     * getCreateSuccess sets it to 2 and getCheHuiSucces sets it back to 1; each editing handler
     * returns early while it is 2.
     */
    private int prohibitType = 1;//权限类型 (1:可编辑， 2:不可编辑)
    /**
     * Uri of the most recently picked document, read again when its bytes are copied into the
     * upload folder.
     */
    private Uri selectedFileUri;
    private Gson gson;

    //传入参数
    private int mId, mType, roleId;
    /**
     * Read from the "customerId" extra, defaulting to 0, and sent only by the type 2 and 4
     * overload of setAskCreate.
     */
    private int customerId; // 出差或外出申请时提交

    @Override
    protected AskLeavePresenter createPresenter() {
        return new AskLeavePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask_leave;
    }

    /**
     * initRv runs before any loading starts, so the file adapter already exists when getData or
     * getMatterSuccess fills it.
     */
    @Override
    protected void initMain() {
        //沉浸式
        StatusBarUtil.setStatusColor(this, R.color.color_main, false);
        ButterKnife.bind(this);
        rl_title.setBackgroundColor(ViewUtil.getColor(mContext, R.color.color_main));
        img_back.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext, R.color.white)));
        tv_title.setTextColor(ViewUtil.getColor(mContext, R.color.white));
        img_pic.setVisibility(View.VISIBLE);
        img_pic.setImageResource(R.mipmap.ic_apply_time);

        gson = new Gson();
        // A roleId of 0 means none was passed in, and it is then fetched from the server before
        // anything else loads.
        roleId = getIntent().getIntExtra("roleId", 0);
        mType = getIntent().getIntExtra("type", 0);
        tv_title.setText(StringUtil.getStatusType(mType));
        mId = getIntent().getIntExtra("id", 0);
        customerId = getIntent().getIntExtra("customerId", 0);
        // Only the rows for mType are made visible. Type 3 gets rl_qj and rl_leixing, types 2 and
        // 4 get rl_cc and rl_ccadress, and type 5 gets rl_cc only, so it has no place field. Any
        // other value shows none of these rows.
        if (mType == 3) {
            rl_qj.setVisibility(View.VISIBLE);
            rl_leixing.setVisibility(View.VISIBLE);
            tv_1.setText("请假时长");
        } else if (mType == 2 || mType == 4) {  // 申请类型：2 出差 或 4 外出
            rl_cc.setVisibility(View.VISIBLE);
            rl_ccadress.setVisibility(View.VISIBLE);
            tv_1.setText((mType == 2) ? "出差时长" : "外出时长");
            tv_5.setText((mType == 2) ? "出差地点" : "外出地点");
            tv_3.setText((mType == 2) ? "出差事由" : "外出事由");
        } else if (mType == 5) {
            rl_cc.setVisibility(View.VISIBLE);
            tv_1.setText("加班时长");
            tv_3.setText("加班事由");
        }
        initRv();
        // getExamine and getCopy both take roleId, so loadData has to wait until it is known;
        // getRoleSuccess caches the fetched value and then calls loadData.
        if (roleId == 0) {
            mPresenter.getRoleId();
        } else {
            loadData();
        }

    }

    /**
     * Either path ends with both person lists filled: from the draft, from getExamine and getCopy,
     * or from the record's own lists.
     */
    private void loadData() {
        //判断查询模式 mId不为0 流程中 否则 待发起
        if (mId == 0) {
            getData();
        } else {
            mPresenter.getMatterParams(mId);
        }
    }


    /**
     * Only the attachment list is set up here; the approver and copy grids are built later by
     * initData, once their data has arrived.
     */
    private void initRv() {
        //文件
        fIleAdapter = new FIleAdapter(mContext);
        recycler_file.setLayoutManager(new LinearLayoutManager(mContext));
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(fIleAdapter);
        recycler_file.setShowButtomView(false);
        recycler_file.setNestedScrollingEnabled(false);
        recycler_file.setAdapter(mLuRecyclerViewAdapter);
        fIleAdapter.setOnItemClickListener(new FIleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // While the form is editable, tapping a file removes the same index from FileList
                // and from the adapter's list so the two stay aligned. getFile then hides the list
                // once it is empty.
                if (prohibitType == 2) {
                    return;
                } else {
                    FileList.remove(position);
                    fIleAdapter.getDataList().remove(position);
                    fIleAdapter.notifyDataSetChanged();
                    getFile();
                }
            }
        });
    }


    //显示图片/文件
    private void getFile() {
        // The attachment list is visible only while FileList has at least one entry.
        if (FileList.size() > 0) {
            recycler_file.setVisibility(View.VISIBLE);
        } else {
            recycler_file.setVisibility(View.GONE);
        }
    }


    /**
     * Every case first passes ClickUtil.canClick. The editing cases then return when prohibitType
     * is 2, which has the same effect as break because nothing follows the switch.
     */
    @OnClick({R.id.ll_ask_leave, R.id.ll_start_date, R.id.ll_end_date, R.id.tv_submit, R.id.img_addfile, R.id.img_addspr, R.id.img_addcsr, R.id.img_back,R.id.img_pic})
    public void OnClick(View view) {
        switch (view.getId()) {
            //请假类型选择
            case R.id.ll_ask_leave:
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) {
                        return;
                    }
                    // The eight leave-type entries are rebuilt each time the picker opens and are
                    // passed as a single column, because datas holds one inner list.
                    List<List<StringModel>> datas = new ArrayList<>();//初始化data
                    askLeaveList = new ArrayList<>();
                    StringModel s = new StringModel();
                    s.title = "年假";
                    askLeaveList.add(s);
                    s = new StringModel();
                    s.title = "事假";
                    askLeaveList.add(s);
                    s = new StringModel();
                    s.title = "病假";
                    askLeaveList.add(s);
                    s = new StringModel();
                    s.title = "婚假";
                    askLeaveList.add(s);
                    s = new StringModel();
                    s.title = "产假";
                    askLeaveList.add(s);
                    s = new StringModel();
                    s.title = "陪产假";
                    askLeaveList.add(s);
                    s = new StringModel();
                    s.title = "调休假";
                    askLeaveList.add(s);
                    s = new StringModel();
                    s.title = "其他";
                    askLeaveList.add(s);
                    datas.add(askLeaveList);
                    PickOption option = ShareUtil.getOption(mContext);
                    DataPicker.pickData(mContext, askLeaveIndex, datas, option, new OnMultiDataPickListener<StringModel>() {
                        @Override
                        public void onDataPicked(List<Integer> indexArr, List<String> val, List<StringModel> data) {
                            // The picked title goes into tv_ask_leave, and that text is what
                            // submit checks and sends as the leave type.
                            askLeaveIndex = indexArr;
                            tv_ask_leave.setText(data.get(0).title);
                        }
                    });
                }
                break;
            //开始时间选择
            case R.id.ll_start_date:
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) {
                        return;
                    }
                    // Tells positiveListener that the confirmed value is the start; a fresh dialog
                    // is created for every open.
                    select = 1;
                    timePickerDialog = new TimePickerDialog(mContext);
                    timePickerDialog.showDateAndTimePickerDialog();
                }
                break;
            //结束时间选择
            case R.id.ll_end_date:
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) {
                        return;
                    }
                    select = 2;
                    timePickerDialog = new TimePickerDialog(mContext);
                    timePickerDialog.showDateAndTimePickerDialog();
                }
                break;
            //提交
            case R.id.tv_submit:
                if (ClickUtil.canClick()) {
                    // Validation runs in this order: the fields specific to mType, then both
                    // times, then at least one approver and at least one copy recipient. The first
                    // failure shows a toast and breaks without submitting. A type outside 2 to 5
                    // passes every check but matches no submit branch.
                    if (mType==3) {
                        if (StringUtil.ifNull(tv_ask_leave.getText().toString())) {
                            showToast("请选择请假类型");
                            break;
                        }else if (StringUtil.ifNull(edit_remark.getText().toString())) {
                            showToast("请填写请假事由");
                            break;
                        }
                    }else if(mType == 2) {
                        if (StringUtil.ifNull(edit_remark_cc.getText().toString())) {
                            showToast("请填写出差事由");
                            break;
                        }else if (StringUtil.ifNull(edit_address.getText().toString())) {
                            showToast("请填写出差地点");
                            break;
                        }
                    }else if(mType == 4) {
                        if (StringUtil.ifNull(edit_remark_cc.getText().toString())) {
                            showToast("请填写外出事由");
                            break;
                        }else if (StringUtil.ifNull(edit_address.getText().toString())) {
                            showToast("请填写外出地点");
                            break;
                        }
                    }else if (mType == 5) {
                        if (StringUtil.ifNull(edit_remark_cc.getText().toString())) {
                            showToast("请填写加班事由");
                            break;
                        }
                    }
                    if (StringUtil.ifNull(tv_start_date.getText().toString())) {
                        showToast("请选择开始时间");
                        break;
                    }else if (StringUtil.ifNull(tv_end_date.getText().toString())) {
                        showToast("请选择结束时间");
                        break;
                    }
                    //审批人
                    int[] ints = new int[superisrData.size()];
                    for (int i = 0; i < superisrData.size(); i++) {
                        ints[i] = superisrData.get(i).id;
                    }
                    //抄送人
                    int[] ints2 = new int[copyData.size()];
                    for (int i = 0; i < copyData.size(); i++) {
                        ints2[i] = copyData.get(i).id;
                    }
                    if (ints.length==0) {
                        showToast("请选择审批人");
                        break;
                    }
                    if (ints2.length==0) {
                        showToast("请选择抄送人");
                        break;
                    }
                    // There are three presenter overloads. Type 3 sends the leave type and remark;
                    // types 2 and 4 add the location, customerId and mType; type 5 sends only the
                    // remark. All of them send the start and end text, TimeNum, FileList and both
                    // ID arrays.
                    if (mType==3) {
                        mPresenter.setAskCreate(tv_ask_leave.getText().toString(),
                                tv_start_date.getText().toString(),
                                tv_end_date.getText().toString(),
                                TimeNum,
                                edit_remark.getText().toString(),
                                FileList,ints,ints2);
                    } else if(mType == 2 || mType==4) {  // 申请类型：2 出差 或 4 外出
                        mPresenter.setAskCreate(edit_remark_cc.getText().toString(),
                                edit_address.getText().toString(),
                                tv_start_date.getText().toString(),
                                tv_end_date.getText().toString(),
                                TimeNum,
                                customerId,
                                FileList,ints,ints2,mType);
                    } else if (mType==5) {
                        mPresenter.setAskCreate(edit_remark_cc.getText().toString(),
                                tv_start_date.getText().toString(),
                                tv_end_date.getText().toString(),
                                TimeNum,
                                FileList,ints,ints2);
                    }
                }
                break;
            //上传文件
            case R.id.img_addfile:
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) {
                        return;
                    }
                    Storage_permissions();
                }
                break;
            //添加审批人
            case R.id.img_addspr:
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) {
                        return;
                    }
                    //审批人
                    int[] ints = new int[superisrData.size()];
                    for (int i = 0; i < superisrData.size(); i++) {
                        ints[i] = superisrData.get(i).id;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 2);
                    bundle.putInt("type", 1);
                    bundle.putIntArray("list", ints);
                    startActivityForResult(SearchExamineActivity.class,bundle,CODE_START_SUPERISR);
                }
                break;
            //添加抄送人
            case R.id.img_addcsr:
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) {
                        return;
                    }
                    //抄送人
                    int[] ints2 = new int[copyData.size()];
                    for (int i = 0; i < copyData.size(); i++) {
                        ints2[i] = copyData.get(i).id;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 2);
                    bundle.putInt("type", 2);
                    bundle.putIntArray("list", ints2);
                    startActivityForResult(SearchExamineActivity.class,bundle,CODE_START_COPY);
                }
                break;
            // The draft is saved only for a new application while it is unsubmitted, and
            // onBackPressed follows the same rule.
            case R.id.img_back:
                if (submitType==0 && mId==0) {
                    setData();
                }
                finish();
                break;
            case R.id.img_pic:
                // Opens ContractListActivity for the same mType; unlike the editing cases it is
                // not blocked by prohibitType, so it still works after submitting.
                if (ClickUtil.canClick()) {
                    Bundle b = new Bundle();
                    b.putInt("type",mType);
                    startActivity(ContractListActivity.class,b);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A single preferences file, "my_jiaqing", holds the drafts for every type. Each key carries
     * an mType suffix, except ask_leave, which exists only for type 3. The three lists are stored
     * as Gson JSON arrays that getData parses back, and apply writes them asynchronously.
     */
    private void setData() {
        SharedPreferences sharedPreferences = getSharedPreferences("my_jiaqing", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        if (mType==3) {
            edit.putString("ask_leave",tv_ask_leave.getText().toString());
            edit.putString("remarks3",edit_remark.getText().toString());
            edit.putString("startTime3",tv_start_date.getText().toString());
            edit.putString("endTime3",tv_end_date.getText().toString());
            edit.putInt("TimeNum3",TimeNum);
            edit.putString("file3",gson.toJson(FileList));
            edit.putString("superisr3",gson.toJson(superisrData));
            edit.putString("copy3",gson.toJson(copyData));
        } else if (mType==2) {    // 出差
            edit.putString("remarks2",edit_remark_cc.getText().toString());
            edit.putString("address2",edit_address.getText().toString());
            edit.putString("startTime2",tv_start_date.getText().toString());
            edit.putString("endTime2",tv_end_date.getText().toString());
            edit.putInt("TimeNum2",TimeNum);
            edit.putString("file2",gson.toJson(FileList));
            edit.putString("superisr2",gson.toJson(superisrData));
            edit.putString("copy2",gson.toJson(copyData));
        } else if (mType==4) {    // 外出
            edit.putString("remarks4",edit_remark_cc.getText().toString());
            edit.putString("address4",edit_address.getText().toString());
            edit.putString("startTime4",tv_start_date.getText().toString());
            edit.putString("endTime4",tv_end_date.getText().toString());
            edit.putInt("TimeNum4",TimeNum);
            edit.putString("file4",gson.toJson(FileList));
            edit.putString("superisr4",gson.toJson(superisrData));
            edit.putString("copy4",gson.toJson(copyData));
        } else if (mType==5) {
            edit.putString("remarks5",edit_remark_cc.getText().toString());
            edit.putString("startTime5",tv_start_date.getText().toString());
            edit.putString("endTime5",tv_end_date.getText().toString());
            edit.putInt("TimeNum5",TimeNum);
            edit.putString("file5",gson.toJson(FileList));
            edit.putString("superisr5",gson.toJson(superisrData));
            edit.putString("copy5",gson.toJson(copyData));
        }
        edit.apply();
    }

    /**
     * Restores the unsubmitted draft for the current mType. Missing keys give "" or 0, so a fresh
     * form shows "0小时". The views and TimeNum are filled here, not startTime or endTime.
     */
    private void getData() {
        // Reads the same file and key names that setData writes.
        SharedPreferences sharedPreferences = getSharedPreferences("my_jiaqing", Context.MODE_PRIVATE);
        String ask_leave_data = "";
        String remarks_data = "";
        String address_data = "";
        String startTime_date = "";
        String endTime_date = "";
        int TimeNum_data = 0;
        String file_data = "";
        String superisr_data = "";
        String copy_data = "";

        if (mType==3) {
            ask_leave_data = sharedPreferences.getString("ask_leave","");
            remarks_data = sharedPreferences.getString("remarks3","");
            startTime_date = sharedPreferences.getString("startTime3","");
            endTime_date = sharedPreferences.getString("endTime3","");
            TimeNum_data = sharedPreferences.getInt("TimeNum3",0);
            file_data = sharedPreferences.getString("file3","");
            superisr_data = sharedPreferences.getString("superisr3","");
            copy_data = sharedPreferences.getString("copy3","");

            //请假类型
            tv_ask_leave.setText(ask_leave_data);
            //事由
            edit_remark.setText(remarks_data);
            //开始时间
            tv_start_date.setText(startTime_date);
            //结束时间
            tv_end_date.setText(endTime_date);

            tv_time.setText(String.valueOf(TimeNum_data).concat("小时"));

        } else if (mType==2) {    // 出差
            remarks_data = sharedPreferences.getString("remarks2","");
            address_data = sharedPreferences.getString("address2","");
            startTime_date = sharedPreferences.getString("startTime2","");
            endTime_date = sharedPreferences.getString("endTime2","");
            TimeNum_data = sharedPreferences.getInt("TimeNum2",0);
            file_data = sharedPreferences.getString("file2","");
            superisr_data = sharedPreferences.getString("superisr2","");
            copy_data = sharedPreferences.getString("copy2","");

            //事由
            edit_remark_cc.setText(remarks_data);
            //地址
            edit_address.setText(address_data);
            //开始时间
            tv_start_date.setText(startTime_date);
            //结束时间
            tv_end_date.setText(endTime_date);

            tv_time.setText(String.valueOf(TimeNum_data).concat("小时"));

        } else if (mType==4) {    // 外出
            remarks_data = sharedPreferences.getString("remarks4","");
            address_data = sharedPreferences.getString("address4","");
            startTime_date = sharedPreferences.getString("startTime4","");
            endTime_date = sharedPreferences.getString("endTime4","");
            TimeNum_data = sharedPreferences.getInt("TimeNum4",0);
            file_data = sharedPreferences.getString("file4","");
            superisr_data = sharedPreferences.getString("superisr4","");
            copy_data = sharedPreferences.getString("copy4","");

            //事由
            edit_remark_cc.setText(remarks_data);
            edit_address.setText(address_data);
            //开始时间
            tv_start_date.setText(startTime_date);
            //结束时间
            tv_end_date.setText(endTime_date);

            tv_time.setText(String.valueOf(TimeNum_data).concat("小时"));

        } else if (mType==5) {
            remarks_data = sharedPreferences.getString("remarks5","");
            startTime_date = sharedPreferences.getString("startTime5","");
            endTime_date = sharedPreferences.getString("endTime5","");
            TimeNum_data = sharedPreferences.getInt("TimeNum5",0);
            file_data = sharedPreferences.getString("file5","");
            superisr_data = sharedPreferences.getString("superisr5","");
            copy_data = sharedPreferences.getString("copy5","");

            //事由
            edit_remark_cc.setText(remarks_data);
            //开始时间
            tv_start_date.setText(startTime_date);
            //结束时间
            tv_end_date.setText(endTime_date);

            tv_time.setText(String.valueOf(TimeNum_data).concat("小时"));
        }
        // Taking TimeNum from the draft means a submit without new time picks still sends the
        // saved duration.
        TimeNum = TimeNum_data;

        //图片地址
        FileList=new ArrayList<>();
        // An absent file entry leaves FileList empty; otherwise each array element is turned back
        // into a FileData.
        if (!StringUtil.ifNull(file_data)) {
            JsonArray array1 = JsonParser.parseString(file_data).getAsJsonArray();
            Iterator<JsonElement> iterator1 = array1.iterator();
            while (iterator1.hasNext()){
                JsonElement e1= iterator1.next();
                UploadFileModel.FileData model = gson.fromJson(e1, UploadFileModel.FileData.class);
                FileList.add(model);
            }
        }
        fIleAdapter.setDataList(FileList);
        mLuRecyclerViewAdapter.setLoad(false);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
        //显示图片
        getFile();

        //审批人
        if (!StringUtil.ifNull(superisr_data)) {
            // A stored non-empty approver array replaces the server defaults. superisrList is set
            // to an empty list so that initData(1) only builds the grid over superisrData and
            // appends nothing to it. An absent or empty array falls back to getExamine, whose
            // result arrives in getDataSuccess.
            JsonArray array1 = JsonParser.parseString(superisr_data).getAsJsonArray();
            if (array1.size() > 0) {
                superisrList = new ArrayList<>();
                Iterator<JsonElement> iterator1 = array1.iterator();
                while (iterator1.hasNext()){
                    JsonElement e1= iterator1.next();
                    ExamineModel.SuperiorList superiorList = gson.fromJson(e1, ExamineModel.SuperiorList.class);
                    superisrData.add(superiorList);
                }
                initData(1);
            } else {
                mPresenter.getExamine(roleId);
            }
        } else {
            mPresenter.getExamine(roleId);
        }
        //抄送人
        if (!StringUtil.ifNull(copy_data)) {
            // Copy recipients follow the same rule: a restored array or, failing that, getCopy,
            // whose result arrives in getSuccess.
            JsonArray array = JsonParser.parseString(copy_data).getAsJsonArray();
            if (array.size() > 0) {
                copyList = new ArrayList<>();
                Iterator<JsonElement> iterator1 = array.iterator();
                while (iterator1.hasNext()){
                    JsonElement e1= iterator1.next();
                    CopyModel.CopyList copyList = gson.fromJson(e1, CopyModel.CopyList.class);
                    copyData.add(copyList);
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
     * Clears every key in the file, so the drafts of all types are dropped, not only the one for
     * mType.
     */
    private void ClearData() {
        SharedPreferences sharedPreferences = getSharedPreferences("my_jiaqing", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.clear();
        edit.apply();
    }

    @Override
    public void getMatterSuccess(MatterParamsModel m) {
        // Both batch lists are emptied first so that initData appends nothing and builds the grids
        // directly over the record's examineList and copyList, which are assigned next.
        superisrList = new ArrayList<>();
        copyList = new ArrayList<>();
        //审批人
        superisrData = m.examineList;
        initData(1);
        //抄送人
        copyData = m.copyList;
        initData(2);

        //图片地址
        FileList = (m.paramsData.file == null) ? new ArrayList<UploadFileModel.FileData>(): m.paramsData.file;
        fIleAdapter.setDataList(FileList);
        mLuRecyclerViewAdapter.setLoad(false);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
        //显示图片
        getFile();

        if (mType == 3) {
            tv_ask_leave.setText(m.paramsData.leaveType);
            edit_remark.setText(m.paramsData.remark);
            // Integer.parseInt throws NumberFormatException unless duration is a whole number.
            // TimeNum is set for types 2, 3, 4 and 5.
            TimeNum=Integer.parseInt(m.paramsData.duration);
        } else if (mType == 2 || mType==4) {    // 出差或外出
            edit_remark_cc.setText(m.paramsData.remark);
            edit_address.setText(m.paramsData.location);
            TimeNum=Integer.parseInt(m.paramsData.duration);
        } else if (mType == 5) {
            edit_remark_cc.setText(m.paramsData.remark);
            TimeNum=Integer.parseInt(m.paramsData.duration);
        }
        tv_start_date.setText(m.paramsData.startTime);
        tv_end_date.setText(m.paramsData.endTime);
        // The duration text is shown exactly as received, while TimeNum holds its parsed integer.
        tv_time.setText(m.paramsData.duration.concat("小时"));
    }

    /**
     * Result of getExamine when no stored approvers exist; the defaults are appended to
     * superisrData and the grid is rebuilt.
     */
    @Override
    public void getDataSuccess(ExamineModel m) {
        //审批人
        superisrList = m.superiorList;
        initData(1);
    }

    /**
     * Result of getCopy, handled like the approver defaults but for copyData.
     */
    @Override
    public void getSuccess(CopyModel m) {
        //抄送人
        copyList = m.copyList;
        initData(2);
    }

    /**
     * Answer to getRoleId from initMain; loading resumes only after roleId has been cached.
     */
    @Override
    public void getRoleSuccess(RoleModel r) {
        //缓存roleId
        roleId = r.roleId;
        loadData();
    }

    /**
     * Called once the server accepts the application; the created record's id is used by the
     * withdraw and forward actions set up here.
     */
    @Override
    public void getCreateSuccess(DaKaClockModel m) {
        //显示可操作布局
        prohibitType = 2;
        // From here on prohibitType blocks pickers, file and person edits and drags,
        // UpdateEditText disables the text fields, and the submit button gives way to the bottom
        // bar.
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
                        // The withdraw request is sent with the created id, and submitType returns
                        // to 0 straight away rather than in getCheHuiSucces, so leaving afterwards
                        // saves a draft again when mId is 0.
                        mPresenter.setCancel(m.id);
                        submitType=0;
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
                        ShareUtil.shareXCX(mContext,m.id,2,"我已提交申请，请审核！");
                    }
                });
            }
        });
        // The drafts are dropped once the server holds the application; submitType 1 stops
        // img_back and onBackPressed from writing a new draft.
        ClearData();
        submitType=1;
    }

    @Override
    public void editAvatarSuccess(UploadFileModel m) {
        // Each upload result is appended to FileList. Picked images are uploaded one per request,
        // so a single pick can lead to several calls here.
        FileList.add(m.fileData);
        fIleAdapter.setDataList(FileList);
        mLuRecyclerViewAdapter.setLoad(false);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
        //显示图片
        getFile();
    }

    @Override
    public void getCheHuiSucces() {
        prohibitType = 1;
        // Runs after a withdraw succeeds and restores editing, the submit button and the hidden
        // bottom bar.
        UpdateEditText(1);
        tv_submit.setVisibility(View.VISIBLE);
        ll_bottom_layout.setVisibility(View.GONE);
    }

    /**
     * A type of 2 disables the text fields for mType and any other value enables them. Only
     * EditTexts are touched here; the pickers and lists rely on prohibitType instead.
     */
    private void UpdateEditText(int type) {
        if (type==2) {
            if (mType==3) {
                edit_remark.setEnabled(false);
            } else if (mType==2) {
                edit_remark_cc.setEnabled(false);
                edit_address.setEnabled(false);
            } else if (mType==4) {
                edit_remark_cc.setEnabled(false);
                edit_address.setEnabled(false);
            } else if (mType==5) {
                edit_remark_cc.setEnabled(false);
            }
        } else {
            if (mType==3) {
                edit_remark.setEnabled(true);
            } else if (mType==2) {
                edit_remark_cc.setEnabled(true);
                edit_address.setEnabled(true);
            } else if (mType==4) {
                edit_remark_cc.setEnabled(true);
                edit_address.setEnabled(true);
            } else if (mType==5) {
                edit_remark_cc.setEnabled(true);
            }
        }
    }

    //approver 审批人Data
    private List<ExamineModel.SuperiorList> superisrList;
    //superisr 审批人adapter
    private List<ExamineModel.SuperiorList> superisrData = new ArrayList<>();
    /**
     * superisrList holds an incoming batch, while superisrData is the list that is shown,
     * reordered and submitted. This adapter is recreated over superisrData every time initData(1)
     * runs.
     */
    private DakaApplyForSprAdapter<ExamineModel.SuperiorList> superisrAdapter;
    //approver 抄送人Data
    private List<CopyModel.CopyList> copyList;
    //superisr 抄送人adapter
    private List<CopyModel.CopyList> copyData = new ArrayList<>();
    /**
     * Same split for copy recipients: copyList is the incoming batch, and copyData is shown and
     * submitted through a copyAdapter rebuilt by initData(2).
     */
    private DakaApplyForCsrAdapter<CopyModel.CopyList> copyAdapter;

    //recyclerview 列表内容
    private List<UploadFileModel.FileData> FileList = new ArrayList<>();

    /**
     * Request codes that tell the two person-picker results apart in onActivityResult; they differ
     * from PICK_PDF_REQUEST and from the image selector's 1025.
     */
    private static final int CODE_START_SUPERISR = 10410;
    private static final int CODE_START_COPY = 10411;

    /**
     * Appends the incoming batch to the shown list, then builds a three-column grid with drag
     * reordering and tap-to-remove. Type 1 means approvers and any other value means copy
     * recipients. The batch list must not be null, because its size is read; callers that have
     * already filled the shown list pass an empty batch.
     */
    private void initData(int type) {
        if (type==1) {//审批人
            for (int i = 0; i < superisrList.size(); i++) {
                superisrData.add(superisrList.get(i));
            }

            recycler_spr.setLayoutManager(new GridLayoutManager(this, 3));
            // The adapter receives the shown list and the batch size; for a restored draft or
            // record that size is 0.
            superisrAdapter = new DakaApplyForSprAdapter<>(this, superisrData,superisrList.size());
            recycler_spr.setNestedScrollingEnabled(false);
            recycler_spr.setAdapter(superisrAdapter);
            //加入拖拽功能
            helperSPR.attachToRecyclerView(recycler_spr);
            superisrAdapter.setOnClickItemListener(new DakaApplyForSprAdapter.OnClickItemListener() {
                @Override
                public void onItemClick(int position) {
                    // Tapping an approver removes it through the adapter, unless the form is
                    // locked.
                    if (prohibitType == 2) {
                        return;
                    }
                    superisrAdapter.remove(position);
                }
            });
        } else {//抄送人
            for (int i = 0; i < copyList.size(); i++) {
                copyData.add(copyList.get(i));
            }
            recycler_csr.setLayoutManager(new GridLayoutManager(this, 3));
            copyAdapter = new DakaApplyForCsrAdapter<>(this, copyData,copyList.size());
            recycler_csr.setNestedScrollingEnabled(false);
            recycler_csr.setAdapter(copyAdapter);
            //加入拖拽功能
            helperCSR.attachToRecyclerView(recycler_csr);
            copyAdapter.setOnClickItemListener(new DakaApplyForSprAdapter.OnClickItemListener() {
                @Override
                public void onItemClick(int position) {
                    // Same tap rule for copy recipients, removed through copyAdapter.
                    if (prohibitType == 2) {
                        return;
                    }
                    copyAdapter.remove(position);
                }
            });
        }
    }

    /**
     * Long-press dragging reorders superisrData in the approver grid.
     */
    ItemTouchHelper helperSPR = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            final int dragFlags;
            // initData gives both grids a GridLayoutManager, so drags move in all four directions.
            // The swipe flags are 0, so swiping is off.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                dragFlags = ItemTouchHelper.DOWN | ItemTouchHelper.UP;
            } else {
                dragFlags = 0;
            }
            return makeMovementFlags(dragFlags, 0);
        }
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            //拖拽过程中不断地交换两个item的数据
            //原始索引位置
            int fromPosition = viewHolder.getAdapterPosition();
            //目标索引位置
            int toPosition = target.getAdapterPosition();
            // Moves step by step through adjacent swaps. For example, going from 0 to 2 swaps 0
            // with 1 and then 1 with 2, turning [A,B,C] into [B,C,A]. While locked, nothing is
            // swapped or notified, but true is still returned.
            if(prohibitType != 2){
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
            }
            return true;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            //是否支持长按拖拽触发，如果是true就是长按触发，false就需要自己去处理触发条件了
            return true;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            //拖拽结束时的回调，这里方便可以加入震动反馈
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            // After the drop, the item's background is reset and the whole grid is refreshed so
            // every cell redraws at its final position.
            superisrAdapter.notifyDataSetChanged();
        }
    });
    /**
     * Same drag behaviour for the copy grid, operating on copyData and copyAdapter.
     */
    ItemTouchHelper helperCSR = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            final int dragFlags;
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                dragFlags = ItemTouchHelper.DOWN | ItemTouchHelper.UP;
            } else {
                dragFlags = 0;
            }
            return makeMovementFlags(dragFlags, 0);
        }
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            //拖拽过程中不断地交换两个item的数据
            //原始索引位置
            int fromPosition = viewHolder.getAdapterPosition();
            //目标索引位置
            int toPosition = target.getAdapterPosition();
            // Same adjacent-swap walk as the approver helper, skipped while the form is locked.
            if(prohibitType != 2){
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
            }
            return true;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            //是否支持长按拖拽触发，如果是true就是长按触发，false就需要自己去处理触发条件了
            return true;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            //拖拽结束时的回调，这里方便可以加入震动反馈
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            copyAdapter.notifyDataSetChanged();
        }
    });


    //判断权限
    private void Storage_permissions() {
        // Requests the permissions returned by permissions(); the upload choice sheet opens only
        // when all of them are granted.
        XXPermissions.with(this)
                // 申请单个权限
                .permission(permissions())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            //弹窗
                            String[] b1 = new String[]{"上传图片", "上传文件"};
                            List<BottomModel> bottomModels = new ArrayList<>();
                            // Entry 0 picks images and entry 1 picks documents, matching the
                            // positions handled in onItemClick.
                            for (int i = 0; i < 2; i++) {
                                BottomModel b = new BottomModel();
                                b.name = b1[i];
                                bottomModels.add(b);
                            }
                            bottomViewDialog = new BottomViewDialog(bottomModels);
                            bottomViewDialog.setBottomViewListener(new BottomViewDialog.BottomViewListener() {
                                @Override
                                public void onItemClick(int position) {
                                    switch (position){
                                        case 0:
                                            // Opens the image selector with the camera enabled and
                                            // up to nine images. Its result comes back with
                                            // request code 1025 and goes to the image branch of
                                            // onActivityResult.
                                            ImageSelector.builder()
                                                    .useCamera(true) // 设置是否使用拍照
                                                    .setSingle(false)  //设置是否单选
                                                    .canPreview(true) //是否可以预览图片
                                                    .setMaxSelectCount(9) // 图片的最大选择数量
                                                    .start(AskLeaveActivity.this, 1025); // 打开相册
                                            //图片
                                            break;
                                        case 1:
                                            // The chooser accepts any type, but EXTRA_MIME_TYPES
                                            // narrows it to PDF, Word and Excel. CATEGORY_OPENABLE
                                            // asks for a Uri that can be opened as a stream, which
                                            // the copy step relies on.
                                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                            intent.setType("*/*"); // 匹配所有类型，允许用户选择任何类型的文件
                                            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf","application/msword","application/vnd.ms-excel"});
                                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                                            startActivityForResult(Intent.createChooser(intent, "选择文件"), PICK_PDF_REQUEST);
                                            //文件
                                            break;
                                        default:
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
                        // Whether or not the denial is permanent, the same dialog is shown,
                        // offering the permission settings page.
                        if (never) {
                            DialogView();
                        } else {
                            DialogView();
                        }
                    }
                });
    }

    //去往开启权限对话框
    private void DialogView() {
        // The right button opens the XXPermissions settings page for the same permissions() list.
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

    /**
     * Overrides the base method; both the request in Storage_permissions and the settings page use
     * this list.
     */
    @Override
    public String[] permissions() {
        return new String[]{Permission.MANAGE_EXTERNAL_STORAGE};
    }

    /**
     * Request code for the document chooser; the image picks use 1025 instead.
     */
    private static final int PICK_PDF_REQUEST = 1;
    /**
     * Handles three kinds of result: a person picked in SearchExamineActivity (id, name, position
     * and avatar extras), a document Uri from the chooser, and the image selector's path list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing id extra gives 0. The copy branch builds a CopyList in the same way but calls
        // only add.
        if(requestCode == CODE_START_SUPERISR && resultCode == RESULT_OK && data != null) {
            ExamineModel.SuperiorList dataM = new ExamineModel.SuperiorList();
            dataM.id = data.getIntExtra("id",0);
            dataM.name = data.getStringExtra("name");
            dataM.position = data.getStringExtra("position");
            dataM.avatar = data.getStringExtra("avatar");
            superisrAdapter.add(dataM);
            superisrAdapter.notifyDataSetChanged();
        }else if(requestCode == CODE_START_COPY && resultCode == RESULT_OK && data != null) {
            CopyModel.CopyList dataM = new CopyModel.CopyList();
            dataM.id = data.getIntExtra("id",0);
            dataM.name = data.getStringExtra("name");
            dataM.position = data.getStringExtra("position");
            dataM.avatar = data.getStringExtra("avatar");
            copyAdapter.add(dataM);
        }

        // This block runs for any OK result with data, including the person picks above. Those
        // fall into the image branch and stop at the null check when no select_result list is
        // present.
        if (resultCode == Activity.RESULT_OK && data != null) {
            //文件
            if (requestCode == PICK_PDF_REQUEST && data.getData() != null) {
                bottomViewDialog.dismiss();
                // 获取文件名
                String fileName = "";
                // The file name comes from the provider's display-name column and stays empty when
                // there is no row or no such column.
                Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (nameIndex != -1) {
                        fileName = cursor.getString(nameIndex);
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                String[] split = fileName.split("\\.");
                // 获取文件的Uri
                selectedFileUri = data.getData();
                Cursor cursor2 = getContentResolver().query(selectedFileUri, null, null, null, null);
                if (cursor2 != null && cursor2.moveToFirst()) {
                    int sizeIndex = cursor2.getColumnIndex(OpenableColumns.SIZE);
                    if (sizeIndex != -1) {
                        long fileSize = cursor2.getLong(sizeIndex);
                        //这里获取到文件大小
                    }
                }
                if (cursor2 != null) {
                    cursor2.close();
                }
                // Picked documents are copied into Constants.UPLOAD_IMG_DIR, which is created
                // along with any missing parents.
                String filePath = Constants.UPLOAD_IMG_DIR;
                // 确保filePath指向的是有效的文件夹
                File directory = new File(filePath);
                if (!directory.exists()) {
                    directory.mkdirs(); // 创建文件夹及其任何必要的父文件夹
                }

                // 目标文件，只取文件名部分，防止路径跳出目标文件夹
                File file = new File(directory, new File(fileName).getName());

                try {
                    // The picked content Uri is copied into the upload folder in 1024-byte chunks
                    // so it can be sent as a File. On IOException a toast is shown, and nothing
                    // is uploaded.
                    try (InputStream inputStream = CommonAppContext.getContext().getContentResolver().openInputStream(selectedFileUri);
                         OutputStream fos = new FileOutputStream(file)) {
                        // 创建一个缓冲区，用于从输入流读取数据
                        byte[] buffer = new byte[1024];
                        int length;
                        // 读取输入流中的数据，直到文件末尾
                        while ((length = inputStream.read(buffer)) > 0) {
                            // 将数据写入到输出流中
                            fos.write(buffer, 0, length);
                        }
                        fos.flush();
                    }

                    // The copy is wrapped as a one-element list and uploaded with the same folder
                    // argument used for images, and the result arrives in editAvatarSuccess.
                    String absolutePath = file.getAbsolutePath();
                    File  fileNew = new File(absolutePath);
                    List<File> fileList = new ArrayList<>();
                    fileList.add(fileNew);
                    mPresenter.uploadAvatar("appImg/android/CardReplacementFile", RetrofitUtil.filesMultipartBodyParts(fileList, "file"));

                } catch (IOException e) {
                    e.printStackTrace(); // 处理异常
                    showToast("文件上传失败");
                }
            } else {    //图片
                // 图片选择结果回调
                ArrayList<String> images = data.getStringArrayListExtra("select_result");
                // Without a select_result list, the method returns before the dialog is dismissed
                // or anything is compressed.
                if (images == null) {
                    return;
                }
                bottomViewDialog.dismiss();
                // Luban works through every selected path and leaves images of at most 300 KB
                // uncompressed. onSuccess runs per image, so each one is uploaded in its own
                // request.
                Luban.with(mContext).load(images).ignoreBy(300).setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {
                        //开始

                    }

                    @Override
                    public void onSuccess(File fileName) {
                        //压缩成功后调用，返回压缩后的图片文件
                        List<File> fileList = new ArrayList<>();
                        fileList.add(fileName);
                        //获取压缩后的图片名称
                        String compressedName = fileName.getName();
                        fileName.length();
                        //上传
                        mPresenter.uploadAvatar("appImg/android/CardReplacementFile", RetrofitUtil.filesToMultipartBodyParts(fileList, "file"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        showToast("图片错误");
                    }
                }).launch();//启动压缩
            }
        }
    }

    /**
     * 0 until a picker opens; positiveListener treats 1 as the start and any other value as the
     * end.
     */
    private int select = 0;

    /**
     * Confirm callback from the time picker. It checks the ordering, fills the chosen view and
     * recomputes the duration.
     */
    @Override
    public void positiveListener() {
        startTime = tv_start_date.getText().toString();
        endTime = tv_end_date.getText().toString();
        if (select == 1) {
            // The picked parts are joined in the yyyy-MM-dd HH:mm:ss layout that getDateTime and
            // getCountTime parse, with the seconds fixed at 00.
            String stime = timePickerDialog.getYear() + "-" + timePickerDialog.getMonth() + "-"
                    + timePickerDialog.getDay() + " " + timePickerDialog.getHour() + ":"
                    + timePickerDialog.getMinute() + ":00";
            // Only a start strictly after the end is rejected, so equal start and end are allowed
            // and give 0 hours. startTime and endTime are read from the displayed dates, so times
            // restored by getData or getMatterSuccess take part in this check.
            if (!StringUtil.ifNull(endTime) && getDateTime(stime, endTime) == 2) {
                showToast("开始时间必须小于结束时间");
                return;
            }
            startTime = stime;
            tv_start_date.setText(stime);
        } else {
            String etime = timePickerDialog.getYear() + "-" + timePickerDialog.getMonth() + "-"
                    + timePickerDialog.getDay() + " " + timePickerDialog.getHour() + ":"
                    + timePickerDialog.getMinute() + ":00";
            // Mirror of the start check: getDateTime(etime, startTime) returning 1 means the new
            // end is earlier than the start, so it is rejected.
            if (!StringUtil.ifNull(startTime) && getDateTime(etime, startTime) == 1) {
                showToast("结束时间必须大于开始时间");
                return;
            }
            endTime = etime;
            tv_end_date.setText(etime);
        }
        // The duration is recomputed after every accepted pick, but only once both ends are set.
        // Until then TimeNum keeps whatever value it had.
        if (!StringUtil.ifNull(startTime) && !StringUtil.ifNull(endTime)) {
            // Example: a start of 09:00:00 and an end of 17:30:00 on the same day give 30600 s,
            // then 510 min, then 8 hours. The half hour is dropped by integer division.
            long time=getCountTime(startTime,endTime);
            TimeNum = (int) time;
            tv_time.setText(String.valueOf(time).concat("小时"));
        }
    }

    @Override
    public void negativeListener() {

    }

    /**
     * Returns 1 when str1 is earlier than str2, 2 when it is later, 3 when they are equal, and 0
     * when either string fails to parse. Callers compare only against 1 or 2, so text that cannot
     * be parsed passes their checks.
     */
    private int getDateTime(String str1, String str2) {
        int num = 0;
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date1 = sdf.parse(str1);
            Date date2 = sdf.parse(str2);

            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(date1);

            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(date2);

            if (calendar1.before(calendar2)) {
                // 第一个时间早于第二个时间
                num = 1;
            } else if (calendar1.after(calendar2)) {
                // 第一个时间晚于第二个时间
                num = 2;
            } else {
                // 两个时间相等
                num = 3;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return num;
    }
    /**
     * Returns the whole hours from t1 to t2, with the remainder truncated at each division step,
     * or 0 when either string fails to parse.
     */
    private long getCountTime(String t1, String t2) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long ts1 = format.parse(t1).getTime();
            long ts2 = format.parse(t2).getTime();

            long ss = (ts2 - ts1) / 1000;
            long mi = ss / 60;
            return mi / 60;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * The system back action follows the same draft rule as the title bar's back button before
     * finishing.
     */
    @Override
    public void onBackPressed() {
        if (submitType==0 && mId==0) {
            setData();
        }
        super.onBackPressed();
    }

}
