/*
 * Shows the details of one engineering project, chosen by the id read from the launching Intent.
 * initMain sets up three lists (attached files, approvers, copy recipients) and asks the presenter
 * for the project. The presenter answers through getDataSuccess, which converts the response into
 * EngineerDetailModel and fills the labels, the status badge, the three lists and a row of level
 * entries. Tapping a level entry with a different id replaces the shared id field and reloads, so
 * the whole page is drawn again for that project. The submit button reads the last loaded model,
 * so it only works after getDataSuccess has run at least once.
 */
package com.drametor.zzoa.activity.Staging.engineering;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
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
import com.google.gson.Gson;
import com.previewlibrary.GPreviewBuilder;
import com.drametor.common.base.BaseModel;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Index.model.ImageViewInfoModel;
import com.drametor.zzoa.activity.Staging.engineering.adapter.ExamineCopyAdapter;
import com.drametor.zzoa.activity.Staging.engineering.adapter.FIleAdapter;
import com.drametor.zzoa.activity.Staging.engineering.model.EngineerDetailModel;
import com.drametor.zzoa.activity.Staging.engineering.presenter.EngineeDetailrPresenter;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.activity.my.view.ShareView;
import com.drametor.zzoa.utils.FileDownLoadManager;
import com.drametor.zzoa.utils.ShareUtil;

import java.util.ArrayList;
import java.util.List;

public class EngineerDetailsActivity extends BaseActivity<EngineeDetailrPresenter> implements ShareView {


    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_project_name)
    TextView tv_project_name;
    @BindView(R.id.tv_project_status)
    TextView tv_project_status;//项目状态
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_attribution)
    TextView tv_attribution;
    @BindView(R.id.tv_projectType)
    TextView tv_projectType;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.recycler_file)
    LuRecyclerView recycler_file;
    @BindView(R.id.recycler_examine)
    LuRecyclerView recycler_examine;
    @BindView(R.id.recycler_copy)
    LuRecyclerView recycler_copy;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.ll_params)
    LinearLayout ll_params;
    /**
     * Each list has its own inner adapter wrapped in a LuRecyclerViewAdapter. Data is set on the
     * inner adapter, and the wrapper is notified so the rows refresh.
     */
    private FIleAdapter fileAdapter;
    private LuRecyclerViewAdapter file_luRecyclerViewAdapter;
    private ExamineCopyAdapter examineAdapter;
    private LuRecyclerViewAdapter e_luRecyclerViewAdapter;
    private ExamineCopyAdapter exCopyAdapter;
    private LuRecyclerViewAdapter c_luRecyclerViewAdapter;
    /**
     * Stays null until the first getDataSuccess. The submit click reads its info fields.
     */
    private EngineerDetailModel engineerDetailModel;

    /**
     * roleId is only passed on to AddEngineerActivity. id is the project currently shown; level
     * entries change it, and getLayout compares it with each item's id.
     */
    private int roleId, id;

    @Override
    protected EngineeDetailrPresenter createPresenter() {
        return new EngineeDetailrPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_engineer_details;
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setStatusColor(this, R.color.color_main, false);
        ButterKnife.bind(this);
        rl_title.setBackgroundColor(ViewUtil.getColor(mContext, R.color.color_main));
        img_back.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext, R.color.white)));
        tv_title.setTextColor(ViewUtil.getColor(mContext, R.color.white));
        tv_title.setText("工程详情");
        // Both extras default to 0 when the Intent lacks them.
        roleId = getIntent().getIntExtra("roleId", 0);
        id = getIntent().getIntExtra("id", 0);
        // The adapters must exist before getDataSuccess writes data into them, so the lists are
        // set up before the load starts.
        initRv();
        loadData();
    }

    private void loadData() {
        mPresenter.getEngineerInfo(id);
    }

    @OnClick({R.id.img_back, R.id.tv_submit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Reads engineerDetailModel, which is filled only by getDataSuccess; that method is
            // also the only place this button is made visible.
            case R.id.tv_submit://提交项目
                Bundle bundle = new Bundle();
                bundle.putInt("roleId", roleId);
                bundle.putInt("type", 2);
                bundle.putString("projectType", engineerDetailModel.info.projectType);
                bundle.putString("auttribution", engineerDetailModel.info.attribution);
                bundle.putInt("id", id);
                startActivity(AddEngineerActivity.class, bundle);
                break;
        }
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
                // Takes the text after the last dot as the extension. For ".../plan.v2.PNG" this
                // gives "PNG", which does not match the lower-case cases below and goes to the
                // download branch. A URL with no dot yields the whole URL.
                String end = fileList.url.split("\\.")[fileList.url.split("\\.").length - 1];
                switch (end) {
                    case "jpg":
                    case "png":
                    case "jpeg":
                        List<String> list = new ArrayList<>();
                        list.add(fileList.url);
                        // A single image is previewed, so the list holds one URL and the start
                        // index is 0.
                        startPreview(view, 0, list);
                        break;
                    default:
                        // FileDownLoadManager is checked by URL but given the display name. A file
                        // already downloaded takes the getDown path instead of starting a new
                        // download.
                        if (FileDownLoadManager.isDocumentDownloaded(mContext, fileList.url)) {
                            FileDownLoadManager.getDown(fileList.name, mContext);
                        } else {
                            FileDownLoadManager.setDownloadManager(mContext, fileList.name, fileList.url);
                        }
                        break;
                }
            }
        });

        // The approver and copy lists use the same adapter class. Their type (1 or 2) is set only
        // when data arrives and the list is non-empty.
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
    }

    /**
     * Every preview entry gets the same bounds: the tapped view's visible rectangle in window
     * coordinates. ppostion picks which entry is shown first.
     */
    private void startPreview(View view, int ppostion, List<String> stringList) {
        List<ImageViewInfoModel> previewInfoList = new ArrayList<>();
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        for (String string : stringList) {
            ImageViewInfoModel previewInfo = new ImageViewInfoModel();
            previewInfo.setUrl(string);
            previewInfo.setBounds(rect);
            previewInfoList.add(previewInfo);
        }
        GPreviewBuilder.from(this)
                .setData(previewInfoList)
                .setCurrentIndex(ppostion)
                .setSingleFling(true)
                .setDrag(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();//启动
    }

    /**
     * Converting baseModel.getData() to JSON and back turns the generic response data into a typed
     * EngineerDetailModel.
     */
    @Override
    public void getDataSuccess(BaseModel baseModel) {
        Gson gson = new Gson();
        String type = gson.toJson(baseModel.getData());
        engineerDetailModel = gson.fromJson(type, EngineerDetailModel.class);
        // Each label prefix, such as "工程名称：", is four characters plus a full-width colon, which is
        // five characters. setTextviewColor greys exactly those five, leaving the value in the
        // default colour.
        tv_project_name.setText(setTextviewColor("工程名称：".concat(engineerDetailModel.info.title)));
        tv_company.setText(setTextviewColor("所属公司：".concat(engineerDetailModel.info.superiorTitle)));
        tv_money.setText(ShareUtil.setChangeNum(engineerDetailModel.info.money, "#1d1d1d", 10, 14));
        // An empty remark shows "无". An empty attribution or project type shows only the prefix,
        // and those views are then hidden below.
        tv_remark.setText(setTextviewColor("说明描述：".concat(StringUtil.ifNull(engineerDetailModel.info.remarks) ? "无" : engineerDetailModel.info.remarks)));
        tv_attribution.setText(setTextviewColor("工程归属：".concat(StringUtil.ifNull(engineerDetailModel.info.attribution) ? "" : engineerDetailModel.info.attribution)));
        tv_projectType.setText(setTextviewColor("工程类型：".concat(StringUtil.ifNull(engineerDetailModel.info.projectType) ? "" : engineerDetailModel.info.projectType)));
        if (StringUtil.ifNull(engineerDetailModel.info.attribution))
            tv_attribution.setVisibility(View.GONE);
        else
            tv_attribution.setVisibility(View.VISIBLE);

        if (StringUtil.ifNull(engineerDetailModel.info.projectType))
            tv_projectType.setVisibility(View.GONE);
        else
            tv_projectType.setVisibility(View.VISIBLE);
        // The button is hidden on every load, so after switching projects through a level entry it
        // reappears only if the new project passes the status 3 check.
        tv_submit.setVisibility(View.GONE);
        // Statuses 1 to 4 each set a text, a background and a colour. Any other value leaves the
        // badge exactly as the previous load left it.
        switch (engineerDetailModel.info.status) {
            case 1:
                tv_project_status.setText("审批中");
                tv_project_status.setBackgroundResource(R.drawable.bg_stroke_2_30);
                tv_project_status.setTextColor(ViewUtil.getColor(mContext, R.color.color_30));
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
                // Finds the levelList entry whose title equals the project title, and the last
                // match wins. If nothing matches, level stays 0, which is not 3, so the button is
                // shown.
                int level = 0;
                for (int i = 0; i < engineerDetailModel.info.levelList.size(); i++) {
                    if (engineerDetailModel.info.title.equals(engineerDetailModel.info.levelList.get(i).title))
                        level = engineerDetailModel.info.levelList.get(i).level;
                }
                if (level != 3)
                    tv_submit.setVisibility(View.VISIBLE);

                break;
            case 4:
                tv_project_status.setText("已取消");
                tv_project_status.setBackgroundResource(R.drawable.bg_stroke_2_f4);
                tv_project_status.setTextColor(ViewUtil.getColor(mContext, R.color.color_f4));
                break;
        }
        // Each list is filled when it has entries and emptied otherwise.
        if (engineerDetailModel.info.file.size() > 0) {
            fileAdapter.setDataList(engineerDetailModel.info.file);
            file_luRecyclerViewAdapter.setLoad(false);
            file_luRecyclerViewAdapter.notifyDataSetChanged();
        } else {
            fileAdapter.setDataList(engineerDetailModel.info.file);
            file_luRecyclerViewAdapter.notifyDataSetChanged();
        }
        if (engineerDetailModel.info.projectExamineList.size() > 0) {
            // The type is set only when there are entries. An empty list keeps whatever type the
            // adapter had before.
            examineAdapter.setType(1);
            examineAdapter.setDataList(engineerDetailModel.info.projectExamineList);
            e_luRecyclerViewAdapter.setLoad(false);
            e_luRecyclerViewAdapter.notifyDataSetChanged();
        } else {
            examineAdapter.setDataList(engineerDetailModel.info.projectExamineList);
            e_luRecyclerViewAdapter.notifyDataSetChanged();
        }


        if (engineerDetailModel.info.projectCopyList.size() > 0) {
            exCopyAdapter.setType(2);
            exCopyAdapter.setDataList(engineerDetailModel.info.projectCopyList);
            c_luRecyclerViewAdapter.setLoad(false);
            c_luRecyclerViewAdapter.notifyDataSetChanged();

        } else {
            exCopyAdapter.setDataList(engineerDetailModel.info.projectCopyList);
            c_luRecyclerViewAdapter.notifyDataSetChanged();
        }

        // Cleared before rebuilding so that reloading through a level entry does not append a
        // second set of rows.
        ll_params.removeAllViews();
        for (int i = 0; i < engineerDetailModel.info.levelList.size(); i++) {
            ll_params.addView(getLayout(engineerDetailModel.info.levelList.get(i), i));
        }

    }

    /**
     * Greys characters 0 to 5, so value must be at least five characters long. Every caller passes
     * a five-character label prefix followed by the value.
     */
    private SpannableString setTextviewColor(String value) {
        SpannableString spannableStringText = new SpannableString(value);
        spannableStringText.setSpan(new ForegroundColorSpan(ViewUtil.getColor(mContext, R.color.color_99)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringText;
    }

    /**
     * Builds one row for the level strip. The divider is hidden for the first row. A row is
     * highlighted only when its id equals the current id, with the colour chosen by position (0, 1
     * or 2). Positions from 3 onward keep the grey colour.
     */
    private View getLayout(EngineerDetailModel.InfoItem.LevelList item, int positon) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_project_list, null);
        LinearLayout ll_project = view.findViewById(R.id.ll_project);
        View view_layout = view.findViewById(R.id.view_layout);
        TextView tv_project = view.findViewById(R.id.tv_project);
        if (positon == 0)
            view_layout.setVisibility(View.GONE);
        else
            view_layout.setVisibility(View.VISIBLE);
        tv_project.setText(item.title);
        tv_project.setTextColor(ViewUtil.getColor(mContext, R.color.color_99));
        if (id == item.id) {
            switch (positon) {
                case 0:
                    tv_project.setTextColor(ViewUtil.getColor(mContext, R.color.color_3b));
                    break;
                case 1:
                    tv_project.setTextColor(ViewUtil.getColor(mContext, R.color.color_78));
                    break;
                case 2:
                    tv_project.setTextColor(ViewUtil.getColor(mContext, R.color.color_30));
            }
        }
        ll_project.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the id field at click time, so tapping the entry already
                // shown does nothing. Any other tap switches the page to that project and reloads
                // it, keeping the same roleId.
                if (id == item.id) return;
                id = item.id;
                loadData();
            }
        });
        return view;
    }

}
