/*
 * Runs a reimbursement form tied to previously chosen related expenses. The user fills detail rows
 * (date, amount, description, attachments), picks approvers and copy recipients, and submits
 * through RelatedReimbursemenPresenter, whose results come back through the UseCarView callbacks.
 * A new form, opened with no id extra, is restored from and saved to the private preferences file
 * my_relate; a nonzero id loads an existing application from the presenter instead. The field
 * mPosition links a tapped detail row to the later date-picker or upload callback that fills it,
 * and prohibitType switches the form between editable and read-only after creation or withdrawal.
 * Attachments are either images compressed with Luban or documents copied into a local folder, and
 * each file is uploaded in its own request.
 */
package com.drametor.zzoa.activity.Staging.finance;

import android.content.ContentResolver;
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
import com.drametor.zzoa.activity.Staging.administration.model.UseCarModel;
import com.drametor.zzoa.activity.Staging.administration.view.UseCarView;
import com.drametor.zzoa.activity.Staging.daka.SearchExamineActivity;
import com.drametor.zzoa.activity.Staging.daka.adapter.DakaApplyForCsrAdapter;
import com.drametor.zzoa.activity.Staging.daka.adapter.DakaApplyForSprAdapter;
import com.drametor.zzoa.activity.Staging.daka.model.BottomModel;
import com.drametor.zzoa.activity.Staging.daka.model.CopyModel;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaClockModel;
import com.drametor.zzoa.activity.Staging.daka.model.ExamineModel;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.activity.Staging.dialog.BottomViewDialog;
import com.drametor.zzoa.activity.Staging.dialog.TimePickerDialog;
import com.drametor.zzoa.activity.Staging.engineering.ContractListActivity;
import com.drametor.zzoa.activity.Staging.fakeattendance.adapter.RelateReimbursementAdapter;
import com.drametor.zzoa.activity.Staging.finance.adapter.FeiYongListAdapter;
import com.drametor.zzoa.activity.Staging.finance.model.SporadicReimburseMentModel;
import com.drametor.zzoa.activity.Staging.finance.persenter.RelatedReimbursemenPresenter;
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
 * The presenter answers through the UseCarView methods below (getDataSuccess, getSuccess,
 * getCreateSuccess, getMatterSuccess, getCheHuiSucces, editAvatarSuccess, getCarSuccess).
 * TimePickerDialogInterface delivers the picked date to positiveListener, which writes it into the
 * detail row at mPosition.
 */
public class RelatedReimbursementActivity extends BaseActivity<RelatedReimbursemenPresenter> implements UseCarView , TimePickerDialog.TimePickerDialogInterface {
    @BindView(R.id.recycler_details)
    LuRecyclerView recycler_details;
    @BindView(R.id.recycler_csr)
    RecyclerView recycler_csr;
    @BindView(R.id.recycler_spr)
    RecyclerView recycler_spr;
    @BindView(R.id.rl_4)
    RelativeLayout rl_4;
    @BindView(R.id.edit_content)
    EditText edit_content;
    @BindView(R.id.rl_file)
    RelativeLayout rl_file;
    @BindView(R.id.tv_relate)
    TextView tv_relate;
    @BindView(R.id.recycler_feiyong)
    LuRecyclerView recycler_feiyong;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_pic)
    ImageView img_pic;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.ll_params)
    LinearLayout ll_params;
    @BindView(R.id.ll_bottom_layout)
    LinearLayout ll_bottom_layout;
    @BindView(R.id.tv_dateTime)
    TextView tv_dateTime;
    @BindView(R.id.tv_chehui)
    TextView tv_chehui;
    @BindView(R.id.tv_zhuanfa)
    TextView tv_zhuanfa;
    @BindView(R.id.view_recycler)
    View view_recycler;
    @BindView(R.id.recycler_file)
    LuRecyclerView recycler_file;
    @BindView(R.id.rl_recycler_feiyong)
    RelativeLayout rl_recycler_feiyong;
    private Gson gson;
    private TimePickerDialog timePickerDialog;
    /**
     * luRecyclerViewAdapter wraps the detail-row adapter and mLuRecyclerViewAdapter wraps the
     * related-expense adapter. Each is refreshed with setLoad(false) and notifyDataSetChanged
     * whenever its inner list is replaced.
     */
    private LuRecyclerViewAdapter luRecyclerViewAdapter,mLuRecyclerViewAdapter;
    private RelateReimbursementAdapter relateReimbursementAdapter;
    private FeiYongListAdapter feiYongListAdapter;
    private BottomViewDialog bottomViewDialog ;
    private DakaApplyForSprAdapter<ExamineModel.SuperiorList> superisrAdapter;
    private DakaApplyForCsrAdapter<CopyModel.CopyList> copyAdapter;
    /**
     * Only superisrData is initialised here; superisrList stays null until getDataSuccess, getData
     * or getMatterSuccess assigns it. superisrList holds the entries that initData should append.
     * superisrData is the list the approver grid shows, the drag helper reorders, and submission
     * reads ids from, in display order.
     */
    private List<ExamineModel.SuperiorList > superisrList,superisrData =new ArrayList<>();
    /**
     * Same split as the approver lists: copyList holds the entries that initData appends, and
     * copyData is the displayed and submitted list. copyList stays null until a callback or
     * getData assigns it, and its size also marks how many leading grid positions helperCSR keeps
     * fixed.
     */
    private List<CopyModel.CopyList> copyList,copyData =new ArrayList<>();
    private List<UseCarModel.CarList> carList;
    private int roleId,mType;
    private String[] weekList={"周日","周一","周二","周三","周四","周五","周六"};
    private String startTime="";
    /**
     * mPosition is the index of the detail row that last opened the file or date picker.
     * editAvatarSuccess and positiveListener both write into the row at this index, so it has to
     * still point at a valid row when they run.
     */
    private int carId=0,mPosition;
    private List<Integer> useSealIndex =null;
    /**
     * Request codes that route onActivityResult: related-expense selection, approver search and
     * copy-recipient search.
     */
    public static final int CODE_SUPPLIER_SELECT = 0x2766;
    private static final int CODE_START_SUPERISR =10410,CODE_START_COPY= 10411;
    /**
     * Related expenses chosen for this reimbursement. The submit check rejects an empty list, and
     * the label tv_relate shows its size.
     */
    private List<StringModel> relateList = new ArrayList<>();
    /**
     * 1 means the form is editable and 2 means it is read-only. getCreateSuccess sets 2 and
     * getCheHuiSucces sets 1. Every edit path (row clicks, add row, pickers, removing or dragging
     * people) returns early while it is 2.
     */
    private int prohibitType = 1;
    /**
     * 0 lets back navigation save a draft for a new form, and getCreateSuccess sets 1 so a
     * submitted form is not saved again. The withdraw confirmation resets it to 0.
     */
    private int submitType = 0;
    /**
     * Id of an existing application from the intent; 0, the default when the extra is absent,
     * means a new form backed by the my_relate draft.
     */
    private int mId;
    private Uri selectedFileUri;
    /**
     * Request codes for the document picker and the image selector; both results reach the upload
     * branch of onActivityResult.
     */
    private static final int PICK_PDF_REQUEST = 1;
    private static final int REQUEST_SELECT_IMAGES_CODE = 1025;
    /**
     * Detail rows rebuilt from the saved draft in getData before they are handed to the detail
     * adapter.
     */
    private List<SporadicReimburseMentModel> detailList =new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_relate_reimbursement;
    }

    @Override
    protected RelatedReimbursemenPresenter createPresenter() {
        return new RelatedReimbursemenPresenter(this);
    }

    /**
     * The views must be bound and the adapters created in initRv before loadData, because the
     * draft restore in getData writes into edit_content and both adapters straight away.
     */
    @Override
    protected void initMain() {
        ButterKnife.bind(this);
        StatusBarUtil.setStatusColor(this, R.color.color_main, false);
        ButterKnife.bind(this);
        rl_file.setVisibility(View.GONE);
        gson = new Gson();
        rl_title.setBackgroundColor(ViewUtil.getColor(mContext,R.color.color_main));
        img_back.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext,R.color.white)));
        tv_title.setTextColor(ViewUtil.getColor(mContext,R.color.white));
        img_pic.setVisibility(View.VISIBLE);
        img_pic.setImageResource(R.mipmap.ic_apply_time);
        // Missing extras read as 0. A roleId of 0 is still passed on to the presenter and to the
        // child screens.
        roleId = getIntent().getIntExtra("roleId",0);
        mType  =getIntent().getIntExtra("type",0);
        tv_title.setText(StringUtil.getStatusType(mType));
        mId = getIntent().getIntExtra("id",0);
        initRv();
        loadData();
    }

    /**
     * An existing application (nonzero mId) is loaded from the server and the local draft is
     * ignored; otherwise the draft is restored. The car list is requested in both cases and only
     * stored by getCarSuccess.
     */
    private void loadData(){
        if(mId!=0){
            mPresenter.getMatterParams(mId);
        }else {
            getData();
        }
        mPresenter.getCarSetList();
    }

    /**
     * Builds both vertical lists inside the scrolling page with nested scrolling off, and wires
     * the per-row attachment and date taps that record which row the later callback should fill.
     */
    private void initRv(){
        relateReimbursementAdapter = new RelateReimbursementAdapter(mContext);
        recycler_details.setLayoutManager(new LinearLayoutManager(mContext));
        luRecyclerViewAdapter = new LuRecyclerViewAdapter(relateReimbursementAdapter);
        recycler_details.setShowButtomView(false);
        recycler_details.setNestedScrollingEnabled(false);
        recycler_details.setAdapter(luRecyclerViewAdapter);
        relateReimbursementAdapter.setOnFileClickListener(new RelateReimbursementAdapter.OnFileClickListener() {
            @Override
            public void OnItemClick(int position) {
                // The row index is recorded before the throttle and read-only checks, so it
                // changes even when the tap is then ignored.
                mPosition = position;
                if(!ClickUtil.canClick())return;
                if(prohibitType==2)return;
                Storage_permissions();
            }
        });
        relateReimbursementAdapter.setOnTimeClickListener(new RelateReimbursementAdapter.OnTimeClickListener() {
            @Override
            public void OnItemClick(int position) {
                if(!ClickUtil.canClick())return;
                if(prohibitType==2)return;
                mPosition = position;
                // A fresh dialog is created per tap; positiveListener reads the year, month and
                // day from whichever instance was created last.
                timePickerDialog =new TimePickerDialog(mContext);
                timePickerDialog.showDatePickerDialog();
            }
        });
        feiYongListAdapter =new FeiYongListAdapter(mContext);
        recycler_feiyong.setLayoutManager(new LinearLayoutManager(mContext));
        mLuRecyclerViewAdapter =new LuRecyclerViewAdapter(feiYongListAdapter);
        recycler_feiyong.setShowButtomView(false);
        recycler_feiyong.setNestedScrollingEnabled(false);
        recycler_feiyong.setAdapter(mLuRecyclerViewAdapter);
    }

    /**
     * Saves the whole editable state as Gson JSON under five keys in my_relate: related expenses,
     * reason text, detail rows, approvers and copy recipients. apply() writes asynchronously, so
     * finishing right after does not wait for the disk.
     */
    private void setData(){
        SharedPreferences sp  = getSharedPreferences("my_relate", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("relateList", gson.toJson(relateList));
        edit.putString("content", edit_content.getText().toString());
        edit.putString("relateReimbursementList", gson.toJson(relateReimbursementAdapter.getDataList()));
        edit.putString("superisr",gson.toJson(superisrData));
        edit.putString("copy",gson.toJson(copyData));
        edit.apply();
    }

    /**
     * Restores the draft saved by setData, one section at a time. Each saved JSON string is parsed
     * only when StringUtil.ifNull reports it as present. Missing or empty sections fall back to
     * defaults: a single blank detail row, and approvers or copy recipients fetched from the
     * presenter for roleId.
     */
    private void getData(){
        SharedPreferences sp  = getSharedPreferences("my_relate", MODE_PRIVATE);
        String relateListData = sp.getString("relateList", "");
        String contentData = sp.getString("content", "");
        String relateReimbursementData = sp.getString("relateReimbursementList", "");
        String superisrData = sp.getString("superisr","");
        String copyData = sp.getString("copy","");
        //赋值关联费用-------------------------------------------------------------
        edit_content.setText(contentData);
        // The related-expense list and the label are updated only when the saved array has
        // entries; otherwise the view keeps its layout defaults.
        if(!StringUtil.ifNull(relateListData)) {
            JsonArray dataArray = JsonParser.parseString(relateListData).getAsJsonArray();
            if(dataArray.size()>0) {
                for (JsonElement lMsgElement : dataArray) {
                    StringModel bean = gson.fromJson(lMsgElement, StringModel.class);
                    relateList.add(bean);
                }
                if(relateList.size()>0){
                    rl_recycler_feiyong.setVisibility(View.VISIBLE);
                    // The label is the count followed by a fixed suffix, for example three saved
                    // expenses give "3个关联费用".
                    tv_relate.setText(String.valueOf(relateList.size()).concat("个关联费用"));
                }else {
                    rl_recycler_feiyong.setVisibility(View.GONE);
                    tv_relate.setText("");
                }
                feiYongListAdapter.setDataList(relateList);
                mLuRecyclerViewAdapter.setLoad(false);
                mLuRecyclerViewAdapter.notifyDataSetChanged();
            }
        }

        //赋值明细-----------------------------------------------------
        if(!StringUtil.ifNull(relateReimbursementData)) {
            JsonArray dataArray = JsonParser.parseString(relateReimbursementData).getAsJsonArray();
            if(dataArray.size()>0) {
                for (JsonElement lMsgElement : dataArray) {
                    SporadicReimburseMentModel bean = gson.fromJson(lMsgElement, SporadicReimburseMentModel.class);
                    detailList.add(bean);
                }
                relateReimbursementAdapter.setDataList(detailList);
                luRecyclerViewAdapter.setLoad(false);
                luRecyclerViewAdapter.notifyDataSetChanged();
            }else {
                // A saved but empty detail array still gets one blank row, so the form always
                // shows at least one row to fill in.
                List<SporadicReimburseMentModel> listModel= new ArrayList<>();
                listModel.add(new SporadicReimburseMentModel());
                relateReimbursementAdapter.setDataList(listModel);
                luRecyclerViewAdapter.setLoad(false);
                luRecyclerViewAdapter.notifyDataSetChanged();
            }
        }else {
            List<SporadicReimburseMentModel> listModel= new ArrayList<>();
            listModel.add(new SporadicReimburseMentModel());
            relateReimbursementAdapter.setDataList(listModel);
            luRecyclerViewAdapter.setLoad(false);
            luRecyclerViewAdapter.notifyDataSetChanged();
        }

        //赋值审批人--------------------------------------------------------------
        if(!StringUtil.ifNull(superisrData)) {
            JsonArray dataArray = JsonParser.parseString(superisrData).getAsJsonArray();
            if(dataArray.size()>0) {
                // superisrList is set to an empty list so that initData(1) appends nothing more
                // and passes 0 as the adapter's third argument. The restored people go straight
                // into the field superisrData, not the local string with the same name.
                superisrList =new ArrayList<>();
                for (JsonElement lMsgElement : dataArray) {
                    ExamineModel.SuperiorList bean = gson.fromJson(lMsgElement, ExamineModel.SuperiorList.class);
                    this.superisrData.add(bean);
                }
                initData(1);
            }else {
                // With no saved approvers the defaults come from the server; getDataSuccess then
                // runs initData(1) with the returned list.
                mPresenter.getExamine(roleId);
            }
        }else {
            mPresenter.getExamine(roleId);
        }

        //赋值抄送人-----------------------------------------------------------------
        if(!StringUtil.ifNull(copyData)) {
            JsonArray dataArray = JsonParser.parseString(copyData).getAsJsonArray();
            if(dataArray.size()>0) {
                // Same pattern as the approvers. An empty copyList here also means helperCSR keeps
                // no position fixed, so every restored recipient can be dragged.
                copyList = new ArrayList<>();
                for (JsonElement lMsgElement : dataArray) {
                    CopyModel.CopyList bean = gson.fromJson(lMsgElement, CopyModel.CopyList.class);
                    this.copyData.add(bean);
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
     * Removes every key in my_relate, so the next new form starts from defaults rather than the
     * submitted content.
     */
    private void ClearData(){
        SharedPreferences sp  = getSharedPreferences("my_relate", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.clear();
        edit.apply();
    }

    /**
     * The server's default approvers become superisrList, and initData(1) appends them to
     * superisrData and rebuilds the grid.
     */
    @Override
    public void getDataSuccess(ExamineModel bean) {
        superisrList = bean.superiorList;
        initData(1);
    }

    /**
     * The server's default copy recipients become copyList, and initData(2) appends them to
     * copyData and rebuilds the grid.
     */
    @Override
    public void getSuccess(CopyModel bean) {
        copyList = bean.copyList;
        initData(2);
    }

    /**
     * Runs after the application is created: the form is locked, the submit button is replaced by
     * the withdraw and forward buttons, and the draft is erased. Both button listeners capture
     * model, so withdraw and forward use the id of the created application.
     */
    @Override
    public void getCreateSuccess(DaKaClockModel model) {
        prohibitType = 2;
        // Must run while the detail list is laid out, because UpdateEditText(2) reads its current
        // height.
        UpdateEditText(2);
        tv_submit.setVisibility(View.GONE);
        ll_bottom_layout.setVisibility(View.VISIBLE);
        tv_chehui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogView.modeTouchHide(false);
                mDialogView.showText("提示", "是否要撤回该申请", "取消", "确定", new DialogView.OnDialogClickListener() {
                    @Override
                    public void onLeftClick() {
                        mDialogView.hide();
                    }
                    @Override
                    public void onRightClick() {
                        mDialogView.hide();
                        // If the withdrawal succeeds, the presenter calls getCheHuiSucces, which
                        // unlocks the form again.
                        mPresenter.setCancel(model.id);
                        // submitType returns to 0 as soon as the withdrawal is confirmed, before
                        // any reply, so leaving a new form afterwards saves it as a draft again.
                        submitType = 0;
                    }
                });
            }
        });
        tv_zhuanfa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogView.modeTouchHide(false);
                mDialogView.showText("提示", "是否要转发该申请", "取消", "确定", new DialogView.OnDialogClickListener() {
                    @Override
                    public void onLeftClick() {
                        mDialogView.hide();
                    }
                    @Override
                    public void onRightClick() {
                        mDialogView.hide();
                        // Shares the created application's id with a fixed message through
                        // ShareUtil.
                        ShareUtil.shareXCX(mContext ,model.id,2,"我已提交申请，请审核！");
                    }
                });
            }
        });
        // The draft is cleared and submitType set to 1 together, so leaving the screen now neither
        // restores nor rewrites the submitted content.
        ClearData();
        submitType = 1;
        }

    @Override
    public void getCarSuccess(UseCarModel model) {
        // Stored only; nothing else in this class reads carList.
        carList = model.carList;
    }

    /**
     * Loads an existing application. superisrList and copyList are emptied before initData runs,
     * so initData appends nothing and only rebuilds the grids around the lists taken from the
     * model. With empty copyList, helperCSR fixes no positions.
     */
    @Override
    public void getMatterSuccess(MatterParamsModel model) {
        superisrList =new ArrayList<>();
        copyList = new ArrayList<>();
        superisrData = model.examineList;
        initData(1);
        copyData = model.copyList;
        initData(2);
        edit_content.setText(model.paramsData.remark);
        relateList = model.paramsData.relateList;
        // A missing related list becomes empty so that the size checks here and the submit
        // validation do not fail on null.
        if(relateList==null){
            relateList =new ArrayList<>();
        }
        if(relateList.size()>0){
            rl_recycler_feiyong.setVisibility(View.VISIBLE);
            tv_relate.setText(String.valueOf(relateList.size()).concat("个关联费用"));
        }else {
            rl_recycler_feiyong.setVisibility(View.GONE);
            tv_relate.setText("");
        }
        feiYongListAdapter.setDataList(relateList);
        mLuRecyclerViewAdapter.setLoad(false);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
        // The server's detail rows replace the adapter data directly, with no blank-row fallback.
        relateReimbursementAdapter.setDataList(model.paramsData.submitDetails);
        luRecyclerViewAdapter.setLoad(false);
        luRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Reverses getCreateSuccess after a withdrawal: editable again, submit shown, and the withdraw
     * and forward bar hidden.
     */
    @Override
    public void getCheHuiSucces() {
        prohibitType = 1;
        UpdateEditText(1);
        tv_submit.setVisibility(View.VISIBLE);
        ll_bottom_layout.setVisibility(View.GONE);
    }

    /**
     * In read-only mode (type 2) the reason field is disabled and view_recycler is shown at the
     * detail list's current pixel height plus 40 dp converted by DpUtil; any other type re-enables
     * the field and hides that view.
     */
    private void UpdateEditText(int type) {
        if(type==2){
            edit_content.setEnabled(false);
            RelativeLayout.LayoutParams layoutParams  =(RelativeLayout.LayoutParams)view_recycler.getLayoutParams();
            layoutParams.height = recycler_details.getHeight()+DpUtil.dp2px(mContext,40);
            view_recycler.setLayoutParams(layoutParams);
            view_recycler.setVisibility(View.VISIBLE);
        }else {
            edit_content.setEnabled(true);
            view_recycler.setVisibility(View.GONE);
        }
    }

    /**
     * Appends one uploaded file to the row at mPosition. The row's file list is copied and
     * extended, and the row is replaced by a new model carrying the date, amount and description.
     * The row's file list must be non-null. When several images are compressed, each upload reply
     * lands here separately and adds one file.
     */
    @Override
    public void editAvatarSuccess(UploadFileModel model) {
        SporadicReimburseMentModel bean = relateReimbursementAdapter.getDataList().get(mPosition);
        List<UploadFileModel.FileData> file =new ArrayList<>();
        for(int i=0;i<bean.file.size();i++){
            file.add(bean.file.get(i));
        }
        file.add(model.fileData);
        SporadicReimburseMentModel model1 =new SporadicReimburseMentModel();
        model1.submitDate = bean.submitDate;
        model1.file = file;
        model1.costContent = bean.costContent;
        model1.costMoney = bean.costMoney;
        relateReimbursementAdapter.getDataList().set(mPosition, model1);
        relateReimbursementAdapter.notifyItemChanged(mPosition);
        // Passing the list size scrolls to the end of the detail list.
        recycler_details.scrollToPosition(relateReimbursementAdapter.getDataList().size());
    }

    @OnClick({R.id.img_back, R.id.tv_submit,R.id.ll_add,R.id.ll_dateTime,R.id.img_addspr,R.id.ll_relate,
            R.id.img_pic,R.id.img_addcsr})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                //页面返回
                if(submitType ==0 && mId==0){
                    setData();
                }
                finish();
                break;
            case R.id.tv_submit:
                //提交
                if(!ClickUtil.canClick())return;
                // Validation stops at the first failure, checked in this order: related expenses,
                // reason text, then each detail row's date, amount and description. Row numbers in
                // the messages are 1-based, so a second row with no amount shows "请填写明细2费用金额".
                if(relateList.size()<=0){
                    showToast("请选择关联费用");
                    return;
                }
                if(StringUtil.ifNull(edit_content.getText().toString())){
                    showToast("请输入报销事由");
                    return;
                }
                for(int i=0;i<relateReimbursementAdapter.getDataList().size();i++){
                    if(StringUtil.ifNull(relateReimbursementAdapter.getDataList().get(i).submitDate)){
                        showToast("请选择明细"+(i+1)+"报销时间");
                        return;
                    }
                    if(StringUtil.ifNull(relateReimbursementAdapter.getDataList().get(i).costMoney)){
                        showToast("请填写明细"+(i+1)+"费用金额");
                        return;
                    }
                    if(StringUtil.ifNull(relateReimbursementAdapter.getDataList().get(i).costContent)){
                        showToast("请填写明细"+(i+1)+"费用说明");
                        return;
                    }
                }
                // Ids are collected in list order, so the approver and copy order the user set by
                // dragging is the order sent to the server.
                int[] feiyong =new int[relateList.size()];
                for(int i=0;i<relateList.size();i++){
                    feiyong[i] = relateList.get(i).id;
                }
                int[] type1 = new int[superisrData.size()];
                for (int i = 0; i < superisrData.size(); i++) {
                    type1[i] = superisrData.get(i).id;
                }
                int[] type2 = new int[copyData.size()];
                for (int i = 0; i < copyData.size(); i++) {
                    type2[i] = copyData.get(i).id;
                }
                // Approvers and copy recipients are checked only after the detail rows pass, and
                // each must have at least one person.
                if(type1.length==0){
                    showToast("请选择审批人");
                    return;
                }
                if(type2.length==0){
                    showToast("请选择抄送人");
                    return;
                }
                // The related-expense label text is sent as the first argument, alongside the
                // reason, rows, expense ids, the expense list itself and both people id arrays.
                mPresenter.setCreate(tv_relate.getText().toString(),edit_content.getText().toString(),relateReimbursementAdapter.getDataList(),
                        feiyong,relateList,type1,type2);
                break;
            case R.id.ll_add:
                //添加
                if(!ClickUtil.canClick())return;
                if(prohibitType==2)return;
                // The new row starts with empty strings and an empty file list, so
                // editAvatarSuccess can extend its files and the submit checks treat it as
                // unfilled.
                SporadicReimburseMentModel model = new SporadicReimburseMentModel();
                model.submitDate ="";
                model.file =new ArrayList<>();
                model.costContent="";
                model.costMoney ="";
                List<SporadicReimburseMentModel> list =relateReimbursementAdapter.getDataList();
                list.add(list.size(),model);
                relateReimbursementAdapter.notifyItemInserted(list.size()-1);
                break;
            case R.id.ll_dateTime:
                //选择时间
                if(!ClickUtil.canClick())return;
                if(prohibitType==2)return;
                // Type 1 opens a date-and-time picker and type 3 a date-only picker; any other
                // type does nothing. The confirmed value still goes through positiveListener,
                // which writes into the detail row at mPosition.
                if(mType==1){
                    timePickerDialog =new TimePickerDialog(mContext);
                    timePickerDialog.showDateAndTimePickerDialog();
                }else if(mType==3){
                    timePickerDialog =new TimePickerDialog(mContext);
                    timePickerDialog.showDatePickerDialog();
                }
                break;
            case R.id.img_addspr:
                //选择审批人
                if(!ClickUtil.canClick())return;
                if(prohibitType==2)return;
                // The ids already chosen are passed to the search screen; the picked person comes
                // back through onActivityResult under CODE_START_SUPERISR.
                int[] sprIds = new int[superisrData.size()];
                for (int i = 0; i < superisrData.size(); i++) {
                    sprIds[i] = superisrData.get(i).id;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("status",2);
                bundle.putInt("type",1);
                bundle.putIntArray("list",sprIds);
                startActivityForResult(SearchExamineActivity.class,bundle,CODE_START_SUPERISR);
                break;
            case R.id.img_addcsr:
                //选择抄送人
                if(!ClickUtil.canClick())return;
                if(prohibitType==2)return;
                int[] csrIds = new int[copyData.size()];
                for (int i = 0; i < copyData.size(); i++) {
                    csrIds[i] = copyData.get(i).id;
                }
                Bundle bundle2 = new Bundle();
                bundle2.putInt("status",2);
                bundle2.putInt("type",2);
                bundle2.putIntArray("list",csrIds);
                startActivityForResult(SearchExamineActivity.class,bundle2,CODE_START_COPY);
                break;
            case R.id.img_pic:
                //合同列表
                if(!ClickUtil.canClick())return;
                // Opens the contract list with this screen's type and role; no result is expected.
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", mType);
                bundle1.putInt("roleId", roleId);
                startActivity(ContractListActivity.class, bundle1);
                break;
            case R.id.ll_relate:
                //选择关联费用
                if(!ClickUtil.canClick())return;
                if(prohibitType==2)return;
                // The chosen expenses come back as a serializable list under "list" with
                // CODE_SUPPLIER_SELECT.
                Bundle bundle3 =new Bundle();
                bundle3.putInt("roleId",roleId);
                bundle3.putInt("type",1);
                bundle3.putInt("status",1);
                startActivityForResult(RelatedExpensesActivity.class,bundle3,CODE_SUPPLIER_SELECT);
                break;
            default:
                break;
        }
    }

    /**
     * type 1 handles approvers and any other value handles copy recipients. It appends the source
     * list onto the displayed list, then rebuilds the three-column grid, its adapter and the drag
     * helper. The source list must be non-null. Tapping an item removes it unless the form is
     * read-only.
     */
    private void initData(int type){
        if(type ==1){
            for( int i=0;i<superisrList.size();i++){
                superisrData.add(superisrList.get(i));
            }
            recycler_spr.setLayoutManager(new GridLayoutManager(this, 3));
            // The third argument is the number of entries just appended from the source list,
            // which is 0 when called from getData or getMatterSuccess.
            superisrAdapter = new DakaApplyForSprAdapter<>(this, superisrData, superisrList.size());
            recycler_spr.setNestedScrollingEnabled(false);
            recycler_spr.setAdapter(superisrAdapter);
            helperSPR.attachToRecyclerView(recycler_spr);
            superisrAdapter.setOnClickItemListener(new DakaApplyForSprAdapter.OnClickItemListener() {
                @Override
                public void onItemClick(int position) {
                    if(prohibitType==2)return;
                    superisrAdapter.remove(position);
                }
            });
        }else {
            for( int i=0;i<copyList.size();i++){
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
                    if(prohibitType ==2)return;
                    copyAdapter.remove(position);
                }
            });

        }
    }

    /**
     * Long-press drag reorders approvers in all four directions in a grid, or vertically in a
     * linear list. Swipe is disabled because the swipe flags are 0.
     */
    ItemTouchHelper helperSPR =new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            int dragFlags = 0;

            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if ((recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                dragFlags = ItemTouchHelper.DOWN | ItemTouchHelper.UP;
            }
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            // 得到拖动ViewHolder的position
            int fromPosition = viewHolder.getAdapterPosition();
            // 得到目标ViewHolder的position
            int toPosition = target.getAdapterPosition();
            // In read-only mode the move is reported as handled but nothing is swapped or
            // notified, so the data order stays the same.
            if(prohibitType ==2){
                return true;
            }
            // Adjacent swaps carry the dragged entry step by step. For example, moving from 0 to 2
            // swaps (0,1) and then (1,2): the entry ends at index 2 and the two it passed each
            // shift down by one.
            if (fromPosition < toPosition) {
                // 分别把中间所有的item的位置重新交换
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(superisrData, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(superisrData, i, i - 1);
                }
            }
// 返回true表示执行拖动
            superisrAdapter.notifyItemMoved(fromPosition,toPosition);
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // Clears any highlight on the dropped item, then rebinds the whole grid so every cell
            // matches the reordered superisrData.
            viewHolder.itemView.setBackgroundColor(0);
            //每次拖拽停止的时候，更新UI。
            superisrAdapter.notifyDataSetChanged();
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }
    });

    /**
     * Works like helperSPR but for copy recipients, with one more rule: the first copyList.size()
     * positions can neither be dragged nor receive a drop.
     */
    ItemTouchHelper helperCSR =new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            int dragFlags = 0;

            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if ((recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                dragFlags = ItemTouchHelper.DOWN | ItemTouchHelper.UP;
            }
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            // 得到拖动ViewHolder的position
            int fromPosition = viewHolder.getAdapterPosition();
            // 得到目标ViewHolder的position
            int toPosition = target.getAdapterPosition();
            if(prohibitType ==2){
                return true;
            }
            // With two entries in copyList, positions 0 and 1 are fixed, so dragging 3 onto 1 is
            // refused while dragging 3 onto 2 is allowed.
            if(fromPosition<=copyList.size()-1){
                return false;
            }else if(toPosition<=copyList.size()-1){
                return false;
            }
            if (fromPosition < toPosition) {
                // 分别把中间所有的item的位置重新交换
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(copyData, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(copyData, i, i - 1);
                }
            }
// 返回true表示执行拖动
            copyAdapter.notifyItemMoved(fromPosition,toPosition);
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setBackgroundColor(0);
            //每次拖拽停止的时候，更新UI。
            copyAdapter.notifyDataSetChanged();
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }
    });


    /**
     * Requests the storage permission from permissions(). Only when every requested permission is
     * granted does it show the bottom sheet: option 0 opens the image selector (camera allowed, up
     * to 9 images) and option 1 opens the system document picker. A denial, permanent or not,
     * shows the same explanation dialog.
     */
    private void Storage_permissions() {
        XXPermissions.with(this)
                .permission(permissions())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if(all){
                            String[] popularItem = {"上传图片", "上传文件"};
                            List<BottomModel> mlist =new ArrayList<>();
                            for(int i=0;i<popularItem.length;i++){
                                BottomModel bean =new BottomModel();
                                bean.name = popularItem[i];
                                mlist.add(bean);
                            }

                            bottomViewDialog =new BottomViewDialog(mlist);
                            bottomViewDialog.setBottomViewListener(new BottomViewDialog.BottomViewListener() {
                                @Override
                                public void onItemClick(int position) {
                                    if(position ==0){
                                        ImageSelector.builder()
                                                .useCamera(true) // 设置是否使用拍照
                                                .setSingle(false)  //设置是否单选
                                                .canPreview(true) //是否可以预览图片
                                                .setMaxSelectCount(9) // 图片的最大选择数量
                                                .start(RelatedReimbursementActivity.this, REQUEST_SELECT_IMAGES_CODE);
                                    }else if(position==1){
                                        // 使用Intent的方式
                                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                        intent.setType("*/*");
                                        // The generic type widens the intent, and EXTRA_MIME_TYPES
                                        // then limits the picker to PDF, Word and Excel documents.
                                        String[] mimeTypes = {"application/pdf", "application/msword", "application/vnd.ms-excel"};
                                        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                                        startActivityForResult(Intent.createChooser(intent, "选择文件"), PICK_PDF_REQUEST);
                                    }
                                    bottomViewDialog.dismiss();
                                }
                            });
                            bottomViewDialog.show(((FragmentActivity)mContext).getSupportFragmentManager(), "BottomViewDialog");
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
     * The right button opens the system permission settings for the same permission list; the left
     * button only closes the dialog.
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
     * The first chain handles the three selection screens. The second block runs for any
     * successful result with data, and its else branch treats every non-document result as an
     * image result. Approver, copy and expense results carry no image list, so that branch returns
     * early for them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == CODE_START_SUPERISR && resultCode == RESULT_OK && data!=null){
            // The search screen's extras become a new entry; a missing id reads as 0.
            // notifyDataSetChanged runs only for approvers, not for copy recipients.
            ExamineModel.SuperiorList bean = new ExamineModel.SuperiorList();
            bean.id = data.getIntExtra("id",0);
            bean.name= data.getStringExtra("name");
            bean.position = data.getStringExtra("position");
            bean.avatar = data.getStringExtra("avatar");
            superisrAdapter.add(bean);
            superisrAdapter.notifyDataSetChanged();
        }else if(requestCode == CODE_START_COPY && resultCode == RESULT_OK && data!=null){
            CopyModel.CopyList bean = new CopyModel.CopyList();
            bean.id = data.getIntExtra("id",0);
            bean.name= data.getStringExtra("name");
            bean.position = data.getStringExtra("position");
            bean.avatar = data.getStringExtra("avatar");
            copyAdapter.add(bean);
        } else if(requestCode == CODE_SUPPLIER_SELECT && resultCode == RESULT_OK && data!=null){
            // The returned list replaces relateList instead of merging with it, so a later draft
            // save or submit uses exactly this selection.
            relateList = (List<StringModel>) data.getSerializableExtra("list");
            if(relateList.size()>0){
                rl_recycler_feiyong.setVisibility(View.VISIBLE);
                tv_relate.setText(String.valueOf(relateList.size()).concat("个关联费用"));
            }else {
                rl_recycler_feiyong.setVisibility(View.GONE);
                tv_relate.setText("");
            }
            feiYongListAdapter.setDataList(relateList);
            mLuRecyclerViewAdapter.setLoad(false);
            mLuRecyclerViewAdapter.notifyDataSetChanged();
        }
        if(resultCode == RESULT_OK && data !=null){
            if (requestCode == PICK_PDF_REQUEST  && data.getData() != null) {
                bottomViewDialog.dismiss();
                // The display name and size are read in two separate queries on the picked URI.
                // The name stays empty if the provider has no display-name column, and the size
                // stays -1 if it has no size column.
                String fileName = "";
                // 获取文件名（对于Uri类型的选择，可以使用ContentResolver来查询文件信息）
                ContentResolver contentResolver =getContentResolver();
                Cursor cursor = contentResolver.query(data.getData(), null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {

                    int columnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME);
                    if (columnIndex != -1) {
                        fileName = cursor.getString(columnIndex);
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                String[] name = fileName.split("\\.");
                // 获取文件大小（对于Uri类型的选择，可以使用ContentResolver来查询文件信息）
                selectedFileUri = data.getData();
                long fileSize = -1;
                cursor = contentResolver.query(selectedFileUri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {

                    int columnIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                    if (columnIndex != -1) {
                        fileSize = cursor.getLong(columnIndex);
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                // 保存文件到目标路径
                String uploadFileDir = Constants.UPLOAD_IMG_DIR;
                // Creates the upload folder with any missing parents before the copy.
                File uploadFileDirFile = new File(uploadFileDir);
                if (!uploadFileDirFile.exists()) {
                    uploadFileDirFile.mkdirs();
                }

                // Wrapping the name in File and taking getName keeps only the last path segment,
                // so the copy always lands directly inside the upload folder.
                File uploadFileDest = new File(uploadFileDirFile, new File(fileName).getName());
                // 拷贝选择的文件到目标路径
                InputStream inputStream = null;
                OutputStream outputStream = null;
                byte[] buffer = null;
                int length = -1;
                try {
                    inputStream = CommonAppContext.getContext().
                            getContentResolver().
                            openInputStream(
                                    selectedFileUri);
                    outputStream = new FileOutputStream(uploadFileDest);

                    // Copies in 1024-byte chunks until read returns -1 at end of stream; the
                    // upload starts only after both streams are flushed and closed.
                    buffer = new byte[1024];

                    while ((length = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, length);
                    }
                    outputStream.flush();
                    outputStream.close();
                    inputStream.close();
                    String uploadFilePath = uploadFileDest.getAbsolutePath();
                    File uploadFile = new File(uploadFilePath);
                    List<File> files = new ArrayList<>();
                    files.add(uploadFile);
                    mPresenter.uploadAvatar("appImg/android/CardReplacementFile", RetrofitUtil.filesMultipartBodyParts(files,"file"));
                }catch (IOException e) {
                    e.printStackTrace();
                    showToast("文件读取失败");
                }finally {
                    try {
                        if (outputStream != null) outputStream.close();
                    } catch (IOException ignored) {
                    }
                    try {
                        if (inputStream != null) inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }else {
                ArrayList<String> selectList = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
                if (selectList == null) {
                    return;
                }
                bottomViewDialog.dismiss();
                // ignoreBy(300) leaves images under 300 KB uncompressed. onSuccess runs once per
                // image, so each image becomes its own upload request and its own
                // editAvatarSuccess call for the row at mPosition.
                Luban.with(mContext)
                        .load(selectList)
                        .ignoreBy(300)
                        .setCompressListener(new OnCompressListener()  {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                List<File> files = new ArrayList<>();
                                files.add(file);
                                String name = file.getName();
                                long length = file.length();
                                mPresenter.uploadAvatar("appImg/android/CardReplacementFile", RetrofitUtil.filesToMultipartBodyParts(files,"file"));

                            }
                            @Override
                            public void onError(Throwable e) {
                                showToast("图片错误");
                            }
                        })
                        .launch();

            }
        }
    }

    /**
     * Joins the dialog's year, month and day with hyphens and stores the result as submitDate on
     * the row at mPosition. The row is replaced by a new model that keeps the same file list
     * object, amount and description.
     */
    @Override
    public void positiveListener() {
        String user = timePickerDialog.getYear()+"-"+timePickerDialog.getMonth()+"-"+timePickerDialog.getDay();
        SporadicReimburseMentModel bean = relateReimbursementAdapter.getDataList().get(mPosition);
        SporadicReimburseMentModel model1 =new SporadicReimburseMentModel();
        model1.submitDate = user;
        model1.file = bean.file;
        model1.costContent = bean.costContent;
        model1.costMoney = bean.costMoney;
        relateReimbursementAdapter.getDataList().set(mPosition, model1);
        relateReimbursementAdapter.notifyItemChanged(mPosition);
    }

    /**
     * Cancelling the picker leaves the row unchanged.
     */
    @Override
    public void negativeListener() {

    }


    @Override
    public void onBackPressed() {
        // Same rule as the back button: the draft is saved only for a new form (mId 0), while
        // nothing has been submitted, or after a withdrawal.
        if(submitType ==0 && mId==0){
            setData();
        }
        // The draft is written before calling super, so the form fields are still read while the
        // activity is alive.
        super.onBackPressed();
    }


}
