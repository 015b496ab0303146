/*
 * Shows one contact's details, taken from a serialized AddressBookModel.DataList passed under the
 * intent extra "data". initMain binds the views with ButterKnife, moves the back button below the
 * translucent status bar, then fills in the name, position, department, signature, avatar and a
 * masked phone number. The click handler reads the same dataList field to dial the full number, so
 * it depends on initMain having run first.
 */
package com.drametor.zzoa.activity.AddressBook;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.utils.ClickUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.AddressBook.model.AddressBookModel;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.glide.ImgLoader;
import com.drametor.zzoa.views.img.RoundedImageView;

/**
 * 类描述：AddressBookDetailActivity 通讯录详情
 */
public class AddressBookDetailActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.img_avatar)
    RoundedImageView img_avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_department)
    TextView tv_department;
    @BindView(R.id.tv_position)
    TextView tv_position;
    @BindView(R.id.tv_signwork)
    TextView tv_signwork;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    private AddressBookModel.DataList dataList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_book_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setTranslucentStatus(this, true);
        ButterKnife.bind(this);

        // The status bar is translucent, so the layout draws under it; giving the back button a
        // top margin equal to the status bar height keeps it from being covered.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img_back.getLayoutParams();
        layoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);
        img_back.setLayoutParams(layoutParams);

        // dataList is dereferenced straight away, so every caller must put a DataList under
        // "data".
        dataList = (AddressBookModel.DataList) getIntent().getSerializableExtra("data");
        tv_name.setText(dataList.name);
        tv_position.setText(dataList.position);
        // Numbers that are null or shorter than 7 characters are shown as they are. Longer ones
        // keep the first 3 and last 4 characters, so "12345678901" is shown as "123****8901".
        if (dataList.phone == null || dataList.phone.length() < 7) {
            tv_phone.setText(dataList.phone);
        } else {
            tv_phone.setText(dataList.phone.substring(0,3).concat("****").concat(dataList.phone.substring(dataList.phone.length()-4,dataList.phone.length())));
        }
        // An empty signature is replaced by a fixed placeholder text saying no signature has been
        // filled in.
        tv_signwork.setText(StringUtil.ifNull(dataList.workSign) ? "暂未填写签名" : dataList.workSign);
        tv_department.setText(dataList.companyName);
        // If there is no avatar URL, the bundled default icon is shown; otherwise the image is
        // loaded through ImgLoader.displayError.
        if (StringUtil.ifNull(dataList.avatar)) {
            img_avatar.setImageResource(R.mipmap.ic_default);
        } else {
            ImgLoader.displayError(dataList.avatar, img_avatar);
        }
    }

    @OnClick({R.id.img_back, R.id.ll_tal})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_tal:
                //用intent启动拨打电话
                if(ClickUtil.canClick()){
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + dataList.phone));
                    startActivity(intent);
                }
                break;
        }
    }
}
