/*
 * Shows one approval record and lets the signed-in user act on it: approve, refuse, withdraw,
 * transfer, add an approver, leave remarks, pay, attach files and share. The launching intent's id
 * and projectType choose the request. Project records (projectType 1) are read into an
 * EngineerDetailModel by getProjectDataSuccess, and all other records into an AllDetailModel by
 * getDataSuccess. Every click handler then reads whichever model matches mProjectType.
 * getDataSuccess switches on the record's numeric type to fill a shared set of label slots, and
 * builds nested detail cards with initCustomerItem. Actions go to AllDetailsPresenter, and
 * getSuccess reloads the record after each one. Results from the approver picker, the image
 * selector and the document chooser all arrive in onActivityResult, where picked content is copied
 * and uploaded.
 */
package com.drametor.zzoa.activity.Staging;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.previewlibrary.GPreviewBuilder;
import com.drametor.common.CommonAppContext;
import com.drametor.common.Constants;
import com.drametor.common.base.BaseModel;
import com.drametor.common.utils.ClickUtil;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.MImageGetter;
import com.drametor.common.utils.RetrofitUtil;
import com.drametor.common.utils.ScreenDimenUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.common.view.DialogView;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.CRM.CustomerHomePageActivity;
import com.drametor.zzoa.activity.Index.model.ImageViewInfoModel;
import com.drametor.zzoa.activity.Staging.adapter.FinanceAdapter;
import com.drametor.zzoa.activity.Staging.adapter.RemarkAdapter;
import com.drametor.zzoa.activity.Staging.administration.model.TypeStringModel;
import com.drametor.zzoa.activity.Staging.daka.SearchExamineActivity;
import com.drametor.zzoa.activity.Staging.daka.model.BottomModel;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.activity.Staging.dialog.BottomViewDialog;
import com.drametor.zzoa.activity.Staging.dialog.FinanceDialog;
import com.drametor.zzoa.activity.Staging.dialog.JiaQianDialog;
import com.drametor.zzoa.activity.Staging.dialog.RemarkDialog;
import com.drametor.zzoa.activity.Staging.dialog.SalesmanPayDialog;
import com.drametor.zzoa.activity.Staging.dialog.SupplierInfoDialog;
import com.drametor.zzoa.activity.Staging.engineering.EngineerDetailsActivity;
import com.drametor.zzoa.activity.Staging.engineering.adapter.ExamineCopyAdapter;
import com.drametor.zzoa.activity.Staging.engineering.adapter.FIleAdapter;
import com.drametor.zzoa.activity.Staging.engineering.model.EngineerDetailModel;
import com.drametor.zzoa.activity.Staging.finance.CorporatePaymentsActivity;
import com.drametor.zzoa.activity.Staging.finance.adapter.ChuChaiItemAdapter;
import com.drametor.zzoa.activity.Staging.finance.model.SupplierInfoModel;
import com.drametor.zzoa.activity.Staging.model.AllDetailModel;
import com.drametor.zzoa.activity.Staging.model.TrainModel;
import com.drametor.zzoa.activity.Staging.presenter.AllDetailsPresenter;
import com.drametor.zzoa.activity.Staging.untils.IntentUntils;
import com.drametor.zzoa.activity.Staging.view.AllDetailView;
import com.drametor.zzoa.activity.WebActivity;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.glide.ImgLoader;
import com.drametor.zzoa.utils.FileDownLoadManager;
import com.drametor.zzoa.utils.LoginUtils;
import com.drametor.zzoa.utils.ShareUtil;
import com.drametor.zzoa.views.ScrollView;
import com.drametor.zzoa.views.img.RoundedImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements AllDetailView, so the presenter made in createPresenter can hand its results back to
 * the success callbacks below. mPresenter, mContext, mDialogView, showToast and the startActivity
 * helpers used throughout are inherited from BaseActivity's hierarchy, not declared here.
 */
public class AllDetailsActivity extends BaseActivity<AllDetailsPresenter> implements AllDetailView {

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.img_pic)
    ImageView img_pic;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_file)
    LinearLayout ll_file;//文件展示模版
    @BindView(R.id.recycler_file)
    LuRecyclerView recycler_file;
    @BindView(R.id.ll_addFile)
    LinearLayout ll_addFile;//无附件文件添加模版
    @BindView(R.id.rl_add_file)
    RelativeLayout rl_add_file;
    @BindView(R.id.tv_add_file)
    TextView tv_add_file;
    @BindView(R.id.view_4)
    View view_4;
    @BindView(R.id.rl_opinion)
    RelativeLayout rl_opinion;
    @BindView(R.id.tv_opinion)
    TextView tv_opinion;
    @BindView(R.id.rl_opinion_1)
    RelativeLayout rl_opinion_1;
    @BindView(R.id.rl_opinion_2)
    RelativeLayout rl_opinion_2;
    @BindView(R.id.recycler_examine)
    LuRecyclerView recycler_examine;
    @BindView(R.id.recycler_copy)
    LuRecyclerView recycler_copy;
    @BindView(R.id.recycler_remark)
    LuRecyclerView recycler_remark;
    @BindView(R.id.ll_remark)
    LinearLayout ll_remark;
    @BindView(R.id.ll_params)
    LinearLayout ll_params;
    @BindView(R.id.ll_params_1)
    LinearLayout ll_params_1;

    @BindView(R.id.ll_zs)
    LinearLayout ll_zs;
    @BindView(R.id.ll_btn)
    LinearLayout ll_btn;
    @BindView(R.id.et_opinion_1)
    EditText et_opinion_1;
    @BindView(R.id.view_1)
    View view_1;
    @BindView(R.id.ll_jiaqian)
    LinearLayout ll_jiaqian;
    @BindView(R.id.view_2)
    View view_2;
    @BindView(R.id.ll_bottom_layout)
    LinearLayout ll_bottom_layout;//底部状态栏
    @BindView(R.id.tv_withdraw)
    TextView tv_withdraw;//撤回
    @BindView(R.id.view_3)
    View view_3;
    @BindView(R.id.tv_refuse)
    TextView tv_refuse;//拒绝
    @BindView(R.id.tv_agreeWith)
    TextView tv_agreeWith;//同意
    @BindView(R.id.tv_fileTitle)
    TextView tv_fileTitle;//项目相关文件
    @BindView(R.id.tv_remark_1)
    TextView tv_remark_1;
    @BindView(R.id.tv_remark)
    TextView tv_remark;

    @BindView(R.id.tv_sp_num)
    TextView tv_sp_num;
    @BindView(R.id.tv_sp_time)
    TextView tv_sp_time;
    @BindView(R.id.tv_again_submit)
    TextView tv_again_submit;

    @BindView(R.id.tv_gyslook)
    TextView tv_gyslook;
    @BindView(R.id.tv_dingpiao)
    TextView tv_dingpiao;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * tv_1 to tv_13 and their _1 companions are generic slots. The plain view holds a value, often
     * a gray label plus value built by setTextviewColor. The _1 view holds a separate caption
     * above multi-line text. getDataSuccess gives each slot a different meaning per approval type,
     * so one slot can show a leave type in one record and a contract name in another.
     */
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_1_1)
    TextView tv_1_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_2_1)
    TextView tv_2_1;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_3_1)
    TextView tv_3_1;
    @BindView(R.id.tv_4)
    TextView tv_4;
    @BindView(R.id.tv_5)
    TextView tv_5;
    @BindView(R.id.tv_5_1)
    TextView tv_5_1;
    @BindView(R.id.tv_4_1)
    TextView tv_4_1;
    @BindView(R.id.tv_6)
    TextView tv_6;
    @BindView(R.id.tv_6_1)
    TextView tv_6_1;
    @BindView(R.id.tv_8)
    TextView tv_8;
    @BindView(R.id.rl_1)
    RelativeLayout rl_1;
    @BindView(R.id.rl_2)
    RelativeLayout rl_2;
    @BindView(R.id.tv_project_title)
    TextView tv_project_title;
    @BindView(R.id.tv_project_status)
    TextView tv_project_status;
    @BindView(R.id.tv_allFinanceMoney)
    TextView tv_allFinanceMoney;//合计


    /**
     * Each LuRecyclerView pairs an inner adapter, which holds the rows, with an
     * LuRecyclerViewAdapter wrapper set on the view. Data always goes into the inner adapter. The
     * wrapper is then given setLoad(false) and notifyDataSetChanged so the view redraws.
     */
    private LuRecyclerViewAdapter e_luRecyclerViewAdapter;
    private ExamineCopyAdapter examineAdapter;//审批

    private LuRecyclerViewAdapter c_luRecyclerViewAdapter;//抄送
    private ExamineCopyAdapter exCopyAdapter;

    private LuRecyclerViewAdapter file_luRecyclerViewAdapter;
    private FIleAdapter fileAdapter;

    private LuRecyclerViewAdapter remark_luRecyclerViewAdapter;
    private RemarkAdapter remarkAdapter;
    private int mType;
    /**
     * Record id from the intent's id extra, 0 when the extra is missing. It is sent with
     * loadData's request and with the share call.
     */
    private int mId;
    /**
     * 1 means a project record, handled through engineerDetailModel. Any other value, including
     * the 0 default when the extra is missing, uses allDetailModel. The initializer is overwritten
     * in initMain before first use.
     */
    private int mProjectType = 1;
    /**
     * Set by getDataSuccess. Handlers on the non-project path dereference it, so they assume that
     * callback has already run for the current record.
     */
    private AllDetailModel allDetailModel;
    /**
     * Set by getProjectDataSuccess. Read only by the project-path branches of the remark, approve,
     * refuse, withdraw, transfer and add-approver handlers.
     */
    private EngineerDetailModel engineerDetailModel;

    private int previousHeight = 0;
    /**
     * Id of the person chosen in SearchExamineActivity, stored in onActivityResult (0 when the
     * result has none). It is sent with the transfer or countersign request.
     */
    private int personId = 0;
    /**
     * Position the user picked in JiaQianDialog, passed unchanged to countersign as the signing
     * mode.
     */
    private int modelType = 1;
    /**
     * Set by the ll_zs and ll_jiaqian clicks just before they open the shared picker. Both actions
     * return under CODE_START_SUPERISR, so onActivityResult reads this field to tell which action
     * the picked person is for.
     */
    private int select = 1;//1转审 2加签
    /**
     * Request code for the document chooser. It is distinct from the image selector's 1025 and
     * from CODE_START_SUPERISR, so onActivityResult can route each result.
     */
    private static final int PICK_PDF_REQUEST = 1;
    @BindView(R.id.tv_pay_status)
    TextView tv_pay_status;//付款状态
    @BindView(R.id.tv_project_name)
    TextView tv_project_name;//所属项目
    @BindView(R.id.tv_project_money)
    TextView tv_project_money;//已支付金额
    @BindView(R.id.tv_dzfMoney)
    TextView tv_dzfMoney;
    @BindView(R.id.tv_yzfMoney)
    TextView tv_yzfMoney;

    @BindView(R.id.ll_finance)
    LinearLayout ll_finance;
    @BindView(R.id.rl_accounting)
    RelativeLayout rl_accounting;
    @BindView(R.id.tv_accounting_money)
    TextView tv_accounting_money;
    @BindView(R.id.tv_accounting_btn1)
    TextView tv_accounting_btn1;
    @BindView(R.id.tv_accounting_btn2)
    TextView tv_accounting_btn2;
    @BindView(R.id.ll_3)
    LinearLayout ll_3;
    @BindView(R.id.recycler_finance)
    LuRecyclerView recycler_finance;
    /**
     * Holds the department fee rows (payDepartmentFeeList). tv_submit_finance and getMoney read
     * the typed amounts back from its data list rather than from the loaded model.
     */
    private FinanceAdapter financeAdapter;
    private LuRecyclerViewAdapter finance_luReyclerViewAdapter;
    @BindView(R.id.tv_finance_btn2)
    TextView tv_finance_btn2;
    @BindView(R.id.tv_finance_btn1)
    TextView tv_finance_btn1;
    @BindView(R.id.tv_submit_finance)
    TextView tv_submit_finance;
    @BindView(R.id.rl_finance_1)
    RelativeLayout rl_finance_1;
    @BindView(R.id.tv_finance_money1)
    TextView tv_finance_money1;
    @BindView(R.id.rl_finance_2)
    RelativeLayout rl_finance_2;

    @BindView(R.id.et_finance_money2)
    EditText et_finance_money2;


    /**
     * Each ll_N, tv_zedie_N and img_zedie_N trio is the expand/collapse toggle for one long text
     * slot. setMaxLineLayout shows the trio only when the text overflows two lines, and
     * setZheDieLayout wires its click.
     */
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.tv_zedie_1)
    TextView tv_zedie_1;
    @BindView(R.id.img_zedie_1)
    ImageView img_zedie_1;

    @BindView(R.id.ll_4)
    LinearLayout ll_4;
    @BindView(R.id.tv_zedie_4)
    TextView tv_zedie_4;
    @BindView(R.id.img_zedie_4)
    ImageView img_zedie_4;

    @BindView(R.id.ll_5)
    LinearLayout ll_5;
    @BindView(R.id.tv_zedie_5)
    TextView tv_zedie_5;
    @BindView(R.id.img_zedie_5)
    ImageView img_zedie_5;

    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    @BindView(R.id.tv_zedie_2)
    TextView tv_zedie_2;
    @BindView(R.id.img_zedie_2)
    ImageView img_zedie_2;

    @BindView(R.id.ll_3_1)
    LinearLayout ll_3_1;
    @BindView(R.id.tv_zedie_3)
    TextView tv_zedie_3;
    @BindView(R.id.img_zedie_3)
    ImageView img_zedie_3;

    @BindView(R.id.ll_6)
    LinearLayout ll_6;
    @BindView(R.id.tv_zedie_6)
    TextView tv_zedie_6;
    @BindView(R.id.img_zedie_6)
    ImageView img_zedie_6;

    @BindView(R.id.ll_7)
    LinearLayout ll_7;
    @BindView(R.id.tv_7_1)
    TextView tv_7_1;
    @BindView(R.id.tv_7)
    TextView tv_7;
    @BindView(R.id.tv_zedie_7)
    TextView tv_zedie_7;
    @BindView(R.id.img_zedie_7)
    ImageView img_zedie_7;

    @BindView(R.id.ll_8)
    LinearLayout ll_8;
    @BindView(R.id.ll_yyzz)
    LinearLayout ll_yyzz;
    @BindView(R.id.img_yyzz)
    RoundedImageView img_yyzz;
    @BindView(R.id.ll_9)
    LinearLayout ll_9;
    @BindView(R.id.tv_9_1)
    TextView tv_9_1;
    @BindView(R.id.tv_9)
    TextView tv_9;
    @BindView(R.id.tv_zedie_9)
    TextView tv_zedie_9;
    @BindView(R.id.img_zedie_9)
    ImageView img_zedie_9;

    @BindView(R.id.tv_10)
    TextView tv_10;
    @BindView(R.id.tv_10_1)
    TextView tv_10_1;
    @BindView(R.id.tv_11)
    TextView tv_11;
    @BindView(R.id.tv_11_1)
    TextView tv_11_1;
    @BindView(R.id.ll_12)
    LinearLayout ll_12;
    @BindView(R.id.tv_12)
    TextView tv_12;
    @BindView(R.id.tv_12_1)
    TextView tv_12_1;
    @BindView(R.id.tv_zedie_12)
    TextView tv_zedie_12;
    @BindView(R.id.img_zedie_12)
    ImageView img_zedie_12;
    @BindView(R.id.tv_13)
    TextView tv_13;
    @BindView(R.id.tv_13_1)
    TextView tv_13_1;


    /**
     * Builds the presenter behind mPresenter, giving it this activity as the AllDetailView its
     * results are delivered to.
     */
    @Override
    protected AllDetailsPresenter createPresenter() {
        return new AllDetailsPresenter(this);
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setStatusColor(this, R.color.color_main, false);
        ButterKnife.bind(this);
        // Usable height below the status bar. For example, a 2340 px screen with an 80 px status
        // bar gives 2260.
        previousHeight = ScreenDimenUtil.getInstance(mContext).getScreenHeight() - StatusBarUtil.getStatusBarHeight(mContext);
        rl_title.setBackgroundColor(ViewUtil.getColor(mContext, R.color.color_main));
        img_back.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext, R.color.white)));
        tv_title.setTextColor(ViewUtil.getColor(mContext, R.color.white));
        tv_title.setText("审批流程");
        img_pic.setVisibility(View.VISIBLE);

        // Each extra falls back to 0 when missing. A missing projectType therefore takes the
        // general-record path in loadData, which is how the detail cards below open linked
        // records.
        mType = getIntent().getIntExtra("type", 0);
        mId = getIntent().getIntExtra("id", 0);
        mProjectType = getIntent().getIntExtra("projectType", 0);

        // The adapters are created first because the success callbacks that follow loadData write
        // straight into them. initSearch only needs the bound opinion views.
        initRv();
        loadData();
        initSearch();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mType = intent.getIntExtra("type", 0);
        mId = intent.getIntExtra("id", 0);
        mProjectType = intent.getIntExtra("projectType", 0);
        // setLayout hides every optional slot before reloading. getDataSuccess only turns on the
        // slots its type needs, so without this reset a slot from the previous record could stay
        // visible with stale text.
        setLayout();
        loadData();
    }

    private void initRv() {
        fileAdapter = new FIleAdapter(mContext);
        file_luRecyclerViewAdapter = new LuRecyclerViewAdapter(fileAdapter);
        recycler_file.setShowButtomView(false);
        recycler_file.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_file.setNestedScrollingEnabled(false);
        recycler_file.setAdapter(file_luRecyclerViewAdapter);
        file_luRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                EngineerDetailModel.InfoItem.FileList model = fileAdapter.getDataList().get(position);
                // The file kind is the text after the last dot of the URL. For example, a/b.c.png
                // gives png and opens the image preview. report.pdf, an upper-case JPG, or a URL
                // with no dot at all takes the document path.
                String[] wply = model.url.split("\\.");
                switch (wply[wply.length - 1]) {
                    case "jpg":
                    case "png":
                    case "jpeg":
                        List<String> listUrl = new ArrayList<>();
                        listUrl.add(model.url);
                        startPreview(view, 0, listUrl);
                        break;
                    default:
                        // For documents, FileDownLoadManager first reports whether the URL was
                        // already downloaded. If so the file is opened by its name; otherwise it
                        // is handed to setDownloadManager under that name.
                        boolean getDown = FileDownLoadManager.isDocumentDownloaded(mContext, model.url);
                        if (getDown) {
                            FileDownLoadManager.getDown(model.name, mContext);
                        } else {
                            FileDownLoadManager.setDownloadManager(mContext, model.name, model.url);
                        }
                        break;
                }
            }
        });
        // Approvers and copy recipients share ExamineCopyAdapter. The success callbacks set type 1
        // on the approver list and type 2 on the copy list before filling them.
        examineAdapter = new ExamineCopyAdapter(mContext);
        e_luRecyclerViewAdapter = new LuRecyclerViewAdapter(examineAdapter);
        recycler_examine.setShowButtomView(false);
        recycler_examine.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_examine.setNestedScrollingEnabled(false);
        recycler_examine.setAdapter(e_luRecyclerViewAdapter);

        exCopyAdapter = new ExamineCopyAdapter(mContext);
        c_luRecyclerViewAdapter = new LuRecyclerViewAdapter(exCopyAdapter);
        recycler_copy.setShowButtomView(false);
        recycler_copy.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_copy.setNestedScrollingEnabled(false);
        recycler_copy.setAdapter(c_luRecyclerViewAdapter);

        remarkAdapter = new RemarkAdapter(mContext);
        remark_luRecyclerViewAdapter = new LuRecyclerViewAdapter(remarkAdapter);
        recycler_remark.setShowButtomView(false);
        recycler_remark.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_remark.setNestedScrollingEnabled(false);
        recycler_remark.setAdapter(remark_luRecyclerViewAdapter);
        // Tapping a remark row asks the server to delete that remark by its id, but only when
        // ClickUtil.canClick lets the tap through. Nothing is removed locally; the list changes
        // only when the record is loaded again.
        remarkAdapter.setOnItemClickListener(new RemarkAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (ClickUtil.canClick()) {
                    EngineerDetailModel.InfoItem.ReviewList reviewList = remarkAdapter.getDataList().get(position);
                    mPresenter.delRemark(reviewList.id);
                }
            }
        });

        // The fee list is filled only by getDataSuccess, and only when rows exist and
        // payOptionStatus is 2.
        financeAdapter = new FinanceAdapter(mContext);
        recycler_finance.setLayoutManager(new LinearLayoutManager(mContext));
        finance_luReyclerViewAdapter = new LuRecyclerViewAdapter(financeAdapter);
        recycler_finance.setShowButtomView(false);
        recycler_finance.setNestedScrollingEnabled(false);
        recycler_finance.setAdapter(finance_luReyclerViewAdapter);
    }

    /**
     * Every preview item reuses the clicked view's on-screen bounds, which GPreviewBuilder
     * animates from and back to. position picks the first image shown. Each caller in this class
     * passes a single URL at index 0.
     */
    private void startPreview(View view, int position, List<String> listUrl) {
        List<ImageViewInfoModel> list = new ArrayList<>();
        Rect bounds = new Rect();
        view.getGlobalVisibleRect(bounds);
        for (String url : listUrl) {
            ImageViewInfoModel infoModel = new ImageViewInfoModel();
            infoModel.setUrl(url);
            infoModel.setBounds(bounds);
            list.add(infoModel);
        }

        GPreviewBuilder.from(this)
                .setData(list)
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setDrag(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();//启动
    }

    /**
     * Decides which model the whole screen works with. Project records (mProjectType 1) are
     * requested with getEngineerInfo; every other value uses getAllInfo.
     */
    private void loadData() {
        if (mProjectType == 1) {//项目申请
            mPresenter.getEngineerInfo(mId);
        } else {
            mPresenter.getAllInfo(mId);
        }
    }

    /**
     * Sets the scroll view's bottom padding. Callers pass 1 when the bottom action bar is shown
     * and 2 when it is hidden, and both branches apply 0 dp. Room for the bar comes from the 45 dp
     * margin the success callbacks set for status 1.
     */
    private void UpdateLayout(int type) {
        if (type == 1) {
            scrollView.setPadding(0, 0, 0, DpUtil.dp2px(mContext, 0));
        } else {
            scrollView.setPadding(0, 0, 0, DpUtil.dp2px(mContext, 0));
        }
    }

    /**
     * Returns the detail area to a blank state: label slots, parameter lists, opinion row, finance
     * block and accounting row all become GONE. Only onNewIntent calls it; the first load relies
     * on the layout's own defaults.
     */
    private void setLayout() {
        rl_1.setVisibility(View.GONE);
        rl_2.setVisibility(View.GONE);
        tv_1.setVisibility(View.GONE);
        tv_1_1.setVisibility(View.GONE);
        tv_2.setVisibility(View.GONE);
        tv_2_1.setVisibility(View.GONE);
        tv_3.setVisibility(View.GONE);
        tv_3_1.setVisibility(View.GONE);
        tv_4.setVisibility(View.GONE);
        tv_4_1.setVisibility(View.GONE);
        tv_5.setVisibility(View.GONE);
        tv_5_1.setVisibility(View.GONE);
        tv_6.setVisibility(View.GONE);
        tv_gyslook.setVisibility(View.GONE);
        tv_6_1.setVisibility(View.GONE);
        tv_7.setVisibility(View.GONE);
        tv_7_1.setVisibility(View.GONE);
        tv_9.setVisibility(View.GONE);
        tv_9_1.setVisibility(View.GONE);

        tv_10.setVisibility(View.GONE);
        tv_10_1.setVisibility(View.GONE);
        tv_11.setVisibility(View.GONE);
        tv_11_1.setVisibility(View.GONE);
        tv_12.setVisibility(View.GONE);
        tv_12_1.setVisibility(View.GONE);
        tv_13.setVisibility(View.GONE);
        tv_13_1.setVisibility(View.GONE);

        ll_8.setVisibility(View.GONE);
        ll_yyzz.setVisibility(View.GONE);
        ll_params.setVisibility(View.GONE);
        ll_params_1.setVisibility(View.GONE);
        rl_opinion.setVisibility(View.GONE);
        rl_finance_1.setVisibility(View.GONE);
        rl_finance_2.setVisibility(View.GONE);
        ll_finance.setVisibility(View.GONE);
        rl_accounting.setVisibility(View.GONE);
    }

    private void setMaxLineLayout(final TextView textView, final LinearLayout ll_view) {
        textView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself on its first run, so the check happens once, on the
                // first frame after layout. getLineCount is only meaningful then; before layout it
                // returns 0.
                textView.getViewTreeObserver().removeOnPreDrawListener(this);
                // Example: a 5-line reason is cut to 2 lines ending in an ellipsis, and its toggle
                // row appears. A 2-line reason stays whole and its toggle stays hidden.
                if (textView.getLineCount() > 2) {
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setMaxLines(2);//折叠状态，设置要显示的行数
                    ll_view.setVisibility(View.VISIBLE);
                } else {
                    textView.setEllipsize(null);//当前textview的所有内容都可以展示
                    textView.setSingleLine(false);
                    ll_view.setVisibility(View.GONE);
                }
                // Returning true lets the pending draw go ahead with the new line limit already
                // applied.
                return true;
            }
        });
    }

    private void setZheDieLayout(final TextView textView1, final LinearLayout ll_view, final ImageView img_view, final TextView textView2) {
        // img_view's selected state records whether the text is expanded. It starts unselected,
        // matching the collapsed state set by setMaxLineLayout. The first tap expands the text and
        // sets the caption to 折叠; the next tap collapses it to two lines and restores 展开.
        // setOnClickListener replaces any earlier listener, so reloads don't stack toggles.
        ll_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (img_view.isSelected()) {
                    textView1.setEllipsize(TextUtils.TruncateAt.END);
                    textView1.setMaxLines(2);//折叠状态，设置要显示的行数
                    img_view.setSelected(false);
                    textView2.setText("展开");
                } else {
                    textView1.setEllipsize(null);//当前textview的所有内容都可以展示
                    textView1.setSingleLine(false);
                    img_view.setSelected(true);
                    textView2.setText("折叠");
                }
            }
        });
    }

    @Override
    public void getDataSuccess(BaseModel model) {
        Gson gson = new Gson();
        // model.getData() is untyped, so it is serialized back to JSON and parsed into
        // AllDetailModel to get typed fields.
        allDetailModel = gson.fromJson(gson.toJson(model.getData()), AllDetailModel.class);
        AllDetailModel.InfoList info = allDetailModel.info;
        // The title is person name + 提交的 + the type's name from StringUtil.getStatusType, followed
        // by 审批 for every type except 13, which ends right after its type name.
        tv_project_title.setText(info.personName.concat("提交的").concat(StringUtil.getStatusType(info.type)).concat(info.type == 13 ? "" : "审批"));
        // The scroll view's bottom margin is reset to 0 on each load and raised to 45 dp only for
        // status 1 below. A record that leaves review therefore loses the space kept for the
        // action bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        scrollView.setLayoutParams(layoutParams);
        // Status codes: 1 in review, 2 refused (drawn in color_f4), 3 passed, 4 withdrawn. Any
        // other value leaves the badge as the previous load set it.
        switch (info.status) {
            case 1:
                tv_project_status.setText("审批中");
                tv_project_status.setBackgroundResource(R.drawable.bg_stroke_2_main);
                tv_project_status.setTextColor(ViewUtil.getColor(mContext, R.color.color_main));
                RelativeLayout.LayoutParams layoutParams_1 = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
                layoutParams_1.setMargins(0, 0, 0, DpUtil.dp2px(mContext, 45));
                scrollView.setLayoutParams(layoutParams_1);
                break;
            case 2:
                tv_project_status.setText("已拒绝");
                tv_project_status.setBackgroundResource(R.drawable.bg_stroke_2_f4);
                tv_project_status.setTextColor(ViewUtil.getColor(mContext, R.color.color_f4));
                break;
            case 3:
                tv_project_status.setText("已通过");
                tv_project_status.setBackgroundResource(R.drawable.bg_stroke_2_main);
                tv_project_status.setTextColor(ViewUtil.getColor(mContext, R.color.color_main));
                break;
            case 4:
                tv_project_status.setText("已撤回");
                tv_project_status.setBackgroundResource(R.drawable.bg_stroke_2_main);
                tv_project_status.setTextColor(ViewUtil.getColor(mContext, R.color.color_main));
                break;
        }
        // The amount strip appears only when showPayMoney is 2 and the type is not 22. Inside it,
        // the pending amount is hidden when it is exactly 0, while the paid amount is written
        // every time.
        if (info.showPayMoney == 2 && info.type != 22) {//显示金额信息 2显示
            ll_3.setVisibility(View.VISIBLE);
            if (info.payOptionMoney != 0) {
                tv_dzfMoney.setVisibility(View.VISIBLE);
                // Key 6 grays exactly the six-character label 待支付金额：. The amount text from
                // ShareUtil.setChangeNum follows it in the default color.
                tv_dzfMoney.setText(setTextviewColor("待支付金额：".concat(String.valueOf(ShareUtil.setChangeNum(info.payOptionMoney, "#333333", 12, 14))), 6));
            } else {
                tv_dzfMoney.setVisibility(View.GONE);
            }
            tv_yzfMoney.setText(setTextviewColor("已支付金额：".concat(String.valueOf(ShareUtil.setChangeNum(info.payUseOptionMoney, "#333333", 12, 14))), 6));
        } else {
            ll_3.setVisibility(View.GONE);
        }
        // Payment controls are chosen by the first match. With fee rows and payOptionStatus 2, the
        // editable department list shows. Otherwise, types 25 and 11 with payOptionStatus 2, or
        // type 22 with projectPayOption 2, get the pay button. Any other type with payOptionStatus
        // 2 shows the single-amount row, and everything else hides all three. The matching
        // branches only turn views on, so clearing them relies on setLayout or the last branch.
        if (info.payDepartmentFeeList.size() > 0 && info.payOptionStatus == 2) {//部门费用
            ll_finance.setVisibility(View.VISIBLE);
            financeAdapter.setDataList(info.payDepartmentFeeList);
            finance_luReyclerViewAdapter.setLoad(false);
            finance_luReyclerViewAdapter.notifyDataSetChanged();
        } else {
            if ((info.type == 25 || info.type == 11) && info.payOptionStatus == 2) {
                tv_finance_btn2.setVisibility(View.VISIBLE);
            } else if (info.type == 22 && info.projectPayOption == 2) {
                tv_finance_btn2.setVisibility(View.VISIBLE);
            } else if (info.type != 25 && info.type != 11 && info.payOptionStatus == 2) {
                rl_finance_1.setVisibility(View.VISIBLE);
                tv_finance_money1.setText(ShareUtil.setChangeNum(info.money, "#333333", 12, 14));
            } else {
                ll_finance.setVisibility(View.GONE);
                tv_finance_btn2.setVisibility(View.GONE);
                rl_finance_1.setVisibility(View.GONE);
            }
        }

        // The audit row shows auditExamineMoney in #FF4701 only when auditExamineStatus is 2. Its
        // two buttons send auditExamineId with 2 or 1 in OnClick.
        if (info.auditExamineStatus == 2) {//核准审批节点 2显示
            rl_accounting.setVisibility(View.VISIBLE);
            tv_accounting_money.setText(ShareUtil.setChangeNum(info.auditExamineMoney, "#FF4701", 12, 14));
        } else {
            rl_accounting.setVisibility(View.GONE);
        }


        // The payment badge is limited to passed records (status 3) of types 9, 11, 25 and 26.
        // payOptionPayStatus 0 or 1 reads unpaid in color_f4, and 2 or 3 reads paid in color_33.
        // Other codes show the badge with whatever text it last had.
        if (info.status == 3 && (info.type == 11 || info.type == 26 || info.type == 9 || info.type == 25)) {
            tv_pay_status.setVisibility(View.VISIBLE);
            switch (info.payOptionPayStatus) {
                case 0:
                case 1:
                    tv_pay_status.setText("未付款");
                    tv_pay_status.setTextColor(ViewUtil.getColor(mContext, R.color.color_f4));
                    tv_pay_status.setBackgroundResource(R.drawable.bg_stroke_f4_1);
                    break;
                case 2:
                case 3:
                    tv_pay_status.setText("已付款");
                    tv_pay_status.setTextColor(ViewUtil.getColor(mContext, R.color.color_33));
                    tv_pay_status.setBackgroundResource(R.drawable.bg_stroke_3_1);
                    break;
            }
        }


        // The bottom bar starts visible and the checks below trim it. cancelStatus 1 with
        // optionStatus 2 shows withdraw plus agree and refuse. cancelStatus 2 with optionStatus 2
        // shows agree, refuse, transfer and add-approver, without withdraw. cancelStatus 2 with
        // optionStatus 1 hides the whole bar.
        ll_bottom_layout.setVisibility(View.VISIBLE);
        UpdateLayout(1);

        if (info.cancelStatus == 1) {//取消状态 1显示
            tv_withdraw.setVisibility(View.VISIBLE);
            view_3.setVisibility(View.VISIBLE);
        } else {
            tv_withdraw.setVisibility(View.GONE);
            view_3.setVisibility(View.GONE);
        }

        if (info.optionStatus == 2) {//操作状态 2显示
            tv_withdraw.setTextColor(ViewUtil.getColor(mContext, R.color.color_66));
            tv_refuse.setVisibility(View.VISIBLE);
            tv_agreeWith.setVisibility(View.VISIBLE);
            rl_opinion.setVisibility(View.VISIBLE);
            rl_opinion_1.setVisibility(View.VISIBLE);
            view_4.setVisibility(View.VISIBLE);
        } else {
            tv_refuse.setVisibility(View.GONE);
            tv_agreeWith.setVisibility(View.GONE);
            rl_opinion.setVisibility(View.GONE);
            view_4.setVisibility(View.GONE);
        }
        if (info.cancelStatus == 2 && info.optionStatus == 2) {
            ll_bottom_layout.setVisibility(View.VISIBLE);
            UpdateLayout(1);
            ll_zs.setVisibility(View.VISIBLE);
            ll_jiaqian.setVisibility(View.VISIBLE);
            view_1.setVisibility(View.VISIBLE);
            view_2.setVisibility(View.VISIBLE);
        } else {
            ll_zs.setVisibility(View.GONE);
            ll_jiaqian.setVisibility(View.GONE);
            view_1.setVisibility(View.GONE);
            view_2.setVisibility(View.GONE);
        }
        if (info.cancelStatus == 2 && info.optionStatus == 1) {
            ll_bottom_layout.setVisibility(View.GONE);
            UpdateLayout(2);
        }
        //重新提交 2显示
        if (info.resubmitStatus == 2 && info.type != 29) {
            tv_again_submit.setVisibility(View.VISIBLE);
        } else {
            tv_again_submit.setVisibility(View.GONE);
        }

        //预订火车票
        if (info.type == 2 && info.status == 3 && info.trainOrderStatus == 2) {
            // The booking button needs type 2, status 3 and trainOrderStatus 2 all at once.
            // Tapping it calls getTrainOrderUrl, and getTrainSuccess opens the returned page.
            tv_dingpiao.setVisibility(View.VISIBLE);
        } else {
            tv_dingpiao.setVisibility(View.GONE);
        }

        // Project name and paid amount are written for every type; case 21 later hides the amount
        // line.
        tv_project_name.setText(info.content.projectTitle);
        tv_project_money.setText(TextUtils.concat("已支付金额：", ShareUtil.setChangeNum(info.projectUsePayMoney, "#333333", 12, 14)));

        // With files, the list shows, and rl_add_file offers more when fileAppendStatus is 2.
        // Without files, the empty template shows and tv_add_file is the add control under the
        // same rule. Cases 21 and 26 hide the whole section afterward.
        ll_file.setVisibility(View.VISIBLE);
        if (info.file.size() > 0) {
            ll_addFile.setVisibility(View.GONE);
            recycler_file.setVisibility(View.VISIBLE);
            if (info.fileAppendStatus == 2) {
                rl_add_file.setVisibility(View.VISIBLE);
            } else {
                rl_add_file.setVisibility(View.GONE);
            }
            fileAdapter.setDataList(info.file);
            file_luRecyclerViewAdapter.setLoad(false);
            file_luRecyclerViewAdapter.notifyDataSetChanged();
        } else {
            ll_addFile.setVisibility(View.VISIBLE);
            recycler_file.setVisibility(View.GONE);
            if (info.fileAppendStatus == 2) {
                tv_add_file.setVisibility(View.VISIBLE);
            } else {
                tv_add_file.setVisibility(View.GONE);
            }
        }
        // Approver and copy lists are written only when non-empty; an empty list leaves the
        // adapter with the rows it already had.
        if (info.examineList.size() > 0) {
            examineAdapter.setType(1);
            examineAdapter.setDataList(info.examineList);
            e_luRecyclerViewAdapter.setLoad(false);
            e_luRecyclerViewAdapter.notifyDataSetChanged();
        }
        if (info.copyList.size() > 0) {
            exCopyAdapter.setType(2);
            exCopyAdapter.setDataList(info.copyList);
            c_luRecyclerViewAdapter.setLoad(false);
            c_luRecyclerViewAdapter.notifyDataSetChanged();
        }

        // Remarks are replaced on every load, so after the last remark is deleted the next load
        // empties the list.
        remarkAdapter.setDataList(info.reviewList);
        remark_luRecyclerViewAdapter.setLoad(false);
        remark_luRecyclerViewAdapter.notifyDataSetChanged();


        // These labels are five characters, so key 5 grays exactly the label. Cases 6, 13, 16 and
        // 20 rewrite both lines with full-width padding and key 6 or 7 to line up with their
        // longer labels.
        tv_sp_num.setText(setTextviewColor("审批编号：".concat(info.codeNumber), 5));
        tv_sp_time.setText(setTextviewColor("申请时间：".concat(info.createTime), 5));
        // Default remark text, with 无 when StringUtil.ifNull reports the remark empty. Cases 10,
        // 21, 23 and 29 overwrite it with their own field.
        tv_remark.setText(StringUtil.ifNull(info.content.remark) ? "无" : info.content.remark);


        // Per-type layout. Each case picks rl_1 (the slot block) or rl_2 (cases 21 and 22), shows
        // the slots it fills and sets their text. Slots a case does not mention keep their
        // previous visibility.
        switch (info.type) {
            case 2:
            case 3:
            case 4:
            case 5:
                // Types 2 to 5 share the visibility set here and differ in the branches below: 3
                // is leave (请假), 4 an outing (外出), 5 overtime (加班), and 2, the final else, a
                // business trip (出差).
                rl_1.setVisibility(View.VISIBLE);
                rl_2.setVisibility(View.GONE);
                ll_params.setVisibility(View.GONE);
                ll_remark.setVisibility(View.GONE);
                tv_1.setVisibility(View.VISIBLE);
                tv_2.setVisibility(View.VISIBLE);
                tv_3.setVisibility(View.VISIBLE);
                tv_4.setVisibility(View.VISIBLE);
                tv_5.setVisibility(View.VISIBLE);
                if (info.type == 3) {//请假
                    tv_5_1.setVisibility(View.VISIBLE);
                    tv_1.setText(setTextviewColor("请假类型：".concat(info.content.leaveType), 5));
                    tv_2.setText(setTextviewColor("开始时间：".concat(info.content.startTime), 5));
                    tv_3.setText(setTextviewColor("结束时间：".concat(info.content.endTime), 5));
                    tv_4.setText(setTextviewColor("请假时长：".concat(String.valueOf(info.content.duration).concat("小时")), 5));
                    tv_5_1.setText("请假事由：");
                    tv_5.setText(info.content.remark);
                    tv_5.setText(info.content.remark);
                    setMaxLineLayout(tv_5, ll_5);
                    setZheDieLayout(tv_5, ll_5, img_zedie_5, tv_zedie_5);
                } else if (info.type == 4) {//外出
                    tv_5_1.setVisibility(View.VISIBLE);
                    tv_1.setText(setTextviewColor("外出地点：".concat(info.content.location), 5));
                    tv_2.setText(setTextviewColor("开始时间：".concat(info.content.startTime), 5));
                    tv_3.setText(setTextviewColor("结束时间：".concat(info.content.endTime), 5));
                    tv_4.setText(setTextviewColor("外出时长：".concat(String.valueOf(info.content.duration).concat("小时")), 5));
                    tv_5_1.setText("外出事由：");
                    tv_5.setText(info.content.remark);
                    setMaxLineLayout(tv_5, ll_5);
                    setZheDieLayout(tv_5, ll_5, img_zedie_5, tv_zedie_5);
                } else if (info.type == 5) {//加班
                    tv_4_1.setVisibility(View.VISIBLE);
                    tv_1.setText(setTextviewColor("开始时间：".concat(info.content.startTime), 5));
                    tv_2.setText(setTextviewColor("结束时间：".concat(info.content.endTime), 5));
                    tv_3.setText(setTextviewColor("加班时长：".concat(String.valueOf(info.content.duration).concat("小时")), 5));
                    tv_4_1.setText("加班事由：");
                    tv_4.setText(info.content.remark);
                    // Overtime needs only four rows, so tv_5 is hidden. The reason sits in tv_4
                    // under caption tv_4_1, with toggle ll_4.
                    tv_5.setVisibility(View.GONE);
                    tv_5.setText(info.content.remark);
                    setMaxLineLayout(tv_4, ll_4);
                    setZheDieLayout(tv_4, ll_4, img_zedie_4, tv_zedie_4);
                } else {//出差
                    tv_2_1.setVisibility(View.VISIBLE);
                    tv_1_1.setVisibility(View.VISIBLE);
                    tv_1_1.setText("出差地点：");
                    tv_1.setText(info.content.location);
                    tv_2_1.setText("出差事由：");
                    tv_2.setText(info.content.remark);
                    setMaxLineLayout(tv_2, ll_2);
                    setZheDieLayout(tv_2, ll_2, img_zedie_2, tv_zedie_2);
                    tv_3.setText(setTextviewColor("开始时间：".concat(info.content.startTime), 5));
                    tv_4.setText(setTextviewColor("结束时间：".concat(info.content.endTime), 5));
                    tv_5.setText(setTextviewColor("出差时长：".concat(String.valueOf(info.content.duration)).concat("小时"), 5));
                    //是否有关联客户
                    if (!StringUtil.ifNull(info.customerName)) {
                        // A linked customer adds a tv_6 row in color_main. Tapping it opens
                        // CustomerHomePageActivity with content.customerId as id. Without a
                        // customer name, tv_6 keeps whatever visibility it had.
                        tv_6_1.setVisibility(View.VISIBLE);
                        tv_6.setVisibility(View.VISIBLE);
                        tv_6_1.setText("关联客户：");
                        tv_6.setText(info.customerName);
                        tv_6.setTextColor(ViewUtil.getColor(mContext, R.color.color_main));
                        tv_6.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ClickUtil.canClick()) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("id", info.content.customerId);
                                    startActivity(CustomerHomePageActivity.class, bundle);
                                }
                            }
                        });
                    }
                }
                break;
            case 6:
                rl_1.setVisibility(View.VISIBLE);
                rl_2.setVisibility(View.GONE);
                ll_params.setVisibility(View.GONE);
                ll_remark.setVisibility(View.GONE);
                tv_1.setVisibility(View.VISIBLE);
                tv_2.setVisibility(View.VISIBLE);
                tv_2_1.setVisibility(View.VISIBLE);
                tv_3.setVisibility(View.VISIBLE);
                tv_3_1.setVisibility(View.VISIBLE);
                tv_4.setVisibility(View.VISIBLE);
                tv_5.setVisibility(View.GONE);

                // Car requests pad each label with a full-width space to six characters, so key 6
                // grays label and padding together. 用车目的地： is already six characters and gets no
                // padding.
                tv_sp_num.setText(setTextviewColor("审批编号：　".concat(info.codeNumber), 6));
                tv_sp_time.setText(setTextviewColor("申请时间：　".concat(info.createTime), 6));
                tv_1.setText(setTextviewColor("开始时间：　".concat(info.content.startTime), 6));
                tv_2_1.setText("用车事由：　");
                tv_2.setText(info.content.remark);
                setMaxLineLayout(tv_2, ll_2);
                setZheDieLayout(tv_2, ll_2, img_zedie_2, tv_zedie_2);
                tv_3_1.setText("用车目的地：");
                tv_3.setText(info.content.location);
                // Vehicle info is composed as carTypeTitle followed by carTypeNumber in
                // parentheses.
                tv_4.setText(setTextviewColor("车辆信息：　".concat(info.content.carTypeTitle).concat("(").concat(info.content.carTypeNumber).concat(")"), 6));
                break;
            case 7:
                rl_1.setVisibility(View.VISIBLE);
                rl_2.setVisibility(View.GONE);
                ll_params.setVisibility(View.VISIBLE);
                ll_remark.setVisibility(View.VISIBLE);
                tv_1.setVisibility(View.VISIBLE);
                tv_1_1.setVisibility(View.VISIBLE);
                tv_1_1.setText("物品用途：");
                tv_1.setText(info.content.remark);

                // ll_params is emptied before rows are added, so a reload doesn't duplicate them.
                // Each goods row comes from initCustomerItem with code 7, which casts to
                // TypeStringModel.
                ll_params.removeAllViews();
                for (int i = 0; i < info.content.detail.size(); i++) {
                    ll_params.addView(initCustomerItem(i, info.content.detail.get(i), 7));
                }
                break;
            case 8:
                rl_1.setVisibility(View.VISIBLE);
                rl_2.setVisibility(View.GONE);
                ll_params.setVisibility(View.GONE);
                ll_remark.setVisibility(View.GONE);
                tv_1_1.setVisibility(View.VISIBLE);
                tv_1.setVisibility(View.VISIBLE);
                tv_2.setVisibility(View.VISIBLE);
                tv_3.setVisibility(View.VISIBLE);
                tv_4.setVisibility(View.VISIBLE);
                tv_5.setVisibility(View.VISIBLE);

                tv_1_1.setText("用章事由：");
                tv_1.setText(info.content.remark);
                setMaxLineLayout(tv_1, ll_1);
                setZheDieLayout(tv_1, ll_1, img_zedie_1, tv_zedie_1);
                tv_2.setText(setTextviewColor("印章类型：".concat(info.content.sealType), 5));
                tv_3.setText(setTextviewColor("文件名称：".concat(info.content.fileName), 5));
                tv_4.setText(setTextviewColor("文件数量：".concat(String.valueOf(info.content.fileNumber)), 5));
                tv_5.setText(setTextviewColor("用章日期：".concat(info.content.sealDate), 5));
                break;
            case 9:
                rl_1.setVisibility(View.VISIBLE);
                rl_2.setVisibility(View.GONE);
                ll_params.setVisibility(View.VISIBLE);
                ll_params_1.setVisibility(View.VISIBLE);
                ll_remark.setVisibility(View.GONE);
                tv_1.setVisibility(View.VISIBLE);
                tv_1_1.setVisibility(View.VISIBLE);
                tv_1_1.setText("报销事由：");
                tv_1.setText(info.content.remark);
                setMaxLineLayout(tv_1, ll_1);
                setZheDieLayout(tv_1, ll_1, img_zedie_1, tv_zedie_1);

                // Type 9 builds two lists: submitDetails cards (code 91) into ll_params, and
                // linked-cost cards (code 92) into ll_params_1.
                List<AllDetailModel.InfoList.ContentItem.SubmitDetails> detailsList = info.content.submitDetails;
                ll_params.removeAllViews();
                for (int i = 0; i < detailsList.size(); i++) {
                    ll_params.addView(initCustomerItem(i, detailsList.get(i), 91));
                }

                List<AllDetailModel.InfoList.ContentItem.DetailMoneyList> detailMoneyList = info.content.detailMoneyList;
                ll_params_1.removeAllViews();
                for (int j = 0; j < detailMoneyList.size(); j++) {
                    AllDetailModel.InfoList.ContentItem.DetailMoneyList model1 = detailMoneyList.get(j);
                    // Each linked-cost card gets a fresh copy holding only id and money. Its name
                    // is the record's own remark, so every card shows the same reason text.
                    AllDetailModel.InfoList.ContentItem.DetailMoneyList data1 = new AllDetailModel.InfoList.ContentItem.DetailMoneyList();
                    data1.id = model1.id;
                    data1.money = model1.money;
                    data1.name = info.content.remark;
                    ll_params_1.addView(initCustomerItem(j, data1, 92));
                }

                break;
            case 10:
                rl_1.setVisibility(View.VISIBLE);
                rl_2.setVisibility(View.GONE);
                ll_remark.setVisibility(View.VISIBLE);
                ll_params.setVisibility(View.GONE);
                tv_1.setVisibility(View.VISIBLE);
                tv_2.setVisibility(View.VISIBLE);
                tv_3.setVisibility(View.VISIBLE);
                tv_4.setVisibility(View.VISIBLE);
                tv_5.setVisibility(View.VISIBLE);
                tv_6.setVisibility(View.VISIBLE);
                tv_7.setVisibility(View.VISIBLE);
                tv_7_1.setVisibility(View.VISIBLE);

                tv_1.setText(setTextviewColor("费用类型：".concat(info.content.costTypeTitle), 5));
                // paySet 1 reads 是; any other value reads 否.
                tv_2.setText(setTextviewColor("是否对公：".concat(info.content.paySet == 1 ? "是" : "否"), 5));
                tv_3.setText(setTextviewColor("费用金额：".concat(String.valueOf(ShareUtil.setChangeNum(info.content.costMoney, "#333333", 12, 14))), 5));
                tv_4.setText(setTextviewColor("归属公司：".concat(info.content.companyTitle), 5));
                tv_5.setText(setTextviewColor("归属部门：".concat(info.content.departmentTitle), 5));
                tv_6.setText(setTextviewColor("发生日期：".concat(info.content.costDate), 5));
                tv_7_1.setText("费用事由：");
                tv_7.setText(StringUtil.ifNull(info.content.remark) ? "无" : info.content.remark);

                setMaxLineLayout(tv_7, ll_7);
                setZheDieLayout(tv_7, ll_7, img_zedie_7, tv_zedie_7);
                tv_remark.setText(StringUtil.ifNull(info.content.content) ? "无" : info.content.content);
                break;
            case 11:
                rl_1.setVisibility(View.VISIBLE);
                rl_2.setVisibility(View.GONE);
                ll_remark.setVisibility(View.GONE);
                ll_params_1.setVisibility(View.GONE);
                // The supplier lookup button appears only when LoginUtils.getTAG() is true. Its
                // click requests supplier info by content.supplier, and getSupplierSuccess shows
                // the bank details.
                if (LoginUtils.getTAG() == true) {
                    tv_gyslook.setVisibility(View.VISIBLE);
                } else {
                    tv_gyslook.setVisibility(View.GONE);
                }

                tv_1.setVisibility(View.VISIBLE);
                tv_1_1.setVisibility(View.VISIBLE);
                tv_2.setVisibility(View.VISIBLE);
                tv_3.setVisibility(View.VISIBLE);
                tv_4.setVisibility(View.VISIBLE);
                tv_5.setVisibility(View.VISIBLE);
                tv_6.setVisibility(View.VISIBLE);
                tv_7.setVisibility(View.VISIBLE);
                tv_7_1.setVisibility(View.VISIBLE);
                ll_params.setVisibility(View.VISIBLE);

                tv_1_1.setText("付款用途：");
                tv_1.setText(info.content.remark);
                tv_2.setText(setTextviewColor("付款方式：".concat(info.content.payTypeTitle), 5));
                tv_3.setText(setTextviewColor("付款金额：".concat(String.valueOf(ShareUtil.setChangeNum(info.content.payMoney, "#333333", 12, 14))), 5));
                tv_4.setText(setTextviewColor("付款日期：".concat(info.content.payTime), 5));
                tv_5.setText(setTextviewColor("供应商：　".concat(info.content.supplierTitle), 5));
                tv_6.setText(setTextviewColor("合同编号：".concat(StringUtil.ifNull(info.content.contractCode) ? "无" : info.content.contractCode), 5));
                tv_7_1.setText("备注说明：");
                tv_7.setText(StringUtil.ifNull(info.content.content) ? "无" : info.content.content);
                setMaxLineLayout(tv_7, ll_7);
                setZheDieLayout(tv_7, ll_7, img_zedie_7, tv_zedie_7);

                tv_gyslook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.getSupplierInfo(info.content.supplier);
                    }
                });

                ll_params.removeAllViews();
                // Payment (type 11) takes its linked costs from info.costList, not from content,
                // and renders each with code 11.
                for (int i = 0; i < info.costList.size(); i++) {
                    ll_params.addView(initCustomerItem(i, info.costList.get(i), 11));
                }
                break;
            case 12:
                rl_1.setVisibility(View.VISIBLE);
                rl_2.setVisibility(View.GONE);
                ll_remark.setVisibility(View.GONE);
                ll_params.setVisibility(View.VISIBLE);
                tv_1.setVisibility(View.VISIBLE);
                tv_2.setVisibility(View.VISIBLE);
                tv_3.setVisibility(View.VISIBLE);
                tv_3_1.setVisibility(View.VISIBLE);
                tv_4.setVisibility(View.VISIBLE);
                tv_5.setVisibility(View.VISIBLE);
                tv_6.setVisibility(View.VISIBLE);
                tv_7.setVisibility(View.VISIBLE);
                tv_9.setVisibility(View.VISIBLE);

                tv_1.setText(setTextviewColor("活动名称：".concat(info.content.activityName), 5));
                tv_2.setText(setTextviewColor("费用类型：".concat(info.content.costTypeTitle), 5));
                tv_3_1.setText("活动说明：");
                tv_3.setText(info.content.remark);
                setMaxLineLayout(tv_3, ll_3_1);
                setZheDieLayout(tv_3, ll_3_1, img_zedie_3, tv_zedie_3);
                tv_4.setText(setTextviewColor("归属公司：".concat(info.content.companyTitle), 5));
                tv_5.setText(setTextviewColor("归属部门：".concat(info.content.departmentTitle), 5));
                tv_6.setText(setTextviewColor("开始时间：".concat(info.content.startTime), 5));
                tv_7.setText(setTextviewColor("结束时间：".concat(info.content.endTime), 5));
                tv_9.setText(setTextviewColor("活动预算：".concat(String.valueOf(ShareUtil.setChangeNum(info.content.money, "#333333", 12, 14))), 5));

                ll_params.removeAllViews();
                for (int i = 0; i < info.content.budgetDetails.size(); i++) {
                    ll_params.addView(initCustomerItem(i, info.content.budgetDetails.get(i), 12));
                }
                break;
            case 13:
                rl_1.setVisibility(View.VISIBLE);
                rl_2.setVisibility(View.GONE);
                ll_params.setVisibility(View.GONE);
                ll_remark.setVisibility(View.GONE);
                tv_1.setVisibility(View.VISIBLE);
                tv_3_1.setVisibility(View.VISIBLE);
                tv_3.setVisibility(View.VISIBLE);
                tv_4.setVisibility(View.VISIBLE);
                tv_5.setVisibility(View.VISIBLE);
                tv_6.setVisibility(View.VISIBLE);
                tv_9_1.setVisibility(View.VISIBLE);
                tv_9.setVisibility(View.VISIBLE);

                tv_sp_num.setText(setTextviewColor("审批编号：　".concat(info.codeNumber), 6));
                tv_sp_time.setText(setTextviewColor("申请时间：　".concat(info.createTime), 6));
                tv_1.setText(setTextviewColor("所属公司：　".concat(info.content.payCompanyTitle), 6));
                // For any contractModel other than 2, the contract type and related supplier rows
                // are shown. With 2, tv_2 and tv_7 keep their earlier visibility.
                if (info.content.contractModel != 2) {
                    tv_2.setVisibility(View.VISIBLE);
                    tv_7.setVisibility(View.VISIBLE);
                    tv_2.setText(setTextviewColor("合同类型：　".concat(info.content.contractTypeTitle), 6));
                    tv_7.setText(setTextviewColor("关联供应商：".concat(info.content.supplierTitle), 6));
                }
                tv_3_1.setText("合同名称：　");
                tv_3.setText(info.content.contractName);
                tv_4.setText(setTextviewColor("合同编号：　".concat(info.content.contractCode), 6));
                tv_5.setText(setTextviewColor("合同金额：　".concat(String.valueOf(ShareUtil.setChangeNum(info.money, "#333333", 10, 14))), 5));
                tv_6.setText(setTextviewColor("签约日期：　".concat(info.content.signingDate), 6));
                tv_9_1.setText("摘要：　　　");
                tv_9.setText(StringUtil.ifNull(info.content.remark) ? "无" : info.content.remark);
                setMaxLineLayout(tv_9, ll_9);
                setZheDieLayout(tv_9, ll_9, img_zedie_9, tv_zedie_9);
                break;
            case 14:
                rl_1.setVisibility(View.VISIBLE);
                rl_2.setVisibility(View.GONE);
                // Procurement (type 14) shows ll_8 and two lists: department rows (code 141) in
                // ll_params and purchase items (code 142) in ll_params_1.
                ll_8.setVisibility(View.VISIBLE);
                ll_remark.setVisibility(View.GONE);
                ll_params.setVisibility(View.VISIBLE);
                ll_params_1.setVisibility(View.VISIBLE);
                tv_1.setVisibility(View.VISIBLE);
                tv_1_1.setVisibility(View.VISIBLE);
                tv_2.setVisibility(View.VISIBLE);
                tv_3.setVisibility(View.VISIBLE);
                tv_4.setVisibility(View.GONE);
                tv_5.setVisibility(View.GONE);

                tv_1.setText(info.content.remark);
                tv_1_1.setText("申请事由：");
                setMaxLineLayout(tv_1, ll_1);
                setZheDieLayout(tv_1, ll_1, img_zedie_1, tv_zedie_1);
                tv_2.setText(setTextviewColor("采购日期：".concat(info.content.deliveryDate), 5));
                tv_3.setText(setTextviewColor("费用类型：".concat(info.content.payTypeTitle), 5));

                ll_params.removeAllViews();
                for (int i = 0; i < info.content.departmentFeeList.size(); i++) {
                    ll_params.addView(initCustomerItem(i, info.content.departmentFeeList.get(i), 141));
                }
                ll_params_1.removeAllViews();
                for (int i = 0; i < info.content.procureList.size(); i++) {
                    ll_params_1.addView(initCustomerItem(i, info.content.procureList.get(i), 142));
                }
                break;
            case 15:
                rl_1.setVisibility(View.VISIBLE);
                rl_2.setVisibility(View.GONE);
                ll_remark.setVisibility(View.VISIBLE);
                ll_params.setVisibility(View.GONE);
                tv_1.setVisibility(View.VISIBLE);
                tv_2.setVisibility(View.VISIBLE);
                tv_3.setVisibility(View.VISIBLE);
                tv_4.setVisibility(View.VISIBLE);
                tv_5.setVisibility(View.VISIBLE);

                tv_1.setText(setTextviewColor("部门：　　".concat(info.content.departmentTitle), 5));
                tv_2.setText(setTextviewColor("姓名：　　".concat(info.content.name), 5));
                tv_3.setText(setTextviewColor("职务：　　".concat(info.content.position), 5));
                tv_4.setText(setTextviewColor("手机：　　".concat(info.content.mobile), 5));
                tv_5.setText(setTextviewColor("报道时间：".concat(info.content.onboardingDate), 5));
                break;
            case 16:
                rl_1.setVisibility(View.VISIBLE);
                rl_2.setVisibility(View.GONE);
                ll_remark.setVisibility(View.GONE);
                ll_params.setVisibility(View.GONE);
                tv_1.setVisibility(View.VISIBLE);
                tv_2.setVisibility(View.VISIBLE);
                tv_3.setVisibility(View.VISIBLE);
                tv_4.setVisibility(View.VISIBLE);
                tv_5.setVisibility(View.VISIBLE);
                tv_5_1.setVisibility(View.VISIBLE);
                tv_sp_num.setText(setTextviewColor("审批编号：　".concat(info.codeNumber), 6));
                tv_sp_time.setText(setTextviewColor("申请时间：　".concat(info.createTime), 6));

                tv_1.setText(setTextviewColor("转正人：　　".concat(info.personName), 6));
                tv_2.setText(setTextviewColor("所在部门：　".concat(info.content.departmentTitle), 6));
                tv_3.setText(setTextviewColor("入职日期：　".concat(info.content.entryDate), 6));
                tv_4.setText(setTextviewColor("转正日期：　".concat(info.content.becomeDate), 6));
                tv_5_1.setText("试用期评价：");
                tv_5.setText(StringUtil.ifNull(info.content.remark) ? "无" : info.content.remark);
                setMaxLineLayout(tv_5, ll_5);
                setZheDieLayout(tv_5, ll_5, img_zedie_5, tv_zedie_5);
                break;
            case 17:
                rl_1.setVisibility(View.VISIBLE);
                rl_2.setVisibility(View.GONE);
                ll_remark.setVisibility(View.VISIBLE);
                ll_params.setVisibility(View.GONE);
                tv_1.setVisibility(View.VISIBLE);
                tv_2.setVisibility(View.VISIBLE);
                tv_3.setVisibility(View.VISIBLE);
                tv_3_1.setVisibility(View.VISIBLE);
                tv_4.setVisibility(View.VISIBLE);

                tv_1.setText(setTextviewColor("申请人：　".concat(info.personName), 5));
                tv_2.setText(setTextviewColor("所在部门：".concat(info.content.departmentTitle), 5));
                tv_3.setText(info.content.reason);
                tv_3_1.setText("离职原因：");
                tv_4.setText(setTextviewColor("离职日期：".concat(info.content.departDate), 5));
                break;
            case 18:
                rl_1.setVisibility(View.VISIBLE);
                rl_2.setVisibility(View.GONE);
                ll_remark.setVisibility(View.VISIBLE);
                ll_params.setVisibility(View.GONE);
                tv_1.setVisibility(View.VISIBLE);
                tv_2.setVisibility(View.VISIBLE);
                tv_3.setVisibility(View.VISIBLE);
                tv_4.setVisibility(View.VISIBLE);
                tv_5.setVisibility(View.VISIBLE);
                tv_6.setVisibility(View.VISIBLE);
                tv_1.setText(setTextviewColor("调动类型：".concat(info.content.mobilizeType), 5));
                tv_2.setText(setTextviewColor("调动日期：".concat(info.content.applyDate), 5));
                tv_3.setText(setTextviewColor("原部门：　".concat(info.content.oldDepartmentTitle), 5));
                // The position rows pass key 4 because 原职位： and 新职位： are four characters. The gray
                // span stops before the full-width padding, which is invisible either way.
                tv_4.setText(setTextviewColor("原职位：　".concat(StringUtil.ifNull(info.content.oldPosition) ? "无" : info.content.oldPosition), 4));
                tv_5.setText(setTextviewColor("新部门：　".concat(info.content.newDepartmentTitle), 5));
                tv_6.setText(setTextviewColor("新职位：　".concat(StringUtil.ifNull(info.content.newPosition) ? "无" : info.content.newPosition), 4));
                break;
            case 19:
                rl_1.setVisibility(View.VISIBLE);
                rl_2.setVisibility(View.GONE);
                ll_remark.setVisibility(View.GONE);
                ll_params.setVisibility(View.GONE);
                tv_1.setVisibility(View.VISIBLE);
                tv_1_1.setVisibility(View.VISIBLE);
                tv_2.setVisibility(View.VISIBLE);
                tv_2_1.setVisibility(View.VISIBLE);
                tv_3.setVisibility(View.VISIBLE);
                tv_4.setVisibility(View.GONE);
                tv_5.setVisibility(View.GONE);

                tv_1_1.setText("补卡原因：");
                tv_1.setText(info.content.reason);
                tv_2_1.setText("补卡事由：");
                tv_2.setText(info.content.remark);
                tv_3.setText(setTextviewColor("补卡时间：".concat(info.content.time), 5));
                break;
            case 20:
                rl_1.setVisibility(View.VISIBLE);
                rl_2.setVisibility(View.GONE);
                tv_remark.setVisibility(View.VISIBLE);
                ll_params.setVisibility(View.GONE);
                tv_1.setVisibility(View.VISIBLE);
                tv_2_1.setVisibility(View.VISIBLE);
                tv_2.setVisibility(View.VISIBLE);
                tv_3.setVisibility(View.VISIBLE);
                tv_4.setVisibility(View.VISIBLE);
                tv_5.setVisibility(View.VISIBLE);
                tv_6.setVisibility(View.VISIBLE);
                tv_6_1.setVisibility(View.VISIBLE);
                tv_7.setVisibility(View.VISIBLE);
                ll_yyzz.setVisibility(View.VISIBLE);

                tv_sp_num.setText(setTextviewColor("审批编号：　　".concat(info.codeNumber), 7));
                tv_sp_time.setText(setTextviewColor("申请时间：　　".concat(info.createTime), 7));
                tv_1.setText(setTextviewColor("供应商名称：　".concat(info.content.title), 7));
                tv_2_1.setText("供应商地址：　");
                tv_2.setText(info.content.address);
                tv_3.setText(setTextviewColor("营业执照代码：".concat(info.content.businessCode), 7));
                tv_4.setText(setTextviewColor("所属分类：　　".concat(info.content.typeTitle), 7));
                tv_5.setText(setTextviewColor("联系人：　　　".concat(info.content.phone), 7));
                tv_6_1.setText("开户行：　　　");
                tv_6.setText(info.content.bank);
                tv_7.setText(setTextviewColor("银行账号：　　".concat(info.content.bankAccount), 7));

                // Without a business photo, the default drawable is shown. Otherwise
                // ImgLoader.displayError loads businessPhoto into the thumbnail, and tapping
                // ll_yyzz previews that same URL.
                if (StringUtil.ifNull(info.content.businessPhoto)) {
                    img_yyzz.setImageResource(R.mipmap.ic_default);
                } else {
                    ImgLoader.displayError(info.content.businessPhoto, img_yyzz);
                }
                ll_yyzz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<String> listImg = new ArrayList<>();
                        listImg.add(info.content.businessPhoto);
                        startPreview(v, 0, listImg);
                    }
                });

                break;
            case 21:
                // Type 21 switches to rl_2 and hides both the file section and the paid amount.
                // Its description goes into tv_remark under 工程说明：.
                rl_1.setVisibility(View.GONE);
                rl_2.setVisibility(View.VISIBLE);
                ll_params.setVisibility(View.GONE);
                ll_remark.setVisibility(View.VISIBLE);
                tv_remark_1.setVisibility(View.VISIBLE);
                ll_file.setVisibility(View.GONE);

                tv_remark_1.setText("工程说明：");
                tv_project_money.setVisibility(View.GONE);
                tv_remark.setText(StringUtil.ifNull(info.content.projectRemark) ? "无" : info.content.projectRemark);
                break;
            case 22:
                rl_1.setVisibility(View.GONE);
                rl_2.setVisibility(View.VISIBLE);
                ll_params.setVisibility(View.GONE);
                tv_1.setVisibility(View.VISIBLE);
                tv_2.setVisibility(View.VISIBLE);
                tv_3.setVisibility(View.VISIBLE);
                tv_4.setVisibility(View.VISIBLE);
                tv_5.setVisibility(View.VISIBLE);
                ll_remark.setVisibility(View.VISIBLE);

                tv_1.setText(setTextviewColor("供应商：　".concat(info.content.supplierTitle), 5));
                tv_2.setText(setTextviewColor("金额：　　".concat(String.valueOf(ShareUtil.setChangeNum(info.money, "#1d1d1d", 10, 14))), 5));
                tv_3.setText(setTextviewColor("付款方式：".concat(info.content.payTypeTitle), 5));
                tv_4.setText(setTextviewColor("合同编号：".concat(info.content.contractCode), 5));
                tv_5.setText(setTextviewColor("合同名称：".concat(info.content.contractName), 5));
                break;
            case 23:
                rl_1.setVisibility(View.VISIBLE);
                rl_2.setVisibility(View.GONE);
                ll_remark.setVisibility(View.VISIBLE);
                ll_params.setVisibility(View.GONE);
                tv_1.setVisibility(View.VISIBLE);
                tv_2.setVisibility(View.VISIBLE);
                tv_3.setVisibility(View.VISIBLE);
                tv_4.setVisibility(View.VISIBLE);
                tv_5.setVisibility(View.VISIBLE);
                tv_6.setVisibility(View.VISIBLE);
                tv_7.setVisibility(View.VISIBLE);

                tv_remark_1.setText("认责要求：");
                // workServe is HTML. Html.fromHtml renders it, and MImageGetter supplies the
                // drawables for any img tags inside tv_remark.
                tv_remark.setText(Html.fromHtml(info.content.workServe, new MImageGetter(tv_remark, mContext), null));

                tv_1.setText(setTextviewColor("所属公司：".concat(info.content.departmentTitle), 5));
                tv_2.setText(setTextviewColor("申请人：　".concat(info.personName), 5));
                tv_3.setText(setTextviewColor("招聘日期：".concat(info.content.taskDate), 5));
                tv_4.setText(setTextviewColor("招聘岗位：".concat(info.content.taskPost), 5));
                tv_5.setText(setTextviewColor("招聘人数：".concat(info.content.taskNumber).concat("人"), 5));
                tv_6.setText(setTextviewColor("到岗日期：".concat(info.content.workDate), 5));
                tv_7_1.setText("岗位职责：");
                tv_7.setText(info.content.workResponsibility);
                break;
            case 24:
                rl_1.setVisibility(View.VISIBLE);
                rl_2.setVisibility(View.GONE);
                ll_params.setVisibility(View.GONE);
                tv_1.setVisibility(View.VISIBLE);
                tv_2.setVisibility(View.VISIBLE);
                tv_3.setVisibility(View.VISIBLE);
                tv_4.setVisibility(View.VISIBLE);
                tv_5.setVisibility(View.VISIBLE);
                if (LoginUtils.getTAG() == true) {
                    tv_gyslook.setVisibility(View.VISIBLE);
                } else {
                    tv_gyslook.setVisibility(View.GONE);
                }
                ll_remark.setVisibility(View.VISIBLE);

                tv_1.setText(setTextviewColor("合同名称：".concat(info.content.contractName), 5));
                tv_2.setText(setTextviewColor("合同编号：".concat(info.content.contractCode), 5));
                tv_3.setText(setTextviewColor("合同金额：".concat(String.valueOf(ShareUtil.setChangeNum(info.content.money, "#1d1d1d", 10, 14))), 5));
                tv_4.setText(setTextviewColor("签约日期：".concat(info.content.signingDate), 5));
                tv_5.setText(setTextviewColor("供应商：　".concat(info.content.supplierTitle), 5));
                tv_gyslook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.getSupplierInfo(info.content.supplier);
                    }
                });
                break;
            case 25:
                rl_1.setVisibility(View.VISIBLE);
                rl_2.setVisibility(View.GONE);
                ll_remark.setVisibility(View.VISIBLE);
                ll_params.setVisibility(View.GONE);
                if (LoginUtils.getTAG() == true) {
                    tv_gyslook.setVisibility(View.VISIBLE);
                } else {
                    tv_gyslook.setVisibility(View.GONE);
                }
                tv_1.setVisibility(View.VISIBLE);
                tv_2.setVisibility(View.VISIBLE);
                tv_5.setVisibility(View.VISIBLE);
                tv_6.setVisibility(View.VISIBLE);
                tv_7.setVisibility(View.VISIBLE);
                tv_9.setVisibility(View.VISIBLE);
                tv_10.setVisibility(View.VISIBLE);
                tv_11.setVisibility(View.VISIBLE);
                tv_12_1.setVisibility(View.VISIBLE);
                tv_12.setVisibility(View.VISIBLE);

                tv_1.setText(setTextviewColor("归属公司：".concat(info.content.companyTitle), 5));
                tv_2.setText(setTextviewColor("归属部门：".concat(info.content.departmentTitle), 5));
                tv_5.setText(setTextviewColor("供应商：　".concat(info.content.supplierTitle), 5));
                tv_6.setText(setTextviewColor("费用类型：".concat(info.content.costTypeTitle), 5));
                tv_7.setText(setTextviewColor("费用金额：".concat(String.valueOf(ShareUtil.setChangeNum(info.content.payMoney, "#333333", 12, 14))), 5));
                tv_9.setText(setTextviewColor("合同编号：".concat(info.content.contractCode), 5));
                tv_10.setText(setTextviewColor("付款类型：".concat(info.content.payTypeTitle), 5));
                tv_11.setText(setTextviewColor("付款时间：".concat(info.content.payTime), 5));

                tv_12.setText(info.content.useRemark);
                setMaxLineLayout(tv_12, ll_12);
                setZheDieLayout(tv_12, ll_12, img_zedie_12, tv_zedie_12);

                tv_gyslook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.getSupplierInfo(info.content.supplier);
                    }
                });
                break;
            case 26:
                rl_1.setVisibility(View.VISIBLE);
                rl_2.setVisibility(View.GONE);
                ll_remark.setVisibility(View.GONE);
                ll_params.setVisibility(View.VISIBLE);
                tv_1.setVisibility(View.VISIBLE);
                tv_2.setVisibility(View.VISIBLE);
                tv_3.setVisibility(View.VISIBLE);
                tv_4.setVisibility(View.VISIBLE);
                tv_6_1.setVisibility(View.VISIBLE);
                tv_6.setVisibility(View.VISIBLE);
                // Type 26 hides the record-level file section. Attachments appear on each detail
                // card built by initCustomerItem instead.
                ll_file.setVisibility(View.GONE);

                tv_1.setText(setTextviewColor("报销公司：".concat(info.content.companyTitle), 5));
                tv_2.setText(setTextviewColor("报销部门：".concat(info.content.departmentTitle), 5));
                tv_3.setText(setTextviewColor("费用金额：".concat(String.valueOf(ShareUtil.setChangeNum(info.money, "#333333", 10, 14))), 5));
                tv_4.setText(setTextviewColor("报销时间：".concat(info.createTime), 5));
                tv_6_1.setText("报销事由：");
                tv_6.setText(info.content.remark);
                setMaxLineLayout(tv_6, ll_6);
                setZheDieLayout(tv_6, ll_6, img_zedie_6, tv_zedie_6);

                ll_params.removeAllViews();
                for (int i = 0; i < info.content.submitDetails.size(); i++) {
                    ll_params.addView(initCustomerItem(i, info.content.submitDetails.get(i), 26));
                }
                break;
            case 27:
                rl_1.setVisibility(View.VISIBLE);
                rl_2.setVisibility(View.GONE);
                ll_remark.setVisibility(View.GONE);
                ll_params.setVisibility(View.GONE);
                tv_1.setVisibility(View.VISIBLE);
                tv_2.setVisibility(View.VISIBLE);
                tv_2_1.setVisibility(View.VISIBLE);
                tv_3.setVisibility(View.VISIBLE);
                tv_3_1.setVisibility(View.VISIBLE);

                tv_1.setText(setTextviewColor("所属部门：".concat(info.content.departmentTitle), 5));
                tv_2.setText(info.content.content);
                tv_2_1.setText("申请事项：");
                tv_3.setText(info.content.remark);
                tv_3_1.setText("申请内容：");
                break;
            case 28:
                rl_1.setVisibility(View.VISIBLE);
                rl_2.setVisibility(View.GONE);
                ll_params.setVisibility(View.GONE);
                ll_remark.setVisibility(View.GONE);
                tv_1.setVisibility(View.VISIBLE);
                tv_2.setVisibility(View.VISIBLE);
                tv_3.setVisibility(View.VISIBLE);
                tv_4.setVisibility(View.VISIBLE);
                tv_5.setVisibility(View.VISIBLE);
                tv_5_1.setVisibility(View.VISIBLE);
                tv_1.setText(setTextviewColor("借支类型：".concat(info.content.costTypeTitle), 5));
                tv_2.setText(setTextviewColor("所属部门：".concat(info.content.departmentTitle), 5));
                tv_3.setText(setTextviewColor("所属公司：".concat(info.content.companyTitle), 5));
                tv_4.setText(setTextviewColor("借支金额：".concat(String.valueOf(ShareUtil.setChangeNum(info.money, "#1d1d1d", 10, 14))), 5));
                tv_5_1.setText("申请说明：");
                tv_5.setText(info.content.remark);
                setMaxLineLayout(tv_5, ll_5);
                setZheDieLayout(tv_5, ll_5, img_zedie_5, tv_zedie_5);
                break;
            case 29:
                rl_1.setVisibility(View.VISIBLE);
                rl_2.setVisibility(View.GONE);
                ll_params.setVisibility(View.GONE);
                ll_remark.setVisibility(View.VISIBLE);
                tv_1.setVisibility(View.VISIBLE);
                tv_2.setVisibility(View.VISIBLE);
                tv_3.setVisibility(View.VISIBLE);
                tv_4.setVisibility(View.VISIBLE);
                tv_5.setVisibility(View.VISIBLE);
                tv_6.setVisibility(View.VISIBLE);
                tv_7.setVisibility(View.VISIBLE);
                tv_9.setVisibility(View.VISIBLE);
                tv_10.setVisibility(View.VISIBLE);
                tv_11.setVisibility(View.VISIBLE);
                tv_6_1.setVisibility(View.VISIBLE);
                tv_1.setText(setTextviewColor("合同名称：".concat(info.content.title), 5));
                // content.type 1 reads 销售合同; any other value reads 租赁合同.
                tv_2.setText(setTextviewColor("合同类型：".concat(info.content.type == 1 ? "销售合同" : "租赁合同"), 5));
                tv_3.setText(setTextviewColor("归属公司：".concat(info.content.companyTitle), 5));
                tv_4.setText(setTextviewColor("客户名称：".concat(info.customerName), 5));
                tv_5.setText(setTextviewColor("业务员：　".concat(info.content.salesmanTitle), 5));
                tv_6.setText(info.content.deviceTitle);
                tv_7.setText(setTextviewColor("规格：　　".concat(info.content.specsTitle), 5));
                tv_9.setText(setTextviewColor("数量：　　".concat(info.content.number), 5));
                tv_10.setText(setTextviewColor("成交金额：".concat(String.valueOf(ShareUtil.setChangeNum(info.content.money, "#1d1d1d", 10, 14))), 5));
                tv_11.setText(setTextviewColor("签约时间：".concat(info.content.signTime), 5));
                tv_12.setText(setTextviewColor("交机时间：".concat(info.content.deliverTime), 5));
                tv_13.setText(setTextviewColor("合同编号：".concat(info.content.contractCode), 5));

                tv_remark_1.setText("申请说明：");
                tv_remark.setText(StringUtil.ifNull(info.content.remark) ? "无" : info.content.remark);
                break;
        }
    }

    @Override
    public void getProjectDataSuccess(BaseModel model) {
        Gson gson = new Gson();
        // Same JSON round trip as getDataSuccess, into EngineerDetailModel.
        engineerDetailModel = gson.fromJson(gson.toJson(model.getData()), EngineerDetailModel.class);
        EngineerDetailModel.InfoItem info = engineerDetailModel.info;
        // A project's title comes straight from info.title, with no person or type prefix.
        tv_project_title.setText(info.title);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        scrollView.setLayoutParams(layoutParams);
        switch (info.status) {
            case 1:
                tv_project_status.setText("审批中");
                tv_project_status.setBackgroundResource(R.drawable.bg_stroke_2_main);
                tv_project_status.setTextColor(ViewUtil.getColor(mContext, R.color.color_main));
                RelativeLayout.LayoutParams layoutParams_1 = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
                layoutParams_1.setMargins(0, 0, 0, DpUtil.dp2px(mContext, 45));
                scrollView.setLayoutParams(layoutParams_1);
                break;
            case 2:
                tv_project_status.setText("已拒绝");
                tv_project_status.setBackgroundResource(R.drawable.bg_stroke_2_f4);
                tv_project_status.setTextColor(ViewUtil.getColor(mContext, R.color.color_f4));
                break;
            case 3:
                tv_project_status.setText("已通过");
                tv_project_status.setBackgroundResource(R.drawable.bg_stroke_2_main);
                tv_project_status.setTextColor(ViewUtil.getColor(mContext, R.color.color_main));
                break;
            case 4:
                tv_project_status.setText("已撤回");
                tv_project_status.setBackgroundResource(R.drawable.bg_stroke_2_main);
                tv_project_status.setTextColor(ViewUtil.getColor(mContext, R.color.color_main));
                break;
        }
        // Project records never offer withdraw on this screen, whatever the server sends.
        tv_withdraw.setVisibility(View.GONE);
        view_3.setVisibility(View.GONE);

        //附件
        recycler_file.setVisibility(View.VISIBLE);
        // Controls depend on optionStatus alone. 2 shows agree, refuse, opinion, transfer and
        // add-approver. 1 hides the bar. Any other value hides those buttons and leaves the bar's
        // visibility as it was.
        if (info.optionStatus == 2) {//操作状态 2显示
            tv_refuse.setVisibility(View.VISIBLE);
            tv_agreeWith.setVisibility(View.VISIBLE);
            rl_opinion.setVisibility(View.VISIBLE);
            rl_opinion_1.setVisibility(View.VISIBLE);
            view_4.setVisibility(View.VISIBLE);
        } else {
            tv_refuse.setVisibility(View.GONE);
            tv_agreeWith.setVisibility(View.GONE);
            rl_opinion.setVisibility(View.GONE);
            view_4.setVisibility(View.GONE);
        }

        if (info.optionStatus == 2) {
            ll_bottom_layout.setVisibility(View.VISIBLE);
            UpdateLayout(1);
            ll_zs.setVisibility(View.VISIBLE);
            ll_jiaqian.setVisibility(View.VISIBLE);
            view_1.setVisibility(View.VISIBLE);
            view_2.setVisibility(View.VISIBLE);
        } else {
            ll_zs.setVisibility(View.GONE);
            ll_jiaqian.setVisibility(View.GONE);
            view_1.setVisibility(View.GONE);
            view_2.setVisibility(View.GONE);
        }
        if (info.optionStatus == 1) {
            ll_bottom_layout.setVisibility(View.GONE);
            UpdateLayout(2);
        }

        // The file list is replaced even when empty, unlike the approver and copy lists just
        // below.
        fileAdapter.setDataList(info.file);
        file_luRecyclerViewAdapter.setLoad(false);
        file_luRecyclerViewAdapter.notifyDataSetChanged();

        if (info.projectExamineList.size() > 0) {
            examineAdapter.setType(1);
            examineAdapter.setDataList(info.projectExamineList);
            e_luRecyclerViewAdapter.setLoad(false);
            e_luRecyclerViewAdapter.notifyDataSetChanged();
        }
        if (info.projectCopyList.size() > 0) {
            exCopyAdapter.setType(2);
            exCopyAdapter.setDataList(info.projectCopyList);
            c_luRecyclerViewAdapter.setLoad(false);
            c_luRecyclerViewAdapter.notifyDataSetChanged();
        }

        remarkAdapter.setDataList(info.reviewList);
        remark_luRecyclerViewAdapter.setLoad(false);
        remark_luRecyclerViewAdapter.notifyDataSetChanged();


        rl_1.setVisibility(View.VISIBLE);
        rl_2.setVisibility(View.GONE);
        tv_remark_1.setVisibility(View.VISIBLE);
        tv_1.setVisibility(View.VISIBLE);

        // Header slots are reused: tv_sp_num shows the company and tv_sp_time the project amount,
        // both with five-character labels. The apply time moves to tv_1.
        tv_sp_num.setText(setTextviewColor("所属公司：".concat(info.superiorTitle), 5));
        tv_sp_time.setText(setTextviewColor("工程金额：".concat(String.valueOf(ShareUtil.setChangeNum(info.money, "#333333", 12, 14))), 5));
        tv_remark_1.setText("工程说明：");
        tv_remark.setText(info.remarks);
        tv_1.setText(setTextviewColor("申请时间：".concat(info.createTime), 5));

        tv_fileTitle.setText("相关文件：");
    }

    @Override
    public void getSuccess(int type) {
        // Maps the result code to a toast: 1 cancel, 2 add, 3 delete, 4 pay, 5 confirm, 6 refuse.
        // Every code, listed or not, ends with loadData, so the screen redraws from server state.
        if (type == 3) {
            showToast("删除成功");
        } else if (type == 2) {
            loadData();
            showToast("添加成功");
        } else if (type == 1) {
            showToast("取消成功");
        } else if (type == 4) {
            showToast("打款成功");
        } else if (type == 5) {
            showToast("确认成功");
        } else if (type == 6) {
            showToast("拒绝成功");
        }
        loadData();
    }

    @Override
    public void getTrainSuccess(BaseModel model) {
        Gson gson = new Gson();
        // The returned url is opened in WebActivity, passed under the URL and Title extras.
        TrainModel trainModel = gson.fromJson(gson.toJson(model.getData()), TrainModel.class);
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtra("URL", trainModel.url);
        intent.putExtra("Title", "携程订票");
        startActivity(intent);
    }

    @Override
    public void editAvatarSuccess(UploadFileModel model) {
        //上传成功后追加文件：之前的文件 + 此次上传的文件
        List<EngineerDetailModel.InfoItem.FileList> fileList = allDetailModel.info.file;
        // The server list is rebuilt each time. Every loaded file is converted to an
        // UploadFileModel.FileData (size, url, name), and the new upload is appended. For example,
        // two loaded files and one upload send three entries to appendFile for allDetailModel's
        // record id. This path expects a general record to be loaded.
        List<UploadFileModel.FileData> list = new ArrayList<>();
        for (int i = 0; i < fileList.size(); i++) {
            UploadFileModel.FileData fileData = new UploadFileModel.FileData();
            fileData.size = fileList.get(i).size;
            fileData.url = fileList.get(i).url;
            fileData.name = fileList.get(i).name;
            list.add(fileData);
        }
        list.add(model.fileData);
        // Kept in the loaded list too, so the next upload before the reload still includes it.
        EngineerDetailModel.InfoItem.FileList added = new EngineerDetailModel().new InfoItem().new FileList();
        added.size = model.fileData.size;
        added.url = model.fileData.url;
        added.name = model.fileData.name;
        fileList.add(added);
        mPresenter.appendFile(allDetailModel.info.id, list);
    }

    @Override
    public void getSupplierSuccess(BaseModel model) {
        Gson gson = new Gson();
        SupplierInfoModel supplierInfoModel = gson.fromJson(gson.toJson(model.getData()), SupplierInfoModel.class);
        // The dialog shows the supplier's bank account and bank. Whatever value the user taps is
        // put on the clipboard as a plain-text clip labelled Text, followed by a toast.
        SupplierInfoDialog dialog = new SupplierInfoDialog(mContext, supplierInfoModel.supplierInfo.bankAccount,
                supplierInfoModel.supplierInfo.bank);
        dialog.setOnclickItemListener(new SupplierInfoDialog.OnclickItemListener() {
            @Override
            public void onItemClick(String content, int type) {
                //获取剪贴板管理器
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Text", content);
                cm.setPrimaryClip(mClipData);
                showToast("内容已复制");
            }
        });
        dialog.show();
    }

    /**
     * Grays the first key characters with color_99 and leaves the rest in the view's default
     * color. key is the label length: 审批编号：123 with key 5 grays only 审批编号：. key must not exceed
     * the text length, or setSpan throws.
     */
    private SpannableString setTextviewColor(String text, int key) {
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ForegroundColorSpan(ViewUtil.getColor(mContext, R.color.color_99)), 0, key, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Kept in a field so onActivityResult can dismiss the attach sheet after a pick. Only the
     * add-file click assigns it.
     */
    private BottomViewDialog bottomViewDialog;

    /**
     * Sums the money strings of the department fee rows and shows the total; a row without an
     * amount yet counts as 0. For example, "100.5", "" and "200" give 300.5.
     */
    public void getMoney() {
        List<AllDetailModel.InfoList.PayDepartmentFeeList> list = financeAdapter.getDataList();
        double allMoney = 0;
        for (int i = 0; i < list.size(); i++) {
            // Non-empty amounts go through Double.valueOf, so text such as 12a throws
            // NumberFormatException.
            allMoney = allMoney + (StringUtil.ifNull(list.get(i).money) ? 0 : Double.valueOf(list.get(i).money));
        }
        // Key 3 grays the first three characters of the formatted total.
        tv_allFinanceMoney.setText(setTextviewColor(String.valueOf(ShareUtil.setChangeNum(allMoney, "#1d1d1d", 12, 14)), 3));
    }

    /**
     * One handler for every listed id. Most branches pass through ClickUtil.canClick first, but
     * resubmit, back and closing the opinion editor act on every tap.
     */
    @OnClick({
            R.id.img_back, R.id.rl_opinion_1, R.id.img_pic, R.id.view_opinion, R.id.img_write, R.id.tv_opinion, R.id.tv_agreeWith,
            R.id.tv_refuse, R.id.tv_withdraw, R.id.tv_agreeWith_1, R.id.tv_refuse_1, R.id.ll_zs, R.id.ll_jiaqian,
            R.id.tv_add_file, R.id.rl_add_file, R.id.tv_project_name, R.id.tv_again_submit, R.id.tv_dingpiao,
            R.id.tv_finance_btn1, R.id.tv_finance_btn2, R.id.tv_submit_finance, R.id.tv_accounting_btn1, R.id.tv_accounting_btn2
    })
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit_finance://打款 部门费用
                if (ClickUtil.canClick()) {
                    // Every row needs an amount. The first empty row stops the submit and names
                    // its 1-based position; for example, an empty second row asks for 部门2's
                    // amount.
                    List<AllDetailModel.InfoList.PayDepartmentFeeList> list = financeAdapter.getDataList();
                    for (int i = 0; i < list.size(); i++) {
                        if (StringUtil.ifNull(list.get(i).money)) {
                            showToast("请输入部门".concat(String.valueOf(i + 1)).concat("打款金额"));
                            return;
                        }
                    }
                    // The empty second argument means no single amount is sent. The per-department
                    // amounts travel in the list (the adapter's copy holds the amounts typed).
                    mPresenter.payMoney(allDetailModel.info.id, "", list);
                }
                break;
            case R.id.tv_finance_btn2://打款
                if (ClickUtil.canClick()) {
                    FinanceDialog dialog = new FinanceDialog(mContext, allDetailModel.info);
                    dialog.setOnclickItemListener(new FinanceDialog.OnclickItemListener() {
                        @Override
                        public void onItemClick(String content) {
                            // Type 22 pays through ProjectPayMoney with only the typed amount.
                            // Other types send payMoney with the amount and the loaded department
                            // fee list. The dialog closes only after the request is made.
                            if (allDetailModel.info.type == 22) {
                                mPresenter.ProjectPayMoney(allDetailModel.info.id, content);
                            } else {
                                mPresenter.payMoney(allDetailModel.info.id, content, allDetailModel.info.payDepartmentFeeList);
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.tv_finance_btn1://支付
                if (ClickUtil.canClick()) {
                    // Pays with no typed amount, sending the loaded fee list unchanged.
                    mPresenter.payMoney(allDetailModel.info.id, "", allDetailModel.info.payDepartmentFeeList);
                }
                break;
            case R.id.tv_dingpiao://订票
                if (ClickUtil.canClick()) {
                    mPresenter.getTrainOrderUrl(allDetailModel.info.id);
                }
                break;
            case R.id.tv_again_submit://重新提交
                // Type 13 reopens its form in CorporatePaymentsActivity with roleId -1 and
                // contractModel as examineType. Every other type goes through IntentUntils with
                // the type's name, roleId -1, the id, the type and customerId.
                if (allDetailModel.info.type == 13) {
                    Intent intent = new Intent(mContext, CorporatePaymentsActivity.class);
                    intent.putExtra("roleId", -1);
                    intent.putExtra("type", 13);
                    intent.putExtra("id", allDetailModel.info.id);
                    intent.putExtra("examineType", allDetailModel.info.content.contractModel);
                    startActivity(intent);
                } else {
                    IntentUntils.setIntent(mContext, StringUtil.getStatusType(allDetailModel.info.type),
                            -1, allDetailModel.info.id, allDetailModel.info.type, allDetailModel.info.content.customerId);
                }
                break;
            case R.id.tv_project_name:
                if (ClickUtil.canClick()) {
                    Bundle bundle = new Bundle();
                    // Opens the project linked to this record, forwarding the roleId this activity
                    // was launched with (0 if absent).
                    bundle.putInt("id", allDetailModel.info.content.projectId);
                    bundle.putInt("roleId", getIntent().getIntExtra("roleId", 0));
                    startActivity(EngineerDetailsActivity.class, bundle);
                }
                break;
            case R.id.img_pic://微信小程序分享
                if (ClickUtil.canClick()) {
                    mDialogView.modeTouchHide(false);
                    mDialogView.showText("提示", "是否要分享到微信", "取消", "确定", new DialogView.OnDialogClickListener() {
                        @Override
                        public void onLeftClick() {
                            mDialogView.hide();
                        }

                        @Override
                        public void onRightClick() {
                            mDialogView.hide();
                            // Shares mId, with kind 1 for project records and 2 otherwise, plus a
                            // message built from the signed-in user's name. Only the confirm
                            // button shares.
                            ShareUtil.shareXCX(mContext, mId, mProjectType == 1 ? 1 : 2, LoginUtils.getUserInfo().name.concat("分享给你一条记录，请查看"));
                        }
                    });
                }
                break;
            case R.id.img_back:
                // Finishes with RESULT_OK and an empty intent, so a caller waiting for a result
                // sees success whether or not anything changed.
                setResult(Activity.RESULT_OK, new Intent());
                finish();
                break;
            case R.id.tv_accounting_btn1://核准打款
                if (ClickUtil.canClick()) {
                    // Both audit buttons send auditExamineId: btn1 sends 2 and btn2 sends 1.
                    mPresenter.auditDealPayMoney(allDetailModel.info.auditExamineId, 2);
                }
                break;
            case R.id.tv_accounting_btn2://核准打款
                if (ClickUtil.canClick()) {
                    mPresenter.auditDealPayMoney(allDetailModel.info.auditExamineId, 1);
                }
                break;
            case R.id.img_write://备注
                if (ClickUtil.canClick()) {
                    RemarkDialog dialog = new RemarkDialog(mContext);
                    dialog.setOnclickItemListener(new RemarkDialog.OnclickItemListener() {
                        @Override
                        public void onItemClick(String content) {
                            // An empty remark shows a toast and leaves the dialog open. Otherwise
                            // the remark is posted against the id and type of whichever model
                            // mProjectType selects, and the dialog closes.
                            if (StringUtil.ifNull(content)) {
                                showToast("请输入备注");
                                return;
                            }
                            if (mProjectType == 1) {
                                mPresenter.postRemark(engineerDetailModel.info.id, engineerDetailModel.info.type, content);
                            } else {
                                mPresenter.postRemark(allDetailModel.info.id, allDetailModel.info.type, content);
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.rl_opinion_1:
            case R.id.tv_opinion://审批意见
                if (ClickUtil.canClick()) {
                    // Opens the inline opinion editor: the bottom bar hides while it is up. After
                    // focusing the field, the keyboard is asked for explicitly with showSoftInput;
                    // the null check covers a missing input service.
                    rl_opinion_2.setVisibility(View.VISIBLE);
                    ll_bottom_layout.setVisibility(View.GONE);
                    UpdateLayout(2);
                    et_opinion_1.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(et_opinion_1, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
                break;
            case R.id.view_opinion:
                // Closes the editor: ClearFocus hides it and the keyboard, then
                // onSoftKeyboardClosed restores the bar and shows the typed opinion.
                ClearFocus();
                onSoftKeyboardClosed();
                break;
            case R.id.ll_zs://转审
                if (ClickUtil.canClick()) {
                    select = 1;
                    Bundle bundle = new Bundle();
                    // Picker extras are status 2, type 1 and an empty id list; the same set is
                    // used for transfer and add-approver.
                    bundle.putInt("status", 2);
                    bundle.putInt("type", 1);
                    bundle.putIntArray("list", new int[]{});
                    startActivityForResult(SearchExamineActivity.class, bundle, CODE_START_SUPERISR);
                }
                break;
            case R.id.ll_jiaqian://加签
                if (ClickUtil.canClick()) {
                    select = 2;
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 2);
                    bundle.putInt("type", 1);
                    bundle.putIntArray("list", new int[]{});
                    startActivityForResult(SearchExamineActivity.class, bundle, CODE_START_SUPERISR);
                }
                break;
            case R.id.tv_agreeWith://同意
            case R.id.tv_agreeWith_1:
                if (ClickUtil.canClick()) {
                    // The opinion sent is tv_opinion's text, refreshed from et_opinion_1 here so
                    // text in an open editor is included. Project records approve with code 2.
                    tv_opinion.setText(et_opinion_1.getText().toString());
                    if (mProjectType == 1) {//项目申请审核
                        mPresenter.SetProjectExamine(engineerDetailModel.info.id, 2, tv_opinion.getText().toString());
                    } else {
                        // When commissionStatus is 2, the decision waits for SalesmanPayDialog. An
                        // empty commission keeps the dialog open; otherwise SetExamine sends
                        // optionId, 1 for agree, the opinion and the commission. Without that
                        // status the commission is sent as an empty string.
                        if (allDetailModel.info.commissionStatus == 2) {//业务员提成 2显示
                            SalesmanPayDialog dialog = new SalesmanPayDialog(mContext);
                            dialog.setOnclickItemListener(new SalesmanPayDialog.OnclickItemListener() {
                                @Override
                                public void onItemClick(String content) {
                                    if (StringUtil.ifNull(content)) {
                                        showToast("请输入业务员提成金额");
                                        return;
                                    }
                                    mPresenter.SetExamine(allDetailModel.info.optionId, 1, tv_opinion.getText().toString(), content);
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else {
                            mPresenter.SetExamine(allDetailModel.info.optionId, 1, tv_opinion.getText().toString(), "");
                        }
                    }
                }
                break;
            case R.id.tv_refuse://拒绝
            case R.id.tv_refuse_1:
                if (ClickUtil.canClick()) {
                    tv_opinion.setText(et_opinion_1.getText().toString());
                    // Refusal uses code 3 for project records and 2 for others, against agree's 2
                    // and 1. The commission dialog applies exactly as it does for agree.
                    if (mProjectType == 1) {//项目申请审核
                        mPresenter.SetProjectExamine(engineerDetailModel.info.id, 3, tv_opinion.getText().toString());
                    } else {
                        if (allDetailModel.info.commissionStatus == 2) {//业务员提成 2显示
                            SalesmanPayDialog dialog = new SalesmanPayDialog(mContext);
                            dialog.setOnclickItemListener(new SalesmanPayDialog.OnclickItemListener() {
                                @Override
                                public void onItemClick(String content) {
                                    if (StringUtil.ifNull(content)) {
                                        showToast("请输入业务员提成金额");
                                        return;
                                    }
                                    mPresenter.SetExamine(allDetailModel.info.optionId, 2, tv_opinion.getText().toString(), content);
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else {
                            mPresenter.SetExamine(allDetailModel.info.optionId, 2, tv_opinion.getText().toString(), "");
                        }
                    }
                }
                break;
            case R.id.tv_withdraw://取消
                if (ClickUtil.canClick()) {
                    // Withdraw sends the id of whichever model mProjectType selects.
                    if (mProjectType == 1) {
                        mPresenter.setCancel(engineerDetailModel.info.id);
                    } else {
                        mPresenter.setCancel(allDetailModel.info.id);
                    }
                }
                break;
            case R.id.rl_add_file:
            case R.id.tv_add_file://添加附件
                if (ClickUtil.canClick()) {
                    // The attach sheet offers two choices by position. 0 picks up to 9 images,
                    // camera allowed, returned under request code 1025. 1 asks for storage access,
                    // then opens the document chooser.
                    String[] modelStr = new String[]{"上传图片", "上传文件"};
                    List<BottomModel> modelList = new ArrayList<>();
                    for (int i = 0; i < modelStr.length; i++) {
                        BottomModel bottomModel = new BottomModel();
                        bottomModel.name = modelStr[i];
                        modelList.add(bottomModel);
                    }
                    bottomViewDialog = new BottomViewDialog(modelList);
                    bottomViewDialog.setBottomViewListener(new BottomViewDialog.BottomViewListener() {
                        @Override
                        public void onItemClick(int position) {
                            switch (position) {
                                case 0://上传图片
                                    ImageSelector.builder()
                                            .useCamera(true) // 设置是否使用拍照
                                            .setSingle(false)  //设置是否单选
                                            .canPreview(true) //是否可以预览图片
                                            .setMaxSelectCount(9)
                                            .start(AllDetailsActivity.this, 1025);
                                    break;
                                case 1://上传文件
                                    Storage_permissions();
                                    break;
                            }
                            bottomViewDialog.dismiss();
                        }
                    });
                    bottomViewDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "BottomViewDialog");
                }
                break;
        }
    }

    //存储权限 获取
    private void Storage_permissions() {
        // Only a full grant opens the chooser. A partial grant does nothing, and any denial shows
        // DialogView's explanation.
        XXPermissions.with(this)
                .permission(permissions())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> list, boolean allGranted) {
                        if (allGranted) {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("*/*");
                            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf", "application/msword", "application/vnd.ms-excel"});
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            startActivityForResult(Intent.createChooser(intent, "选择文件"), PICK_PDF_REQUEST);
                        }
                    }

                    @Override
                    public void onDenied(List<String> list, boolean doNotAskAgain) {
                        if (doNotAskAgain) {
                            DialogView();
                        } else {
                            DialogView();
                        }
                    }
                });
    }

    /**
     * Explains why storage access is needed. The confirm button sends the user to the settings
     * page for the same permissions() list.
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

    /**
     * The single permission requested, and passed to the settings page, is
     * MANAGE_EXTERNAL_STORAGE.
     */
    @Override
    public String[] permissions() {
        return new String[]{"android.permission.MANAGE_EXTERNAL_STORAGE"
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_details;
    }

    private void initSearch() {
        et_opinion_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send buttons (ll_btn) are INVISIBLE rather than GONE while the editor is
                // empty, so the row keeps its size as text comes and goes.
                if (s.toString().length() == 0) {
                    ll_btn.setVisibility(View.INVISIBLE);
                } else {
                    ll_btn.setVisibility(View.VISIBLE);
                }
            }
        });
        final ViewTreeObserver viewTreeObserver = rl_opinion_2.getViewTreeObserver();
        // Returns true on every call, so it never cancels a draw.
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            private int height = rl_opinion_2.getHeight();

            @Override
            public boolean onPreDraw() {
                return true;
            }
        });
    }

    private void ClearFocus() {
        rl_opinion_2.setVisibility(View.GONE);
        et_opinion_1.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard through the editor's window token after the editor is hidden and
        // unfocused.
        imm.hideSoftInputFromWindow(et_opinion_1.getWindowToken(), 0);
    }

    private void onSoftKeyboardClosed() {
        ll_bottom_layout.setVisibility(View.VISIBLE);
        UpdateLayout(1);
        rl_opinion_2.setVisibility(View.GONE);
        // Non-empty text replaces the placeholder row rl_opinion_1 with tv_opinion showing that
        // text; empty text brings the placeholder back. tv_opinion then holds the text that agree
        // and refuse send.
        if (et_opinion_1.getText().toString().length() > 0) {
            rl_opinion_1.setVisibility(View.GONE);
            tv_opinion.setVisibility(View.VISIBLE);
        } else {
            tv_opinion.setVisibility(View.GONE);
            rl_opinion_1.setVisibility(View.VISIBLE);
        }
        tv_opinion.setText(et_opinion_1.getText().toString());

    }

    /**
     * Request code for SearchExamineActivity, shared by transfer and add-approver.
     */
    private static final int CODE_START_SUPERISR = 10410;

    private View initCustomerItem(int position, final Object model, int type) {
        // Builds one detail card from item_detail_wply1 for a code: 7 goods, 91 reimbursement
        // detail, 26 trip reimbursement detail, 92 and 11 linked costs, 12 activity item, 141
        // department, 142 purchase. model must be the class that code casts to, or the cast throws
        // ClassCastException. Inflating with a null parent drops the root's layout_ attributes.
        View viewItem = LayoutInflater.from(mContext).inflate(R.layout.item_detail_wply1, null);
        // These locals shadow the activity's fields of the same names, so the code below touches
        // the card's own views. ll_params has no local, so it still means the activity's list.
        final LinearLayout ll_1 = viewItem.findViewById(R.id.ll_1);
        final LinearLayout ll_2 = viewItem.findViewById(R.id.ll_2);
        final LinearLayout ll_file = viewItem.findViewById(R.id.ll_file);
        final LinearLayout ll_chucha = viewItem.findViewById(R.id.ll_chucha);
        final LinearLayout ll_3 = viewItem.findViewById(R.id.ll_3);
        final LinearLayout ll_4 = viewItem.findViewById(R.id.ll_4);
        final LinearLayout ll_5 = viewItem.findViewById(R.id.ll_5);
        final LinearLayout ll_6 = viewItem.findViewById(R.id.ll_6);
        TextView tv_1 = viewItem.findViewById(R.id.tv_1);
        TextView tv_2 = viewItem.findViewById(R.id.tv_2);
        TextView tv_3 = viewItem.findViewById(R.id.tv_3);
        TextView tv_3_1 = viewItem.findViewById(R.id.tv_3_1);
        TextView tv_4 = viewItem.findViewById(R.id.tv_4);
        TextView tv_4_1 = viewItem.findViewById(R.id.tv_4_1);
        TextView tv_5 = viewItem.findViewById(R.id.tv_5);
        TextView tv_5_1 = viewItem.findViewById(R.id.tv_5_1);
        TextView tv_6 = viewItem.findViewById(R.id.tv_6);
        TextView tv_6_1 = viewItem.findViewById(R.id.tv_6_1);
        TextView tv_7 = viewItem.findViewById(R.id.tv_7);
        final TextView tv_look = viewItem.findViewById(R.id.tv_look);

        final LuRecyclerView recycler_file = viewItem.findViewById(R.id.recycler_file);
        final LuRecyclerView recycler_chucha = viewItem.findViewById(R.id.recycler_chucha);

        final LinearLayout ll_3_1 = viewItem.findViewById(R.id.ll_3_1);
        final TextView tv_zedie_3 = viewItem.findViewById(R.id.tv_zedie_3);
        final ImageView img_zedie_3 = viewItem.findViewById(R.id.img_zedie_3);

        final LinearLayout ll_4_1 = viewItem.findViewById(R.id.ll_4_1);
        final TextView tv_zedie_4 = viewItem.findViewById(R.id.tv_zedie_4);
        final ImageView img_zedie_4 = viewItem.findViewById(R.id.img_zedie_4);

        final LinearLayout ll_5_1 = viewItem.findViewById(R.id.ll_5_1);
        final TextView tv_zedie_5 = viewItem.findViewById(R.id.tv_zedie_5);
        final ImageView img_zedie_5 = viewItem.findViewById(R.id.img_zedie_5);


        // Each card gets its own file adapter and list. File taps behave like the record-level
        // list, except that rows without a name are ignored.
        FIleAdapter fileAdapter = new FIleAdapter(mContext);
        LuRecyclerViewAdapter file_luRecyclerViewAdapter = new LuRecyclerViewAdapter(fileAdapter);
        recycler_file.setShowButtomView(false);
        recycler_file.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_file.setNestedScrollingEnabled(false);
        recycler_file.setAdapter(file_luRecyclerViewAdapter);
        file_luRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                EngineerDetailModel.InfoItem.FileList model = fileAdapter.getDataList().get(position);
                if (model.name == null) {
                    return;
                }
                String[] wply = model.url.split("\\.");
                switch (wply[wply.length - 1]) {
                    case "jpg":
                    case "png":
                    case "jpeg":
                        List<String> listUrl = new ArrayList<>();
                        listUrl.add(model.url);
                        startPreview(view, 0, listUrl);
                        break;
                    default:
                        boolean getDown = FileDownLoadManager.isDocumentDownloaded(mContext, model.url);
                        if (getDown) {
                            FileDownLoadManager.getDown(model.name, mContext);
                        } else {
                            FileDownLoadManager.setDownloadManager(mContext, model.name, model.url);
                        }
                        break;
                }
            }
        });

        ChuChaiItemAdapter chuChaiItemAdapter = new ChuChaiItemAdapter(mContext);
        LuRecyclerViewAdapter luRecyclerViewAdapter = new LuRecyclerViewAdapter(chuChaiItemAdapter);
        recycler_chucha.setShowButtomView(false);
        recycler_chucha.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_chucha.setNestedScrollingEnabled(false);
        recycler_chucha.setAdapter(luRecyclerViewAdapter);

        switch (type) {
            case 7://物品明细
                ll_1.setVisibility(View.VISIBLE);
                ll_2.setVisibility(View.VISIBLE);
                TypeStringModel typeStringModel = (TypeStringModel) model;
                // Card headings count from 1: position 0 reads 物品明细1.
                tv_1.setText("物品明细".concat(String.valueOf(position + 1)));
                tv_2.setText(setTextviewColor("物品名称：".concat(typeStringModel.name), 5));
                tv_3.setText(setTextviewColor("物品数量：".concat(typeStringModel.number), 5));
                break;
            case 91://报销明细
                ll_1.setVisibility(View.VISIBLE);
                ll_2.setVisibility(View.VISIBLE);
                ll_3.setVisibility(View.VISIBLE);
                tv_4_1.setVisibility(View.VISIBLE);
                AllDetailModel.InfoList.ContentItem.SubmitDetails submitDetails = (AllDetailModel.InfoList.ContentItem.SubmitDetails) model;
                tv_1.setText("报销明细".concat(String.valueOf(position + 1)));
                tv_2.setText(setTextviewColor("报销日期：".concat(submitDetails.submitDate), 5));
                tv_3.setText(setTextviewColor("费用金额：".concat(String.valueOf(ShareUtil.setChangeNum(submitDetails.costMoney, "#333333", 12, 14))), 5));
                tv_4_1.setText("报销事由：");
                tv_4.setText(submitDetails.costContent);
                setMaxLineLayout(tv_4, ll_4_1);
                setZheDieLayout(tv_4, ll_4_1, img_zedie_4, tv_zedie_4);

                // The attachment block shows only when the detail carries files; otherwise it
                // stays GONE.
                if (submitDetails.file.size() > 0) {//附件
                    ll_file.setVisibility(View.VISIBLE);
                    fileAdapter.setDataList(submitDetails.file);
                    file_luRecyclerViewAdapter.setLoad(false);
                    file_luRecyclerViewAdapter.notifyDataSetChanged();
                } else {
                    ll_file.setVisibility(View.GONE);
                }
                break;
            case 26://报销明细
                ll_1.setVisibility(View.VISIBLE);
                ll_2.setVisibility(View.VISIBLE);
                ll_3.setVisibility(View.VISIBLE);
                ll_4.setVisibility(View.VISIBLE);
                ll_6.setVisibility(View.VISIBLE);
                tv_5_1.setVisibility(View.VISIBLE);
                // This is the activity's ll_params, since the card has no view of that name; it is
                // made visible while cards are added to it.
                ll_params.setVisibility(View.VISIBLE);
                ll_file.setVisibility(View.GONE);
                AllDetailModel.InfoList.ContentItem.SubmitDetails submitDetails1 = (AllDetailModel.InfoList.ContentItem.SubmitDetails) model;
                tv_1.setText("报销明细".concat(String.valueOf(position + 1)));
                tv_2.setText(setTextviewColor("费用类型：".concat(submitDetails1.costTypeTitle), 5));
                tv_3.setText(setTextviewColor("报销时间：".concat(submitDetails1.submitDate), 5));
                tv_4.setText(setTextviewColor("费用金额：".concat(String.valueOf(ShareUtil.setChangeNum(submitDetails1.costMoney, "#333333", 12, 14))), 5));

                tv_5.setText(StringUtil.ifNull(submitDetails1.costContent) ? "无" : submitDetails1.costContent);
                setMaxLineLayout(tv_5, ll_5_1);
                setZheDieLayout(tv_5, ll_5_1, img_zedie_5, tv_zedie_5);

                tv_7.setText(StringUtil.ifNull(submitDetails1.tripMatterTitle) ? "无" : submitDetails1.tripMatterTitle);
                if (submitDetails1.file.size() > 0) {
                    ll_file.setVisibility(View.VISIBLE);
                    fileAdapter.setDataList(submitDetails1.file);
                    file_luRecyclerViewAdapter.setLoad(false);
                    file_luRecyclerViewAdapter.notifyDataSetChanged();
                } else {
                    ll_file.setVisibility(View.GONE);
                }
                ll_6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // tripMatterId is split at dots and its first part parsed as the record
                        // id; for example, 15.0 gives 15. The linked record opens in this activity
                        // with type 1 and no projectType, so it loads as a general record.
                        String[] str = submitDetails1.tripMatterId.split("\\.");
                        Intent intent = new Intent(mContext, AllDetailsActivity.class);
                        if (str.length > 0) {
                            intent.putExtra("id", Integer.valueOf(str[0]).intValue());
                        } else {
                            intent.putExtra("id", 0);
                        }
                        intent.putExtra("type", 1);
                        intent.putExtra("roleId", getIntent().getIntExtra("roleId", 0));
                        startActivity(intent);
                    }
                });
                break;
            case 92://费用关联
                ll_1.setVisibility(View.VISIBLE);
                ll_2.setVisibility(View.VISIBLE);
                ll_3.setVisibility(View.VISIBLE);
                tv_look.setVisibility(View.VISIBLE);
                tv_3_1.setVisibility(View.VISIBLE);

                AllDetailModel.InfoList.ContentItem.DetailMoneyList detailMoneyList = (AllDetailModel.InfoList.ContentItem.DetailMoneyList) model;
                tv_1.setText("费用关联".concat(String.valueOf(position + 1)));
                tv_2.setText(setTextviewColor("类型　　：费用", 5));
                tv_3_1.setText("申请事由：");
                tv_3.setText(detailMoneyList.name);
                setMaxLineLayout(tv_3, ll_3_1);
                setZheDieLayout(tv_3, ll_3_1, img_zedie_3, tv_zedie_3);
                tv_4.setText(setTextviewColor("金额：　　".concat(String.valueOf(ShareUtil.setChangeNum(detailMoneyList.money, "#333333", 12, 14))), 5));

                tv_look.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, AllDetailsActivity.class);
                        // Opens the linked cost record by id in this activity, on the
                        // general-record path, forwarding the current roleId.
                        intent.putExtra("id", detailMoneyList.id);
                        intent.putExtra("type", 1);
                        intent.putExtra("roleId", getIntent().getIntExtra("roleId", 0));
                        startActivity(intent);
                    }
                });
                break;
            case 11://支付
                ll_1.setVisibility(View.VISIBLE);
                ll_4.setVisibility(View.VISIBLE);
                ll_5.setVisibility(View.VISIBLE);
                tv_5_1.setVisibility(View.VISIBLE);
                tv_look.setVisibility(View.VISIBLE);
                AllDetailModel.InfoList.CostList costList = (AllDetailModel.InfoList.CostList) model;
                tv_1.setText("费用关联".concat(String.valueOf(position + 1)));
                tv_2.setText(setTextviewColor("类型：　　".concat("费用"), 5));
                tv_5_1.setText("申请事由：");
                tv_5.setText(costList.remark);
                setMaxLineLayout(tv_5, ll_5_1);
                setZheDieLayout(tv_5, ll_5_1, img_zedie_5, tv_zedie_5);
                tv_6.setText(setTextviewColor("金额：　　".concat(String.valueOf(ShareUtil.setChangeNum(costList.money, "#333333", 12, 14))), 5));

                tv_look.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, AllDetailsActivity.class);
                        intent.putExtra("id", costList.id);
                        intent.putExtra("type", 1);
                        intent.putExtra("roleId", getIntent().getIntExtra("roleId", 0));
                        startActivity(intent);
                    }
                });
                break;
            case 12:
                ll_1.setVisibility(View.VISIBLE);
                ll_2.setVisibility(View.VISIBLE);
                AllDetailModel.InfoList.ContentItem.BudgetDetails budgetDetails = (AllDetailModel.InfoList.ContentItem.BudgetDetails) model;
                tv_1.setText("活动明细".concat(String.valueOf(position + 1)));
                // Labels here are padded to six characters with a full-width space, so key 6
                // covers label and padding.
                tv_2.setText(setTextviewColor("物品名称：　".concat(budgetDetails.name), 6));
                tv_3.setText(setTextviewColor("型号与规格：".concat(budgetDetails.specs), 6));
                break;
            case 141://归属部门
                ll_1.setVisibility(View.VISIBLE);
                ll_2.setVisibility(View.VISIBLE);
                AllDetailModel.InfoList.PayDepartmentFeeList payDepartmentFeeList = (AllDetailModel.InfoList.PayDepartmentFeeList) model;
                tv_1.setText("归属部门".concat(String.valueOf(position + 1)));
                tv_2.setText(setTextviewColor("归属公司：".concat(payDepartmentFeeList.companyTitle), 5));
                tv_3.setText(setTextviewColor("归属部门：".concat(payDepartmentFeeList.departmentTitle), 5));
                break;
            case 142:
                ll_1.setVisibility(View.VISIBLE);
                ll_2.setVisibility(View.VISIBLE);
                ll_3.setVisibility(View.VISIBLE);
                ll_4.setVisibility(View.VISIBLE);
                ll_5.setVisibility(View.VISIBLE);
                tv_6_1.setVisibility(View.VISIBLE);
                AllDetailModel.InfoList.ContentItem.ProcureList procureList = (AllDetailModel.InfoList.ContentItem.ProcureList) model;

                tv_1.setText("采购部门明细".concat(String.valueOf(position + 1)));
                // Purchase labels are padded to seven characters so key 7 grays label and padding
                // alike; 采购费用说明： sits in its own caption instead.
                tv_2.setText(setTextviewColor("采购名称：　　".concat(procureList.procureTitle), 7));
                tv_3.setText(setTextviewColor("型号或规格：　".concat(StringUtil.ifNull(procureList.procureModel) ? "无" : procureList.procureModel), 7));
                tv_4.setText(setTextviewColor("采购数量：　　".concat(procureList.procureNumber), 7));
                tv_5.setText(setTextviewColor("采购费用：　　".concat(String.valueOf(ShareUtil.setChangeNum(procureList.procureMoney, "#333333", 12, 14))), 7));

                tv_6_1.setText("采购费用说明：");
                tv_6.setText(StringUtil.ifNull(procureList.procureRemark) ? "无" : procureList.procureRemark);
                break;
        }
        return viewItem;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results store the chosen person's id in personId, 0 if absent. select then
        // decides between transfer and add-approver, each behind a confirmation dialog naming the
        // person.
        if (requestCode == CODE_START_SUPERISR && resultCode == Activity.RESULT_OK && data != null) {
            personId = data.getIntExtra("id", 0);
            if (select == 1) {//转审
                mDialogView.modeTouchHide(false);
                mDialogView.showText("提示", "是否确认将审批权限转给".concat(data.getStringExtra("name")), "取消", "确认", new DialogView.OnDialogClickListener() {
                    @Override
                    public void onLeftClick() {
                        mDialogView.hide();
                    }

                    @Override
                    public void onRightClick() {
                        mDialogView.hide();
                        if (mProjectType == 1) {//工程
                            // Transfer sends the record id and type of whichever model
                            // mProjectType selects, together with personId.
                            mPresenter.referralReview(engineerDetailModel.info.id, engineerDetailModel.info.type, personId);
                        } else {
                            mPresenter.referralReview(allDetailModel.info.id, allDetailModel.info.type, personId);
                        }
                    }
                });
            } else {//加签
                mDialogView.modeTouchHide(false);
                mDialogView.showText("提示", "是否确认将".concat(data.getStringExtra("name")).concat("添加为审批人"), "取消", "确认", new DialogView.OnDialogClickListener() {
                    @Override
                    public void onLeftClick() {
                        mDialogView.hide();
                    }

                    @Override
                    public void onRightClick() {
                        mDialogView.hide();
                        // After confirmation, JiaQianDialog asks how the added approver signs. The
                        // chosen position is stored in modelType and sent with countersign.
                        JiaQianDialog dialog = new JiaQianDialog(mContext);
                        dialog.setBottomViewListener(new JiaQianDialog.BottomViewListener() {
                            @Override
                            public void onItemClick(int position) {
                                dialog.dismiss();
                                modelType = position;
                                if (mProjectType == 1) {//工程
                                    mPresenter.countersign(engineerDetailModel.info.id, engineerDetailModel.info.type, personId, modelType);
                                } else {
                                    mPresenter.countersign(allDetailModel.info.id, allDetailModel.info.type, personId, modelType);
                                }
                            }
                        });
                        dialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "JiaQianDialog");
                    }
                });
            }
        }
        // Every OK result with data reaches this block, including a picker result already handled
        // above. Such a result has no select_result, so it stops at the null check in the image
        // branch.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == PICK_PDF_REQUEST && data.getData() != null) {//文件
                bottomViewDialog.dismiss();
                String fileName = "";
                // The document's display name, from OpenableColumns.DISPLAY_NAME, names the local
                // copy. It stays empty when the provider gives none.
                Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int displayNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (displayNameIndex != -1) {
                        fileName = cursor.getString(displayNameIndex);
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                String[] wply = fileName.split("\\.");
                Uri uri1 = data.getData();
                Cursor cursor1 = getContentResolver().query(uri1, null, null, null, null);
                if (cursor1 != null && cursor1.moveToFirst()) {
                    int displayNameIndex = cursor1.getColumnIndex(OpenableColumns.SIZE);
                    long fileSize = 0;
                    if (displayNameIndex != -1) {
                        fileSize = cursor1.getLong(displayNameIndex);
                    }
                }
                if (cursor1 != null) {
                    cursor1.close();
                }
                //复制到上传目录后上传
                String targetFilePath = Constants.UPLOAD_IMG_DIR;
                // The picked content is copied into Constants.UPLOAD_IMG_DIR, created if missing,
                // because the upload helper takes a File.
                File targetDir = new File(targetFilePath);
                if (!targetDir.exists()) {
                    targetDir.mkdirs();
                }
                // getName keeps only the last path part of the display name; for example,
                // a/../x.pdf becomes x.pdf.
                File destFile = new File(targetDir, new File(fileName).getName());
                try {
                    // The canonical path must lie strictly inside the target directory. An empty
                    // display name resolves to the directory itself, fails this check and ends in
                    // the 文件上传失败 toast.
                    if (!destFile.getCanonicalPath().startsWith(targetDir.getCanonicalPath() + File.separator)) {
                        throw new IOException("Invalid file name: " + fileName);
                    }
                    // try-with-resources closes both streams even when the copy fails. read
                    // returns -1 at the end of the stream, which ends the loop.
                    try (InputStream inputStream = CommonAppContext.getContext().getContentResolver().openInputStream(uri1);
                         OutputStream outputStream = new FileOutputStream(destFile)) {
                        byte[] buffer = new byte[1024];
                        int length;
                        while ((length = inputStream.read(buffer)) > 0) {
                            outputStream.write(buffer, 0, length);
                        }
                        outputStream.flush();
                    }
                    String path = destFile.getAbsolutePath();
                    File fileImg = new File(path);
                    List<File> list = new ArrayList<>();
                    list.add(fileImg);
                    // Uploads the copy as a multipart part named file to the
                    // appImg/android/CardReplacementFile path. editAvatarSuccess, the callback
                    // that takes an UploadFileModel, is what appends the uploaded file to the
                    // record.
                    mPresenter.uploadAvatar("appImg/android/CardReplacementFile", RetrofitUtil.filesMultipartBodyParts(list, "file"));
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("文件上传失败");
                }
            } else {
                // Image selector results arrive as a list of paths under select_result; without
                // that extra nothing happens.
                ArrayList<String> imgList = data.getStringArrayListExtra("select_result");
                if (imgList == null) {
                    return;
                }
                bottomViewDialog.dismiss();
                // Luban compresses each selected image and leaves files under 300 KB as they are
                // (ignoreBy). onSuccess runs once per image, so choosing three images starts three
                // separate uploads, each appended on its own.
                Luban.with(mContext)
                        .load(imgList)
                        .ignoreBy(300)
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                List<File> list = new ArrayList<>();
                                list.add(file);
                                String fileName = file.getName();
                                long fileSize = file.length();
                                mPresenter.uploadAvatar("appImg/android/CardReplacementFile", RetrofitUtil.filesToMultipartBodyParts(list, "file"));
                            }

                            @Override
                            public void onError(Throwable e) {
                                showToast("图片错误");
                            }
                        }).launch();
            }
        }
    }
}
