/*
 * Runs a CRM form that files a closed deal. The user fills in the contract fields and picks the
 * company, contract type, equipment and specification from lists fetched through the presenter.
 * They attach uploaded images or documents, choose approvers and people to copy, and the form is
 * sent with mPresenter.setCreate. Results come back through the TransactionFilingView callbacks,
 * which open the pickers, append uploaded files or lock the form. A draft of every field lives in
 * the "my_addengineer" SharedPreferences file: getData restores it on open, setData writes it when
 * leaving before a successful submit, and ClearData removes it after one. prohibitType and
 * submitType are the shared state that switch the screen from editing to a read-only, share-only
 * view.
 */
package com.drametor.zzoa.activity.CRM;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.View;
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
import com.hjq.permissions.XXPermissions;
import com.wheelpicker.DataPicker;
import com.wheelpicker.OnMultiDataPickListener;
import com.wheelpicker.PickOption;
import com.drametor.common.CommonAppContext;
import com.drametor.common.Constants;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.file.FileUtil;
import com.drametor.common.utils.ClickUtil;
import com.drametor.common.utils.RetrofitUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.common.view.DialogView;
import com.drametor.common.view.EditText;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.CRM.adapter.TransactionFileAdapter;
import com.drametor.zzoa.activity.CRM.model.EquipmentModel;
import com.drametor.zzoa.activity.CRM.model.EquipmentSpecsModel;
import com.drametor.zzoa.activity.CRM.presenter.TransactionFilingPresenter;
import com.drametor.zzoa.activity.CRM.view.TransactionFilingView;
import com.drametor.zzoa.activity.Index.model.StringModel;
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
import com.drametor.zzoa.activity.Staging.engineering.model.ProjectModel;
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

/**
 * Hosts the deal-filing form and receives the time picker's confirm and cancel callbacks through
 * TimePickerDialogInterface; the presenter comes from createPresenter and is reached as
 * mPresenter.
 */
public class TransactionFilingActivity extends BaseActivity<TransactionFilingPresenter> implements TransactionFilingView, TimePickerDialog.TimePickerDialogInterface {

    /**
     * Request code for the system document chooser; the image selector is started with the literal
     * 1025 instead, and onActivityResult tells the two apart only by comparing against this value.
     */
    private static final int PICK_PDF_REQUEST = 1;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_file)
    RelativeLayout rl_file;
    @BindView(R.id.et_contaractName)
    EditText et_contaractName; //合同名称
    @BindView(R.id.et_Number)
    EditText et_Number; //数量
    @BindView(R.id.et_Money)
    EditText et_Money; //成交金额
    @BindView(R.id.tv_contaract_number)
    TextView tv_contaract_number; //合同编号
    @BindView(R.id.et_remark)
    EditText et_remark; //备注
    @BindView(R.id.tv_company)
    TextView tv_company; //所属公司
    @BindView(R.id.tv_equipment)
    TextView tv_equipment; //设备
    @BindView(R.id.tv_specifications)
    TextView tv_specifications; //规格
    @BindView(R.id.tv_contaractType)
    TextView tv_contaractType; //合同类型
    @BindView(R.id.tv_startTime)
    TextView tv_startTime; //签约时间
    @BindView(R.id.tv_endTime)
    TextView tv_endTime; //交机时间
    @BindView(R.id.recycler_file)
    LuRecyclerView recycler_file;

    @BindView(R.id.tv_upload_contaract)
    TextView tv_upload_contaract;

    @BindView(R.id.ll_recycler)
    LinearLayout ll_recycler;

    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @BindView(R.id.recycler_spr)
    RecyclerView recycler_spr;
    @BindView(R.id.recycler_csr)
    RecyclerView recycler_csr;

    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    private TransactionFileAdapter fIleAdapter;
    private PickOption option;

    /**
     * Last picked row indices for each list picker, null until a first pick; each one is handed
     * back into the next DataPicker.pickData call for the same list.
     */
    private List<Integer> companyIndex = null;
    private List<Integer> askLeaveIndex = null;
    private List<Integer> equipmentIndex = null;
    private List<Integer> equipmentSpecsIndex = null;

    /**
     * Request codes used when opening SearchExamineActivity to add an approver or a person to
     * copy; onActivityResult branches on them.
     */
    private static final int CODE_START_SUPERISR = 10410;
    private static final int CODE_START_COPY = 10411;
    /**
     * superisrData and copyData are the lists the two person grids show; submit, the draft and
     * both drag handlers read and reorder them.
     */
    private List<ExamineModel.SuperiorList> superisrData=new ArrayList<>();
    private List<CopyModel.CopyList> copyData=new ArrayList<>();
    /**
     * Source list that initData(1) copies into superisrData before building the approver grid;
     * copyList plays the same part for initData(2).
     */
    private List<ExamineModel.SuperiorList> superisrList=new ArrayList<>();
    private DakaApplyForSprAdapter<ExamineModel.SuperiorList> superisrAdapter;
    private DakaApplyForCsrAdapter<CopyModel.CopyList> copyAdapter;

    private List<CopyModel.CopyList> copyList=new ArrayList<>();

    private BottomViewDialog bottomViewDialog;
    /**
     * Every edit handler returns early when this is 2; getCreateSuccess sets it after a successful
     * submit, and nothing here sets it back to 1.
     */
    private int prohibitType=1;//1表示可以点击修改2表示不可以点击修改
    /**
     * URI of the last document picked with the system chooser, used to read its display name, its
     * size and its bytes.
     */
    private Uri selectedFileUri;
    /**
     * Customer the deal belongs to, read from the "id" intent extra; it stays 0 when the extra is
     * missing and is sent unchanged with the submit.
     */
    private int customerId=0;
    private int companyId=0;//所属公司ID
    private int contaractTypeId=0; //合同类型ID
    private int equipmentId=0; //设备ID
    private int equipmentSpecsId=0; //规格ID

    /**
     * Records of files already uploaded, in upload order; shown in recycler_file, saved as JSON in
     * the draft and sent with the submit.
     */
    private List<UploadFileModel.FileData> FileList= new ArrayList<>();
    /**
     * Which field the shared TimePickerDialog is filling: 1 for the signing time, 2 for the
     * delivery time; positiveListener branches on it.
     */
    private int select = 0;
    private TimePickerDialog timePickerDialog;

    /**
     * Both are refreshed from the text views at the start of each positiveListener call, so they
     * mirror what is shown.
     */
    private String startTime;   //签约时间
    private String endTime; //交机时间
    private Gson gson;
    /**
     * Checked by the back icon and onBackPressed, so that once getCreateSuccess has cleared the
     * draft, leaving the screen does not write it again.
     */
    private int submitType=0;//0表示未提交1表示已提交
    /**
     * Presenter bound to this view; each of its calls reports back through one of the
     * TransactionFilingView methods further down.
     */
    @Override
    protected TransactionFilingPresenter createPresenter() {
        return new TransactionFilingPresenter(this);
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setTranslucentStatus(this, false);
        ButterKnife.bind(this);
        // Creates the local upload directory up front; picked documents are copied into it before
        // they are uploaded.
        FileUtil.mkdirs(Constants.UPLOAD_IMG_DIR);
        rl_file.setVisibility(View.GONE);
        // Gives the title bar a top margin equal to the status bar height, so it is not drawn
        // under the translucent status bar set above.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_title.getLayoutParams();
        layoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);
        rl_title.setLayoutParams(layoutParams);
        tv_title.setText("成交归档");
        customerId=getIntent().getIntExtra("id",0);
        gson=new Gson();
        tv_title.setTextColor(mContext.getResources().getColor(R.color.white));
        imgBack.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.white)));
        // Shared picker styling, passed to every DataPicker.pickData call on this screen.
        option = ShareUtil.getOption(mContext);
        // initRv must run before getData, because getData fills fIleAdapter and
        // mLuRecyclerViewAdapter, which initRv creates.
        initRv();
        getData();
    }

    /**
     * Builds one of the two person grids: type 1 builds the approver grid from superisrList, and
     * any other value builds the copy grid from copyList. Each grid uses a three-column
     * GridLayoutManager with nested scrolling turned off and gets its drag helper attached.
     * Tapping a person removes them unless the form is locked. getData calls this once for each
     * type on every path, so each adapter is created and each helper attached once.
     */
    private void initData(int type) {
        if (type==1) {
            for (int i = 0; i < superisrList.size(); i++) {
                superisrData.add(superisrList.get(i));
            }
            recycler_spr.setLayoutManager(new GridLayoutManager(this, 3));

            // The adapter is given superisrData as its rows and, as a separate argument, the size
            // of superisrList.
            superisrAdapter = new DakaApplyForSprAdapter< >(this, superisrData,superisrList.size());

            recycler_spr.setNestedScrollingEnabled(false);
            recycler_spr.setAdapter(superisrAdapter);
            // helperSPR is a field initialised when the activity object is constructed, so it
            // already exists when this runs from initMain.
            helperSPR.attachToRecyclerView(recycler_spr);

            superisrAdapter.setOnClickItemListener(new DakaApplyForSprAdapter.OnClickItemListener() {
                @Override
                public void onItemClick(int position) {
                    // Once the deal is filed, taps on a person leave the grid unchanged.
                    if (prohibitType == 2) return;
                    superisrAdapter.remove(position);

                }
            });
        }else {
            // Same steps as the approver branch, over copyList, copyData, recycler_csr and
            // helperCSR.
            for (int i = 0; i < copyList.size(); i++) {
                copyData.add(copyList.get(i));
            }
            recycler_csr.setLayoutManager(new GridLayoutManager(this, 3));

            copyAdapter = new DakaApplyForCsrAdapter< >(this, copyData,copyList.size());

            recycler_csr.setNestedScrollingEnabled(false);
            recycler_csr.setAdapter(copyAdapter);
            helperCSR.attachToRecyclerView(recycler_csr);

            copyAdapter.setOnClickItemListener(new DakaApplyForSprAdapter.OnClickItemListener() {
                @Override
                public void onItemClick(int position) {
                    if (prohibitType==2)return;
                    copyAdapter.remove(position);

                }
            });
        }

    }

    @OnClick({R.id.img_back, R.id.rl_company, R.id.rl_endTime,R.id.tv_updateBtn,R.id.tv_upload_contaract, R.id.tv_submit, R.id.rl_specifications, R.id.rl_startTime,
            R.id.rl_equipment, R.id.rl_contaractType,R.id.img_addcsr,R.id.img_addspr})
    public void onClick(View view) {
        // Each case handles one tappable row or button. Every case except the back icon first asks
        // ClickUtil.canClick() and then returns when the form is locked (prohibitType 2).
        switch (view.getId()) {
            case R.id.img_back://返回
                // Saves the draft only while nothing has been filed; after a successful submit the
                // draft was already removed and must not be written back.
                if (submitType==0)
                    setData();
                finish();
                break;
            case R.id.rl_startTime://签约时间
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) return;
                    // select tells positiveListener which field the confirmed time belongs to; a
                    // new dialog is built on each tap, so positiveListener reads the values of the
                    // latest one.
                    select = 1;
                    timePickerDialog = new TimePickerDialog(mContext);
                    timePickerDialog.showDateAndTimePickerDialog();
                }
                break;
            case R.id.rl_endTime://交机时间
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) return;
                    select = 2;
                    timePickerDialog = new TimePickerDialog(mContext);
                    timePickerDialog.showDateAndTimePickerDialog();
                }
                break;
            case R.id.rl_contaractType://合同类型
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) return;
                    // The contract type list is fixed here as two options with ids 1 and 2,
                    // wrapped in an outer list because DataPicker takes one inner list per wheel
                    // column.
                    List<List<StringModel>> typeList = new ArrayList<>();
                    List<StringModel> typeData = new ArrayList<>();
                    StringModel saleContract = new StringModel();
                    saleContract.title = "销售合同";
                    saleContract.id = 1;
                    typeData.add(saleContract);
                    StringModel leaseContract = new StringModel();
                    leaseContract.title = "租赁合同";
                    leaseContract.id = 2;
                    typeData.add(leaseContract);
                    typeList.add(typeData);

                    // askLeaveIndex holds this picker's last indices and is updated on each pick.
                    DataPicker.pickData(mContext ,askLeaveIndex, typeList,option, new OnMultiDataPickListener<StringModel>() {
                        @Override
                        public void onDataPicked(List<Integer> indexArr, List<String> val, List<StringModel> data) {
                            askLeaveIndex = indexArr;
                            // Only one column is shown, so data.get(0) is the picked option; its
                            // id goes to the submit and its title to the row.
                            contaractTypeId=data.get(0).id;
                            tv_contaractType.setText(data.get(0).title);
                        }
                    });
                }
                break;
            case R.id.rl_equipment://设备
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) return;
                    // The equipment, specification and company lists are fetched on every tap; the
                    // picker opens later in getListSuccess or getCompanySuccess when the response
                    // arrives.
                    mPresenter.getEquipmentList();
                }
                break;
            case R.id.rl_specifications://规格
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) return;
                    mPresenter.getEquipmentSpecsList();
                }
                break;
            case R.id.rl_company://所属公司
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) return;
                    mPresenter.getFeeCompanyList();
                }
                break;
            case R.id.tv_upload_contaract://上传合同
            case R.id.tv_updateBtn://继续上传
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) return;
                    // Both the first upload button and the upload-more button go through the
                    // permission request before the source chooser appears.
                    Storage_permissions();
                }
                break;
            case R.id.tv_submit:
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) return;
                    // Fields are checked in screen order, and the first empty one shows its toast
                    // and stops the submit. A field counts as empty when StringUtil.ifNull returns
                    // true for its text. The picked ids are not checked, only the text shown for
                    // each pick.
                    if (StringUtil.ifNull(et_contaractName.getText().toString())){
                        showToast("请输入合同名称");
                        return;
                    }
                    if (StringUtil.ifNull(tv_company.getText().toString())){
                        showToast("请选择所属公司");
                        return;
                    }
                    if (StringUtil.ifNull(tv_contaractType.getText().toString())){
                        showToast("请选择合同类型");
                        return;
                    }
                    if (StringUtil.ifNull(tv_equipment.getText().toString())){
                        showToast("请选择设备");
                        return;
                    }
                    if (StringUtil.ifNull(tv_specifications.getText().toString())){
                        showToast("请选择规格");
                        return;
                    }
                    if (StringUtil.ifNull(et_Number.getText().toString())){
                        showToast("请输入数量");
                        return;
                    }
                    if (StringUtil.ifNull(et_Money.getText().toString())){
                        showToast("请输入成交金额");
                        return;
                    }
                    if (StringUtil.ifNull(tv_startTime.getText().toString())){
                        showToast("请选择签约时间");
                        return;
                    }
                    if (StringUtil.ifNull(tv_endTime.getText().toString())){
                        showToast("请选择交机时间");
                        return;
                    }
                    if (StringUtil.ifNull(tv_contaract_number.getText().toString())){
                        showToast("请输入合同编号");
                        return;
                    }
                    if (StringUtil.ifNull(et_remark.getText().toString())){
                        showToast("请输入备注");
                        return;
                    }
                    // The id arrays follow the order of the lists the grids show, so dragging a
                    // person changes their place in the submitted order. A submit needs at least
                    // one approver and at least one person to copy.
                    int superisrsize = superisrData.size();
                    int[] superisrIdArr = new int[superisrsize];
                    for (int i = 0; i < superisrData.size(); i++) {
                        superisrIdArr[i] = superisrData.get(i).id;
                    }
                    int usersize = copyData.size();
                    int[] userIdArr = new int[usersize];
                    for (int i = 0; i < copyData.size(); i++) {
                        userIdArr[i] = copyData.get(i).id;
                    }
                    if (superisrsize==0){
                        showToast("请选择审批人");
                        return;
                    }
                    if (usersize==0){
                        showToast("请选择抄送人");
                        return;
                    }

                    // Quantity and amount are sent as the raw text typed in, and the times as the
                    // exact text shown in their rows; the result arrives in getCreateSuccess.
                    mPresenter.setCreate(et_contaractName.getText().toString(),contaractTypeId,customerId,equipmentId,equipmentSpecsId,
                            companyId,et_Number.getText().toString(),et_Money.getText().toString(),tv_startTime.getText().toString(),
                    tv_endTime.getText().toString(),  tv_contaract_number.getText().toString(),et_remark.getText().toString(),
                            FileList,superisrIdArr,userIdArr);
                }
                break;

            case R.id.img_addspr://选中审批人
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) return;
                    // The ids already chosen are passed as "list", with status 2 and type 1; the
                    // copy button below sends type 2 instead. The pick comes back through
                    // onActivityResult under CODE_START_SUPERISR.
                    int superisrsize = superisrData.size();
                    int[] ApproveIdArr = new int[superisrsize];
                    for (int i = 0; i < superisrData.size(); i++) {
                        ApproveIdArr[i] = superisrData.get(i).id;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 2);
                    bundle.putInt("type", 1);
                    bundle.putIntArray("list", ApproveIdArr);
                    startActivityForResult(SearchExamineActivity.class, bundle, CODE_START_SUPERISR);
                }
                break;
            case R.id.img_addcsr://选中抄送人
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) return;
                    // Same as the approver button, but built from copyData with type 2, and
                    // answered under CODE_START_COPY.
                    int usersize = copyData.size();
                    int[] userIdArr = new int[usersize];
                    for (int i = 0; i < copyData.size(); i++) {
                        userIdArr[i] = copyData.get(i).id;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 2);
                    bundle.putInt("type", 2);
                    bundle.putIntArray("list", userIdArr);
                    startActivityForResult(SearchExamineActivity.class, bundle, CODE_START_COPY);
                }
                break;
        }
    }
    /**
     * 数据存储。
     */
    private void setData() {
        // Each pick is saved both as its shown text and as its id, so getData can refill the rows
        // and the submit ids without fetching the lists again. The three lists are stored as Gson
        // JSON arrays.
        SharedPreferences mySharePreferences = getSharedPreferences("my_addengineer", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        editor.putString("contaractName", et_contaractName.getText().toString());
        editor.putString("company", tv_company.getText().toString());
        editor.putInt("companyid",companyId);
        editor.putString("contaractType", tv_contaractType.getText().toString());
        editor.putInt("contaractTypeid",contaractTypeId);
        editor.putString("equipment", tv_equipment.getText().toString());
        editor.putInt("equipmentid",equipmentId);
        editor.putString("specifications", tv_specifications.getText().toString());
        editor.putInt("equipmentSpecsId",equipmentSpecsId);
        editor.putString("number", et_Number.getText().toString());
        editor.putString("money", et_Money.getText().toString());
        editor.putString("startTime", tv_startTime.getText().toString());
        editor.putString("endTime", tv_endTime.getText().toString());
        editor.putString("contaract_number",  tv_contaract_number.getText().toString());
        editor.putString("remark", et_remark.getText().toString());
        editor.putString("file",  gson.toJson(FileList));
        editor.putString("superisr",  gson.toJson(superisrData));
        editor.putString("copy",  gson.toJson(copyData));
        // apply writes the file in the background, so the finish that follows in onClick does not
        // wait for the disk.
        editor.apply();
    }

    /**
     * 数据获取。
     */
    private void getData() {
        // Every key falls back to "" or 0, so a first open, or one after ClearData, gives an empty
        // form with every id at 0.
        SharedPreferences myPerferences = getSharedPreferences("my_addengineer", mContext.MODE_PRIVATE);
        String contaractName = myPerferences.getString("contaractName", "");
        String company= myPerferences.getString("company", "");
        int companyid= myPerferences.getInt("companyid",0);
        String contaractType = myPerferences.getString("contaractType", "");
        int contaractTypeid=myPerferences.getInt("contaractTypeid",0);
        String equipment= myPerferences.getString("equipment", "");
        int equipmentid= myPerferences.getInt("equipmentid",0);
        String specifications = myPerferences.getString("specifications", "");
        int equipmentSpecsId= myPerferences.getInt("equipmentSpecsId",0);
        String number = myPerferences.getString("number", "");
        String money= myPerferences.getString("money", "");
        String startTime= myPerferences.getString("startTime", "");
        String endTime= myPerferences.getString("endTime", "");
        String contaract_number= myPerferences.getString("contaract_number", "");
        String remark= myPerferences.getString("remark", "");
        String file= myPerferences.getString("file", "");
        String superisr= myPerferences.getString("superisr", "");
        String copy= myPerferences.getString("copy", "");

        et_contaractName.setText(contaractName);
        tv_company.setText(company);
        companyId=companyid;
        tv_contaractType.setText(contaractType);
        contaractTypeId=contaractTypeid;
        tv_equipment.setText(equipment);
        equipmentId=equipmentid;
        tv_specifications.setText(specifications);
        this.equipmentSpecsId=equipmentSpecsId;
        et_Number.setText(number);
        et_Money.setText(money);
        tv_startTime.setText(startTime);
        tv_endTime.setText(endTime);
        tv_contaract_number.setText(contaract_number);
        et_remark.setText(remark);
        // FileList is replaced before parsing, so a missing or empty "file" value leaves an empty
        // list. A present value must be a JSON array, which is what setData writes.
        FileList=new ArrayList<>();
        if (!StringUtil.ifNull(file)) {
            JsonArray jsonArray = JsonParser.parseString(file).getAsJsonArray();
            for (JsonElement elem : jsonArray) {
                UploadFileModel.FileData fileData = gson.fromJson(elem, UploadFileModel.FileData.class);
                FileList.add(fileData);
            }
        }
        // The adapter and the visibility switch are refreshed even for an empty list, so the plain
        // upload button shows in place of the file list.
        fIleAdapter.setDataList(FileList);
        mLuRecyclerViewAdapter.setLoad(false);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
        getFile();

        // Restored approvers are added straight to superisrData, the list the grid shows.
        // initData(1) runs on every branch, whether or not anything was stored.
        if (!StringUtil.ifNull(superisr)) {
            JsonArray jsonArray = JsonParser.parseString(superisr).getAsJsonArray();
            if (jsonArray.size()>0) {
                superisrList = new ArrayList<>();
                for (JsonElement elem : jsonArray) {
                    ExamineModel.SuperiorList fileData = gson.fromJson(elem, ExamineModel.SuperiorList.class);
                    superisrData.add(fileData);
                }
                initData(1);
            }else {
                initData(1);
            }
        }else {
            initData(1);
        }
        // Same restore for the people to copy: entries go into copyData, and initData(2) runs on
        // every branch.
        if (!StringUtil.ifNull(copy)) {
            JsonArray jsonArray = JsonParser.parseString(copy).getAsJsonArray();
            if (jsonArray.size()>0) {
                copyList = new ArrayList<>();
                for (JsonElement elem : jsonArray) {
                    CopyModel.CopyList fileData = gson.fromJson(elem, CopyModel.CopyList.class);
                    copyData.add(fileData);
                }
                initData(2);
            }else {
                initData(2);
            }
        }else {
            initData(2);
        }
    }

    /**
     * 清除缓存
     */
    private void ClearData() {
        // Removes the keys setData writes, so the next open starts with an empty form and the other
        // forms' drafts in this file stay. Keys shared with AddEngineerActivity ("company",
        // "money", "file", "superisr", "copy") go too.
        SharedPreferences mySharePreferences = getSharedPreferences("my_addengineer", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        editor.remove("contaractName");
        editor.remove("company");
        editor.remove("companyid");
        editor.remove("contaractType");
        editor.remove("contaractTypeid");
        editor.remove("equipment");
        editor.remove("equipmentid");
        editor.remove("specifications");
        editor.remove("equipmentSpecsId");
        editor.remove("number");
        editor.remove("money");
        editor.remove("startTime");
        editor.remove("endTime");
        editor.remove("contaract_number");
        editor.remove("remark");
        editor.remove("file");
        editor.remove("superisr");
        editor.remove("copy");
        editor.apply();
    }

    /*-------------------------------获取存储权限配置信息-------------------------------*/
    private void Storage_permissions() {
        // Requests storage permission through XXPermissions. Only when every requested permission
        // is granted does a bottom sheet open with two choices, images or a document; a partial
        // grant does nothing. Any denial, permanent or not, shows the same dialog offering the
        // settings page.
        XXPermissions.with(this)
                .permission(permissions())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            String[]  stringArray= new String[]{"上传图片", "上传文件"};
                            List<BottomModel> aString = new ArrayList<>();
                            for (int i = 0; i < stringArray.length; i++) {
                                BottomModel aItemData = new BottomModel();
                                aItemData.name=stringArray[i];
                                aString.add(aItemData);
                            }
                            bottomViewDialog = new BottomViewDialog(aString);
                            bottomViewDialog.setBottomViewListener(new BottomViewDialog.BottomViewListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // Position 0 opens the image selector for several images, with
                                    // the camera and preview allowed and at most 9 picks; its
                                    // result returns under request code 1025.
                                    if (position==0){
                                        ImageSelector.builder()
                                                .useCamera(true)
                                                .setSingle(false)//设置是否单选
                                                .canPreview(true) //是否可以预览图片
                                                .setMaxSelectCount(9)
                                                .start(TransactionFilingActivity.this,1025); // 打开相册
                                    }else if (position==1){
                                        // Position 1 opens the system chooser for one openable
                                        // file, limited to the three MIME types listed; the result
                                        // returns under PICK_PDF_REQUEST.
                                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                        intent.setType("*/*");
                                        String[] mimeTypes = {"application/pdf", "application/msword", "application/vnd.ms-excel"};
                                        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                                        startActivityForResult(Intent.createChooser(intent, "选择文件"), PICK_PDF_REQUEST);
                                    }

                                    bottomViewDialog.dismiss();
                                }
                            });
                            // mContext is cast to FragmentActivity to reach the fragment manager
                            // that shows the bottom sheet.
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
     * Shows a prompt with modeTouchHide(false). The left button only hides it. The right button
     * hides it and opens the app's permission settings page for the same permissions() list.
     */
    private void DialogView() {
        mDialogView.modeTouchHide(false);
        mDialogView.showText("重要提示", "示例应用需要您的存储权限，来上传图片和文件。", "取消", "去开启", new DialogView.OnDialogClickListener() {
            @Override
            public void onLeftClick() {
                mDialogView.hide();
            }

            @Override
            public void onRightClick() {
                mDialogView.hide();
                XXPermissions.startPermissionActivity(mContext, permissions()); //引导用户到设置中去进行设置
            }
        });
    }
    /**
     * The single permission the upload flow requests and the one the settings page is opened for.
     */
    @Override
    public String[] permissions() {
        return new String[]{"android.permission.MANAGE_EXTERNAL_STORAGE"};
    }

    /**
     * Wraps TransactionFileAdapter in LuRecyclerViewAdapter for the file list, with the bottom
     * view hidden and nested scrolling off. Tapping a row removes that file unless the form is
     * locked. getFile then switches back to the upload button if no file remains.
     */
    private void initRv() {
        fIleAdapter = new TransactionFileAdapter(mContext);
        recycler_file.setLayoutManager(new LinearLayoutManager(mContext));
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(fIleAdapter);
        recycler_file.setShowButtomView(false);
        recycler_file.setNestedScrollingEnabled(false);
        recycler_file.setAdapter(mLuRecyclerViewAdapter);
        fIleAdapter.setOnItemClickListener(new TransactionFileAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) return;
                    // FileList is what setData saves and setCreate sends, so it is updated
                    // together with the adapter's own list before the refresh.
                    FileList.remove(position);
                    fIleAdapter.getDataList().remove(position);
                    fIleAdapter.notifyDataSetChanged();
                    getFile();
                }
            }
        });

    }

    /**
     * Shows either the single upload button when FileList is empty or the file list, with its own
     * add button, when it has entries.
     */
    private void getFile(){
        if (FileList.size()>0) {
            tv_upload_contaract.setVisibility(View.GONE);
            ll_recycler.setVisibility(View.VISIBLE);
        }else {
            tv_upload_contaract.setVisibility(View.VISIBLE);
            ll_recycler.setVisibility(View.GONE);
        }
    }
    /**
     * Pads month and day to two digits using the default locale, e.g. month 3 and day 7 give
     * "-03-07" after the unpadded year.
     */
    private String formatDate(int year, int monthOfYear, int dayOfMonth) {
        return year + "-" + String.format(Locale.getDefault(), "%02d-%02d", monthOfYear, dayOfMonth);
    }

    /**
     * 成交归档
     *
     * @param bean
     */
    @Override
    public void getCreateSuccess(DaKaClockModel bean) {
        // Runs after the server accepts the filing. It locks the form, turns the submit button
        // into a share button for the new record and removes the draft.
        prohibitType = 2;
        // Only the text inputs are disabled; the picker rows stay tappable and are stopped by the
        // prohibitType checks in onClick.
        UpdateEditText();
        tv_submit.setText("转发");
        // setOnClickListener replaces the listener ButterKnife bound to tv_submit, so from now on
        // taps open the share prompt instead of reaching the submit case in onClick.
        tv_submit.setOnClickListener(new View.OnClickListener() {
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
                        // Shares the record by the id from the create response, with type 2 and a
                        // fixed message; nothing is shared unless the user confirms.
                        ShareUtil.shareXCX(mContext, bean.id, 2, "我已提交申请，请审核！");

                    }
                });
            }
        });
        // Clearing the draft and setting submitType to 1 keep back navigation from saving the
        // filed deal as a new draft.
        ClearData();
        submitType = 1;
    }

    private void UpdateEditText() {
        et_contaractName.setEnabled(false);
        et_Number.setEnabled(false);
        et_Money.setEnabled(false);
        tv_contaract_number.setEnabled(false);
        et_remark.setEnabled(false);
    }

    /**
     * The base class handles the message first. The login-expired message closes the screen at
     * once. Any other message is shown in a dialog with a null left label, whose right button
     * closes the screen.
     */
    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
        if (errorMsg.equals("登录失效")) {
            finish();
        } else {
            mDialogView.modeTouchHide(false);
            mDialogView.showText("错误提示", errorMsg, null, "关闭", new DialogView.OnDialogClickListener() {
                @Override
                public void onLeftClick() {
                }

                @Override
                public void onRightClick() {
                    finish();
                }
            });
        }
    }

    /**
     * 设备与规格列表
     */
    @Override
    public void getListSuccess(BaseModel bean, int type) {
        // type 1 carries the equipment list, any other value the specification list. Gson turns
        // bean.getData() back into JSON and parses it into the typed model, so the picker gets
        // typed rows.
        Gson gson = new Gson();
        if (type == 1) {
            EquipmentModel model = gson.fromJson(gson.toJson(bean.getData()), EquipmentModel.class);
            // An empty list shows a toast and opens no picker; otherwise the single-column picker
            // is opened at the last equipment indices.
            if (model.dataList.size() > 0) {
                List<List<EquipmentModel.DataList>> typeList = new ArrayList<>();
                typeList.add(model.dataList);
                DataPicker.pickData(mContext , equipmentIndex, typeList, option,new OnMultiDataPickListener<EquipmentModel.DataList>() {
                    @Override
                    public void onDataPicked(List<Integer> indexArr, List<String> val, List<EquipmentModel.DataList> data) {
                        equipmentIndex = indexArr;
                        // The pick sets the index memory, the id that is submitted and the row
                        // text from name.
                        equipmentId = data.get(0).id;
                        tv_equipment.setText(data.get(0).name);
                    }
                });
            } else {
                showToast("暂无设备");
            }
        } else {
            // Specifications follow the same steps, but take the row text from the title field,
            // not name.
            EquipmentSpecsModel model = gson.fromJson(gson.toJson(bean.getData()), EquipmentSpecsModel.class);
            if (model.dataList.size() > 0) {
                List<List<EquipmentSpecsModel.DataList>> typeList = new ArrayList<>();
                typeList.add(model.dataList);
                DataPicker.pickData(mContext , equipmentSpecsIndex, typeList, option,new OnMultiDataPickListener<EquipmentSpecsModel.DataList>() {
                    @Override
                    public void onDataPicked(List<Integer> indexArr, List<String> val, List<EquipmentSpecsModel.DataList> data) {
                        equipmentSpecsIndex = indexArr;
                        equipmentSpecsId = data.get(0).id;
                        tv_specifications.setText(data.get(0).title);
                    }
                });
            } else {
                showToast("暂无所属公司");
            }
        }
    }

    /**
     * 上传成功之后，加入文件列表
     *
     * @param bean
     */
    @Override
    public void editAvatarSuccess(UploadFileModel bean) {
        // Each upload response adds exactly one file record. Images are compressed and uploaded
        // one at a time, so several responses can follow one pick, each appending in arrival
        // order.
        FileList.add(bean.fileData);
        fIleAdapter.setDataList(FileList);
        mLuRecyclerViewAdapter.setLoad(false);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
        getFile();
    }

    /**
     * Same picker pattern as equipment: an empty company list shows a toast; otherwise the pick
     * sets companyIndex, companyId and the row text from title.
     */
    @Override
    public void getCompanySuccess(ProjectModel bean) {
        if (bean.dataList.size() > 0) {
            List<List<ProjectModel.DataList>> typeList = new ArrayList<>();
            typeList.add(bean.dataList);
            DataPicker.pickData(mContext , companyIndex, typeList, option,new OnMultiDataPickListener<ProjectModel.DataList>() {
                @Override
                public void onDataPicked(List<Integer> indexArr, List<String> val, List<ProjectModel.DataList> data) {
                    companyIndex = indexArr;
                    companyId = data.get(0).id;
                    tv_company.setText(data.get(0).title);
                }
            });
        } else {
            showToast("暂无所属公司");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // An approver pick is rebuilt from the "id", "name", "position" and "avatar" extras, with
        // id 0 when the extra is missing, and added through the adapter.
        if (requestCode == CODE_START_SUPERISR && resultCode == RESULT_OK && intent != null) {
            int id = intent.getIntExtra("id", 0);
            String name = intent.getStringExtra("name");
            String position = intent.getStringExtra("position");
            String avatar = intent.getStringExtra("avatar");
            ExamineModel.SuperiorList stringModel = new ExamineModel.SuperiorList();
            stringModel.id = id;
            stringModel.name = name;
            stringModel.position = position;
            stringModel.avatar = avatar;
            superisrAdapter.add(stringModel);
            superisrAdapter.notifyDataSetChanged();
        }else if (requestCode == CODE_START_COPY&& resultCode == RESULT_OK && intent != null) {
            int id = intent.getIntExtra("id", 0);
            String name = intent.getStringExtra("name");
            String position = intent.getStringExtra("position");
            String avatar = intent.getStringExtra("avatar");
            CopyModel.CopyList stringModel = new CopyModel.CopyList();
            stringModel.id = id;
            stringModel.name = name;
            stringModel.position = position;
            stringModel.avatar = avatar;
            copyAdapter.add(stringModel);
        }
        // This block runs for every OK result that has an intent, including approver and copy
        // picks. Those fall into the else branch, which returns when there is no "select_result"
        // list.
        if (resultCode == RESULT_OK && intent != null) {
            if (requestCode == PICK_PDF_REQUEST && intent.getData() != null) {
                bottomViewDialog.dismiss();
                String fileName = "";
                // The display name is read from the provider's OpenableColumns; if the row or the
                // column is missing, fileName stays "".
                Cursor cursor = getContentResolver().query(intent.getData(), null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int displayNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (displayNameIndex != -1) {
                        fileName = cursor.getString(displayNameIndex);
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                String[] names = fileName.split("\\.");
                selectedFileUri = intent.getData();
                // 获取文件大小
                Cursor returnCursor = getContentResolver().query(selectedFileUri, null, null, null, null);
                // The size stays 0 when the provider gives no SIZE column.
                long fileSize = 0;
                if (returnCursor != null && returnCursor.moveToFirst()) {
                    int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                    if (sizeIndex != -1) {
                        fileSize = returnCursor.getLong(sizeIndex);
                    }
                }
                if (returnCursor != null) {
                    returnCursor.close();
                }
                // The directory is checked again because it may have been removed since initMain
                // created it.
                String path = Constants.UPLOAD_IMG_DIR;
                File directory = new File(path);
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                // new File(fileName).getName() keeps only the last path part of the display name,
                // e.g. "a/b.pdf" becomes "b.pdf", so the copy is written inside the upload
                // directory.
                File savedFile = new File(directory, new File(fileName).getName());
                // The picked content is copied to a local file because the upload helper takes
                // File objects; try-with-resources closes both streams on success or failure.
                try (InputStream inputStream = CommonAppContext.getContext().getContentResolver().openInputStream(selectedFileUri);
                     OutputStream outputStream = new FileOutputStream(savedFile)) {
                    byte[] buffer = new byte[1024];
                    int length;
                    // read returns -1 at the end of the stream, which ends the loop; each chunk is
                    // at most 1024 bytes.
                    while ((length = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, length);
                    }
                    outputStream.flush();
                    outputStream.close();
                    inputStream.close();
                    String destination = savedFile.getAbsolutePath();
                    File file = new File(destination);
                    List<File> mList = new ArrayList<>();
                    mList.add(file);
                    // The server's response comes back in editAvatarSuccess, which appends the new
                    // file record.
                    mPresenter.uploadAvatar("appImg/android/CardReplacementFile", RetrofitUtil.filesMultipartBodyParts(mList, "file"));
                } catch (IOException e) {
                    // A failed read or write shows a toast, and nothing is uploaded for that file.
                    e.printStackTrace();
                    showToast("文件上传失败");
                }
            } else {
                // The image selector returns its chosen paths under "select_result"; a null list
                // ends the handler without dismissing the sheet.
                ArrayList<String> paths = intent.getStringArrayListExtra("select_result");
                if (paths == null) return;
                bottomViewDialog.dismiss();
                //图片压缩
                Luban.with(mContext)
                        .load(paths)
                        .ignoreBy(300)
                        .setCompressListener(new OnCompressListener() {

                            @Override
                            public void onStart() {

                            }

                            // Luban leaves images under 300 KB uncompressed (ignoreBy) and reports
                            // each image to onSuccess, so every image is uploaded in its own
                            // request.
                            @Override
                            public void onSuccess(File file) {
                                List<File> mList = new ArrayList<>();
                                mList.add(file);
                                String fileName = file.getName();
                                long fileSize = file.length();
                                mPresenter.uploadAvatar("appImg/android/CardReplacementFile", RetrofitUtil.filesToMultipartBodyParts(mList, "file"));
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A compression error shows a toast and uploads nothing for that
                                // image.
                                showToast("图片错误");
                            }
                        }).launch();
            }
        }
    }

    /**
     * 设置时间
     */
    @Override
    public void positiveListener() {
        // Both times are built as "year-month-day hour:minute:00" without zero padding, e.g. month
        // 3, day 7, hour 9, minute 5 gives "-3-7 9:5:00" after the year. getDateTime still parses
        // this. A start time is rejected only when it is later than the stored end time (result
        // 2). An equal time is accepted, and so is a parse failure (result 0). Both times are read
        // from the shown text, so times restored by getData are checked too; the check is skipped
        // while the other field is still empty.
        startTime = tv_startTime.getText().toString();
        endTime = tv_endTime.getText().toString();
        // select 1 checks the new start against the shown end time, and any other value checks the
        // new end against the shown start; a rejected time leaves both fields as they were.
        if (select == 1) {
            String day = timePickerDialog.getYear() + "-" + timePickerDialog.getMonth() + "-" + timePickerDialog.getDay() + " " + timePickerDialog.getHour() + ":" + timePickerDialog.getMinute() + ":" + "00";
            if (!StringUtil.ifNull(endTime))
                if (getDateTime(day, endTime) == 2) {
                    showToast("开始时间必须小于结束时间");
                    return ;
                }
            startTime=day;
            tv_startTime.setText(day);
        } else {
            String day1 = timePickerDialog.getYear() + "-" + timePickerDialog.getMonth() + "-" + timePickerDialog.getDay() + " " + timePickerDialog.getHour() + ":" + timePickerDialog.getMinute() + ":" + "00";
            // getDateTime(day1, startTime) returns 1 when the new end is earlier than the start;
            // e.g. an end of "-3-7 9:5:00" against a start of "-3-8 9:5:00" after the same year is
            // refused.
            if (!StringUtil.ifNull(startTime))
                if (getDateTime(day1, startTime) == 1) {
                    showToast("结束时间必须大于开始时间");
                    return ;
                }
            endTime=day1;
            tv_endTime.setText(day1);
        }
    }

    /**
     * 开始时间与结束时间比较
     */
    private int getDateTime(String date1, String date2) {
        // Returns 1 when date1 is before date2, 2 when it is after, 3 when they are equal and 0
        // when either fails to parse. Both strings use the same pattern and default time zone, so
        // only their order matters.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date dt1 = simpleDateFormat.parse(date1);
            Date dt2 = simpleDateFormat.parse(date2);

            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(dt1);

            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(dt2);

            // Calendar compares the two instants to the millisecond; the seconds are "00" in both
            // times positiveListener builds.
            if (cal1.before(cal2)) {
                return 1;
            } else if (cal1.after(cal2)) {
                return 2;
            } else {
                return 3;
            }
        } catch (ParseException e) {
            // Parse failures return 0, which neither caller treats as a conflict, so the new time
            // is accepted.
            e.printStackTrace();
            return 0;
        }
    }
    /**
     * Applies the back icon's draft rule to the system back action: save only while the deal is
     * unfiled, then let the base class close the screen.
     */
    @Override
    public void onBackPressed() {
        if (submitType==0)
            setData();
        super.onBackPressed();
    }

    /**
     * Layout resource for this screen, returned to BaseActivity.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_crm_transaction_filing;
    }

    /**
     * Cancelling the time dialog changes neither field.
     */
    @Override
    public void negativeListener() {

    }


    /**
     * Drag-to-reorder for the approver grid: a long press starts a drag, and swiping is off. In a
     * grid every direction is allowed, in a linear list only up and down. The order of
     * superisrData after a drop is the order of approver ids sent on submit.
     */
    ItemTouchHelper helperSPR = new ItemTouchHelper(new ItemTouchHelper.Callback() {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int dragFlags=0;
            //如果是GridLayoutManager
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager){
                //允许上下左右的拖动
                dragFlags=ItemTouchHelper.UP|ItemTouchHelper.DOWN|ItemTouchHelper.LEFT|ItemTouchHelper.RIGHT;
            }
            //如果是LinearLayoutManager
            else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager){
                //允许上下的拖动
                dragFlags=ItemTouchHelper.UP|ItemTouchHelper.DOWN;
            }
            //不允许侧滑
            final int swipeFlags = 0;
            //将方向参数设置进去
            return makeMovementFlags(dragFlags,swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            final int fromPosition = source.getAdapterPosition();//得到拖动ViewHolder的position
            final int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position
            // While locked, a drag changes neither the list nor the adapter.
            if (prohibitType != 2) {
                // Adjacent swaps shift every item between the two positions by one, e.g. moving
                // from 0 to 2 swaps (0,1) then (1,2), so A,B,C becomes B,C,A.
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
            }
            return true;
        }
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }
        // After a drop the row background is reset to transparent and the whole grid rebinds, so
        // each cell shows its new position.
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setBackgroundColor(0);
            superisrAdapter.notifyDataSetChanged();
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

    });

    /**
     * Same drag rules as helperSPR, applied to copyData and copyAdapter for the copy grid.
     */
    ItemTouchHelper helperCSR = new ItemTouchHelper(new ItemTouchHelper.Callback() {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int dragFlags=0;
            //如果是GridLayoutManager
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager){
                //允许上下左右的拖动
                dragFlags=ItemTouchHelper.UP|ItemTouchHelper.DOWN|ItemTouchHelper.LEFT|ItemTouchHelper.RIGHT;
            }
            //如果是LinearLayoutManager
            else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager){
                //允许上下的拖动
                dragFlags=ItemTouchHelper.UP|ItemTouchHelper.DOWN;
            }
            //不允许侧滑
            final int swipeFlags = 0;
            //将方向参数设置进去
            return makeMovementFlags(dragFlags,swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            final int fromPosition = source.getAdapterPosition();//得到拖动ViewHolder的position
            final int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position
            // While locked, drags leave copyData and the adapter untouched; otherwise items
            // between the positions shift by one, as in helperSPR.
            if (prohibitType != 2) {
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
            }
            return true;
        }
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }
        // Resets the row background after a drop and rebinds the copy grid.
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setBackgroundColor(0);
            copyAdapter.notifyDataSetChanged();
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

    });
}
