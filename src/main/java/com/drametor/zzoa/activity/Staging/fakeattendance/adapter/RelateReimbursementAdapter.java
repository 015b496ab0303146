/*
 * Binds each reimbursement detail row of an editable list: it shows the title "明细N", the date, the
 * amount, the description and a nested file list, and wires the copy, delete, date-pick and
 * add-file actions. Amount and description edits are written back into mDataList by text watchers
 * that are attached only while their field has focus. Each write replaces the row's model with a
 * new one that keeps the other fields. Date picking and file adding go to listeners the host sets
 * through setOnTimeClickListener and setOnFileClickListener, and those must be set before such a
 * click happens, since they are called directly.
 */
package com.drametor.zzoa.activity.Staging.fakeattendance.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.daka.adapter.FIleAdapter;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.activity.Staging.finance.model.SporadicReimburseMentModel;

import java.util.ArrayList;
import java.util.List;

public class RelateReimbursementAdapter extends ListBaseAdapter<SporadicReimburseMentModel> {
    public OnTimeClickListener onTimeClickListener;//设置时间选择点击事件
    public OnFileClickListener onFileClickListener;//设置添加文件点击事件
    public OnTextClickListener onTextClickListener;//输入监听
    public OnCopyClickListener onCopyClickListener;

    public RelateReimbursementAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_detail_glfy;
    }

    /**
     * Runs on every bind and rebuilds every listener and the nested file adapter, so each click
     * handler captures the position of this bind rather than a live index.
     */
    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        TextView tvItemTitle = holder.getView(R.id.tv_1);
        TextView tv_copy = holder.getView(R.id.tv_copy);
        TextView tv_del = holder.getView(R.id.tv_del);
        LinearLayout ll_datetime = holder.getView(R.id.ll_dateTime);
        TextView tv_datetime=holder.getView(R.id.tv_dateTime);
        EditText edit_money = holder.getView(R.id.edit_money);
        EditText edit_content = holder.getView(R.id.edit_content);
        ImageView img_addfile = holder.getView(R.id.img_addfile);
        LuRecyclerView recycler_file = holder.getView(R.id.recycler_file);

        final SporadicReimburseMentModel model = mDataList.get(position);
        // The title uses a 1-based number, so position 2 shows "明细3".
        tvItemTitle.setText("明细"+(position+1));
        tv_datetime.setText(model.submitDate);
        // The row index is kept as a tag on both edit fields so the text watchers can find which
        // list entry to replace. It is set before the text, so a watcher still attached to a
        // focused field writes this row's own values back to this row.
        edit_money.setTag(position);
        edit_money.setText(model.costMoney);
        edit_content.setTag(position);
        edit_content.setText(model.costContent);

        // The first row hides its delete button, so deletion is offered only from index 1 on.
        if(position==0){
            tv_del.setVisibility(View.GONE);
        }else{
            tv_del.setVisibility(View.VISIBLE);
        }
        // model.file must be non-null here because size() is called on it; an empty list hides the
        // nested file list.
        if(model.file.size()>0){
            recycler_file.setVisibility(View.VISIBLE);
        }else{
            recycler_file.setVisibility(View.GONE);
        }
        // A fresh FIleAdapter and wrapper are created on each bind and fed this row's file list,
        // so files from a recycled row never carry over.
        final FIleAdapter fileAdapter=new FIleAdapter(mContext);
        recycler_file.setLayoutManager(new LinearLayoutManager(mContext));
        final LuRecyclerViewAdapter mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(fileAdapter);
        recycler_file.setShowButtomView(false);
        recycler_file.setNestedScrollingEnabled(false);
        recycler_file.setAdapter(mLuRecyclerViewAdapter);
        fileAdapter.setDataList(model.file);
        mLuRecyclerViewAdapter.setLoad(false);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
        fileAdapter.setOnItemClickListener(new FIleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int p) {
                // A removed file at index p is dropped from both the model's list and the
                // adapter's list, and visibility is then recomputed, so removing the last file
                // hides the nested list.
                model.file.remove(p);
                fileAdapter.getDataList().remove(p);
                fileAdapter.notifyDataSetChanged();
                if(fileAdapter.getDataList().size()>0){
                    recycler_file.setVisibility(View.VISIBLE);
                }else{
                    recycler_file.setVisibility(View.GONE);
                }
            }
        });

        //点击复制模块
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The copy reads the row at the captured position and builds new FileData objects
                // holding name, size and url, so later file edits on the copy do not reach the
                // source row's entries.
                SporadicReimburseMentModel sporadicReimburseMentModel=mDataList.get(position);
                List<UploadFileModel.FileData> lists=new ArrayList<>();
                for(int i=0;i<sporadicReimburseMentModel.file.size();i++){
                    UploadFileModel.FileData data=new UploadFileModel.FileData();
                    data.name=sporadicReimburseMentModel.file.get(i).name;
                    data.size=sporadicReimburseMentModel.file.get(i).size;
                    data.url=sporadicReimburseMentModel.file.get(i).url;
                    lists.add(data);
                }
                SporadicReimburseMentModel model=new SporadicReimburseMentModel();
                model.costMoney=sporadicReimburseMentModel.costMoney;
                model.costContent=sporadicReimburseMentModel.costContent;
                model.submitDate=sporadicReimburseMentModel.submitDate;
                model.file=lists;
                // The copy is appended at the end and announced at index size-1, so with three
                // rows the new one lands at index 3 and shows "明细4".
                mDataList.add(mDataList.size(),model);
                notifyItemInserted(mDataList.size()-1);
            }
        });
        //点击删除模块
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This removes the index captured at bind time. The full refresh then rebinds
                // every row so titles and captured positions renumber; deleting index 1 of three
                // makes the old index 2 rebind as index 1, showing "明细2".
                mDataList.remove(position);
                notifyItemRemoved(position);
                notifyDataSetChanged();
            }
        });
        //点击选择时间
        ll_datetime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the row index is passed; the host listener decides what to do with the
                // chosen time.
                onTimeClickListener.OnItemClick(position);
            }
        });
        //金额输入监听
        TextWatcher  MoneyWatcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // The row index comes from the field's tag, not from the captured position. An
                // index at or past the list size is ignored, which covers a list that shrank after
                // a delete.
                if(edit_money.getTag()!=null){
                    if((int)edit_money.getTag()>=mDataList.size()){
                        return;
                    }
                    // This builds a new model that copies submitDate, costContent and the same
                    // file list reference, with only costMoney taken from the typed text, and puts
                    // it in place of the old entry.
                    SporadicReimburseMentModel sporadicReimburseMentModel=mDataList.get((int)edit_money.getTag());
                    SporadicReimburseMentModel model=new SporadicReimburseMentModel();
                    model.submitDate=sporadicReimburseMentModel.submitDate;
                    model.file=sporadicReimburseMentModel.file;
                    model.costContent=sporadicReimburseMentModel.costContent;
                    model.costMoney=s.toString();
                    mDataList.set((int)edit_money.getTag(),model);
                }
            }
        };
         // Attaching the watcher only while focused keeps the setText calls made during binding
         // from writing back into the list.
         edit_money. setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    edit_money.addTextChangedListener(MoneyWatcher);
                }else{
                    edit_money.removeTextChangedListener(MoneyWatcher);
                }
            }
        });

        //描述内容输入监听
        TextWatcher ContenttextWatcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // This mirrors the amount watcher. It skips out-of-range tags and replaces the row
                // with a new model in which only costContent changes.
                if(edit_content.getTag()!=null) {
                    if ((int) edit_content.getTag() >= mDataList.size()) {
                        return;
                    }
                    SporadicReimburseMentModel sporadicReimburseMentModel = mDataList.get((int) edit_content.getTag());
                    SporadicReimburseMentModel model=new SporadicReimburseMentModel();
                    model.submitDate=sporadicReimburseMentModel.submitDate;
                    model.file=sporadicReimburseMentModel.file;
                    model.costContent=s.toString();
                    model.costMoney=sporadicReimburseMentModel.costMoney;
                    mDataList.set((int) edit_content.getTag(),model);
                }
            }
        };
        // As with the amount field, the content watcher is attached on focus gain and removed on
        // focus loss.
        edit_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    edit_content.addTextChangedListener(ContenttextWatcher);
                }else{
                    edit_content.removeTextChangedListener(ContenttextWatcher);
                }
            }
        });
        //点击添加文件模块
        img_addfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The captured position tells the host which row should receive the added file.
                onFileClickListener.OnItemClick(position);
            }
        });
    }

    /**
     * 选择时间
     */
    public interface OnTimeClickListener{
        void OnItemClick(int position);
    }
    public void setOnTimeClickListener(OnTimeClickListener onTimeClickListener){
        this.onTimeClickListener=onTimeClickListener;
    }

    /**
     * 点击添加文件
     */
    public interface OnFileClickListener{
        void OnItemClick(int position);
    }
    public void setOnFileClickListener(OnFileClickListener onFileClickListener){
        this.onFileClickListener=onFileClickListener;
    }

    /**
     * 输入监听
     */
    public interface OnTextClickListener{
        void OnItemClick(int position,String text,int type);
    }
    public void setOnTextClickListener(OnTextClickListener onTextClickListener){
        this.onTextClickListener=onTextClickListener;
    }

    /**
     * 复制
     */
    public interface OnCopyClickListener{
        void OnItemClick(int position);
    }
    public void setOnCopyClickListener(OnCopyClickListener onCopyClickListener){
        this.onCopyClickListener=onCopyClickListener;
    }
}
