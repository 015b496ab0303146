/*
 * Runs the form for filing an attendance clock-in correction: the user picks a time, enters two
 * text fields, orders approvers and copy recipients, attaches files, and submits through
 * DakaApplyForPresenter. Data comes in through the view callbacks: getMatterSuccess fills an
 * existing record when an id was passed, and getDataSuccess and getSuccess fill the default
 * approvers and recipients otherwise. The prohibitType field is shared by every editing path. It
 * becomes 2 after a successful submit, which makes the form read-only and shows withdraw and
 * forward buttons. It returns to 1 when a withdraw succeeds. Attachments are copied or compressed
 * locally, uploaded one at a time, and appended to FileList as each upload succeeds.
 */
package com.drametor.zzoa.activity.Staging.daka;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.wheelpicker.DataPicker;
import com.wheelpicker.IDateTimePicker;
import com.wheelpicker.OnDatePickListener;
import com.wheelpicker.PickOption;
import com.drametor.common.CommonAppContext;
import com.drametor.common.Constants;
import com.drametor.common.utils.ClickUtil;
import com.drametor.common.utils.RetrofitUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.common.view.DialogView;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.daka.adapter.DakaApplyForCsrAdapter;
import com.drametor.zzoa.activity.Staging.daka.adapter.DakaApplyForSprAdapter;
import com.drametor.zzoa.activity.Staging.daka.adapter.FIleAdapter;
import com.drametor.zzoa.activity.Staging.daka.model.BottomModel;
import com.drametor.zzoa.activity.Staging.daka.model.CopyModel;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaClockModel;
import com.drametor.zzoa.activity.Staging.daka.model.ExamineModel;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.activity.Staging.daka.presenter.DakaApplyForPresenter;
import com.drametor.zzoa.activity.Staging.daka.view.DakaApplyForView;
import com.drametor.zzoa.activity.Staging.dialog.BottomViewDialog;
import com.drametor.zzoa.activity.Staging.engineering.ContractListActivity;
import com.drametor.zzoa.activity.Staging.model.MatterParamsModel;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.utils.ShareUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Screen behind DakaApplyForView. BaseActivity supplies mPresenter, mContext, mDialogView and the
 * helpers startActivity, startActivityForResult and showToast. The view fields below are filled by
 * ButterKnife.bind in initMain and must not be touched before it runs.
 */
@SuppressLint("NonConstantResourceId")
public class DakaApplyForActivity extends BaseActivity<DakaApplyForPresenter> implements DakaApplyForView{

    @BindView(R.id.rl_title)
    RelativeLayout rltitle;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_pic)
    ImageView img_pic;

    /**
     * Bound to the tv_department id but holds the correction time as "yyyy-MM-dd HH:mm:ss". The
     * date picker parses this text back, and submit sends it as-is.
     */
    @BindView(R.id.tv_department)
    TextView tv_timeDate;

    @BindView(R.id.ed_subject_matter)
    EditText ed_subject_matter;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @BindView(R.id.recycler_spr)
    RecyclerView recycler_spr;
    @BindView(R.id.recycler_csr)
    RecyclerView recycler_csr;
    @BindView(R.id.tv_chehui)
    TextView tv_chehui;
    @BindView(R.id.tv_zhuanfa)
    TextView tv_zhuanfa;
    @BindView(R.id.ll_bottom_layout)
    LinearLayout ll_bottom_layout;
    @BindView(R.id.recycler_file)
    LuRecyclerView recycler_file;
    @BindView(R.id.ed_content)
    EditText ed_content;

    private String time;
    /**
     * Sent to getExamine and getCopy to fetch default people, and passed to the contract list
     * screen. It defaults to 0 when the extra is absent.
     */
    private int roleId;
    /**
     * A non-zero value means an existing record is loaded through getMatterParams instead of
     * fetching defaults.
     */
    private int mId;
    /**
     * Request codes for the two SearchExamineActivity picks; onActivityResult tells approver
     * results from copy results by these.
     */
    private static final int CODE_START_SUPERISR = 10410;
    private static final int CODE_START_COPY = 10411;
    /**
     * Lists as delivered by the server. superisrData and copyData below are the live, ordered
     * lists that the adapters show, drags reorder, and submit turns into id arrays.
     */
    private List<ExamineModel.SuperiorList> superisrList;
    private List<CopyModel.CopyList> copyList;
    private DakaApplyForSprAdapter<ExamineModel.SuperiorList> superisrAdapter;
    private DakaApplyForCsrAdapter<CopyModel.CopyList> copyAdapter;

    private FIleAdapter fIleAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;

    /**
     * Kept in a field so onActivityResult can dismiss the chooser after a file or image comes
     * back.
     */
    private BottomViewDialog bottomViewDialog;
    private Uri selectedFileUri;

    private List<ExamineModel.SuperiorList> superisrData = new ArrayList<>();
    private List<CopyModel.CopyList> copyData = new ArrayList<>();

    /**
     * 1 while the form is editable, 2 once submitted. Every add, remove, drag and date-pick path
     * checks it before changing anything.
     */
    private int prohibitType = 1;
    /**
     * Request code for the system document chooser. onActivityResult checks it before falling
     * through to the image-selector branch.
     */
    private static final int PICK_PDF_REQUEST = 1;
    /**
     * Attachments already uploaded. Each entry comes from an upload response or a loaded record,
     * and the whole list is sent with setCreate.
     */
    private List<UploadFileModel.FileData> FileList = new ArrayList<>();


    @Override
    protected DakaApplyForPresenter createPresenter() {
        return new DakaApplyForPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daka_apply_for;
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setStatusColor(this, R.color.color_main, false);
        // Must run before any bound view is used below, or those fields are still null.
        ButterKnife.bind(this);

        rltitle.setBackgroundColor(ViewUtil.getColor(mContext, R.color.color_main));
        img_back.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext, R.color.white)));
        tv_title.setTextColor(ViewUtil.getColor(mContext, R.color.white));

        tv_title.setText("\u8865\u5361\u7533\u8bf7");

        // Missing extras leave time null and roleId and mId at 0, so loadData then takes the
        // defaults branch.
        time = getIntent().getStringExtra("time");
        roleId = getIntent().getIntExtra("roleId", 0);
        mId = getIntent().getIntExtra("id",0);

        img_pic.setVisibility(View.VISIBLE);
        img_pic.setImageResource(R.mipmap.ic_apply_time);

        initRv();
        loadData();
    }

    /**
     * Picks exactly one loading path. With mId set, only getMatterParams runs and getMatterSuccess
     * fills both lists. Otherwise the two default requests run, and each fills its own list
     * through initData when it returns.
     */
    private void loadData(){
        if (mId!=0){
            mPresenter.getMatterParams(mId);
        }else{
            mPresenter.getExamine(roleId);
            mPresenter.getCopy(roleId);
        }
    }

    /**
     * Type 1 builds the approver grid and type 2 builds the copy-recipient grid. Each appends the
     * matching server list onto the live data list, creates a three-column adapter, and attaches
     * the drag helper. The callback that answered must have set superisrList or copyList first, or
     * size() is called on null.
     */
    private void initData(int type) {
        if (type == 1){
            // Items are appended, not replaced, so anything already in superisrData stays ahead of
            // the server defaults.
            for (int i = 0;i<superisrList.size();i++) {
                superisrData.add(superisrList.get(i));
            }
            recycler_spr.setLayoutManager(new GridLayoutManager(this,3));
            // The adapter gets the live list plus the number of server-provided entries as its
            // third argument.
            superisrAdapter = new DakaApplyForSprAdapter<>(this,superisrData,superisrList.size());
            recycler_spr.setNestedScrollingEnabled(false);
            recycler_spr.setAdapter(superisrAdapter);
            // Attaching here connects long-press dragging to this grid. helperSPR's onMove then
            // reorders superisrData.
            helperSPR.attachToRecyclerView(recycler_spr);

            superisrAdapter.setOnClickItemListener(new DakaApplyForSprAdapter.OnClickItemListener() {
                @Override
                public void onItemClick(int position) {
                    // Taps are ignored while the submitted form is locked; otherwise the tapped
                    // approver is removed from the adapter.
                    if (prohibitType == 2){
                        return;
                    }
                    superisrAdapter.remove(position);
                }
            });
        }else {
            for (int i = 0;i<copyList.size();i++) {
                copyData.add(copyList.get(i));
            }
            recycler_csr.setLayoutManager(new GridLayoutManager(this,3));
            copyAdapter = new DakaApplyForCsrAdapter<>(this,copyData,copyList.size());
            recycler_csr.setNestedScrollingEnabled(false);
            recycler_csr.setAdapter(copyAdapter);
            helperCSR.attachToRecyclerView(recycler_csr);

            copyAdapter.setOnClickItemListener(new DakaApplyForSprAdapter.OnClickItemListener() {
                @Override
                public void onItemClick(int position) {
                    // Same lock check as the approver grid, applied to copy recipients.
                    if (prohibitType == 2){
                        return;
                    }
                    copyAdapter.remove(position);
                }
            });
        }

    }

    /**
     * Loads an existing record. The live lists are swapped for the record's lists before each
     * initData call, and the server lists are set to empty, so nothing extra is appended and the
     * adapters show exactly the saved people.
     */
    @Override
    public void getMatterSuccess(MatterParamsModel model) {
        superisrList = new ArrayList<>();
        copyList = new ArrayList<>();
        superisrData = model.examineList;
        initData(1);
        copyData = model.copyList;
        initData(2);
        // A null file list from the server becomes an empty list, so the later size checks and
        // adds never hit null.
        FileList = model.paramsData.file == null? new ArrayList<>() : model.paramsData.file;
        fIleAdapter.setDataList(FileList);
        mLuRecyclerViewAdapter.setLoad(false);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
        // Shows or hides the attachment list to match FileList after the reload.
        getFile();
        tv_timeDate.setText(model.paramsData.time);
        ed_content.setText(model.paramsData.reason);
        ed_subject_matter.setText(model.paramsData.remark);
    }

    @Override
    public void getDataSuccess(ExamineModel bean) {
        superisrList = bean.superiorList;
        initData(1);
    }

    @Override
    public void getSuccess(CopyModel bean) {
        copyList = bean.copyList;
        initData(2);
    }

    /**
     * Wraps FIleAdapter in LuRecyclerViewAdapter for the attachment list. Tapping an entry removes
     * that attachment unless the form is locked.
     */
    private void initRv() {
        fIleAdapter = new FIleAdapter(mContext);
        recycler_file.setLayoutManager(new LinearLayoutManager(mContext));
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(fIleAdapter);
        recycler_file.setShowButtomView(false);
        recycler_file.setNestedScrollingEnabled(false);
        recycler_file.setAdapter(mLuRecyclerViewAdapter);
        fIleAdapter.setOnItemClickListener(new FIleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (ClickUtil.canClick()){
                    if (prohibitType ==2){
                        return;
                    }
                    // Drops the tapped attachment, refreshes the list, and lets getFile hide the
                    // list once nothing is left.
                    FileList.remove(position);
                    fIleAdapter.getDataList().remove(position);
                    fIleAdapter.notifyDataSetChanged();
                    getFile();
                }
            }
        });
    }

    /**
     * Only visibility depends on FileList. For example, size 0 gives GONE and size 1 or more gives
     * VISIBLE.
     */
    private void getFile(){
        if (FileList.size()>0){
            recycler_file.setVisibility(View.VISIBLE);
        }else{
            recycler_file.setVisibility(View.GONE);
        }
    }

    /**
     * After a successful create, locks the form, swaps the submit button for the bottom bar, and
     * wires withdraw and forward to the new record's id. Listeners are set here because model.id
     * exists only after creation.
     */
    @Override
    public void getCreateSuccess(final DaKaClockModel model) {
        prohibitType = 2;
        UpdateEditText(2);
        tv_submit.setVisibility(View.GONE);
        ll_bottom_layout.setVisibility(View.VISIBLE);
        tv_chehui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogView.modeTouchHide(false);
                mDialogView.showText("\u63d0\u793a", "\u662f\u5426\u8981\u64a4\u56de\u8be5\u7533\u8bf7", "\u53d6\u6d88", "\u786e\u5b9a", new DialogView.OnDialogClickListener() {
                    @Override
                    public void onLeftClick() {
                        mDialogView.hide();
                    }

                    @Override
                    public void onRightClick() {
                        mDialogView.hide();
                        // A confirmed withdraw sends the record id. getCheHuiSucces unlocks the
                        // form when the server accepts it.
                        mPresenter.setCancel(model.id);
                    }
                });
            }
        });

        tv_zhuanfa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogView.modeTouchHide(false);
                mDialogView.showText("\u63d0\u793a", "\u662f\u5426\u8981\u8f6c\u53d1\u8be5\u7533\u8bf7", "\u53d6\u6d88", "\u786e\u5b9a", new DialogView.OnDialogClickListener() {
                    @Override
                    public void onLeftClick() {
                        mDialogView.hide();
                    }

                    @Override
                    public void onRightClick() {
                        mDialogView.hide();
                        // A confirmed forward shares the new record's id with type 2 and a fixed
                        // message through ShareUtil.shareXCX.
                        ShareUtil.shareXCX(mContext, model.id, 2, "\u6211\u5df2\u63d0\u4ea4\u7533\u8bf7\uff0c\u8bf7\u5ba1\u6838\uff01");
                    }
                });
            }
        });
    }

    /**
     * Runs once per finished upload, so several picked images arrive here one by one, and each
     * appends a single entry and refreshes the list.
     */
    @Override
    public void editAvatarSuccess(UploadFileModel model) {
        FileList.add(model.fileData);
        fIleAdapter.setDataList(FileList);
        mLuRecyclerViewAdapter.setLoad(false);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
        getFile();
    }

    /**
     * Reverses getCreateSuccess: editable again, submit shown, bottom bar hidden.
     */
    @Override
    public void getCheHuiSucces() {
        prohibitType = 1;
        UpdateEditText(1);
        tv_submit.setVisibility(View.VISIBLE);
        ll_bottom_layout.setVisibility(View.GONE);
    }

    /**
     * Only the two text fields are toggled. The time row, grids and attachments are guarded
     * through prohibitType instead.
     */
    private void UpdateEditText(int type) {
        if (type ==2){
            ed_content.setEnabled(false);
            ed_subject_matter.setEnabled(false);
        }else{
            ed_content.setEnabled(true);
            ed_subject_matter.setEnabled(true);
        }
    }
    /**
     * Long-press drag support for the approver grid. Grids may move in four directions and plain
     * lists only vertically, and swipe is off because makeMovementFlags gets 0 swipe flags.
     */
    ItemTouchHelper helperSPR = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Grids drag in all four directions, lists only vertically; no swiping
            final int dragFlags;
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                        | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            } else {
                dragFlags = 0;
            }
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            // Adapter positions of the dragged item and the cell it is over.
            final int fromPosition = viewHolder.getAdapterPosition();
            final int toPosition = target.getAdapterPosition();
            // Moves the item by swapping neighbours one step at a time so the others shift by one.
            // For example, moving from 0 to 2 on [A,B,C] swaps (0,1) and then (1,2), which gives
            // [B,C,A]. When locked, no data moves and no move is reported.
            if (prohibitType !=2) {
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(superisrData, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(superisrData, i, i - 1);
                    }
                }
                superisrAdapter.notifyItemMoved(fromPosition, toPosition);
            }
            // Returns true even when locked, although nothing was moved in that case.
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);

        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // Once the drag ends, clears the dragged cell's background to 0 (fully transparent)
            // and rebinds the whole grid so every cell reflects the final order.
            viewHolder.itemView.setBackgroundColor(0);
            superisrAdapter.notifyDataSetChanged();
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }
    });

    /**
     * Same behaviour as helperSPR, but reorders copyData and refreshes copyAdapter for the
     * copy-recipient grid.
     */
    ItemTouchHelper helperCSR = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Grids drag in all four directions, lists only vertically; no swiping
            final int dragFlags;
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                        | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            } else {
                dragFlags = 0;
            }
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            final int fromPosition = viewHolder.getAdapterPosition();
            final int toPosition = target.getAdapterPosition();
            // Same step-by-step swap as the approver grid. For example, 3 to 1 swaps (3,2) and
            // then (2,1).
            if (prohibitType !=2) {
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(copyData, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(copyData, i, i - 1);
                    }
                }
                copyAdapter.notifyItemMoved(fromPosition, toPosition);
            }
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);

        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setBackgroundColor(0);
            copyAdapter.notifyDataSetChanged();
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }
    });

    /**
     * One handler for all bound clicks. Each branch except back acts only when
     * ClickUtil.canClick() returns true, and the editing branches also return early while
     * prohibitType is 2.
     */
    @OnClick({R.id.img_back,R.id.img_pic,R.id.tv_submit,R.id.img_addspr,R.id.img_addcsr,R.id.img_addfile,R.id.rl_DateTime})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.img_pic:
                if (ClickUtil.canClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 19);
                    bundle.putInt("roleId", roleId);
                    // Opens ContractListActivity with type 19 and the current roleId.
                    startActivity(ContractListActivity.class, bundle);
                }
                break;
            case R.id.rl_DateTime:
                if (ClickUtil.canClick()){
                    if (prohibitType ==2){
                        return;
                    }
                    PickOption option = ShareUtil.getOption(mContext);
                    try {
                        // Seeds the picker with the current text when it is not empty, parsed with
                        // the same pattern that onDatePicked writes. Unparseable text throws
                        // ParseException, which is caught below, so the picker does not open.
                        DataPicker.pickFutureDate(this, StringUtil.ifNull(tv_timeDate.getText().toString()) ? null : new Date(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                .parse(tv_timeDate.getText().toString()).getTime()), option, new OnDatePickListener() {
                            @Override
                            public void onDatePicked(IDateTimePicker picker) {
                                // Builds the text with seconds fixed to ":00" and the picker's
                                // month shifted up by one. For example, hour 9 and minute 5 give
                                // "09:05:00".
                                tv_timeDate.setText(picker.getSelectedYear() + "-" + getZero(picker.getSelectedMonth() + 1) + "-" + getZero(picker.getSelectedDay()) + " " + getZero(picker.getSelectedHour()) + ":" + getZero(picker.getSelectedMinute()) + ":00");
                            }
                        });
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.tv_submit:
                if (ClickUtil.canClick()){
                    // Checks run in a fixed order (time, reason, remark, approvers, recipients),
                    // and only the first failure is shown.
                    if (StringUtil.ifNull(tv_timeDate.getText().toString())){
                        showToast("\u8bf7\u9009\u62e9\u8865\u5361\u65f6\u95f4");
                        return;
                    }
                    if (StringUtil.ifNull(ed_content.getText().toString())){
                        showToast("\u8bf7\u586b\u5199\u8865\u5361\u539f\u56e0");
                        return;
                    }
                    if (StringUtil.ifNull(ed_subject_matter.getText().toString())){
                        showToast("\u8bf7\u586b\u5199\u8865\u5361\u4e8b\u7531");
                        return;
                    }
                    // Approver ids keep the on-screen order, so any drag reordering is what gets
                    // sent.
                    int[] sprlist = new int[superisrData.size()];
                    for (int i = 0;i<superisrData.size();i++){
                        sprlist[i] = superisrData.get(i).id;
                    }
                    int[] csrlist = new int[copyData.size()];
                    for (int i = 0;i<copyData.size();i++){
                        csrlist[i] = copyData.get(i).id;
                    }
                    if (sprlist.length ==0){
                        showToast("\u8bf7\u9009\u62e9\u5ba1\u6279\u4eba");
                        return;
                    }
                    if (csrlist.length ==0){
                        showToast("\u8bf7\u9009\u62e9\u6284\u9001\u4eba");
                        return;
                    }
                    // Sends both texts, the time, the uploaded attachments and both id arrays.
                    // getCreateSuccess then locks the form.
                    mPresenter.setCreate(ed_content.getText().toString(),tv_timeDate.getText().toString(),ed_subject_matter.getText().toString(),FileList,sprlist,csrlist);
                }
                break;
            case R.id.img_addspr:
                if (ClickUtil.canClick()) {
                    if (prohibitType ==2){
                        return;
                    }
                    // This local array shadows the superisrList field. It holds the ids already
                    // chosen, passed as "list" to SearchExamineActivity.
                    int[] superisrList = new int[superisrData.size()];

                    for (int i = 0;i<superisrData.size();i++) {
                        superisrList[i] = superisrData.get(i).id;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 2);
                    bundle.putInt("type", 1);
                    bundle.putIntArray("list",superisrList);
                    // The result arrives in onActivityResult under CODE_START_SUPERISR and is
                    // appended as one new approver.
                    startActivityForResult(SearchExamineActivity.class,bundle,CODE_START_SUPERISR);
                }
                break;
            case R.id.img_addcsr:
                if (ClickUtil.canClick()){
                    if (prohibitType ==2){
                        return;
                    }
                    int[] curcopyList = new int[copyData.size()];
                    for (int i = 0;i<copyData.size();i++){
                        curcopyList[i] = copyData.get(i).id;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 2);
                    bundle.putInt("type", 2);
                    bundle.putIntArray("list",curcopyList);
                    // The same flow for copy recipients, with type 2 and CODE_START_COPY.
                    startActivityForResult(SearchExamineActivity.class,bundle,CODE_START_COPY);
                }
                break;
            case R.id.img_addfile:
                if (ClickUtil.canClick()){
                    if (prohibitType ==2){
                        return;
                    }
                    // Adding a file needs the storage permission, so the chooser opens only from
                    // the permission callback.
                    Storage_permissions();
                }
                break;
        }
    }

    // Requests storage permission, then offers image or document upload
    private void Storage_permissions(){
        XXPermissions.with(this)
                .permission(permissions())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The chooser appears only when every requested permission was granted. A
                        // partial grant does nothing here.
                        if (all) {
                            String[] methodList = new String[]{"\u4e0a\u4f20\u56fe\u7247", "\u4e0a\u4f20\u6587\u4ef6"};
                            List<BottomModel> list = new ArrayList<>();
                            for (int i = 0; i < methodList.length; i++) {
                                BottomModel model = new BottomModel();
                                model.name = methodList[i];
                                list.add(model);
                            }

                            bottomViewDialog = new BottomViewDialog(list);
                            bottomViewDialog.setBottomViewListener(new BottomViewDialog.BottomViewListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // Position 0 opens the multi-image selector with camera,
                                    // preview and at most 9 images. Position 1 opens the system
                                    // document chooser, and its result returns under
                                    // PICK_PDF_REQUEST.
                                    switch (position) {
                                        case 0:
                                            ImageSelector.builder()
                                                    .useCamera(true)
                                                    .setSingle(false)
                                                    .canPreview(true)
                                                    .setMaxSelectCount(9)
                                                    .start(DakaApplyForActivity.this, 1025);
                                            break;
                                        case 1:
                                            Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                            fileIntent.setType("*/*");
                                            fileIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf", "application/msword", "application/vnd.ms-excel"});
                                            fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
                                            startActivityForResult(Intent.createChooser(fileIntent, "\u9009\u62e9\u6587\u4ef6"), PICK_PDF_REQUEST);

                                            break;

                                    }
                                    bottomViewDialog.dismiss();
                                }
                            });
                            bottomViewDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "BottomViewDialog");

                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Both branches show the same dialog, whether or not the denial is
                        // permanent.
                        if (never) {
                            DialogView();
                        } else {
                            DialogView();
                        }
                    }
                });
    }

    /**
     * Explains why storage access is needed. The right button opens the system permission screen
     * for the same permission set.
     */
    private void DialogView(){
        mDialogView.modeTouchHide(false);
        mDialogView.showText("\u91cd\u8981\u63d0\u793a", "\u667a\u9020OA\u9700\u8981\u60a8\u7684\u5b58\u50a8\u6743\u9650\uff0c\u6765\u4e0a\u4f20\u56fe\u7247\u548c\u6587\u4ef6\u3002", "\u53d6\u6d88", "\u53bb\u5f00\u542f", new DialogView.OnDialogClickListener() {
            @Override
            public void onLeftClick() {
                mDialogView.hide();
            }

            @Override
            public void onRightClick() {
                mDialogView.hide();
                XXPermissions.startPermissionActivity(mContext, permissions());
            }
        });
    }

    @Override
    public String[] permissions(){
        return new String[]{
                Manifest.permission.MANAGE_EXTERNAL_STORAGE
        };
    }

    /**
     * Left-pads single digits to two characters. For example, 7 becomes "07", while 12 and 0
     * become "12" and "00".
     */
    private String getZero(int time) {
        String str = String.valueOf(time);
        return str.length() == 1 ? "0" + str : str;
    }

    /**
     * Compares canonical paths, which resolve "." and ".." and symlinks, after appending a
     * separator to the base. For example, dir "/d/up" gives "/d/up/", and "/d/up/a.pdf" passes
     * while "/d/upx/a.pdf" does not. An IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Handles every returning screen. The first block appends a chosen approver or recipient. The
     * second block runs on any OK result with data, copies and uploads a picked document, or else
     * treats the result as image-selector output.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_START_SUPERISR && resultCode == RESULT_OK && data != null){
            ExamineModel.SuperiorList mData = new ExamineModel.SuperiorList();
            mData.id = data.getIntExtra("id",0);
            mData.name = data.getStringExtra("name");
            mData.position = data.getStringExtra("position");
            mData.avatar = data.getStringExtra("avatar");
            // The approver is built from the returned extras, and a missing id becomes 0.
            superisrAdapter.add(mData);
            superisrAdapter.notifyDataSetChanged();
        }else if (requestCode == CODE_START_COPY && resultCode == RESULT_OK && data != null){
            CopyModel.CopyList mData = new CopyModel.CopyList();
            mData.id = data.getIntExtra("id",0);
            mData.name = data.getStringExtra("name");
            mData.position = data.getStringExtra("position");
            mData.avatar = data.getStringExtra("avatar");
            copyAdapter.add(mData);
        }
        // This block runs again for approver and copy results too. It reaches the image branch,
        // where the missing image list makes it return.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == PICK_PDF_REQUEST && data.getData() != null) {
                bottomViewDialog.dismiss();
                String fileName = "";
                String[] split = null;
                // The display name comes from the provider. If the cursor or column is missing,
                // fileName stays "" and the copy target becomes the directory path itself.
                Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (columnIndex != -1) {
                        fileName = cursor.getString(columnIndex);
                    }
                }
                // Each cursor is closed even when moveToFirst fails.
                if (cursor != null) {
                    cursor.close();
                }
                split = fileName.split("\\.");
                selectedFileUri = data.getData();

                long fileSize = 0;
                Cursor cursor2 = getContentResolver().query(selectedFileUri, null, null, null, null);
                if (cursor2 != null && cursor2.moveToFirst()) {
                    int columnIndex = cursor2.getColumnIndex(OpenableColumns.SIZE);
                    if (columnIndex != -1) {
                        fileSize = cursor2.getLong(columnIndex);
                    }
                }
                if (cursor2 != null) {
                    cursor2.close();
                }

                // Copy the picked document into the upload directory before sending it
                File targetDir = new File(Constants.UPLOAD_IMG_DIR);
                if (!targetDir.exists()) {
                    targetDir.mkdirs();
                }

                // getName keeps only the last path segment of the display name, so the copy lands
                // directly in the upload directory.
                File outputFile = new File(targetDir, new File(fileName).getName());
                // Skips the copy and upload when the resolved target is not inside the upload
                // directory.
                if (!isInsideDir(targetDir, outputFile)) {
                    return;
                }

                // Both streams are closed by try-with-resources, including when the copy fails
                // partway.
                try (InputStream inputStream = CommonAppContext.getContext().getContentResolver().openInputStream(selectedFileUri);
                     OutputStream outputStream = new FileOutputStream(outputFile)) {

                    byte[] buffer = new byte[1024];
                    int length;
                    // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                    while ((length = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, length);
                    }
                    outputStream.flush();

                    String filePath = outputFile.getAbsolutePath();
                    File file = new File(filePath);

                    List<File> list = new ArrayList<>();
                    list.add(file);
                    // The local copy is sent as a multipart "file" part, and a successful upload
                    // reaches editAvatarSuccess.
                    mPresenter.uploadAvatar("appImg/android/CardReplacementFile", RetrofitUtil.filesMultipartBodyParts(list, "file"));
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("\u6587\u4ef6\u4e0a\u4f20\u5931\u8d25");
                }

            } else {
                // A null list means the result was not from the image selector, so nothing is
                // dismissed or uploaded.
                ArrayList<String> images = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
                if (images == null) return;
                bottomViewDialog.dismiss();
                // ignoreBy(300) sets the size threshold under which Luban leaves an image
                // uncompressed. onSuccess is called for each image, so each one is uploaded
                // separately.
                Luban.with(mContext).load(images).ignoreBy(300).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        List<File> list = new ArrayList<>();
                        list.add(file);
                        String name = file.getName();
                        long size = file.length();
                        mPresenter.uploadAvatar("appImg/android/CardReplacementFile", RetrofitUtil.filesToMultipartBodyParts(list, "file"));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A compression failure only shows a toast, and the failed image is not
                        // uploaded.
                        showToast("\u56fe\u7247\u9519\u8bef");
                    }
                }).launch();
            }

        }
    }
}
