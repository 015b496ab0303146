/*
 * Shows a bottom sheet with two option rows and a dismiss area. Its layout and style come from the
 * base fragment's hooks. onActivityCreated looks up the views and wires their taps: ll_front
 * reports 1 and ll_after reports 2 through the BottomViewListener, and rl_type closes the sheet.
 * The option taps leave the sheet open, so closing it after a choice is up to the listener.
 */
package com.drametor.zzoa.activity.Staging.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drametor.common.dialog.AbsDialogFragment;
import com.drametor.zzoa.R;

public class JiaQianDialog extends AbsDialogFragment {

    /**
     * 上下文
     */
    private Context mContext;
    /**
     * Receives the option codes; it is null until setBottomViewListener runs, which is why each
     * option tap checks it first.
     */
    private BottomViewListener mBottomViewListener;
    private RelativeLayout rl_type;
    private LinearLayout ll_after,ll_front;

    public JiaQianDialog() {
    }

    public JiaQianDialog(Context context) {
        this.mContext = context;
    }


    /**
     * Full width, content height and bottom gravity together give the window its bottom-sheet
     * shape.
     */
    @Override
    protected void setWindowAttributes(android.view.Window window) {
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jia_qian_dialog;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    /**
     * Returns false to the base class's cancel hook; within this class, only the rl_type tap calls
     * dismiss().
     */
    @Override
    protected boolean canCancel() {
        return false;
    }

    /**
     * Views are looked up here, once the base class has its view. setBottomViewListener should be
     * called before show(); a sheet re-created without it ignores the option taps.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rl_type = (RelativeLayout) findViewById(R.id.rl_type);
        ll_after = (LinearLayout) findViewById(R.id.ll_after);
        ll_front = (LinearLayout) findViewById(R.id.ll_front);
        rl_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        ll_front.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBottomViewListener != null) {
                    mBottomViewListener.onItemClick(1);
                }
            }
        });
        ll_after.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBottomViewListener != null) {
                    mBottomViewListener.onItemClick(2);
                }
            }
        });

    }

    /**
     * type is 1 for the ll_front row and 2 for the ll_after row.
     */
    public interface BottomViewListener{
        void onItemClick(int type);
    }

    public void setBottomViewListener(BottomViewListener bottomListener) {
        mBottomViewListener = bottomListener;
    }
}
