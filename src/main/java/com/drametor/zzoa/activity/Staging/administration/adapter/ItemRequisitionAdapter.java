/*
 * Edits a growing list of detail rows, each with a name field and a number field held in a
 * TypeStringModel. Binding a row labels it with its one-based index, tags both fields with the row
 * index, and fills them from the model. Text watchers write each edit back into the list at the
 * tagged index. The copy and delete buttons change the list directly and refresh the adapter.
 */
package com.drametor.zzoa.activity.Staging.administration.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.common.view.EditText;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.administration.model.TypeStringModel;

public class ItemRequisitionAdapter extends ListBaseAdapter<TypeStringModel> {

  /**
   * Set only through the setters below; the copy and delete handlers in onBindItemHolder change
   * the list themselves.
   */
  public OnCopyClickListener onCopyClickListener;
  public OnDelClickListener onDelClickListener;
  public ItemRequisitionAdapter(Context context) {
    super(context);
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_detail_wply;
  }

  @Override
  public void onBindItemHolder(SuperViewHolder holder, final int position) {
    TextView tv_1 = holder.getView(R.id.tv_1);
    TextView tv_copy = holder.getView(R.id.tv_copy);
    TextView tv_del = holder.getView(R.id.tv_del);
    EditText edit_name = (EditText) holder.getView(R.id.edit_name);
    EditText edit_num = (EditText) holder.getView(R.id.edit_num);
    TypeStringModel item = mDataList.get(position);
    // The label adds one to the position, so position 0 shows suffix 1 and position 2 shows suffix
    // 3.
    tv_1.setText("明细"+(position+1));
    // Each EditText's tag records its row index. The watchers below read and write the index held
    // in the tag.
    edit_name.setTag(position);
    edit_name.setText(item.name);
    edit_num.setTag(position);
    edit_num.setText(item.number);
    // The first row has no delete button, so it cannot be removed from its own row.
    if (position == 0) {
      tv_del.setVisibility(View.GONE);
    }else{
      tv_del.setVisibility(View.VISIBLE);
    }
    tv_copy.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Appends the same model object as this row to the end of the list; with three rows the
        // copy lands at index 3, which is size minus one after the add.
        mDataList.add(mDataList.size(),mDataList.get(position));
        notifyItemInserted(mDataList.size() - 1);
      }
    });
    tv_del.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Removes by the position captured when this row was bound; the full refresh then rebinds
        // every row, so labels and tags are renumbered.
        mDataList.remove(position);
        notifyDataSetChanged();
      }
    });
    // The watcher is added after setText, so filling the field during binding does not run this
    // watcher.
    edit_name.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        if (edit_name.getTag() != null) {

          // Builds a new model that keeps the stored number and takes the edited name, then
          // replaces the entry at the tagged index. Because the entry is replaced rather than
          // changed in place, a copied row that shares the old object keeps its values.
          TypeStringModel m = mDataList.get((Integer) edit_name.getTag());
          TypeStringModel item = new TypeStringModel();
          item.number = m.number;
          item.name = editable.toString();
          mDataList.set((Integer) edit_name.getTag(), item);
        }
      }
    });
    edit_num.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        if (edit_num.getTag() != null) {
          // Does the same for the number: it keeps the stored name and replaces the entry at the
          // tagged index with a new model.
          TypeStringModel m = mDataList.get((Integer) edit_num.getTag());
          TypeStringModel item = new TypeStringModel();
          item.name = m.name;
          item.number = editable.toString();
          mDataList.set((Integer) edit_num.getTag(), item);
        }
      }
    });
  }

  public void setOnCopyClickListener(OnCopyClickListener onCopyClickListener) {
    this.onCopyClickListener = onCopyClickListener;
  }

  public void setOnDelClickListener(OnDelClickListener onDelClickListener) {
    this.onDelClickListener = onDelClickListener;
  }

  /**
   * The position argument gives the index of the row whose copy button was tapped.
   */
  public interface OnCopyClickListener {
    void OnItemClick(int position);
  }

  /**
   * The position argument gives the index of the row whose delete button was tapped.
   */
  public interface OnDelClickListener {
    void OnItemClick(int position);
  }
}
