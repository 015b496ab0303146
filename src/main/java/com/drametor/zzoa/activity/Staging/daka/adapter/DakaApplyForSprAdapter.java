/*
 * Backs a RecyclerView of ExamineModel.SuperiorList people with a name, an avatar and a delete
 * icon on each row. A tap on the icon only reports the row's current position to the listener set
 * through setOnClickItemListener, and removing the entry is left to that listener calling remove.
 * The adapter works on the caller's own list, so add and remove change it directly, each followed
 * by the notify call that animates just the affected rows. DakaApplyForCsrAdapter reuses this
 * class's OnClickItemListener type.
 */
package com.drametor.zzoa.activity.Staging.daka.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.daka.model.ExamineModel;
import com.drametor.zzoa.glide.ImgLoader;
import com.drametor.zzoa.views.img.RoundedImageView;

import java.util.List;

public class DakaApplyForSprAdapter<T> extends RecyclerView.Adapter<DakaApplyForSprAdapter.Vh> {

    private Context context;
    /**
     * 数据源
     */
    public List<ExamineModel.SuperiorList> stringList;
    public int num;

    //定义接口,用于处理点击事件
    public interface OnClickItemListener {
        void onItemClick(int pos);
    }

    private OnClickItemListener onClickItemListener;


    public DakaApplyForSprAdapter(Context context, List<ExamineModel.SuperiorList> stringList, int num) {
        this.context = context;
        this.stringList = stringList;
        this.num = num;
    }

    @Override
    public DakaApplyForSprAdapter.Vh onCreateViewHolder(ViewGroup parent, int viewType) {
        //为RecyclerView添加item布局文件
        return new Vh(LayoutInflater.from(context).inflate(R.layout.item_akaapply_examine, null));
    }

    @Override
    public void onBindViewHolder(final Vh holder, final int position) {
        holder.tv_name.setText(stringList.get(position).name);

        // A null or empty avatar URL falls back to ic_default without calling ImgLoader.
        if (stringList.get(position).avatar != null && !stringList.get(position).avatar.equals("")) {
            ImgLoader.displayError(stringList.get(position).avatar, holder.img_logo);
        } else {
            holder.img_logo.setImageResource(R.mipmap.ic_default);
        }

        // Passes the holder's current adapter position. The listener is called without a null check,
        // so it must be set before any delete tap.
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    onClickItemListener.onItemClick(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }


    //添加数据
    public void add(ExamineModel.SuperiorList s) {
        // The new item is appended at the old size, which becomes its index. For example, with 3
        // items the new one becomes index 3.
        int position = stringList.size();
        stringList.add(s);
        notifyItemInserted(position);
    }

    //添加指定位置数据
    public void add(int position, ExamineModel.SuperiorList s) {
        // position must lie in the range 0 to size inclusive. Otherwise List.add throws
        // IndexOutOfBoundsException and no notify happens.
        stringList.add(position, s);
        notifyItemInserted(position);
    }

    //删除指定位置数据
    public void remove(int position) {
        // Rows from position onward are rebound; the delete listener reads the holder's position
        // at tap time.
        stringList.remove(position);
        notifyItemRemoved(position);
        // For example, removing index 0 from [A, B] leaves [B], which moves to index 0 and is
        // rebound.
        notifyItemRangeChanged(position, stringList.size());
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }


    /**
     * 自定义ViewHolder,用于缓存控件
     */
    static class Vh extends RecyclerView.ViewHolder {
        public TextView tv_name;
        public RoundedImageView img_logo;
        public ImageView iv_delete;
        public Vh(View view) {
            // The three child views are looked up once per holder, so every rebind reuses them.
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            img_logo = view.findViewById(R.id.img_logo);
            iv_delete = view.findViewById(R.id.iv_delete);
        }
    }
}
