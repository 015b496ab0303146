/*
 * Screen for picking one person from a searchable list. It reads status, type and an int array
 * from the launching intent and hands them, with the current search text, to
 * SearchExaminePresenter. The presenter's getDataSuccess callback fills ExamineAdapter, which sits
 * inside a LuRecyclerViewAdapter wrapper. Every edit to the search field requests the list again.
 * Tapping a row sends that row's id, name, position and avatar back as a RESULT_OK result and
 * closes the screen. In initMain, initRv runs before the first loadData, so the adapter that
 * getDataSuccess writes into already exists.
 */
package com.drametor.zzoa.activity.Staging.daka;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.daka.adapter.ExamineAdapter;
import com.drametor.zzoa.activity.Staging.daka.model.TemplateUserModel;
import com.drametor.zzoa.activity.Staging.daka.presenter.SearchExaminePresenter;
import com.drametor.zzoa.activity.Staging.daka.view.SearchExamineView;
import com.drametor.zzoa.activity.base.BaseActivity;

public class SearchExamineActivity extends BaseActivity<SearchExaminePresenter> implements SearchExamineView , SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_title)
    RelativeLayout rltitle;
    @BindView(R.id.edite_serch)
    EditText edite_serch;
    @BindView(R.id.recyclerView)
    LuRecyclerView recyclerView;
    @BindView(R.id.view_edittext_bg)
    View view_edittext_bg;
    @BindView(R.id.refresh)                   //内部显示的圆圈
    SwipeRefreshLayout refresh;
    /**
     * Latest search text. It starts empty, so the first request made from initMain carries an
     * empty query.
     */
    private String content = "";
    private ExamineAdapter examineAdapter;
    @BindView(R.id.img_empty)
    ImageView img_empty;

    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    /**
     * mStatus, userList and Mtype are read once from the intent and passed unchanged on every
     * load. The ints default to 0 when their extra is absent, and userList is null if there is no
     * "list" extra.
     */
    private int mStatus;
    private int[] userList;
    private int Mtype;

    @Override
    protected SearchExaminePresenter createPresenter() {
        return new SearchExaminePresenter( this ) ;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_examine ;
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setStatusColor(this, R.color.color_main,false);
        // Binding has to happen before the lines below use rltitle, img_back and tv_title.
        ButterKnife.bind(this);
        rltitle.setBackgroundColor(ViewUtil.getColor(mContext , R.color.color_main ));
        img_back.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext , R.color.white )));
        tv_title.setTextColor(ViewUtil.getColor(mContext , R.color.white ));
        tv_title.setText("选择联系人");
        mStatus = getIntent().getIntExtra("status" , 0);
        Mtype = getIntent().getIntExtra("type" , 0);
        userList = getIntent().getIntArrayExtra("list");
        initSearch();
        initRv();
        initSwipeRefresh();
        loadData(content);
    }

    /**
     * Each call asks for the whole list that matches the text. There is no paging, and a later
     * result replaces the earlier one in getDataSuccess.
     */
    private void loadData(String content) {
        mPresenter.getTemplateUserList(mStatus , Mtype ,  userList  , content );
    }

    private void initRv() {
        examineAdapter = new ExamineAdapter(mContext);
        recyclerView.setLayoutManager(
                new LinearLayoutManager(mContext));
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(examineAdapter);
        recyclerView.setAdapter(mLuRecyclerViewAdapter);
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The item is read from the adapter's current data at the clicked position, so it
                // reflects the most recent non-empty result.
                TemplateUserModel.PersonnelList item = examineAdapter.getDataList().get(position);

                Intent intent = new Intent();
                intent.putExtra("id",item.id);
                intent.putExtra("name",item.name);
                intent.putExtra("position",item.position);
                intent.putExtra("avatar",item.avatar);

                // The caller reads the id, name, position and avatar extras.
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    private void initSearch() {
        edite_serch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every change, including clearing the field to empty, starts a new request with
                // the full current text.
                content = editable.toString();
                loadData(content);
            }
        });

        edite_serch.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The view_edittext_bg overlay is shown only while the field has focus. Tapping it
                // goes through OnClick to ClearFocus, which takes focus away and hides the
                // keyboard.
                if (hasFocus) {
                    view_edittext_bg.setVisibility(View.VISIBLE);
                } else {
                    view_edittext_bg.setVisibility(View.GONE);
                }
            }
        });

        edite_serch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key clears focus and reloads with content, which afterTextChanged has
                // already set. Returning true consumes the action; any other action returns false
                // so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ClearFocus();
                    loadData(content);
                    return true;
                }
                return false;
            }
        });
    }

    private void ClearFocus() {
        view_edittext_bg.setVisibility(View.GONE);
        edite_serch.clearFocus();
        // Passing the field's window token closes the soft keyboard that the field opened.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edite_serch.getWindowToken(), 0);
    }

    @OnClick({R.id.view_edittext_bg, R.id.img_back})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.view_edittext_bg:
                ClearFocus();
                break;
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void getDataSuccess(TemplateUserModel bean) {
        // A non-empty result replaces the adapter data and shows the list. An empty result only
        // swaps the list for img_empty, so the old rows stay in the adapter while hidden.
        if (bean.personnelList.size() > 0){
            img_empty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            examineAdapter.setDataList(bean.personnelList);
            mLuRecyclerViewAdapter.setLoad(false);
            mLuRecyclerViewAdapter.notifyDataSetChanged();

        }else {
            img_empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is switched on and then straight off, so a pull gesture shows and hides the
        // indicator without calling loadData.
        refresh.setRefreshing(true);
        if (refresh.isRefreshing()){
            refresh.setRefreshing(false);
        }
    }


    private void initSwipeRefresh() {
        if (refresh != null) {
            // The spinner is placed to end 48dp below its start, and that value is converted to
            // pixels for the current screen.
            refresh.setProgressViewOffset(false, 0, DpUtil.dp2px(mContext ,48));
            refresh.setColorSchemeResources(R.color.color_main);
            refresh.setOnRefreshListener(this);
        }
    }

}
