/*
 * Binds an editable list of FundsModel rows, each with a numbered label, two text fields for name
 * and specs, and copy and delete buttons. Text watchers write each edit back into mDataList by
 * replacing the row's model with a new FundsModel that carries the edited value and copies the
 * other field from the old model. Copy appends the row's model to the end of the list. Delete
 * removes the row and rebinds every row, and the delete button is hidden on the first row.
 */
package com.drametor.zzoa.activity.Staging.finance.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.common.view.EditText;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.finance.model.FundsModel;

public class ActivityFundsAdapter extends ListBaseAdapter<FundsModel> {
    public OnCopyClickListener onCopyClickListener;
    public OnDelClickListener onDelClickListener;
    public ActivityFundsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_activity_funds;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView tv_1 = holder.getView(R.id.tv_1);
        TextView tv_copy = holder.getView(R.id.tv_copy);
        TextView tv_del = holder.getView(R.id.tv_del);
        EditText edit_1 = holder.getView(R.id.edit_1);
        EditText edit_2 = holder.getView(R.id.edit_2);
        final FundsModel Model = mDataList.get(position);

        // Labels are 1-based: position 0 shows 明细1 and position 2 shows 明细3.
        tv_1.setText("明细"+(position+1));
        // The tag holds the row index that afterTextChanged reads and writes. The watcher skips
        // writing when the tag is null.
        edit_1.setTag(position);
        edit_1.setText(Model.name);
        edit_2.setTag(position);
        edit_2.setText(Model.specs);
        // Row 0 never shows a delete button, so this button cannot remove the first entry.
        if (position == 0){
            tv_del.setVisibility(View.GONE);
        }else {
            tv_del.setVisibility(View.VISIBLE);
        }

        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appends the same model object, not a copy. Because the watchers replace models
                // rather than mutate them, a later edit to either row leaves the other unchanged.
                // With 3 rows, the new entry lands at index 3, which is size() - 1.
                mDataList.add(mDataList.size(),mDataList.get(position));
                notifyItemInserted(mDataList.size() - 1);
            }
        });
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the index captured at bind time. notifyDataSetChanged rebinds every
                // row, so labels and tags are renumbered after the removal.
                mDataList.remove(position);
                notifyDataSetChanged();
            }
        });
        edit_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (edit_1.getTag() != null){//只在设置了位置标记时写回数据
                    // Builds a new model instead of mutating keModel, so a row copied from this
                    // one keeps its own values.
                    FundsModel keModel = mDataList.get((Integer) edit_1.getTag());
                    FundsModel model = new FundsModel();
                    model.name = editable.toString();
                    model.specs = keModel.specs;
                    mDataList.set((Integer) edit_1.getTag(), model);
                }

            }
        });
        edit_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same write-back as the name field, but for specs, carrying name over from the
                // current model.
                if (edit_2.getTag() != null) {
                    FundsModel keModel = mDataList.get((Integer) edit_2.getTag());
                    FundsModel model = new FundsModel();
                    model.specs = editable.toString();
                    model.name = keModel.name;
                    mDataList.set((Integer) edit_2.getTag(), model);

                }
            }
        });


    }
    public interface OnCopyClickListener {
        void OnItemClick(int position);
    }
    public interface OnDelClickListener {
        void OnItemClick(int position);
    }

    public void setOnCopyClickListener(OnCopyClickListener onCopyClickListener) {
        this.onCopyClickListener = onCopyClickListener;
    }

    public void setOnDelClickListener(OnDelClickListener onDelClickListener) {
        this.onDelClickListener = onDelClickListener;
    }
}
