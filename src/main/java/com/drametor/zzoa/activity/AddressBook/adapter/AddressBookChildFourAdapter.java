/*
 * Binds rows of the deepest address book level from AddressBookFourModel.ThreeChildDataList items.
 * Rows with userStatus 1 are people: they show the avatar, name and position, with a divider under
 * every row but the last. Tapping one copies the contact fields into a new
 * AddressBookModel.DataList and opens AddressBookDetailActivity. Rows with userStatus 2 are
 * sub-department headers that show the member count and the three_select expanded state, and pass
 * taps to an optional listener.
 */
package com.drametor.zzoa.activity.AddressBook.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.AddressBook.AddressBookDetailActivity;
import com.drametor.zzoa.activity.AddressBook.model.AddressBookFourModel;
import com.drametor.zzoa.activity.AddressBook.model.AddressBookModel;
import com.drametor.zzoa.glide.ImgLoader;
import com.drametor.zzoa.views.img.RoundedImageView;

/**
 * 类描述：AddressBookChildFourAdapter
 */
public class AddressBookChildFourAdapter extends ListBaseAdapter<AddressBookFourModel.ThreeChildDataList> {
    /**
     * Typed as AddressBookAdapter.OnItemClickListener, not this class's own interface. It stays
     * null unless the setter is called, which the header click checks.
     */
    private AddressBookAdapter.OnItemClickListener onItemClickListener;

    public AddressBookChildFourAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_addressbook_child;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        RelativeLayout rlOne = holder.getView(R.id.rl_1);
        TextView tvName = holder.getView(R.id.tv_name);
        ImageView imgSelect = holder.getView(R.id.img_select);
        RoundedImageView img = holder.getView(R.id.img);
        ProgressBar progressbar = holder.getView(R.id.progressbar);
        RelativeLayout rlTwo = holder.getView(R.id.rl_2);
        RoundedImageView imgAvatar = holder.getView(R.id.img_avatar);
        TextView tvUsername = holder.getView(R.id.tv_username);
        TextView tvPosition = holder.getView(R.id.tv_position);
        View viewLayout = holder.getView(R.id.view_layou);

        AddressBookFourModel.ThreeChildDataList dataList = mDataList.get(position);
        // A person row shows rl_2 and hides the header block rl_1; a department row does the
        // opposite.
        if (dataList.userStatus == 1) {
            rlTwo.setVisibility(View.VISIBLE);
            rlOne.setVisibility(View.GONE);
            // If there is no avatar URL, the default icon is shown; otherwise the image is loaded
            // through ImgLoader.
            if (StringUtil.ifNull(dataList.avatar)) {
                imgAvatar.setImageResource(R.mipmap.ic_default);
            } else {
                ImgLoader.displayError(dataList.avatar, imgAvatar);
            }
            tvUsername.setText(dataList.name);
            tvPosition.setText(dataList.position);

            // With 4 rows, positions 0 to 2 show the divider and position 3 hides it.
            if (position == mDataList.size() - 1) {
                viewLayout.setVisibility(View.GONE);
            } else {
                viewLayout.setVisibility(View.VISIBLE);
            }
            rlTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is read again by position at tap time, not taken from the bound
                    // item.
                    AddressBookFourModel.ThreeChildDataList model = mDataList.get(position);
                    // Only the six fields the detail screen displays are copied (phone, position,
                    // name, signature, avatar, company). The fourth-level model itself is not
                    // passed on.
                    AddressBookModel.DataList dataList = new AddressBookModel.DataList();
                    dataList.phone = model.phone;
                    dataList.position = model.position;
                    dataList.name = model.name;
                    dataList.workSign = model.workSign;
                    dataList.avatar = model.avatar;
                    dataList.companyName = model.companyName;
                    Intent intent = new Intent(mContext, AddressBookDetailActivity.class);
                    intent.putExtra("data", dataList);
                    intent.putExtra("type", 3);
                    mContext.startActivity(intent);
                }
            });
        } else if (dataList.userStatus == 2) {
            rlOne.setVisibility(View.VISIBLE);
            rlTwo.setVisibility(View.GONE);
            // For example, a sub-department "Design" with userCount 5 is shown as "Design(5)"; the
            // name must not be null.
            tvName.setText(dataList.name.concat("(").concat(String.valueOf(dataList.userCount)).concat(")"));
            // three_select sets both the selected state and the open or closed icon; this level
            // has no nested list to show or hide.
            imgSelect.setSelected(dataList.three_select);
            if (dataList.three_select == true) {
                img.setImageResource(R.mipmap.ic_bumen_show_img);
            } else {
                img.setImageResource(R.mipmap.ic_bumen_close_img);
            }
            rlOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fourth level has no deeper list, and AddressBookChildThreeAdapter sets
                    // no listener, so a sub-department header tap there does nothing.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, progressbar, img);
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(AddressBookAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ProgressBar loadling, RoundedImageView img);
    }

    /**
     * Hides the header icon and shows its spinner; hideLoadling restores the icon.
     */
    public void showLoadling(ProgressBar loadling, RoundedImageView img) {
        img.setVisibility(View.GONE);
        loadling.setVisibility(View.VISIBLE);
    }

    public void hideLoadling(ProgressBar loadling, RoundedImageView img) {
        loadling.setVisibility(View.GONE);
        img.setVisibility(View.VISIBLE);
    }
}
