/*
 * Runs one approval form screen that handles five request kinds, chosen by the "type" extra held
 * in mType (10, 11, 13, 25 and 28), and for type 13 a second choice held in examineType. initMain
 * shows the rows for that kind. loadData then either fills the form from an existing matter (mId
 * not 0) or restores a local draft from the "my_finance" preferences, and fetches the picker lists
 * from the presenter. OnClick checks the fields for the kind, collects approver and copy ids in
 * their shown order, and calls the matching setCreate overload. getCreateSuccess locks the form
 * through prohibitType and clears the drafts, and getCheHuiSucces unlocks it again after a
 * withdraw.
 */
package com.drametor.zzoa.activity.Staging.finance;

import android.Manifest;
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
import com.drametor.zzoa.activity.Index.model.StringModel;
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
import com.drametor.zzoa.activity.Staging.engineering.SearchSupplierActivity;
import com.drametor.zzoa.activity.Staging.engineering.model.ContarctListModel;
import com.drametor.zzoa.activity.Staging.engineering.model.ProjectModel;
import com.drametor.zzoa.activity.Staging.finance.adapter.FeiYongListAdapter;
import com.drametor.zzoa.activity.Staging.finance.model.ReimbursesetModel;
import com.drametor.zzoa.activity.Staging.finance.persenter.CorporatePaymentsPresenter;
import com.drametor.zzoa.activity.Staging.finance.view.CorporatePaymentsView;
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
import java.util.Date;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CorporatePaymentsActivity extends BaseActivity<CorporatePaymentsPresenter> implements CorporatePaymentsView, TimePickerDialog.TimePickerDialogInterface {

    private Date mInitDateTime = new Date();
    private TimePickerDialog timePickerDialog;
    /**
     * Adapter for the approver grid. It is built anew on every initData(1) call over superisrData,
     * so it stays null until a draft or a server reply has gone through initData.
     */
    private DakaApplyForSprAdapter<ExamineModel.SuperiorList> superisrAdapter;
    /**
     * Approvers in display order. Submission and the draft both read the ids from this list, so a
     * long-press drag that reorders it also changes the order sent to the server.
     */
    private List<ExamineModel.SuperiorList> superisrData = new ArrayList<>();
    /**
     * Copy recipients in display order. The same rules as superisrData apply: setData writes it,
     * getData appends to it, and submission reads its ids.
     */
    private List<CopyModel.CopyList> copyData = new ArrayList<>();
    private DakaApplyForCsrAdapter<CopyModel.CopyList> copyAdapter;
    private FIleAdapter fIleAdapter;
    /**
     * Wraps fIleAdapter for the file list. getData, getMatterSuccess and onActivityResult also
     * call setLoad and notify on this wrapper after they update the fee list.
     */
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    /**
     * Wraps feiYongListAdapter, the related-fee list shown under rl_recycler_feiyong for type 11.
     */
    private LuRecyclerViewAdapter luRecyclerViewAdapter;
    private FeiYongListAdapter feiYongListAdapter;
    private BottomViewDialog bottomViewDialog;
    /**
     * Uploaded file records. They are appended by editAvatarSuccess, replaced by getData and
     * getMatterSuccess, sent with every setCreate call, and written to the draft as JSON.
     */
    private List<UploadFileModel.FileData> FileList = new ArrayList<>();
    private Gson gson;
    @BindView(R.id.img_pic)
    ImageView img_pic;
    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.rl_recycler_feiyong)
    RelativeLayout rl_recycler_feiyong;

    @BindView(R.id.recycler_spr)
    RecyclerView recycler_spr;
    @BindView(R.id.recycler_csr)
    RecyclerView recycler_csr;
    @BindView(R.id.recycler_file)
    LuRecyclerView recycler_file;

    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.recycler_feiyong)
    LuRecyclerView recycler_feiyong;

    @BindView(R.id.tv_company)
    TextView tv_company;

    /**
     * Id of an existing matter taken from the "id" extra. A value other than 0 loads that matter
     * instead of a draft, and leaving the screen then never saves a draft.
     */
    private int mId;

    @BindView(R.id.tv_bumen)
    TextView tv_bumen;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.edit_payContent)
    EditText edit_payContent;

    @BindView(R.id.edit_project_money)
    EditText edit_project_money;

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.edit_remark)
    EditText edit_remark;

    @BindView(R.id.tv_relate)
    TextView tv_relate;

    /**
     * Last picked row for the company picker. It is passed back to DataPicker so the picker
     * reopens on the previous choice, and it stays null until the first pick.
     */
    private List<Integer> companyIndex = null;
    private List<ProjectModel.DataList> companyList;

    @BindView(R.id.tv_contractNum)
    TextView tv_contractNum;

    @BindView(R.id.tv_contractLeixing)
    TextView tv_contractLeixing;
    @BindView(R.id.edit_contarct_num)
    EditText edit_contarct_num;
    @BindView(R.id.edit_contarct_name)
    EditText edit_contarct_name;

    /**
     * contractNumList holds the last contract list for the chosen supplier. contractnumIndex
     * remembers the picked row in the same way as companyIndex.
     */
    private List<Integer> contractnumIndex = null;
    private List<ContarctListModel.DataList> contractNumList;

    @BindView(R.id.tv_gys)
    TextView tv_gys;
    @BindView(R.id.ll_bottom_layout)
    LinearLayout ll_bottom_layout;

    /**
     * Request codes for the supplier search and the related-fee screen. onActivityResult matches
     * on them together with RESULT_OK and a non-null Intent.
     */
    public static final int CODE_SUPPLIER_SELECT = 10086;
    public static final int CODE_FEIYONG_SELECT = 10087;
    /**
     * Last picked row in the customer company picker, reused by getCustomerCompanyListSuccess to
     * preselect it.
     */
    private List<Integer> CustomerCompanyIndex = null;

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    @BindView(R.id.rl_0)
    RelativeLayout rl_0;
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
    @BindView(R.id.rl_8)
    RelativeLayout rl_8;
    @BindView(R.id.rl_9)
    RelativeLayout rl_9;
    @BindView(R.id.rl_10)
    RelativeLayout rl_10;
    @BindView(R.id.rl_11)
    RelativeLayout rl_11;
    @BindView(R.id.rl_12)
    RelativeLayout rl_12;
    @BindView(R.id.rl_13)
    RelativeLayout rl_13;
    @BindView(R.id.rl_14)
    RelativeLayout rl_14;
    @BindView(R.id.rl_15)
    RelativeLayout rl_15;
    /**
     * Role id from the "roleId" extra. It is passed to getExamine and getCopy for the default
     * approvers and copy recipients, and to RelatedExpensesActivity.
     */
    private int roleId;

    @BindView(R.id.tv_payType)
    TextView tv_payType;
    private List<ProjectModel.DataList> mMethodList;
    @BindView(R.id.tv_CustomerCompany)
    TextView tv_CustomerCompany;

    @BindView(R.id.tv_g)
    TextView tv_g;
    @BindView(R.id.tv_s)
    TextView tv_s;

    @BindView(R.id.tv_zhuanfa)
    TextView tv_zhuanfa;
    @BindView(R.id.tv_chehui)
    TextView tv_chehui;
    @BindView(R.id.tv_3_1)
    TextView tv_3_1;

    @BindView(R.id.tv_4)
    TextView tv_4;
    @BindView(R.id.tv_6)
    TextView tv_6;
    @BindView(R.id.tv_8)
    TextView tv_8;
    @BindView(R.id.tv_9)
    TextView tv_9;

    @BindView(R.id.tv_use_seal)
    TextView tv_use_seal;

    private List<FeeDepartmentModel.DataList> departmentList;
    private List<FeeDepartmentModel.DataList> contarcTypeList;

    /**
     * Ids picked for each field. 0 means nothing picked yet, and the submit checks treat 0 as
     * missing. Each id is set together with the text of its row, so the id and the shown title
     * must be changed as a pair.
     */
    private int feiyongLeixingId = 0;
    private int companyId = 0;
    private int supplierId = 0;
    private int fieyongId = 0;
    private int payTypeId = 0;
    private int bumengId = 0;
    private int contarctTypeId = 0;
    private int customerCompanyId = 0;
    /**
     * Set to 1 by tv_s and to 2 by tv_g. Type 10 refuses to submit while it is still 0.
     */
    private int payLeiXing = 0;
    /**
     * 1 while the form can be edited, 2 after a successful submit. Every picker, add button,
     * removal and drag checks for 2 and does nothing. getCheHuiSucces sets it back to 1.
     */
    private int prohibitType = 1;
    /**
     * Read only for type 13. A value of 1 shows the supplier and contract-type rows and the "(支出)"
     * title. Any other value shows the customer company row and "(收入)". setData, getData,
     * getMatterSuccess and submission branch on it in the same way.
     */
    private int examineType = 0;
    /**
     * 0 means leaving a new form (mId 0) saves a draft. 1 after a successful submit, so the draft
     * just cleared is not written back.
     */
    private int submitType = 0;
    /**
     * Related fee entries for type 11. fieyongId always takes the id of the first entry, or 0 when
     * the list is empty, and tv_relate shows the count.
     */
    private List<StringModel> relateList = new ArrayList<>();
    /**
     * Request code for the document chooser. onActivityResult reads it together with
     * data.getData() to tell a document apart from an image result.
     */
    private static final int PICK_PDF_REQUEST = 1;
    private Uri selectedFileUri;
    /**
     * Saved picker positions for department, fee type, contract type and pay method, each reused
     * to preselect the last choice.
     */
    private List<Integer> departmentIndex = null;
    private List<Integer> useSealIndex = null;
    private List<Integer> contractIndex = null;
    private List<Integer> payTypeIndex = null;
    /**
     * Default people from the server reply (superisrList) or an empty list when a draft or matter
     * supplied them. initData appends these onto superisrData and copyData, and helperCSR uses
     * copyList's size to pin the leading copy recipients.
     */
    private List<ExamineModel.SuperiorList> superisrList;
    private List<CopyModel.CopyList> copyList;
    /**
     * Form kind from the "type" extra. It drives the visible rows, the title through
     * StringUtil.getStatusType, the checks, the setCreate overload and the draft key suffix.
     */
    private int mType;
    private List<ReimbursesetModel.DataList> ReimburseSetList;
    /**
     * Request codes for SearchExamineActivity. The type extra sent is 1 for an approver and 2 for
     * a copy recipient.
     */
    private static final int CODE_START_SUPERISR = 10410;
    private static final int CODE_START_COPY = 10411;

    @Override
    protected CorporatePaymentsPresenter createPresenter() {
        return new CorporatePaymentsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_corporate_payments;
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setStatusColor(this, R.color.color_main, false);
        ButterKnife.bind(this);
        gson = new Gson();
        rl_title.setBackgroundColor(ViewUtil.getColor(mContext, R.color.color_main));
        img_back.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext, R.color.white)));
        tv_title.setTextColor(ViewUtil.getColor(mContext, R.color.white));
        img_pic.setVisibility(View.VISIBLE);
        img_pic.setImageResource(R.mipmap.ic_apply_time);
        // "roleId", "type" and "id" default to 0 when absent. With type 0 the switch shows no
        // rows, and submission skips all checks and calls no setCreate.
        roleId = getIntent().getIntExtra("roleId", 0);
        mType = getIntent().getIntExtra("type", 0);
        tv_title.setText(StringUtil.getStatusType(mType));
        mId = getIntent().getIntExtra("id", 0);
        // Only the rows listed for each case are made visible here. The other rows keep the
        // visibility set in the layout, and the shared rows tv_4, tv_6 and tv_8 get their label
        // texts per kind.
        switch (mType) {
            case 10://费用
                rl_0.setVisibility(View.VISIBLE);
                rl_5.setVisibility(View.VISIBLE);
                rl_10.setVisibility(View.VISIBLE);
                rl_11.setVisibility(View.VISIBLE);
                rl_4.setVisibility(View.VISIBLE);
                rl_6.setVisibility(View.VISIBLE);
                rl_8.setVisibility(View.VISIBLE);
                rl_9.setVisibility(View.VISIBLE);
                tv_4.setText("申请事由");
                tv_6.setText("费用金额");
                tv_8.setText("产生日期");
                break;
            case 11:
                rl_1.setVisibility(View.VISIBLE);
                rl_2.setVisibility(View.VISIBLE);
                rl_3.setVisibility(View.VISIBLE);
                rl_4.setVisibility(View.VISIBLE);
                rl_6.setVisibility(View.VISIBLE);
                rl_7.setVisibility(View.VISIBLE);
                rl_8.setVisibility(View.VISIBLE);
                rl_9.setVisibility(View.VISIBLE);
                tv_4.setText("付款事由");
                tv_6.setText("付款金额");
                tv_8.setText("付款日期");
                break;
            case 25:
                rl_2.setVisibility(View.VISIBLE);
                rl_3.setVisibility(View.VISIBLE);
                rl_10.setVisibility(View.VISIBLE);
                rl_11.setVisibility(View.VISIBLE);
                rl_4.setVisibility(View.VISIBLE);
                rl_6.setVisibility(View.VISIBLE);
                rl_7.setVisibility(View.VISIBLE);
                rl_8.setVisibility(View.VISIBLE);
                rl_9.setVisibility(View.VISIBLE);
                tv_3_1.setVisibility(View.VISIBLE);
                tv_4.setText("付款说明");
                tv_6.setText("付款金额");
                tv_8.setText("付款日期");
                break;
            case 13://合同
                // examineType is read only for the contract kind. The title gets a suffix that
                // depends on whether it equals 1.
                examineType = getIntent().getIntExtra("examineType", 0);
                if (examineType == 1) {
                    tv_title.setText(StringUtil.getStatusType(mType).concat("(支出)"));
                    rl_2.setVisibility(View.VISIBLE);
                    rl_12.setVisibility(View.VISIBLE);
                } else {
                    rl_15.setVisibility(View.VISIBLE);
                    tv_title.setText(StringUtil.getStatusType(mType).concat("(收入)"));
                }
                rl_5.setVisibility(View.VISIBLE);
                rl_13.setVisibility(View.VISIBLE);
                rl_14.setVisibility(View.VISIBLE);
                rl_6.setVisibility(View.VISIBLE);
                rl_8.setVisibility(View.VISIBLE);
                rl_9.setVisibility(View.VISIBLE);
                tv_6.setText("合同金额");
                tv_8.setText("签约日期");
                tv_9.setText("摘要");
                break;
            case 28://借支
                rl_5.setVisibility(View.VISIBLE);
                rl_10.setVisibility(View.VISIBLE);
                rl_11.setVisibility(View.VISIBLE);
                rl_4.setVisibility(View.VISIBLE);
                rl_6.setVisibility(View.VISIBLE);
                tv_4.setText("借支说明");
                tv_6.setText("借支金额");
                break;
            default:
                break;
        }

        initRv();
        loadData();
    }

    /**
     * Either restores the form content or asks for the existing matter, then requests five
     * reference lists. Their replies only store lists, so a picker opened before its reply arrives
     * shows its "暂无" toast.
     */
    private void loadData() {
        // An existing matter is filled by getMatterSuccess after the server replies. A new form is
        // filled at once from the local draft.
        if (mId != 0) {
            mPresenter.getMatterParams(mId);
        } else {
            getData();
        }
        mPresenter.getFeeCompanyList();
        mPresenter.getReimburseSetList();
        mPresenter.getFeeDepartmentList();
        mPresenter.getPaymentMethodList();
        mPresenter.getContractTypeList();
    }


    /**
     * Builds the file list and the related-fee list. Both are wrapped in LuRecyclerViewAdapter
     * with the bottom view hidden and nested scrolling off, so they size to their content inside
     * the scrolling page.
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
                // Files cannot be removed once the form is locked after a submit.
                if (prohibitType == 2) {
                    return;
                }
                //删除文件
                FileList.remove(position);
                fIleAdapter.getDataList().remove(position);
                fIleAdapter.notifyDataSetChanged();
                // Hides the file list when the last file is removed.
                getFile();
            }
        });

        feiYongListAdapter = new FeiYongListAdapter(mContext);
        recycler_feiyong.setLayoutManager(new LinearLayoutManager(mContext));
        luRecyclerViewAdapter = new LuRecyclerViewAdapter(feiYongListAdapter);
        recycler_feiyong.setShowButtomView(false);
        recycler_feiyong.setNestedScrollingEnabled(false);
        recycler_feiyong.setAdapter(luRecyclerViewAdapter);
    }

    /**
     * Shows the file list only when FileList has entries. It must run after every change to
     * FileList so the list appears or hides in step.
     */
    private void getFile() {
        if (FileList.size() > 0) {
            recycler_file.setVisibility(View.VISIBLE);
        } else {
            recycler_file.setVisibility(View.GONE);
        }
    }


    /**
     * One handler for every tappable row and button. Most cases pass through ClickUtil.canClick to
     * drop rapid repeat taps, and then return early when prohibitType is 2.
     */
    @OnClick({R.id.img_back, R.id.img_pic, R.id.tv_s, R.id.tv_g, R.id.ll_company, R.id.ll_contractNum, R.id.ll_contractLeixing, R.id.ll_gys, R.id.img_addspr, R.id.img_addcsr, R.id.tv_submit, R.id.img_addfile, R.id.ll_payType, R.id.ll_date, R.id.ll_bumen, R.id.ll_relate, R.id.ll_CustomerCompany, R.id.ll_use_seal})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back://返回
                // A draft is saved only for a new form (mId 0) that is not submitted; see submitType.
                if (submitType == 0 && mId == 0) {
                    setData();
                }
                finish();
                break;
            case R.id.img_pic:
                // Opens ContractListActivity for the current form kind. This is the only action
                // that stays available while the form is locked.
                if (ClickUtil.canClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", mType);
                    startActivity(ContractListActivity.class, bundle);
                }
                break;
            case R.id.ll_CustomerCompany:
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) {
                        return;
                    }
                    // The customer company list is fetched on each tap.
                    // getCustomerCompanyListSuccess then opens the picker.
                    mPresenter.getCustomerCompanyList();
                }
                break;
            case R.id.ll_company://所属公司
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) {
                        return;
                    }
                    // The picker shows the stored companyList as a single column. The listener
                    // stores the picked row, its id and its title, so submission later sends both
                    // companyId and tv_company's text.
                    if (companyList != null && companyList.size() > 0) {
                        List<List<ProjectModel.DataList>> list = new ArrayList<>();
                        list.add(companyList);
                        PickOption option = ShareUtil.getOption(mContext);
                        DataPicker.pickData(mContext, companyIndex, list, option, new OnMultiDataPickListener<ProjectModel.DataList>() {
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
                break;
            case R.id.ll_contractLeixing://合同类型
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) {
                        return;
                    }
                    if (contarcTypeList != null && contarcTypeList.size() > 0) {
                        List<List<FeeDepartmentModel.DataList>> list = new ArrayList<>();
                        list.add(contarcTypeList);
                        PickOption option = ShareUtil.getOption(mContext);
                        DataPicker.pickData(mContext, contractIndex, list, option, new OnMultiDataPickListener<FeeDepartmentModel.DataList>() {
                            @Override
                            public void onDataPicked(List<Integer> indexArr, List<String> val, List<FeeDepartmentModel.DataList> data) {
                                contractIndex = indexArr;
                                contarctTypeId = data.get(0).id;
                                tv_contractLeixing.setText(data.get(0).title);
                            }
                        });
                    } else {
                        showToast("暂无合同类型");
                    }
                }
                break;
            case R.id.ll_contractNum://合同编号
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) {
                        return;
                    }
                    // A contract number can only be picked for a chosen supplier.
                    // getPaymentSuccess opens the picker with the contracts of supplierId.
                    if (supplierId == 0) {
                        showToast("请选择供应商");
                        return;
                    }
                    mPresenter.getContractList(supplierId);
                }
                break;
            case R.id.ll_gys://供应商
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) {
                        return;
                    }
                    startActivityForResult(SearchSupplierActivity.class, new Bundle(), CODE_SUPPLIER_SELECT);
                }
                break;
            case R.id.img_addspr://审核人
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) {
                        return;
                    }
                    // The ids already chosen are passed as "list" along with status 2 and type 1.
                    // onActivityResult then adds the single person returned under
                    // CODE_START_SUPERISR.
                    int[] ints = new int[superisrData.size()];
                    for (int i = 0; i < superisrData.size(); i++) {
                        ints[i] = superisrData.get(i).id;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 2);
                    bundle.putInt("type", 1);
                    bundle.putIntArray("list", ints);
                    startActivityForResult(SearchExamineActivity.class, bundle, CODE_START_SUPERISR);
                }
                break;
            case R.id.img_addcsr://抄送人
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) {
                        return;
                    }
                    // Same flow as the approver button, but with type 2 and CODE_START_COPY. The
                    // result is added to the copy grid.
                    int[] ints = new int[copyData.size()];
                    for (int i = 0; i < copyData.size(); i++) {
                        ints[i] = copyData.get(i).id;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 2);
                    bundle.putInt("type", 2);
                    bundle.putIntArray("list", ints);
                    startActivityForResult(SearchExamineActivity.class, bundle, CODE_START_COPY);
                }
                break;
            case R.id.img_addfile://上传文件
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) {
                        return;
                    }
                    // Any upload starts with the storage permission request. The source choice
                    // sheet appears only after every permission is granted.
                    Storage_permissions();
                }
                break;
            case R.id.tv_submit://确定
                if (ClickUtil.canClick()) {
                    // The checks run in field order for the current kind. The first missing value
                    // shows its toast and stops the submit, so no request is sent until every
                    // required field for that kind is filled. Required fields differ per kind:
                    // tv_contractNum is required for type 25 but not for type 11, and type 28
                    // needs no date.
                    if (mType == 13) {//合同
                        // The supplier and contract-type checks apply only when examineType is 1.
                        // The customer company check applies only when examineType is 2.
                        if (examineType == 1 && supplierId == 0) {
                            showToast("请选择关联供应商");
                            return;
                        }
                        if (companyId == 0) {
                            showToast("请选择所属公司");
                            return;
                        }
                        if (examineType == 2 && customerCompanyId == 0) {
                            showToast("请选择客户公司");
                            return;
                        }
                        if (examineType == 1 && contarctTypeId == 0) {
                            showToast("请选择合同类型");
                            return;
                        }
                        if (StringUtil.ifNull(edit_contarct_name.getText().toString())) {
                            showToast("请填写合同名称");
                            return;
                        }
                        if (StringUtil.ifNull(edit_contarct_num.getText().toString())) {
                            showToast("请填写合同编号");
                            return;
                        }
                        if (StringUtil.ifNull(edit_project_money.getText().toString())) {
                            showToast("请填写合同金额");
                            return;
                        }
                        if (StringUtil.ifNull(tv_date.getText().toString())) {
                            showToast("请选择签约日期");
                            return;
                        }
                    } else if (mType == 28) {//借支
                        if (companyId == 0) {
                            showToast("请选择所属公司");
                            return;
                        }
                        if (bumengId == 0) {
                            showToast("请选择归属部门");
                            return;
                        }
                        if (feiyongLeixingId == 0) {
                            showToast("请选择费用类型");
                            return;
                        }
                        if (StringUtil.ifNull(edit_payContent.getText().toString())) {
                            showToast("请填写借支说明");
                            return;
                        }
                        if (StringUtil.ifNull(edit_project_money.getText().toString())) {
                            showToast("请填写借支金额");
                            return;
                        }
                    } else if (mType == 10) {//费用
                        if (payLeiXing == 0) {
                            showToast("请选择费用类别");
                            return;
                        }
                        if (companyId == 0) {
                            showToast("请选择所属公司");
                            return;
                        }
                        if (bumengId == 0) {
                            showToast("请选择归属部门");
                            return;
                        }
                        if (feiyongLeixingId == 0) {
                            showToast("请选择费用类型");
                            return;
                        }
                        if (StringUtil.ifNull(edit_payContent.getText().toString())) {
                            showToast("请填写申请事由");
                            return;
                        }
                        if (StringUtil.ifNull(edit_project_money.getText().toString())) {
                            showToast("请填写费用金额");
                            return;
                        }
                        if (StringUtil.ifNull(tv_date.getText().toString())) {
                            showToast("请选择产生日期");
                            return;
                        }
                    } else if (mType == 25) {
                        if (supplierId == 0) {
                            showToast("请选择关联供应商");
                            return;
                        }
                        if (StringUtil.ifNull(tv_contractNum.getText().toString())) {
                            showToast("请选择合同编号");
                            return;
                        }
                        if (bumengId == 0) {
                            showToast("请选择归属部门");
                            return;
                        }
                        if (StringUtil.ifNull(edit_payContent.getText().toString())) {
                            showToast("请填写付款说明");
                            return;
                        }
                        if (feiyongLeixingId == 0) {
                            showToast("请选择费用类型");
                            return;
                        }
                        if (StringUtil.ifNull(edit_project_money.getText().toString())) {
                            showToast("请填写付款金额");
                            return;
                        }
                        if (payTypeId == 0) {
                            showToast("请选择付款方式");
                            return;
                        }
                        if (StringUtil.ifNull(tv_date.getText().toString())) {
                            showToast("请选择付款日期");
                            return;
                        }
                    } else if (mType == 11) {
                        if (fieyongId == 0) {
                            showToast("请选择关联费用");
                            return;
                        }
                        if (supplierId == 0) {
                            showToast("请选择关联供应商");
                            return;
                        }
                        if (StringUtil.ifNull(edit_payContent.getText().toString())) {
                            showToast("请填写付款事由");
                            return;
                        }
                        if (StringUtil.ifNull(edit_project_money.getText().toString())) {
                            showToast("请填写付款金额");
                            return;
                        }
                        if (payTypeId == 0) {
                            showToast("请选择付款方式");
                            return;
                        }
                        if (StringUtil.ifNull(tv_date.getText().toString())) {
                            showToast("请选择付款日期");
                            return;
                        }
                    }
                    // Ids are read in the order the grids show them. Reordering approvers by drag
                    // therefore changes the array sent to setCreate.
                    int[] ints2 = new int[superisrData.size()];
                    for (int i = 0; i < superisrData.size(); i++) {
                        ints2[i] = superisrData.get(i).id;
                    }
                    int[] ints3 = new int[copyData.size()];
                    for (int i = 0; i < copyData.size(); i++) {
                        ints3[i] = copyData.get(i).id;
                    }

                    // At least one approver and one copy recipient are required for every kind,
                    // after the kind's own checks have passed.
                    if (ints2.length == 0) {
                        showToast("请选择审批人");
                        return;
                    }
                    if (ints3.length == 0) {
                        showToast("请选择抄送人");
                        return;
                    }
                    // Each kind calls its own setCreate overload with its own argument order. Some
                    // arguments pair an id with the row's shown title, such as companyId with
                    // tv_company. A reply arrives in getCreateSuccess.
                    if (mType == 10) {
                        mPresenter.setCreate(feiyongLeixingId, tv_use_seal.getText().toString(), payLeiXing, companyId,
                                tv_company.getText().toString(), bumengId, tv_bumen.getText().toString(), edit_payContent.getText().toString(), edit_project_money.getText().toString(), tv_date.getText().toString(), edit_remark.getText().toString(), FileList, ints2, ints3);
                    } else if (mType == 11) {
                        mPresenter.setCreate(edit_payContent.getText().toString(), edit_project_money.getText().toString(), payTypeId, tv_payType.getText().toString(),
                                tv_date.getText().toString(), supplierId, tv_gys.getText().toString(), fieyongId, tv_relate.getText().toString(), tv_contractNum.getText().toString(), edit_remark.getText().toString(), relateList, FileList, ints2, ints3);
                    } else if (mType == 13) {
                        if (examineType == 1) {
                            mPresenter.setCreate(edit_contarct_name.getText().toString(), edit_contarct_num.getText().toString(), contarctTypeId,
                                    tv_contractLeixing.getText().toString(), edit_project_money.getText().toString(), tv_date.getText().toString(), supplierId, tv_gys.getText().toString(), companyId, tv_company.getText().toString(), edit_remark.getText().toString(), FileList, ints2, ints3);
                        } else {
                            mPresenter.setCreate(edit_contarct_name.getText().toString(), edit_contarct_num.getText().toString(), edit_project_money.getText().toString(), tv_date.getText().toString(),
                                    companyId, tv_company.getText().toString(), customerCompanyId, tv_CustomerCompany.getText().toString(), edit_remark.getText().toString(), FileList, ints2, ints3);
                        }
                    } else if (mType == 28) {
                        mPresenter.setCreate(edit_payContent.getText().toString(), feiyongLeixingId, tv_use_seal.getText().toString(), edit_project_money.getText().toString(), companyId,
                                tv_company.getText().toString(), bumengId, tv_bumen.getText().toString(), FileList, ints2, ints3);
                    } else if (mType == 25) {
                        mPresenter.setCreate(tv_contractNum.getText().toString(), edit_payContent.getText().toString(), edit_project_money.getText().toString(), payTypeId,
                                tv_payType.getText().toString(), tv_date.getText().toString(), supplierId, tv_gys.getText().toString(), bumengId, tv_bumen.getText().toString(),
                                feiyongLeixingId, tv_use_seal.getText().toString(), edit_remark.getText().toString(), FileList, ints2, ints3);
                    }

                }
                break;
            case R.id.ll_use_seal:
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) {
                        return;
                    }
                    // The fee-type list comes from getReimburseSetList. A missing or empty list
                    // stops the picker with a toast.
                    if (ReimburseSetList == null || ReimburseSetList.size() == 0) {
                        showToast("暂无费用类型");
                        return;
                    }
                    List<List<ReimbursesetModel.DataList>> dataList = new ArrayList<>();
                    dataList.add(ReimburseSetList);
                    PickOption option2 = ShareUtil.getOption(mContext);
                    DataPicker.pickData(mContext, useSealIndex, dataList, option2, new OnMultiDataPickListener<ReimbursesetModel.DataList>() {
                        @Override
                        public void onDataPicked(List<Integer> indexArr, List<String> val, List<ReimbursesetModel.DataList> data) {
                            useSealIndex = indexArr;
                            feiyongLeixingId = data.get(0).id;
                            tv_use_seal.setText(data.get(0).title);
                        }
                    });
                }
                break;
            case R.id.ll_bumen://归属部门
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) {
                        return;
                    }
                    // Department picking follows the same pattern. The picked id goes to bumengId
                    // and the title to tv_bumen.
                    if (departmentList != null && departmentList.size() > 0) {
                        List<List<FeeDepartmentModel.DataList>> dataList = new ArrayList<>();
                        dataList.add(departmentList);
                        PickOption option2 = ShareUtil.getOption(mContext);
                        DataPicker.pickData(mContext, departmentIndex, dataList, option2, new OnMultiDataPickListener<FeeDepartmentModel.DataList>() {
                            @Override
                            public void onDataPicked(List<Integer> indexArr, List<String> val, List<FeeDepartmentModel.DataList> data) {
                                departmentIndex = indexArr;
                                bumengId = data.get(0).id;
                                tv_bumen.setText(data.get(0).title);
                            }
                        });
                    } else {
                        showToast("暂无所属部门");
                    }
                }
                break;
            case R.id.ll_payType://付款方式
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) {
                        return;
                    }
                    // The pay method list is filled by getPaymentMethodSuccess. The picked id and
                    // title are both sent with types 11 and 25.
                    if (mMethodList != null && mMethodList.size() > 0) {
                        List<List<ProjectModel.DataList>> dataList = new ArrayList<>();
                        dataList.add(mMethodList);
                        PickOption option2 = ShareUtil.getOption(mContext);
                        DataPicker.pickData(mContext, payTypeIndex, dataList, option2, new OnMultiDataPickListener<ProjectModel.DataList>() {
                            @Override
                            public void onDataPicked(List<Integer> indexArr, List<String> val, List<ProjectModel.DataList> data) {
                                payTypeIndex = indexArr;
                                payTypeId = data.get(0).id;
                                tv_payType.setText(data.get(0).title);
                            }
                        });
                    } else {
                        showToast("暂无付款方式");
                    }
                }
                break;
            case R.id.ll_date://日期
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) {
                        return;
                    }
                    // A new dialog is built on each tap. positiveListener reads its fields back
                    // when the user confirms.
                    timePickerDialog = new TimePickerDialog(mContext);
                    timePickerDialog.showDateAndTimePickerDialog();
                }
                break;
            case R.id.ll_relate:
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) {
                        return;
                    }
                    //关联费用
                    Bundle bundle = new Bundle();
                    // RelatedExpensesActivity gets the role id with type 2 and status 2. Its
                    // result, a serialized "list", is handled under CODE_FEIYONG_SELECT.
                    bundle.putInt("roleId", roleId);
                    bundle.putInt("type", 2);
                    bundle.putInt("status", 2);
                    startActivityForResult(RelatedExpensesActivity.class, bundle, CODE_FEIYONG_SELECT);
                }
                break;
            case R.id.tv_g:
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) {
                        return;
                    }
                    // tv_g and tv_s act as a two-way toggle. The chosen one gets the
                    // bg_radius_90_d4 background and the main colour, and the other is reset to
                    // the plain look.
                    payLeiXing = 2;
                    tv_g.setBackgroundResource(R.drawable.bg_radius_90_d4);
                    tv_g.setTextColor(ViewUtil.getColor(mContext, R.color.color_main));
                    tv_s.setBackgroundResource(R.drawable.bg_radius_90_bg);
                    tv_s.setTextColor(ViewUtil.getColor(mContext, R.color.color_33));
                }
                break;
            case R.id.tv_s:
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) {
                        return;
                    }
                    payLeiXing = 1;
                    tv_g.setBackgroundResource(R.drawable.bg_radius_90_bg);
                    tv_g.setTextColor(ViewUtil.getColor(mContext, R.color.color_33));
                    tv_s.setBackgroundResource(R.drawable.bg_radius_90_d4);
                    tv_s.setTextColor(ViewUtil.getColor(mContext, R.color.color_main));
                }
                break;
        }
    }

    /**
     * Saves the current form as a draft in the private "my_finance" preferences. Keys carry a
     * suffix per kind: "2" for type 10, "1" for 11, "4_1" or "4_2" for 13, "5" for 28 and "3" for
     * 25. getData must read the same keys, so a key renamed here has to be renamed there as well.
     */
    private void setData() {
        SharedPreferences my_shared = getSharedPreferences("my_finance", MODE_PRIVATE);
        SharedPreferences.Editor editor = my_shared.edit();
        if (mType == 10) {
            editor.putInt("payLeiXing2", payLeiXing);
            editor.putInt("companyId2", companyId);
            editor.putString("companyName2", tv_company.getText().toString());
            editor.putInt("bumengId2", bumengId);
            editor.putString("bumengName2", tv_bumen.getText().toString());
            editor.putInt("feiyongLeixingId2", feiyongLeixingId);
            editor.putString("use_seal2", tv_use_seal.getText().toString());
            editor.putString("payContent2", edit_payContent.getText().toString());
            editor.putString("money2", edit_project_money.getText().toString());
            editor.putString("dateTime2", tv_date.getText().toString());
            editor.putString("remark2", edit_remark.getText().toString());
            // Lists are stored as Gson JSON arrays. getData parses them back element by element
            // into the same model classes.
            editor.putString("file2", gson.toJson(FileList));
            editor.putString("superisr2", gson.toJson(superisrData));
            editor.putString("copy2", gson.toJson(copyData));
        } else if (mType == 11) {
            editor.putString("relateList1", gson.toJson(relateList));
            editor.putString("relate1", tv_relate.getText().toString());
            editor.putInt("supplierid1", supplierId);
            editor.putString("gys1", tv_gys.getText().toString());
            editor.putString("contractNum1", tv_contractNum.getText().toString());
            editor.putString("payContent1", edit_payContent.getText().toString());
            editor.putString("money1", edit_project_money.getText().toString());
            editor.putInt("paytype1", payTypeId);
            editor.putString("payTypeName1", tv_payType.getText().toString());
            editor.putString("dateTime1", tv_date.getText().toString());
            editor.putString("remark1", edit_remark.getText().toString());
            editor.putString("file1", gson.toJson(FileList));
            editor.putString("superisr1", gson.toJson(superisrData));
            editor.putString("copy1", gson.toJson(copyData));
        } else if (mType == 13) {
            if (examineType == 1) {
                editor.putInt("supplierId4_1", supplierId);
                editor.putString("supplierName4_1", tv_gys.getText().toString());
                editor.putInt("companyId4_1", companyId);
                editor.putString("companyName4_1", tv_company.getText().toString());
                editor.putInt("contarctTypeId4_1", contarctTypeId);
                editor.putString("contractLeixing4_1", tv_contractLeixing.getText().toString());
                editor.putString("contractName4_1", edit_contarct_name.getText().toString());
                editor.putString("contractNum4_1", edit_contarct_num.getText().toString());
                editor.putString("money4_1", edit_project_money.getText().toString());
                editor.putString("dateTime4_1", tv_date.getText().toString());
                editor.putString("remark4_1", edit_remark.getText().toString());
                editor.putString("file4_1", gson.toJson(FileList));
                editor.putString("superisr4_1", gson.toJson(superisrData));
                editor.putString("copy4_1", gson.toJson(copyData));
            } else {
                editor.putInt("companyId4_2", companyId);
                editor.putString("companyName4_2", tv_company.getText().toString());
                editor.putInt("customerCompanyId4_2", customerCompanyId);
                editor.putString("CustomerCompany4_2", tv_CustomerCompany.getText().toString());
                editor.putString("contractName4_2", edit_contarct_name.getText().toString());
                editor.putString("contractNum4_2", edit_contarct_num.getText().toString());
                editor.putString("money4_2", edit_project_money.getText().toString());
                editor.putString("dateTime4_2", tv_date.getText().toString());
                editor.putString("remark4_2", edit_remark.getText().toString());
                editor.putString("file4_2", gson.toJson(FileList));
                editor.putString("superisr4_2", gson.toJson(superisrData));
                editor.putString("copy4_2", gson.toJson(copyData));
            }
        } else if (mType == 28) {
            editor.putInt("companyId5", companyId);
            editor.putString("companyName5", tv_company.getText().toString());
            editor.putInt("bumengid5", bumengId);
            editor.putString("bumengName5", tv_bumen.getText().toString());
            editor.putInt("feiyongLeixingId5", feiyongLeixingId);
            editor.putString("use_seal5", tv_use_seal.getText().toString());
            editor.putString("payContent5", edit_payContent.getText().toString());
            editor.putString("money5", edit_project_money.getText().toString());
            editor.putString("file5", gson.toJson(FileList));
            editor.putString("superisr5", gson.toJson(superisrData));
            editor.putString("copy5", gson.toJson(copyData));
        } else if (mType == 25) {
            editor.putInt("supplierId3", supplierId);
            editor.putString("supplierName3", tv_gys.getText().toString());
            editor.putString("contractNum3", tv_contractNum.getText().toString());
            editor.putInt("bumengId3", bumengId);
            editor.putString("bumengName3", tv_bumen.getText().toString());
            editor.putInt("feiyongLeixingId3", feiyongLeixingId);
            editor.putString("use_seal3", tv_use_seal.getText().toString());
            editor.putString("payContent3", edit_payContent.getText().toString());
            editor.putString("money3", edit_project_money.getText().toString());
            editor.putInt("paytype3", payTypeId);
            editor.putString("payTypeName3", tv_payType.getText().toString());
            editor.putString("dateTime3", tv_date.getText().toString());
            editor.putString("remark3", edit_remark.getText().toString());
            editor.putString("file3", gson.toJson(FileList));
            editor.putString("superisr3", gson.toJson(superisrData));
            editor.putString("copy3", gson.toJson(copyData));
        }
        // apply() writes in the background, so finish() right after it does not wait for the write
        // to complete.
        editor.apply();
    }

    /**
     * Restores a new form from its kind's draft keys. Missing keys fall back to 0 or an empty
     * string. file, superisr and copy are gathered per kind and then handled once at the end,
     * along with relateList1 for type 11.
     */
    private void getData() {
        SharedPreferences sharedPreferences = getSharedPreferences("my_finance", MODE_PRIVATE);
        String relateList1 = "", file = "", superisr = "", copy = "";
        if (mType == 10) {
            int payLeiXing2 = sharedPreferences.getInt("payLeiXing2", 0);
            int companyId2 = sharedPreferences.getInt("companyId2", 0);
            String companyName2 = sharedPreferences.getString("companyName2", "");
            int bumengId2 = sharedPreferences.getInt("bumengId2", 0);
            String bumengName2 = sharedPreferences.getString("bumengName2", "");
            int feiyongLeixingId2 = sharedPreferences.getInt("feiyongLeixingId2", 0);
            String use_seal2 = sharedPreferences.getString("use_seal2", "");
            String payContent2 = sharedPreferences.getString("payContent2", "");
            String money2 = sharedPreferences.getString("money2", "");
            String dateTime2 = sharedPreferences.getString("dateTime2", "");
            String remark2 = sharedPreferences.getString("remark2", "");
            file = sharedPreferences.getString("file2", "");
            superisr = sharedPreferences.getString("superisr2", "");
            copy = sharedPreferences.getString("copy2", "");

            edit_payContent.setText(payContent2);
            edit_project_money.setText(money2);
            tv_date.setText(dateTime2);
            edit_remark.setText(remark2);
            // Any stored value other than 1 selects tv_g. With no draft the stored value is 0, so
            // a fresh type-10 form starts with payLeiXing 2.
            if (payLeiXing2 == 1) {
                payLeiXing = 1;
                tv_s.setBackgroundResource(R.drawable.bg_radius_90_d4);
                tv_s.setTextColor(ViewUtil.getColor(mContext, R.color.color_main));
                tv_g.setBackgroundResource(R.drawable.bg_radius_90_bg);
                tv_g.setTextColor(ViewUtil.getColor(mContext, R.color.color_33));
            } else {
                payLeiXing = 2;
                tv_g.setBackgroundResource(R.drawable.bg_radius_90_d4);
                tv_g.setTextColor(ViewUtil.getColor(mContext, R.color.color_main));
                tv_s.setBackgroundResource(R.drawable.bg_radius_90_bg);
                tv_s.setTextColor(ViewUtil.getColor(mContext, R.color.color_33));
            }

            tv_company.setText(companyName2);
            companyId = companyId2;
            tv_bumen.setText(bumengName2);
            bumengId = bumengId2;
            tv_use_seal.setText(use_seal2);
            feiyongLeixingId = feiyongLeixingId2;
        } else if (mType == 11) {
            relateList1 = sharedPreferences.getString("relateList1", "");
            String relate1 = sharedPreferences.getString("relate1", "");
            int supplierid1 = sharedPreferences.getInt("supplierid1", 0);
            String gys1 = sharedPreferences.getString("gys1", "");
            String contractNum1 = sharedPreferences.getString("contractNum1", "");
            String payContent1 = sharedPreferences.getString("payContent1", "");
            String money1 = sharedPreferences.getString("money1", "");
            int paytype1 = sharedPreferences.getInt("paytype1", 0);
            String payTypeName1 = sharedPreferences.getString("payTypeName1", "");
            String dateTime1 = sharedPreferences.getString("dateTime1", "");
            String remark1 = sharedPreferences.getString("remark1", "");
            file = sharedPreferences.getString("file1", "");
            superisr = sharedPreferences.getString("superisr1", "");
            copy = sharedPreferences.getString("copy1", "");
            edit_payContent.setText(payContent1);
            edit_project_money.setText(money1);
            tv_date.setText(dateTime1);
            edit_remark.setText(remark1);
            tv_contractNum.setText(contractNum1);
            tv_gys.setText(gys1);
            supplierId = supplierid1;
            tv_payType.setText(payTypeName1);
            payTypeId = paytype1;
            // The saved related fees are parsed and shown as for a fresh pick. For 3 entries,
            // fieyongId becomes the first entry's id and tv_relate reads "3个关联费用".
            if (!StringUtil.ifNull(relateList1)) {
                JsonElement sr = JsonParser.parseString(relateList1);
                JsonArray asJsonArraysr = sr.getAsJsonArray();
                if (asJsonArraysr.size() > 0) {
                    for (JsonElement userBeans : asJsonArraysr) {
                        StringModel bean = gson.fromJson(userBeans, StringModel.class);
                        relateList.add(bean);
                    }
                    if (relateList.size() > 0) {
                        rl_recycler_feiyong.setVisibility(View.VISIBLE);
                        fieyongId = relateList.get(0).id;
                        tv_relate.setText(String.valueOf(relateList.size()).concat("个关联费用"));
                    } else {
                        rl_recycler_feiyong.setVisibility(View.GONE);
                        tv_relate.setText("");
                        fieyongId = 0;
                    }
                    feiYongListAdapter.setDataList(relateList);
                    mLuRecyclerViewAdapter.setLoad(false);
                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                }
            }
        } else if (mType == 13) {
            if (examineType == 1) {
                int supplierId4_1 = sharedPreferences.getInt("supplierId4_1", 0);
                String supplierName4_1 = sharedPreferences.getString("supplierName4_1", "");
                int companyId4_1 = sharedPreferences.getInt("companyId4_1", 0);
                String companyName4_1 = sharedPreferences.getString("companyName4_1", "");
                int contarctTypeId4_1 = sharedPreferences.getInt("contarctTypeId4_1", 0);
                String contractLeixing4_1 = sharedPreferences.getString("contractLeixing4_1", "");
                String contractName4_1 = sharedPreferences.getString("contractName4_1", "");
                String contractNum4_1 = sharedPreferences.getString("contractNum4_1", "");
                String money4_1 = sharedPreferences.getString("money4_1", "");
                String dateTime4_1 = sharedPreferences.getString("dateTime4_1", "");
                String remark4_1 = sharedPreferences.getString("remark4_1", "");
                file = sharedPreferences.getString("file4_1", "");
                superisr = sharedPreferences.getString("superisr4_1", "");
                copy = sharedPreferences.getString("copy4_1", "");
                edit_contarct_name.setText(contractName4_1);
                edit_contarct_num.setText(contractNum4_1);
                edit_project_money.setText(money4_1);
                tv_date.setText(dateTime4_1);
                tv_company.setText(companyName4_1);
                companyId = companyId4_1;
                tv_gys.setText(supplierName4_1);
                supplierId = supplierId4_1;
                tv_contractLeixing.setText(contractLeixing4_1);
                contarctTypeId = contarctTypeId4_1;
                edit_remark.setText(remark4_1);
            } else {
                int companyId4_2 = sharedPreferences.getInt("companyId4_2", 0);
                String companyName4_2 = sharedPreferences.getString("companyName4_2", "");
                int customerCompanyId4_2 = sharedPreferences.getInt("customerCompanyId4_2", 0);
                String CustomerCompany4_2 = sharedPreferences.getString("CustomerCompany4_2", "");
                String contractName4_2 = sharedPreferences.getString("contractName4_2", "");
                String contractNum4_2 = sharedPreferences.getString("contractNum4_2", "");
                String money4_2 = sharedPreferences.getString("money4_2", "");
                String dateTime4_2 = sharedPreferences.getString("dateTime4_2", "");
                String remark4_2 = sharedPreferences.getString("remark4_2", "");
                file = sharedPreferences.getString("file4_2", "");
                superisr = sharedPreferences.getString("superisr4_2", "");
                copy = sharedPreferences.getString("copy4_2", "");
                edit_contarct_name.setText(contractName4_2);
                edit_contarct_num.setText(contractNum4_2);
                edit_project_money.setText(money4_2);
                tv_date.setText(dateTime4_2);
                tv_company.setText(companyName4_2);
                companyId = companyId4_2;
                tv_CustomerCompany.setText(CustomerCompany4_2);
                customerCompanyId = customerCompanyId4_2;
                edit_remark.setText(remark4_2);
            }
        } else if (mType == 28) {
            int companyId5 = sharedPreferences.getInt("companyId5", 0);
            String companyName5 = sharedPreferences.getString("companyName5", "");
            int bumengid5 = sharedPreferences.getInt("bumengid5", 0);
            String bumengName5 = sharedPreferences.getString("bumengName5", "");
            int feiyongLeixingId5 = sharedPreferences.getInt("feiyongLeixingId5", 0);
            String use_seal5 = sharedPreferences.getString("use_seal5", "");
            String payContent5 = sharedPreferences.getString("payContent5", "");
            String money5 = sharedPreferences.getString("money5", "");
            file = sharedPreferences.getString("file5", "");
            superisr = sharedPreferences.getString("superisr5", "");
            copy = sharedPreferences.getString("copy5", "");
            edit_payContent.setText(payContent5);
            edit_project_money.setText(money5);
            tv_company.setText(companyName5);
            companyId = companyId5;
            tv_bumen.setText(bumengName5);
            bumengId = bumengid5;
            tv_use_seal.setText(use_seal5);
            feiyongLeixingId = feiyongLeixingId5;
        } else if (mType == 25) {
            int supplierId3 = sharedPreferences.getInt("supplierId3", 0);
            String supplierName3 = sharedPreferences.getString("supplierName3", "");
            String contractNum3 = sharedPreferences.getString("contractNum3", "");
            int bumengId3 = sharedPreferences.getInt("bumengId3", 0);
            String bumengName3 = sharedPreferences.getString("bumengName3", "");
            int feiyongLeixingId3 = sharedPreferences.getInt("feiyongLeixingId3", 0);
            String use_seal3 = sharedPreferences.getString("use_seal3", "");
            String payContent3 = sharedPreferences.getString("payContent3", "");
            String money3 = sharedPreferences.getString("money3", "");
            int paytype3 = sharedPreferences.getInt("paytype3", 0);
            String payTypeName3 = sharedPreferences.getString("payTypeName3", "");
            String dateTime3 = sharedPreferences.getString("dateTime3", "");
            String remark3 = sharedPreferences.getString("remark3", "");
            file = sharedPreferences.getString("file3", "");
            superisr = sharedPreferences.getString("superisr3", "");
            copy = sharedPreferences.getString("copy3", "");
            edit_payContent.setText(payContent3);
            edit_project_money.setText(money3);
            tv_date.setText(dateTime3);
            edit_remark.setText(remark3);
            tv_gys.setText(supplierName3);
            supplierId = supplierId3;
            tv_contractNum.setText(contractNum3);
            tv_bumen.setText(bumengName3);
            bumengId = bumengId3;
            tv_use_seal.setText(use_seal3);
            feiyongLeixingId = feiyongLeixingId3;
            tv_payType.setText(payTypeName3);
            payTypeId = paytype3;
        }
        // FileList is replaced rather than appended. An empty or missing "file" key therefore
        // gives an empty, hidden file list.
        FileList = new ArrayList<>();
        if (!StringUtil.ifNull(file)) {
            JsonElement je = JsonParser.parseString(file);
            JsonArray asJsonArray = je.getAsJsonArray();
            for (JsonElement userBeans : asJsonArray) {
                UploadFileModel.FileData bean = gson.fromJson(userBeans, UploadFileModel.FileData.class);
                FileList.add(bean);
            }
        }
        fIleAdapter.setDataList(FileList);
        mLuRecyclerViewAdapter.setLoad(false);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
        getFile();
        // A draft with approvers puts them straight into superisrData. superisrList is set to an
        // empty list so initData(1) appends nothing more. Otherwise the server defaults are
        // requested through getExamine.
        if (!StringUtil.ifNull(superisr)) {
            JsonElement sr = JsonParser.parseString(superisr);
            JsonArray asJsonArraysr = sr.getAsJsonArray();
            if (asJsonArraysr.size() > 0) {
                // For example, with 2 saved approvers superisrData holds 2 people and the adapter
                // gets a count of 0. With no draft and 3 defaults from getDataSuccess, both values
                // are 3.
                superisrList = new ArrayList<>();
                for (JsonElement userBeans : asJsonArraysr) {
                    ExamineModel.SuperiorList bean = gson.fromJson(userBeans, ExamineModel.SuperiorList.class);
                    superisrData.add(bean);
                }
                initData(1);
            } else {
                mPresenter.getExamine(roleId);
            }
        } else {
            mPresenter.getExamine(roleId);
        }

        // Copy recipients follow the same rule: use the draft list if it has entries, otherwise
        // call getCopy for the defaults.
        if (!StringUtil.ifNull(copy)) {
            JsonElement ar = JsonParser.parseString(copy);
            JsonArray asJsonArrayar = ar.getAsJsonArray();
            if (asJsonArrayar.size() > 0) {
                copyList = new ArrayList<>();
                for (JsonElement userBeans : asJsonArrayar) {
                    CopyModel.CopyList bean = gson.fromJson(userBeans, CopyModel.CopyList.class);
                    copyData.add(bean);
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
     * clear() removes every key in "my_finance", so one successful submit drops the drafts of all
     * form kinds, not only the current one.
     */
    private void ClearData() {
        SharedPreferences my_shared = getSharedPreferences("my_finance", MODE_PRIVATE);
        SharedPreferences.Editor edit = my_shared.edit();
        edit.clear();
        edit.apply();
    }

    @Override
    public void getMatterSuccess(MatterParamsModel model) {
        superisrList = new ArrayList<>();
        copyList = new ArrayList<>();
        superisrData = model.examineList;
        initData(1);
        copyData = model.copyList;
        initData(2);
        // A matter without files gets an empty list, so later add and remove calls on FileList
        // never meet null.
        FileList = model.paramsData.file == null ? new ArrayList<>() : model.paramsData.file;
        fIleAdapter.setDataList(FileList);
        mLuRecyclerViewAdapter.setLoad(false);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
        getFile();
        // The same view can be fed from differently named model fields depending on the kind. For
        // example, edit_payContent reads remark for types 10 and 28, content for 11 and useRemark
        // for 25. Any change must follow the branch for the kind.
        if (mType == 10) {
            edit_payContent.setText(model.paramsData.remark);
            edit_project_money.setText(model.paramsData.costMoney);
            edit_remark.setText(model.paramsData.content);
            tv_date.setText(model.paramsData.costDate);
            if (model.paramsData.payType == 1) {
                payLeiXing = 1;
                tv_s.setBackgroundResource(R.drawable.bg_radius_90_d4);
                tv_s.setTextColor(ViewUtil.getColor(mContext, R.color.color_main));
                tv_g.setBackgroundResource(R.drawable.bg_radius_90_bg);
                tv_g.setTextColor(ViewUtil.getColor(mContext, R.color.color_33));
            } else {
                payLeiXing = 2;
                tv_g.setBackgroundResource(R.drawable.bg_radius_90_d4);
                tv_g.setTextColor(ViewUtil.getColor(mContext, R.color.color_main));
                tv_s.setBackgroundResource(R.drawable.bg_radius_90_bg);
                tv_s.setTextColor(ViewUtil.getColor(mContext, R.color.color_33));
            }
            tv_company.setText(model.paramsData.CompanyName);
            companyId = model.paramsData.companyId;
            tv_bumen.setText(model.paramsData.departmentName);
            bumengId = model.paramsData.departmentId;
            tv_use_seal.setText(model.paramsData.costName);
            feiyongLeixingId = model.paramsData.costType;
        } else if (mType == 11) {
            edit_payContent.setText(model.paramsData.content);
            edit_project_money.setText(model.paramsData.payMoney);
            tv_date.setText(model.paramsData.payTime);
            edit_remark.setText(model.paramsData.remark);
            tv_contractNum.setText(model.paramsData.contractCode);
            tv_relate.setText(model.paramsData.costName);
            tv_gys.setText(model.paramsData.supplierName);
            supplierId = model.paramsData.supplier;
            tv_payType.setText(model.paramsData.payName);
            payTypeId = model.paramsData.payType;
            // relateList is taken from the model and then handled as in a fresh pick. This
            // overwrites tv_relate with the count text when the list has entries, or clears it
            // when empty.
            relateList = model.paramsData.relateList;
            if (relateList.size() > 0) {
                rl_recycler_feiyong.setVisibility(View.VISIBLE);
                fieyongId = relateList.get(0).id;
                tv_relate.setText(String.valueOf(relateList.size()).concat("个关联费用"));
            } else {
                rl_recycler_feiyong.setVisibility(View.GONE);
                tv_relate.setText("");
                fieyongId = 0;
            }
            feiYongListAdapter.setDataList(relateList);
            mLuRecyclerViewAdapter.setLoad(false);
            mLuRecyclerViewAdapter.notifyDataSetChanged();
        } else if (mType == 13) {
            edit_contarct_name.setText(model.paramsData.contractName);
            edit_contarct_num.setText(model.paramsData.contractCode);
            edit_project_money.setText(String.valueOf(model.paramsData.money));
            tv_date.setText(model.paramsData.signingDate);
            tv_company.setText(model.paramsData.CompanyName);
            // For contracts the company id comes from payCompanyId, not from companyId as in types
            // 10 and 28.
            companyId = model.paramsData.payCompanyId;
            if (examineType == 1) {
                tv_gys.setText(model.paramsData.supplierName);
                supplierId = model.paramsData.supplier;
                tv_contractLeixing.setText(model.paramsData.contractTypeNmae);
                contarctTypeId = model.paramsData.contractType;
            } else {
                tv_CustomerCompany.setText(model.paramsData.customerCompanyName);
                customerCompanyId = model.paramsData.customerCompanyId;
            }
        } else if (mType == 28) {
            edit_payContent.setText(model.paramsData.remark);
            edit_project_money.setText(String.valueOf(model.paramsData.money));
            tv_company.setText(model.paramsData.CompanyName);
            companyId = model.paramsData.companyId;
            tv_bumen.setText(model.paramsData.departmentName);
            bumengId = model.paramsData.departmentId;
            tv_use_seal.setText(model.paramsData.costName);
            feiyongLeixingId = model.paramsData.costType;
        } else if (mType == 25) {
            edit_payContent.setText(model.paramsData.useRemark);
            edit_project_money.setText(model.paramsData.payMoney);
            tv_date.setText(model.paramsData.payTime);
            edit_remark.setText(model.paramsData.remark);
            tv_gys.setText(model.paramsData.supplierName);
            supplierId = model.paramsData.supplier;
            tv_contractNum.setText(model.paramsData.contractCode);
            tv_bumen.setText(model.paramsData.departmentName);
            bumengId = model.paramsData.departmentId;
            tv_use_seal.setText(model.paramsData.costName);
            feiyongLeixingId = model.paramsData.costType;
            tv_payType.setText(model.paramsData.payName);
            payTypeId = model.paramsData.payType;
        }
    }

    @Override
    public void getDataSuccess(ExamineModel bean) {
        superisrList = bean.superiorList;
        initData(1);
    }

    @Override
    public void getSuccess(CopyModel bean) {
        copyList = bean.copyList;
        initData(2);
    }

    @Override
    public void getCompanySuccess(ProjectModel bean) {
        companyList = bean.dataList;
    }

    @Override
    public void getCreateSuccess(DaKaClockModel model) {
        prohibitType = 2;
        UpdateEditText(2);
        tv_submit.setVisibility(View.GONE);
        ll_bottom_layout.setVisibility(View.VISIBLE);
        // Withdraw asks for confirmation first. The form is unlocked only when the server reply
        // reaches getCheHuiSucces.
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
                        mPresenter.setCancel(model.id);
                        // submitType returns to 0 as soon as the withdraw is confirmed, before the
                        // server replies, so leaving a new form now saves a draft again.
                        submitType = 0;
                    }
                });
            }
        });

        // Forward asks for confirmation, then hands the matter id and a fixed message to
        // ShareUtil.shareXCX.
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
                        ShareUtil.shareXCX(mContext, model.id, 2, "我已提交申请，请审核！");
                    }
                });
            }
        });
        // ClearData runs before submitType is set to 1. Because of that flag, a back press
        // afterwards does not write the draft again.
        ClearData();
        submitType = 1;
    }

    /**
     * Type 2 disables and any other value enables the typed fields for the current kind. Picker
     * rows are not touched here; the prohibitType checks in OnClick block them instead.
     */
    private void UpdateEditText(int type) {
        if (type == 2) {
            if (mType == 10) {
                edit_payContent.setEnabled(false);
                edit_project_money.setEnabled(false);
            } else if (mType == 11) {
                edit_payContent.setEnabled(false);
                edit_project_money.setEnabled(false);
            } else if (mType == 13) {
                edit_contarct_name.setEnabled(false);
                edit_contarct_num.setEnabled(false);
                edit_project_money.setEnabled(false);
            } else if (mType == 28) {
                edit_payContent.setEnabled(false);
                edit_project_money.setEnabled(false);
            } else if (mType == 25) {
                edit_payContent.setEnabled(false);
                edit_project_money.setEnabled(false);
            }
        } else {
            if (mType == 10) {
                edit_payContent.setEnabled(true);
                edit_project_money.setEnabled(true);
            } else if (mType == 11) {
                edit_payContent.setEnabled(true);
                edit_project_money.setEnabled(true);
            } else if (mType == 13) {
                edit_contarct_name.setEnabled(true);
                edit_contarct_num.setEnabled(true);
                edit_project_money.setEnabled(true);
            } else if (mType == 28) {
                edit_payContent.setEnabled(true);
                edit_project_money.setEnabled(true);
            } else if (mType == 25) {
                edit_payContent.setEnabled(true);
                edit_project_money.setEnabled(true);
            }
        }
    }

    @Override
    public void getPaymentSuccess(ContarctListModel model) {
        contractNumList = model.dataList;
        if (contractNumList.size() > 0) {
            List<List<ContarctListModel.DataList>> list = new ArrayList<>();
            list.add(contractNumList);
            PickOption option = ShareUtil.getOption(mContext);
            DataPicker.pickData(mContext, contractnumIndex, list, option, new OnMultiDataPickListener<ContarctListModel.DataList>() {
                @Override
                public void onDataPicked(List<Integer> indexArr, List<String> val, List<ContarctListModel.DataList> data) {
                    contractnumIndex = indexArr;
                    tv_contractNum.setText(data.get(0).code);
                }
            });
        } else {
            showToast("暂无合同编号");
        }
    }

    @Override
    public void getPaymentMethodSuccess(ProjectModel model) {
        mMethodList = model.dataList;
    }

    @Override
    public void editAvatarSuccess(UploadFileModel model) {
        FileList.add(model.fileData);
        fIleAdapter.setDataList(FileList);
        mLuRecyclerViewAdapter.setLoad(false);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
        getFile();
    }

    @Override
    public void getFeeDepartmentSuccess(FeeDepartmentModel model) {
        departmentList = model.dataList;
    }

    @Override
    public void getContractListSuccess(FeeDepartmentModel model) {
        contarcTypeList = model.dataList;
    }

    @Override
    public void getCustomerCompanyListSuccess(ProjectModel model) {
        if (model.dataList.size() > 0) {
            List<List<ProjectModel.DataList>> list = new ArrayList<>();
            list.add(model.dataList);
            PickOption option = ShareUtil.getOption(mContext);
            DataPicker.pickData(mContext, CustomerCompanyIndex, list, option, new OnMultiDataPickListener<ProjectModel.DataList>() {
                @Override
                public void onDataPicked(List<Integer> indexArr, List<String> val, List<ProjectModel.DataList> data) {
                    CustomerCompanyIndex = indexArr;
                    tv_CustomerCompany.setText(data.get(0).title);
                    customerCompanyId = data.get(0).id;
                }
            });
        } else {
            showToast("暂无合同编号");
        }
    }

    @Override
    public void getReimburseSetSuccess(ReimbursesetModel model) {
        ReimburseSetList = model.dataList;
    }

    @Override
    public void getCheHuiSucces() {
        prohibitType = 1;
        UpdateEditText(1);
        tv_submit.setVisibility(View.VISIBLE);
        ll_bottom_layout.setVisibility(View.GONE);
    }

    @Override
    public void positiveListener() {
        tv_date.setText(timePickerDialog.getYear() + "-" + timePickerDialog.getMonth() + "-" + timePickerDialog.getDay() + " " + timePickerDialog.getHour() + ":" + timePickerDialog.getMinute() + ":00");
    }

    @Override
    public void negativeListener() {

    }

    /**
     * Type 1 rebuilds the approver grid and any other value rebuilds the copy grid. Each call
     * appends the default list onto the display list, makes a new 3-column adapter with the
     * default count, and attaches the drag helper. A click removes a person unless the form is
     * locked.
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
            // Attaching on each rebuild binds the drag helper to the grid that holds the current
            // adapter.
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
     * Long-press drag for the approver grid. Swipe flags are 0, so onSwiped never gets a swipe,
     * and onMove reorders superisrData itself so submission sees the new order.
     */
    ItemTouchHelper helperSPR = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // GridLayoutManager extends LinearLayoutManager, so the grid check must come first.
            // Otherwise grids would only move up and down.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }
            return 0;
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition(); // 得到拖动ViewHolder的position
            int toPosition = target.getAdapterPosition(); // 得到目标ViewHolder的position
            // While locked it returns true without touching the list.
            if (prohibitType == 2) {
                return true;
            }
            // Adjacent swaps move the dragged item and shift the ones between. Dragging from 0 to
            // 2 swaps 0 with 1, then 1 with 2, so the first person ends third and the other two
            // move up one place.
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
            superisrAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setBackgroundColor(0);
            superisrAdapter.notifyDataSetChanged();
        }
    });

    /**
     * Same drag handling for the copy grid, except the first copyList.size() positions are fixed.
     */
    ItemTouchHelper helperCSR = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }
            return 0;
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition(); // 得到拖动ViewHolder的position
            int toPosition = target.getAdapterPosition(); // 得到目标ViewHolder的position
            if (prohibitType == 2) {
                return true;
            }
            // With 2 default copy recipients, positions 0 and 1 can neither be dragged nor be a
            // drop target. Moving 4 to 2 is allowed, swapping 4 with 3 and then 3 with 2, while
            // moving 3 to 1 returns false.
            if (fromPosition <= copyList.size() - 1 || toPosition <= copyList.size() - 1) {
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
            copyAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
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
    });

    /**
     * Requests the storage permission from permissions(). A full grant shows a bottom sheet with
     * an image choice and a document choice, and any denial shows the settings prompt in
     * DialogView.
     */
    private void Storage_permissions() {
        XXPermissions.with(this)
                .permission(permissions())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Nothing is shown unless every requested permission was granted.
                        if (all) {
                            String[] types = new String[]{"上传图片", "上传文件"};
                            List<BottomModel> dataList = new ArrayList<>();
                            for (int i = 0; i < types.length; i++) {
                                BottomModel item = new BottomModel();
                                item.name = types[i];
                                dataList.add(item);
                            }
                            bottomViewDialog = new BottomViewDialog(dataList);
                            bottomViewDialog.setBottomViewListener(new BottomViewDialog.BottomViewListener() {
                                @Override
                                public void onItemClick(int position) {
                                    switch (position) {
                                        case 0://图片
                                            // Picks up to 9 images, with the camera allowed. The
                                            // result comes back under request code 1025 and is
                                            // handled by the non-document branch of
                                            // onActivityResult.
                                            ImageSelector.builder()
                                                    .useCamera(true)
                                                    .setSingle(false)  //多选
                                                    .canPreview(true) //可预览
                                                    .setMaxSelectCount(9) //最多9张
                                                    .start(CorporatePaymentsActivity.this, 1025);
                                            break;
                                        case 1://文件
                                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                            intent.setType("*/*");
                                            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf",
                                                    "application/msword",
                                                    "application/vnd.ms-excel"
                                            });
                                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                                            startActivityForResult(Intent.createChooser(intent, "选择文件"), PICK_PDF_REQUEST);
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
                        if (never) {
                            DialogView();
                        } else {
                            DialogView();
                        }
                    }
                });
    }

    /**
     * Non-dismissable prompt. Its right button opens the system permission page for the same
     * permissions through XXPermissions.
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
        return new String[]{(Manifest.permission.MANAGE_EXTERNAL_STORAGE)};
    }

    @Override
    public void onBackPressed() {
        if (submitType == 0 && mId == 0) {
            setData();
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_START_SUPERISR && resultCode == RESULT_OK && data != null) {
            ExamineModel.SuperiorList model = new ExamineModel.SuperiorList();
            model.id = data.getIntExtra("id", 0);
            model.name = data.getStringExtra("name");
            model.position = data.getStringExtra("position");
            model.avatar = data.getStringExtra("avatar");
            // The returned person is added through the adapter, with id 0 when the extra is
            // missing.
            superisrAdapter.add(model);
            superisrAdapter.notifyDataSetChanged();
        } else if (requestCode == CODE_START_COPY && resultCode == RESULT_OK && data != null) {
            CopyModel.CopyList model = new CopyModel.CopyList();
            model.id = data.getIntExtra("id", 0);
            model.name = data.getStringExtra("name");
            model.position = data.getStringExtra("position");
            model.avatar = data.getStringExtra("avatar");
            copyAdapter.add(model);
        } else if (requestCode == CODE_SUPPLIER_SELECT && resultCode == RESULT_OK && data != null) {
            supplierId = data.getIntExtra("id", 0);
            tv_gys.setText(data.getStringExtra("name"));
            // A new supplier clears the contract number, so a number picked for a previous
            // supplier is not kept.
            tv_contractNum.setText("");
        } else if (requestCode == CODE_FEIYONG_SELECT && resultCode == RESULT_OK && data != null) {
            // The list replaces relateList entirely. fieyongId and tv_relate follow the first
            // entry and the count, as in getData.
            relateList = (List<StringModel>) data.getSerializableExtra("list");
            if (relateList.size() > 0) {
                rl_recycler_feiyong.setVisibility(View.VISIBLE);
                fieyongId = relateList.get(0).id;
                tv_relate.setText(String.valueOf(relateList.size()).concat("个关联费用"));
            } else {
                rl_recycler_feiyong.setVisibility(View.GONE);
                fieyongId = 0;
                tv_relate.setText("");
            }
            feiYongListAdapter.setDataList(relateList);
            mLuRecyclerViewAdapter.setLoad(false);
            mLuRecyclerViewAdapter.notifyDataSetChanged();
        }
        if (resultCode == RESULT_OK && data != null) {
            // A document result is copied into Constants.UPLOAD_IMG_DIR under its display name and
            // uploaded from there.
            if (requestCode == PICK_PDF_REQUEST && data.getData() != null) {
                bottomViewDialog.dismiss();

                //通用获取文件信息
                String fileName = ""; //文件名
                selectedFileUri = data.getData();
                //获取文件名
                Cursor nameCursor = getContentResolver().query(selectedFileUri, null, null, null, null);
                if (nameCursor != null && nameCursor.moveToFirst()) {
                    int nameIndex = nameCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (nameIndex != -1) {
                        fileName = nameCursor.getString(nameIndex);
                    }
                }
                if (nameCursor != null) {
                    nameCursor.close();
                }

                fileName.split("\\.");
                //获取文件大小
                Cursor sizeCursor = getContentResolver().query(selectedFileUri, null, null, null, null);
                if (sizeCursor != null && sizeCursor.moveToFirst()) {
                    int sizeIndex = sizeCursor.getColumnIndex(OpenableColumns.SIZE);
                    long fileLength = 0;//文件大小
                    if (sizeIndex != -1) {
                        fileLength = sizeCursor.getLong(sizeIndex);
                    }
                }
                if (sizeCursor != null) {
                    sizeCursor.close();
                }

                File uploadFilePath = new File(Constants.UPLOAD_IMG_DIR);

                if (!uploadFilePath.exists()) {
                    uploadFilePath.mkdirs();
                }
                // new File(fileName).getName() keeps only the last path segment of the display
                // name.
                File file = new File(uploadFilePath, new File(fileName).getName());

                try {
                    // The copy must resolve to a path inside the upload directory. Otherwise an
                    // IOException is thrown, and the catch below shows "文件上传失败".
                    if (!file.getCanonicalPath().startsWith(uploadFilePath.getCanonicalPath() + File.separator)) {
                        throw new IOException("Invalid file name: " + fileName);
                    }
                    // try-with-resources closes both streams even when the copy fails.
                    try (InputStream ins = CommonAppContext.getContext().getContentResolver().openInputStream(selectedFileUri);
                         OutputStream os = new FileOutputStream(file)) {
                        byte[] bytes = new byte[1024];
                        int len = 0;
                        // Copies in 1024-byte chunks until read returns -1 at end of stream.
                        while ((len = ins.read(bytes)) > 0) {
                            os.write(bytes, 0, len);
                        }
                        os.flush();
                    }
                    String pathName = file.getAbsolutePath();
                    File uploadFile = new File(pathName);
                    List<File> list = new ArrayList<>();
                    list.add(uploadFile);

                    // A single file is sent per document pick. The presenter's reply arrives in
                    // editAvatarSuccess.
                    mPresenter.uploadAvatar("appImg/android/CardReplacementFile", RetrofitUtil.filesMultipartBodyParts(list, "file"));
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("文件上传失败");
                }
            } else {
                // Images come back as path strings under "select_result". The sheet is dismissed
                // only after a result is present.
                ArrayList<String> images = data.getStringArrayListExtra("select_result");
                if (images == null) return;
                bottomViewDialog.dismiss();
                // Luban compresses the picked images and leaves those under the 300 threshold as
                // they are. onSuccess runs for each image, so each one is uploaded on its own.
                Luban.with(mContext).load(images).ignoreBy(300).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        List<File> list = new ArrayList<>();
                        list.add(file);
                        String name = file.getName();
                        long length = file.length();
                        mPresenter.uploadAvatar("appImg/android/CardReplacementFile", RetrofitUtil.filesToMultipartBodyParts(list, "file"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed compression only shows a toast, and that image is not uploaded.
                        showToast("图片错误");
                    }
                }).launch();
            }
        }
    }

}
