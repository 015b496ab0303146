/*
 * Shows one vehicle-use record, fetched by id, and lets the person who used the car attach before
 * and after photos. initMain, or onNewIntent for a reused instance, reads "id", rebuilds the
 * approver and copy lists and calls getAllInfo; getDataSuccess then fills in status, lists, text
 * rows and images. Tapping an empty image slot, when the logged-in user's name equals personName,
 * stores the slot in select and opens the picker. onActivityResult compresses and uploads the
 * pick. editAvatarSuccess calls carReturn with the URL placed in the slot that select names, and
 * getSuccess reloads the detail.
 */
package com.drametor.zzoa.activity.Staging;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;
import com.previewlibrary.GPreviewBuilder;
import com.drametor.common.base.BaseModel;
import com.drametor.common.utils.ClickUtil;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.RetrofitUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Index.model.ImageViewInfoModel;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.activity.Staging.engineering.adapter.ExamineCopyAdapter;
import com.drametor.zzoa.activity.Staging.model.AllDetailModel;
import com.drametor.zzoa.activity.Staging.presenter.UseCarDetailsPresenter;
import com.drametor.zzoa.activity.Staging.view.UseCarDetailView;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.glide.ImgLoader;
import com.drametor.zzoa.utils.LoginUtils;
import com.drametor.zzoa.views.ScrollView;
import com.drametor.zzoa.views.img.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UseCarDetailActivity extends BaseActivity<UseCarDetailsPresenter> implements UseCarDetailView {


    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_project_title)
    TextView tv_project_title;
    @BindView(R.id.tv_project_status)
    TextView tv_project_status;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_4)
    TextView tv_4;
    @BindView(R.id.tv_front)
    TextView tv_front;
    @BindView(R.id.tv_after)
    TextView tv_after;
    @BindView(R.id.tv_pay_status)
    TextView tv_pay_status;
    @BindView(R.id.recycler_examine)
    LuRecyclerView recycler_examine;
    @BindView(R.id.recycler_copy)
    LuRecyclerView recycler_copy;
    @BindView(R.id.img_front)
    RoundedImageView img_front;
    @BindView(R.id.img_after)
    RoundedImageView img_after;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Record id from the "id" extra. It is 0 when the extra is missing and is still sent to
     * getAllInfo.
     */
    private int mId;
    /**
     * Both lists use the same adapter class and are told apart only by the type set in
     * getDataSuccess: 1 for approvers, 2 for copy recipients.
     */
    private ExamineCopyAdapter examineAdapter,exCopyAdapter;
    private LuRecyclerViewAdapter e_luRecyclerViewAdapter,c_luRecyclerViewAdapter;
    /**
     * Null until the first getDataSuccess; the image-click handlers check it before reading info.
     */
    private AllDetailModel allDetailModel;
    /**
     * Photo URLs from the last load. When StringUtil.ifNull holds for one of them, that slot is
     * open for upload instead of preview.
     */
    private String imgFront, imgAfter;
    /**
     * Slot for the next upload: 1 means before (img_front), 2 means after (img_after). It is set
     * just before the picker opens and read later in editAvatarSuccess.
     */
    private int select;

    @Override
    protected UseCarDetailsPresenter createPresenter() {
        return new UseCarDetailsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_car_details;
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setStatusColor(this, R.color.color_main,false);
        ButterKnife.bind(this);
        rl_title.setBackgroundColor(ViewUtil.getColor(mContext,R.color.color_main));
        img_back.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext,R.color.white)));
        tv_title.setTextColor(ViewUtil.getColor(mContext,R.color.white));
        tv_title.setText("用车详情");

        mId = getIntent().getIntExtra("id", 0);

        initRv();
        loadData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mId = intent.getIntExtra("id", 0);
        initRv();
        loadData();
    }

    private void initRv() {

        examineAdapter = new ExamineCopyAdapter(mContext);
        e_luRecyclerViewAdapter = new LuRecyclerViewAdapter(examineAdapter);
        recycler_examine.setShowButtomView(false);
        recycler_examine.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is off on both lists because they sit inside the page ScrollView, which
        // does the scrolling.
        recycler_examine.setNestedScrollingEnabled(false);
        recycler_examine.setAdapter(e_luRecyclerViewAdapter);

        exCopyAdapter = new ExamineCopyAdapter(mContext);
        c_luRecyclerViewAdapter = new LuRecyclerViewAdapter(exCopyAdapter);
        recycler_copy.setShowButtomView(false);
        recycler_copy.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_copy.setNestedScrollingEnabled(false);
        recycler_copy.setAdapter(c_luRecyclerViewAdapter);

    }

    /**
     * Every entry gets the global bounds of the same tapped view. Callers here always pass one URL
     * at index 0.
     */
    private void startPreview(View view, int position, List<String> url) {
        List<ImageViewInfoModel> imgList = new ArrayList<>();
        for (String s : url) {
            ImageViewInfoModel imageInfo = new ImageViewInfoModel();
            imageInfo.setUrl(s);
            Rect bounds = new Rect();
            view.getGlobalVisibleRect(bounds);
            imageInfo.setBounds(bounds);
            imgList.add(imageInfo);
        }

        GPreviewBuilder.from(this)
                .setData(imgList)
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setDrag(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();
    }

    private void loadData() {
        // The result comes back through getDataSuccess.
        mPresenter.getAllInfo(mId);
    }

    @Override
    public void getDataSuccess(BaseModel model) {
        Gson gson = new Gson();
        // Serialising getData() back to JSON and parsing it again maps the generic payload onto
        // AllDetailModel fields.
        allDetailModel = gson.fromJson(gson.toJson(model.getData()), AllDetailModel.class);
        AllDetailModel.InfoList infoList = allDetailModel.info;
        // The title is the submitter's name, then the literal "submitted", then the label
        // StringUtil.getStatusType returns for type.
        tv_project_title.setText(infoList.personName.concat("提交的").concat(StringUtil.getStatusType(infoList.type)));
        // The bottom margin is reset to 0 on every load and re-added only for status 1. A reload
        // after a status change therefore leaves no stale gap.
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
        params1.setMargins(0,0,0,0);
        scrollView.setLayoutParams(params1);


        // From the labels: 1 is under approval, 2 rejected, 3 approved, 4 withdrawn. Any other
        // value leaves the badge as it was.
        switch (infoList.status){
            case 1:
                tv_project_status.setText("审批中");
                tv_project_status.setBackgroundResource(R.drawable.bg_stroke_2_main);
                tv_project_status.setTextColor(ViewUtil.getColor(mContext,R.color.color_main));

                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
                // Only the under-approval state keeps 45dp free below the scroll view.
                params2.setMargins(0,0,0, DpUtil.dp2px(mContext,45));scrollView.setLayoutParams(params2);
                break;
            case 2:
                tv_project_status.setText("已拒绝");
                tv_project_status.setBackgroundResource(R.drawable.bg_stroke_2_f4);
                tv_project_status.setTextColor(ViewUtil.getColor(mContext,R.color.color_f4));
                break;
            case 3:
                tv_project_status.setText("已通过");
                tv_project_status.setBackgroundResource(R.drawable.bg_stroke_2_main);
                tv_project_status.setTextColor(ViewUtil.getColor(mContext,R.color.color_main));
                break;
            case 4:
                tv_project_status.setText("已撤回");
                tv_project_status.setBackgroundResource(R.drawable.bg_stroke_2_main);
                tv_project_status.setTextColor(ViewUtil.getColor(mContext,R.color.color_main));
                break;
        }

        // An empty list leaves its adapter untouched and skips the refresh.
        if (infoList.examineList.size() > 0) {
            examineAdapter.setType(1);
            examineAdapter.setDataList(infoList.examineList);
            e_luRecyclerViewAdapter.setLoad(false);
            e_luRecyclerViewAdapter.notifyDataSetChanged();
        }

        if (infoList.copyList.size() > 0) {
            exCopyAdapter.setType(2);
            exCopyAdapter.setDataList(infoList.copyList);
            c_luRecyclerViewAdapter.setLoad(false);
            c_luRecyclerViewAdapter.notifyDataSetChanged();
        }

        // Each row is a label followed by a value, with the label greyed. The second argument is
        // the label's character count: 用车事由： is 5 characters and 目的地： is 4.
        tv_1.setText(setTextviewColor("用车事由：".concat(infoList.content.remark),5));
        tv_2.setText(setTextviewColor("开始时间：".concat(infoList.content.startTime),5));
        tv_3.setText(setTextviewColor("车辆信息：".concat(infoList.content.carTypeTitle).concat("(")
                .concat(infoList.content.carTypeNumber).concat(")"),5));
        tv_4.setText(setTextviewColor("目的地：".concat(infoList.content.location),4));
        imgFront = infoList.content.useBeforeImage;
        imgAfter = infoList.content.useLaterImage;
        // If a URL is present it is loaded and its preview label shown. Otherwise a placeholder
        // appears and the label is hidden, so preview is reachable only when an image exists.
        if (!StringUtil.ifNull(infoList.content.useBeforeImage)) {
            ImgLoader.displayError(infoList.content.useBeforeImage, img_front);
            tv_front.setVisibility(View.VISIBLE);
        } else {
            img_front.setImageResource(R.mipmap.ic_default);
            tv_front.setVisibility(View.GONE);
        }
        if (!StringUtil.ifNull(infoList.content.useLaterImage)) {
            ImgLoader.displayError(infoList.content.useLaterImage, img_after);
            tv_after.setVisibility(View.VISIBLE);
        } else {
            img_after.setImageResource(R.mipmap.ic_default);
            tv_after.setVisibility(View.GONE);
        }


    }

    @Override
    public void getSuccess() {
        // Reloads the whole detail so that a stored photo URL replaces the empty slot.
        loadData();
    }

    /**
     * Colours characters [0, colorLength) with color_99. colorLength must not exceed s.length(),
     * or setSpan throws.
     */
    private SpannableString setTextviewColor(String s, int colorLength) {
        SpannableString spannableString = new SpannableString(s);
        spannableString.setSpan(new ForegroundColorSpan(ViewUtil.getColor(mContext,R.color.color_99)),  0, colorLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void editAvatarSuccess(UploadFileModel model) {
        // select decides which carReturn argument receives the URL, and the other is sent as "".
        // Example: select 1 gives (id, url, "").
        if (select == 1){
            mPresenter.carReturn(allDetailModel.info.id,model.fileUrl,"");
        }else {
            mPresenter.carReturn(allDetailModel.info.id,"",model.fileUrl);
        }

    }

    @OnClick({R.id.img_back, R.id.img_front, R.id.img_after, R.id.tv_front, R.id.tv_after})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Every back-button exit reports RESULT_OK with an empty Intent.
                setResult(RESULT_OK,new Intent());
                finish();
                break;
            // Opens the single stored after-image at index 0, using img_after's on-screen bounds.
            case R.id.tv_after:
                if (ClickUtil.canClick()) {
                    List<String> url = new ArrayList<>();
                    url.add(imgAfter);
                    startPreview(img_after, 0, url);
                }
                break;
            case R.id.tv_front:
                if (ClickUtil.canClick()) {
                    List<String> url = new ArrayList<>();
                    url.add(imgFront);
                    startPreview(img_front, 0, url);
                }
                break;
            case R.id.img_after:
                if (ClickUtil.canClick()) {
                    // Upload is offered only once the detail has loaded and the after slot is
                    // empty. A name match with the logged-in user opens the picker; otherwise a
                    // "you are not the car user" toast appears.
                    if (allDetailModel != null && StringUtil.ifNull(imgAfter)){
                        if (allDetailModel.info.personName.equals(LoginUtils.getUserInfo().name)) {
                            select = 2;
                            SelectImage();
                        }else {
                            showToast("您不是用车人");
                        }
                    }
                }
                break;
            case R.id.img_front:
                if (ClickUtil.canClick()) {
                    if (allDetailModel != null && StringUtil.ifNull(imgFront)){
                        if (allDetailModel.info.personName.equals(LoginUtils.getUserInfo().name)) {
                            // select must be set before SelectImage, because the picked file comes
                            // back later and editAvatarSuccess reads select only then.
                            select = 1;
                            SelectImage();
                        }else {
                            showToast("您不是用车人");
                        }
                    }
                }
                break;
        }
    }

    /**
     * One image is picked, compressed and uploaded, and that upload triggers a carReturn with the
     * current select.
     */
    private void SelectImage() {
        // Request code 1025 is not checked in onActivityResult, which treats any OK result that
        // carries data as a picker return.
        ImageSelector.builder()
                .useCamera(true) // 设置是否使用拍照
                .setSingle(true)  //设置是否单选
                .canPreview(true) //是否可以预览图片
                .setMaxSelectCount(9) // 图片的最大选择数量
                .start(this, 1025); // 打开相册
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code reaches this point. A missing SELECT_RESULT list simply returns.
        if (resultCode == RESULT_OK && data != null) {
            ArrayList<String> images = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            if (images == null) {
                return;
            }
            // Luban compresses each picked path, leaving files under 300 KB as they are, and calls
            // onSuccess once per output file. Each file is uploaded separately.
            Luban.with(mContext).load(images).ignoreBy(300).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    List<File> fileList = new ArrayList<>();
                    fileList.add(file);
                    // The single compressed file is wrapped as multipart parts under the field
                    // name "file".
                    mPresenter.uploadAvatar("appImg/android/CardReplacementFile", RetrofitUtil.filesToMultipartBodyParts(fileList, "file"));
                }

                @Override
                public void onError(Throwable e) {
                    // A compression failure only shows a toast. select stays set and nothing is
                    // uploaded.
                    showToast("图片错误");
                }
            }).launch();
        }
    }
}
