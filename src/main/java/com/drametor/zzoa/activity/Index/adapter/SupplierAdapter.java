/*
 * Binds each supplier record into an item_supplier row and wires two tap paths from that row. The
 * look button previews the single business licence photo, or shows a toast when no photo is set.
 * The file area opens a FileListDialog over the record's contract files. That dialog reports each
 * choice with a type: 1 sends the url to the shared image preview, and any other type goes to
 * FileDownLoadManager, which is first asked whether the document is already downloaded.
 */
package com.drametor.zzoa.activity.Index.adapter;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.chrisbanes.photoview.PhotoView;
import com.previewlibrary.GPreviewBuilder;
import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Index.SupplierActivity;
import com.drametor.zzoa.activity.Index.dialog.FileListDialog;
import com.drametor.zzoa.activity.Index.model.ImageViewInfoModel;
import com.drametor.zzoa.activity.Index.model.SupplierModel;
import com.drametor.zzoa.glide.ImgLoader;
import com.drametor.zzoa.utils.FileDownLoadManager;
import com.drametor.zzoa.views.img.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class SupplierAdapter extends ListBaseAdapter<SupplierModel.DataList> {

    private BroadcastReceiver onComplete;
    private DownloadManager downloadManager;
    private long downloadId;
    /**
     * Cast from mContext on every bind and read by startPreview as the activity that launches the
     * preview.
     */
    private SupplierActivity supplierActivity;
    public SupplierAdapter(Context context) {
        super(context);
    }
    @Override
    public int getLayoutId() {
        // Row layout whose child views onBindItemHolder looks up by id.
        return R.layout.item_supplier;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView tv_company=holder.getView(R.id.tv_company);
        TextView tv_date=holder.getView(R.id.tv_date);
        TextView tv_name_phone=holder.getView(R.id.tv_name_phone);
        TextView tv_address=holder.getView(R.id.tv_address);
        TextView tv_zh=holder.getView(R.id.tv_zh);
        TextView tv_khh=holder.getView(R.id.tv_khh);
        TextView tv_remark=holder.getView(R.id.tv_remark);
        LinearLayout btn_look=holder.getView(R.id.btn_look);
        RoundedImageView file_img=holder.getView(R.id.file_img);
        TextView tv_file_name=holder.getView(R.id.tv_file_name);
        TextView tv_file_size=holder.getView(R.id.tv_file_size);
        LinearLayout ll_look=holder.getView(R.id.ll_look);
        RelativeLayout rl_file=holder.getView(R.id.rl_file);

        SupplierModel.DataList model=mDataList.get(position);
        // The cast throws ClassCastException when the adapter was built with any context other
        // than a SupplierActivity.
        supplierActivity= (SupplierActivity) mContext;
        tv_company.setText(model.title);
        tv_date.setText(model.createDate);
        // Contact and phone share one line, separated by two tab characters.
        tv_name_phone.setText(model.contact.concat("\t\t").concat(model.phone));
        tv_address.setText(model.address);
        tv_zh.setText(model.bankAccount);
        tv_khh.setText(model.bank);
        // When StringUtil.ifNull reports the remark as empty, "--" is shown instead of a blank
        // line.
        tv_remark.setText(StringUtil.ifNull(model.remark)?"--":model.remark);

        // Only the first contract file's name is shown, with its icon and size hidden, but tapping
        // the area still lists every file. With no files the whole area is hidden, so it cannot be
        // tapped.
        if(model.contractFileList.size()>0){
            rl_file.setVisibility(View.VISIBLE);
            tv_file_name.setText(model.contractFileList.get(0).name);
            file_img.setVisibility(View.GONE);
            tv_file_size.setVisibility(View.GONE);
            ll_look.setVisibility(View.VISIBLE);
        }else {
            rl_file.setVisibility(View.GONE);
        }


        // Listeners are set again on every bind, so on a recycled row each closure captures the
        // model for the current position.
        btn_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The licence is a single url, wrapped in a one-item list and previewed at index
                // 0.
                if(!StringUtil.ifNull(model.businessPhoto)){
                    List<String> list=new ArrayList<>();
                    list.add(model.businessPhoto);
                    startPreview(view,0,list);
                }else {
                    Toast.makeText(mContext,"未上传营业执照!",Toast.LENGTH_SHORT).show();
                }
            }
        });

        rl_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FileListDialog fileDialog=new FileListDialog(mContext,model.contractFileList);
                fileDialog.setOnclickItemListener(new FileListDialog.OnclickItemListener() {
                    @Override
                    public void onItemClick(View view, String path, int type,String name) {
                        // The dialog closes before either branch runs, so the preview or download
                        // starts with the dialog already gone.
                        fileDialog.dismiss();

                        if(type==1){
                            //图片
                            List<String> list=new ArrayList<>();
                            list.add(path);
                            startPreview(view,0,list);
                        }else {

                            // Documents already downloaded go to getDown with their display name;
                            // all others go to setDownloadManager with both the name and the url.
                            boolean iscontain = FileDownLoadManager.isDocumentDownloaded(mContext,path);
                            if(iscontain){
                                FileDownLoadManager.getDown(name,mContext);
                            }else {
                                FileDownLoadManager.setDownloadManager(mContext,name,path);
                            }
                        }

                    }
                });
                fileDialog.show();
            }
        });

    }

    private void bigImageLoader(String url) {
        final Dialog dialog=new Dialog(mContext);
        PhotoView image=new PhotoView(mContext);
        ImgLoader.displayError(url,image);
        dialog.setContentView(image);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        Display display=supplierActivity.getWindowManager().getDefaultDisplay();
        Point point=new Point();
        display.getSize(point);
        int width=display.getWidth();
        int height=display.getHeight();
        dialog.getWindow().setLayout(width-40,height);
        dialog.show();
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
    }
    /**
     * Builds one ImageViewInfoModel per url and opens the preview at position, using a number
     * indicator with drag and single fling turned on.
     */
    private void startPreview(View view, int position, List<String> listUrl) {

        List<ImageViewInfoModel> list = new ArrayList<>();
        Rect bounds = new Rect();
        // Every entry shares this screen-coordinate rectangle of the tapped view's visible area.
        view.getGlobalVisibleRect(bounds);

        for (String string:listUrl){
            ImageViewInfoModel imageViewInfo = new ImageViewInfoModel();
            imageViewInfo.setUrl(string);
            imageViewInfo.setBounds(bounds);
            list.add(imageViewInfo);
        }

        // 使用图片预览框架
        GPreviewBuilder.from(supplierActivity)
                .setData(list)
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setDrag(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();
    }
}
