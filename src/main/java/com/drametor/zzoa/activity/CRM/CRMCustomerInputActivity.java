/*
 * Lets the user enter, complete or edit one CRM customer record, then hands the checked form to
 * CRMCustomerInputPresenter, whose replies come back through the CRMCustomerInputView callbacks.
 * The intent's type picks the mode. Mode 1 restores an unsent draft from the my_inputInfo
 * SharedPreferences, mode 2 starts from a name passed in and locks it, and mode 3 asks the
 * presenter for the stored record and fills the form in getListSuccess. Up to three tag rows live
 * as inflated children of ll_params and are read back by walking that layout. Outside mode 3,
 * leaving by back, by the back icon or after most failed requests saves the form as a draft, and a
 * success clears it.
 */
package com.drametor.zzoa.activity.CRM;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnLinkageSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.github.gzuliyujiang.wheelpicker.utility.AddressJsonParser;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.utils.ClickUtil;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.common.view.DialogView;
import com.drametor.common.view.EditText;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.CRM.dialog.CustomerTypeDialog;
import com.drametor.zzoa.activity.CRM.model.CustomerTypeModel;
import com.drametor.zzoa.activity.CRM.model.ReportingInfoModel;
import com.drametor.zzoa.activity.CRM.presenter.CRMCustomerInputPresenter;
import com.drametor.zzoa.activity.CRM.view.CRMCustomerInputView;
import com.drametor.zzoa.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * mType decides the title, the button text, whether a draft is kept and which presenter call
 * submit makes. mId is the customer id sent with setBelongCustomer and editCustomer, and 0 means
 * no existing customer. CustomerNum counts the tag rows now in ll_params and caps them at three.
 * category_id stays -1 until a type is chosen or restored. The three area codes come only from the
 * address picker, the draft or the fetched record, never from the address text.
 */
public class CRMCustomerInputActivity extends BaseActivity<CRMCustomerInputPresenter> implements
        CRMCustomerInputView, OnAddressPickedListener {
    //省区号
    private String provinceCode;
    //市区号
    private String cityCode;
    //县区号
    private String countyCode;
    //标签输入框的值列表
    private List<String> allEditTextValue;
    //标签数量
    private int CustomerNum = 0;
    //客户类型id
    private int category_id = -1;
    //客户唯一id
    private int mId;
    //客户名字
    private String mName;
    //页面的类型 1=客户录入 2=报备补全 3=信息修改
    private int mType;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_clearName)
    ImageView imgClearName;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.img_clearAddress)
    ImageView imgClearAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_details)
    EditText etDetails;
    @BindView(R.id.tv_Type)
    TextView tv_Type;
    @BindView(R.id.et_contactsName)
    EditText et_contactsName;
    @BindView(R.id.img_clearContactsName)
    ImageView img_clearContactsName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.img_clearPhone)
    ImageView imgClearPhone;
    @BindView(R.id.img_clearContactsPosition)
    ImageView img_clearContactsPosition;
    /**
     * Holds only tag rows inflated from item_crm_customer_input, because getAllEditTextValue casts
     * each child by that layout's shape.
     */
    @BindView(R.id.ll_params)
    LinearLayout ll_params;
    @BindView(R.id.et_ContactsPosition)
    EditText et_ContactsPosition;
    @BindView(R.id.et_ContactsProduct)
    EditText et_ContactsProduct;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected CRMCustomerInputPresenter createPresenter() {
        return new CRMCustomerInputPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crm_customer_input;
    }

    @Override
    protected void initMain() {
        //设置状态栏为透明
        StatusBarUtil.setTranslucentStatus(this, false);
        // Binding must come before the lines below, which read rl_title and the other bound views.
        ButterKnife.bind(this);
        // The translucent status bar lets content draw under it, so the title bar is pushed down
        // by the status bar height.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_title.getLayoutParams();
        layoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);
        rl_title.setLayoutParams(layoutParams);

        // Missing extras give type 0 and id 0. With type 0 none of the branches below run, so the
        // title and button keep their layout text and no tag row is added.
        mType = getIntent().getIntExtra("type", 0);
        mId = getIntent().getIntExtra("id", 0);
        mName = getIntent().getStringExtra("name");
        // In mode 1 the draft is restored before initView attaches the watchers, so setting the
        // stored name does not fire the name watcher; getData applies the stored mId itself.
        if (mType == 1) {
            tv_title.setText("客户录入");
            tv_submit.setText("提交");
            etName.setFocusable(true);
            etName.setFocusableInTouchMode(true);
            //设置数据
            getData();
        } else if (mType == 2) {
            // In mode 2 the name comes from the intent and is made unfocusable, so it cannot be
            // typed. One blank tag row is added because nothing is restored in this mode.
            tv_title.setText("报备补全");
            tv_submit.setText("添加");
            etName.setText(mName);
            etName.setFocusable(false);
            etName.setFocusableInTouchMode(false);
            ll_params.addView(initCustomerItem());
        } else if (mType == 3) {
            // In mode 3 the form stays empty until getReportingInfo answers through
            // getListSuccess, which also adds the tag rows.
            tv_title.setText("修改信息");
            tv_submit.setText("保存");
            mPresenter.getReportingInfo(mId);
        }
        // The title and back arrow turn white in every mode, including an unknown type.
        tv_title.setTextColor(mContext.getResources().getColor(R.color.white));
        imgBack.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.white)));
        // Watchers are attached last, so text set by the branches above does not fire them.
        initView();
    }

    /**
     * Each watcher shows its clear icon while its field has text and hides it when empty. The name
     * watcher also ties mId to the draft. Outside mode 3, typing exactly the stored custom_name
     * brings back the stored mId, and any other text sets mId to 0, which makes a mode-1 submit
     * call postCustomer instead of setBelongCustomer.
     */
    private void initView() {
        etDetails.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    imgClearAddress.setVisibility(View.VISIBLE);
                } else {
                    imgClearAddress.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // In mode 3 this whole block is skipped, so the name's clear icon is not updated
                // and mId keeps the edited record's id.
                if (mType != 3) {
                    SharedPreferences preferences = getSharedPreferences("my_inputInfo", MODE_PRIVATE);
                    String result = preferences.getString("custom_name", "");
                    int bId = preferences.getInt("mId", 0);
                    // Example: the draft has custom_name "A" and mId 7. Typing "AB" sets mId to 0,
                    // and deleting back to "A" sets it to 7 again.
                    if (s.toString().equals(result)) {
                        mId = bId;
                    } else {
                        mId = 0;
                    }
                    if (s.length() > 0) {
                        imgClearName.setVisibility(View.VISIBLE);
                    } else {
                        imgClearName.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    imgClearPhone.setVisibility(View.VISIBLE);
                } else {
                    imgClearPhone.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_contactsName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    img_clearContactsName.setVisibility(View.VISIBLE);
                } else {
                    img_clearContactsName.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_ContactsPosition.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    img_clearContactsPosition.setVisibility(View.VISIBLE);
                } else {
                    img_clearContactsPosition.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * One handler serves every clickable view in the form, and the switch routes by view id.
     */
    @OnClick({R.id.img_back, R.id.img_clearName, R.id.img_clearAddress, R.id.tv_submit,
            R.id.img_clearPhone, R.id.img_clearContactsName, R.id.rl_address, R.id.rl_type,
            R.id.img_clearContactsPosition, R.id.tv_add_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // The draft is saved first, the same as in onBackPressed, so mode 1 can restore it
                // next time; editing keeps no draft.
                if (mType != 3) {
                    setData();
                }
                finish();
                break;
            case R.id.img_clearName:
                etName.setText("");
                break;
            case R.id.img_clearAddress:
                etDetails.setText("");
                break;
            case R.id.img_clearPhone:
                etPhone.setText("");
                break;
            case R.id.img_clearContactsPosition:
                et_ContactsPosition.setText("");
                break;
            case R.id.img_clearContactsName:
                et_contactsName.setText("");
                break;
            case R.id.rl_address:
                // The chosen area arrives later in onAddressPicked.
                onCustomDataByJson();
                break;
            case R.id.rl_type:
                if (ClickUtil.canClick())
                    mPresenter.getCustomerCategoryList();
                break;
            // CustomerNum already counts every row, restored ones included, so the cap of three
            // applies to the total.
            case R.id.tv_add_layout:
                //添加标签
                if (CustomerNum >= 3) {
                    showToast("最多只能添加三个标签");
                } else {
                    ll_params.addView(initCustomerItem());
                }
                break;
            // Fields are checked in screen order and only the first problem is shown. The phone
            // must pass StringUtil.phone, not just be non-empty.
            case R.id.tv_submit:
                //添加提交或者保存修改
                if (StringUtil.ifNull(etName.getText().toString())) {
                    showToast("请输入客户名称");
                } else if (StringUtil.ifNull(tvAddress.getText().toString())) {
                    showToast("请选择客户地区");
                } else if (StringUtil.ifNull(etDetails.getText().toString())) {
                    showToast("请输入详细地址");
                } else if (StringUtil.ifNull(tv_Type.getText().toString())) {
                    showToast("请选择客户类型");
                } else if (StringUtil.ifNull(et_contactsName.getText().toString())) {
                    showToast("请输入联系人姓名");
                } else if (!StringUtil.phone(etPhone.getText().toString())) {
                    showToast("请输入正确的联系人手机号");
                } else if (StringUtil.ifNull(et_ContactsPosition.getText().toString())) {
                    showToast("请输入联系人职位");
                } else if (StringUtil.ifNull(et_ContactsProduct.getText().toString())) {
                    showToast("请输入年产量");
                } else {
                    // Tag rows are read fresh from ll_params at submit time. Adding stops at three
                    // rows, so the three checks cover them, and the first empty row stops the
                    // submit with its number.
                    allEditTextValue = getAllEditTextValue();
                    if (allEditTextValue.size() >= 1) {
                        //有一个标签
                        if (allEditTextValue.get(0).length() == 0) {
                            showToast("请选输入客户标签1");
                            return;
                        }
                    }
                    if (allEditTextValue.size() >= 2) {
                        //有两个标签
                        if (allEditTextValue.get(1).length() == 0) {
                            showToast("请选输入客户标签2");
                            return;
                        }
                    }
                    if (allEditTextValue.size() >= 3) {
                        //有三个标签
                        if (allEditTextValue.get(2).length() == 0) {
                            showToast("请选输入客户标签3");
                            return;
                        }
                    }
                    // The tags are copied into an array for the presenter; an array of length 0 is
                    // sent when ll_params has no rows.
                    String[] list = new String[allEditTextValue.size()];
                    for (int j = 0; j < allEditTextValue.size(); j++) {
                        list[j] = allEditTextValue.get(j);
                    }
                    // In mode 1, a nonzero mId (from the intent or the draft, and kept only while
                    // the name matches the draft name) goes to setBelongCustomer. An mId of 0
                    // makes a new customer through postCustomer.
                    if (mType == 1) {
                        if (mId != 0) {
                            mPresenter.setBelongCustomer(mId,
                                    etName.getText().toString(), provinceCode,
                                    cityCode, countyCode,
                                    etDetails.getText().toString(),
                                    category_id,
                                    et_contactsName.getText().toString(),
                                    etPhone.getText().toString(),
                                    et_ContactsPosition.getText().toString(),
                                    et_ContactsProduct.getText().toString(),
                                    list
                            );
                        } else {
                            mPresenter.postCustomer(
                                    etName.getText().toString(), provinceCode,
                                    cityCode, countyCode,
                                    etDetails.getText().toString(),
                                    category_id,
                                    et_contactsName.getText().toString(),
                                    etPhone.getText().toString(),
                                    et_ContactsPosition.getText().toString(),
                                    et_ContactsProduct.getText().toString(),
                                    list
                            );
                        }
                    } else if (mType == 2) {
                        // Mode 2 sends the id received in the intent.
                        mPresenter.setBelongCustomer(mId,
                                etName.getText().toString(), provinceCode,
                                cityCode, countyCode,
                                etDetails.getText().toString(),
                                category_id,
                                et_contactsName.getText().toString(),
                                etPhone.getText().toString(),
                                et_ContactsPosition.getText().toString(),
                                et_ContactsProduct.getText().toString(),
                                list
                        );
                    } else if (mType == 3) {
                        // Mode 3 sends the edited record's id with editCustomer.
                        mPresenter.editCustomer(mId,
                                etName.getText().toString(), provinceCode,
                                cityCode, countyCode,
                                etDetails.getText().toString(),
                                category_id,
                                et_contactsName.getText().toString(),
                                etPhone.getText().toString(),
                                et_ContactsPosition.getText().toString(),
                                et_ContactsProduct.getText().toString(),
                                list
                        );
                    }
                }
                break;
        }
    }

    /**
     * 选择地区的对话框
     */
    public void onCustomDataByJson() {
        //选择地区
        AddressPicker picker = new AddressPicker(this);
        // Area data is read from the city.json asset. The builder maps that file's areaId,
        // areaName, cities and counties keys onto the picker's code, name and child fields at each
        // of the three levels.
        picker.setAddressMode("city.json", 0,
                new AddressJsonParser.Builder()
                        .provinceCodeField("areaId")
                        .provinceNameField("areaName")
                        .provinceChildField("cities")
                        .cityCodeField("areaId")
                        .cityNameField("areaName")
                        .cityChildField("counties")
                        .countyCodeField("areaId")
                        .countyNameField("areaName")
                        .build());
        // The wheels start on these names each time, not on the area already chosen.
        picker.setDefaultValue("北京", "北京市", "东城区");
        picker.setOnAddressPickedListener(this);
        LinkageWheelLayout wheelLayout = picker.getWheelLayout();
        wheelLayout.setTextSize(DpUtil.sp2px(mContext, 12.0F));
        wheelLayout.setSelectedTextBold(true);
        wheelLayout.setIndicatorEnabled(false);
        wheelLayout.setSelectedTextColor(0xFF3954B3);
        wheelLayout.setItemSpace(DpUtil.dp2px(mContext, 10));
        wheelLayout.setMinimumHeight(DpUtil.dp2px(mContext, 200));
        wheelLayout.setVisibleItemCount(6);
        // While the wheels scroll, the title shows the three current items joined with no
        // separator. The final choice goes to onAddressPicked through the listener set above.
        picker.getWheelLayout().setOnLinkageSelectedListener(new OnLinkageSelectedListener() {
            @Override
            public void onLinkageSelected(Object first, Object second, Object third) {
                picker.getTitleView().setText(String.format("%s%s%s",
                        picker.getFirstWheelView().formatItem(first),
                        picker.getSecondWheelView().formatItem(second),
                        picker.getThirdWheelView().formatItem(third)));
            }
        });
        picker.show();
    }

    //保存数据
    private void setData() {

        allEditTextValue = getAllEditTextValue();
        StringBuilder op = new StringBuilder();
        for (int i = 0; i < allEditTextValue.size(); i++) {
            if (!StringUtil.ifNull(allEditTextValue.get(i))) {
                op.append(allEditTextValue.get(i)).append(",");
            }
        }
        String string;
        // When no row has text the builder is empty and an empty string is stored; otherwise the
        // trailing comma is removed.
        if (!StringUtil.ifNull(op)) {
            string = op.substring(0, op.length() - 1);
        } else {
            string = "";
        }
        SharedPreferences preferences = getSharedPreferences("my_inputInfo", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("custom_name", etName.getText().toString());
        // An area code is still null if no area was ever chosen. Storing null removes the key, so
        // getData then reads an empty string.
        editor.putString("provinceCode", provinceCode);
        editor.putString("cityCode", cityCode);
        editor.putString("countyCode", countyCode);
        editor.putString("address", tvAddress.getText().toString());
        editor.putString("addressinfo", etDetails.getText().toString());
        editor.putString("type", tv_Type.getText().toString());
        editor.putInt("category_id", category_id);
        editor.putInt("mId", mId);
        editor.putString("contacts_name", et_contactsName.getText().toString());
        editor.putString("contacts_phone", etPhone.getText().toString());
        editor.putString("contacts_worker", et_ContactsPosition.getText().toString());
        editor.putString("contacts_num", et_ContactsProduct.getText().toString());
        editor.putString("list", string);
        // 使用 apply 提交
        editor.apply();
    }

    //读取保存的数据
    private void getData() {
        // Only non-empty stored values overwrite the form, and category_id and mId only when
        // nonzero. An empty file therefore leaves category_id at -1 and mId as given by the
        // intent.
        SharedPreferences preferences = getSharedPreferences("my_inputInfo", MODE_PRIVATE);
        String name = preferences.getString("custom_name", "");
        String provice = preferences.getString("provinceCode", "");
        String city = preferences.getString("cityCode", "");
        String country = preferences.getString("countyCode", "");
        String address = preferences.getString("address", "");
        String addressinfo = preferences.getString("addressinfo", "");
        String type = preferences.getString("type", "");
        String contacts_name = preferences.getString("contacts_name", "");
        String contacts_phone = preferences.getString("contacts_phone", "");
        String contacts_worker = preferences.getString("contacts_worker", "");
        String contacts_num = preferences.getString("contacts_num", "");
        String list = preferences.getString("list", "");
        int type_id = preferences.getInt("category_id", 0);
        int bId = preferences.getInt("mId", 0);
        if (!StringUtil.ifNull(name)) {
            etName.setText(name);
        }
        if (!StringUtil.ifNull(provice)) {
            provinceCode = provice;
        }
        if (!StringUtil.ifNull(city)) {
            cityCode = city;
        }
        if (!StringUtil.ifNull(country)) {
            countyCode = country;
        }
        if (!StringUtil.ifNull(address)) {
            tvAddress.setText(address);
        }
        if (!StringUtil.ifNull(addressinfo)) {
            etDetails.setText(addressinfo);
        }
        if (!StringUtil.ifNull(type)) {
            tv_Type.setText(type);
        }
        if (!StringUtil.ifNull(contacts_name)) {
            et_contactsName.setText(contacts_name);
        }
        if (!StringUtil.ifNull(contacts_phone)) {
            etPhone.setText(contacts_phone);
        }
        if (!StringUtil.ifNull(contacts_worker)) {
            et_ContactsPosition.setText(contacts_worker);
        }
        if (!StringUtil.ifNull(contacts_num)) {
            et_ContactsProduct.setText(contacts_num);
        }
        if (type_id != 0) {
            category_id = type_id;
        }
        if (bId != 0) {
            mId = bId;
        }
        // Each comma-separated tag becomes a filled row, and with no tags one blank row is added.
        // For example, "a,b" gives two rows and a CustomerNum of 2.
        if (!StringUtil.ifNull(list)) {
            String[] split = list.split(",");
            for (int i = 0; i < split.length; i++) {
                ll_params.addView(initCustomerItems(split[i]));
            }
        } else {
            ll_params.addView(initCustomerItem());
        }
    }

    //清除保存的数据
    private void ClearData() {
        // Empties the whole my_inputInfo file, so the next mode-1 open starts blank and the name
        // watcher no longer finds a stored name.
        SharedPreferences preferences = getSharedPreferences("my_inputInfo", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * The names are shown separated by spaces. The codes, not this text, are what submit sends,
     * although the text must be non-empty to submit.
     */
    @Override
    public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {

        // 显示选中的地址信息
        tvAddress.setText(province.getName() + " " + city.getName() + " " + county.getName());

        provinceCode = province.getCode();
        cityCode = city.getCode();
        countyCode = county.getCode();
    }

    /**
     * CustomerNum goes up before the row is built. The first row (count 1) therefore gets no
     * delete button and no top gap, while later rows get a delete button and 10dp of top padding.
     */
    private View initCustomerItem() {
        CustomerNum++;
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_crm_customer_input, null);
        RelativeLayout rl_root = item.findViewById(R.id.rl_root);
        EditText ed_content = item.findViewById(R.id.ed_content);
        TextView tv_del = item.findViewById(R.id.tv_del);
        int top = DpUtil.dp2px(mContext, 10);

        if (CustomerNum != 1) {
            tv_del.setVisibility(View.VISIBLE);
            rl_root.setPadding(0, top, 0, 0);
        } else {
            tv_del.setVisibility(View.GONE);
        }
        // Deleting removes the row, lowers the count so another row can be added, and refreshes
        // the cached tag list.
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_params.removeView(item);
                CustomerNum--;
                allEditTextValue = getAllEditTextValue();
            }
        });
        return item;
    }

    /**
     * Works like initCustomerItem but fills the row with the given tag. It is used when rows are
     * rebuilt from the draft or the fetched record.
     */
    private View initCustomerItems(String strings) {
        CustomerNum++;
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_crm_customer_input, null);
        RelativeLayout rl_root = item.findViewById(R.id.rl_root);
        EditText ed_content = item.findViewById(R.id.ed_content);
        TextView tv_del = item.findViewById(R.id.tv_del);
        ed_content.setText(strings);
        int top = DpUtil.dp2px(mContext, 10);

        if (CustomerNum != 1) {
            tv_del.setVisibility(View.VISIBLE);
            rl_root.setPadding(0, top, 0, 0);
        } else {
            tv_del.setVisibility(View.GONE);
        }
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_params.removeView(item);
                CustomerNum--;
                allEditTextValue = getAllEditTextValue();

            }
        });
        return item;
    }

    /**
     * Reads the rows in screen order. Each child of ll_params is cast to RelativeLayout, its first
     * child to RelativeLayout and that one's first child to EditText. item_crm_customer_input must
     * keep that nesting, or these casts throw ClassCastException.
     */
    private List<String> getAllEditTextValue() {
        List<String> allValues = new ArrayList<>();
        int childCount = ll_params.getChildCount(); // 获取子View的数量
        for (int i = 0; i < childCount; i++) {
            View childView = ll_params.getChildAt(i);
            RelativeLayout relativeLayout = (RelativeLayout) childView;
            RelativeLayout childLayout = (RelativeLayout) relativeLayout.getChildAt(0); // 内层布局
            EditText editText = (EditText) childLayout.getChildAt(0); // 获取EditText
            String text = editText.getText().toString(); // 获取EditText中的文本
            allValues.add(text); // 添加到列表中
        }
        return allValues; // 返回包含所有EditText值的列表
    }


    /**
     * Clears the draft unless editing, then shows a dialog with a single close button that
     * finishes the screen. The message says modified for mode 3 and submitted for the other modes.
     */
    @Override
    public void getSuccess() {
        if (mType != 3) {
            ClearData();
        }
        mDialogView.modeTouchHide(false);
        String info;
        if (mType == 3) {
            info = "修改成功";
        } else {
            info = "提交成功";
        }
        mDialogView.showText("提示", info, null, "关闭", new DialogView.OnDialogClickListener() {
            @Override
            public void onRightClick() {
                finish();
            }

            @Override
            public void onLeftClick() {

            }
        });
    }

    /**
     * Code 400 clears the draft, and closing the dialog does not save it again. With any other
     * code, closing the dialog saves the current form outside mode 3 before finishing. For
     * example, code 500 in mode 1 stores the form, so reopening restores it.
     */
    @Override
    public void getError(int code, String error) {
        if (code == 400) {
            ClearData();
        }
        mDialogView.modeTouchHide(false);
        mDialogView.showText("提示", error, null, "关闭", new DialogView.OnDialogClickListener() {
            @Override
            public void onRightClick() {
                if (mType != 3 && code != 400) {
                    setData();
                }
                finish();
            }

            @Override
            public void onLeftClick() {

            }
        });
    }

    /**
     * Clears the draft with no mode check, and closing the dialog finishes the screen.
     */
    @Override
    public void getAddSuccess() {
        ClearData();
        mDialogView.modeTouchHide(false);
        mDialogView.showText("提示", "添加成功", null, "关闭", new DialogView.OnDialogClickListener() {
            @Override
            public void onRightClick() {
                finish();
            }

            @Override
            public void onLeftClick() {

            }
        });
    }

    /**
     * The mType parameter hides the field of the same name. A value of 1 means the data is the
     * customer category list; any other value means it is the record to edit. In both cases the
     * data is turned back into JSON and parsed into the matching model with Gson.
     */
    @Override
    public void getListSuccess(BaseModel baseModel, int mType) {
        Gson gson = new Gson();
        if (mType == 1) {
            String s = gson.toJson(baseModel.getData());
            CustomerTypeModel customerTypeModel = gson.fromJson(s, CustomerTypeModel.class);
            CustomerTypeDialog typeDialog = new CustomerTypeDialog(customerTypeModel.dataList);
            typeDialog.setBottomViewListener(new CustomerTypeDialog.BottomViewListener() {
                @Override
                public void onItemClick(CustomerTypeModel.DataList dataList_1, CustomerTypeModel.DataList dataList_2) {
                    // With no first-level item only the second item's name is shown; otherwise the
                    // label is "first/second". Either way category_id takes the second item's id.
                    if (dataList_1 == null) {
                        tv_Type.setText(dataList_2.name);
                        category_id = dataList_2.id;
                    } else {
                        tv_Type.setText(dataList_1.name.concat("/").concat(dataList_2.name));
                        category_id = dataList_2.id;
                    }
                }
            });
            typeDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "CustomerTypeDialog");
        } else {
            String s = gson.toJson(baseModel.getData());
            ReportingInfoModel reportingInfoModel = gson.fromJson(s, ReportingInfoModel.class);
            ReportingInfoModel.CustomerInfo customerInfo = reportingInfoModel.customerInfo;
            // The name is locked only when the fetched record has one.
            if (!StringUtil.ifNull(customerInfo.name)) {
                etName.setText(customerInfo.name);
                etName.setFocusable(false);
                etName.setFocusableInTouchMode(false);
            }
            if (!StringUtil.ifNull(customerInfo.province)) {
                provinceCode = customerInfo.province;
            }
            if (!StringUtil.ifNull(customerInfo.city)) {
                cityCode = customerInfo.city;
            }
            if (!StringUtil.ifNull(customerInfo.district)) {
                countyCode = customerInfo.district;
            }
            // The shown area text comes from addressInfo and the detail field from address, while
            // the codes come from province, city and district.
            if (!StringUtil.ifNull(customerInfo.addressInfo)) {
                tvAddress.setText(customerInfo.addressInfo);
            }
            if (!StringUtil.ifNull(customerInfo.address)) {
                etDetails.setText(customerInfo.address);
            }
            if (!StringUtil.ifNull(customerInfo.categoryTitle)) {
                tv_Type.setText(customerInfo.categoryTitle);
            }
            if (!StringUtil.ifNull(customerInfo.contacts)) {
                et_contactsName.setText(customerInfo.contacts);
            }
            if (!StringUtil.ifNull(customerInfo.mobile)) {
                etPhone.setText(customerInfo.mobile);
            }
            if (!StringUtil.ifNull(customerInfo.position)) {
                et_ContactsPosition.setText(customerInfo.position);
            }
            if (!StringUtil.ifNull(String.valueOf(customerInfo.output))) {
                et_ContactsProduct.setText(String.valueOf(customerInfo.output));
            }
            // A categoryId of 0 is treated as unset and leaves category_id at -1.
            if (customerInfo.categoryId != 0) {
                category_id = customerInfo.categoryId;
            }
            // Each fetched tag becomes a filled row, and a record with no tags gets one blank row.
            // The tag count is not capped here; once CustomerNum reaches three, the add button
            // only shows the limit message.
            if (customerInfo.tag.length > 0) {
                for (int i = 0; i < customerInfo.tag.length; i++) {
                    ll_params.addView(initCustomerItems(customerInfo.tag[i]));
                }
            } else {
                ll_params.addView(initCustomerItem());
            }
        }
    }

    /**
     * The base class handles the error first. The message 登录失效 closes the screen at once without
     * saving a draft. Any other message shows a dialog whose close button saves the draft outside
     * mode 3, then finishes.
     */
    @Override
    public void showError(String error) {
        super.showError(error);
        if (error.equals("登录失效")) {
            finish();
        } else {
            mDialogView.modeTouchHide(false);
            mDialogView.showText("错误提示", error, null, "关闭", new DialogView.OnDialogClickListener() {
                @Override
                public void onRightClick() {
                    if (mType != 3) {
                        setData();
                    }
                    finish();
                }

                @Override
                public void onLeftClick() {

                }
            });
        }
    }

    /**
     * Keeps the unsent form as a draft before leaving, the same as the back icon.
     */
    @Override
    public void onBackPressed() {
        if (mType != 3) {
            setData();
        }
        super.onBackPressed();
    }
}
