/*
 * Shows one customer's signing details, fetched once by the integer id passed in the intent, with
 * a contract list below. initMain binds views, reads the id and calls
 * SigningDetailsPresenter.getSigningDetails. The result arrives in geetDataSuccess, which fills
 * the labels, money figures, payment progress ring and list. getError shows a dialog whose close
 * button ends the screen. Tapping a list item either previews an image or opens or downloads a
 * file.
 */
package com.drametor.zzoa.activity.CRM;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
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

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.previewlibrary.GPreviewBuilder;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.common.view.DialogView;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.CRM.adapter.SigningDetailsAdapter;
import com.drametor.zzoa.activity.CRM.model.SigningDetailsModel;
import com.drametor.zzoa.activity.CRM.presenter.SigningDetailsPresenter;
import com.drametor.zzoa.activity.CRM.untils.CircleProgress;
import com.drametor.zzoa.activity.CRM.view.SigningDetailsView;
import com.drametor.zzoa.activity.Index.model.ImageViewInfoModel;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.utils.FileDownLoadManager;
import com.drametor.zzoa.utils.ShareUtil;
import com.drametor.zzoa.views.piechart.MathHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 签约详情
 */
public class SigningDetailsActivity extends BaseActivity<SigningDetailsPresenter> implements SigningDetailsView {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_salesman)
    TextView tv_salesman;
    @BindView(R.id.tv_person)
    TextView tv_person;
    @BindView(R.id.tv_customer_type)
    TextView tv_customer_type;
    @BindView(R.id.tv_payment_money)
    TextView tv_payment_money;
    @BindView(R.id.tv_signiing_money)
    TextView tv_signiing_money;
    @BindView(R.id.circle_progress)
    CircleProgress circle_progress;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recyclerView)
    LuRecyclerView recyclerView;
    @BindView(R.id.img_empty)
    ImageView img_empty;

    private SigningDetailsAdapter mAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    /**
     * Record id from the "id" extra; 0 when the extra is missing.
     */
    private int mId;

    @Override
    protected SigningDetailsPresenter createPresenter() {
        return new SigningDetailsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signing_details;
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setTranslucentStatus(this, true);
        ButterKnife.bind(this);
        // The cast requires the title bar's parent to be a LinearLayout; the top margin equals the
        // status bar height so the bar clears the translucent status bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_title.getLayoutParams();
        params.setMargins(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);
        rl_title.setLayoutParams(params);
        tv_title.setText("签约详情");
        mId = getIntent().getIntExtra("id", 0);
        loadData();
        initRv();
    }

    public void loadData() {
        mPresenter.getSigningDetails(mId);
    }
    private void initRv() {
        mAdapter = new SigningDetailsAdapter(mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mAdapter);
        // The footer is hidden because the whole list comes in one response, and no load-more
        // listener is set here.
        recyclerView.setShowButtomView(false);
        recyclerView.setAdapter(mLuRecyclerViewAdapter);
        mAdapter.setOnClickItemListener(new SigningDetailsAdapter.OnClickItemListener() {
            @Override
            public void onItemClick(View view, String url, int type, String name) {
                // Type 1 previews the url as a single image. Other types are files: if
                // FileDownLoadManager reports the url as already downloaded, name is passed to
                // getDown; otherwise name and url go to setDownloadManager.
                if (type == 1) {
                    List<String> imgList=new ArrayList<>();
                    imgList.add(url);
                    startPreview(view, 0, imgList);
                } else {
                    if (FileDownLoadManager.isDocumentDownloaded(mContext, url)) {
                        FileDownLoadManager.getDown(name, mContext);
                    } else {
                        FileDownLoadManager.setDownloadManager(mContext, name, url);
                    }
                }
            }
        });
    }
    /**
     * 图片预览
     */
    private void startPreview(View view, int position, List<String> list) {
        // Each entry gets the tapped view's on-screen rectangle as its bounds for the preview
        // transition; with one url, index 0 is the only entry.
        List<ImageViewInfoModel> imglist = new ArrayList<>();
        Rect bounds = new Rect();
        view.getGlobalVisibleRect(bounds);

        for (String link : list) {
            ImageViewInfoModel itemAnimatorItem = new ImageViewInfoModel();
            itemAnimatorItem.setUrl(link);
            itemAnimatorItem.setBounds(bounds);

            imglist.add(itemAnimatorItem);
        }
        GPreviewBuilder.from(this)
                .setData(imglist)
                .setCurrentIndex(position)
                .setSingleFling(true)//是否在黑屏区域点击返回
                .setDrag(true)//图片拖拽返回
                .setType(GPreviewBuilder.IndicatorType.Number)//指示器类型
                .start();//启动
    }
    @Override
    public void geetDataSuccess(SigningDetailsModel model) {
        tv_name.setText(model.customerInfo.name);
        tv_address.setText(model.customerInfo.address);
        // The second argument is the length of the label prefix (4, 4 and 5 characters), so only
        // the label is greyed; String.concat throws NullPointerException if a field is null.
        tv_salesman.setText(setTextviewColor("业务员：".concat(model.customerInfo.salesmanName), 4));
        tv_person.setText(setTextviewColor("联系人：".concat(model.customerInfo.contacts), 4));
        tv_customer_type.setText(setTextviewColor("客户分类：".concat(model.customerInfo.category), 5));
        tv_signiing_money.setText(ShareUtil.setChangeNum(model.customerInfo.contractMoney, "#0263D4", 12, 15));
        tv_payment_money.setText(ShareUtil.setChangeNum(model.customerInfo.payMoney, "#0263D4", 12, 15));
        // The ring value is payMoney and contractMoney passed to MathHelper.div with the argument
        // 2, with the result multiplied by 100.
        float progress = MathHelper.getInstance().div(model.customerInfo.payMoney, model.customerInfo.contractMoney, 2) * 100;
        circle_progress.setValue(progress);
        // An empty contract list shows img_empty and hides the list, leaving the adapter's data as
        // it was.
        if (model.customerContractList.size()>0) {
            recyclerView.setVisibility(View.VISIBLE);
            img_empty.setVisibility(View.GONE);
            mAdapter.setDataList(model.customerContractList);
        } else {
            img_empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        mLuRecyclerViewAdapter.setLoad(true);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
    }


    @Override
    public void getError(String msg) {
        // The dialog is shown with modeTouchHide(false) and only a right-hand close button, which
        // hides it and also finishes the activity.
        mDialogView.modeTouchHide(false);
        mDialogView.showText("提示", msg, null, "关闭", new DialogView.OnDialogClickListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                mDialogView.hide();
                finish();
            }
        });
    }

    /**
     * Colours the first num characters with color_66 and leaves the rest in the view's own colour.
     * num must not exceed the content length or setSpan throws, which the callers ensure because
     * each label prefix alone is num characters long. SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from
     * growing over text inserted at its edges.
     */
    private SpannableString setTextviewColor(String content, int num) {
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ViewUtil.getColor(mContext, R.color.color_66));
        spannableString.setSpan(foregroundColorSpan, 0, num, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;

    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.img_back})
    public void OnClick(View v) {
        // Only the back button is bound, and it closes the screen.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
