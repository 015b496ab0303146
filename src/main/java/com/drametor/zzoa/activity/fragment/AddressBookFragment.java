/*
 * Shows a company directory as a four-level expandable tree in a recycler list, with a search box
 * that replaces the tree with results for the typed text. initView positions the header below the
 * status bar, wires the list and search box, then asks the presenter for the top level. The
 * presenter answers through getSuccess and the three getChildSuccess overloads, each of which
 * parses the response with Gson and attaches the loaded level to the tapped row. A row's children
 * are fetched only on a tap while its child list is null; once set, taps just flip its select flag
 * to expand or collapse. pendingChildRows ties each second-level request to the row object it was
 * sent for, and is cleared when a new top-level list arrives.
 */
package com.drametor.zzoa.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.utils.ClickUtil;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.AddressBook.AddressBookDetailActivity;
import com.drametor.zzoa.activity.AddressBook.View.AddressBookView;
import com.drametor.zzoa.activity.AddressBook.adapter.AddressBookAdapter;
import com.drametor.zzoa.activity.AddressBook.adapter.AddressBookChildThreeAdapter;
import com.drametor.zzoa.activity.AddressBook.adapter.AddressBookChildTwoAdapter;
import com.drametor.zzoa.activity.AddressBook.model.AddressBookFourModel;
import com.drametor.zzoa.activity.AddressBook.model.AddressBookModel;
import com.drametor.zzoa.activity.AddressBook.model.AddressBookThreeModel;
import com.drametor.zzoa.activity.AddressBook.model.AddressBookTwoModel;
import com.drametor.zzoa.activity.AddressBook.presenter.AddressBookPresenter;
import com.drametor.zzoa.activity.MainActivity;
import com.drametor.zzoa.activity.base.BaseFragment;
import com.drametor.zzoa.views.img.RoundedImageView;

public class AddressBookFragment extends BaseFragment<AddressBookPresenter> implements AddressBookView {

    //标题
    @BindView(R.id.tv_1)
    TextView tv_1;
    //顶部布局
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    //EditText背景
    @BindView(R.id.view_edittext_bg)
    View view_edittext_bg;
    //搜索框
    @BindView(R.id.edit_search)
    EditText edit_search;
    //为空或错误的展位图
    @BindView(R.id.empty_img)
    ImageView empty_img;
    //列表布局背景
    @BindView(R.id.rl_recycler)
    RelativeLayout rl_recycler;
    @BindView(R.id.recyclerView)
    LuRecyclerView recyclerView;
    /**
     * Holds the top-level rows; getChildThreeClick and getChildFourClick reach the deeper rows
     * through its data list by position.
     */
    private AddressBookAdapter addressBookAdapter;
    /**
     * Wrapper set on the recycler view around addressBookAdapter; whole-list refreshes are
     * signalled on this wrapper.
     */
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    // Rows whose second level was requested, keyed by the position sent with the request.
    private final Map<Integer, AddressBookModel.DataList> pendingChildRows = new HashMap<Integer, AddressBookModel.DataList>();

    /**
     * Set in initView by casting mContext, so the fragment must be hosted by MainActivity or the
     * cast throws; ClearFocus uses it for the input method service.
     */
    private MainActivity mainActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_address_book;
    }

    @Override
    protected AddressBookPresenter createPresenter() {
        return new AddressBookPresenter(this);
    }


    @Override
    protected void initView() {
        ButterKnife.bind(this, view);
        mainActivity=(MainActivity)mContext;

        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) tv_1.getLayoutParams();
        // The top margin adds the status bar height to the 12dp spacing so the title starts below
        // the status bar.
        params1.setMargins(DpUtil.dp2px(mContext, 12), DpUtil.dp2px(mContext, 12) + StatusBarUtil.getStatusBarHeight(mContext), DpUtil.dp2px(mContext, 12), DpUtil.dp2px(mContext, 12));
        tv_1.setLayoutParams(params1);

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) rl_top.getLayoutParams();
        // The status bar height is added here too, so the header keeps 101dp of room below the
        // status bar.
        params2.height = DpUtil.dp2px(mContext, 101) + StatusBarUtil.getStatusBarHeight(mContext);
        rl_top.setLayoutParams(params2);

        initRv();

        initSearch();

        // First top-level load after binding; initData makes the same request again whenever it
        // runs.
        mPresenter.getCompanyChildList();
    }

    @Override
    public void initData() {
        super.initData();
        // Only requests once a presenter exists.
        if (mPresenter != null) {
            mPresenter.getCompanyChildList();
        }
    }

    private void initRv() {
        addressBookAdapter = new AddressBookAdapter(mContext, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setShowButtomView(false);
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(addressBookAdapter);
        recyclerView.setAdapter(mLuRecyclerViewAdapter);
        addressBookAdapter.setOnItemClickListener(new AddressBookAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position, final ProgressBar progressbar, final RoundedImageView img) {

                // position indexes the adapter's own data list, and the same index is sent with
                // the request and used as the pendingChildRows key.
                AddressBookModel.DataList dataList = addressBookAdapter.getDataList().get(position);

                if (ClickUtil.canClick()) {
                    // Rows with no users neither load nor expand.
                    if (dataList.userCount > 0) {
                        // A null childList means the level was never fetched; once a response has
                        // set it, later taps toggle instead of fetching again.
                        if (dataList.childList == null) {
                            addressBookAdapter.showLoadling(progressbar, img);
                            // Stores the row object itself so getChildSuccess can check that this
                            // object is still at that position when the reply comes back.
                            pendingChildRows.put(position, dataList);
                            mPresenter.getChildList(dataList.id, position, progressbar, img);
                        } else {
                            // Already loaded: flip one_select and redraw only this row.
                            if (dataList.one_select) {
                                dataList.one_select = false;
                            } else {
                                dataList.one_select = true;
                            }
                            addressBookAdapter.notifyItemChanged(position);
                        }
                    }
                }
            }
        });

        addressBookAdapter.setOnItemDetailClickListener(new AddressBookAdapter.OnItemDetailClickListener() {
            @Override
            public void onItemClick(int position) {
                AddressBookModel.DataList dataList = addressBookAdapter.getDataList().get(position);


                Bundle bundle = new Bundle();
                // The detail screen receives the whole row as a Serializable, together with type
                // 1.
                bundle.putSerializable("data", dataList);
                bundle.putInt("type", 1);
                startActivity(AddressBookDetailActivity.class, bundle);
            }
        });

    }

    /**
     * 组织架构3
     */
    public void getChildThreeClick(final int one_position,
                                   final int twoposition,
                                   final ProgressBar progressbar,
                                   final RoundedImageView img,
                                   final AddressBookChildTwoAdapter childAdapter) {

        // Reads the second-level row through the top-level row's childList, so that list must
        // already be loaded for one_position.
        AddressBookTwoModel.ChildDataList datalist = addressBookAdapter.getDataList().get(one_position).childList.get(twoposition);
        if (ClickUtil.canClick()) {
            if (datalist.userCount > 0) {
                // Same rule as the top level: null means unloaded. Unlike the top level, nothing
                // records the row, and the reply is applied by twoposition alone.
                if (datalist.ThreechildList == null) {
                    addressBookAdapter.showTwoLoadling(progressbar, img, childAdapter);
                    mPresenter.getChildList(datalist.id, one_position, twoposition, progressbar, img, childAdapter);
                } else {
                    if (datalist.two_select) {
                        datalist.two_select = false;
                    } else {
                        datalist.two_select = true;
                    }
                    childAdapter.notifyItemChanged(twoposition);
                }
            }
        }
    }

    /**
     * 组织架构4
     */
    public void getChildFourClick(final int one_position,
                                  final int twoposition,
                                  final int threeposition,
                                  final ProgressBar progressbar,
                                  final RoundedImageView img,
                                  final AddressBookChildThreeAdapter childAdapter) {

        // Walks three levels of lists, so childList and ThreechildList must both be loaded on the
        // path.
        AddressBookThreeModel.ThreeChildDataList datalist = addressBookAdapter.getDataList().get(one_position).childList.get(twoposition).ThreechildList.get(threeposition);
        if (ClickUtil.canClick()) {
            if (datalist.userCount > 0) {
                if (datalist.FourchildList == null) {
                    addressBookAdapter.showThreeLoadling(progressbar, img, childAdapter);
                    mPresenter.getFourList(datalist.id, one_position, twoposition, threeposition, progressbar, img, childAdapter);
                } else {
                    if (datalist.three_select) {
                        datalist.three_select = false;
                    } else {
                        datalist.three_select = true;
                    }
                    childAdapter.notifyItemChanged(threeposition);
                }
            }
        }

    }

    /**
     * 请求成功
     */
    @Override
    public void getSuccess(BaseModel bean, int type) {
        // type picks the list background here and is also passed to the adapter through setType.
        if (type == 1) {
            rl_recycler.setBackgroundColor(ViewUtil.getColor(mContext, R.color.color_bg));
        } else {
            rl_recycler.setBackgroundColor(ViewUtil.getColor(mContext, R.color.white));
        }

        Gson gson = new Gson();
        // bean.getData() has no concrete type here, so it is turned back into JSON and parsed into
        // AddressBookModel.
        AddressBookModel model = gson.fromJson(gson.toJson(bean.getData()), AddressBookModel.class);
        // With an empty list the placeholder is shown and the recycler hidden, while the adapter
        // keeps its previous rows.
        if (model.dataList.size() > 0) {
            addressBookAdapter.setType(type);
            empty_img.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            addressBookAdapter.setDataList(model.dataList);
            // Positions now refer to the new list, so stale requests are dropped. For example, tap
            // row 3, then a search reply replaces the list; when row 3's children arrive, no entry
            // is found and only the spinner is stopped.
            pendingChildRows.clear();
            mLuRecyclerViewAdapter.setLoad(false);
            mLuRecyclerViewAdapter.notifyDataSetChanged();
        } else {
            empty_img.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * 组织架构——二级
     */
    @Override
    public void getChildSuccess(BaseModel bean, int position, ProgressBar progressbar, RoundedImageView img) {

        Gson gson = new Gson();
        AddressBookTwoModel model = gson.fromJson(gson.toJson(bean.getData()), AddressBookTwoModel.class);
        // The entry is removed whatever the outcome, so each request is applied at most once.
        AddressBookModel.DataList dateList = pendingChildRows.remove(position);
        // The reply is discarded if the key is missing, the position is past the end, or a
        // different object now sits there; != compares identity, so an equal but newer row also
        // fails.
        if (dateList == null || position >= addressBookAdapter.getDataList().size()
                || addressBookAdapter.getDataList().get(position) != dateList) {
            // The row was replaced while loading; still stop the spinner on the view that was
            // passed in.
            addressBookAdapter.hideLoadling(progressbar, img);
            return;
        }
        // Storing the list marks the row as loaded, and one_select expands it at once.
        dateList.childList = model.dataList;
        dateList.one_select = true;
        addressBookAdapter.notifyItemChanged(position);
        // The row is redrawn through the inner adapter and the wrapper is also refreshed as a
        // whole.
        mLuRecyclerViewAdapter.notifyDataSetChanged();
        addressBookAdapter.hideLoadling(progressbar, img);
    }

    /**
     * 组织架构——三级
     */
    @Override
    public void getChildSuccess(BaseModel bean, int one_position, int twoposition, ProgressBar progressbar, RoundedImageView img, AddressBookChildTwoAdapter childAdapter) {
        Gson gson = new Gson();
        AddressBookThreeModel model = gson.fromJson(gson.toJson(bean.getData()), AddressBookThreeModel.class);
        // The row is taken from childAdapter's list at twoposition; unlike the second level,
        // nothing checks that it is still the row that was tapped.
        AddressBookTwoModel.ChildDataList childDateList = childAdapter.getDataList().get(twoposition);
        childDateList.ThreechildList = model.dataList;
        childDateList.two_select = true;
        childAdapter.notifyItemChanged(twoposition);
        addressBookAdapter.hideTwoLoadling(progressbar, img, childAdapter);
    }

    /**
     * 组织架构——四级
     */
    @Override
    public void getChildSuccess(BaseModel bean, int one_position, int twoposition, int threeposition, ProgressBar progressbar, RoundedImageView img, AddressBookChildThreeAdapter childAdapter) {

        Gson gson = new Gson();
        AddressBookFourModel model = gson.fromJson(gson.toJson(bean.getData()), AddressBookFourModel.class);
        // Same as the third level: the row is looked up by threeposition in childAdapter's list
        // and filled without any check that it is still the same row.
        AddressBookThreeModel.ThreeChildDataList FourchildDateList = childAdapter.getDataList().get(threeposition);
        FourchildDateList.FourchildList = model.dataList;
        FourchildDateList.three_select = true;
        childAdapter.notifyItemChanged(threeposition);
        addressBookAdapter.hideThreeLoadling(progressbar, img, childAdapter);
    }

    private void initSearch() {
        edit_search.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            // Each edit triggers a request. Clearing the box drops focus and reloads the full
            // tree; any other text is sent to getLikePersonList.
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    ClearFocus();
                    mPresenter.getCompanyChildList();
                } else {
                    mPresenter.getLikePersonList(s.toString());
                }
            }
        });

        // The overlay view is shown only while the search box has focus; tapping it runs
        // ClearFocus.
        edit_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    view_edittext_bg.setVisibility(View.VISIBLE);
                } else {
                    view_edittext_bg.setVisibility(View.GONE);
                }
            }
        });

        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                switch (actionId) {
                    // The keyboard's search key repeats the text-change logic. It returns true to
                    // consume the action, and false for any other action so default handling still
                    // applies.
                    case EditorInfo.IME_ACTION_SEARCH:
                        if (view.getText().length() == 0) {
                            ClearFocus();
                            mPresenter.getCompanyChildList();
                        } else {
                            mPresenter.getLikePersonList(view.getText().toString());
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    /**
     * Hides the overlay, removes focus and hides the soft keyboard through the search box's window
     * token.
     */
    private void ClearFocus() {
        view_edittext_bg.setVisibility(View.GONE);
        edit_search.clearFocus();
        InputMethodManager imm = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit_search.getWindowToken(), 0);
    }


    @OnClick(R.id.view_edittext_bg)
    public void OnClick(View view) {
        // Only the overlay view is bound to this handler, so it is the only case.
        switch (view.getId()) {
            case R.id.view_edittext_bg:
                ClearFocus();
                break;
        }
    }

}
