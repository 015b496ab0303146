/*
 * Binds each row of the second-level address-book list as either a person entry or an expandable
 * department header, chosen by model.userStatus inside the shared item_addressbook_child layout.
 * Person rows open AddressBookDetailActivity with the contact fields copied into an
 * AddressBookModel.DataList. Header rows report taps to the listener set through
 * setOnItemClickListener and, when two_select is set, show a nested AddressBookChildThreeAdapter
 * built from ThreechildList. Taps on headers inside that nested list are sent to
 * AddressBookFragment.getChildFourClick together with this row's index and onePosition, so the
 * fragment can find the exact third-level department to load.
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
import com.drametor.zzoa.activity.AddressBook.model.AddressBookTwoModel;
import com.drametor.zzoa.activity.fragment.AddressBookFragment;
import com.drametor.zzoa.glide.ImgLoader;
import com.drametor.zzoa.views.img.RoundedImageView;

public class AddressBookChildTwoAdapter extends ListBaseAdapter<AddressBookTwoModel.ChildDataList> {
    /**
     * Receives the third-level header taps; when it is null those taps are silently dropped.
     */
    private AddressBookFragment addressBookFragment;
    private AddressBookAdapter.OnItemClickListener onItemClickListener;
    /**
     * Index of the top-level row that owns this list, fixed at construction and passed on as the
     * first coordinate to getChildFourClick.
     */
    private int onePosition;
    public AddressBookChildTwoAdapter(Context context, AddressBookFragment fragment,int onePsition) {
        super(context);
        this.addressBookFragment = fragment;
        this.onePosition = onePsition;
    }
    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final RelativeLayout rlTitle = holder.getView(R.id.rl_1);
        TextView tvName = holder.getView(R.id.tv_name);
        final ImageView imgSelect = holder.getView(R.id.img_select);
        final RoundedImageView arrowImg = holder.getView(R.id.img);
        final ProgressBar loadingBar = holder.getView(R.id.progressbar);
        final LuRecyclerView recyclerView = holder.getView(R.id.recyclerView);
        final View viewOne = holder.getView(R.id.view_1);
        RelativeLayout rlChild = holder.getView(R.id.rl_2);
        RoundedImageView imgAvatar = holder.getView(R.id.img_avatar);
        TextView tvUsername = holder.getView(R.id.tv_username);
        TextView tvPosition = holder.getView(R.id.tv_position);
        View viewLayou = holder.getView(R.id.view_layou);
        // Value 1 binds a person row and 2 a department header; any other value sets nothing on
        // the row.
        final AddressBookTwoModel.ChildDataList model = mDataList.get(position);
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
            // Hides the divider under the last person row only, e.g. with 4 items position 3 hides
            // it.
            if(position==mDataList.size()-1){
                viewLayou.setVisibility(View.GONE);
            }else{
                viewLayou.setVisibility(View.VISIBLE);
            }
            rlChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks the item up again by the captured position at click time and copies
                    // only the six fields the detail screen receives.
                    AddressBookTwoModel.ChildDataList model = mDataList.get(position);
                    AddressBookModel.DataList data = new AddressBookModel.DataList();
                    data.phone = model.phone;
                    data.position = model.position;
                    data.name = model.name;
                    data.workSign = model.workSign;
                    data.avatar = model.avatar;
                    data.companyName = model.companyName;
                    Intent intent = new Intent(mContext, AddressBookDetailActivity.class);
                    intent.putExtra("data",data);
                    // Passes 2 here, where the third-level adapter passes 3 for the same extra.
                    intent.putExtra("type",2);
                    mContext.startActivity(intent);
                }
            });
        }else if(model.userStatus == 2){
            rlTitle.setVisibility(View.VISIBLE);
            rlChild.setVisibility(View.GONE);
            // Builds the label as name plus the member count in parentheses, e.g. "Design" with
            // userCount 12 gives "Design(12)".
            tvName.setText(model.name.concat("(").concat(String.valueOf(model.userCount)).concat(")"));
            imgSelect.setSelected(model.two_select);
            if(model.two_select){
                arrowImg.setImageResource(R.mipmap.ic_bumen_show_img);
            }else{
                arrowImg.setImageResource(R.mipmap.ic_bumen_close_img);
            }
            // two_select drives the selected state, the arrow icon and the nested list's
            // visibility together.
            if(model.two_select){
                recyclerView.setVisibility(View.VISIBLE);
            }else{
                recyclerView.setVisibility(View.GONE);
            }
            rlTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener must already be set, because it is called without a null check.
                    onItemClickListener.onItemClick(position,loadingBar,arrowImg);
                }
            });
            // Same last-row rule as the person divider, applied to the header's own separator.
            if(position==mDataList.size()-1){
                viewOne.setVisibility(View.GONE);
            }else{
                viewOne.setVisibility(View.VISIBLE);
            }
            // A new nested adapter and wrapper are created on each bind, and the listener below
            // captures this row's position for the life of that adapter.
            final AddressBookChildThreeAdapter adapter = new AddressBookChildThreeAdapter(mContext);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setShowButtomView(false);
            final LuRecyclerViewAdapter lAdapter = new LuRecyclerViewAdapter(adapter);
            recyclerView.setAdapter(lAdapter);
            adapter.setOnItemClickListener(new AddressBookAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int posi, ProgressBar progressbar, RoundedImageView img) {
                    if(addressBookFragment!=null){
                        // Passes the full path top row, this row, nested row, plus the nested
                        // row's loading views and the nested adapter, so the fragment can show
                        // progress and refresh that exact list.
                        addressBookFragment.getChildFourClick(onePosition,position,posi,progressbar,img,adapter);
                    }
                }
            });
            // When ThreechildList is null or empty the nested adapter gets no data, so an expanded
            // header shows an empty list until the model is filled and the row is bound again.
            if(model.ThreechildList!=null && model.ThreechildList.size()>0){
                adapter.setDataList(model.ThreechildList);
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
