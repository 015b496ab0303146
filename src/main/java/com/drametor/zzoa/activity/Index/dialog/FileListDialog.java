/*
 * Shows a list of contract files in a centred, full-width dialog and turns each tap into a
 * callback that classifies the file by its url extension. The list constructor first delegates to
 * the themed constructor, which stores the context. It then keeps the list and builds the views,
 * so the list is in place before initView hands it to FileListAdapter. Callers must set an
 * OnclickItemListener before a row can be tapped, because the click handler calls it without a
 * null check.
 */
package com.drametor.zzoa.activity.Index.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Index.adapter.FileListAdapter;
import com.drametor.zzoa.activity.Index.model.SupplierModel;

import java.util.List;

public class FileListDialog extends Dialog {

    private Context mContext;
    private LuRecyclerView recyclerView;
    private List<SupplierModel.DataList.ContractFileList> mList;
    private ImageView img_close;
    private OnclickItemListener onclickItemListener;
    /**
     * Applies the InfoDialog theme through the other constructor, which stores the mContext that
     * initView inflates with.
     */
    public FileListDialog(Context context, List<SupplierModel.DataList.ContractFileList> list) {
        this(context, R.style.InfoDialog);
        mList = list;
        initView();
    }
    /**
     * Called on its own, this constructor leaves mList unset and builds no views.
     */
    public FileListDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.item_file_dialog, null);
        getWindow().setContentView(view);
        recyclerView = (LuRecyclerView) view.findViewById(R.id.recyclerView);
        img_close=view.findViewById(R.id.img_close);
        FileListAdapter bankAdapter = new FileListAdapter(mContext);
        // Clicks are registered on the wrapping LuRecyclerViewAdapter, while the tapped item is
        // looked up by position in bankAdapter's list.
        LuRecyclerViewAdapter recyclerViewAdapter = new LuRecyclerViewAdapter(bankAdapter);
        recyclerView.setShowButtomView(false);
        recyclerView.setShowButtomView(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(recyclerViewAdapter);

        recyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SupplierModel.DataList.ContractFileList list = bankAdapter.getDataList().get(position);
                // The type comes from the text after the last dot, compared case-sensitively. For
                // example, "a/b.png" gives 1, while "a/b.PNG" or a url with no dot gives 2.
                String[] split = list.url.split("\\.");

                if(split[split.length-1].equals("jpg")||split[split.length-1].equals("jpeg")||split[split.length-1].equals("png")){
                    onclickItemListener.onItemClick(view,list.url,1,list.name);
                }else {
                    onclickItemListener.onItemClick(view,list.url,2,list.name);
                }
            }
        });

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        bankAdapter.setDataList(mList);
        recyclerViewAdapter.setLoad(false);
        recyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window dialogWindow = getWindow();
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialogWindow.setWindowAnimations(R.style.pop_add);
        // Set once the window is attached: full screen width, height fitted to the content,
        // centred, with the pop_add animation.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    public void setOnclickItemListener(OnclickItemListener onclickItemListener){
        this.onclickItemListener=onclickItemListener;
    }
    /**
     * type is 1 for jpg, jpeg or png urls and 2 for all other urls; name is the file's display
     * name.
     */
    public interface OnclickItemListener{
        void onItemClick(View view, String url,int type,String name);
    }
}
