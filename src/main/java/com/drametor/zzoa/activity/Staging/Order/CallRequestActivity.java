/*
 * Drives one approval-request form in two shapes: when the "type" extra is 18 it collects a move
 * between an old and a new department, with supervisor, position, rank and date, and for any other
 * type it collects supplier details, a license image and bank data. On start the form is filled
 * either from a saved matter fetched by id or from a per-shape draft in the "my_order"
 * preferences, while the presenter supplies default approvers and copy recipients and either the
 * department tree or the supplier types. Pickers, the approver and copy searches and image or
 * document uploads feed fields that the submit handler validates before calling setCallCreate. A
 * successful create locks editing through prohibitType, clears the drafts and shows withdraw and
 * forward actions, and a withdraw unlocks the form again. Leaving an unsubmitted new request
 * writes the draft back.
 */
package com.drametor.zzoa.activity.Staging.Order;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Rect;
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
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.previewlibrary.GPreviewBuilder;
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
import com.drametor.zzoa.activity.Index.model.ImageViewInfoModel;
import com.drametor.zzoa.activity.Index.model.StringModel;
import com.drametor.zzoa.activity.Staging.Order.model.DepartmentListModel;
import com.drametor.zzoa.activity.Staging.Order.model.DepartmentPowerModel;
import com.drametor.zzoa.activity.Staging.Order.model.SupplierTypeListModel;
import com.drametor.zzoa.activity.Staging.Order.presenter.CallRequestPresenter;
import com.drametor.zzoa.activity.Staging.Order.view.CallRequestView;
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
import com.drametor.zzoa.activity.Staging.engineering.ContractListActivity;
import com.drametor.zzoa.activity.Staging.model.MatterParamsModel;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.glide.ImgLoader;
import com.drametor.zzoa.utils.ShareUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The presenter is created with this activity as its view, and every request it makes returns
 * through one of the CallRequestView callbacks in this class. Those callbacks, not the click
 * handlers, are where loaded data and server ids enter the fields.
 */
public class CallRequestActivity extends BaseActivity<CallRequestPresenter> implements CallRequestView {

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.img_pic)
    ImageView img_pic;
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.rl_8)
    RelativeLayout rl_8;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_call_type)
    TextView tv_call_type;
    @BindView(R.id.edit_remark)
    EditText edit_remark;
    @BindView(R.id.tv_original_department)
    TextView tv_original_department;
    @BindView(R.id.tv_old_supervisor)
    TextView tv_old_supervisor;
    @BindView(R.id.edit_old_position)
    EditText edit_old_position;
    @BindView(R.id.edit_old_rank)
    EditText edit_old_rank;
    @BindView(R.id.tv_new_department)
    TextView tv_new_department;
    @BindView(R.id.tv_new_supervisor)
    TextView tv_new_supervisor;
    @BindView(R.id.edit_new_position)
    EditText edit_new_position;
    @BindView(R.id.edit_new_rank)
    EditText edit_new_rank;
    @BindView(R.id.tv_dateTime)
    TextView tv_dateTime;
    @BindView(R.id.recycler_spr)
    RecyclerView recycler_spr;
    @BindView(R.id.recycler_csr)
    RecyclerView recycler_csr;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;

    /**
     * Options for the type picker. For type 18 the click handler replaces it with three fixed
     * entries each time the picker opens. For other types it stays null until
     * getSupplierTypeSuccess stores the server list, and until then the picker shows a toast
     * instead of opening.
     */
    private List<StringModel> CallTypeList;

    /**
     * All three come from intent extras and default to 0. mType selects the form shape. A nonzero
     * mId loads a saved matter instead of the draft and also stops the draft from being written on
     * exit. roleId is passed to the default approver and copy requests and to the list screen
     * opened from the header icon.
     */
    private int mType, mId, roleId;

    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.edit_gsyName)
    EditText edit_gsyName;
    @BindView(R.id.edit_gsyAddress)
    EditText edit_gsyAddress;
    @BindView(R.id.edit_gsyPerson)
    EditText edit_gsyPerson;
    @BindView(R.id.edit_gsyPhone)
    EditText edit_gsyPhone;
    @BindView(R.id.img_addYyzz)
    ImageView img_addYyzz;
    @BindView(R.id.img_clear)
    ImageView img_clear;
    @BindView(R.id.edit_gsyBankType)
    EditText edit_gsyBankType;
    @BindView(R.id.edit_gsyzzNum)
    EditText edit_gsyzzNum;
    @BindView(R.id.img_close)
    ImageView img_close;
    @BindView(R.id.img_open)
    ImageView img_open;
    @BindView(R.id.edit_gsyBankNum)
    EditText edit_gsyBankNum;
    /**
     * Index list returned by the type picker and handed back on the next open, so the wheel starts
     * at the last choice. It is not saved with the draft, so after a restart null is passed again
     * even though the text is restored.
     */
    private List<Integer> calltypeIndex = null;

    /**
     * Set only by getDepartmentSuccess. Until the department response has arrived, the department
     * pickers show the empty toast instead of opening.
     */
    private List<DepartmentListModel.Department.ChildList> DepartmentList;
    /**
     * Same role as calltypeIndex, for the old and new department pickers. They are kept separately
     * so the two pickers remember different rows.
     */
    private List<Integer> oldDepartmentIndex = null;
    private List<Integer> newDepartmentIndex = null;
    /**
     * Ids sent with the department-move request, where 0 means nothing chosen yet. The department
     * ids change when a picker row is taken. The supervisor ids change only through
     * getLingDaoSuccess, the draft or a loaded matter.
     */
    private int oldDepertmentId = 0;
    private int oldlingdaoId = 0;
    private int newDepertmentId = 0;
    private int newlingdaoId = 0;
    /**
     * Supplier-type id sent with the supplier request. The type picker writes it only when mType
     * is 20; otherwise it comes from the draft or a loaded matter.
     */
    private int gysId = 0;
    /**
     * URL of the uploaded license image, where an empty value means none. In that case
     * getImgLayout shows the add icon, the add row opens the image selector instead of a preview,
     * and submitting the supplier form stops with a toast.
     */
    private String imgYyzz = "";


    /**
     * Supplier status chosen through the open and close icons. It is 0 when nothing has been
     * chosen, which submit refuses, 1 after the open icon or its label, and 2 after the close icon
     * or its label.
     */
    private int mStatus = 0;
    /**
     * Every edit handler, the file and person item taps and both drag callbacks check this first.
     * getCreateSuccess sets it to 2 and getCheHuiSucces sets it back to 1.
     */
    private int prohibitType = 1;//是否禁止操作状态   1：不禁止  2 禁止
    /**
     * Set to 1 by getCreateSuccess so that leaving the screen does not write the submitted values
     * back as a draft. The withdraw confirmation resets it to 0.
     */
    private int submitType = 0;


    /**
     * Staging list for approvers: initData(1) appends each of its entries to superisrData.
     * Restoring a draft or loading a matter leaves it empty, so nothing is appended twice.
     */
    private List<ExamineModel.SuperiorList> superisrList;//审批人

    private DakaApplyForSprAdapter<ExamineModel.SuperiorList> superisrAdapter;
    /**
     * Approvers shown in the grid, in display order. Submit and the draft read their ids from this
     * list, drags reorder it in place, and getMatterSuccess replaces it with the loaded list.
     */
    private List<ExamineModel.SuperiorList> superisrData = new ArrayList<>();
    /**
     * Staging list for copy recipients, feeding copyData through initData(2) the same way
     * superisrList feeds the approvers.
     */
    private List<CopyModel.CopyList> copyList;//抄送
    private DakaApplyForCsrAdapter<CopyModel.CopyList> copyAdapter;
    /**
     * Copy recipients shown in the second grid. Submit reads their ids from here and requires at
     * least one.
     */
    private List<CopyModel.CopyList> copyData = new ArrayList<>();
    /**
     * Built anew each time the storage permission is fully granted. It is dismissed again when an
     * image or document result returns.
     */
    private BottomViewDialog bottomViewDialog;
    /**
     * Attachments listed in the file recycler. Only getMatterSuccess fills it, and getFile uses
     * its size to decide whether that list is visible.
     */
    private List<UploadFileModel.FileData> FileList = new ArrayList<>();
    private Gson gson;

    @Override
    protected CallRequestPresenter createPresenter() {
        return new CallRequestPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_request;
    }

    @Override
    protected void initMain() {
        // Setup runs in a fixed order. ButterKnife.bind must come before any bound view is
        // touched. initRv must build the file adapter before a loaded matter can be put into it.
        // getImgLayout runs last, so a license URL restored from the draft is already drawn.
        StatusBarUtil.setStatusColor(this, R.color.color_main, false);
        ButterKnife.bind(this);
        gson = new Gson();
        rl_title.setBackgroundColor(ViewUtil.getColor(mContext, R.color.color_main));
        img_back.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext, R.color.white)));
        tv_title.setTextColor(ViewUtil.getColor(mContext, R.color.white));
        img_pic.setVisibility(View.VISIBLE);

        img_pic.setImageResource(R.mipmap.ic_apply_time);

        // Missing extras read as 0, so without "id" the screen starts as a new request and
        // restores the draft.
        roleId = getIntent().getIntExtra("roleId", 0);
        mType = getIntent().getIntExtra("type", 0);
        mId = getIntent().getIntExtra("id", 0);
        rl_file.setVisibility(View.GONE);
        // Type 18 shows the department-move block and the info text and hides the supplier block.
        // Any other value does the reverse and relabels the shared type row.
        if (mType == 18) {
            tv_title.setText("调动申请");
            ll_1.setVisibility(View.VISIBLE);
            ll_2.setVisibility(View.GONE);
            rl_8.setVisibility(View.VISIBLE);
            tv_2.setText("调动类型");
            tv_info.setVisibility(View.VISIBLE);
        } else {
            tv_title.setText("供应商");
            ll_1.setVisibility(View.GONE);
            ll_2.setVisibility(View.VISIBLE);
            tv_2.setText("供应商类型");
            tv_info.setVisibility(View.GONE);
        }
        initRv();
        loadData();
        getImgLayout(imgYyzz);
    }

    private void loadData() {

        // A saved matter (nonzero mId) is fetched from the server and arrives in getMatterSuccess.
        // Otherwise the draft of the current shape is read back synchronously, and that step asks
        // for default approvers and copy recipients when the draft holds none.
        if (mId != 0) {
            mPresenter.getMatterParams(mId);
        }else {
            getData();
        }

        // Picker data is requested in both cases: the department tree only for type 18, and the
        // supplier types for every other type.
        if (mType == 18) {
            mPresenter.getDepartmentList();
        } else {
            mPresenter.getSupplierTypeList();
        }
    }

    /**
     * Adapter for the attachment list, wrapped by mLuRecyclerViewAdapter. getMatterSuccess
     * replaces its data and notifies through the wrapper.
     */
    private FIleAdapter fIleAdapter;
    @BindView(R.id.recycler_file)
    LuRecyclerView recycler_file;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;

    /**
     * The attachment list uses a vertical layout, setShowButtomView(false) and disabled nested
     * scrolling, so it moves with the surrounding page instead of scrolling by itself.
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
                // Tapping an attachment removes it unless the form is locked. The entry is dropped
                // from FileList and from the adapter's list, the adapter is redrawn, and getFile
                // hides the list once it is empty.
                if (prohibitType == 2) {
                    return;
                }
                FileList.remove(position);
                fIleAdapter.getDataList().remove(position);
                fIleAdapter.notifyDataSetChanged();
                getFile();
            }
        });

    }

    /**
     * Shows the attachment list only while FileList holds at least one entry.
     */
    private void getFile() {
        if (FileList.size() > 0) {
            recycler_file.setVisibility(View.VISIBLE);
        } else {
            recycler_file.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the license slot for a URL. An empty value shows the add icon, inset by 5 dp on every
     * side, and hides the clear button. Any other value loads the image edge to edge and shows the
     * clear button.
     */
    private void getImgLayout(String img) {
        if (StringUtil.ifNull(img)) {
            img_addYyzz.setImageResource(R.mipmap.ic_add);
            img_addYyzz.setPadding(DpUtil.dp2px(mContext, 5), DpUtil.dp2px(mContext, 5), DpUtil.dp2px(mContext, 5), DpUtil.dp2px(mContext, 5));
            img_clear.setVisibility(View.GONE);
        } else {
            ImgLoader.displayError(img, img_addYyzz);
            img_addYyzz.setPadding(0, 0, 0, 0);
            img_clear.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Single handler for every clickable row and icon. The edit cases return early while the form
     * is locked. Back, submit and the header icon are not gated this way, and submit is hidden
     * while the form is locked.
     */
    @OnClick({R.id.img_back, R.id.ll_call_type, R.id.ll_dateTime, R.id.ll_original_department, R.id.ll_old_supervisor, R.id.ll_new_department, R.id.ll_new_supervisor
            , R.id.tv_submit, R.id.rl_addimg, R.id.img_open, R.id.tv_open, R.id.img_close, R.id.tv_close, R.id.img_clear
            , R.id.img_addspr, R.id.img_pic, R.id.img_addcsr, R.id.img_addfile})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // The back button saves the draft only for an unsubmitted new request, matching
                // onBackPressed.
                if (submitType == 0 && mId == 0) {
                    setData();
                }
                finish();
                break;
            case R.id.ll_call_type:
                // Each picker and action runs only when ClickUtil.canClick allows it, so a
                // rejected click does nothing.
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) {
                        return;
                    }
                    List<List<StringModel>> optionList = new ArrayList<>();
                    // For type 18 the three fixed move types are rebuilt on every open, so this
                    // list never depends on a server call. For other types the stored supplier
                    // types are used.
                    if (mType == 18) {
                        CallTypeList = new ArrayList<>();
                        StringModel stringModel = new StringModel();
                        stringModel.title = "调岗";
                        CallTypeList.add(stringModel);

                        StringModel stringModel1 = new StringModel();
                        stringModel1.title = "晋升";
                        CallTypeList.add(stringModel1);

                        StringModel stringModel2 = new StringModel();
                        stringModel2.title = "降级";
                        CallTypeList.add(stringModel2);
                    }
                    // Reached only for the supplier form, before getSupplierTypeSuccess has stored
                    // a non-empty list.
                    if (CallTypeList == null || CallTypeList.size() == 0) {
                        showToast("暂无供应商类型");
                        return;
                    }

                    optionList.add(CallTypeList);
                    PickOption o = ShareUtil.getOption(mContext);
                    // One wheel column is built from CallTypeList, starting at the last chosen
                    // index. Only the first picked item is used.
                    DataPicker.pickData(mContext, calltypeIndex, optionList, o, new OnMultiDataPickListener<StringModel>() {
                        @Override
                        public void onDataPicked(List<Integer> index, List<String> items, List<StringModel> item) {
                            calltypeIndex = index;
                            tv_call_type.setText(item.get(0).title);
                            // Only mType 20 records the picked id; for other non-18 types gysId
                            // keeps its earlier value.
                            if (mType == 20) {
                                gysId = item.get(0).id;
                            }
                        }
                    });
                }
                break;
            case R.id.ll_dateTime:
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) {
                        return;
                    }
                    PickOption o = ShareUtil.getOption(mContext);
                    try {
                        // The picker starts at the current field value when there is one. The text
                        // is parsed with the same pattern that onDatePicked writes, so a value set
                        // here reopens at the same moment. A value that does not parse is caught,
                        // and the picker is not shown.
                        DataPicker.pickFutureDate(this, StringUtil.ifNull(tv_dateTime.getText().toString()) ? null : new Date(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(tv_dateTime.getText().toString()).getTime()), o, new OnDatePickListener() {
                            @Override
                            public void onDatePicked(IDateTimePicker data) {
                                // Builds the text as year-month-day hour:minute:00. The picker
                                // month is increased by one and each part is padded by getZero, so
                                // month 2, day 5, hour 9 and minute 7 give "-03-05 09:07:00" after
                                // the year. Seconds are always 00.
                                String dateTime = data.getSelectedYear() + "-" + getZero(data.getSelectedMonth() + 1) + "-" + getZero(data.getSelectedDay()) + " " + getZero(data.getSelectedHour()) + ":" + getZero(data.getSelectedMinute()) + ":" + "00";
                                tv_dateTime.setText(dateTime);
                            }
                        });
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                break;
            // The department row and the supervisor row open the same department picker. The
            // supervisor is never chosen directly; it follows the department.
            case R.id.ll_original_department:
            case R.id.ll_old_supervisor:
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) {
                        return;
                    }
                    // DepartmentList is null until getDepartmentSuccess runs and is never set for
                    // the supplier form, so the toast shows in those cases.
                    if (DepartmentList != null && DepartmentList.size() > 0) {
                        List<List<DepartmentListModel.Department.ChildList>> optionList = new ArrayList<>();
                        optionList.add(DepartmentList);
                        PickOption o = ShareUtil.getOption(mContext);
                        DataPicker.pickData(mContext, oldDepartmentIndex, optionList, o, new OnMultiDataPickListener<DepartmentListModel.Department.ChildList>() {
                            @Override
                            public void onDataPicked(List<Integer> index, List<String> items, List<DepartmentListModel.Department.ChildList> item) {
                                oldDepartmentIndex = index;
                                oldDepertmentId = item.get(0).id;
                                tv_original_department.setText(item.get(0).title);
                                // Asks for the head of the chosen old department. The reply comes
                                // back to getLingDaoSuccess with type 1, which fills the old
                                // supervisor's name and id.
                                mPresenter.getDepartmentPower(oldDepertmentId, 1);
                            }
                        });
                    } else {
                        showToast("暂无项目归属");
                    }
                }

                break;
            case R.id.ll_new_department:
            case R.id.ll_new_supervisor:
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) {
                        return;
                    }
                    if (DepartmentList != null && DepartmentList.size() > 0) {
                        List<List<DepartmentListModel.Department.ChildList>> optionList = new ArrayList<>();
                        optionList.add(DepartmentList);
                        PickOption o = ShareUtil.getOption(mContext);
                        DataPicker.pickData(mContext, newDepartmentIndex, optionList, o, new OnMultiDataPickListener<DepartmentListModel.Department.ChildList>() {
                            @Override
                            public void onDataPicked(List<Integer> index, List<String> items, List<DepartmentListModel.Department.ChildList> item) {
                                newDepartmentIndex = index;
                                newDepertmentId = item.get(0).id;
                                tv_new_department.setText(item.get(0).title);
                                // Same flow for the new side, but with type 2, so
                                // getLingDaoSuccess writes the new supervisor.
                                mPresenter.getDepartmentPower(newDepertmentId, 2);
                            }
                        });
                    } else {
                        showToast("暂无项目类型");
                    }
                }

                break;
            case R.id.tv_submit:
                if (ClickUtil.canClick()) {
                    // Required fields are checked in screen order, and the first empty one stops
                    // submission with its toast. For type 18 only the type, date and both
                    // departments are required; supervisors, positions, ranks and the remark may
                    // be empty.
                    if (mType == 18) {
                        if (StringUtil.ifNull(tv_call_type.getText().toString())) {
                            showToast("请选择调动类型");
                            return;
                        }
                        if (StringUtil.ifNull(tv_dateTime.getText().toString())) {
                            showToast("请选择调动日期");
                            return;
                        }
                        if (StringUtil.ifNull(tv_original_department.getText().toString())) {
                            showToast("请选择原部门");
                            return;
                        }
                        if (StringUtil.ifNull(tv_new_department.getText().toString())) {
                            showToast("请选择新部门");
                            return;
                        }
                    } else {
                        // The supplier form requires every field except the remark, including an
                        // uploaded license URL and a chosen status.
                        if (StringUtil.ifNull(tv_call_type.getText().toString())) {
                            showToast("请选择供应商类型");
                            return;
                        }
                        if (StringUtil.ifNull(edit_gsyName.getText().toString())) {
                            showToast("请填写供应商名称");
                            return;
                        }
                        if (StringUtil.ifNull(edit_gsyAddress.getText().toString())) {
                            showToast("请填写供应商地址");
                            return;
                        }
                        if (StringUtil.ifNull(edit_gsyPerson.getText().toString())) {
                            showToast("请填写联系人");
                            return;
                        }
                        if (StringUtil.ifNull(edit_gsyPhone.getText().toString())) {
                            showToast("请填写联系人电话");
                            return;
                        }
                        if (StringUtil.ifNull(imgYyzz)) {
                            showToast("请上传营业执照");
                            return;
                        }
                        if (StringUtil.ifNull(edit_gsyzzNum.getText().toString())) {
                            showToast("请填写执照号码");
                            return;
                        }
                        if (mStatus == 0) {
                            showToast("请选择客户状态");
                            return;
                        }
                        if (StringUtil.ifNull(edit_gsyBankNum.getText().toString())) {
                            showToast("请填写银行账号");
                            return;
                        }
                        if (StringUtil.ifNull(edit_gsyBankType.getText().toString())) {
                            showToast("请填写开户行");
                            return;
                        }
                    }

                    // Approver and copy ids are taken from the grids' lists in their current
                    // order, including any drag changes. Both lists must hold at least one entry,
                    // and approvers are checked first.
                    int[] shpId = new int[superisrData.size()];
                    for (int i = 0; i < superisrData.size(); i++) {
                        shpId[i] = superisrData.get(i).id;
                    }
                    int[] csrId = new int[copyData.size()];
                    for (int i = 0; i < copyData.size(); i++) {
                        csrId[i] = copyData.get(i).id;
                    }
                    if (shpId.length == 0) {
                        showToast("请选择审批人");
                        return;
                    }
                    if (csrId.length == 0) {
                        showToast("请选择抄送人");
                        return;
                    }

                    // The two shapes call different setCallCreate overloads. The reply lands in
                    // getCreateSuccess, which locks the form.
                    if (mType == 18) {
                        mPresenter.setCallCreate(tv_call_type.getText().toString(), oldDepertmentId, tv_original_department.getText().toString(), oldlingdaoId, tv_old_supervisor.getText().toString(), edit_old_position.getText().toString(), edit_old_rank.getText().toString(), newDepertmentId, tv_new_department.getText().toString(), newlingdaoId, tv_new_supervisor.getText().toString(), edit_new_position.getText().toString(), edit_new_rank.getText().toString(), tv_dateTime.getText().toString(), edit_remark.getText().toString(), shpId, csrId);
                    } else {
                        mPresenter.setCallCreate(edit_gsyName.getText().toString(), edit_gsyAddress.getText().toString(), imgYyzz, edit_gsyzzNum.getText().toString(), gysId, tv_call_type.getText().toString(), edit_gsyPerson.getText().toString(), edit_gsyPhone.getText().toString(), mStatus, edit_gsyBankNum.getText().toString(), edit_gsyBankType.getText().toString(), edit_remark.getText().toString(), shpId, csrId);
                    }
                }
                break;
            case R.id.rl_addimg:
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) {
                        return;
                    }
                    // With no license yet, the selector opens in single mode under
                    // CODE_SELECT_FILE, and the chosen image is compressed and uploaded in
                    // onActivityResult. With a license present, the slot opens a preview instead.
                    if (StringUtil.ifNull(imgYyzz)) {
                        ImageSelector.builder()
                                .useCamera(true) // 设置是否使用拍照
                                .setSingle(true)  //设置是否单选
                                .canPreview(true) //是否点击放大图片查看
                                .setMaxSelectCount(9) // 图片的最大选择数量
                                .start(this, CODE_SELECT_FILE);
                    } else {
                        List<String> imgList = new ArrayList<>();
                        imgList.add(imgYyzz);
                        startPreview(img_addYyzz, 0, imgList);
                    }
                }
                break;
            case R.id.img_open:
            case R.id.tv_open:
                if (prohibitType == 2) {
                    return;
                }
                // The two status icons act as a pair: choosing open selects only the open icon,
                // and choosing close selects only the close icon.
                mStatus = 1;
                img_open.setSelected(true);
                img_close.setSelected(mStatus == 2);
                break;
            case R.id.img_close:
            case R.id.tv_close:
                if (prohibitType == 2) {
                    return;
                }
                mStatus = 2;
                img_open.setSelected(false);
                img_close.setSelected(mStatus == 2);
                break;
            case R.id.img_clear:
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) {
                        return;
                    }
                    // Clearing empties the stored URL and redraws the slot, so submitting the
                    // supplier form will ask for a license again.
                    imgYyzz = "";
                    getImgLayout(imgYyzz);
                }
                break;
            case R.id.img_pic:
                if (ClickUtil.canClick()) {
                    // Opens the list screen with the same role and type extras. This stays
                    // available while the form is locked.
                    Bundle bundle = new Bundle();
                    bundle.putInt("roleId", roleId);
                    bundle.putInt("type", mType);
                    startActivity(ContractListActivity.class, bundle);
                }
                break;
            case R.id.img_addspr:
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) {
                        return;
                    }
                    // The ids already in the approver grid go to the search screen under "list".
                    // The chosen person returns through onActivityResult with CODE_START_SUPERISR.
                    int[] id = new int[superisrData.size()];
                    for (int i = 0; i < superisrData.size(); i++) {
                        id[i] = superisrData.get(i).id;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 2);
                    bundle.putInt("type", 1);
                    bundle.putIntArray("list", id);
                    startActivityForResult(SearchExamineActivity.class, bundle, CODE_START_SUPERISR);
                }
                break;
            case R.id.img_addfile:
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) {
                        return;
                    }
                    // Attachments need the storage permission first. The choice between image and
                    // document appears only after it is granted.
                    Storage_permissions();
                }
                break;
            case R.id.img_addcsr:
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) {
                        return;
                    }
                    // Same as the approver search, but with type 2 and the copy ids, and the
                    // answer comes back under CODE_START_COPY.
                    int[] id = new int[copyData.size()];
                    for (int i = 0; i < copyData.size(); i++) {
                        id[i] = copyData.get(i).id;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 2);
                    bundle.putInt("type", 2);
                    bundle.putIntArray("list", id);
                    startActivityForResult(SearchExamineActivity.class, bundle, CODE_START_COPY);
                }

                break;
        }
    }

    /**
     * Builds the local copy's path from a provider display name. Only the last path segment of the
     * name is kept, so "docs/report.pdf" becomes "report.pdf" inside directory. A result whose
     * canonical path does not start with the canonical directory path plus a separator, such as
     * one from a name of "..", throws IOException. The caller turns that into a failure toast.
     */
    private File resolveUploadFile(File directory, String displayName) throws IOException {
        File outputFile = new File(directory, new File(displayName).getName());
        if (!outputFile.getCanonicalPath().startsWith(directory.getCanonicalPath() + File.separator)) {
            throw new IOException("Invalid file name: " + displayName);
        }
        return outputFile;
    }

    /**
     * Pads one-digit values with a leading zero, so 7 becomes "07" while 12 is returned unchanged.
     */
    private String getZero(int times) {
        String time = String.valueOf(times);
        if (time.length() == 1) {
            time = "0".concat(time);
        }
        return time;
    }

    /**
     * Writes the current form into the "my_order" preferences. Keys ending in 1 hold the
     * department-move draft and keys ending in 2 hold the supplier draft, so each shape keeps its
     * own draft. Approvers and copy recipients are stored as Gson JSON arrays, and apply writes
     * them in the background.
     */
    private void setData() {
        SharedPreferences sp = getSharedPreferences("my_order", 0);
        SharedPreferences.Editor editor = sp.edit();
        if (mType == 18) {
            editor.putString("call_type1", tv_call_type.getText().toString());
            editor.putString("dateTime1", tv_dateTime.getText().toString());
            editor.putString("remark1", edit_remark.getText().toString());

            editor.putString("original_department1", tv_original_department.getText().toString());
            editor.putInt("old_department1", oldDepertmentId);
            editor.putString("old_supervisor1", tv_old_supervisor.getText().toString());
            editor.putInt("old_lingdao1", oldlingdaoId);
            editor.putString("old_position1", edit_old_position.getText().toString());
            editor.putString("old_rank1", edit_old_rank.getText().toString());

            editor.putString("new_departmentName1", tv_new_department.getText().toString());
            editor.putInt("new_department1", newDepertmentId);
            editor.putString("new_supervisor1", tv_new_supervisor.getText().toString());
            editor.putInt("new_lingdao1", newlingdaoId);
            editor.putString("new_position1", edit_new_position.getText().toString());
            editor.putString("new_rank1", edit_new_rank.getText().toString());

            editor.putString("superisr1", gson.toJson(superisrData));
            editor.putString("copy1", gson.toJson(copyData));
        } else {
            editor.putString("call_type2", tv_call_type.getText().toString());
            editor.putInt("call_typeId2", gysId);
            editor.putString("gsyName2", edit_gsyName.getText().toString());
            editor.putString("gsyAddress2", edit_gsyAddress.getText().toString());
            editor.putString("gsyPerson2", edit_gsyPerson.getText().toString());
            editor.putString("gsyPhone2", edit_gsyPhone.getText().toString());
            editor.putString("imgYyzz2", imgYyzz);
            editor.putString("gsyzzNum2", edit_gsyzzNum.getText().toString());
            editor.putInt("mStatus2", mStatus);
            editor.putString("gsyBankNum2", edit_gsyBankNum.getText().toString());
            editor.putString("gsyBankType2", edit_gsyBankType.getText().toString());
            editor.putString("remark2", edit_remark.getText().toString());

            editor.putString("superisr2", gson.toJson(superisrData));
            editor.putString("copy2", gson.toJson(copyData));
        }
        editor.apply();
    }

    /**
     * Reads the draft of the current shape back into the fields and ids. A key that was never
     * written yields an empty string or 0, so a first visit shows an empty form.
     */
    private void getData() {
        SharedPreferences sp = getSharedPreferences("my_order", 0);
        if (mType == 18) {
            String call_type = sp.getString("call_type1", "");
            String dateTime = sp.getString("dateTime1", "");
            String remark = sp.getString("remark1", "");

            String original_department = sp.getString("original_department1", "");
            int old_department = sp.getInt("old_department1", 0);
            String old_supervisor = sp.getString("old_supervisor1", "");
            int old_lingdao = sp.getInt("old_lingdao1", 0);
            String old_position = sp.getString("old_position1", "");
            String old_rank = sp.getString("old_rank1", "");

            String new_departmentName = sp.getString("new_departmentName1", "");
            int new_department = sp.getInt("new_department1", 0);
            String new_supervisor = sp.getString("new_supervisor1", "");
            int new_lingdao = sp.getInt("new_lingdao1", 0);
            String new_position = sp.getString("new_position1", "");
            String new_rank = sp.getString("new_rank1", "");

            String superisr = sp.getString("superisr1", "");
            String copy = sp.getString("copy1", "");

            tv_call_type.setText(call_type);
            edit_remark.setText(remark);
            tv_dateTime.setText(dateTime);
            tv_original_department.setText(original_department);
            oldDepertmentId = old_department;
            tv_old_supervisor.setText(old_supervisor);
            oldlingdaoId = old_lingdao;
            edit_old_position.setText(old_position);
            edit_old_rank.setText(old_rank);

            tv_new_department.setText(new_departmentName);
            newDepertmentId = new_department;
            tv_new_supervisor.setText(new_supervisor);
            newlingdaoId = new_lingdao;
            edit_new_position.setText(new_position);
            edit_new_rank.setText(new_rank);

            // A saved, non-empty approver array is rebuilt element by element into superisrData.
            // An empty or missing array asks the presenter for defaults by role, which come back
            // through getDataSuccess.
            if (!StringUtil.ifNull(superisr)) {
                JsonArray array = JsonParser.parseString(superisr).getAsJsonArray();
                if (array.size() > 0) {
                    // superisrList is set to an empty list so that initData(1) appends nothing and
                    // the adapter shows only the restored entries.
                    superisrList = new ArrayList<>();

                    for (JsonElement element : array) {
                        ExamineModel.SuperiorList superiorList = gson.fromJson(element, ExamineModel.SuperiorList.class);
                        superisrData.add(superiorList);
                    }
                    initData(1);
                } else {
                    mPresenter.getExamine(roleId);
                }
            } else {
                mPresenter.getExamine(roleId);
            }

            // Copy recipients follow the same rule, falling back to getCopy and getSuccess.
            if (!StringUtil.ifNull(copy)) {
                JsonArray a = JsonParser.parseString(copy).getAsJsonArray();
                if (a.size() > 0) {
                    copyList = new ArrayList<>();

                    for (JsonElement element : a) {
                        CopyModel.CopyList copyList = gson.fromJson(element, CopyModel.CopyList.class);
                        copyData.add(copyList);
                    }
                    initData(2);
                } else {
                    mPresenter.getCopy(roleId);
                }
            } else {
                mPresenter.getCopy(roleId);
            }
        } else {
            String call_type = sp.getString("call_type2", "");
            int call_typeId = sp.getInt("call_typeId2", 0);
            String gsyName = sp.getString("gsyName2", "");
            String gsyAddress = sp.getString("gsyAddress2", "");
            String gsyPerson = sp.getString("gsyPerson2", "");
            String gsyPhone = sp.getString("gsyPhone2", "");
            String imgYyzz = sp.getString("imgYyzz2", "");
            String gsyzzNum = sp.getString("gsyzzNum2", "");
            int mStatus = sp.getInt("mStatus2", 0);
            String gsyBankNum = sp.getString("gsyBankNum2", "");
            String gsyBankType = sp.getString("gsyBankType2", "");
            String remark = sp.getString("remark2", "");
            String superisr = sp.getString("superisr2", "");
            String copy = sp.getString("copy2", "");

            edit_gsyName.setText(gsyName);
            edit_gsyAddress.setText(gsyAddress);
            edit_gsyPhone.setText(gsyPhone);
            edit_gsyPerson.setText(gsyPerson);
            // The local names shadow imgYyzz and mStatus, so the fields are written through this.
            this.imgYyzz = imgYyzz;
            getImgLayout(imgYyzz);
            edit_gsyzzNum.setText(gsyzzNum);
            edit_gsyBankNum.setText(gsyBankNum);
            edit_gsyBankType.setText(gsyBankType);
            edit_remark.setText(remark);
            gysId = call_typeId;
            tv_call_type.setText(call_type);
            this.mStatus = mStatus;
            // The status icons follow the restored value; 0 leaves both unselected.
            img_open.setSelected(mStatus == 1);
            img_close.setSelected(mStatus == 2);

            if (!StringUtil.ifNull(superisr)) {
                JsonArray array = JsonParser.parseString(superisr).getAsJsonArray();
                if (array.size() > 0) {
                    superisrList = new ArrayList<>();

                    for (JsonElement element : array) {
                        ExamineModel.SuperiorList superiorList = gson.fromJson(element, ExamineModel.SuperiorList.class);
                        superisrData.add(superiorList);
                    }
                    initData(1);
                } else {
                    mPresenter.getExamine(roleId);
                }
            } else {
                mPresenter.getExamine(roleId);
            }

            if (!StringUtil.ifNull(copy)) {
                JsonArray a = JsonParser.parseString(copy).getAsJsonArray();
                if (a.size() > 0) {
                    copyList = new ArrayList<>();

                    for (JsonElement element : a) {
                        CopyModel.CopyList copyList = gson.fromJson(element, CopyModel.CopyList.class);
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
    }

    /**
     * Removes every key in "my_order", so a successful submit of either shape also erases the
     * other shape's draft.
     */
    private void ClearData() {

        SharedPreferences sp = getSharedPreferences("my_order", 0);

        SharedPreferences.Editor editor = sp.edit();

        editor.clear();

        editor.apply();
    }

    @Override
    public void getMatterSuccess(MatterParamsModel bean) {
        superisrList = new ArrayList<>();
        copyList = new ArrayList<>();
        this.superisrData = bean.examineList;
        initData(1);
        this.copyData = bean.copyList;
        initData(2);
        FileList = null == bean.paramsData.file ? new ArrayList<>() : bean.paramsData.file;
        fIleAdapter.setDataList(FileList);
        mLuRecyclerViewAdapter.setLoad(false);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
        getFile();
        // The remaining fields are copied per shape. For the supplier form, the status icons are
        // reselected from the loaded status.
        if (mType == 18) {
            tv_call_type.setText(bean.paramsData.mobilizeType);
            edit_remark.setText(bean.paramsData.remark);
            tv_dateTime.setText(bean.paramsData.applyDate);
            tv_original_department.setText(bean.paramsData.oldDepartmentName);
            oldDepertmentId = bean.paramsData.oldDepartment;
            tv_old_supervisor.setText(bean.paramsData.oldSuperiorName);
            oldlingdaoId = bean.paramsData.oldSuperior;
            edit_old_position.setText(bean.paramsData.oldPosition);
            edit_old_rank.setText(bean.paramsData.oldRank);

            tv_new_department.setText(bean.paramsData.newDepartmentName);
            newDepertmentId = bean.paramsData.newDepartment;
            tv_new_supervisor.setText(bean.paramsData.newSuperiorName);
            newlingdaoId = bean.paramsData.newSuperior;
            edit_new_position.setText(bean.paramsData.newPosition);
            edit_new_rank.setText(bean.paramsData.newRank);
        } else {
            edit_gsyName.setText(bean.paramsData.title);
            edit_gsyAddress.setText(bean.paramsData.address);
            edit_gsyPhone.setText(bean.paramsData.phone);
            edit_gsyPerson.setText(bean.paramsData.contact);
            imgYyzz = bean.paramsData.businessPhoto;
            getImgLayout(imgYyzz);
            edit_gsyzzNum.setText(bean.paramsData.businessCode);
            edit_gsyBankNum.setText(bean.paramsData.bankAccount);
            edit_gsyBankType.setText(bean.paramsData.bank);
            edit_remark.setText(bean.paramsData.remark);
            gysId = bean.paramsData.typeId;
            tv_call_type.setText(bean.paramsData.typeName);
            mStatus = bean.paramsData.status;
            img_open.setSelected(mStatus == 1);
            img_close.setSelected(mStatus == 2);
        }
    }

    /**
     * Opens the image viewer at index over the given URLs. Every entry shares the on-screen bounds
     * of view, taken from getGlobalVisibleRect, as its start rectangle.
     */
    private void startPreview(View view, int index, List<String> img) {

        List<ImageViewInfoModel> infoList = new ArrayList<>();

        Rect bounds = new Rect();
        view.getGlobalVisibleRect(bounds);

        for (String item : img) {
            ImageViewInfoModel view1 = new ImageViewInfoModel();
            view1.setUrl(item);
            view1.setBounds(bounds);
            infoList.add(view1);
        }
        GPreviewBuilder.from(this)
                .setData(infoList)//传入查看数据
                .setCurrentIndex(index)//设置默认查看第几张
                .setSingleFling(true)
                .setDrag(true)
                .setType(GPreviewBuilder.IndicatorType.Number)//指示器样式
                .start();//启动
    }

    @Override
    public void getDataSuccess(ExamineModel bean) {
        this.superisrList = bean.superiorList;
        initData(1);
    }

    @Override
    public void getSuccess(CopyModel bean) {
        this.copyList = bean.copyList;
        initData(2);
    }

    @Override
    public void getDepartmentSuccess(DepartmentListModel bean) {
        List<DepartmentListModel.Department.ChildList> childLists = bean.departmentList.subordinateList;
        DepartmentListModel.Department.ChildList child = new DepartmentListModel.Department.ChildList();
        child.id = bean.departmentList.id;
        child.title = bean.departmentList.title;
        child.type = bean.departmentList.type;
        child.sort = bean.departmentList.sort;
        child.superiorId = bean.departmentList.superiorId;
        childLists.add(0, child);
        DepartmentList = bean.departmentList.subordinateList;
    }

    @Override
    public void getLingDaoSuccess(DepartmentPowerModel bean, int type) {
        if (type == 1) {
            tv_old_supervisor.setText(null != bean.personInfo ? bean.personInfo.name : "");
            oldlingdaoId = null != bean.personInfo ? bean.personInfo.id : 0;
        } else {
            tv_new_supervisor.setText(null != bean.personInfo ? bean.personInfo.name : "");
            newlingdaoId = null != bean.personInfo ? bean.personInfo.id : 0;
        }
    }

    @Override
    public void getCreateSuccess(DaKaClockModel model) {
        prohibitType = 2;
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
                        // submitType goes back to 0 as soon as the withdraw is confirmed, before
                        // the server answers. The form itself unlocks only in getCheHuiSucces.
                        mPresenter.setCancel(model.id);
                        submitType = 0;
                    }
                });
            }
        });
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
                        // Forwarding hands the created id to ShareUtil.shareXCX with a fixed
                        // message, and the form stays locked.
                        ShareUtil.shareXCX(mContext, model.id, 2, "我已提交申请，请审核！");
                    }
                });
            }
        });
        ClearData();
        submitType = 1;
    }

    @Override
    public void getSupplierTypeSuccess(SupplierTypeListModel bean) {
        this.CallTypeList = bean.dataList;
    }

    @Override
    public void editAvatarSuccess(UploadFileModel bean) {
        imgYyzz = bean.fileData.url;
        getImgLayout(imgYyzz);
    }

    @Override
    public void getCheHuiSucces() {
        prohibitType = 1;
        UpdateEditText(1);
        tv_submit.setVisibility(View.VISIBLE);
        ll_bottom_layout.setVisibility(View.GONE);
    }

    @BindView(R.id.ll_bottom_layout)
    LinearLayout ll_bottom_layout;
    @BindView(R.id.tv_chehui)
    TextView tv_chehui;
    @BindView(R.id.tv_zhuanfa)
    TextView tv_zhuanfa;
    @BindView(R.id.rl_file)
    RelativeLayout rl_file;

    /**
     * Type 2 disables, and any other value enables, the remark and, outside type 18, the supplier
     * text fields. Pickers are not disabled here; their own prohibitType checks block them
     * instead.
     */
    private void UpdateEditText(int type) {
        if (type == 2) {
            edit_remark.setEnabled(false);
            if (mType != 18) {
                edit_gsyName.setEnabled(false);
                edit_gsyAddress.setEnabled(false);
                edit_gsyPerson.setEnabled(false);
                edit_gsyPhone.setEnabled(false);
                edit_gsyzzNum.setEnabled(false);
                edit_gsyBankNum.setEnabled(false);
                edit_gsyBankType.setEnabled(false);
            }
        } else {
            edit_remark.setEnabled(true);
            if (mType != 18) {
                edit_gsyName.setEnabled(true);
                edit_gsyAddress.setEnabled(true);
                edit_gsyPerson.setEnabled(true);
                edit_gsyPhone.setEnabled(true);
                edit_gsyzzNum.setEnabled(true);
                edit_gsyBankNum.setEnabled(true);
                edit_gsyBankType.setEnabled(true);
            }
        }
    }

    /**
     * Builds one of the two person grids: type 1 for approvers, any other value for copy
     * recipients. The staging list is appended to the shown list, a three-column grid and a new
     * adapter are set, and the matching drag helper is attached. A tap removes a person unless the
     * form is locked, and calling this again rebuilds the adapter over the same shown list.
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
            // helperSPR reorders superisrData itself, so the submitted order follows the grid.
            helperSPR.attachToRecyclerView(recycler_spr);

            superisrAdapter.setOnClickItemListener(new DakaApplyForSprAdapter.OnClickItemListener() {
                @Override
                public void onItemClick(int position) {
                    if (prohibitType == 2) {
                        return;
                    }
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
                    if (prohibitType == 2) {
                        return;
                    }
                    copyAdapter.remove(position);
                }
            });
        }
    }

    /**
     * Request codes for the two person searches. They differ from CODE_SELECT_FILE and
     * PICK_PDF_REQUEST, so onActivityResult can tell the results apart.
     */
    private static final int CODE_START_SUPERISR = 10410;
    private static final int CODE_START_COPY = 10411;

    /**
     * Requests the storage permission through XXPermissions. When it is granted, a bottom sheet
     * offers image or document upload; a denial leads to the settings dialog.
     */
    private void Storage_permissions() {
        XXPermissions.with(this)
                .permission(permissions())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The sheet opens only when every requested permission was granted; a
                        // partial grant does nothing here.
                        if (all) {
                            String[] name = new String[]{"上传图片", "上传文件"};
                            List<BottomModel> mData = new ArrayList<>();
                            for (int i = 0; i < name.length; i++) {
                                BottomModel model = new BottomModel();
                                model.name = name[i];
                                mData.add(model);
                            }
                            bottomViewDialog = new BottomViewDialog(mData);
                            bottomViewDialog.setBottomViewListener(new BottomViewDialog.BottomViewListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // Position 0 opens the multi-select image picker, with up to 9
                                    // images, under CODE_SELECT_FILE. Position 1 opens the system
                                    // document chooser under PICK_PDF_REQUEST.
                                    if (position == 0) {
                                        ImageSelector.builder()
                                                .useCamera(true) // 设置是否使用拍照
                                                .setSingle(false)  //设置是否单选
                                                .canPreview(true) //是否点击放大图片查看
                                                .setMaxSelectCount(9) // 图片的最大选择数量
                                                .start(CallRequestActivity.this, CODE_SELECT_FILE);
                                    } else if (position == 1) {
                                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                        intent.setType("*/*");
                                        // The wildcard type lets the chooser open, and
                                        // EXTRA_MIME_TYPES narrows it to PDF, Word and Excel
                                        // documents.
                                        String[] mimeTypes = {"application/pdf", "application/msword", "application/vnd.ms-excel"};
                                        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                                        startActivityForResult(Intent.createChooser(intent, "选择文件"), PICK_PDF_REQUEST);
                                    }

                                    bottomViewDialog.dismiss();
                                }
                            });
                            bottomViewDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "BottomViewDialog");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // A denial always shows the same explanation dialog, whether or not the
                        // user chose never to be asked again.
                        if (never) {
                            DialogView();
                        } else {
                            DialogView();
                        }
                    }
                });
    }

    /**
     * Explains why storage access is needed. The right button opens the system permission page for
     * the same permissions.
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
                XXPermissions.startPermissionActivity(mContext, permissions());
            }
        });
    }

    @Override
    public String[] permissions() {
        return new String[]{Permission.MANAGE_EXTERNAL_STORAGE};
    }

    /**
     * Request code for the document chooser. selectedFileUri holds the picked document's uri while
     * it is copied.
     */
    private static final int PICK_PDF_REQUEST = 1;
    private Uri selectedFileUri;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The returned extras build one approver, with id 0 when the extra is missing, and it is
        // added to the approver adapter and redrawn.
        if (requestCode == CODE_START_SUPERISR && resultCode == Activity.RESULT_OK && data != null) {
            ExamineModel.SuperiorList superiorList = new ExamineModel.SuperiorList();
            superiorList.id = data.getIntExtra("id", 0);
            superiorList.name = data.getStringExtra("name");
            superiorList.position = data.getStringExtra("position");
            superiorList.avatar = data.getStringExtra("avatar");
            superisrAdapter.add(superiorList);
            superisrAdapter.notifyDataSetChanged();
        } else if (requestCode == CODE_START_COPY && resultCode == Activity.RESULT_OK && data != null) {
            CopyModel.CopyList copyList = new CopyModel.CopyList();
            copyList.id = data.getIntExtra("id", 0);
            copyList.name = data.getStringExtra("name");
            copyList.position = data.getStringExtra("position");
            copyList.avatar = data.getStringExtra("avatar");
            copyAdapter.add(copyList);
        }

        // Person-search results also reach this block. With no "select_result" list, they fall
        // into the image branch and return there.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == PICK_PDF_REQUEST && data.getData() != null) {
                bottomViewDialog.dismiss();
                String displayName = "";
                String[] extensionArr;

                Uri u = data.getData();

                //------名称得到
                Cursor cursor = getContentResolver().query(u, null, null, null, null);
                // The provider's display name is read from its first row. Without a name column,
                // the name stays empty.
                if (cursor != null && cursor.moveToFirst()) {
                    int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (nameIndex != -1) {
                        displayName = cursor.getString(nameIndex);
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                extensionArr = displayName.split("\\.");//分隔符是特殊符号，需要转义
                selectedFileUri = data.getData();
                long fileSize = 0;
                Cursor cursor1 = getContentResolver().query(selectedFileUri, null, null, null, null);
                if (cursor1 != null && cursor1.moveToFirst()) {
                    int sizeIndex = cursor1.getColumnIndex(OpenableColumns.SIZE);
                    if (sizeIndex != -1) {
                        fileSize = cursor1.getLong(sizeIndex);
                    }
                }
                if (cursor1 != null) {
                    cursor1.close();
                }
                // 先把选中的文件复制到本地目录再上传
                String DIRECTORY = Constants.UPLOAD_IMG_DIR;
                // Constants.UPLOAD_IMG_DIR is created when missing, so the copy below has
                // somewhere to go.
                File directory = new File(DIRECTORY);
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                try {
                    // The provider's file is first resolved through resolveUploadFile and then
                    // copied in 1024-byte chunks. Only after that is it uploaded. Any IOException
                    // on this path is printed, a toast is shown, and nothing is uploaded.
                    File outputFile = resolveUploadFile(directory, displayName);
                    // The selected content is opened through the app context's resolver and copied
                    // until read returns 0 or -1. Both streams close when the try block ends.
                    try (InputStream inputStream1 = CommonAppContext.getContext().getContentResolver().openInputStream(selectedFileUri);
                         OutputStream outputStream = new FileOutputStream(outputFile)) {
                        byte[] buffer = new byte[1024];
                        int bytesRead;
                        while ((bytesRead = inputStream1.read(buffer)) > 0) {
                            outputStream.write(buffer, 0, bytesRead);
                        }
                        outputStream.flush();
                    }
                    File file = new File(outputFile.getAbsolutePath());
                    List<File> files = new ArrayList<>();
                    files.add(file);
                    // The local copy is sent as a multipart part named "file", and the answer
                    // arrives in editAvatarSuccess.
                    mPresenter.uploadAvatar("appImg/android/CardReplacementFile", RetrofitUtil.filesMultipartBodyParts(files, "file"));
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("文件上传失败");
                }
            } else {
                // Image results carry their paths in "select_result"; a missing list ends
                // handling.
                List<String> path = data.getStringArrayListExtra("select_result");
                if (path == null) {
                    return;
                }
                if (bottomViewDialog != null) {
                    bottomViewDialog.dismiss();
                }
                // Luban compresses the picked images, passing files below its ignoreBy size of 300
                // KB through unchanged. Each image that succeeds is uploaded on its own through
                // onSuccess.
                Luban.with(mContext).load(path).ignoreBy(300).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        List<File> files = new ArrayList<>();
                        files.add(file);
                        final String name = file.getName();
                        final long size = file.length();
                        mPresenter.uploadAvatar("appImg/android/CardReplacementFile", RetrofitUtil.filesToMultipartBodyParts(files, "file"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed compression shows a toast, and nothing is uploaded for that
                        // image.
                        showToast("图片错误");
                    }
                }).launch();
            }
        }
    }

    /**
     * Saves the draft before leaving, unless the request has already been submitted or a saved
     * matter was loaded by id.
     */
    @Override
    public void onBackPressed() {
        if (submitType == 0 && mId == 0) {
            setData();
        }
        super.onBackPressed();
    }

    /**
     * Request code shared by the license selector and the attachment image option, so both end in
     * the same upload.
     */
    private static final int CODE_SELECT_FILE = 1025;

    /**
     * Drag handler for the approver grid. A long press starts a drag, swiping is turned off, and
     * moves are applied to superisrData.
     */
    ItemTouchHelper helperSPR = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public boolean isLongPressDragEnabled() {//是否可以拖拽
            return true;
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            //拖拽的模式
            int dragFlag;
            // GridLayoutManager extends LinearLayoutManager, so the grid test must come first. The
            // grids here use a grid manager and get all four drag directions.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            } else {
                dragFlag = 0;
            }
            //返回int表示是否监听该方向
            return makeMovementFlags(dragFlag, 0);
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            //滑动事件
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            //拖动事件
            //viewHolder 开始拖拽的item的viewHolder    target 想要拖拽换取的viewHolder
            int fromPosition = viewHolder.getAdapterPosition();
            int targetPosition = target.getAdapterPosition();
            // While the form is locked, the move is accepted but neither the data nor the adapter
            // changes.
            if (prohibitType == 2) {
                return true;
            }
            // Moves one item by adjacent swaps. Moving from 0 to 2 in [A, B, C] swaps 0 and 1,
            // then 1 and 2, giving [B, C, A]; a move toward the start walks down the same way.
            if (fromPosition < targetPosition) {
                for (int i = fromPosition; i < targetPosition; i++) {
                    Collections.swap(superisrData, i, i + 1);//更新数据源，移动的是谁换个位置放到指定位置
                }

            } else {
                for (int i = fromPosition; i > targetPosition; i--) {
                    Collections.swap(superisrData, i, i - 1);//更新数据源，移动的是谁换个位置放到指定位置
                }
            }
            // The adapter is told of the single move, so only the dragged cell animates while the
            // finger is down.
            superisrAdapter.notifyItemMoved(fromPosition, targetPosition);
            return true;
        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            //状态改变时回调
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            //手指松开时，恢复初始化状态
            viewHolder.itemView.setBackgroundColor(0);
            // After the drop, the cell background is reset to transparent and the whole grid is
            // redrawn once the order is settled.
            superisrAdapter.notifyDataSetChanged();
        }
    });

    /**
     * Same drag handling for the copy grid, applied to copyData.
     */
    ItemTouchHelper helperCSR = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public boolean isLongPressDragEnabled() {//是否可以拖拽
            return true;
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            //拖拽的模式
            int dragFlag;
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            } else {
                dragFlag = 0;
            }
            //返回int表示是否监听该方向
            return makeMovementFlags(dragFlag, 0);
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            //滑动事件
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            //拖动事件
            //viewHolder 开始拖拽的item的viewHolder    target 想要拖拽换取的viewHolder
            int fromPosition = viewHolder.getAdapterPosition();
            int targetPosition = target.getAdapterPosition();
            // A locked form accepts the move without changing copyData; otherwise the same
            // adjacent-swap walk as in the approver helper is used.
            if (prohibitType == 2) {
                return true;
            }
            if (fromPosition < targetPosition) {
                for (int i = fromPosition; i < targetPosition; i++) {
                    Collections.swap(copyData, i, i + 1);//更新数据源，移动的是谁换个位置放到指定位置
                }

            } else {
                for (int i = fromPosition; i > targetPosition; i--) {
                    Collections.swap(copyData, i, i - 1);//更新数据源，移动的是谁换个位置放到指定位置
                }
            }
            copyAdapter.notifyItemMoved(fromPosition, targetPosition);
            return true;
        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            //状态改变时回调
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            //手指松开时，恢复初始化状态
            viewHolder.itemView.setBackgroundColor(0);
            copyAdapter.notifyDataSetChanged();
        }
    });
}
