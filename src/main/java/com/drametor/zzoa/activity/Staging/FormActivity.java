/*
 * Holds the editing state that every subclass form shares, and routes the presenter's replies into
 * it. initForm stores four presenter calls and builds the approver, CC and file lists. After that,
 * each reply handler (getDataSuccess, getSuccess, editAvatarSuccess) adds to one of those lists
 * and calls refresh. prohibitType is state shared by all edit paths: lock sets it when a create
 * succeeds or a withdraw succeeds, and every remove, drag, pick and add checks it first. An
 * attachment goes through pickFile, the permission request, the source dialog and
 * onActivityResult, then Luban or uploadDocument, and finally upload, which calls back into the
 * presenter. The draft lives in the SharedPreferences file named by draftName(): onBackPressed
 * writes it, restore reads it and a successful create clears it.
 */
package com.drametor.zzoa.activity.Staging;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.wheelpicker.DataPicker;
import com.wheelpicker.OnMultiDataPickListener;
import com.drametor.common.Constants;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.utils.ClickUtil;
import com.drametor.common.utils.RetrofitUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.common.view.DialogView;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.daka.SearchExamineActivity;
import com.drametor.zzoa.activity.Staging.daka.adapter.DakaApplyForCsrAdapter;
import com.drametor.zzoa.activity.Staging.daka.adapter.DakaApplyForSprAdapter;
import com.drametor.zzoa.activity.Staging.daka.adapter.FIleAdapter;
import com.drametor.zzoa.activity.Staging.daka.model.BottomModel;
import com.drametor.zzoa.activity.Staging.daka.model.CopyModel;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaClockModel;
import com.drametor.zzoa.activity.Staging.daka.model.ExamineModel;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MultipartBody;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * What the application forms GeneralApproval, SporadicReimbursement, EngineeringContract and EngineeringPayment
 * share with their siblings (DakaApplyFor, RelatedReimbursement, ...): approver and CC chips (SearchExamineActivity,
 * tap removes, long-press drag reorders, the order is sent), attachments (storage permission, BottomViewDialog,
 * ImageSelector or a document chooser, Luban, upload), the history icon, the draft kept in SharedPreferences while
 * a new form is not submitted, and after submit the locked form with its withdraw and forward bar.
 * The layout holds recycler_spr, recycler_csr, recycler_file, tv_title, tv_submit, ll_bottom_layout, tv_chehui
 * and tv_zhuanfa. The subclass calls initForm(...) with its presenter's calls from initMain(), then loads with
 * getMatterParams(mId) or restore().
 */
public abstract class FormActivity<P extends BasePresenter> extends BaseActivity<P> {
    /**
     * These codes let onActivityResult tell approver picks, CC picks, document picks and image
     * picks apart, so each must differ from the others.
     */
    private static final int CODE_START_SUPERISR = 10410, CODE_START_COPY = 10411, PICK_PDF_REQUEST = 1, REQUEST_SELECT_IMAGES_CODE = 1025;
    /**
     * One Gson instance serves both the draft's JSON lists and their parsing in addJson.
     */
    protected final Gson gson = new Gson();
    /** mType is the matter type: the "type" extra, or the subclass's own code when no extra is passed. */
    protected int roleId, mId, mType;
    /** 1: editable; 2: submitted, read-only until withdrawn. */
    protected int prohibitType = 1;
    /**
     * Approver chips in display order; the drag handler reorders this list in place, and sprIds
     * sends the ids in this same order.
     */
    protected List<ExamineModel.SuperiorList> superisrData = new ArrayList<>();
    protected List<CopyModel.CopyList> copyData = new ArrayList<>();
    private DakaApplyForSprAdapter<ExamineModel.SuperiorList> superisrAdapter;
    private DakaApplyForCsrAdapter<CopyModel.CopyList> copyAdapter;
    /**
     * fIleAdapter owns the file rows' data; fileAdapter is the Lu wrapper attached to
     * recycler_file, and refresh notifies that wrapper.
     */
    protected FIleAdapter fIleAdapter;
    private LuRecyclerViewAdapter fileAdapter;
    private BottomViewDialog bottomViewDialog;
    /**
     * Set only in initForm. restore uses getExamine and getCopy, the withdraw button uses
     * setCancel and upload uses uploadAvatar, so initForm has to run before any of these.
     */
    private IdCall getExamine, getCopy, setCancel;
    private UploadCall uploadAvatar;

    /** A presenter call taking a role or matter id. */
    protected interface IdCall {
        void call(int id);
    }

    /** The presenter's uploadAvatar(path, parts). */
    protected interface UploadCall {
        void call(String path, List<MultipartBody.Part> parts);
    }

    /**
     * Name of the SharedPreferences file that holds this form's draft; restore, onBackPressed and
     * getCreateSuccess all open the file under this name.
     */
    protected abstract String draftName();
    /**
     * saveDraft adds the subclass's own fields to the editor that onBackPressed then applies;
     * restoreDraft reads those fields back in restore.
     */
    protected abstract void saveDraft(SharedPreferences.Editor editor);
    protected abstract void restoreDraft(SharedPreferences sp);
    /** Enables or disables the form's own inputs. */
    protected abstract void setLocked(boolean locked);

    /** The presenter's getExamine(roleId), getCopy(roleId), uploadAvatar(path, parts) and setCancel(id). */
    protected void initForm(IdCall getExamine, IdCall getCopy, UploadCall uploadAvatar, IdCall setCancel) {
        this.getExamine = getExamine;
        this.getCopy = getCopy;
        this.uploadAvatar = uploadAvatar;
        this.setCancel = setCancel;
        StatusBarUtil.setStatusColor(this, R.color.color_main, false);
        // A missing extra gives 0 for both roleId and mId, and mId 0 is what marks a new form for
        // the draft logic.
        roleId = getIntent().getIntExtra("roleId", 0);
        mId = getIntent().getIntExtra("id", 0);
        // With no "type" extra, mType keeps whatever value the subclass gave it before calling
        // initForm.
        mType = getIntent().getIntExtra("type", mType);
        ((TextView) findViewById(R.id.tv_title)).setText(StringUtil.getStatusType(mType));
        ImageView img_pic = findViewById(R.id.img_pic);
        img_pic.setImageResource(R.mipmap.ic_apply_time);
        img_pic.setVisibility(View.VISIBLE);
        superisrAdapter = new DakaApplyForSprAdapter<>(this, superisrData, 0);
        // Tapping a chip removes that person, unless the form is locked (prohibitType 2).
        superisrAdapter.setOnClickItemListener(p -> {
            if (prohibitType != 2) superisrAdapter.remove(p);
        });
        chips(findViewById(R.id.recycler_spr), superisrAdapter, superisrData);
        copyAdapter = new DakaApplyForCsrAdapter<>(this, copyData, 0);
        copyAdapter.setOnClickItemListener(p -> {
            if (prohibitType != 2) copyAdapter.remove(p);
        });
        chips(findViewById(R.id.recycler_csr), copyAdapter, copyData);
        LuRecyclerView recycler_file = findViewById(R.id.recycler_file);
        fIleAdapter = new FIleAdapter(mContext);
        fileAdapter = new LuRecyclerViewAdapter(fIleAdapter);
        recycler_file.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_file.setShowButtomView(false);
        recycler_file.setNestedScrollingEnabled(false);
        recycler_file.setAdapter(fileAdapter);
        // A tapped file row is removed from the data list itself; refresh then redraws the list
        // and hides it once it is empty.
        fIleAdapter.setOnItemClickListener(p -> {
            if (prohibitType == 2) return;
            fIleAdapter.getDataList().remove(p);
            refresh();
        });
    }

    /**
     * Lays the chips out three per row and attaches drag-to-reorder in all four directions; swipe
     * flags are 0, so chips cannot be swiped away.
     */
    private <T> void chips(RecyclerView rv, RecyclerView.Adapter<?> adapter, List<T> data) {
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(adapter);
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView r, RecyclerView.ViewHolder h) {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            }

            @Override
            public boolean onMove(RecyclerView r, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                // Refusing the move while the form is locked keeps the submitted order fixed.
                if (prohibitType == 2) return false;
                int a = from.getAdapterPosition(), b = to.getAdapterPosition();
                // Removing at a and inserting at b moves a single item. For example, a move from 0
                // to 2 turns [A, B, C] into [B, C, A], which is what notifyItemMoved(0, 2) tells
                // the view.
                data.add(b, data.remove(a));
                adapter.notifyItemMoved(a, b);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder h, int direction) {
            }

            @Override
            public void clearView(RecyclerView r, RecyclerView.ViewHolder h) {
                super.clearView(r, h);
                // Rebinds every chip so each delete button carries its new position.
                adapter.notifyDataSetChanged();
            }
        }).attachToRecyclerView(rv);
    }

    /**
     * Runs after every change to the three lists, and hides recycler_file whenever no attachment
     * is left.
     */
    protected void refresh() {
        superisrAdapter.notifyDataSetChanged();
        copyAdapter.notifyDataSetChanged();
        fileAdapter.setLoad(false);
        fileAdapter.notifyDataSetChanged();
        findViewById(R.id.recycler_file).setVisibility(fIleAdapter.getDataList().isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Approvers, CC and files of an earlier matter ("重新提交"); the subclass fills in its own fields. */
    protected void setMatter(MatterParamsModel model) {
        // Appends to the current lists instead of replacing them; called on lists that already
        // hold entries, it adds those entries a second time.
        superisrData.addAll(model.examineList);
        copyData.addAll(model.copyList);
        // A null file list in the matter's params is skipped.
        if (model.paramsData.file != null) fIleAdapter.getDataList().addAll(model.paramsData.file);
        refresh();
    }

    /**
     * Reply to getExamine: the role's default approvers are appended after any already chosen.
     */
    public void getDataSuccess(ExamineModel model) {
        superisrData.addAll(model.superiorList);
        refresh();
    }

    public void getSuccess(CopyModel model) {
        copyData.addAll(model.copyList);
        refresh();
    }

    /**
     * Reply to an upload: the stored file's record becomes one attachment row. Each compressed
     * image is uploaded on its own and gets its own reply.
     */
    public void editAvatarSuccess(UploadFileModel model) {
        fIleAdapter.getDataList().add(model.fileData);
        refresh();
    }

    /**
     * Reply to the create request: it locks the form, clears the draft because the form is now
     * submitted, and binds withdraw and forward to the new matter's id.
     */
    public void getCreateSuccess(DaKaClockModel model) {
        lock(true);
        getSharedPreferences(draftName(), MODE_PRIVATE).edit().clear().apply();
        // Withdraw asks for confirmation first and then passes this id to the presenter's
        // setCancel; success comes back through getCheHuiSucces.
        findViewById(R.id.tv_chehui).setOnClickListener(v -> confirm("提示", "是否要撤回该申请", "确定", () -> setCancel.call(model.id)));
        // Forward also confirms first, then shares model.id through ShareUtil.shareXCX with kind 2
        // and a fixed message.
        findViewById(R.id.tv_zhuanfa).setOnClickListener(v -> confirm("提示", "是否要转发该申请", "确定",
                () -> ShareUtil.shareXCX(mContext, model.id, 2, "我已提交申请，请审核！")));
    }

    /**
     * After a withdraw the form becomes editable again, and the submit button comes back in place
     * of the bottom bar.
     */
    public void getCheHuiSucces() {
        lock(false);
    }

    /**
     * Switches between the editable state, which shows tv_submit, and the submitted state, which
     * shows the withdraw and forward bar; every edit handler reads prohibitType to decide.
     */
    private void lock(boolean locked) {
        prohibitType = locked ? 2 : 1;
        setLocked(locked);
        findViewById(R.id.tv_submit).setVisibility(locked ? View.GONE : View.VISIBLE);
        findViewById(R.id.ll_bottom_layout).setVisibility(locked ? View.VISIBLE : View.GONE);
    }

    /**
     * Touching outside does not close the dialog, so only its two buttons do. The right button
     * hides the dialog before it runs ok.
     */
    private void confirm(String title, String content, String right, Runnable ok) {
        mDialogView.modeTouchHide(false);
        mDialogView.showText(title, content, "取消", right, new DialogView.OnDialogClickListener() {
            @Override
            public void onLeftClick() {
                mDialogView.hide();
            }

            @Override
            public void onRightClick() {
                mDialogView.hide();
                ok.run();
            }
        });
    }

    /** A new form: the draft (kept for the same type only), else the role's default approvers and CC. */
    protected void restore() {
        // The stored "type" keeps a draft written for another matter type from being loaded. A
        // file with no "type" passes this check through the default value, and restoreDraft then
        // reads the defaults.
        SharedPreferences sp = getSharedPreferences(draftName(), MODE_PRIVATE);
        if (sp.getInt("type", mType) == mType) {
            restoreDraft(sp);
            addJson(superisrData, sp.getString("superisr", null), ExamineModel.SuperiorList[].class);
            addJson(copyData, sp.getString("copy", null), CopyModel.CopyList[].class);
            addJson(fIleAdapter.getDataList(), sp.getString("file", null), UploadFileModel.FileData[].class);
        }
        // The role's default people are fetched only for a list that is still empty, so a restored
        // selection is not doubled by the defaults.
        if (superisrData.isEmpty()) getExamine.call(roleId);
        if (copyData.isEmpty()) getCopy.call(roleId);
        refresh();
    }

    protected <T> void addJson(List<T> to, String json, Class<T[]> type) {
        // A string that StringUtil.ifNull flags adds nothing; otherwise the JSON array is parsed
        // and appended in its stored order.
        if (!StringUtil.ifNull(json)) Collections.addAll(to, gson.fromJson(json, type));
    }

    @Override
    public void onBackPressed() {
        // Only a new form (mId 0) is kept as the draft; a matter loaded by id must not overwrite it.
        if (prohibitType != 2 && mId == 0) {
            // Writes the type along with the three lists as JSON, under the same keys restore
            // reads. apply() saves in the background, so going back is not held up.
            SharedPreferences.Editor e = getSharedPreferences(draftName(), MODE_PRIVATE).edit().putInt("type", mType)
                    .putString("superisr", gson.toJson(superisrData)).putString("copy", gson.toJson(copyData))
                    .putString("file", gson.toJson(fIleAdapter.getDataList()));
            saveDraft(e);
            e.apply();
        }
        super.onBackPressed();
    }

    /** The clicks every form shares; the subclass's OnClick passes on the ids it does not handle. */
    protected void formClick(View v) {
        if (v.getId() == R.id.img_back) {
            onBackPressed();
            return;
        }
        // Back is handled before the ClickUtil throttle, so it is never dropped. The history icon
        // still works on a locked form, while the add buttons stop at the prohibitType check.
        if (!ClickUtil.canClick()) return;
        if (v.getId() == R.id.img_pic) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", mType);
            bundle.putInt("roleId", roleId);
            // Opens the list of earlier matters for this type and role.
            startActivity(ContractListActivity.class, bundle);
        } else if (prohibitType == 2) {
            return;
        } else if (v.getId() == R.id.img_addspr) {
            pickPerson(1, sprIds(), CODE_START_SUPERISR);
        } else if (v.getId() == R.id.img_addcsr) {
            pickPerson(2, csrIds(), CODE_START_COPY);
        } else if (v.getId() == R.id.img_addfile) {
            pickFile();
        }
    }

    private void pickPerson(int type, int[] ids, int code) {
        Bundle bundle = new Bundle();
        // The ids already chosen go along as "list", with status 2 and type 1 for approvers or 2
        // for CC, to SearchExamineActivity.
        bundle.putInt("status", 2);
        bundle.putInt("type", type);
        bundle.putIntArray("list", ids);
        startActivityForResult(SearchExamineActivity.class, bundle, code);
    }

    /**
     * Ids in chip order, so the order set by dragging is the order that gets sent.
     */
    protected int[] sprIds() {
        int[] ids = new int[superisrData.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = superisrData.get(i).id;
        return ids;
    }

    protected int[] csrIds() {
        int[] ids = new int[copyData.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = copyData.get(i).id;
        return ids;
    }

    /** A submit check: shows toast when missing is true. */
    protected boolean missing(boolean missing, String toast) {
        if (missing) showToast(toast);
        return missing;
    }

    /** The amount typed in edit, or 0 when it is not a number. */
    protected float money(EditText edit) {
        try {
            // For example, "12.5" gives 12.5, while "abc" throws and gives 0.
            return Float.parseFloat(edit.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The last submit checks: "请选择审批人" / "请选择抄送人". */
    protected boolean hasPeople() {
        // The check short-circuits: with no approvers, only the approver toast shows and CC is not
        // checked.
        return !missing(superisrData.isEmpty(), "请选择审批人") && !missing(copyData.isEmpty(), "请选择抄送人");
    }

    /** One-column picker over a loaded list; an empty list shows emptyText instead. */
    protected <T> void pick(List<T> list, String emptyText, OnMultiDataPickListener<T> listener) {
        // A locked form opens no picker.
        if (prohibitType == 2) return;
        if (list == null || list.isEmpty()) {
            showToast(emptyText);
            return;
        }
        // singletonList makes the loaded list the picker's only column.
        DataPicker.pickData(mContext, null, Collections.singletonList(list), ShareUtil.getOption(mContext), listener);
    }

    protected void pickFile() {
        // Shows the source dialog only when every permission in permissions() is granted; a denial
        // offers the settings page through confirm instead.
        XXPermissions.with(this).permission(permissions()).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                if (!all) return;
                List<BottomModel> list = new ArrayList<>();
                for (String name : new String[]{"上传图片", "上传文件"}) {
                    BottomModel model = new BottomModel();
                    model.name = name;
                    list.add(model);
                }
                bottomViewDialog = new BottomViewDialog(list);
                bottomViewDialog.setBottomViewListener(position -> {
                    // Position 0 lets the user select up to 9 images, with the camera allowed. Any
                    // other position opens the system chooser limited to PDF, Word and Excel
                    // types.
                    if (position == 0) {
                        ImageSelector.builder().useCamera(true).setSingle(false).canPreview(true).setMaxSelectCount(9)
                                .start(FormActivity.this, REQUEST_SELECT_IMAGES_CODE);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
                                .putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf", "application/msword", "application/vnd.ms-excel"});
                        startActivityForResult(Intent.createChooser(intent, "选择文件"), PICK_PDF_REQUEST);
                    }
                    bottomViewDialog.dismiss();
                });
                bottomViewDialog.show(getSupportFragmentManager(), "BottomViewDialog");
            }

            @Override
            public void onDenied(List<String> denied, boolean never) {
                confirm("重要提示", "智造OA需要您的存储权限，来上传图片和文件。", "去开启",
                        () -> XXPermissions.startPermissionActivity(mContext, permissions()));
            }
        });
    }

    @Override
    public String[] permissions() {
        return new String[]{Permission.MANAGE_EXTERNAL_STORAGE};
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing result intent is ignored for all four request codes.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == CODE_START_SUPERISR) {
            // Builds a chip from the id, name, position and avatar extras the picker returned.
            ExamineModel.SuperiorList model = new ExamineModel.SuperiorList();
            model.id = data.getIntExtra("id", 0);
            model.name = data.getStringExtra("name");
            model.position = data.getStringExtra("position");
            model.avatar = data.getStringExtra("avatar");
            superisrAdapter.add(model);
        } else if (requestCode == CODE_START_COPY) {
            CopyModel.CopyList model = new CopyModel.CopyList();
            model.id = data.getIntExtra("id", 0);
            model.name = data.getStringExtra("name");
            model.position = data.getStringExtra("position");
            model.avatar = data.getStringExtra("avatar");
            copyAdapter.add(model);
        } else if (requestCode == PICK_PDF_REQUEST && data.getData() != null) {
            uploadDocument(data.getData());
        } else if (requestCode == REQUEST_SELECT_IMAGES_CODE) {
            ArrayList<String> images = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            if (images == null) return;
            // Luban leaves images under 300 KB uncompressed and calls onSuccess once for each
            // image, so every selected image becomes a separate upload.
            Luban.with(mContext).load(images).ignoreBy(300).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    upload(RetrofitUtil.filesToMultipartBodyParts(Collections.singletonList(file), "file"));
                }

                @Override
                public void onError(Throwable e) {
                    showToast("图片错误");
                }
            }).launch();
        }
    }

    private void upload(List<MultipartBody.Part> parts) {
        // Every upload, image or document, uses this one server path and the uploadAvatar call
        // given to initForm.
        uploadAvatar.call("appImg/android/CardReplacementFile", parts);
    }

    /** Copies a picked document into the upload folder under its display name, then uploads it. */
    private void uploadDocument(Uri uri) {
        String name = "";
        // Takes the file name from the provider's display-name column; getName drops any path
        // part, and name stays empty when the column is missing.
        try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME) != -1) {
                name = new File(cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))).getName();
            }
        }
        // Only a plain file name may land in the folder (no "", "." or "..").
        if (name.replace(".", "").isEmpty()) return;
        File dir = new File(Constants.UPLOAD_IMG_DIR);
        // If the folder cannot be made, opening the output stream below throws, and the error
        // toast is shown.
        dir.mkdirs();
        // A file already in the folder under the same name is overwritten, because
        // FileOutputStream truncates it.
        File file = new File(dir, name);
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            // Copies in 1 KB chunks until read reports the end of the stream.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = in.read(buffer)) > 0) out.write(buffer, 0, length);
        } catch (IOException e) {
            e.printStackTrace();
            showToast("文件错误");
            return;
        }
        // The copied file is sent as a single part named "file", the same part name images use.
        upload(RetrofitUtil.filesMultipartBodyParts(Collections.singletonList(file), "file"));
    }
}
