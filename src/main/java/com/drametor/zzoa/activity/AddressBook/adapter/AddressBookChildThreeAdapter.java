/*
 * Binds each row of a third-level address-book list as either a person entry or an expandable
 * department header, with model.userStatus choosing which half of the shared
 * item_addressbook_child layout is shown. Tapping a person copies their contact fields into an
 * AddressBookModel.DataList and opens AddressBookDetailActivity. Tapping a header hands the row
 * index, its progress bar and its arrow image to the listener set through setOnItemClickListener,
 * which can then toggle them with showLoadling and hideLoadling. An expanded header shows a nested
 * list backed by a new AddressBookChildFourAdapter filled from FourchildList.
 */
package com.drametor.zzoa.activity.AddressBook.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.AddressBook.AddressBookDetailActivity;
import com.drametor.zzoa.activity.AddressBook.model.AddressBookModel;
import com.drametor.zzoa.activity.AddressBook.model.AddressBookThreeModel;
import com.drametor.zzoa.glide.ImgLoader;
import com.drametor.zzoa.views.img.RoundedImageView;

public class AddressBookChildThreeAdapter extends ListBaseAdapter<AddressBookThreeModel.ThreeChildDataList> {
    /**
     * Receives header taps; it must be set before any header row is tapped, since the click
     * handler calls it without a null check.
     */
    private AddressBookAdapter.OnItemClickListener onItemClickListener;
    public AddressBookChildThreeAdapter(Context context) {
        super(context);
    }
    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final RelativeLayout rlTitle = holder.getView(R.id.rl_1);
        TextView tvName = holder.getView(R.id.tv_name);
        final ImageView imgSelect = holder.getView(R.id.img_select);
        final RoundedImageView arrowImg = holder.getView(R.id.img);
        final ProgressBar loadingBar = holder.getView(R.id.progressbar);
        final LuRecyclerView recyclerView = holder.getView(R.id.recyclerView);
        RelativeLayout rlChild = holder.getView(R.id.rl_2);
        RoundedImageView imgAvatar = holder.getView(R.id.img_avatar);
        TextView tvUsername = holder.getView(R.id.tv_username);
        TextView tvPosition = holder.getView(R.id.tv_position);
        View viewLayou = holder.getView(R.id.view_layou);
        // Value 1 binds a person row and 2 a department header; any other value sets nothing on
        // the row.
        AddressBookThreeModel.ThreeChildDataList model = mDataList.get(position);
        if(model.userStatus == 1){
            rlChild.setVisibility(View.VISIBLE);
            rlTitle.setVisibility(View.GONE);
            //用户头像
            if(StringUtil.ifNull(model.avatar)){
                imgAvatar.setImageResource(R.mipmap.ic_default);
            }else{
                ImgLoader.displayError(model.avatar,imgAvatar);
            }
            //姓名
            tvUsername.setText(model.name);
            //职位
            tvPosition.setText(model.position);
            // Hides the divider under the last row only, e.g. with 3 items position 2 hides it
            // while positions 0 and 1 show it.
            if(position==mDataList.size()-1){
                viewLayou.setVisibility(View.GONE);
            }else{
                viewLayou.setVisibility(View.VISIBLE);
            }
            rlChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-reads the item at click time through the captured position rather than
                    // reusing the bound model, then copies just the six fields the detail screen
                    // receives.
                    AddressBookThreeModel.ThreeChildDataList model = mDataList.get(position);
                    AddressBookModel.DataList data = new AddressBookModel.DataList();
                    data.phone = model.phone;
                    data.position = model.position;
                    data.name = model.name;
                    data.workSign = model.workSign;
                    data.avatar = model.avatar;
                    data.companyName = model.companyName;
                    Intent intent = new Intent(mContext, AddressBookDetailActivity.class);
                    intent.putExtra("data",data);
                    // Passes 3 here, where the second-level adapter passes 2 for the same extra.
                    intent.putExtra("type",3);
                    mContext.startActivity(intent);
                }
            });
        }else if(model.userStatus == 2){
            rlTitle.setVisibility(View.VISIBLE);
            rlChild.setVisibility(View.GONE);
            // Builds the header label as name followed by the count in parentheses, e.g. "Sales"
            // with userCount 5 gives "Sales(5)".
            tvName.setText(model.name.concat("(").concat(String.valueOf(model.userCount)).concat(")"));
            // The three_select flag drives the selected state, the arrow icon and whether the
            // nested list is visible, so all three stay in step with one model field.
            imgSelect.setSelected(model.three_select);
            if(model.three_select){
                arrowImg.setImageResource(R.mipmap.ic_bumen_show_img);
            }else{
                arrowImg.setImageResource(R.mipmap.ic_bumen_close_img);
            }
            recyclerView.setVisibility(model.three_select ? View.VISIBLE : View.GONE);
            rlTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only reports the tap; expanding, loading and setting three_select are left
                    // to the listener.
                    onItemClickListener.onItemClick(position,loadingBar,arrowImg);
                }
            });
            // A fresh nested adapter is built on every bind of a header, so the nested list only
            // ever shows what the model holds now.
            AddressBookChildFourAdapter fourAdapter = new AddressBookChildFourAdapter(mContext);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setShowButtomView(false);
            final LuRecyclerViewAdapter lAdapter = new LuRecyclerViewAdapter(fourAdapter);
            recyclerView.setAdapter(lAdapter);
            // When FourchildList is null or empty the nested adapter keeps no data, and the list
            // is blank even if it is visible.
            if(model.FourchildList!=null && model.FourchildList.size()>0){
                fourAdapter.setDataList(model.FourchildList);
                lAdapter.setLoad(false);
                lAdapter.notifyDataSetChanged();
            }
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_addressbook_child;
    }
    //定义一个回调接口
    public interface OnItemClickListener {
        void onItemClick(int position, ProgressBar progressbar, RoundedImageView img);
    }
    //定义调用方法
    public void setOnItemClickListener(AddressBookAdapter.OnItemClickListener l){
        this.onItemClickListener=l;
    }
    //加载中界面
    public void showLoadling(ProgressBar progressbar,RoundedImageView img){
        img.setVisibility(View.GONE);
        progressbar.setVisibility(View.VISIBLE);
    }
    //获取成功后界面
    public void hideLoadling(ProgressBar progressbar,RoundedImageView img){
        progressbar.setVisibility(View.GONE);
        img.setVisibility(View.VISIBLE);
    }
}
