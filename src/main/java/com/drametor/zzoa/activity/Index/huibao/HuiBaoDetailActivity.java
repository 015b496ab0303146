/*
 * Shows one report's details and lets the user post a review on it. initMain reads the report id
 * from the intent, sets up the review list, asks the presenter for the report and wires the input
 * mirror. The presenter answers through getSuccess(model), which fills the fields and the list, or
 * through getSuccess(), which follows a posted review and reloads. Tapping et_content opens the
 * rl_et_layout overlay with et_content_write; text typed there is copied back, and tv_confirm
 * hands it to addReview.
 */
package com.drametor.zzoa.activity.Index.huibao;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.drametor.common.utils.KeyBoardUtils;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.common.utils.TextDisplayUtils;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Index.huibao.adapter.HuiBaoDetailAdapter;
import com.drametor.zzoa.activity.Index.huibao.model.HuiBaoDetailModel;
import com.drametor.zzoa.activity.Index.huibao.presenter.HuiBaoDetailPresenter;
import com.drametor.zzoa.activity.Index.huibao.view.HuiBaoDetailView;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.glide.ImgLoader;
import com.drametor.zzoa.utils.LoginUtils;
import com.drametor.zzoa.views.img.RoundedImageView;

/**
 * Desc:汇报详情
 */
public class HuiBaoDetailActivity extends BaseActivity<HuiBaoDetailPresenter> implements HuiBaoDetailView {
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Taken from the "id" intent extra with a default of 0; the same value is used both to load
     * the report and to post a review.
     */
    public int id;
    @BindView(R.id.tv_timeData)
    TextView tv_timeData;
    @BindView(R.id.img_avatar)
    RoundedImageView img_avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_workContent)
    TextView tv_workContent;
    @BindView(R.id.tv_wcl)
    TextView tv_wcl;
    @BindView(R.id.tv_gzjh)
    TextView tv_gzjh;
    @BindView(R.id.tv_bcsm)
    TextView tv_bcsm;
    @BindView(R.id.tv_creatime)
    TextView tv_creatime;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.recyclerView)
    LuRecyclerView recyclerView;
    private LuRecyclerViewAdapter luRecyclerViewAdapter;
    private HuiBaoDetailAdapter adapter;
    @BindView(R.id.rl_et_layout)
    RelativeLayout rl_et_layout;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.rl_rootView)
    RelativeLayout rl_rootView;
    @BindView(R.id.et_content_write)
    EditText et_content_write;

    @Override
    protected HuiBaoDetailPresenter createPresenter() {
        return new HuiBaoDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hui_bao_detail;
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setStatusColor(this,R.color.color_main,false);
        ButterKnife.bind(this);
        // The title bar, title text and back arrow are recoloured to white on the main colour,
        // matching the status bar set just above.
        rl_title.setBackgroundColor(ViewUtil.getColor(mContext,R.color.color_main));
        tv_title.setText("汇报详情");
        tv_title.setTextColor(ViewUtil.getColor(mContext,R.color.white));
        img_back.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext,R.color.white)));
        id=getIntent().getIntExtra("id",0);
        // initRv runs before loadData so adapter and luRecyclerViewAdapter already exist when
        // getSuccess(model) writes into them.
        initRv();
        loadData(true);
        initSearch();
        // For this one fixed account number the comment entry and review list are hidden.
        // getSuccess keeps the list hidden for this account. getPhone() must
        // not return null here.
        if(LoginUtils.getPhone().equals("13000000000")){
            et_content.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }else {
            et_content.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
    //键盘软件覆盖
    private void getView(){
        // Estimates keyboard height as the root view height minus the bottom of the visible frame.
        // For example, a 2000px root with a visible bottom of 1200 gives 800, which is above the
        // 15% threshold of 300, so the root is shifted up 800px. A 100px gap stays under 300 and
        // resets the shift to 0.
        rl_rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect=new Rect();
                rl_rootView.getWindowVisibleDisplayFrame(rect);
                int screenHeight=rl_rootView.getRootView().getHeight();
                int keyboardHeight=screenHeight-rect.bottom;
                if (keyboardHeight>screenHeight*0.15){
                    rl_rootView.setTranslationY(-keyboardHeight);
                }else {
                    rl_rootView.setTranslationY(0);
                }
            }
        });
    }
    /**
     * The flag is passed to the presenter unchanged: the first load uses true and the reload after
     * posting uses false.
     */
    public void loadData(boolean y){
        mPresenter.getHuiBaoInfo(id,y);
    }

    public void initSearch(){
        et_content_write.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
               // Every edit in the overlay field is copied into et_content, so the visible field
               // shows the current draft.
               et_content.setText(s.toString());
            }
        });
    }

    /**
     * Hides the overlay, drops focus and closes the soft keyboard, using the overlay field's
     * window token to do so.
     */
    private void ClearFocus(){
        rl_et_layout.setVisibility(View.GONE);
        et_content_write.clearFocus();
        InputMethodManager imm= (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_content_write.getWindowToken(), 0);
    }
    @Override
    public void getSuccess(HuiBaoDetailModel model) {
        // Both input fields are cleared on every load, so a just-posted draft disappears when the
        // reload arrives.
        et_content.setText("");
        et_content_write.setText("");
        tv_timeData.setText(model.info.createDate);
        // An empty avatar URL falls back to the default image instead of calling the image loader.
        if (StringUtil.ifNull(model.info.personAvatar)){
            img_avatar.setImageResource(R.mipmap.ic_default);
        }else {
            ImgLoader.displayError(model.info.personAvatar,img_avatar);
        }
        tv_name.setText(model.info.personName);
        // Names are joined with a trailing comma, and the last comma is then cut. For example, [A,
        // B] becomes "A,B," and then "A,B". An empty list leaves "", so the label shows only the
        // prefix. This loop requires reportPersonList to be non-null.
        String names="";
        for (int i = 0; i < model.info.reportPersonList.size(); i++) {
            names=names+model.info.reportPersonList.get(i)+",";
        }
        if (names.length()>0){
            names=names.substring(0,names.length()-1);
        }
        tv_people.setText("汇报给："+names);
        tv_workContent.setText(model.info.todayWork);
        tv_wcl.setText(TextDisplayUtils.showMoneyText7("%",model.info.todaySchedule,15,15,"#333333"));
        // An empty plan or empty extra note shows "未填写" rather than a blank line.
        tv_gzjh.setText(StringUtil.ifNull(model.info.tomorrowPlans)?"未填写": model.info.tomorrowPlans);
        tv_bcsm.setText(StringUtil.ifNull(model.info.information)?"未填写": model.info.information);
        tv_creatime.setText("提交于"+model.info.createTime);
        // A non-empty list replaces the adapter data and refreshes through the wrapping adapter.
        // Visibility re-applies the same account check as initMain, so a reload cannot reveal the
        // list. An empty list hides the recycler view.
        if (model.info.reviewList.size()>0){
            recyclerView.setVisibility(LoginUtils.getPhone().equals("13000000000")?View.GONE:View.VISIBLE);
            adapter.setDataList(model.info.reviewList);
            luRecyclerViewAdapter.setLoad(false);
            luRecyclerViewAdapter.notifyDataSetChanged();
        }else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void getSuccess() {
        showToast("发送成功");
        // The report is reloaded after a successful post so the new review shows up in the list.
        loadData(false);
    }

    public void initRv(){
        adapter=new HuiBaoDetailAdapter(mContext);
        // The list adapter is wrapped by LuRecyclerViewAdapter, and the wrapper is what the
        // recycler view and later refresh notifications use.
        luRecyclerViewAdapter=new LuRecyclerViewAdapter(adapter);
        recyclerView.setShowButtomView(false);
        // Nested scrolling is turned off so the list moves with the enclosing page instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(luRecyclerViewAdapter);
    }
    @OnClick({R.id.et_content,R.id.img_back,R.id.tv_confirm,R.id.view_bg,R.id.rl_rootView})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.et_content:
                // The keyboard is aimed at the overlay field, not at et_content, and the overlay
                // is then made visible over the page.
                KeyBoardUtils.showInput(et_content_write,mContext);
                et_content_write.requestFocus();
                rl_et_layout.setVisibility(View.VISIBLE);
                break;
            // Tapping the background behind the overlay dismisses it without sending anything.
            case R.id.view_bg:
                ClearFocus();
                break;
            case R.id.tv_confirm:
                // Empty input shows a toast and leaves the overlay open. Otherwise the overlay
                // closes first, and the text is read again afterwards; it is still present because
                // ClearFocus hides the overlay but does not clear the text.
                if (StringUtil.ifNull(et_content_write.getText().toString())){
                    showToast("请输入内容");
                    return;
                }
                ClearFocus();
                mPresenter.addReview(id,et_content_write.getText().toString());
                break;
        }
    }
}
