/*
 * Lets the user pick an address on an AMap map and returns it to the caller as an "AddressModel"
 * extra with RESULT_OK. onCreate reads an optional passed address, then init checks that the
 * location service is on and the permissions are granted before it builds the map and its
 * listeners. Each time the camera stops moving, a POI search runs within 400 m of the map center
 * and refills the main list, with the first row marked selected. Typing in the search field
 * requests input tips limited to mSearchCity, and they fill a second list inside rl_address. The
 * search city comes from the stored "city" value, from LocationEvent, or from CitySelectEvent,
 * which also geocodes the city and recenters the map.
 */
package com.drametor.zzoa.activity.Staging.daka.map;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.event.CitySelectEvent;
import com.drametor.common.event.LocationErrorEvent;
import com.drametor.common.event.LocationEvent;
import com.drametor.common.utils.ClickUtil;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.KVUtils;
import com.drametor.common.utils.KeyBoardUtils;
import com.drametor.common.utils.L;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.TextDisplayUtils;
import com.drametor.common.view.DialogView;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.daka.adapter.InputAddressAdapter;
import com.drametor.zzoa.activity.Staging.daka.adapter.MapAddressAdapter;
import com.drametor.zzoa.activity.Staging.daka.model.MapAddressModel;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.utils.ALiMapLocationUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the three listeners so that the map's own location fixes, POI results and input-tip
 * results all come back into this activity. The main list (recyclerView) holds POIs near the
 * center, and rv_address holds tips for the typed text.
 */
public class AddressMapActivity extends BaseActivity implements AMap.OnMyLocationChangeListener, PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.recyclerView)
    LuRecyclerView recyclerView;

    /**
     * Wraps mapAddressAdapter so the library list can add a null view and click handling; both are
     * built once in initRv.
     */
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    private MapAddressAdapter mapAddressAdapter;
    /**
     * Center of the latest POI search, set when the camera stops or when a city is geocoded.
     */
    private LatLonPoint mLatLonPoint;
    private List<PoiItem> poiItems;
    /**
     * A new query and a new PoiSearch are built for every search; neither is reused.
     */
    private PoiSearch.Query query;
    private PoiSearch poiSearch;

    /**
     * Stays null until init runs with allPermissions true, so the location button and the geocode
     * callback check it before they move the camera.
     */
    private AMap aMap;
    private MyLocationStyle myLocationStyle;
    /**
     * Last known user position, the stored "lat"/"lng" when an address was passed, or a geocoded
     * city center; camera moves and tip distances use it.
     */
    private LatLng mLatLng;
    /**
     * Cleared only by the first fix that moves the camera, and that happens only when no address
     * was passed in.
     */
    private boolean isFirstLocation = true;
    /**
     * Becomes true only in onGranted with isAll; init builds the map only while it is true.
     */
    private boolean allPermissions = false;
    /**
     * Address passed in by the caller; when present, the my-location layer starts off and the
     * camera starts at this address instead of the first fix.
     */
    private MapAddressModel mMapAddressModel;
    /**
     * True while the center marker is shrunk, so a drag shrinks it only once and a finger lift
     * restores it only once.
     */
    private boolean isMove = false;
    /**
     * Center markers pinned to a screen position by addMarker and animated by scaleAnim and
     * scaleAnim2.
     */
    Marker locationMarker;
    Marker locationMarker2;
    private String mSearchKey;
    /**
     * City name with every "市" removed; it limits the input-tip search.
     */
    private String mSearchCity;
    /**
     * Set once by onStart; onGranted reads it to tell a grant that arrives before onStart from one
     * that arrives later, after the permission dialog.
     */
    private boolean isInit = false;

    /**
     * Binding must come first because mapView and the other views are null until ButterKnife fills
     * them. The address extra is read before init so that setUpMap and the camera move can see it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mapView.onCreate(savedInstanceState);
        if (getIntent().hasExtra("AddressModel"))
            mMapAddressModel = getIntent().getParcelableExtra("AddressModel");
        init();
    }
    /**
     * Registers for EventBus here; the subscribers are location, locationError and onCityEvent,
     * and onDestroy unregisters.
     */
    @Override
    protected void initMain() {
        StatusBarUtil.setStatusColor(this, R.color.white, true);
        EventBus.getDefault().register(this);
    }

    /**
     * The body runs once per instance because isInit blocks later onStart calls. The stored city
     * loses every "市", so "杭州市" shows and searches as "杭州".
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (isInit) return;
        isInit = true;
        tvTitle.setText("地址选择");
        String city = KVUtils.get().getString("city");
        if (city.contains("市")) {
            city = city.replace("市", "");
        }
        tvCity.setText(city);
        mSearchCity = city;
        initRv();
    }

    @OnClick({R.id.img_back, R.id.img_location, R.id.tv_city, R.id.et_input})
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap on the search field opens the search panel; this only fires while
            // initAddressView(0) has left the field non-focusable.
            case R.id.et_input://搜索地址
                initAddressView(1);
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_location:
                // Without the permissions the map was never set up, so there is nothing to move.
                if (aMap == null) break;
                //定位至我的地址
                setUpMap(true);
                // Jumps to the last known position at zoom 18 straight away, and startLocation
                // then asks for a fresh fix. setUpMap(true) turns the my-location layer on even if
                // an address was passed in.
                if (mLatLng != null) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 18));
                }
                startLocation();
                break;
            case R.id.tv_city://选择城市
                // Type 2 tags the request; onCityEvent ignores CitySelectEvent values of any other
                // type.
                Intent intent = new Intent(mContext, CityLocationActivity.class);
                intent.putExtra("Type", 2);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Unregisters from EventBus and closes the keyboard before the base teardown; the MapView is
     * destroyed last.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        KeyBoardUtils.closeKeybord(et_input);
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * MapView needs the activity's resume and pause forwarded to it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Can run several times: from onCreate, from onGranted after a dialog grant, and from
     * onActivityResult. The aMap null check keeps map creation and the first markers to one run,
     * while the listeners are set again on every permitted run.
     */
    private void init() {
        //判断定位是否开启
        if (!isLocServiceEnable(mContext)) {
            // With the location service off, the dialog blocks the page: the left button finishes
            // the activity, and the right one opens the system location settings with request
            // 1001, which onActivityResult handles.
            mDialogView.modeTouchHide(false);
            mDialogView.showText("权限提示", "地址页面需要您的手机打开定位功能，否则无法使用。", "取消", "去开启", new DialogView.OnDialogClickListener() {
                @Override
                public void onLeftClick() {
                    finish();
                }

                @Override
                public void onRightClick() {
                    Intent intent = new Intent();
                    intent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 1001);
                }
            });
        } else {
            XXPermissions.with(this)
                    .permission(permissions())
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissionList, boolean isAll) {
                            if (isAll) {
                                // A grant from the permission dialog comes after init() has passed
                                // the map setup below, so init() runs again for it.
                                boolean fromDialog = isInit && !allPermissions;
                                allPermissions = true;
                                if (fromDialog) {
                                    init();
                                }
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissionList, boolean isNever) {
                            // Both kinds of denial show the same DialogView prompt; its right
                            // button leads to the permission settings page, and the return is
                            // handled in onActivityResult.
                            if (isNever) {
                                DialogView();
                            } else {
                                DialogView();
                            }
                        }
                    });
        }
        // Map setup runs only when allPermissions is already true at this point. Otherwise it
        // waits for init() to run again, from onGranted or from onActivityResult after settings
        // or permissions change.
        if (allPermissions) {
            // The first permitted run creates the map. The my-location layer is on only when no
            // address was passed; otherwise setUpMap loads the stored coordinates into mLatLng.
            if (aMap == null) {
                aMap = mapView.getMap();
                setUpMap(mMapAddressModel == null);
                addMarker();
            }
            aMap.setOnMyLocationChangeListener(this);
            // Markers are added again once the map finishes loading, at the camera center of that
            // moment.
            aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                @Override
                public void onMapLoaded() {
                    addMarker();
                }
            });
            // Every stop after a pan or zoom starts a new POI search around the new center, which
            // replaces the main list.
            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    LatLng target = cameraPosition.target;
                    mLatLonPoint = new LatLonPoint(target.latitude, target.longitude);
                    doSearchQuery(mLatLonPoint);
                }
            });

            // Moving a finger shrinks the center marker and lifts the pin; lifting the finger
            // restores both. isMove keeps each animation from repeating for every move event.
            aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
                @Override
                public void onTouch(MotionEvent motionEvent) {
                    switch (MotionEventCompat.getActionMasked(motionEvent)) {
                        case MotionEvent.ACTION_DOWN:
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (!isMove)
                                scaleAnim();
                            break;
                        case MotionEvent.ACTION_UP:
                            if (isMove)
                                scaleAnim2();
                            break;
                    }
                }
            });
        }
        // Each run of init closes the search panel and clears its text and tips.
        initAddressView(0);
        //使用地址
        if (mMapAddressModel != null && aMap != null) {
            // Runs only with a passed address once the permitted branch above has set aMap; before
            // a grant, the rerun of init() from onGranted moves the camera.
            LatLng latLng = new LatLng(mMapAddressModel.getLat(), mMapAddressModel.getLng());
            // The passed address is shown at zoom 18; the stop of this camera move then triggers
            // the POI search for it.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
        }
    }

    /**
     * Prompt shown after a denial; its right button opens the permission settings page for the
     * same permissions(), and the code handles the return in the XXPermissions.REQUEST_CODE branch
     * of onActivityResult.
     */
    private void DialogView() {
        mDialogView.modeTouchHide(false);
        mDialogView.showText("重要提示", "示例应用需要您的存储授权，来开启服务。", "取消", "去开启", new DialogView.OnDialogClickListener() {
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
     * Styles the my-location layer with the gps_point icon and fully transparent ring colors, so
     * only the icon shows. The parameter b switches the layer on or off, and when it is off,
     * mLatLng comes from the stored "lat" and "lng".
     */
    private void setUpMap(boolean b) {
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point));

        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));//定位精确度范围线的颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));//定位精确度范围

        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(b);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setLogoBottomMargin(-50);//隐藏logo 放到屏幕外
        if (!b) {
            mLatLng = new LatLng(KVUtils.get().getDouble("lat"), KVUtils.get().getDouble("lng"));
        }
    }

    /**
     * Runs for each fix from the map's location layer. A fix with extras updates mLatLng and
     * restarts ALiMapLocationUtil, whose LocationEvent refreshes the city in location().
     */
    @Override
    public void onMyLocationChange(Location location) {
        // 定位回调监听
        if (location != null) {
            // A fix with no extras bundle is only logged; mLatLng keeps its previous value.
            if (location.getExtras() != null) {
                mLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                startLocation();
                if (isFirstLocation) {
                    if (mMapAddressModel == null) {
                        isFirstLocation = false;
                        //第一次定位 移动地图 到我的位置
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 18));
                    }
                }
            } else {
                Log.e("amap", "定位信息， bundle is null ");
            }
        } else {
            Log.e("amap", "定位失败");
        }
    }

    /**
     * Turns on event posting on the shared ALiMapLocationUtil instance before starting it;
     * location() below subscribes to LocationEvent.
     */
    private void startLocation() {
        ALiMapLocationUtil.getInstance().setNeedPostLocationEvent(true);
        ALiMapLocationUtil.getInstance().startLocation();
    }

    /**
     * Replaces the search city with the located one, minus every "市". A later event therefore
     * overrides a city picked by hand.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void location(LocationEvent event) {
        mSearchCity = event.getCity().replace("市", "");
        tvCity.setText(mSearchCity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationError(LocationErrorEvent event) {
    }

    /**
     * Adds two markers at the camera target and pins them by screen pixels, so they stay at the
     * same screen point while the map moves under them. locationMarker is centered on that point,
     * while locationMarker2 is anchored at its bottom middle so its tip marks the point.
     */
    private void addMarker() {
        LatLng latLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        locationMarker = aMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_yy))
                .anchor(0.5f, 0.5f));
        locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);

        locationMarker2 = aMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker))
                .anchor(0.5F, 1));
        locationMarker2.setPositionByPixels(screenPosition.x, screenPosition.y);
    }

    /**
     * POI搜索回调
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {

        // Codes other than 1000 leave the list as it was.
        if (rCode == 1000) { // 搜索成功
            poiItems = result.getPois();
            mapAddressAdapter.clear();
            if (poiItems != null && poiItems.size() > 0) {
                List<MapAddressModel> mapAddressModelList = new ArrayList<>();
                int index = 0;
                for (PoiItem item : poiItems) {
                    MapAddressModel model = new MapAddressModel();
                    model.setName(item.getTitle());
                    // Chooses among three address forms: when province and city names match, it
                    // uses city + district + snippet; when city and district match, it uses
                    // province + city + snippet; otherwise it joins all four. For example,
                    // province "北京市" equal to city "北京市" with district "朝阳区" gives "北京市朝阳区"
                    // followed by the snippet.
                    model.setAddress(item.getProvinceName().equals(item.getCityName()) ? item.getCityName() + item.getAdName() + item.getSnippet() : item.getCityName().equals(item.getAdName()) ? item.getProvinceName() + item.getCityName() + item.getSnippet() : item.getProvinceName() + item.getCityName() + item.getAdName() + item.getSnippet());
                    // The model gets the province, city and area codes, while the name fields are
                    // set below.
                    model.setProvince(item.getProvinceCode());
                    model.setCity(item.getCityCode());
                    model.setArea(item.getAdCode());
                    model.setLat(item.getLatLonPoint().getLatitude());
                    model.setLng(item.getLatLonPoint().getLongitude());
                    // Uses the same three cases as the address above; when city and district
                    // match, the area name repeats the city name.
                    if (item.getProvinceName().equals(item.getCityName())) {
                        model.setSsq_address(item.getCityName() + item.getAdName());
                        model.setProvinceName(item.getCityName());
                        model.setCityName(item.getCityName());
                        model.setAreaName(item.getAdName());
                    } else if (item.getCityName().equals(item.getAdName())) {
                        model.setSsq_address(item.getProvinceName() + item.getCityName());
                        model.setProvinceName(item.getProvinceName());
                        model.setCityName(item.getCityName());
                        model.setAreaName(item.getCityName());
                    } else {
                        model.setSsq_address(item.getProvinceName() + item.getCityName() + item.getAdName());
                        model.setProvinceName(item.getProvinceName());
                        model.setCityName(item.getCityName());
                        model.setAreaName(item.getAdName());
                    }
                    model.setSsq_address_detail(item.getSnippet());
                    // Only the first result, index 0, starts selected.
                    model.setIs_select(index == 0 ? 1 : 0);
                    index++;
                    // Each raw PoiItem is serialized with Gson and passed to L.i.
                    L.i(new Gson().toJson(item));
                    mapAddressModelList.add(model);
                }
                mapAddressAdapter.addAll(mapAddressModelList);
                recyclerView.scrollToPosition(0);
            }
            // Runs after a successful search even with no POIs, so an empty result leaves the list
            // cleared and showing its null view.
            mLuRecyclerViewAdapter.setLoad(true);
            mLuRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * 搜索指定坐标附近400米内的POI
     */
    protected void doSearchQuery(LatLonPoint latLonPoint) {
        // The keyword, type and city are empty, so only the bound narrows the search; the query
        // asks for page 0 with 40 items and "all" extensions.
        query = new PoiSearch.Query("", "", "");
        query.setPageSize(40);
        query.setPageNum(0);
        query.setExtensions("all");

        // With a null point, no search runs and the list keeps its old rows.
        if (latLonPoint != null) {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            // The radius is 400 meters around the given point, and results come back through
            // onPoiSearched.
            poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 400, true));
            poiSearch.searchPOIAsyn();

        }

    }

    /**
     * Builds the POI list once and wires the search field; the null check makes a second call do
     * nothing.
     */
    private void initRv() {
        if (mapAddressAdapter != null) return;
        mapAddressAdapter = new MapAddressAdapter(mContext, 1);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mapAddressAdapter);
        recyclerView.setAdapter(mLuRecyclerViewAdapter);
        // Reserves a 250 dp null view for the case where the list is empty.
        mLuRecyclerViewAdapter.setNullViewHeight(DpUtil.dp2px(mContext, 250));
        recyclerView.setHasFixedSize(true);
        mLuRecyclerViewAdapter.removeFooterView();
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // ClickUtil.canClick gates rapid repeat taps, so a double tap sets one result.
                if (!ClickUtil.canClick()) return;
                Intent intent = new Intent();
                // Returns the tapped row under the same "AddressModel" key that onCreate reads, so
                // the model has to be Parcelable.
                intent.putExtra("AddressModel", (Parcelable) mapAddressAdapter.getDataList().get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each text change, including the clearing done by initAddressView(0), sends an
                // async tips request for the trimmed text within mSearchCity, and onGetInputtips
                // receives the answer.
                String key = charSequence.toString().trim();
                InputtipsQuery inputtipsQuery = new InputtipsQuery(key, mSearchCity);
                inputtipsQuery.setCityLimit(true);//限制在当前城市
                Inputtips inputtips = new Inputtips(AddressMapActivity.this, inputtipsQuery);
                inputtips.setInputtipsListener(AddressMapActivity.this);
                inputtips.requestInputtipsAsyn();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_map;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Shrinks locationMarker to 70% over 300 ms and keeps that size because of FILL_MODE_FORWARDS.
     * Anchor y 1.3 lifts locationMarker2 so that its bottom sits 0.3 of its height above the
     * center; a 40 px icon rises 12 px.
     */
    private void scaleAnim() {
        Animation animation = new ScaleAnimation(1, 0.7f, 1, 0.7f);
        animation.setDuration(300);
        animation.setRepeatCount(0);
        animation.setFillMode(Animation.FILL_MODE_FORWARDS);
        animation.setInterpolator(new LinearInterpolator());

        locationMarker.setAnimation(animation);
        locationMarker.startAnimation();
        locationMarker2.setAnchor(0.5f, 1.3f);
        isMove = true;

    }

    /**
     * Reverses scaleAnim: grows the marker from 70% back to full size over 300 ms and puts the
     * pin's anchor back at its bottom.
     */
    private void scaleAnim2() {
        Animation animation = new ScaleAnimation(0.7f, 1, 0.7f, 1);
        animation.setDuration(300);
        animation.setRepeatCount(0);
        animation.setFillMode(Animation.FILL_MODE_FORWARDS);
        animation.setInterpolator(new LinearInterpolator());

        locationMarker.setAnimation(animation);
        locationMarker.startAnimation();
        locationMarker2.setAnchor(0.5f, 1);
        isMove = false;
    }

    /**
     * Both branches run init again only once the condition is met: the location service is on for
     * request 1001, and every permission is granted for the permission page. In the second case,
     * init asks again, onGranted sees isInit true and allPermissions false, and calls init once
     * more to build the map.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (isLocServiceEnable(mContext)) {
                if (mDialogView != null && mDialogView.ifShow()) {
                    mDialogView.hide();
                }
                init();
            }
        } else if (requestCode == XXPermissions.REQUEST_CODE) {
            if (XXPermissions.isGranted(mContext, permissions())) {
                if (mDialogView != null && mDialogView.ifShow()) {
                    mDialogView.hide();
                }
                init();
            }
        }
    }

    @BindView(R.id.et_input)
    EditText et_input;
    /**
     * Panel that holds the search field's tip list; its visibility decides what the back button
     * does.
     */
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.rv_address)
    LuRecyclerView rv_address;

    /**
     * Type 1 opens the panel, focuses the field and shows the keyboard. Any other value hides the
     * panel, clears the text and clears the tips. It also makes the field non-focusable, so the
     * next tap reaches onClick as a click instead of focusing the field.
     */
    private void initAddressView(int type) {
        if (type == 1) {
            rl_address.setVisibility(View.VISIBLE);
            et_input.setFocusable(true);
            et_input.setFocusableInTouchMode(true);
            et_input.requestFocus();
            KeyBoardUtils.showInput(et_input, mContext);
        } else {
            rl_address.setVisibility(View.GONE);
            et_input.setText("");
            et_input.setFocusable(false);
            et_input.setFocusableInTouchMode(false);
            KeyBoardUtils.closeKeybord(et_input);
            if (null != mInputAddressAdapter)
                mInputAddressAdapter.clear();
        }
    }

    /**
     * Back closes an open search panel first; only when it is already hidden does back leave the
     * page.
     */
    @Override
    public void onBackPressed() {
        if (rl_address.getVisibility() == View.VISIBLE) {
            initAddressView(0);
            KeyBoardUtils.closeKeybord(et_input);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Turns each non-null tip into a model and replaces the tip list; a null tipList changes
     * nothing. Codes other than 1000 only show a message.
     */
    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        if (rCode == 1000) {// 正确返回
            List<MapAddressModel> mapAddressModelList = new ArrayList<>();
            if (tipList != null) {
                int size = tipList.size();
                for (int i = 0; i < size; i++) {
                    Tip tip = tipList.get(i);
                    if (tip != null) {
                        MapAddressModel model = new MapAddressModel();
                        model.setName(tip.getName());
                        model.setAddress(tip.getDistrict() + tip.getAddress());
                        model.setArea(tip.getAdcode());
                        model.setSsq_address(tip.getDistrict());
                        model.setSsq_address_detail(tip.getAddress());
                        // getSSQ always returns three entries, so indexes 0 to 2 are filled.
                        List<String> ssq = getSSQ(tip.getDistrict(), tip.getAddress());
                        model.setProvinceName(ssq.get(0));//省
                        model.setCityName(ssq.get(1));//市
                        model.setAreaName(ssq.get(2));//区
                        if (tip.getPoint() != null) {
                            model.setLat(tip.getPoint().getLatitude());
                            model.setLng(tip.getPoint().getLongitude());
                            LatLng latLng = new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude());
                            // The distance is measured in a straight line from mLatLng to the
                            // tip's point. Tips without a point get zero coordinates and zero
                            // distance.
                            model.setDistance(AMapUtils.calculateLineDistance(mLatLng, latLng));
                        } else {
                            model.setLat(0);
                            model.setLng(0);
                            model.setDistance(0);
                        }
                        mapAddressModelList.add(model);
                    }
                }
                // initRv2 builds a new adapter on every successful tip result, so the clear and
                // addAll apply to that new adapter.
                initRv2();
                mInputAddressAdapter.clear();
                mInputAddressAdapter.addAll(mapAddressModelList);
                mLuAdapter.setLoad(true);
                mLuAdapter.notifyDataSetChanged();
            }
        } else {
            TextDisplayUtils.showMoneyText("没有搜索到内容");
        }
    }

    // 将区划文字拆分为省、市、区三段
    private List<String> getSSQ(String str, String address) {
        List<String> s = new ArrayList<>();
        // The split keeps "省" or "自治区" on the province. String.split drops trailing empty parts,
        // so "广东省" yields one part and falls to the else branch. A second "省" yields more than
        // two parts and also falls through.
        String[] split = str.split("(?<=省|自治区)");
        // "浙江省杭州市西湖区" splits into "浙江省" and "杭州市西湖区", and the second part splits on "市" into "杭州"
        // and "西湖区", giving [浙江省, 杭州市, 西湖区]. "广西壮族自治区南宁市青秀区" gives [广西壮族自治区, 南宁市, 青秀区].
        if (split.length == 2) {
            String[] split1 = split[1].split("市");
            s.add(split[0]);
            s.add(split1[0].concat("市"));
            // When no district follows the "市", the third entry falls back to the tip's address.
            s.add(split1.length > 1 ? split1[1] : address);
        } else {
            // With no province marker, the text before "市" fills both the first and second
            // entries: "北京市朝阳区" gives [北京, 北京市, 朝阳区]. "北京市" alone gives one part, so the address
            // becomes the third entry.
            String[] split1 = str.split("市");
            if (split1.length == 2) {
                s.add(split1[0]);
                s.add(split1[0].concat("市"));
                s.add(split1[1]);
            } else {
                s.add(split1[0]);
                s.add(split1[0].concat("市"));
                s.add(address);
            }
        }
        return s;
    }

    /**
     * Both stay null until the first successful tip result calls initRv2, which is why
     * initAddressView checks for null.
     */
    private LuRecyclerViewAdapter mLuAdapter;
    private InputAddressAdapter mInputAddressAdapter;

    /**
     * Wires the tip list; a tap hides the keyboard and returns the tapped tip under
     * "AddressModel", as the POI list does.
     */
    private void initRv2() {
        mInputAddressAdapter = new InputAddressAdapter(mContext);
        rv_address.setLayoutManager(new LinearLayoutManager(mContext));
        mLuAdapter = new LuRecyclerViewAdapter(mInputAddressAdapter);
        rv_address.setAdapter(mLuAdapter);
        mLuAdapter.setNullViewHeight(DpUtil.dp2px(mContext, 250));
        rv_address.setHasFixedSize(true);
        mLuAdapter.removeFooterView();
        mLuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!ClickUtil.canClick()) return;
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_input.getWindowToken(), 0);
                Intent intent = new Intent();
                intent.putExtra("AddressModel", (Parcelable) mInputAddressAdapter.getDataList().get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    /**
     * Acts only on type 2, the type this page sends to CityLocationActivity. It strips "市", shows
     * the city, then geocodes it to move the map.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityEvent(CitySelectEvent event) {
        if (null != event) {
            if (event.getType() == 2) {
                mSearchCity = event.getCity();
                if (mSearchCity.contains("市")) {
                    mSearchCity = mSearchCity.replace("市", "");
                }
                tvCity.setText(mSearchCity);
                getLatLng();
            }
        }
    }

    /**
     * Geocodes the selected city name off the main thread, as the lookup goes over the network, and
     * takes the first match on the main thread. No match or an IOException leaves the camera and
     * list as they were.
     */
    private void getLatLng() {
        Geocoder gc = new Geocoder(this);
        // The city name is copied into a local so the background thread uses the name from the
        // moment of the call; mSearchCity can change before the thread runs.
        String city = mSearchCity;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> addressList = gc.getFromLocationName(city, 1);
                    if (addressList != null && !addressList.isEmpty()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Address address = addressList.get(0);
                                double lat = address.getLatitude();
                                double lng = address.getLongitude();
                                // The geocoded city center replaces mLatLng, so later tip
                                // distances are measured from it. The POI search for that center
                                // then refills the list.
                                mLatLng = new LatLng(lat, lng);
                                if (aMap != null)
                                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 18));
                                mLatLonPoint = new LatLonPoint(lat, lng);
                                doSearchQuery(mLatLonPoint);
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
