/*
 * Binds each reimbursement detail row of an editable list, showing its date, trip matter, cost
 * name, money, content and a nested list of attached files. Row buttons append a copy of the row
 * to the end of the list or delete it. Taps on the date, trip-matter and cost-name rows and on the
 * add-file icon are handed to listeners the host sets, with the row position. Typed money and
 * content are written back into mDataList by text watchers that are attached only while their
 * field has focus. Each write replaces the row's model with a new object carrying the new value.
 */
package com.drametor.zzoa.activity.Staging.finance.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.common.view.EditText;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.daka.adapter.FIleAdapter;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.activity.Staging.finance.model.SporadicReimburseMentModel;

import java.util.ArrayList;
import java.util.List;

public class SporadicReimburseMentAdapter extends ListBaseAdapter<SporadicReimburseMentModel> {

    /**
     * onTimeClickListener and onFileClickListener are called from row clicks, so they must be
     * assigned before the user taps a picker row or the add-file icon, or the call lands on a null
     * field.
     */
    public OnTimeClickListener onTimeClickListener;
    public OnFileClickListener onFileClickListener;
    public OnTextClickListener onTextClickListener;
    public OnCopyClickListener onCopyClickListener;

    public SporadicReimburseMentAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sporadic_reimbursement;
    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        TextView tv_1 = holder.getView(R.id.tv_1);
        TextView tv_copy = holder.getView(R.id.tv_copy);
        TextView tv_del = holder.getView(R.id.tv_del);
        LinearLayout ll_dateTime = holder.getView(R.id.ll_dateTime);
        LinearLayout ll_ccType = holder.getView(R.id.ll_ccType);
        TextView tv_ccType = holder.getView(R.id.tv_ccType);
        LinearLayout ll_bxType = holder.getView(R.id.ll_bxType);
        TextView tv_bxType = holder.getView(R.id.tv_bxType);
        TextView tv_dateTime = holder.getView(R.id.tv_dateTime);
        EditText edit_money = holder.getView(R.id.edit_money);
        EditText edit_content = holder.getView(R.id.edit_content);
        ImageView img_addfile = holder.getView(R.id.img_addfile);
        LuRecyclerView recycler_file = holder.getView(R.id.recycler_file);

        SporadicReimburseMentModel model = mDataList.get(position);
        // The title is one-based, so position 0 shows 明细1 and position 2 shows 明细3.
        tv_1.setText("明细" + (position + 1));
        tv_dateTime.setText(model.submitDate);
        tv_ccType.setText(model.tripMatterName);
        tv_bxType.setText(model.costName);
        // The bound position is kept as a tag so the text watchers can find which model to update
        // when they fire. It is set before the text, so a watcher still attached to a focused field
        // writes this row's own values back to this row.
        edit_money.setTag(position);
        edit_money.setText(model.costMoney);
        edit_content.setTag(position);
        edit_content.setText(model.costContent);
        // Only the first row hides its delete button, so this UI can never remove row 0 or empty
        // the list.
        if (position == 0) {
            tv_del.setVisibility(View.GONE);
        } else {
            tv_del.setVisibility(View.VISIBLE);
        }
        // A new model starts with an empty file list, so its attachment section stays hidden until
        // a file is added.
        if (model.file.size() > 0) {
            recycler_file.setVisibility(View.VISIBLE);
        } else {
            recycler_file.setVisibility(View.GONE);
        }

        // A fresh FIleAdapter and wrapper are built on every bind, so a recycled view never shows
        // another row's files. The wrapper has its bottom view turned off and loading disabled.
        final FIleAdapter fIleAdapter = new FIleAdapter(mContext);
        recycler_file.setLayoutManager(new LinearLayoutManager(mContext));
        final LuRecyclerViewAdapter fileLuAdapter = new LuRecyclerViewAdapter(fIleAdapter);
        recycler_file.setShowButtomView(false);
        recycler_file.setNestedScrollingEnabled(false);
        recycler_file.setAdapter(fileLuAdapter);
        fIleAdapter.setDataList(model.file);
        fileLuAdapter.setLoad(false);
        fileLuAdapter.notifyDataSetChanged();

        // Inside this callback, position is the tapped file's index within this row and shadows
        // the row position. The nested list is hidden again once no files remain.
        fIleAdapter.setOnItemClickListener(new FIleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                model.file.remove(position);
                fIleAdapter.getDataList().remove(position);
                fIleAdapter.notifyDataSetChanged();
                if (fIleAdapter.getDataList().size() > 0) {
                    recycler_file.setVisibility(View.VISIBLE);
                } else {
                    recycler_file.setVisibility(View.GONE);
                }
            }
        });

        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy builds new FileData objects with the same name, size and url, so
                // removing a file from the copy leaves the source row's attachments alone. Money
                // and content are taken from the current model, so text already written back by
                // the watchers is carried over.
                SporadicReimburseMentModel model = mDataList.get(position);
                List<UploadFileModel.FileData> sData = new ArrayList<>();
                for (int i = 0; i < model.file.size(); i++) {
                    UploadFileModel.FileData fileData = new UploadFileModel.FileData();
                    fileData.name = model.file.get(i).name;
                    fileData.size = model.file.get(i).size;
                    fileData.url = model.file.get(i).url;
                    sData.add(fileData);
                }
                SporadicReimburseMentModel sModel = new SporadicReimburseMentModel();
                sModel.submitDate = model.submitDate;
                sModel.file = sData;
                sModel.costContent = model.costContent;
                sModel.costMoney = model.costMoney;
                sModel.costName = model.costName;
                sModel.costType = model.costType;
                sModel.tripMatterId = model.tripMatterId;
                sModel.tripMatterName = model.tripMatterName;
                // Appending at index size puts the copy at the end rather than beside its source.
                // For example, copying row 0 of three rows adds a fourth row titled 明细4.
                mDataList.add(mDataList.size(), sModel);
                notifyItemInserted(mDataList.size() - 1);

            }
        });

        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is the index captured at bind time. The full notifyDataSetChanged after
                // notifyItemRemoved rebinds every row, so later rows get new titles, tags and
                // click handlers with their shifted index. For example, deleting row 1 of 3 makes
                // the old row 2 rebind as position 1, titled 明细2.
                mDataList.remove(position);
                notifyItemRemoved(position);
                notifyDataSetChanged();
            }
        });

        // The second argument tells the host which field was tapped: 1 for the date row, 3 for the
        // row showing tripMatterName and 2 for the row showing costName.
        ll_dateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTimeClickListener.OnItemClick(position, 1);
            }
        });
        ll_ccType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTimeClickListener.OnItemClick(position, 3);
            }
        });
        ll_bxType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTimeClickListener.OnItemClick(position, 2);
            }
        });

        // The money watcher finds its row through the field's tag, not the captured position, so
        // it follows whichever row the view is currently bound to.
        TextWatcher MoneyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edit_money.getTag() != null) {
                    // The watcher does nothing when the tag points past the end of the list, for
                    // example after rows were removed before this view was rebound.
                    if ((int) edit_money.getTag() >= mDataList.size()) {
                        return;
                    }
                    SporadicReimburseMentModel model = mDataList.get((int) edit_money.getTag());
                    // The row is replaced by a new model that copies every field and takes the
                    // typed text as costMoney. The file list is shared by reference, so the row's
                    // attachments are unchanged.
                    SporadicReimburseMentModel sModel = new SporadicReimburseMentModel();
                    sModel.submitDate = model.submitDate;
                    sModel.file = model.file;
                    sModel.costContent = model.costContent;
                    sModel.costMoney = s.toString();
                    sModel.costName = model.costName;
                    sModel.costType = model.costType;
                    sModel.tripMatterId = model.tripMatterId;
                    sModel.tripMatterName = model.tripMatterName;
                    mDataList.set((int) edit_money.getTag(), sModel);
                }
            }
        };
        // The watcher is attached only while the field has focus, so the setText done during
        // binding, while the field is unfocused, writes nothing back. Removing it on focus loss
        // keeps at most one copy attached.
        edit_money.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edit_money.addTextChangedListener(MoneyWatcher);
                } else {
                    edit_money.removeTextChangedListener(MoneyWatcher);
                }
            }
        });

        // This mirrors the money watcher but writes the typed text to costContent and keeps
        // costMoney from the current model.
        TextWatcher ContenttextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edit_content.getTag() != null) {
                    if ((int) edit_content.getTag() >= mDataList.size()) {
                        return;
                    }
                    SporadicReimburseMentModel model = mDataList.get((int) edit_content.getTag());
                    SporadicReimburseMentModel sModel = new SporadicReimburseMentModel();
                    sModel.submitDate = model.submitDate;
                    sModel.file = model.file;
                    sModel.costContent = s.toString();
                    sModel.costMoney = model.costMoney;
                    sModel.costName = model.costName;
                    sModel.costType = model.costType;
                    sModel.tripMatterId = model.tripMatterId;
                    sModel.tripMatterName = model.tripMatterName;
                    mDataList.set((int) edit_content.getTag(), sModel);
                }
            }
        };
        edit_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edit_content.addTextChangedListener(ContenttextWatcher);
                } else {
                    edit_content.removeTextChangedListener(ContenttextWatcher);
                }
            }
        });

        // The host receives only the row position and must add the chosen file to that row's
        // model.file itself.
        img_addfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFileClickListener.OnItemClick(position);
            }
        });

    }

    public void setOnTimeClickListener(OnTimeClickListener onTimeClickListener) {
        this.onTimeClickListener = onTimeClickListener;
    }

    public void setOnFileClickListener(OnFileClickListener onFileClickListener) {
        this.onFileClickListener = onFileClickListener;
    }

    public void setOnTextClickListener(OnTextClickListener onTextClickListener) {
        this.onTextClickListener = onTextClickListener;
    }

    public void setOnCopyClickListener(OnCopyClickListener onCopyClickListener) {
        this.onCopyClickListener = onCopyClickListener;
    }

    /**
     * t is the field code passed from the row clicks: 1 for the date row, 2 for the costName row
     * and 3 for the tripMatterName row.
     */
    public interface OnTimeClickListener {
        void OnItemClick(int position, int t);
    }

    public interface OnFileClickListener {
        void OnItemClick(int position);
    }

    public interface OnTextClickListener {
        void OnItemClick(int position, String title, int t);
    }

    public interface OnCopyClickListener {
        void OnItemClick(int position);
    }

}
