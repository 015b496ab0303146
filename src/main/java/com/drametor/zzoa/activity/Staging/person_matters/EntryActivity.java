/*
 * Runs one approval form screen whose integer "type" extra picks one of four forms: onboarding
 * (15), confirmation (16), resignation (17) or recruitment (23). initMain reads the intent, shows
 * the rows that form uses, builds the attachment list and calls loadData. loadData fills the form
 * from a server record when an "id" extra is given, or otherwise from a per-type draft in
 * SharedPreferences, asking the presenter for default approvers and copy recipients when the draft
 * has none. Presenter callbacks write into the shared fields and lists, and prohibitType gates
 * every editing action. prohibitType is set to 2 by a successful submit and back to 1 by a
 * successful withdrawal. Attachments are picked as images or documents, compressed or copied to a
 * local folder, then uploaded and listed through FIleAdapter.
 */
package com.drametor.zzoa.activity.Staging.person_matters;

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
import com.drametor.zzoa.activity.Staging.dialog.BottomViewDialog;
import com.drametor.zzoa.activity.Staging.dialog.TimePickerDialog;
import com.drametor.zzoa.activity.Staging.engineering.ContractListActivity;
import com.drametor.zzoa.activity.Staging.model.MatterParamsModel;
import com.drametor.zzoa.activity.Staging.person_matters.dialog.DepartmentDialog;
import com.drametor.zzoa.activity.Staging.person_matters.model.DepartmentListModel;
import com.drametor.zzoa.activity.Staging.person_matters.persenter.EntryPresenter;
import com.drametor.zzoa.activity.Staging.person_matters.view.EntryView;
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
 * 入离转调
 **/

public class EntryActivity extends BaseActivity<EntryPresenter> implements EntryView, TimePickerDialog.TimePickerDialogInterface {
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_pic)
    ImageView img_pic;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_date_zz)
    TextView tv_date_zz;
    @BindView(R.id.edit_person_name)
    EditText edit_person_name;
    @BindView(R.id.edit_phone)
    EditText edit_phone;
    @BindView(R.id.edit_position_name)
    EditText edit_position_name;
    @BindView(R.id.edit_zp_num)
    TextView edit_zp_num;
    @BindView(R.id.edit_content)
    EditText edit_content;
    @BindView(R.id.edit_ask)
    EditText edit_ask;
    @BindView(R.id.edit_remark)
    EditText edit_remark;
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
    @BindView(R.id.rl_file)
    RelativeLayout rl_file;
    /**
     * tv_2 to tv_9 are row titles whose text initMain rewrites for forms 15, 16, 17 and 23; tv_4_1
     * is made visible only for types 15 and 23.
     */
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_4)
    TextView tv_4;
    @BindView(R.id.tv_4_1)
    TextView tv_4_1;
    @BindView(R.id.tv_5)
    TextView tv_5;
    @BindView(R.id.tv_8)
    TextView tv_8;
    @BindView(R.id.tv_9)
    TextView tv_9;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    /**
     * tv_chehui and tv_zhuanfa live in ll_bottom_layout, which takes the place of tv_submit after
     * a successful submit; their click listeners are attached only in getCreateSuccess, because
     * they need the id of the record just created.
     */
    @BindView(R.id.tv_chehui)
    TextView tv_chehui;
    @BindView(R.id.tv_zhuanfa)
    TextView tv_zhuanfa;
    /**
     * mType picks one of four forms (15, 16, 17 or 23); any other value shows only the shared
     * rows. companyId 0 means no company is chosen, and submit checks for that. mdate picks the
     * date label that positiveListener fills: 1 for tv_date, 2 for tv_date_zz. prohibitType 2
     * locks the form after a successful submit, and 1 allows editing. submitType 1 means the form
     * was submitted, so leaving the screen no longer saves a draft. A form opened by mId never
     * saves one.
     */
    private int mType, roleId, companyId = 0, supplierId = 0, mdate = 1, mId, prohibitType = 1, submitType = 0;
    /**
     * Both adapters are replaced with new instances each time initData runs, so code that holds on
     * to an adapter must read these fields again after initData.
     */
    private DakaApplyForSprAdapter<ExamineModel.SuperiorList> superisrAdapter;
    private DakaApplyForCsrAdapter<CopyModel.CopyList> copyAdapter;
    /**
     * superisrList holds the approvers that the presenter returned, and initData appends them to
     * superisrData. Its size is also passed to the adapter and used by helperSPR to pin that many
     * leading entries in place. superisrData is the ordered list that submit turns into ids, that
     * drafts save and that dragging reorders. When the form is filled from a draft or a server
     * record, superisrList is empty, so nothing is pinned.
     */
    private List<ExamineModel.SuperiorList> superisrList, superisrData = new ArrayList<>();
    /**
     * copyList and copyData play the same two roles for copy recipients: copyList is what the
     * presenter returned, and copyData is the ordered list that is shown, saved and submitted.
     */
    private List<CopyModel.CopyList> copyList, copyData = new ArrayList<>();
    /**
     * Stays null until getCompanySuccess arrives, and until then the ll_company tap only shows the
     * "no company" toast.
     */
    private List<DepartmentListModel.DepartmentList> companyList;
    private List<Integer> companyIndex = null;
    /**
     * Holds the content URI of the last picked document; onActivityResult reads the file size and
     * the file bytes from it.
     */
    private Uri selectedFileUri;
    private TimePickerDialog timePickerDialog;
    private BottomViewDialog bottomViewDialog;
    /**
     * The document chooser returns under this code, and the image picker returns under 1025, which
     * is handled by the else branch of onActivityResult.
     */
    private static final int PICK_PDF_REQUEST = 1;//选文件
    private FIleAdapter fIleAdapter;
    private Gson gson;
    /**
     * Attachments as returned by the upload call; it is submitted only with type 23 and saved only
     * in the type 23 draft, and every change to it is followed by setDataList, setLoad(false),
     * notifyDataSetChanged and getFile.
     */
    private List<UploadFileModel.FileData> FileList = new ArrayList<>();
    /**
     * Wraps fIleAdapter for the LuRecyclerView, so refreshes go through this wrapper rather than
     * through fIleAdapter alone.
     */
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;

    /**
     * The presenter is built with this activity as its EntryView, so its results come back through
     * the success callbacks below, on whichever order the requests finish.
     */
    @Override
    protected EntryPresenter createPresenter() {
        return new EntryPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_entry;
    }

    /**
     * Order matters here: ButterKnife.bind comes before any view access, the intent extras are
     * read before the per-type branches use them, and initRv runs before loadData because getData
     * for type 23 already fills fIleAdapter.
     */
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
        rl_file.setVisibility(View.GONE);
        // A missing extra defaults to 0; roleId goes to getExamine, getCopy and
        // ContractListActivity. With type 0, no per-type branch runs and only the shared rows
        // remain.
        roleId = getIntent().getIntExtra("roleId", 0);
        mType = getIntent().getIntExtra("type", 0);
        tv_title.setText(StringUtil.getStatusType(mType));
        // A nonzero mId means an existing record: loadData fetches it from the server, and the
        // back handlers never save a draft for it.
        mId = getIntent().getIntExtra("id", 0);
        // rl_file is hidden above, and only the type 23 branch makes it visible again, so only the
        // recruitment form shows the attachment list and its add button.
        if (mType == 15) {
            rl_1.setVisibility(View.VISIBLE);
            rl_2.setVisibility(View.VISIBLE);
            rl_3.setVisibility(View.VISIBLE);
            rl_4.setVisibility(View.VISIBLE);
            rl_5.setVisibility(View.VISIBLE);
            tv_4_1.setVisibility(View.VISIBLE);

            tv_8.setText("入职说明");
            tv_2.setText("所属公司");
            tv_3.setText("岗位名称");
        } else if (mType == 16) {
            rl_5.setVisibility(View.VISIBLE);
            rl_6.setVisibility(View.VISIBLE);
            tv_4.setText("入职日期");
            tv_5.setText("转正日期");
            tv_8.setText("转正备注");
            tv_2.setText("所属公司");
        } else if (mType == 17) {
            rl_6.setVisibility(View.VISIBLE);
            rl_7.setVisibility(View.VISIBLE);
            tv_5.setText("离职日期");
            tv_8.setText("离职备注");
            tv_2.setText("所属公司");
            tv_9.setText("离职原因");
        } else if (mType == 23) {
            rl_1.setVisibility(View.VISIBLE);
            rl_6.setVisibility(View.VISIBLE);
            rl_7.setVisibility(View.VISIBLE);
            rl_4.setVisibility(View.VISIBLE);
            rl_5.setVisibility(View.VISIBLE);
            rl_8.setVisibility(View.VISIBLE);
            rl_9.setVisibility(View.VISIBLE);
            rl_file.setVisibility(View.VISIBLE);
            tv_4_1.setVisibility(View.VISIBLE);

            tv_2.setText("招聘公司");
            tv_4.setText("招聘日期");
            tv_5.setText("期望到岗日期");
            tv_8.setText("招聘事由");
            tv_3.setText("招聘岗位");
            tv_9.setText("岗位职责");
        }
        // initRv must come first, because getData and getMatterSuccess both call fIleAdapter and
        // mLuRecyclerViewAdapter.
        initRv();
        loadData();
    }

    /**
     * Either the server record or the local draft fills the form, never both. The company list is
     * requested in every case and arrives on its own, so a company tap made before it arrives only
     * shows a toast.
     */
    private void loadData() {
        if (mId != 0) {
            mPresenter.getMatterParams(mId);
        } else {
            getData();
        }
        mPresenter.getFeeCompanyList();
    }

    /**
     * Sets up the attachment list once; later changes only swap its data list, so the adapters
     * built here must exist before any data arrives.
     */
    private void initRv() {
        fIleAdapter = new FIleAdapter(mContext);
        recycler_file.setLayoutManager(new LinearLayoutManager(mContext));
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(fIleAdapter);
        recycler_file.setShowButtomView(false);
        // 解决和scrollview 滑动冲突
        recycler_file.setNestedScrollingEnabled(false);
        recycler_file.setAdapter(mLuRecyclerViewAdapter);
        // Tapping an attachment removes it from FileList and from the adapter's list, then getFile
        // hides the list when nothing is left; the tap is ignored while the form is locked after
        // submit.
        fIleAdapter.setOnItemClickListener(new FIleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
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
     * Shows the attachment list only while FileList has entries, so an empty list takes no space
     * on screen.
     */
    private void getFile() {
        if (FileList.size() > 0) {
            recycler_file.setVisibility(View.VISIBLE);
        } else {
            recycler_file.setVisibility(View.GONE);
        }
    }

    /**
     * One handler for nine views; every action is gated by ClickUtil.canClick, and each editing
     * action also returns early when prohibitType is 2, so a submitted form cannot be changed
     * until a withdrawal succeeds.
     */
    @OnClick({R.id.img_back, R.id.tv_submit, R.id.ll_company, R.id.img_addspr, R.id.img_addcsr, R.id.ll_date, R.id.ll_date_zz, R.id.img_pic, R.id.img_addfile})
    public void OnClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // A draft is saved only for a new form (mId 0) while nothing has been submitted.
                // After a successful submit the draft was cleared, and saving here would bring the
                // submitted content back on the next visit.
                if (submitType == 0 && mId == 0) {
                    setData();
                }
                finish();
                break;
            // Opens ContractListActivity with the same roleId and form type that this screen was
            // started with.
            case R.id.img_pic:
                if (ClickUtil.canClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("roleId", roleId);
                    bundle.putInt("type", mType);
                    startActivity(ContractListActivity.class, bundle);
                }
                break;
            // Fields are checked in the order written, and the first empty one shows its toast and
            // stops the submit. Type 16 requires only the tv_date_zz date, and type 17 requires
            // only that date and the reason. A type outside 15, 16, 17 and 23 skips these checks,
            // and no create call matches it below.
            case R.id.tv_submit:
                if (ClickUtil.canClick()) {
                    if (mType == 15) {
                        if (companyId == 0) {
                            showToast("请选择所属公司");
                            return;
                        }
                        if (StringUtil.ifNull(edit_person_name.getText().toString())) {
                            showToast("请填写员工姓名");
                            return;
                        }
                        if (StringUtil.ifNull(edit_phone.getText().toString())) {
                            showToast("请填写手机号码");
                            return;
                        }
                        if (StringUtil.ifNull(edit_position_name.getText().toString())) {
                            showToast("请填写岗位名称");
                            return;
                        }
                        if (StringUtil.ifNull(tv_date.getText().toString())) {
                            showToast("请选择入职日期");
                            return;
                        }
                    } else if (mType == 16) {
                        if (StringUtil.ifNull(tv_date_zz.getText().toString())) {
                            showToast("请选择转正日期");
                            return;
                        }
                    } else if (mType == 17) {
                        if (StringUtil.ifNull(tv_date_zz.getText().toString())) {
                            showToast("请选择离职日期");
                            return;
                        }
                        if (StringUtil.ifNull(edit_content.getText().toString())) {
                            showToast("请填写离职原因");
                            return;
                        }
                    } else if (mType == 23) {
                        if (companyId == 0) {
                            showToast("请选择招聘公司");
                            return;
                        }
                        if (StringUtil.ifNull(edit_position_name.getText().toString())) {
                            showToast("请填写招聘岗位");
                            return;
                        }
                        if (StringUtil.ifNull(tv_date.getText().toString())) {
                            showToast("请选择招聘日期");
                            return;
                        }
                        if (StringUtil.ifNull(edit_zp_num.getText().toString())) {
                            showToast("请选择拟招聘人数");
                            return;
                        }
                        if (StringUtil.ifNull(tv_date_zz.getText().toString())) {
                            showToast("请选择期望到岗日期");
                            return;
                        }
                        if (StringUtil.ifNull(edit_content.getText().toString())) {
                            showToast("请填写岗位职责");
                            return;
                        }
                        if (StringUtil.ifNull(edit_ask.getText().toString())) {
                            showToast("请填写任职要求");
                            return;
                        }
                    }
                    // Ids are copied in on-screen order, so the order set by dragging is the order
                    // sent to the server.
                    int[] approveList = new int[superisrData.size()];
                    for (int i = 0; i < superisrData.size(); i++) {
                        approveList[i] = superisrData.get(i).id;
                    }
                    int[] sendList = new int[copyData.size()];
                    for (int i = 0; i < copyData.size(); i++) {
                        sendList[i] = copyData.get(i).id;
                    }
                    // The approver and copy lists must be non-empty for every type, and they are
                    // checked only after the form fields pass.
                    if (approveList.length == 0) {
                        showToast("请选择审批人");
                        return;
                    }
                    if (sendList.length == 0) {
                        showToast("请选择抄送人");
                        return;
                    }
                    // Each form uses its own presenter call with its own argument list: only types
                    // 15 and 23 send companyId and the company label, and only type 23 sends
                    // FileList.
                    if (mType == 15) {
                        mPresenter.setCreate(companyId, tv_company.getText().toString(), edit_person_name.getText().toString(), edit_position_name.getText().toString(),
                                edit_phone.getText().toString(), tv_date.getText().toString(), edit_remark.getText().toString(), approveList, sendList);
                    } else if (mType == 16) {
                        mPresenter.setCreate(tv_date.getText().toString(), tv_date_zz.getText().toString(), edit_remark.getText().toString(), approveList, sendList);
                    } else if (mType == 17) {//离职
                        mPresenter.setlizhiCreate(tv_date_zz.getText().toString(), edit_content.getText().toString(), edit_remark.getText().toString(), approveList, sendList);
                    } else if (mType == 23) {//招聘
                        mPresenter.setCreate(companyId, tv_company.getText().toString(), tv_date.getText().toString(), edit_position_name.getText().toString(),
                                edit_zp_num.getText().toString(), tv_date_zz.getText().toString(), edit_content.getText().toString(), edit_ask.getText().toString(), edit_remark.getText().toString(), FileList, approveList, sendList);
                    }


                }
                break;
            // The chosen entry sets both the label and companyId; submit needs a nonzero companyId
            // for types 15 and 23, and the drafts of those two types save both values.
            case R.id.ll_company:
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) {
                        return;
                    }
                    // An empty or missing company list shows a toast whose wording depends on
                    // whether the form is type 23.
                    if (companyList != null && companyList.size() > 0) {
                        DepartmentDialog dialog = new DepartmentDialog(companyList);
                        dialog.setBottomViewListener(new DepartmentDialog.BottomViewListener() {
                            @Override
                            public void onItemClick(DepartmentListModel.DepartmentList childList) {
                                tv_company.setText(childList.title);
                                companyId = childList.id;
                            }
                        });
                        dialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "DepartmentDialog");
                    } else {
                        showToast(mType != 23 ? "暂无所属公司" : "暂无招聘公司");
                    }
                }
                break;
            // mdate 1 tells positiveListener to write the picked value into tv_date; a new dialog
            // is made on every tap.
            case R.id.ll_date:
                if (ClickUtil.canClick()) {//入职日期开始
                    if (prohibitType == 2) {
                        return;
                    }
                    mdate = 1;
                    timePickerDialog = new TimePickerDialog(mContext);
                    timePickerDialog.showDateAndTimePickerDialog();
                }
                break;
            // mdate 2 routes the picked value to tv_date_zz, which is the confirmation,
            // resignation or expected-arrival date, depending on the form.
            case R.id.ll_date_zz:
                if (ClickUtil.canClick()) {//离职、转正、期望到岗
                    if (prohibitType == 2) {
                        return;
                    }
                    mdate = 2;
                    timePickerDialog = new TimePickerDialog(mContext);
                    timePickerDialog.showDateAndTimePickerDialog();
                }
                break;
            // Sends the ids already in superisrData under "list"; the chosen person comes back in
            // onActivityResult under CODE_START_SUPERISR.
            case R.id.img_addspr:
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) {
                        return;
                    }

                    int[] list = new int[superisrData.size()];
                    for (int i = 0; i < superisrData.size(); i++) {
                        list[i] = superisrData.get(i).id;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 2);
                    bundle.putInt("type", 1);
                    bundle.putIntArray("list", list);
                    startActivityForResult(SearchExamineActivity.class, bundle, CODE_START_SUPERISR);
                }
                break;
            // Same flow as the approver picker, for copy recipients, with "type" 2 and result code
            // CODE_START_COPY.
            case R.id.img_addcsr:
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) {
                        return;
                    }
                    int[] list = new int[copyData.size()];
                    for (int i = 0; i < copyData.size(); i++) {
                        list[i] = copyData.get(i).id;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 2);
                    bundle.putInt("type", 2);
                    bundle.putIntArray("list", list);
                    startActivityForResult(SearchExamineActivity.class, bundle, CODE_START_COPY);
                }
                break;
            // Adding an attachment always goes through the storage permission request first, and
            // the choice between image and document is offered only after that permission is
            // granted.
            case R.id.img_addfile:
                if (ClickUtil.canClick()) {
                    if (prohibitType == 2) {
                        return;
                    }
                    Storage_permissions();
                }
                break;
        }
    }

    /**
     * Saves only the current form's values, under keys ending in 1 to 4 for types 15, 16, 17 and
     * 23. For example, type 17 writes dataTime3, content3, remark3, superisr3 and copy3. Lists are
     * stored as Gson JSON arrays, and a type outside the four writes nothing.
     */
    private void setData() {

        // The same preference file name is used by getData and ClearData, so all three must keep
        // it in step.
        SharedPreferences.Editor editor = getSharedPreferences("my_peason", MODE_PRIVATE).edit(); // 获取编辑器
        if (mType == 15) {
            editor.putInt("companyid1", companyId);
            editor.putString("companyName1", tv_company.getText().toString());
            editor.putString("persongName1", edit_person_name.getText().toString());
            editor.putString("phone1", edit_phone.getText().toString());
            editor.putString("positionName1", edit_position_name.getText().toString());
            editor.putString("dateTime1", tv_date.getText().toString());
            editor.putString("remark1", edit_remark.getText().toString());
            editor.putString("superisr1", gson.toJson(superisrData));
            editor.putString("copy1", gson.toJson(copyData));
        } else if (mType == 16) {//转正
            editor.putString("startTime2", tv_date.getText().toString());
            editor.putString("endTime2", tv_date_zz.getText().toString());
            editor.putString("remark2", edit_remark.getText().toString());
            editor.putString("superisr2", gson.toJson(superisrData));
            editor.putString("copy2", gson.toJson(copyData));
        } else if (mType == 17) {//离职
            editor.putString("dataTime3", tv_date_zz.getText().toString());
            editor.putString("content3", edit_content.getText().toString());
            editor.putString("remark3", edit_remark.getText().toString());
            editor.putString("superisr3", gson.toJson(superisrData));
            editor.putString("copy3", gson.toJson(copyData));
        } else if (mType == 23) {//招聘
            editor.putInt("companyid4", companyId);
            editor.putString("companyName4", tv_company.getText().toString());
            editor.putString("positionName4", edit_position_name.getText().toString());
            editor.putString("dateTime4", tv_date.getText().toString());
            editor.putString("zpNum4", edit_zp_num.getText().toString());
            editor.putString("datezz4", tv_date_zz.getText().toString());
            editor.putString("content4", edit_content.getText().toString());
            editor.putString("ask4", edit_ask.getText().toString());
            editor.putString("remark4", edit_remark.getText().toString());
            editor.putString("file4", gson.toJson(FileList));
            editor.putString("superisr4", gson.toJson(superisrData));
            editor.putString("copy4", gson.toJson(copyData));
        }
        // apply writes in the background, so finish() right after setData does not wait for the
        // disk write.
        editor.apply(); // 提交数据
    }

    /**
     * Mirrors setData key for key. A missing key yields "" or 0, which leaves fields blank and
     * companyId at 0, meaning not chosen. Saved lists are restored only when they hold at least
     * one entry.
     */
    private void getData() {
        SharedPreferences sharedPreferences = getSharedPreferences("my_peason", MODE_PRIVATE);
        String superisr = "", copy = "";
        if (mType == 15) {
            int companyid1 = sharedPreferences.getInt("companyid1", 0);
            String companyName1 = sharedPreferences.getString("companyName1", "");
            String persongName1 = sharedPreferences.getString("persongName1", "");
            String phone1 = sharedPreferences.getString("phone1", "");
            String positionName1 = sharedPreferences.getString("positionName1", "");
            String dateTime1 = sharedPreferences.getString("dateTime1", "");
            String remark1 = sharedPreferences.getString("remark1", "");
            superisr = sharedPreferences.getString("superisr1", "");
            copy = sharedPreferences.getString("copy1", "");
            edit_person_name.setText(persongName1);
            edit_phone.setText(phone1);
            edit_position_name.setText(positionName1);
            tv_date.setText(dateTime1);
            edit_remark.setText(remark1);
            tv_company.setText(companyName1);
            companyId = companyid1;
        } else if (mType == 16) {//转正
            String startTime2 = sharedPreferences.getString("startTime2", "");
            String endTime2 = sharedPreferences.getString("endTime2", "");
            String remark2 = sharedPreferences.getString("remark2", "");
            superisr = sharedPreferences.getString("superisr2", "");
            copy = sharedPreferences.getString("copy2", "");
            tv_date.setText(startTime2);
            tv_date_zz.setText(endTime2);
            edit_remark.setText(remark2);
        } else if (mType == 17) {//离职
            String dataTime3 = sharedPreferences.getString("dataTime3", "");
            String content3 = sharedPreferences.getString("content3", "");
            String remark3 = sharedPreferences.getString("remark3", "");
            superisr = sharedPreferences.getString("superisr3", "");
            copy = sharedPreferences.getString("copy3", "");
            tv_date_zz.setText(dataTime3);
            edit_content.setText(content3);
            edit_remark.setText(remark3);
        } else if (mType == 23) {//招聘
            int companyid4 = sharedPreferences.getInt("companyid4", 0);
            String companyName4 = sharedPreferences.getString("companyName4", "");
            String positionName4 = sharedPreferences.getString("positionName4", "");
            String dateTime4 = sharedPreferences.getString("dateTime4", "");
            String zpNum4 = sharedPreferences.getString("zpNum4", "");
            String datezz4 = sharedPreferences.getString("datezz4", "");
            String content4 = sharedPreferences.getString("content4", "");
            String ask4 = sharedPreferences.getString("ask4", "");
            String remark4 = sharedPreferences.getString("remark4", "");
            String file = sharedPreferences.getString("file4", "");
            superisr = sharedPreferences.getString("superisr4", "");
            copy = sharedPreferences.getString("copy4", "");
            edit_position_name.setText(positionName4);
            tv_date.setText(dateTime4);
            edit_zp_num.setText(zpNum4);
            tv_date_zz.setText(datezz4);
            edit_content.setText(content4);
            edit_ask.setText(ask4);
            edit_remark.setText(remark4);
            tv_company.setText(companyName4);
            companyId = companyid4;
            // FileList is replaced rather than cleared, and each JSON element is parsed on its own
            // into a FileData before the adapter is pointed at the new list.
            FileList = new ArrayList<>();
            if (!StringUtil.ifNull(file)) {
                JsonArray jsonArray = JsonParser.parseString(file).getAsJsonArray();
                for (JsonElement jsonElement : jsonArray) {
                    UploadFileModel.FileData bean = gson.fromJson(jsonElement, UploadFileModel.FileData.class);
                    FileList.add(bean);
                }
            }
            fIleAdapter.setDataList(FileList);
            mLuRecyclerViewAdapter.setLoad(false);
            // 让状态更新一下,没有什么其他目的
            mLuRecyclerViewAdapter.notifyDataSetChanged();
            getFile();
        }
        // An empty string or "[]" falls through to getExamine, so a saved empty list still loads
        // the default approvers. A restored list leaves superisrList empty, so initData appends
        // nothing more and pins no entries.
        if (!StringUtil.ifNull(superisr)) {
            JsonArray jsonArray = JsonParser.parseString(superisr).getAsJsonArray();
            if (jsonArray.size() > 0) {
                superisrList = new ArrayList<>();
                for (JsonElement jsonElement : jsonArray) {
                    ExamineModel.SuperiorList bean = gson.fromJson(jsonElement, ExamineModel.SuperiorList.class);
                    superisrData.add(bean);
                }
                initData(1);
            } else {
                mPresenter.getExamine(roleId);
            }
        } else {
            mPresenter.getExamine(roleId);
        }
        // Same rule for copy recipients: only a non-empty saved array is restored, and otherwise
        // getCopy loads the defaults.
        if (!StringUtil.ifNull(copy)) {
            JsonArray jsonArray = JsonParser.parseString(copy).getAsJsonArray();
            if (jsonArray.size() > 0) {
                copyList = new ArrayList<>();
                for (JsonElement jsonElement : jsonArray) {
                    CopyModel.CopyList bean = gson.fromJson(jsonElement, CopyModel.CopyList.class);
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
     * clear() removes every key in the file, so one successful submit discards the saved drafts of
     * all four form types.
     */
    private void ClearData() {
        SharedPreferences.Editor editor = getSharedPreferences("my_peason", MODE_PRIVATE).edit(); // 获取编辑器
        editor.clear();
        editor.apply(); // 提交数据
    }

    /**
     * The record's own lists replace superisrData and copyData, and superisrList and copyList are
     * emptied first, so initData adds nothing and no entry is pinned. A null file list becomes an
     * empty one so getFile can hide the list.
     */
    @Override
    public void getMatterSuccess(MatterParamsModel bean) {
        superisrList = new ArrayList<>();
        copyList = new ArrayList<>();

        superisrData = bean.examineList;
        initData(1);
        copyData = bean.copyList;
        initData(2);
        FileList = bean.paramsData.file == null ? new ArrayList<>() : bean.paramsData.file;
        fIleAdapter.setDataList(FileList);
        mLuRecyclerViewAdapter.setLoad(false);
        // 让状态更新一下,没有什么其他目的
        mLuRecyclerViewAdapter.notifyDataSetChanged();
        getFile();
        // The remark is filled for every type; the remaining fields depend on mType and use the
        // record's own field names.
        edit_remark.setText(bean.paramsData.remark);
        if (mType == 15) {
            edit_person_name.setText(bean.paramsData.name);
            edit_phone.setText(bean.paramsData.mobile);
            edit_position_name.setText(bean.paramsData.position);
            tv_date.setText(bean.paramsData.onboardingDate);
            tv_company.setText(bean.paramsData.departmentName);
            companyId = bean.paramsData.department;
        } else if (mType == 16) {
            tv_date.setText(bean.paramsData.entryDate);
            tv_date_zz.setText(bean.paramsData.becomeDate);
        } else if (mType == 17) {
            tv_date_zz.setText(bean.paramsData.departDate);
            edit_content.setText(bean.paramsData.reason);
        } else if (mType == 23) {
            edit_position_name.setText(bean.paramsData.taskPost);
            tv_date.setText(bean.paramsData.taskDate);
            edit_zp_num.setText(bean.paramsData.taskNumber);
            tv_date_zz.setText(bean.paramsData.workDate);
            edit_content.setText(bean.paramsData.workResponsibility);
            edit_ask.setText(bean.paramsData.workServe);
            tv_company.setText(bean.paramsData.departmentName);
            companyId = bean.paramsData.department;
        }
    }

    /**
     * Default approvers from the presenter are appended behind whatever superisrData already
     * holds, and their count becomes the number of pinned leading entries.
     */
    @Override
    public void getDataSuccess(ExamineModel bean) {
        superisrList = bean.superiorList;
        initData(1);
    }

    /**
     * Default copy recipients are appended to copyData in the same way, through initData(2).
     */
    @Override
    public void getSuccess(CopyModel bean) {
        copyList = bean.copyList;
        initData(2);
    }

    /**
     * Replaces the company list that the ll_company dialog reads; a later call simply swaps in the
     * new list.
     */
    @Override
    public void getCompanySuccess(DepartmentListModel bean) {
        companyList = bean.data;
    }

    /**
     * Locks the form, swaps the submit button for the withdraw and forward bar, and wires both
     * buttons to the new record's bean.id. It then clears all drafts and sets submitType to 1, so
     * leaving the screen does not save the submitted content again.
     */
    @Override
    public void getCreateSuccess(DaKaClockModel bean) {
        prohibitType = 2;
        UpdateEditText(2);
        tv_submit.setVisibility(View.GONE);
        ll_bottom_layout.setVisibility(View.VISIBLE);
        // Withdrawing asks for confirmation first, and only the right-hand button sends setCancel.
        tv_chehui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogView.modeTouchHide(false);
                mDialogView.showText("提示",
                        "是否要撤回该申请",
                        "取消",
                        "确定",
                        new DialogView.OnDialogClickListener() {
                            @Override
                            public void onLeftClick() {
                                mDialogView.hide();
                            }

                            @Override
                            public void onRightClick() {
                                mDialogView.hide();
                                // submitType goes back to 0 right away, so leaving a new form
                                // later saves a draft again. The form unlocks only in
                                // getCheHuiSucces.
                                mPresenter.setCancel(bean.id);
                                submitType = 0;
                            }
                        });
            }
        });
        // Forwarding asks for confirmation, then shares the new record's id through ShareUtil
        // together with a fixed message asking for review.
        tv_zhuanfa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogView.modeTouchHide(false);
                mDialogView.showText("提示",
                        "是否要转发该申请",
                        "取消",
                        "确定",
                        new DialogView.OnDialogClickListener() {
                            @Override
                            public void onLeftClick() {
                                mDialogView.hide();
                            }

                            @Override
                            public void onRightClick() {
                                mDialogView.hide();
                                ShareUtil.shareXCX(mContext, bean.id, 2, "我已提交申请，请审核！");
                            }
                        });
            }
        });
        // Clearing before submitType changes is harmless here, since neither step reads the other.
        ClearData();
        submitType = 1;
    }

    /**
     * Each successful upload appends one entry, so picking several images produces several calls
     * and several entries.
     */
    @Override
    public void editAvatarSuccess(UploadFileModel bean) {
        FileList.add(bean.fileData);
        fIleAdapter.setDataList(FileList);
        mLuRecyclerViewAdapter.setLoad(false);
        // 让状态更新一下,没有什么其他目的
        mLuRecyclerViewAdapter.notifyDataSetChanged();
        getFile();
    }

    /**
     * Reverses getCreateSuccess: it unlocks the form, shows tv_submit again and hides the withdraw
     * and forward bar.
     */
    @Override
    public void getCheHuiSucces() {
        prohibitType = 1;
        UpdateEditText(1);
        tv_submit.setVisibility(View.VISIBLE);
        ll_bottom_layout.setVisibility(View.GONE);
    }

    /**
     * 编辑状态
     **/
    private void UpdateEditText(int prohibitType) {
        // The parameter shadows the field of the same name. Only EditTexts are toggled, while the
        // date, company, approver, copy and attachment actions are blocked through checks on the
        // field instead. edit_zp_num is a TextView and is not toggled, and for type 16 only the
        // remark changes.
        if (prohibitType == 2) {
            if (mType == 15) {
                edit_person_name.setEnabled(false);
                edit_phone.setEnabled(false);
                edit_position_name.setEnabled(false);
            } else if (mType == 16) {

            } else if (mType == 17) {
                edit_content.setEnabled(false);
            } else if (mType == 23) {
                edit_position_name.setEnabled(false);
                edit_content.setEnabled(false);
                edit_ask.setEnabled(false);
            }
            edit_remark.setEnabled(false);
        } else {
            if (mType == 15) {
                edit_person_name.setEnabled(true);
                edit_phone.setEnabled(true);
                edit_position_name.setEnabled(true);
            } else if (mType == 16) {

            } else if (mType == 17) {
                edit_content.setEnabled(true);
            } else if (mType == 23) {
                edit_position_name.setEnabled(true);
                edit_content.setEnabled(true);
                edit_ask.setEnabled(true);
            }
            edit_remark.setEnabled(true);
        }
    }

    /**
     * Type 1 handles approvers, and any other value handles copy recipients. Each call appends the
     * fetched list to the shown list and then builds a fresh three-column grid and adapter. The
     * adapter gets the fetched list's size, which is also the count that helperSPR keeps pinned.
     * Attaching the same helper again to the same RecyclerView has no effect.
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
                    if (prohibitType == 2) {
                        return;
                    }
                    // Removing an approver is ignored while the form is locked.
                    superisrAdapter.remove(position);
                }
            });
        } else {
            // Mirror of the approver branch for copy recipients, using copyList, copyData,
            // copyAdapter and helperCSR.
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
     * The choice dialog opens only when every requested permission is granted; any denial goes to
     * the explanation dialog.
     */
    private void Storage_permissions() {
        XXPermissions.with(this)
                .permission(permissions())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            // Position 0 opens the image picker and position 1 opens the document
                            // chooser, matching the order of this array.
                            String[] list = new String[]{"上传图片", "上传文件"};
                            List<BottomModel> dakaNameList = new ArrayList<>();
                            for (int i = 0; i < 2; i++) {
                                BottomModel bottomModel = new BottomModel();
                                bottomModel.name = list[i];
                                dakaNameList.add(bottomModel);
                            }
                            bottomViewDialog = new BottomViewDialog(dakaNameList);
                            bottomViewDialog.setBottomViewListener(new BottomViewDialog.BottomViewListener() {
                                @Override
                                public void onItemClick(int position) {
                                    switch (position) {
                                        case 0://图片
                                            // Allows up to nine images, with the camera enabled;
                                            // the result returns under code 1025 and takes the
                                            // else branch in onActivityResult.
                                            ImageSelector.builder().useCamera(true) // 设置是否使用拍照
                                                    .setSingle(false)  //设置是否单选
                                                    .canPreview(true) //是否可以预览图片
                                                    .setMaxSelectCount(9) // 图片的最大选择数量，小于等于0时，不限数量。
                                                    .start(EntryActivity.this, 1025); // 打开相册
                                            break;
                                        case 1://文件
                                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                            intent.setType("*/*");
                                            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf", "application/msword", "application/vnd.ms-excel"});
                                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                                            startActivityForResult(Intent.createChooser(intent, "选择文件"), PICK_PDF_REQUEST);
                                            break;
                                    }
                                    // The dialog is dismissed after either choice;
                                    // onActivityResult dismisses it again once a result arrives.
                                    bottomViewDialog.dismiss();
                                }
                            });
                            bottomViewDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "BottomViewDialog");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Both the permanent denial and the one-time denial lead to the same
                        // explanation dialog.
                        if (never) {
                            DialogView();
                        } else {
                            DialogView();
                        }
                    }
                });
    }

    /**
     * Explains why storage access is needed; the right-hand button opens the permission settings
     * page for the same permissions() list.
     */
    private void DialogView() {
        mDialogView.modeTouchHide(false);
        mDialogView.showText("重要提示",
                "智造OA需要您的存储权限，来上传图片和文件。",
                "取消",
                "去开启",
                new DialogView.OnDialogClickListener() {
                    @Override
                    public void onLeftClick() {
                        mDialogView.hide();
                    }

                    @Override
                    public void onRightClick() {
                        mDialogView.hide();
                        // 跳转到应用设置界面
                        XXPermissions.startPermissionActivity(mContext, permissions());
                    }
                });
    }

    /**
     * A single permission, MANAGE_EXTERNAL_STORAGE, used both for the request and for the settings
     * page.
     */
    @Override
    public String[] permissions() {
        return new String[]{Permission.MANAGE_EXTERNAL_STORAGE};
    }

    /**
     * Request codes for the approver and copy pickers, kept distinct from PICK_PDF_REQUEST (1) and
     * the image picker's 1025.
     */
    private static final int CODE_START_SUPERISR = 10410;
    private static final int CODE_START_COPY = 10411;

    /**
     * Runs two separate checks. Picker results for approvers and copy recipients also reach the
     * second block, where they are not PICK_PDF_REQUEST. They end at the images null check unless
     * their intent carries the ImageSelector result key.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_START_SUPERISR && resultCode == RESULT_OK && data != null) {
            ExamineModel.SuperiorList bean = new ExamineModel.SuperiorList();
            // A missing "id" extra gives 0, which is then sent as an approver id.
            bean.id = data.getIntExtra("id", 0);
            bean.name = data.getStringExtra("name");
            bean.position = data.getStringExtra("position");
            bean.avatar = data.getStringExtra("avatar");
            superisrAdapter.add(bean);
            superisrAdapter.notifyDataSetChanged();
        } else if (requestCode == CODE_START_COPY && resultCode == RESULT_OK && data != null) {
            CopyModel.CopyList bean = new CopyModel.CopyList();
            bean.id = data.getIntExtra("id", 0);
            bean.name = data.getStringExtra("name");
            bean.position = data.getStringExtra("position");
            bean.avatar = data.getStringExtra("avatar");
            copyAdapter.add(bean);
        }
        if (resultCode == RESULT_OK && data != null) {
            // Document path: read the display name and size from the content provider, copy the
            // stream into Constants.UPLOAD_IMG_DIR under that name, and upload the copy.
            if (requestCode == PICK_PDF_REQUEST && data.getData() != null) {
                bottomViewDialog.dismiss();
                String displayName = "";
                // 获取文件名称
                Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
                // When the provider has no display-name column, getColumnIndex returns -1 and
                // displayName stays empty.
                if (cursor != null && cursor.moveToFirst()) {
                    int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (nameIndex != -1) {
                        displayName = cursor.getString(nameIndex);
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                String[] fileType = displayName.split("\\.");
                selectedFileUri = data.getData();
                //获取文件大小
                long fileSize = 0;
                Cursor cursor1 = getContentResolver().query(selectedFileUri, null, null, null, null);
                if (cursor1 != null && cursor1.moveToFirst()) {
                    int nameIndex = cursor1.getColumnIndex(OpenableColumns.SIZE);
                    if (nameIndex != -1) {
                        fileSize = cursor1.getLong(nameIndex);
                    }
                }
                if (cursor1 != null) {
                    cursor1.close();
                }
                // The folder is created with its parents when it does not exist yet.
                String outputPath = Constants.UPLOAD_IMG_DIR;
                File directory = new File(outputPath);
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                // getName keeps only the last path segment of the display name. The canonical-path
                // check then rejects any result that does not lie directly inside the upload
                // folder, which throws IOException and ends in the failure toast.
                File file = new File(directory, new File(displayName).getName());
                try {
                    if (!file.getCanonicalPath().startsWith(directory.getCanonicalPath() + File.separator)) {
                        throw new IOException("Invalid file name: " + displayName);
                    }
                    // Both streams are closed by try-with-resources even if the copy fails.
                    try (InputStream inputStream = CommonAppContext.getContext().getContentResolver().openInputStream(selectedFileUri);
                         OutputStream outputStream = new FileOutputStream(file)) {
                        byte[] buffer = new byte[1024];
                        int length;
                        // Copies in 1024-byte chunks until read returns -1. For example, a
                        // 2500-byte file is written as 1024, 1024 and 452 bytes.
                        while ((length = inputStream.read(buffer)) > 0) {
                            outputStream.write(buffer, 0, length);
                        }
                        outputStream.flush();
                    }

                    String path = file.getAbsolutePath();
                    File file2 = new File(path);
                    List<File> fileList = new ArrayList<>();
                    fileList.add(file2);
                    // The upload result comes back through editAvatarSuccess, which adds the file
                    // to the list.
                    mPresenter.uploadAvatar("appImg/android/CardReplacementFile", RetrofitUtil.filesMultipartBodyParts(fileList, "file"));
                } catch (IOException e) {
                    // Any I/O failure while copying, including a rejected name, ends here and
                    // shows "文件上传失败", so nothing is uploaded.
                    e.printStackTrace();
                    showToast("文件上传失败");
                }
            } else {
                // Image path, reached for the 1025 result and for any other OK result that is not
                // the document chooser's.
                ArrayList<String> images = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT); // 图片路径 list
                if (images == null) {
                    return;
                }
                bottomViewDialog.dismiss();
                // Luban skips compression for images under 300 KB and calls onSuccess for each
                // resulting file. Each image is therefore uploaded in its own request.
                Luban.with(mContext)
                        .load(images)
                        .ignoreBy(300)// 小于300kb的图片不压缩
                        .setCompressListener(new OnCompressListener() {

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                List<File> fileList = new ArrayList<>();
                                fileList.add(file);
                                String fileName = file.getName();
                                long fileSize = file.length();
                                mPresenter.uploadAvatar("appImg/android/CardReplacementFile", RetrofitUtil.filesToMultipartBodyParts(fileList, "file"));
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A compression error shows a toast, and nothing is uploaded for
                                // that image.
                                showToast("图片错误");
                            }
                        }).launch();    //启动压缩
            }
        }
    }

    /**
     * mdate chooses the label: 1 for tv_date and 2 for tv_date_zz. The text is built as
     * year-month-day hour:minute with the seconds always ":00". Submit and the drafts send this
     * text exactly as shown.
     */
    @Override
    public void positiveListener() {
        if (mdate == 1) {//日期转换
            tv_date.setText(timePickerDialog.getYear() + "-" + timePickerDialog.getMonth() + "-" + timePickerDialog.getDay() + " " + timePickerDialog.getHour() + ":" + timePickerDialog.getMinute() + ":00");
        } else {
            tv_date_zz.setText(timePickerDialog.getYear() + "-" + timePickerDialog.getMonth() + "-" + timePickerDialog.getDay() + " " + timePickerDialog.getHour() + ":" + timePickerDialog.getMinute() + ":00");
        }
    }

    /**
     * Cancelling the picker leaves both date labels unchanged.
     */
    @Override
    public void negativeListener() {

    }

    /**
     * Applies the same draft rule as the back icon, so both ways of leaving a new, unsubmitted
     * form save a draft.
     */
    @Override
    public void onBackPressed() {
        if (submitType == 0 && mId == 0) {
            setData();
        }
        super.onBackPressed();
    }

    /**
     * Drag-only reordering for the approver grid; entries taken from superisrList stay pinned at
     * the front, and nothing can be swiped away.
     */
    ItemTouchHelper helperSPR = new ItemTouchHelper(new ItemTouchHelper.Callback() {

        /**
         * 通过itemtouchlhelper扩展类
         * 扩展类   使   ____第一个参数___，___第2个参数___
         * 该方法有2个参数
         * 1.RecyclerView
         * 2.RecyclerView.ViewHolder
         * 返回值判断 recyclerView 使用Gridlayoutmanager   升降左右4个方向
         *            recyclerView 使用LinearLayout     升降2个方向
         *            否则 返回0（方向）
         * //设置1和2的目的，分别的记录   推动带拖动效果 和 侧滑删除效果 的方向
         */
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

            // GridLayoutManager is tested first because it extends LinearLayoutManager. Since
            // initData always gives recycler_spr a three-column grid, drags may go in all four
            // directions. The swipe flags are 0, so onSwiped is never called.
            return makeMovementFlags(recyclerView.getLayoutManager() instanceof GridLayoutManager ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                    : recyclerView.getLayoutManager() instanceof LinearLayoutManager ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0, 0);
        }

        /**
         * 当拖动到放下时触发
         * 参数
         * 1.RecyclerView
         * 2.RecyclerView.ViewHolder
         * 3RecyclerView.ViewHolder
         */
        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            //获取拖动数据的position
            int fromPosition = viewHolder.getAdapterPosition();
            //获取放置目标view的position
            int toPosition = target.getAdapterPosition();
            // While the form is locked, the method returns before touching superisrData, so the
            // list keeps its order.
            if (prohibitType == 2) {
                return true;
            }
            // Positions up to superisrList.size() - 1 are pinned. With two pinned entries,
            // dragging from or onto position 0 or 1 is refused, while a move from 3 to 2 is
            // allowed. With none pinned, the bound is -1 and every position can move.
            if (fromPosition <= superisrList.size() - 1 || toPosition <= superisrList.size() - 1) {
                return false;
            }
            //因为移动过程中手指离开view导致停止
            //所以目标view的position == 开始的view的position
            // 开始的view会向目标view的position靠拢
            if (fromPosition < toPosition) {
                //遍历集合，对position下标的位置进行交换
                for (int i = fromPosition; i < toPosition; i++) {
                    // Adjacent swaps carry the dragged entry to the target. For example, moving
                    // from 1 to 4 swaps (1,2), (2,3) and (3,4), which places the entry at 4 and
                    // shifts entries 2 to 4 down by one.
                    Collections.swap(superisrData, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(superisrData, i, i - 1);
                }
            }
            //通知适配器移动数据
            superisrAdapter.notifyItemMoved(fromPosition, toPosition);
            // Returning true tells ItemTouchHelper that the data has moved, so it keeps following
            // the finger from the new position.
            return true;
        }

        /**
         * 当item被滑动时触发
         */
        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        }

        //选中后的操作
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }

        //释放的时候效果
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // After a drop, the background is set back to transparent and the whole grid is
            // rebound, so every cell shows the reordered list.
            viewHolder.itemView.setBackgroundColor(0);
            superisrAdapter.notifyDataSetChanged();
        }

        /**
         * 返回true 打开拖动
         */
        @Override
        public boolean isLongPressDragEnabled() {
            // A long press starts dragging; no separate drag handle is used.
            return true;
        }
    });
    /**
     * Same drag-only reordering for the copy-recipient grid, but this onMove has no pinned-entry
     * check, so every position can be moved.
     */
    ItemTouchHelper helperCSR = new ItemTouchHelper(new ItemTouchHelper.Callback() {

        /**
         * 通过itemtouchlhelper扩展类
         * 扩展类   使   ____第一个参数___，___第2个参数___
         * 该方法有2个参数
         * 1.RecyclerView
         * 2.RecyclerView.ViewHolder
         * 返回值判断 recyclerView 使用Gridlayoutmanager   升降左右4个方向
         *            recyclerView 使用LinearLayout     升降2个方向
         *            否则 返回0（方向）
         * //设置1和2的目的，分别的记录   推动带拖动效果 和 侧滑删除效果 的方向
         */
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // As in helperSPR, the grid check comes first and the swipe flags are 0, so only
            // dragging is possible.
            return makeMovementFlags(recyclerView.getLayoutManager() instanceof GridLayoutManager ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                    : recyclerView.getLayoutManager() instanceof LinearLayoutManager ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0, 0);
        }

        /**
         * 当拖动到放下时触发
         * 参数
         * 1.RecyclerView
         * 2.RecyclerView.ViewHolder
         * 3RecyclerView.ViewHolder
         */
        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            //获取拖动数据的position
            int fromPosition = viewHolder.getAdapterPosition();
            //获取放置目标view的position
            int toPosition = target.getAdapterPosition();
            // While the form is locked, copyData is left untouched, so the copy list keeps its
            // order.
            if (prohibitType == 2) {
                return true;
            }
            //因为移动过程中手指离开view导致停止
            //所以目标view的position == 开始的view的position
            // 开始的view会向目标view的position靠拢
            if (fromPosition < toPosition) {
                //遍历集合，对position下标的位置进行交换
                for (int i = fromPosition; i < toPosition; i++) {
                    // Same adjacent-swap walk as the approver grid, applied to copyData; a move
                    // from 4 to 1 swaps (4,3), (3,2) and (2,1).
                    Collections.swap(copyData, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(copyData, i, i - 1);
                }
            }
            //通知适配器移动数据
            copyAdapter.notifyItemMoved(fromPosition, toPosition);
            // Reports the move as done so the drag can go on from the new position.
            return true;
        }

        /**
         * 当item被滑动时触发
         */
        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        }


        //选中后的操作
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }

        //释放的时候效果
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // Restores a transparent background and rebinds the whole copy grid once the drag
            // ends.
            viewHolder.itemView.setBackgroundColor(0);
            copyAdapter.notifyDataSetChanged();
        }

        /**
         * 返回true 打开拖动
         */
        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }
    });
}
