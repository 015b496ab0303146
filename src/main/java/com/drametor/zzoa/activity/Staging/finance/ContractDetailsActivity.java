/*
 * Shows the details of one contract. initMain reads a contract id and a type flag from the
 * launching intent, sets up a file list and a payment-record list, and asks the presenter for
 * either the contract info (type 1) or the income-contract info (any other value). getSuccess then
 * writes each field with a grey label prefix, shows the supplier and summary rows only for type 1,
 * and fills or hides the two lists. Tapping a file opens jpg, jpeg and png links in an image
 * preview. Other files are downloaded or handed to the download manager when already present.
 * mType is shared state: it picks the request and also decides which rows getSuccess shows.
 */
package com.drametor.zzoa.activity.Staging.finance;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.previewlibrary.GPreviewBuilder;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Index.model.ImageViewInfoModel;
import com.drametor.zzoa.activity.Staging.engineering.adapter.FIleAdapter;
import com.drametor.zzoa.activity.Staging.engineering.model.EngineerDetailModel;
import com.drametor.zzoa.activity.Staging.finance.adapter.PayRecordAdapter;
import com.drametor.zzoa.activity.Staging.finance.model.ContractDetailsModel;
import com.drametor.zzoa.activity.Staging.finance.persenter.ContractDetailsPersenter;
import com.drametor.zzoa.activity.Staging.finance.view.ContractDetailsView;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.utils.FileDownLoadManager;
import com.drametor.zzoa.utils.ShareUtil;

import java.util.ArrayList;
import java.util.List;

/**合同详情
 * */
public class ContractDetailsActivity extends BaseActivity<ContractDetailsPersenter> implements ContractDetailsView{

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.recycler_file)
    LuRecyclerView recycler_file;
    @BindView(R.id.tv_contractName)
    TextView tv_contractName;
    @BindView(R.id.tv_contractNum)
    TextView tv_contractNum;
    @BindView(R.id.tv_contractType)
    TextView tv_contractType;
    @BindView(R.id.tv_contractMoney)
    TextView tv_contractMoney;
    @BindView(R.id.tv_signDate)
    TextView tv_signDate;
    @BindView(R.id.tv_supplier)
    TextView tv_supplier;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.ll_file)
    LinearLayout ll_file;
    @BindView(R.id.recycler_payRecord)
    LuRecyclerView recycler_payRecord;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;

    /**
     * Id passed to the presenter; 0 when the intent carries no "id" extra.
     */
    private int contractId;
    private PayRecordAdapter payRecordAdapter;
    /**
     * Wraps payRecordAdapter; getSuccess refreshes through this wrapper after replacing the
     * adapter's data.
     */
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    private FIleAdapter fileAdapter;
    /**
     * Wraps fileAdapter; item clicks are registered on this wrapper, while the clicked item is
     * looked up in fileAdapter's list.
     */
    private LuRecyclerViewAdapter file_luRecyclerViewAdapter;
    /**
     * Read from the "type" extra with default 0; 1 selects the contract request and the supplier
     * and summary rows, any other value selects the income request with both rows hidden.
     */
    private int mType;

    @Override
    protected ContractDetailsPersenter createPresenter() {
        return new ContractDetailsPersenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contract_details;
    }

    /**
     * ButterKnife.bind must run before any bound field is used, since the fields are null until
     * then. initRv runs before the request so both adapters exist by the time getSuccess fills
     * them.
     */
    @Override
    protected void initMain() {
        StatusBarUtil.setTranslucentStatus(this, false);
        ButterKnife.bind(this);
        // Moves the title bar down by the status bar height so it sits below the status bar area.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_title.getLayoutParams();
        layoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);//注意是像素
        rl_title.setLayoutParams(layoutParams);

        tv_title.setTextColor(ViewUtil.getColor(mContext, R.color.white));
        img_back.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext, R.color.white)));
        tv_title.setText("合同详情");

        contractId = getIntent().getIntExtra("id", 0);
        mType = getIntent().getIntExtra("type", 0);
        initRv();

        // Any type other than 1, including the default 0 when the extra is absent, takes the
        // income-contract request.
        if (mType == 1){
            mPresenter.getContractInfo(contractId);
        }else
            mPresenter.getIncomeContractInfo(contractId);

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
                EngineerDetailModel.InfoItem.FileList fileList = fileAdapter.getDataList().get(position);
                // The extension is the text after the last dot, e.g. "docs/plan.v2.png" gives
                // "png". The match is case-sensitive, so "PNG", or a url with no dot, falls to the
                // download branch.
                String[] split1 = fileList.url.split("\\.");
                String str = split1[split1.length - 1];
                switch (str){
                    case "jpg":
                    case "jpeg":
                    case "png":
                        List<String> imgUrl = new ArrayList<>();
                        imgUrl.add(fileList.url);
                        // The list holds a single image, so preview index 0 is that image.
                        startPreview(view, 0, imgUrl);
                        break;
                    default:
                        // The first tap downloads the file under its display name; later taps pass
                        // it to FileDownLoadManager.getDown instead.
                        if (!FileDownLoadManager.isDocumentDownloaded(mContext, fileList.url)) {
                            FileDownLoadManager.setDownloadManager(mContext, fileList.name, fileList.url);
                        } else {
                            FileDownLoadManager.getDown(fileList.name, mContext);
                        }
                        break;
                }

            }
        });

        payRecordAdapter = new PayRecordAdapter(mContext);
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(payRecordAdapter);
        recycler_payRecord.setShowButtomView(false);
        recycler_payRecord.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_payRecord.setNestedScrollingEnabled(false);
        recycler_payRecord.setAdapter(mLuRecyclerViewAdapter);
    }

    /**
     * Every entry gets the tapped view's global visible rectangle as its bounds; position picks
     * which entry opens first.
     */
    private void startPreview(View view, int position, List<String> list) {
        List<ImageViewInfoModel> mList = new ArrayList<>();
        Rect bounds = new Rect();
        view.getGlobalVisibleRect(bounds);
        for (String url : list) {
            ImageViewInfoModel imageViewInfo = new ImageViewInfoModel();
            imageViewInfo.setUrl(url);
            imageViewInfo.setBounds(bounds);
            mList.add(imageViewInfo);
        }

        GPreviewBuilder.from(this)
                .setData(mList)
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setDrag(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();//启动
    }

    /**
     * Greys the first num characters of s. Callers pass 5 because each label, such as "合同名称：", is
     * five characters including the full-width colon, so only the label is tinted. The supplier
     * and summary labels are padded with leading tabs to reach five characters as well.
     */
    private SpannableString setTextviewColor(String s, int num){
        SpannableString spannableString = new SpannableString(s);
        ForegroundColorSpan foregroundColorSpan =new ForegroundColorSpan(ViewUtil.getColor(mContext, R.color.color_99));
        spannableString.setSpan(foregroundColorSpan,0,num, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void getSuccess(ContractDetailsModel info) {
        tv_contractName.setText(setTextviewColor("合同名称：".concat(info.contractInfo.title), 5));
        tv_contractNum.setText(setTextviewColor("合同编号：".concat(info.contractInfo.code), 5));
        // Type 1 is shown as an ordinary contract; every other value is shown as a project
        // contract.
        tv_contractType.setText(setTextviewColor("合同类型：".concat(info.contractInfo.type == 1? "普通合同" : "项目合同"), 5));
        // The amount is formatted by ShareUtil.setChangeNum and converted with String.valueOf
        // before being appended after the label.
        tv_contractMoney.setText(setTextviewColor("合同金额：".concat(String.valueOf(ShareUtil.setChangeNum(info.contractInfo.money, "#1d1d1d", 12, 14))), 5));
        tv_signDate.setText(setTextviewColor("签约日期：".concat(info.contractInfo.signDate), 5));
        if (mType == 1){
            tv_supplier.setText(setTextviewColor("\t供应商：".concat(info.contractInfo.supplierTitle), 5));
            // The summary row is visible only when StringUtil.ifNull reports content as non-empty.
            // The text is set either way, with a null content replaced by an empty string.
            if (!StringUtil.ifNull(info.contractInfo.content))
                tv_remark.setVisibility(View.VISIBLE);
            else
                tv_remark.setVisibility(View.GONE);
            tv_remark.setText(setTextviewColor("\t\t摘要：".concat(info.contractInfo.content == null ? "" : info.contractInfo.content), 5));
        }else {
            // Income contracts show neither the supplier row nor the summary row.
            tv_supplier.setVisibility(View.GONE);
            tv_remark.setVisibility(View.GONE);
        }
        // Both lists follow one pattern. When the list has items, the section is shown and the
        // adapter data is replaced. When the list is empty, the whole section is hidden and any
        // earlier adapter data stays in place, unseen.
        if (info.contractInfo.fileList.size() > 0){
            ll_file.setVisibility(View.VISIBLE);
            fileAdapter.setDataList(info.contractInfo.fileList);
            file_luRecyclerViewAdapter.setLoad(false);
            file_luRecyclerViewAdapter.notifyDataSetChanged();
        }else
            ll_file.setVisibility(View.GONE);

        if (info.contractInfo.payRecordList.size() > 0){
            ll_2.setVisibility(View.VISIBLE);
            payRecordAdapter.setDataList(info.contractInfo.payRecordList);
            mLuRecyclerViewAdapter.setLoad(false);
            mLuRecyclerViewAdapter.notifyDataSetChanged();
        }else
            ll_2.setVisibility(View.GONE);
    }

    /**
     * Only the back icon is bound here, and it closes the screen.
     */
    @OnClick({R.id.img_back})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }
}
