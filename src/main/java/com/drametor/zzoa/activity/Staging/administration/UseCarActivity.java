/*
 * Runs one request form that the "type" extra turns into a car request (1), an item requisition
 * (2) or a seal request (3), each with its own visible rows, checks and presenter call. With a
 * non-zero "id" extra it loads an existing request from the presenter; otherwise it restores a
 * per-type draft from shared preferences and asks the presenter for default approvers and copy
 * recipients when the draft has none. The approver and copy lists live in superisrData and
 * copyData, which the grid adapters, drag helpers, draft saving and submit all share. Attachments
 * pass through a permission request, an image or document picker, compression or a local copy, and
 * an upload, and are then appended to FileList. A successful create sets prohibitType to 2, which
 * locks editing and clears the draft until a withdraw succeeds.
 */
package com.drametor.zzoa.activity.Staging.administration;

import android.app.Activity;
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
import com.hjq.permissions.XXPermissions;
import com.wheelpicker.DataPicker;
import com.wheelpicker.IDateTimePicker;
import com.wheelpicker.OnDatePickListener;
import com.wheelpicker.OnMultiDataPickListener;
import com.wheelpicker.PickOption;
import com.drametor.common.CommonAppContext;
import com.drametor.common.Constants;
import com.drametor.common.utils.ClickUtil;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.RetrofitUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.common.view.DialogView;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Index.model.StringModel;
import com.drametor.zzoa.activity.Staging.administration.adapter.ItemRequisitionAdapter;
import com.drametor.zzoa.activity.Staging.administration.model.TypeStringModel;
import com.drametor.zzoa.activity.Staging.administration.model.UseCarModel;
import com.drametor.zzoa.activity.Staging.administration.presenter.UseCarPresenter;
import com.drametor.zzoa.activity.Staging.administration.view.UseCarView;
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
import com.drametor.zzoa.activity.Staging.dialog.CarViewDialog;
import com.drametor.zzoa.activity.Staging.engineering.ContractListActivity;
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
import java.util.List;
import java.util.Locale;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UseCarActivity extends BaseActivity<UseCarPresenter> implements UseCarView {
    @BindView(R.id.recycler_spr)
    RecyclerView recycler_spr;
    @BindView(R.id.recycler_csr)
    RecyclerView recycler_csr;
    @BindView(R.id.recycler_file)
    LuRecyclerView recycler_file;
    /**
     * Wraps fIleAdapter so the attachment list can be shown in the LuRecyclerView.
     */
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    private DakaApplyForSprAdapter<ExamineModel.SuperiorList> superisrAdapter;
    private DakaApplyForCsrAdapter<CopyModel.CopyList> copyAdapter;
    /**
     * Holds the approvers most recently received. initData(1) appends this list to superisrData,
     * so callers set it to an empty list when superisrData is already filled.
     */
    private List<ExamineModel.SuperiorList> superisrList;
    /**
     * Filled by getCarSuccess and read by the car picker. It stays null until that callback
     * arrives.
     */
    private List<UseCarModel.CarList> carList;
    private List<CopyModel.CopyList> copyList;
    /**
     * The approvers shown in the grid, reordered by dragging, saved in drafts and sent on submit,
     * in that order.
     */
    private List<ExamineModel.SuperiorList> superisrData = new ArrayList<>();
    /**
     * The copy recipients, following the same rules as superisrData.
     */
    private List<CopyModel.CopyList> copyData = new ArrayList<>();
    private Gson gson;
    @BindView(R.id.rl_1)
    RelativeLayout rl_1;
    @BindView(R.id.rl_2)
    RelativeLayout rl_2;
    @BindView(R.id.rl_3)
    RelativeLayout rl_3;
    @BindView(R.id.rl_4)
    RelativeLayout rl_4;
    @BindView(R.id.rl_5)
    RelativeLayout rl_5;
    @BindView(R.id.rl_6)
    RelativeLayout rl_6;
    @BindView(R.id.rl_7)
    RelativeLayout rl_7;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_dateTime)
    TextView tv_dateTime;
    @BindView(R.id.edit_address)
    EditText edit_address;
    @BindView(R.id.edit_content)
    EditText edit_content;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.img_pic)
    ImageView img_pic;
    /**
     * Non-zero when an existing request is opened. It selects server loading over the draft and
     * stops the draft from being saved on exit.
     */
    private int mId;
    private int roleId;
    /**
     * 1, 2 or 3 from the "type" extra. It picks the visible rows, the draft key suffix, the checks
     * and the presenter overload.
     */
    private int mType;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_dselect_car)
    TextView tv_dselect_car;
    @BindView(R.id.recycler_details)
    LuRecyclerView recycler_details;//物品领用明细
    @BindView(R.id.edit_file_name)
    EditText edit_file_name;//文件名称
    @BindView(R.id.edit_file_num)
    EditText edit_file_num;//文件份数
    @BindView(R.id.tv_use_seal)
    TextView tv_use_seal;//用印类型
    @BindView(R.id.view_recycler)
    View view_recycler;//物品申领view
    @BindView(R.id.ll_bottom_layout)
    LinearLayout ll_bottom_layout;//底部布局
    @BindView(R.id.tv_chehui)
    TextView tv_chehui;//撤回
    @BindView(R.id.tv_zhuanfa)
    TextView tv_zhuanfa;//转发
    private ItemRequisitionAdapter itemRequisitionAdapter;
    private LuRecyclerViewAdapter luRecyclerViewAdapter;
    /**
     * Request codes for SearchExamineActivity, matched again in onActivityResult.
     */
    private static final int CODE_START_SUPERISR = 10410;//审批人
    private static final int CODE_START_COPY = 10411;//抄送人
    private BottomViewDialog bottomViewDialog;
    /**
     * Request code for the system document chooser. The image selector uses 1025, which
     * onActivityResult handles in its fallback branch.
     */
    private static final int PICK_PDF_REQUEST = 1;
    private Uri selectedFileUri;
    private FIleAdapter fIleAdapter;
    /**
     * Uploaded attachments, in upload order. They are saved in drafts and sent on submit.
     */
    private List<UploadFileModel.FileData> FileList = new ArrayList<>();
    /**
     * Item rows for type 2. It is filled from the draft, where an empty draft still yields one
     * blank row, or taken from the server on load.
     */
    private List<TypeStringModel> detailList = new ArrayList<>();//物品申领详情
    private String[] weekList = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * For types 1 and 3 this holds the chosen time. The picker writes it as "yyyy-MM-dd HH:mm:ss",
     * and the date picker parses it back in that format.
     */
    private String startTime = "";
    /**
     * Id of the chosen car, 0 until one is picked, restored or loaded.
     */
    private int carId=0;
    /**
     * Indexes from the last seal-type pick. They are passed back into the picker on the next open,
     * and the value is null before any pick.
     */
    private List<Integer> useSealIndex=null;
    private int prohibitType=1;//1可以编辑  2禁止编辑
    private int submitType=0;//0未提交  1已提交
    @Override
    protected UseCarPresenter createPresenter() {
        return new UseCarPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_use_car;
    }

    @Override
    protected void initMain() {
        ButterKnife.bind(this);
        //沉浸式状态栏
        StatusBarUtil.setStatusColor(this, R.color.color_main, false);
        ButterKnife.bind(this);
        gson = new Gson();
        rl_title.setBackgroundColor(ViewUtil.getColor(mContext, R.color.color_main));
        img_back.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext, R.color.white)));
        tv_title.setTextColor(ViewUtil.getColor(mContext, R.color.white));
        img_pic.setVisibility(View.VISIBLE);
        img_pic.setImageResource(R.mipmap.ic_apply_time);
        roleId = getIntent().getIntExtra("roleId", 0);
        mType = getIntent().getIntExtra("type", 0);
        mId = getIntent().getIntExtra("id", 0);
        switch (mType) {
            case 1:
                tv_title.setText("用车");
                rl_1.setVisibility(View.VISIBLE);
                rl_2.setVisibility(View.VISIBLE);
                rl_3.setVisibility(View.VISIBLE);
                rl_4.setVisibility(View.GONE);
                tv_1.setText("用车事由");
                tv_2.setText("开始时间");
                break;
            case 2:
                tv_title.setText("物品领用");
                rl_1.setVisibility(View.GONE);
                rl_2.setVisibility(View.GONE);
                rl_3.setVisibility(View.GONE);
                rl_4.setVisibility(View.VISIBLE);
                tv_1.setText("用途");
                break;
            case 3:
                tv_title.setText("用章");
                rl_1.setVisibility(View.VISIBLE);
                rl_2.setVisibility(View.GONE);
                rl_3.setVisibility(View.GONE);
                rl_4.setVisibility(View.GONE);
                rl_5.setVisibility(View.VISIBLE);
                rl_6.setVisibility(View.VISIBLE);
                rl_7.setVisibility(View.VISIBLE);
                tv_1.setText("用章事由");
                tv_2.setText("用章日期");
                break;
        }
        // initRv must run after mType is read, because the item list adapter is created only for
        // type 2. It must also run before loadData, whose callbacks fill the adapters built here.
        initRv();
        loadData();
    }

    /**
     * Loads either the saved request or the local draft. It always fetches the car list, whatever
     * the type.
     */
    private void loadData() {
        if (mId != 0) {
            mPresenter.getMatterParams(mId);
        } else {
            getData();
        }
        mPresenter.getCarSetList();
    }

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
                // While the form is locked after submission, taps on attachments do nothing.
                if (prohibitType==2){
                    return;
                }
                // Drops the entry from both FileList and the adapter's list, then refreshes the
                // attachment list's visibility.
                FileList.remove(position);
                fIleAdapter.getDataList().remove(position);
                fIleAdapter.notifyDataSetChanged();
                getFile();
            }
        });
        // Only type 2 gets the item adapters. Every other use of itemRequisitionAdapter or
        // luRecyclerViewAdapter sits behind an mType == 2 check.
        if (mType==2){
            //物品申领
            itemRequisitionAdapter = new ItemRequisitionAdapter(mContext);
            recycler_details.setLayoutManager(new LinearLayoutManager(mContext));
            luRecyclerViewAdapter = new LuRecyclerViewAdapter(itemRequisitionAdapter);
            recycler_details.setShowButtomView(false);
            recycler_details.setNestedScrollingEnabled(false);
            recycler_details.setAdapter(luRecyclerViewAdapter);
        }
    }

    /**
     * Hides the attachment list when FileList is empty. It is called after every change to
     * FileList.
     */
    private void getFile() {
        if (FileList.size() > 0) {
            recycler_file.setVisibility(View.VISIBLE);
        } else {
            recycler_file.setVisibility(View.GONE);
        }
    }

    /**
     * Saves the current form as a draft under keys ending in the type digit, for example "remark3"
     * and "copy3" for type 3, which is the suffix ClearData later matches. Lists are stored as
     * Gson JSON arrays.
     */
    private void setData() {
        SharedPreferences sharedPreferences = getSharedPreferences("my_administration", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (mType == 1) {
            editor.putString("remark1", edit_content.getText().toString());
            editor.putString("startTime1", tv_dateTime.getText().toString());
            editor.putString("location1", edit_address.getText().toString());
            editor.putInt("carId1", carId);
            editor.putString("carName1", tv_dselect_car.getText().toString());
            // Attachments and both person lists are saved for every type, so a restored draft
            // keeps uploaded files, approvers and copy recipients.
            editor.putString("file1", gson.toJson(FileList));
            editor.putString("superisr1", gson.toJson(superisrData));
            editor.putString("copy1", gson.toJson(copyData));
        } else if (mType == 2) {
            editor.putString("remark2", edit_content.getText().toString());
            editor.putString("detailList2", gson.toJson(itemRequisitionAdapter.getDataList()));
            editor.putString("file2", gson.toJson(FileList));
            editor.putString("superisr2", gson.toJson(superisrData));
            editor.putString("copy2", gson.toJson(copyData));
        } else if (mType == 3) {
             editor.putString("remark3", edit_content.getText().toString());
            editor.putString("use_seal3", tv_use_seal.getText().toString());
            editor.putString("fileName3", edit_file_name.getText().toString());
            editor.putString("fileNum3", edit_file_num.getText().toString());
            editor.putString("startTime3", startTime);
            editor.putString("file3", gson.toJson(FileList));
            editor.putString("superisr3", gson.toJson(superisrData));
            editor.putString("copy3", gson.toJson(copyData));
        }
        editor.apply();
    }

    /**
     * Restores the draft for mType and then fills the attachment, approver and copy lists. When a
     * saved list is missing or empty, it asks the presenter for defaults by roleId.
     */
    private void getData() {
        SharedPreferences sharedPreferences = getSharedPreferences("my_administration", Activity.MODE_PRIVATE);
        String remark = "";
        String startTimes = "";
        String location = "";
        String carName = "";
        String file = "";
        String superisr = "";
        String copy = "";
        if (mType == 1) {
            remark = sharedPreferences.getString("remark1", "");
            startTimes = sharedPreferences.getString("startTime1", "");
            location = sharedPreferences.getString("location1", "");
            carId = sharedPreferences.getInt("carId1", 0);
            carName = sharedPreferences.getString("carName1", "");
            file = sharedPreferences.getString("file1", "");
            superisr = sharedPreferences.getString("superisr1", "");
            copy = sharedPreferences.getString("copy1", "");
            edit_content.setText(remark);
            startTime = startTimes;
            tv_dateTime.setText(startTimes);
            edit_address.setText(location);
            tv_dselect_car.setText(carName);
        } else if (mType == 2) {
            remark = sharedPreferences.getString("remark2", "");
            String detailList1 = sharedPreferences.getString("detailList2", "");
            file = sharedPreferences.getString("file2", "");
            superisr = sharedPreferences.getString("superisr2", "");
            copy = sharedPreferences.getString("copy2", "");
            edit_content.setText(remark);
            // Type 2 always ends up with at least one item row. A missing key or an empty saved
            // array both add one blank row with empty name and number.
            if (!StringUtil.ifNull(detailList1)) {
                JsonArray jsonArray = JsonParser.parseString(detailList1).getAsJsonArray();
                if (jsonArray.size() > 0) {
                    for (JsonElement jsonElementValue : jsonArray) {
                        TypeStringModel bean = gson.fromJson(jsonElementValue, TypeStringModel.class);
                        detailList.add(bean);
                    }
                    itemRequisitionAdapter.setDataList(detailList);
                    luRecyclerViewAdapter.setLoad(false);
                    luRecyclerViewAdapter.notifyDataSetChanged();
                } else {
                    TypeStringModel model = new TypeStringModel();
                    model.name = "";
                    model.number = "";
                    detailList.add(model);
                    itemRequisitionAdapter.setDataList(detailList);
                    luRecyclerViewAdapter.setLoad(false);
                    luRecyclerViewAdapter.notifyDataSetChanged();
                }
            }else {
                TypeStringModel model = new TypeStringModel();
                model.name = "";
                model.number = "";
                detailList.add(model);
                itemRequisitionAdapter.setDataList(detailList);
                luRecyclerViewAdapter.setLoad(false);
                luRecyclerViewAdapter.notifyDataSetChanged();
            }
        } else if (mType == 3) {
            remark = sharedPreferences.getString("remark3", "");
            String use_seal = sharedPreferences.getString("use_seal3", "");
            String fileName = sharedPreferences.getString("fileName3", "");
            String fileNum = sharedPreferences.getString("fileNum3", "");
            startTimes = sharedPreferences.getString("startTime3", "");
            file = sharedPreferences.getString("file3", "");
            superisr = sharedPreferences.getString("superisr3", "");
            copy = sharedPreferences.getString("copy3", "");
            edit_content.setText(remark);
            tv_use_seal.setText(use_seal);
            edit_file_name.setText(fileName);
            edit_file_num.setText(fileNum);
            startTime = startTimes;
            tv_dateTime.setText(startTimes);
        }
        // FileList is replaced, not appended, so the restored draft alone decides the attachments.
        FileList = new ArrayList<>();
        if (!StringUtil.ifNull(file)) {
            JsonArray jsonArray = JsonParser.parseString(file).getAsJsonArray();
            for (JsonElement jsonElementValue : jsonArray) {
                UploadFileModel.FileData bean = gson.fromJson(jsonElementValue, UploadFileModel.FileData.class);
                FileList.add(bean);
            }
        }
        fIleAdapter.setDataList(FileList);
        mLuRecyclerViewAdapter.setLoad(false);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
        getFile();
        // A non-empty saved approver array is appended to superisrData, which starts empty.
        // superisrList is set to an empty list so that initData(1) adds nothing more and only
        // shows the draft entries.
        if (!StringUtil.ifNull(superisr)) {
            JsonArray jsonArray = JsonParser.parseString(superisr).getAsJsonArray();
            if (jsonArray.size()>0){
                superisrList=new ArrayList<>();
                for (JsonElement jsonElementValue : jsonArray) {
                    ExamineModel.SuperiorList bean = gson.fromJson(jsonElementValue, ExamineModel.SuperiorList.class);
                    superisrData.add(bean);
                }
                // initData(1) here only builds the grid from superisrData, because superisrList
                // was just emptied.
                initData(1);
            }else {
                mPresenter.getExamine(roleId);
            }
        }else {
            mPresenter.getExamine(roleId);
        }
        // Copy recipients follow the same rule as approvers. A saved non-empty list is shown as it
        // is, and otherwise getCopy(roleId) supplies the defaults.
        if (!StringUtil.ifNull(copy)) {
            JsonArray jsonArray = JsonParser.parseString(copy).getAsJsonArray();
            if (jsonArray.size()>0){
                copyList=new ArrayList<>();
                for (JsonElement jsonElementValue : jsonArray) {
                    CopyModel.CopyList bean = gson.fromJson(jsonElementValue, CopyModel.CopyList.class);
                    copyData.add(bean);
                }
                initData(2);
            }else {
                mPresenter.getCopy(roleId);
            }
        }else {
            mPresenter.getCopy(roleId);
        }
    }

    /**
     * Removes only the keys ending in the current type number, so the drafts of the other two
     * types stay.
     */
    private void ClearData() {
        SharedPreferences sharedPreferences = getSharedPreferences("my_administration", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (String key : sharedPreferences.getAll().keySet()) {
            if (key.endsWith(String.valueOf(mType))) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    /**
     * Fills the form from a saved request. Both "received" lists are set empty first, so initData
     * shows the server's approver and copy lists without appending defaults to them.
     */
    @Override
    public void getMatterSuccess(MatterParamsModel bean) {
        superisrList = new ArrayList<>();
        copyList = new ArrayList<>();
        superisrData = bean.examineList;
        initData(1);
        copyData = bean.copyList;
        initData(2);
        // A missing file list becomes an empty list, so later uploads in editAvatarSuccess can
        // append to FileList.
        FileList = bean.paramsData.file == null ? new ArrayList<>() : bean.paramsData.file;
        fIleAdapter.setDataList(FileList);
        mLuRecyclerViewAdapter.setLoad(false);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
        getFile();
        if (mType == 1) {
            edit_content.setText(bean.paramsData.remark);
            tv_dateTime.setText(bean.paramsData.startTime);
            startTime = bean.paramsData.startTime;
            edit_address.setText(bean.paramsData.location);
            carId = bean.paramsData.carType;
            tv_dselect_car.setText(bean.paramsData.carName);
        } else if (mType == 2) {
            edit_content.setText(bean.paramsData.remark);
            // The adapter is given the server's detail list directly.
            detailList = bean.paramsData.detail;
            itemRequisitionAdapter.setDataList(detailList);
            luRecyclerViewAdapter.setLoad(false);
            luRecyclerViewAdapter.notifyDataSetChanged();
        } else if (mType == 3) {
            edit_content.setText(bean.paramsData.remark);
            tv_use_seal.setText(bean.paramsData.sealType);
            edit_file_name.setText(bean.paramsData.fileName);
            edit_file_num.setText(bean.paramsData.fileNumber);
            // Type 3 shows sealDate on screen and keeps it in startTime, which submit validates
            // and sends.
            tv_dateTime.setText(bean.paramsData.sealDate);
            startTime = bean.paramsData.sealDate;
        }
    }

    @Override
    public void getDataSuccess(ExamineModel bean) {
        superisrList = bean.superiorList;
        initData(1);//审批人
    }

    @Override
    public void getSuccess(CopyModel bean) {
        copyList = bean.copyList;
        initData(2);//抄送人
    }

    @Override
    public void getCreateSuccess(DaKaClockModel model) {
        // prohibitType 2 is the flag that every edit handler and both drag helpers check before
        // changing anything.
        this.prohibitType=2;
        UpdateEditText(2);
        tv_submit.setVisibility(View.GONE);
        ll_bottom_layout.setVisibility(View.VISIBLE);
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
                        mPresenter.setCancel(model.id);
                        // submitType drops to 0 as soon as withdraw is confirmed, before the
                        // server answers. Leaving a new form after that saves a draft again.
                        submitType=0;
                    }
                });
            }
        });
        // Forwarding asks for confirmation, then shares this request's id through ShareUtil. It
        // does not change the form state.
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
                        ShareUtil.shareXCX(mContext,model.id,2,"我已提交申请，请审核！");
                    }
                });
            }
        });
        // The draft is cleared first, and submitType is then set to 1. This stops the back button
        // and the back icon from saving the submitted form as a new draft.
        ClearData();//提交成功后清除本地数据
        submitType=1;
    }

    @Override
    public void getCarSuccess(UseCarModel model) {
        carList=model.carList;
    }

    @Override
    public void getCheHuiSucces() {
        this.prohibitType=1;
        UpdateEditText(1);
        tv_submit.setVisibility(View.VISIBLE);
        ll_bottom_layout.setVisibility(View.GONE);
    }

    /**
     * A state of 2 disables the text fields for the current type. Any other value enables them
     * again. Type 2 instead shows or hides view_recycler over the item list.
     */
    private void UpdateEditText(int state) {
        if (state==2){
            if (mType==1){
                edit_content.setEnabled(false);
                edit_address.setEnabled(false);
            }else if (mType==2){
                edit_content.setEnabled(false);
                // view_recycler's height is set to the item list's current height plus 40 dp
                // converted to pixels. For example, a 300 px list gives 300 + dp2px(40). The cast
                // needs view_recycler's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view_recycler.getLayoutParams();
                params.height=recycler_details.getHeight()+DpUtil.dp2px(mContext,40);
                view_recycler.setLayoutParams(params);
                view_recycler.setVisibility(View.VISIBLE);
            }else if (mType==3){
                edit_content.setEnabled(false);
                edit_file_name.setEnabled(false);
                edit_file_num.setEnabled(false);
            }
        }else {
            if (mType==1){
                edit_content.setEnabled(true);
                edit_address.setEnabled(true);
            }else if (mType==2){
                edit_content.setEnabled(true);
                view_recycler.setVisibility(View.GONE);
            }else if (mType==3){
                edit_content.setEnabled(true);
                edit_file_name.setEnabled(true);
                edit_file_num.setEnabled(true);
            }
        }
    }

    @Override
    public void editAvatarSuccess(UploadFileModel bean) {
        FileList.add(bean.fileData);
        fIleAdapter.setDataList(FileList);
        mLuRecyclerViewAdapter.setLoad(false);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
        getFile();
    }

    @OnClick({R.id.img_back, R.id.img_addspr, R.id.img_addcsr, R.id.tv_submit, R.id.img_pic, R.id.img_addfile, R.id.ll_add, R.id.ll_dateTime, R.id.ll_select_car, R.id.ll_use_seal, 2131297784})
    public void OnClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.img_back:
                // A submitted form is not saved, so the drafts cleared in getCreateSuccess stay
                // cleared. An existing request (mId != 0) is not saved over the draft either.
                if (submitType==0 && mId==0){
                    setData();
                }
                finish();
                break;
            case R.id.ll_use_seal:
                if (ClickUtil.canClick()){
                    if (prohibitType==2){
                        return;
                    }
                    // The seal-type picker has one column with four fixed options. Only the chosen
                    // option's title is kept, in tv_use_seal.
                    List<StringModel> firstLevel = new ArrayList<>();
                    StringModel model=new StringModel();
                    model.title="公章";
                    firstLevel.add(model);
                    StringModel model1=new StringModel();
                    model1.title="合同章";
                    firstLevel.add(model1);
                    StringModel model2=new StringModel();
                    model2.title="法人章";
                    firstLevel.add(model2);
                    StringModel model3=new StringModel();
                    model3.title="其他";
                    firstLevel.add(model3);

                    List<List<StringModel>> options = new ArrayList<>();
                    options.add(firstLevel);

                    PickOption option = ShareUtil.getOption(mContext);
                    // useSealIndex starts as null and afterwards holds the last chosen indexes, so
                    // reopening the picker starts from the previous choice.
                    DataPicker.pickData(mContext, useSealIndex, options, option,
                            new OnMultiDataPickListener<StringModel>() {
                                @Override
                                public void onDataPicked(List<Integer> indexes, List<String>  values, List<StringModel> models) {
                                    useSealIndex=indexes;
                                    tv_use_seal.setText(models.get(0).title);
                                }
                            });
                }
                break;
            case R.id.ll_select_car:
                if (ClickUtil.canClick()){
                    if (prohibitType==2){
                        return;
                    }
                    // carList is filled by getCarSuccess. An empty or not yet loaded list shows a
                    // toast instead of the dialog.
                    if (carList != null && carList.size()>0){
                        CarViewDialog carViewDialog = new CarViewDialog(carList);
                        carViewDialog.setBottomViewListener(new CarViewDialog.BottomViewListener() {
                            @Override
                            public void onItemClick(UseCarModel.CarList model) {
                                // A car with status 2 is refused with a toast and the dialog stays
                                // open. Any other car sets carId and shows its number.
                                if (model.status==2){
                                    showToast("该车辆正在使用中");
                                    return;
                                }
                                carId=model.id;
                                tv_dselect_car.setText(model.number);
                                carViewDialog.dismiss();
                            }
                        });
                        carViewDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "CarViewDialog");
                    }else {
                        showToast("暂无车辆");
                    }
                }
                break;
            case R.id.ll_dateTime:
                if (ClickUtil.canClick()){
                    if (prohibitType==2){
                        return;
                    }
                    PickOption option = ShareUtil.getOption(mContext);
                    try {
                        // An empty startTime opens the picker with no preset. Otherwise startTime
                        // is parsed as "yyyy-MM-dd HH:mm:ss", and a ParseException only prints a
                        // stack trace, so the picker does not open.
                        DataPicker.pickFutureDate(this, StringUtil.ifNull(startTime)?null:new java.util.Date(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startTime).getTime()), option, new OnDatePickListener() {
                            @Override
                            public void onDatePicked(IDateTimePicker picker) {
                                // 处理选中的日期数据
                                startTime = picker.getSelectedYear() + "-" + getZero(picker.getSelectedMonth() + 1) + "-" + getZero(picker.getSelectedDay())+" "+getZero(picker.getSelectedHour())+":"+getZero(picker.getSelectedMinute())+":00";
                                java.util.Date date = parseDate(picker.getSelectedYear() + "-" + getZero(picker.getSelectedMonth() + 1) + "-" + getZero(picker.getSelectedDay()));
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(date);
                                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                                tv_dateTime.setText(startTime);
                            }
                        });
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.img_pic:
                if (ClickUtil.canClick()) {
                    bundle = new Bundle();
                    // Passes a list type derived from mType: 1 becomes 6, 2 becomes 7, and any
                    // other value becomes 8.
                    bundle.putInt("type", mType==1?6:mType==2?7:8);
                    bundle.putInt("roleId", roleId);
                    startActivity(ContractListActivity.class, bundle);
                }
                break;
            case R.id.img_addfile:// 添加文件
                if (ClickUtil.canClick()) {
                    if (prohibitType==2){
                        return;
                    }
                    Storage_permissions();
                }
                break;
            case R.id.img_addspr://添加审批人
                if (ClickUtil.canClick()) {
                    if (prohibitType==2){
                        return;
                    }
                    // Collects the ids of the current approvers and passes them under "list" to
                    // the search screen. The result comes back under CODE_START_SUPERISR.
                    int[] Integers = new int[superisrData.size()];//把用户id列表添加上Integers数组
                    for (int i = 0; i < superisrData.size(); i++) {
                        Integers[i] = superisrData.get(i).id;
                    }
                    bundle = new Bundle();
                    bundle.putInt("status", 2);
                    bundle.putInt("type", 1);
                    bundle.putIntArray("list", Integers);
                    startActivityForResult(SearchExamineActivity.class, bundle, CODE_START_SUPERISR);
                }
                break;
            case R.id.img_addcsr://添加抄送人
                if (ClickUtil.canClick()) {
                    if (prohibitType==2){
                        return;
                    }
                    // Same as for approvers, but built from copyData and returning under
                    // CODE_START_COPY.
                    int[] Integers = new int[copyData.size()];//把用户id列表添加上Integers数组
                    for (int i = 0; i < copyData.size(); i++) {
                        Integers[i] = copyData.get(i).id;
                    }
                    bundle = new Bundle();
                    bundle.putInt("status", 2);
                    bundle.putInt("type", 2);
                    bundle.putIntArray("list", Integers);
                    startActivityForResult(SearchExamineActivity.class, bundle, CODE_START_COPY);
                }
                break;
            case R.id.ll_add://添加物品申领明细
                if (ClickUtil.canClick()){//添加物品申领明细布局
                    if (prohibitType==2){
                        return;
                    }
                    List<TypeStringModel> list = new ArrayList<>();
                    TypeStringModel model = new TypeStringModel();
                    model.name = "";
                    model.number = "";
                    list.add(model);
                    // Appends a blank row to the adapter's own list and announces only that
                    // insertion, so existing rows keep their bound views.
                    itemRequisitionAdapter.getDataList().add(model);
                    itemRequisitionAdapter.notifyItemInserted(itemRequisitionAdapter.getDataList().size() - 1);//添加数据到物品明细rv里
                    recycler_details.scrollToPosition(itemRequisitionAdapter.getDataList().size());//滚动到底部
                }
                break;
            case R.id.tv_submit://提交内容
                if (ClickUtil.canClick()) {
                    // The checks run in a fixed order and stop at the first failure with a toast.
                    // For type 1 the car is checked through tv_dselect_car's text, not carId.
                    if (mType == 1) {
                        if (StringUtil.ifNull(edit_content.getText().toString())) {
                            showToast("请输入用车事由");
                            return;
                        } else if (StringUtil.ifNull(startTime)) {
                            showToast("请选择开始时间");
                            return;
                        } else if (StringUtil.ifNull(edit_address.getText().toString())) {
                            showToast("请输入用车目的地");
                            return;
                        } else if (StringUtil.ifNull(tv_dselect_car.getText().toString())) {
                            showToast("请选择车辆");
                            return;
                        }
                    } else if (mType == 2) {
                        if (StringUtil.ifNull(edit_content.getText().toString())) {
                            showToast("请输入用途");
                            return;
                        }
                        // Rows are checked top to bottom, and the name is checked before the
                        // number. If row 2 has an empty name, the toast names detail 2, because
                        // the count starts at 1.
                        for (int i = 0; i < itemRequisitionAdapter.getDataList().size(); i++) {
                            TypeStringModel model = itemRequisitionAdapter.getDataList().get(i);
                            if (StringUtil.ifNull(model.name)) {
                                showToast("请输入明细" + (i + 1) + "的物品名称");
                                return;
                            } else if (StringUtil.ifNull(model.number)) {
                                showToast("请输入明细" + (i + 1) + "的物品数量");
                                return;
                            }
                        }
                    } else if (mType == 3) {
                        if (StringUtil.ifNull(edit_content.getText().toString())) {
                            showToast("请填写用章事由");
                            return;
                        } else if (StringUtil.ifNull(tv_use_seal.getText().toString())) {
                            showToast("请选择用章类型");
                            return;
                        } else if (StringUtil.ifNull(edit_file_name.getText().toString())) {
                            showToast("请填写文件名称");
                            return;
                        } else if (StringUtil.ifNull(edit_file_num.getText().toString())) {
                            showToast("请填写文件份数");
                            return;
                        } else if (StringUtil.ifNull(startTime)) {
                            showToast("请选择用章日期");
                            return;
                        }
                    }
                    //审批人ID 和抄送人ID
                    int[] approverIds = new int[superisrData.size()];
                    for (int i = 0; i < superisrData.size(); i++) {
                        approverIds[i] = superisrData.get(i).id;
                    }
                    int[] carbonCopyIds = new int[copyData.size()];
                    for (int i = 0; i < copyData.size(); i++) {
                        carbonCopyIds[i] = copyData.get(i).id;
                    }
                    // At least one approver is required, and then at least one copy recipient, for
                    // every type.
                    if (approverIds.length == 0) {
                        showToast("请选择审批人");
                        return;
                    } else if (carbonCopyIds.length == 0) {
                        showToast("请选择抄送人");
                        return;
                    } else {
                        // Each type calls its own presenter overload. Type 3 sends startTime as
                        // the seal date.
                        if (mType == 1) {
                            mPresenter.setCreate(edit_content.getText().toString(), startTime, edit_address.getText().toString(), carId, tv_dselect_car.getText().toString(), FileList, approverIds, carbonCopyIds);
                        } else if (mType == 2) {
                            mPresenter.setCreate(edit_content.getText().toString(), itemRequisitionAdapter.getDataList(), FileList, approverIds, carbonCopyIds);
                        } else if (mType == 3) {
                            mPresenter.setCreate(edit_content.getText().toString(), tv_use_seal.getText().toString(), edit_file_name.getText().toString(), edit_file_num.getText().toString(), startTime, FileList, approverIds, carbonCopyIds);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Type 1 appends superisrList to superisrData and rebuilds the approver grid with three
     * columns. Any other value does the same for the copy list. A fresh adapter and click listener
     * are made on every call.
     */
    private void initData(int type) {
        if (type == 1) {
            for (int j = 0; j < superisrList.size(); j++) {
                superisrData.add(superisrList.get(j));
            }
            recycler_spr.setLayoutManager(new GridLayoutManager(this, 3));
            // The adapter gets superisrData itself, so adapter.add, adapter.remove and the drag
            // swaps all change the list that submit reads.
            superisrAdapter = new DakaApplyForSprAdapter<>(this, superisrData, superisrList.size());
            recycler_spr.setNestedScrollingEnabled(false);
            recycler_spr.setAdapter(superisrAdapter);
            // Attaches the drag helper to this grid, which lets the entries be reordered by long
            // press.
            helperSPR.attachToRecyclerView(recycler_spr);
            superisrAdapter.setOnClickItemListener(new DakaApplyForSprAdapter.OnClickItemListener() {
                @Override
                public void onItemClick(int position) {
                    // While locked, tapping an entry does not remove it.
                    if (prohibitType==2){
                        return;
                    }
                    superisrAdapter.remove(position);
                }
            });
        } else {
            for (int j = 0; j < copyList.size(); j++) {
                copyData.add(copyList.get(j));
            }
            recycler_csr.setLayoutManager(new GridLayoutManager(this, 3));
            copyAdapter = new DakaApplyForCsrAdapter<>(this, copyData, copyList.size());
            recycler_csr.setNestedScrollingEnabled(false);
            recycler_csr.setAdapter(copyAdapter);
            helperCSR.attachToRecyclerView(recycler_csr);
            copyAdapter.setOnClickItemListener(new DakaApplyForSprAdapter.OnClickItemListener() {
                @Override
                public void onItemClick(int position) {
                    if (prohibitType==2){
                        return;
                    }
                    copyAdapter.remove(position);
                }
            });
        }
    }

    /**
     * Drag handling for the approver grid. Moves are applied to superisrData and are skipped while
     * prohibitType is 2.
     */
    ItemTouchHelper helperSPR = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        //设置拖拽方向
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                    @NonNull RecyclerView.ViewHolder viewHolder) {
            int dragFlags;
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            // A grid allows dragging in all four directions, a linear list only up and down, and
            // any other layout allows no drag.
            if (manager instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if (manager instanceof LinearLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            } else {
                dragFlags = 0;
            }
            // The swipe flags are 0, so no swipe starts and onSwiped stays empty.
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int targetPosition = target.getAdapterPosition();
            if (prohibitType!=2){
                // Moves the item one step at a time so the items in between shift by one. Moving
                // from 0 to 2 swaps (0,1) and then (1,2), so the first item ends at index 2.
                if (fromPosition < targetPosition) {
                    for (int i = fromPosition; i < targetPosition; i++) {
                        Collections.swap(superisrData, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > targetPosition; i--) {
                        Collections.swap(superisrData, i, i - 1);
                    }
                }
                superisrAdapter.notifyItemMoved(fromPosition, targetPosition);
            }
            // Returns true in every case. The list and adapter are changed only when editing is
            // allowed.
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }

        //重写拖拽可用
        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        //选中Item的时候
        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }

        //重写拖拽结束时的操作
        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // After a drag ends, the row background is reset and the whole grid is redrawn from
            // superisrData.
            super.clearView(recyclerView, viewHolder);
            // 此处是拖拽结束后 背景为透明色
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            superisrAdapter.notifyDataSetChanged();
        }

    });
    /**
     * Drag handling for the copy grid, with the same rules as helperSPR but applied to copyData
     * and copyAdapter.
     */
    ItemTouchHelper helperCSR = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        //设置拖拽方向
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                    @NonNull RecyclerView.ViewHolder viewHolder) {
            int dragFlags;
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if (manager instanceof LinearLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            } else {
                dragFlags = 0;
            }
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int targetPosition = target.getAdapterPosition();
            if (prohibitType!=2){
                // Same stepwise swap as in the approver helper. Moving from 3 to 1 swaps (3,2) and
                // then (2,1).
                if (fromPosition < targetPosition) {
                    for (int i = fromPosition; i < targetPosition; i++) {
                        Collections.swap(copyData, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > targetPosition; i--) {
                        Collections.swap(copyData, i, i - 1);
                    }
                }
                copyAdapter.notifyItemMoved(fromPosition, targetPosition);
            }
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }

        //重写拖拽可用
        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        //选中Item的时候
        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }

        //重写拖拽结束时的操作
        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // 此处是拖拽结束后 背景为透明色
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            copyAdapter.notifyDataSetChanged();
        }

    });

    /**
     * Requests the permission from permissions(). Only when all of it is granted does it offer the
     * upload choices. Both denial branches show the same settings prompt.
     */
    private void Storage_permissions() {
        XXPermissions.with(this)
                .permission(permissions())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            String[] items = {"上传图片", "上传文件"};
                            List<BottomModel> list = new ArrayList<>();
                            for (int i = 0; i < items.length; i++) {
                                BottomModel model = new BottomModel();
                                model.name = items[i];
                                list.add(model);
                            }
                            bottomViewDialog = new BottomViewDialog(list);
                            bottomViewDialog.setBottomViewListener(new BottomViewDialog.BottomViewListener() {
                                @Override
                                public void onItemClick(int position) {
                                    switch (position) {
                                        case 0:
                                            // Opens the multi-image selector with the camera
                                            // allowed and up to nine images. Its result arrives
                                            // under request code 1025 and is handled in the image
                                            // branch of onActivityResult.
                                            ImageSelector.builder()
                                                    .useCamera(true) // 设置是否使用拍照
                                                    .setSingle(false)  //设置是否单选
                                                    .canPreview(true) //是否可以预览图片
                                                    .setMaxSelectCount(9) // 图片的最大选择数量
                                                    .start(UseCarActivity.this, 1025);
                                            break;
                                        case 1:
                                            // Opens the system chooser for openable documents,
                                            // limited by EXTRA_MIME_TYPES to PDF, Word and Excel
                                            // types. The result arrives under PICK_PDF_REQUEST.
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
                                    // The dialog is dismissed after either choice, before any
                                    // result comes back.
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
                        }else {
                            DialogView();
                        }
                    }
                });
    }

    private void DialogView() {
        // The dialog cannot be closed by touching outside it. The right button opens the
        // permission settings for the same permissions.
        mDialogView.modeTouchHide(false);
        mDialogView.showText("重要提示", "示例办公需要您的存储权限，来上传图片和文件。", "取消", "去开启", new DialogView.OnDialogClickListener() {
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
                "android.permission.MANAGE_EXTERNAL_STORAGE"//存储权限
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An approver or copy recipient is built from the returned extras, with id defaulting to
        // 0, and added through its adapter, which holds superisrData or copyData.
        if (requestCode == CODE_START_SUPERISR && resultCode == RESULT_OK) {
            // 处理审批人选择结果
            if (data != null) {
                ExamineModel.SuperiorList superiorList = new ExamineModel.SuperiorList();
                superiorList.id = data.getIntExtra("id", 0);
                superiorList.name = data.getStringExtra("name");
                superiorList.position = data.getStringExtra("position");
                superiorList.avatar = data.getStringExtra("avatar");
                superisrAdapter.add(superiorList);
                superisrAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == CODE_START_COPY && resultCode == RESULT_OK) {
            if (data != null) {
                CopyModel.CopyList copyList = new CopyModel.CopyList();
                copyList.id = data.getIntExtra("id", 0);
                copyList.name = data.getStringExtra("name");
                copyList.position = data.getStringExtra("position");
                copyList.avatar = data.getStringExtra("avatar");
                copyAdapter.add(copyList);
            }
        }
        // Every OK result with data reaches this block, including approver and copy results. Any
        // request code other than PICK_PDF_REQUEST, or a document result without a Uri, falls to
        // the image branch, which returns when "select_result" is missing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == PICK_PDF_REQUEST&&data.getData()!=null) {
                bottomViewDialog.dismiss();
                String fileName = "";
                // Reads the display name from the provider. If the cursor is empty or the column
                // is absent, fileName stays empty.
                Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);//尝试获取文件名
                if (cursor != null && cursor.moveToFirst()) {
                    int displayNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (displayNameIndex != -1) {
                        fileName = cursor.getString(displayNameIndex);
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                String[] parts = fileName.split("\\.");

                selectedFileUri = data.getData();
                // 获取文件大小
                long fileSize = 0;
                // Runs a second query for the size column. When the size cannot be read, fileSize
                // stays 0.
                Cursor sizeCursor = getContentResolver().query(selectedFileUri, null, null, null, null);
                if (sizeCursor != null && sizeCursor.moveToFirst()) {
                    int columnIndex = sizeCursor.getColumnIndex(OpenableColumns.SIZE);
                    if (columnIndex != -1) {
                        fileSize = sizeCursor.getLong(columnIndex);
                    }
                }
                if (sizeCursor != null) {
                    sizeCursor.close();
                }

                // The picked document is copied into the upload directory first, and that local
                // copy is what gets uploaded. The directory is created when it is missing.
                String uploadFilePath = Constants.UPLOAD_IMG_DIR;
                File uploadDirectory = new File(uploadFilePath);
                if (!uploadDirectory.exists()) {
                    uploadDirectory.mkdirs();
                }
                // Only the last path segment of the display name is used. The canonical path check
                // then requires the result to sit inside the upload directory. An empty name
                // resolves to the directory itself, which fails the check and ends in the upload
                // failure toast.
                File destinationFile = new File(uploadDirectory, new File(fileName).getName());
                try {
                    if (!destinationFile.getCanonicalPath().startsWith(uploadDirectory.getCanonicalPath() + File.separator)) {
                        throw new IOException("Invalid file name: " + fileName);
                    }
                    // Both streams are opened in try-with-resources, so they are closed even if
                    // the copy throws.
                    try (InputStream inputStream = CommonAppContext.getContext().getContentResolver().openInputStream(selectedFileUri);
                         OutputStream outputStream = new FileOutputStream(destinationFile)) {

                    byte[] buffer=new byte[1024];
                    int bytesRead;
                    // Copies in 1 KB blocks until read returns -1. The loop also stops on a 0-byte
                    // read.
                    while ((bytesRead =inputStream.read(buffer))>0){
                        outputStream.write(buffer,0,bytesRead);
                    }
                    outputStream.flush();
                    outputStream.close();
                    inputStream.close();
                    }

                    String getPath = destinationFile.getAbsolutePath();
                    File file = new File(getPath);//获得路径
                    List<File> list = new ArrayList<>();
                    list.add(file);
                    // Uploads the single copied file as the "file" part. Success comes back
                    // through editAvatarSuccess, which appends it to FileList.
                    mPresenter.uploadAvatar("appImg/android/CardReplacementFile",RetrofitUtil.filesMultipartBodyParts(list, "file"));
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("文件上传失败");
                }
            }else {
                ArrayList<String> images = data.getStringArrayListExtra("select_result");
                if (images == null) {
                    return;
                }
                bottomViewDialog.dismiss();
                // Compresses the selected images with Luban, leaving alone those under the 300
                // threshold given to ignoreBy. Each compressed file is uploaded on its own, so
                // each one adds its own FileList entry.
                Luban.with(mContext).load(images).ignoreBy(300).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        List<File> list = new ArrayList<>();
                        list.add(file);
                        String getName = file.getName();
                        long getSize = file.length();
                        mPresenter.uploadAvatar("appImg/android/CardReplacementFile",RetrofitUtil.filesToMultipartBodyParts(list, "file"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error only shows a toast, and nothing is uploaded for that
                        // image.
                        showToast("图片错误");
                    }
                }).launch();
            }
        }
    }

    /**
     * Parses a "yyyy-MM-dd" string with the default locale. It returns null and prints the stack
     * trace when parsing fails.
     */
    private static java.util.Date parseDate(String dateString) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            return sdf.parse(dateString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Pads single-digit values to two digits: 5 becomes "05" and 12 stays "12". A negative single
     * digit such as -1 has length 2 and is returned unchanged.
     */
    private String getZero(int i) {
        String str = String.valueOf(i);
        return str.length() == 1 ? "0" + str : str;
    }

    private static String getDayOfWeekString(int dayOfWeek) {
        // Index 0 is blank so that Calendar.DAY_OF_WEEK values, 1 for Sunday through 7 for
        // Saturday, map straight to the names. Any other value throws
        // ArrayIndexOutOfBoundsException.
        String[] dayOfWeekStrings = {"", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        return dayOfWeekStrings[dayOfWeek];
    }


    /**
     * Same draft rule as the back icon: an unsubmitted new form is saved before leaving.
     */
    @Override
    public void onBackPressed() {
        if (submitType==0 && mId==0){
            setData();
        }
        super.onBackPressed();
    }
}
