/*
 * Binds an editable list of procurement details into item_detail_procure, each row with a numbered
 * heading, five EditTexts and copy and delete actions. Edits flow back into mDataList through one
 * TextWatcher per field. Each watcher reads the row index from its EditText's tag, builds a new
 * ProcureModel holding the changed field plus the other four copied from the current entry, and
 * replaces that entry. Copy appends the row's entry to the end of the list, and delete removes it
 * and rebinds every row. The copy and delete clicks change mDataList directly; the two listener
 * fields are only stored by their setters.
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
import com.drametor.zzoa.activity.Staging.finance.model.ProcureModel;

public class ProcureDetailsAdapter extends ListBaseAdapter<ProcureModel> {
    public OnCopyClickListener onCopyClickListener;
    public OnDelClickListener onDelClickListener;

    public ProcureDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_detail_procure;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final TextView tvIndex=holder.getView(R.id.tv_1);
        final TextView tvCopy=holder.getView(R.id.tv_copy);
        final TextView tvDel=holder.getView(R.id.tv_del);
        final EditText edit_1=holder.getView(R.id.edit_1);
        final EditText edit_2=holder.getView(R.id.edit_2);
        final EditText edit_3=holder.getView(R.id.edit_3);
        final EditText edit_4=holder.getView(R.id.edit_4);
        final EditText edit_5=holder.getView(R.id.edit_5);
        final ProcureModel model=mDataList.get(position);
        // The heading is 1-based, so position 0 shows 明细1.
        tvIndex.setText(("明细").concat(String.valueOf(position+1)));
        // The tag stores the row index that the text watchers read and write back to.
        edit_1.setTag(position);
        // Each tag is set before its setText because setText fires any watcher already attached to
        // this recycled EditText. The watcher then reads the new position and writes the text into
        // this row rather than into the row the view showed before.
        edit_1.setText(model.procureTitle);
        edit_2.setTag(position);
        edit_2.setText(model.procureModel);
        edit_3.setTag(position);
        edit_3.setText(model.procureNumber);
        edit_4.setTag(position);
        edit_4.setText(model.procureMoney);
        edit_5.setTag(position);
        edit_5.setText(model.procureRemark);


        // Row 0 never offers delete, so the delete action can never empty a non-empty list.
        if (position==0){
            tvDel.setVisibility(View.GONE);
        }else {
            tvDel.setVisibility(View.VISIBLE);
        }

        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends the same ProcureModel instance, not a copy. This is harmless because the
                // watchers always replace an entry with a new object instead of changing it, so
                // editing either row later leaves the other unchanged. With three rows the new
                // entry lands at index 3, which is the index passed to notifyItemInserted.
                mDataList.add(mDataList.size(),mDataList.get(position));
                notifyItemInserted(mDataList.size() - 1);
            }
        });

        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the position captured at bind. notifyDataSetChanged rebinds every
                // row, so headings renumber and tags are refreshed; deleting 明细2 of three makes
                // the old third row 明细2.
                mDataList.remove(position);
                notifyDataSetChanged();

            }
        });

        // Only afterTextChanged acts; the null-tag check skips any call made while the view
        // carries no row index.
        edit_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (edit_1.getTag()!=null){

                    ProcureModel oldModel = mDataList.get((Integer) edit_1.getTag());
                    // All five ProcureModel fields are carried over here and in each of the other
                    // four watchers, so a field added to ProcureModel must be copied in all five
                    // or edits will drop it.
                    ProcureModel newModel = new ProcureModel();
                    newModel.procureTitle=s.toString();
                    newModel.procureModel=oldModel.procureModel;
                    newModel.procureNumber=oldModel.procureNumber;
                    newModel.procureMoney=oldModel.procureMoney;
                    newModel.procureRemark=oldModel.procureRemark;

                    // Replaces the entry at the tagged index; the list size does not change.
                    mDataList.set((Integer) edit_1.getTag(),newModel);
                }
            }
        });

        // Same pattern as edit_1, with procureModel taken from the edited text.
        edit_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (edit_2.getTag()!=null){

                    ProcureModel oldModel = mDataList.get((Integer) edit_2.getTag());
                    ProcureModel newModel = new ProcureModel();
                    newModel.procureModel=s.toString();
                    newModel.procureTitle=oldModel.procureTitle;
                    newModel.procureNumber=oldModel.procureNumber;
                    newModel.procureMoney=oldModel.procureMoney;
                    newModel.procureRemark=oldModel.procureRemark;
                    mDataList.set((Integer) edit_2.getTag(),newModel);
                }
            }
        });

        // Same pattern, with procureNumber taken from the edited text and stored as a string.
        edit_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (edit_3.getTag()!=null){

                    ProcureModel oldModel = mDataList.get((Integer) edit_3.getTag());
                    ProcureModel newModel = new ProcureModel();
                    newModel.procureNumber=s.toString();
                    newModel.procureTitle=oldModel.procureTitle;
                    newModel.procureModel=oldModel.procureModel;
                    newModel.procureMoney=oldModel.procureMoney;
                    newModel.procureRemark=oldModel.procureRemark;
                    mDataList.set((Integer) edit_3.getTag(),newModel);
                }

            }
        });

        // Same pattern, with procureMoney taken from the edited text and stored as a string.
        edit_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (edit_4.getTag()!=null){

                    ProcureModel oldModel = mDataList.get((Integer) edit_4.getTag());
                    ProcureModel newModel = new ProcureModel();
                    newModel.procureMoney=s.toString();
                    newModel.procureTitle=oldModel.procureTitle;
                    newModel.procureModel=oldModel.procureModel;
                    newModel.procureNumber=oldModel.procureNumber;
                    newModel.procureRemark=oldModel.procureRemark;
                    mDataList.set((Integer) edit_4.getTag(),newModel);
                }
            }
        });

        // Same pattern, with procureRemark taken from the edited text.
        edit_5.addTextChangedListener(new TextWatcher() {
                                          @Override
                                          public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                          }

                                          @Override
                                          public void onTextChanged(CharSequence s, int start, int before, int count) {

                                          }

                                          @Override
                                          public void afterTextChanged(Editable s) {

                                              if (edit_5.getTag()!=null){

                                                  ProcureModel oldModel = mDataList.get((Integer) edit_5.getTag());
                                                  ProcureModel newModel = new ProcureModel();
                                                  newModel.procureRemark=s.toString();
                                                  newModel.procureTitle=oldModel.procureTitle;
                                                  newModel.procureModel=oldModel.procureModel;
                                                  newModel.procureNumber=oldModel.procureNumber;
                                                  newModel.procureMoney=oldModel.procureMoney;
                                                  mDataList.set((Integer) edit_5.getTag(),newModel);
                                              }
                                          }
                                      }
        );


    }

    /**
     * Only stores the listener; the copy click shown appends to mDataList itself.
     */
    public void setOnCopyClickListener(OnCopyClickListener onCopyClickListener) {
        this.onCopyClickListener = onCopyClickListener;
    }

    /**
     * Only stores the listener; the delete click shown removes from mDataList itself.
     */
    public void setOnDelClickListener(OnDelClickListener onDelClickListener) {
        this.onDelClickListener = onDelClickListener;
    }



    public interface OnCopyClickListener {
        void OnItemClick(int position);
    }

    public interface OnDelClickListener {
        void OnItemClick(int position);
    }
}
