/*
 * A city picker screen. It shows an alphabetical city list with a side letter index, a grid of hot
 * cities, the saved location and a search overlay, and every list comes from a
 * CityLocationViewModel that is initialized in initMain. initMain reads the "Type" extra and
 * writes the hot-city string to KVUtils before initView reads it back and wires the views. Every
 * way of choosing a city (a list row, a search result, a hot city or the saved location) ends in
 * setCityLocation. That method looks up the ids, posts a CitySelectEvent on EventBus and closes
 * the screen.
 */
package com.drametor.zzoa.activity.Staging.daka.map;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.event.CitySelectEvent;
import com.drametor.common.utils.ClickUtil;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.FocusedUtil;
import com.drametor.common.utils.KVUtils;
import com.drametor.common.utils.KeyBoardUtils;
import com.drametor.common.utils.ScreenDimenUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.common.view.IndexView;
import com.drametor.common.view.NewLineLayout;
import com.drametor.common.view.RecyclerViewBase;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.daka.model.CityLocationViewModel;
import com.drametor.zzoa.activity.Staging.daka.untils.CityItem;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.views.RecyclerView;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * The screen's state is the view model's lists plus mType. Views are bound by ButterKnife, so they
 * are usable only after bind runs in initMain.
 */
public class CityLocationActivity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_city)
    RecyclerView rvCity;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_city_search)
    RecyclerView rvCitySearch;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.textv_search)
    TextView textvSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.textv_location_tag)
    TextView textvLocationTag;
    @BindView(R.id.rl_location)
    RelativeLayout rlLocation;
    @BindView(R.id.imgv_location)
    ImageView imgvLocation;
    @BindView(R.id.textv_location)
    TextView textvLocation;
    @BindView(R.id.iv)
    IndexView iv;
    @BindView(R.id.nll_hot_city)
    NewLineLayout nllHotCity;
    @BindView(R.id.ll_rv_city_top)
    LinearLayout llRvCityTop;

    /**
     * Holds mListCity, mListIndex and mListSearch, which all adapters below read by position. It
     * must get init(this) before any list is built.
     */
    CityLocationViewModel mCityLocationViewModel = new CityLocationViewModel();
    /**
     * Taken from the "Type" extra, or 0 when the extra is absent, and passed back unchanged in
     * each CitySelectEvent.
     */
    private int mType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_loation;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setStatusColor(this, R.color.white, true);
        // Binding must come before initHotCity and initView, because both touch the bound view
        // fields.
        ButterKnife.bind(this);
        mCityLocationViewModel.init(this);


        mType = getIntent().getIntExtra("Type", 0);

        // Must run before initView, because init_nll_hot_city reads the "hotCity" value that this
        // call stores.
        initHotCity();

        initView();
    }

    private void initView() {

        tvTitle.setText("城市");
        rlTitle.setBackgroundColor(getResources().getColor(R.color.white));

        ViewUtil.setDrawable(textvSearch, DpUtil.dp2px(mContext, 90), ViewUtil.getColor(mContext, R.color.color_bg));

        init_iv();
        init_rv_city();
        init_rv_city_search();
        init_nll_hot_city();
        // TextUtils.isEmpty covers both null and "", and in either case the whole saved-location
        // row and its label are hidden.
        String opt = KVUtils.get().getString("city");
        if (TextUtils.isEmpty(opt)) {
            textvLocationTag.setVisibility(View.GONE);
            rlLocation.setVisibility(View.GONE);
        } else {
            // Show the saved city without its "市" suffix
            if (opt.contains("市")) {
                // replace removes every "市", so for example "郑州市" is shown as "郑州".
                opt = opt.replace("市", "");
            }
            textvLocationTag.setVisibility(View.VISIBLE);
            rlLocation.setVisibility(View.VISIBLE);
            textvLocation.setText(opt);
        }


        ViewUtil.setDrawable(textvSearch, DpUtil.dp2px(mContext, 18), ViewUtil.getColor(this, R.color.color_bg));
        ViewUtil.setDrawable(etSearch, DpUtil.dp2px(mContext, 18), Color.WHITE);
        ViewUtil.setDrawable(textvLocation, DpUtil.dp2px(mContext, 1) / 2, DpUtil.dp2px(mContext, 3), Color.WHITE, ViewUtil.getColor(this, R.color.color_ee));
        // Dims the location icon and text to 70% over 250 ms while the entry has focus, and
        // restores full opacity when focus leaves.
        ViewUtil.setFocused(textvLocation, (v, hasFocus) -> {
            if (hasFocus) {
                imgvLocation.animate().alpha(0.7f).setDuration(250).start();
                textvLocation.animate().alpha(0.7f).setDuration(250).start();
            } else {
                imgvLocation.animate().alpha(1).setDuration(250).start();
                textvLocation.animate().alpha(1).setDuration(250).start();
            }
        });


        // Returning true consumes every touch on the overlay, so it hides the keyboard and stops
        // the touch from reaching the city list underneath.
        rlSearch.setOnTouchListener((v, event) -> {
            KeyBoardUtils.hideInputForce(CityLocationActivity.this);
            return true;
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke reruns the search on the full text and redraws the result list,
                // so the results always match the current input.
                mCityLocationViewModel.search(s.toString());
                rvCitySearch.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @OnClick({R.id.img_back, R.id.textv_search, R.id.textv_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;

            case R.id.textv_search:
                rlSearch.setVisibility(View.VISIBLE);
                // Clearing the text fires onTextChanged with an empty string, which reruns the
                // search so results from an earlier session are replaced.
                etSearch.setText("");

                etSearch.requestFocus();
                KeyBoardUtils.openKeybord(textvSearch);
                // Resets the main list so it starts at the top when the overlay is closed with
                // back.
                rvCity.scrollToTop();
                break;
            case R.id.textv_location:
                // This row is visible only when initView found a non-empty "city" value. The same
                // suffix stripping is applied here so the ids are looked up by the shown name.
                String city = KVUtils.get().getString("city");
                if (city.contains("市")) {
                    city = city.replace("市", "");
                }
                setCityLocation(city, mCityLocationViewModel.getCityId(city, mContext), mCityLocationViewModel.getProvinceId(city, mContext));
                break;
        }
    }


    private void init_iv() {
        iv.removeAllViews();

        // With no index data the bar stays empty and no selection listener is attached.
        if (mCityLocationViewModel.mListIndex == null || mCityLocationViewModel.mListIndex.size() == 0) return;

        for (int i = 0, size = mCityLocationViewModel.mListIndex.size(); i < size; i++) {
            TextView textv_index = new TextView(this);
            textv_index.setTextSize(14);
            textv_index.setTextColor(ViewUtil.getColor(this, R.color.color_66));
            textv_index.setGravity(Gravity.CENTER);
            // Each index entry is a map whose "key" holds the letter, shown in upper case, and
            // whose "index" holds the row in mListCity as a string.
            textv_index.setText(mCityLocationViewModel.mListIndex.get(i).get("key").toUpperCase(Locale.getDefault()));

            ViewUtil.setLayoutParams(textv_index, 1, -1, -2);
            iv.addView(textv_index);
        }

        iv.setOnSelection(new IndexView.OnSelectionListener() {
            @Override
            public void onSelection(int position) {
                // The stored string is parsed to a row number: an entry {"key":"b","index":"12"}
                // shows B and scrolls to row 12. A non-numeric value would make Integer.valueOf
                // throw.
                rvCity.scrollToPosition(Integer.valueOf(mCityLocationViewModel.mListIndex.get(position).get("index")));
            }
        });
    }

    private void init_rv_city() {

        rvCity.setLinearLayout();

        rvCity.setGetItemCount(new RecyclerViewBase.GetItemCount() {
            @Override
            public int getItemCount() {
                return mCityLocationViewModel.mListCity.size();
            }
        });


        rvCity.setGetView(new RecyclerViewBase.GetView() {
            @Override
            public void getView(Context context, FrameLayout fl_root, int position) {

                CityItem cityItem;
                // The CityItem is cached in the row container's tag, so a recycled row reuses its
                // views instead of inflating again.
                if (fl_root.getTag() == null) {
                    cityItem = new CityItem(context);
                    fl_root.addView(cityItem.getRootView());
                    fl_root.setTag(cityItem);
                } else {
                    cityItem = (CityItem) fl_root.getTag();
                }

                // Clears the focus effect left on a recycled row before it is applied again to the
                // name below.
                ViewUtil.clearFocusedEffect(cityItem.getRootView());

                final ArrayMap<String, String> map = mCityLocationViewModel.mListCity.get(position);

                // A map that carries "index" starts a letter group. It gets the upper-case letter
                // as a header and has no top divider, while other rows show the divider and no
                // header.
                if (map.containsKey("index")) {
                    cityItem.setTag(map.get("key").toUpperCase(Locale.getDefault()));
                } else {
                    cityItem.setTag(null);
                }

                cityItem.v_top_line.setVisibility(map.containsKey("index") ? View.GONE : View.VISIBLE);


                // The listener is replaced on every bind so that it captures this position's map
                // and not the one from a recycled row.
                cityItem.textv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtil.canClick()) return;

                        final String cityName = map.get("name");
                        setCityLocation(cityName, mCityLocationViewModel.getCityId(cityName, mContext), mCityLocationViewModel.getProvinceId(cityName, mContext));
                    }
                });
                ViewUtil.setFocusedEffect(cityItem.textv_name);
                cityItem.setName(map.get("name"));


            }
        });
        rvCity.setAdapter();

        // The hot-city and location block is attached as the list header.
        rvCity.addTop(llRvCityTop);

    }

    private void setCityLocation(String cityName, String cityId, String provinceId) {
        KeyBoardUtils.hideInputForce(CityLocationActivity.this);

        // The event is posted before finish, so listeners get the choice while this screen is
        // closing. mType tells them which request it answers.
        EventBus.getDefault().post(new CitySelectEvent(cityName, cityId, provinceId, mType));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back closes the search overlay first, and only a second back leaves the screen.
        if (rlSearch.getVisibility() == View.VISIBLE) {
            KeyBoardUtils.hideInputForce(this);
            rlSearch.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }

    }


    private void init_rv_city_search() {
        rvCitySearch.setLinearLayout();
        // mListSearch may still be null before the first search, and that case counts as zero
        // rows.
        rvCitySearch.setGetItemCount(() -> mCityLocationViewModel.mListSearch == null ? 0 : mCityLocationViewModel.mListSearch.size());

        rvCitySearch.setGetView((context, fl_root, position) -> {
            CityItem cityItem;
            if (fl_root.getTag() == null) {
                cityItem = new CityItem(context);
                fl_root.addView(cityItem.getRootView());
                fl_root.setTag(cityItem);
            } else {
                cityItem = (CityItem) fl_root.getTag();
            }

            ViewUtil.clearFocusedEffect(cityItem.getRootView());
            final ArrayMap<String, String> map = mCityLocationViewModel.mListSearch.get(position);

            // Search results never show a letter header, even in a reused row that once had one.
            cityItem.setTag(null);
            cityItem.setName(map.get("name"));
            // Only the first result hides its top divider.
            cityItem.v_top_line.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

            cityItem.textv_name.setOnClickListener(v -> {
                if (!ClickUtil.canClick()) return;

                final String cityName = map.get("name");
                setCityLocation(cityName, mCityLocationViewModel.getCityId(cityName, mContext), mCityLocationViewModel.getProvinceId(cityName, mContext));
            });

            ViewUtil.setFocusedEffect(cityItem.textv_name);
        });
        rvCitySearch.setAdapter();

        // Returning false hides the keyboard but still lets the list handle the touch, so
        // scrolling works.
        rvCitySearch.setOnTouchListener((v, event) -> {
            KeyBoardUtils.hideInputForce(CityLocationActivity.this);
            return false;
        });

    }

    private void init_nll_hot_city() {

        // The stored value is split on commas, so "深圳,郑州" gives two items in that order.
        final String[] strings = KVUtils.get().getString("hotCity").split(",");

        // The layout width is the full screen width, and it wraps after three items per row.
        nllHotCity.init(ScreenDimenUtil.getInstance(mContext).getScreenWidth()).setMaxColumn(3);
        nllHotCity.setGetItemCount(() -> strings.length);
        nllHotCity.setGetView(new NewLineLayout.GetView() {
            // This field is reassigned on every call, since each getView builds a new TextView and
            // does not reuse one.
            TextView textv;

            @Override
            public View getView(Context context, int position) {
                final String s = strings[position];
                textv = new TextView(context);
                textv.setText(s);
                textv.setTextSize(15);
                textv.setTextColor(ViewUtil.getColor(context, R.color.black));
                textv.setGravity(Gravity.CENTER);
                textv.setSingleLine();
                ViewUtil.setLayoutParams(textv, 1, DpUtil.dp2px(mContext, 100), DpUtil.dp2px(mContext, 33));
                ViewUtil.setDrawable(textv, DpUtil.dp2px(mContext, 1) / 2, DpUtil.dp2px(mContext, 3), Color.WHITE, ViewUtil.getColor(context, R.color.color_ee));


                // The first item has no margins. Items 1 to 3 get a 33dp left margin and no top
                // margin, and later items also get a 10dp top margin: item 4 gets 33dp left and
                // 10dp top.
                if (position != 0) {
                    ViewUtil.setMargins(textv, DpUtil.dp2px(mContext, 33), position <= 3 ? 0 : DpUtil.dp2px(mContext, 10), 0, 0);
                } else {
                    ViewUtil.setMargins(textv, 0, 0, 0, 0);
                }


                textv.setOnClickListener(v -> {
                    if (!ClickUtil.canClick()) return;

                    setCityLocation(s, mCityLocationViewModel.getCityId(s, mContext), mCityLocationViewModel.getProvinceId(s, mContext));
                });

                // Applies the press effect on top of the white, light-bordered background set
                // above.
                FocusedUtil.buttonFill(textv);
                return textv;
            }
        });

        final int dp10 = DpUtil.dp2px(mContext, 10);
        // rows == 0 selects a 10dp top margin, and every other row gets none. Every view also gets
        // 10dp right and bottom margins.
        nllHotCity.setAdd((view, viewPosition, rows) -> {
            if (rows == 0) {
                ViewUtil.setMargins(view, 0, dp10, dp10, dp10);
            } else {
                ViewUtil.setMargins(view, 0, 0, dp10, dp10);
            }
        });

        nllHotCity.refresh();


    }

    private void initHotCity() {

        // Writes the same fixed pair of cities on every launch, replacing whatever "hotCity" held
        // before.
        KVUtils.get().putString("hotCity", "深圳,郑州");

    }
}
