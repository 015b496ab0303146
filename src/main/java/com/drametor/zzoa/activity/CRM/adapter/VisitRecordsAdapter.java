/*
 * Renders a timeline of visit and trip events. Each record's type code decides the text, whether a
 * status badge, note, photo grid or action buttons appear, and which action codes the buttons
 * send. Every bind first hides the optional views, then shows only those the type needs. The host
 * context must be a VisitRecordsActivity, because binding casts it. The photo preview is started
 * from that activity. A connector line between rows is stretched to the row height after layout,
 * unless setType turns that off.
 */
package com.drametor.zzoa.activity.CRM.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.previewlibrary.GPreviewBuilder;
import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.CRM.VisitRecordsActivity;
import com.drametor.zzoa.activity.CRM.model.VisitRecordsModel;
import com.drametor.zzoa.activity.Index.model.ImageViewInfoModel;
import com.drametor.zzoa.utils.ShareUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 拜访记录
 */
public class VisitRecordsAdapter extends ListBaseAdapter<VisitRecordsModel.VisitRecordList> {

    /**
     * Receives an action code and the row position: 1 reject, 2 confirm receipt, 3 visit photo, 4
     * trip booking. It must be set before any button is tapped.
     */
    private OnClickItemListener onClickItemListener;
    /**
     * Set from mContext on each bind and later used as the host for the image preview.
     */
    private VisitRecordsActivity visitRecordsActivity;
    /**
     * Only value 1 turns on the delayed connector-line resize; it is 1 unless setType changes it.
     */
    private int type = 1;

    public VisitRecordsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_visit_records;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        // Throws ClassCastException if the adapter was built with any context other than a
        // VisitRecordsActivity.
        visitRecordsActivity = (VisitRecordsActivity) mContext;

        TextView tv_content = holder.getView(R.id.tv_content);
        TextView tv_status = holder.getView(R.id.tv_status);
        TextView tv_remark = holder.getView(R.id.tv_remark);
        LuRecyclerView recycler_image = holder.getView(R.id.recycler_image);
        LinearLayout ll_btn = holder.getView(R.id.ll_btn);
        TextView tv_btn1 = holder.getView(R.id.tv_btn1);
        TextView tv_btn2 = holder.getView(R.id.tv_btn2);
        TextView tv_dateTime = holder.getView(R.id.tv_dateTime);
        final LinearLayout ll_layout = holder.getView(R.id.ll_layout);
        final TextView tv_line = holder.getView(R.id.tv_line);

        final VisitRecordsModel.VisitRecordList model = mDataList.get(position);

        // Holders are recycled across record types, so optional views are hidden first. Without
        // this, a row reused from a photo record would keep its grid.
        tv_status.setVisibility(View.GONE);
        tv_remark.setVisibility(View.GONE);
        recycler_image.setVisibility(View.GONE);
        ll_btn.setVisibility(View.GONE);

        tv_dateTime.setText(model.createTime);
        // Types 1 to 3 all read as a trip request. Type 2 adds a passed badge, type 3 a rejected
        // badge, and type 1 has no badge.
        if (model.type == 1) {

            tv_content.setText(model.personnelName.concat("提交了出差申请"));

        } else if (model.type == 2) {

            tv_status.setVisibility(View.VISIBLE);

            tv_status.setText("已通过");

            tv_status.setBackgroundResource(R.mipmap.ic_visit_records_tg);

            tv_content.setText(model.personnelName.concat("提交了出差申请"));

            ll_btn.setVisibility(View.GONE);

            // An optionStatus of 2 marks a record with a pending action; only then are the buttons
            // shown and given listeners.
            if (model.optionStatus == 2) {
                ll_btn.setVisibility(View.VISIBLE);
                tv_btn2.setText("出差订票");
                tv_btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickItemListener.onItemClick(4, position);
                    }
                });

                tv_btn1.setText("拜访拍照");
                tv_btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickItemListener.onItemClick(3, position);
                    }
                });

            }

        } else if (model.type == 3) {
            tv_status.setVisibility(View.VISIBLE);

            tv_status.setText("已拒绝");

            tv_status.setBackgroundResource(R.mipmap.ic_visit_records_wtg);

            tv_content.setText(model.personnelName.concat("提交了出差申请"));
        } else if (model.type == 4) {
            // The grey span covers the name plus the 6-character action text, so only the
            // formatted amount after it keeps its own look. A 2-character name gives a span end of
            // 8.
            tv_content.setText(setTextviewColor(model.personnelName.concat("提交打款申请")
                    .concat(String.valueOf(ShareUtil.setChangeNum(model.money, "#ffffff", 12, 14))), 6 + model.personnelName.length()));
            // The payment note row appears only when StringUtil.ifNull reports content as
            // non-empty.
            if (!StringUtil.ifNull(model.content)) {
                tv_remark.setVisibility(View.VISIBLE);
                tv_remark.setText("款项说明：".concat(model.content));
            }

            if (model.optionStatus == 2) {
                ll_btn.setVisibility(View.VISIBLE);
                tv_btn1.setText("驳回");
                tv_btn2.setText("确认收款");
                tv_btn2.setVisibility(View.VISIBLE);
                tv_btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickItemListener.onItemClick(1, position);
                    }
                });
                tv_btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickItemListener.onItemClick(2, position);
                    }
                });
            }

        } else if (model.type == 5) {
            // Same pattern as type 4, with an 8-character action text; a 3-character name greys
            // the first 11 characters.
            tv_content.setText(setTextviewColor(model.personnelName.concat("已确认了打款金额")
                    .concat(String.valueOf(ShareUtil.setChangeNum(model.money, "#ffffff", 12, 14))), 8 + model.personnelName.length()));

        } else if (model.type == 6) {
            tv_remark.setVisibility(View.VISIBLE);
            recycler_image.setVisibility(View.VISIBLE);

            tv_remark.setText(model.content);
            tv_content.setText(model.personnelName.concat("提交拜访拍照"));


            // A fresh image adapter and wrapper are created on every bind of a photo record, so a
            // recycled grid never shows the previous record's images.
            final ImageAdapter imageAdapter = new ImageAdapter(mContext);
            final LuRecyclerViewAdapter lAdapter = new LuRecyclerViewAdapter(imageAdapter); //创建含有上拉加载或下拉刷新功能的Adapter
            // Photos are laid out six per grid row.
            recycler_image.setLayoutManager(new GridLayoutManager(mContext, 6));

            recycler_image.setShowButtomView(false);
            recycler_image.setAdapter(lAdapter);
            // This position is the image index inside the grid, not the row. The tapped URL is
            // previewed on its own, so the preview has one page starting at 0.
            lAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    String imgUrl = imageAdapter.getDataList().get(position);
                    List<String> imgList = new ArrayList<String>();
                    imgList.add(imgUrl);
                    startPreview(view, 0, imgList);
                }
            });


            // The data is set after the click listener and followed by notifyDataSetChanged, so
            // the grid redraws with this record's files.
            imageAdapter.setDataList(model.file);

            lAdapter.setLoad(false);

            lAdapter.notifyDataSetChanged();


        } else if (model.type == 7) {
            tv_content.setText(model.personnelName.concat("将打款申请驳回"));
        }

        // The 100 ms delay lets ll_layout finish measuring before its height plus 30dp is copied
        // to the line. The cast assumes tv_line sits in a RelativeLayout.
        if (type == 1) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    int ll_layout_height = ll_layout.getHeight() + DpUtil.dp2px(mContext, 30);
                    RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) tv_line.getLayoutParams();
                    rl.height = ll_layout_height;
                    tv_line.setLayoutParams(rl);
                }
            }, 100);
        }

        // The final row hides its connector with INVISIBLE, which keeps the row's spacing. A
        // resize posted for it above still runs.
        if (mDataList.size() - 1 == position) {
            tv_line.setVisibility(View.INVISIBLE);
        } else {
            tv_line.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Colours the range from 0 to s with color_66. If s goes past the text's length, setSpan
     * throws.
     */
    private SpannableString setTextviewColor(String txt, int s) {
        SpannableString span = new SpannableString(txt);
        span.setSpan(new ForegroundColorSpan(ViewUtil.getColor(mContext, R.color.color_66)),
                0, s, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }


    /**
     * Builds one preview entry per URL and opens the GPreviewBuilder viewer at index position.
     */
    private void startPreview(View view, int position, List<String> imgs) {

        List<ImageViewInfoModel> imageViewInfoModelList = new ArrayList<>();

        // Every entry gets the same rectangle, the tapped view's visible area in window
        // coordinates, since only one image is passed.
        Rect bounds = new Rect();
        view.getGlobalVisibleRect(bounds);

        for (String url : imgs) {
            ImageViewInfoModel gPreviewInfoModel = new ImageViewInfoModel();
            gPreviewInfoModel.setUrl(url);
            gPreviewInfoModel.setBounds(bounds);
            imageViewInfoModelList.add(gPreviewInfoModel);
        }
        // Uses the activity stored at bind time, so a photo row must have been bound before it is
        // tapped.
        GPreviewBuilder.from(visitRecordsActivity)
                .setData(imageViewInfoModelList)
                .setCurrentIndex(position)//从哪个位置开始预览
                .setSingleFling(true)//是否在黑屏区域点击返回
                .setDrag(true)//是否启用图片拖拽返回
                .setType(GPreviewBuilder.IndicatorType.Number)//指示器类型
                .start();//启动
    }


    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    /**
     * Pass any value other than 1 before binding to skip the delayed line resize.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Action codes 1 to 4 are the values listed for the onClickItemListener field.
     */
    public interface OnClickItemListener {
        void onItemClick(int type, int position);
    }

}
