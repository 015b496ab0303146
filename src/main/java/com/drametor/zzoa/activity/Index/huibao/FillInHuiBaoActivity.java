/*
 * Collects a report's work content, completion value, plan, notes and chosen recipients, and
 * submits them through FillInHuiBaoPresenter. The intent's "type" extra picks the mode in
 * initMain, and getData then refills the form from that mode's draft. Leaving by back saves the
 * draft through setData. After a successful submit, getSuccess shows a dialog whose close button
 * removes the draft and finishes the screen. Recipients are picked in ParticipantsActivity and
 * come back through onActivityResult, replacing MDataList.
 */
package com.drametor.zzoa.activity.Index.huibao;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.common.view.DialogView;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Index.huibao.model.FillInHuiBaoModel;
import com.drametor.zzoa.activity.Index.huibao.presenter.FillInHuiBaoPresenter;
import com.drametor.zzoa.activity.Index.huibao.view.FIllInHuiBaoView;
import com.drametor.zzoa.activity.Index.model.ParticipantsModel;
import com.drametor.zzoa.activity.Index.schedule.ParticipantsActivity;
import com.drametor.zzoa.activity.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Form for a daily report (type 1) or a weekly report (any other type). Drafts are kept in the
 * "my_report" preferences under keys ending in 1 or 2, so the daily and weekly drafts never
 * overwrite each other.
 */
public class FillInHuiBaoActivity extends BaseActivity<FillInHuiBaoPresenter> implements FIllInHuiBaoView {

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_workContent)
    EditText et_workContent;
    @BindView(R.id.et_wcl)
    EditText et_wcl;
    @BindView(R.id.et_gzjh)
    EditText et_gzjh;
    @BindView(R.id.et_bcsm)
    EditText et_bcsm;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_1)
    TextView tv_1;
    /**
     * The chosen recipients. They are stored as a JSON array in drafts, sent as ids on submit, and
     * passed to ParticipantsActivity, which returns a replacement list.
     */
    private List<ParticipantsModel.DataList> MDataList = new ArrayList<>();
    /**
     * Overwritten in initMain before it is used. A missing extra gives 0, which takes the weekly
     * branch everywhere because only 1 means daily.
     */
    public int mType = 1;
    private Gson gson;
    @Override
    protected FillInHuiBaoPresenter createPresenter() {
        return new FillInHuiBaoPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fill_in_hui_bao;
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setTranslucentStatus(this, true);//状态栏透明 并且占位

        ButterKnife.bind(this);
        tv_title.setText("汇报");
        gson = new Gson();
        // Moves the title bar down by the status bar height, because the translucent status bar
        // lets content draw underneath it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_title.getLayoutParams();
        layoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);
        rl_title.setLayoutParams(layoutParams);
        mType = getIntent().getIntExtra("type", 0);
        if (mType == 1) {
            tv_1.setText("日报");
        } else {
            tv_1.setText("周报");
        }
        // getData must run after mType is read, because mType decides which draft keys it loads.
        getData();
    }

    /**
     * Writes the four text fields and the recipients as JSON under the current mode's suffix;
     * apply() saves them in the background.
     */
    private void setData() {
        SharedPreferences preferences = getSharedPreferences("my_report", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (mType == 1) {
            editor.putString("workContent1", et_workContent.getText().toString());
            editor.putString("wcl1", et_wcl.getText().toString());
            editor.putString("gzjh1", et_gzjh.getText().toString());
            editor.putString("bcsm1", et_bcsm.getText().toString());
            editor.putString("mDataList1", gson.toJson(MDataList));
        } else {
            editor.putString("workContent2", et_workContent.getText().toString());
            editor.putString("wcl2", et_wcl.getText().toString());
            editor.putString("gzjh2", et_gzjh.getText().toString());
            editor.putString("bcsm2", et_bcsm.getText().toString());
            editor.putString("mDataList2", gson.toJson(MDataList));
        }
        editor.apply();
    }

    private void getData() {
        SharedPreferences preferences = getSharedPreferences("my_report", Context.MODE_PRIVATE);

        String workContent = "";
        String wcl = "";
        String gzjh = "";
        String bcsm = "";
        String mDataListStr = "";

        if (mType == 1) {
            workContent = preferences.getString("workContent1", "");
            wcl = preferences.getString("wcl1", "");
            gzjh = preferences.getString("gzjh1", "");
            bcsm = preferences.getString("bcsm1", "");
            mDataListStr = preferences.getString("mDataList1", "");

            et_workContent.setText(workContent);
            et_wcl.setText(wcl);
            et_gzjh.setText(gzjh);
            et_bcsm.setText(bcsm);
        }else {
            workContent = preferences.getString("workContent2", "");
            wcl = preferences.getString("wcl2", "");
            gzjh = preferences.getString("gzjh2", "");
            bcsm = preferences.getString("bcsm2", "");
            mDataListStr = preferences.getString("mDataList2", "");
            et_workContent.setText(workContent);
            et_wcl.setText(wcl);
            et_gzjh.setText(gzjh);
            et_bcsm.setText(bcsm);
        }

        // Recipients are rebuilt one element at a time from the saved JSON and appended to
        // MDataList, which is still empty on first load. A saved "[]" leaves the label unchanged.
        if (!StringUtil.ifNull(mDataListStr)) {
            JsonArray jsonarray = JsonParser.parseString(mDataListStr).getAsJsonArray();

            if (jsonarray.size() > 0) {
                for (JsonElement j : jsonarray) {
                    ParticipantsModel.DataList data = gson.fromJson(j, ParticipantsModel.DataList.class);
                    MDataList.add(data);
                }

                // Names are joined with a trailing comma that is then cut off, so "A,B," becomes
                // "A,B".
                String name = "";
                for (int i = 0; i < MDataList.size(); i++) {
                    name += MDataList.get(i).name + ",";
                }
                if (!StringUtil.ifNull(name)) {
                    name = name.substring(0, name.length() - 1);
                    tv_people.setText(name);
                }
            }
        }
    }

    /**
     * Removes only the current mode's keys, so the other mode's draft survives a submit.
     */
    private void ClearData() {
        SharedPreferences preferences = getSharedPreferences("my_report", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        String suffix = mType == 1 ? "1" : "2";
        editor.remove("workContent" + suffix);
        editor.remove("wcl" + suffix);
        editor.remove("gzjh" + suffix);
        editor.remove("bcsm" + suffix);
        editor.remove("mDataList" + suffix);
        editor.apply();
    }

    @OnClick({R.id.img_back, R.id.tv_confirm, R.id.tv_people})
    public void OnClick(View view) {
        switch (view.getId()) {
            // Back saves the draft before closing, so the same mode reopens with this text.
            case R.id.img_back:
                //返回
                setData();
                finish();
                break;
            // Submit needs non-empty work content and then at least one recipient. The checks run
            // in that order, so only the first failure is shown as a toast.
            case R.id.tv_confirm:
                //提交
                if (StringUtil.ifNull(et_workContent.getText().toString())) {
                    showToast("请输入今日工作");
                } else if (MDataList.size() <= 0) {
                    showToast("请选择汇报人");
                } else {
                    // Each recipient's id goes into staffId in list order.
                    int[] staffId = new int[MDataList.size()];
                    for (int i = 0; i < MDataList.size(); i++) {
                        staffId[i] = MDataList.get(i).id;
                    }
                    // An empty completion field is sent as 0; otherwise its text is parsed with
                    // Integer.valueOf.
                    mPresenter.setCreateHuiBao(mType, et_workContent.getText().toString(), StringUtil.ifNull(et_wcl.getText().toString()) ? 0 : Integer.valueOf(et_wcl.getText().toString()), et_gzjh.getText().toString(), et_bcsm.getText().toString(), staffId);
                }
                break;
            // The current selection is passed to ParticipantsActivity with type 2, and request
            // code 10086 links the result to onActivityResult.
            case R.id.tv_people:
                //汇报人
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", (Serializable) MDataList);
                bundle.putInt("type", 2);
                startActivityForResult(ParticipantsActivity.class, bundle, 10086);
                break;
        }
    }

    @Override
    public void getSuccess(FillInHuiBaoModel model) {
        // Touching outside cannot dismiss this dialog, so the close button is the only way on. The
        // left handler is empty and no left text is given.
        mDialogView.modeTouchHide(false);
        mDialogView.showText("", "提交成功", null, "关闭", new DialogView.OnDialogClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                mDialogView.hide();
                // The draft is removed only here, after a successful submit.
                ClearData();
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a non-null "list" extra replaces the selection. An empty list clears MDataList but
        // leaves the old names in tv_people, because name stays empty.
        if (requestCode == 10086 && resultCode == RESULT_OK) {

            if (data != null) {
                if ((List<ParticipantsModel.DataList>) data.getSerializableExtra("list") != null) {
                    MDataList = (List<ParticipantsModel.DataList>) data.getSerializableExtra("list");
                    String name = "";
                    for (int i = 0; i < MDataList.size(); i++) {
                        name += MDataList.get(i).name + ",";
                    }
                    if (!StringUtil.ifNull(name)) {
                        name = name.substring(0, name.length() - 1);
                        tv_people.setText(name);
                    }
                }
            }
        }
    }

    /**
     * The system back key also saves the draft, after super.onBackPressed() has started finishing
     * the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setData();
    }
}
