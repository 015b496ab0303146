/*
 * Shows one notice in detail. initMain styles the title bar, reads the notice id from the intent
 * extra "id" and asks NoticeDetailPresenter for that article. The result arrives in
 * getDataSuccess, which converts the generic payload into a NoticeDetailModel and fills in the
 * title, time and HTML body.
 */
package com.drametor.zzoa.activity.Index;

import android.content.res.ColorStateList;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Index.Presenter.NoticeDetailPresenter;
import com.drametor.zzoa.activity.Index.model.NoticeDetailModel;
import com.drametor.zzoa.activity.Index.view.NoticeDetailView;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.activity.start.MImageGetter;

public class NoticeInfoActivity  extends BaseActivity<NoticeDetailPresenter> implements NoticeDetailView, View.OnClickListener{
    @BindView(R.id.tv_title)
    TextView TvTitle;
    @BindView(R.id.tv_titles)
    TextView tv_titles;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.linear)
    LinearLayout linear;
    @Override
    protected NoticeDetailPresenter createPresenter() {
        return new NoticeDetailPresenter(this);
    }
    private String id;

    @Override
    protected void initMain() {
        StatusBarUtil.setStatusColor(NoticeInfoActivity.this, R.color.color_main, false);
        ButterKnife.bind(this);
        rl_title.setBackgroundColor(mContext.getResources().getColor(R.color.color_main));
        TvTitle.setTextColor(mContext.getResources().getColor(R.color.white));
        img_back.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext, R.color.white)));
        // The id is null if the extra is absent, and it is handed to the presenter as it is.
        id = getIntent().getStringExtra("id");
        mPresenter.getArticleInfo(id);
    }

    /**
     * ButterKnife binds this handler to the back image, and only that view is handled: it finishes
     * the screen.
     */
    @OnClick(R.id.img_back)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_info;
    }

    @Override
    public void getDataSuccess(BaseModel model) {
        Gson gson = new Gson();
        // getData() returns an untyped payload, so it is written back to JSON and parsed again to
        // get a typed NoticeDetailModel.
        NoticeDetailModel noticeDetailModel = gson.fromJson(gson.toJson(model.getData()), NoticeDetailModel.class);
        // The notice title appears twice, once in the bar title and again as the body heading.
        TvTitle.setText(noticeDetailModel.notice.title);
        tv_time.setText(noticeDetailModel.notice.createTime);
        tv_titles.setText(noticeDetailModel.notice.title);
        // The content is rendered as HTML, with MImageGetter supplying drawables for images and no
        // tag handler given.
        tv_content.setText(Html.fromHtml(noticeDetailModel.notice.content, new MImageGetter(tv_content, mContext), null));
    }

}
