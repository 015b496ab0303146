/*
 * Binds the top level of the address book list. In type 1, department rows (userStatus 2) show the
 * name with a member count, an expand icon and a nested LuRecyclerView filled by a new
 * AddressBookChildTwoAdapter; all other rows show a person card with a work-status badge. Any
 * other type draws every row as a plain person card. Department header taps go to
 * onItemClickListener with that row's spinner and icon. Nested taps go to
 * AddressBookFragment.getChildThreeClick, and person taps go to onItemDetailClickListener. The
 * show and hide helpers let the caller swap a row's icon for a spinner while its data loads.
 */
package com.drametor.zzoa.activity.AddressBook.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.AddressBook.model.AddressBookModel;
import com.drametor.zzoa.activity.fragment.AddressBookFragment;
import com.drametor.zzoa.glide.ImgLoader;
import com.drametor.zzoa.views.img.RoundedImageView;

/**
 * 类描述：AddressBookAdapter
 */
public class AddressBookAdapter extends ListBaseAdapter<AddressBookModel.DataList> {
    /**
     * 1 is the default nested mode; any other value draws every row as a flat person card.
     */
    private int mType = 1;
    /**
     * Called without a null check in the header click, so it must be set before the user can tap a
     * department.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Also called without a null check in both person-card click handlers.
     */
    private OnItemDetailClickListener onItemDetailClickListener;
    /**
     * Passed down to every AddressBookChildTwoAdapter and used for nested taps; it may be null,
     * which the nested tap checks.
     */
    private AddressBookFragment addressBookFragment;

    public AddressBookAdapter(Context context, AddressBookFragment addressBookFragment) {
        super(context);
        this.addressBookFragment = addressBookFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_addressbook_one;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        // One item layout holds both a department block (rl_list) and a person block (rl_Search);
        // visibility picks one per row. Holders are recycled, so every view is fetched and set
        // again on each bind.
        TextView tvName = holder.getView(R.id.tv_name);
        ImageView imgSelect = holder.getView(R.id.img_select);
        RoundedImageView img = holder.getView(R.id.img);
        LuRecyclerView recyclerView = holder.getView(R.id.recyclerView);
        RelativeLayout rlOne = holder.getView(R.id.rl_1);
        ProgressBar progressbar = holder.getView(R.id.progressbar);
        RelativeLayout rlList = holder.getView(R.id.rl_list);
        RelativeLayout rlSearch = holder.getView(R.id.rl_Search);
        RoundedImageView imgAvatar = holder.getView(R.id.img_avatar);
        TextView tvUsername = holder.getView(R.id.tv_username);
        TextView tvPosition = holder.getView(R.id.tv_position);
        View viewLayout = holder.getView(R.id.view_layou);
        RelativeLayout rlLayout = holder.getView(R.id.rl_layout);
        LinearLayout llStatus = holder.getView(R.id.ll_status);
        TextView tvStatus = holder.getView(R.id.tv_status);
        ImageView imgStatus = holder.getView(R.id.img_status);

        AddressBookModel.DataList dataList = mDataList.get(position);
        if (mType == 1) {
            if (dataList.userStatus == 2) {
                rlSearch.setVisibility(View.GONE);
                rlList.setVisibility(View.VISIBLE);
                // For example, a department named "Sales" with userCount 12 is shown as
                // "Sales(12)".
                tvName.setText(dataList.name.concat("(").concat(String.valueOf(dataList.userCount)).concat(")"));
                // one_select is the expanded flag; it drives the selected state, the open or
                // closed icon and whether the nested list is visible.
                imgSelect.setSelected(dataList.one_select);
                if (dataList.one_select == true) {
                    img.setImageResource(R.mipmap.ic_bumen_show_img);
                } else {
                    img.setImageResource(R.mipmap.ic_bumen_close_img);
                }
                if (dataList.one_select == true) {
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                }
                // The listener is attached again on every bind, so it always captures the current
                // position.
                rlOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(position, progressbar, img);
                    }
                });
                // A new child adapter and wrapper are built on every bind, so what the nested list
                // shows comes only from dataList.childList. The child adapter is given the parent
                // position.
                AddressBookChildTwoAdapter adapter = new AddressBookChildTwoAdapter(mContext, addressBookFragment, position);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setShowButtomView(false);
                LuRecyclerViewAdapter mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(adapter);
                recyclerView.setAdapter(mLuRecyclerViewAdapter);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int type, ProgressBar loadling, RoundedImageView img) {
                        // Forwards the parent row position together with the child's reported
                        // value and views, so the fragment can load the right third-level list.
                        if (addressBookFragment != null) {
                            addressBookFragment.getChildThreeClick(position, type, loadling, img, adapter);
                        }
                    }
                });
                // A null or empty childList leaves the new child adapter empty, so that department
                // shows no nested rows.
                if (dataList.childList != null && dataList.childList.size() > 0) {
                    adapter.setDataList(dataList.childList);
                    mLuRecyclerViewAdapter.setLoad(false);
                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                }
            } else {
                // A person card in nested mode gets 10dp padding on all four sides and a 10dp
                // bottom margin, with the divider hidden.
                rlSearch.setVisibility(View.VISIBLE);
                rlList.setVisibility(View.GONE);
                viewLayout.setVisibility(View.GONE);
                rlSearch.setPadding(DpUtil.dp2px(mContext, 10), DpUtil.dp2px(mContext, 10), DpUtil.dp2px(mContext, 10), DpUtil.dp2px(mContext, 10));
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlSearch.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, DpUtil.dp2px(mContext, 10));
                rlSearch.setLayoutParams(layoutParams);
                if (StringUtil.ifNull(dataList.avatar)) {
                    imgAvatar.setImageResource(R.mipmap.ic_default);
                } else {
                    ImgLoader.displayError(dataList.avatar, imgAvatar);
                }
                tvUsername.setText(dataList.name);
                tvPosition.setText(dataList.position);
                rlSearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemDetailClickListener.onItemClick(position);
                    }
                });

                // The badge is hidden first because a recycled holder may still show a previous
                // row's badge; workStatus 0 keeps it hidden.
                llStatus.setVisibility(View.GONE);
                if (dataList.workStatus != 0) {
                    llStatus.setVisibility(View.VISIBLE);
                    // Labels: 1 is leave, 2 is out of office, 3 is business trip, 4 is overtime.
                    // Cases 1 and 2 share the main-colour style, while 3 and 4 each have their own
                    // background and colour.
                    switch (dataList.workStatus) {
                        case 1:
                            llStatus.setBackgroundResource(R.drawable.bg_stroke_2_main1);
                            tvStatus.setText("请假");
                            imgStatus.setImageResource(R.mipmap.ic_qingjia);
                            tvStatus.setTextColor(ViewUtil.getColor(mContext, R.color.color_main));
                            break;
                        case 2:
                            llStatus.setBackgroundResource(R.drawable.bg_stroke_2_main1);
                            tvStatus.setText("外出");
                            imgStatus.setImageResource(R.mipmap.ic_waichu);
                            tvStatus.setTextColor(ViewUtil.getColor(mContext, R.color.color_main));
                            break;
                        case 3:
                            llStatus.setBackgroundResource(R.drawable.bg_stroke_2_01);
                            tvStatus.setText("出差");
                            imgStatus.setImageResource(R.mipmap.ic_chuchai);
                            tvStatus.setTextColor(ViewUtil.getColor(mContext, R.color.color_01));
                            break;
                        case 4:
                            llStatus.setBackgroundResource(R.drawable.bg_stroke_2_f41);
                            tvStatus.setText("加班");
                            imgStatus.setImageResource(R.mipmap.ic_jiaban);
                            tvStatus.setTextColor(ViewUtil.getColor(mContext, R.color.color_f4));
                            break;
                    }
                }
            }
        } else {
            // In flat mode the top padding and all margins are 0, so cards stack tightly and are
            // separated by the divider instead.
            rlSearch.setVisibility(View.VISIBLE);
            rlList.setVisibility(View.GONE);
            rlSearch.setPadding(DpUtil.dp2px(mContext, 10), 0, DpUtil.dp2px(mContext, 10), DpUtil.dp2px(mContext, 10));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlSearch.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            rlSearch.setLayoutParams(layoutParams);
            if (StringUtil.ifNull(dataList.avatar)) {
                imgAvatar.setImageResource(R.mipmap.ic_default);
            } else {
                ImgLoader.displayError(dataList.avatar, imgAvatar);
            }
            tvUsername.setText(dataList.name);
            tvPosition.setText(dataList.position);

            // The divider is hidden only under the last row; with 3 rows, positions 0 and 1 show
            // it and position 2 does not.
            if (position == mDataList.size() - 1) {
                viewLayout.setVisibility(View.GONE);
            } else {
                viewLayout.setVisibility(View.VISIBLE);
            }
            rlSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemDetailClickListener.onItemClick(position);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemDetailClickListener(OnItemDetailClickListener onItemDetailClickListener) {
        this.onItemDetailClickListener = onItemDetailClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ProgressBar loadling, RoundedImageView img);
    }

    public interface OnItemDetailClickListener {
        void onItemClick(int position);
    }

    /**
     * Only stores the value; rows already bound keep their old look until they are bound again.
     */
    public void setType(int type) {
        this.mType = type;
    }

    /**
     * Takes the views captured at bind time and swaps the icon for the spinner; hideLoadling does
     * the reverse.
     */
    public void showLoadling(ProgressBar loadling, RoundedImageView img) {
        img.setVisibility(View.GONE);
        loadling.setVisibility(View.VISIBLE);
    }

    public void hideLoadling(ProgressBar loadling, RoundedImageView img) {
        loadling.setVisibility(View.GONE);
        img.setVisibility(View.VISIBLE);
    }

    /**
     * The Two and Three variants only delegate to the given child adapter, so the caller can reach
     * nested rows through this adapter.
     */
    public void showTwoLoadling(ProgressBar loadling, RoundedImageView img, AddressBookChildTwoAdapter adapter) {
        adapter.showLoadling(loadling, img);
    }

    public void hideTwoLoadling(ProgressBar loadling, RoundedImageView img, AddressBookChildTwoAdapter adapter) {
        adapter.hideLoadling(loadling, img);
    }

    public void showThreeLoadling(ProgressBar loadling, RoundedImageView img, AddressBookChildThreeAdapter adapter) {
        adapter.showLoadling(loadling, img);
    }

    public void hideThreeLoadling(ProgressBar loadling, RoundedImageView img, AddressBookChildThreeAdapter adapter) {
        adapter.hideLoadling(loadling, img);
    }

}
