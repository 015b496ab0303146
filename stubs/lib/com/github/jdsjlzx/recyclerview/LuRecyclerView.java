// Stand-in for LRecyclerView's LuRecyclerView (not served by the registry): a RecyclerView that calls OnLoadMoreListener
// when scrolled to the end of a list longer than the screen, and shows a load-more footer (loading / no more) in its
// LuRecyclerViewAdapter; a tap on the footer (e.g. when a page never came) calls OnNetWorkErrorListener.reload().
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;

public class LuRecyclerView extends RecyclerView {
    private OnLoadMoreListener mLoadMoreListener;
    private OnNetWorkErrorListener mNetWorkErrorListener;
    private String mLoadingHint = "正在加载...", mNoMoreHint = "没有更多了";
    private boolean mShowFooter = true, mLoading, mNoMore;
    private TextView mFooter;

    public LuRecyclerView(Context context) {
        this(context, null);
    }

    public LuRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setPadding(0, pad, 0, pad);
        mFooter.setTextColor(0xFF999999);
        mFooter.setOnClickListener(v -> {
            if (!mNoMore && mNetWorkErrorListener != null) {
                showLoading();
                mNetWorkErrorListener.reload();
            }
        });
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        attachFooter();
    }

    private void attachFooter() {
        if (getAdapter() instanceof LuRecyclerViewAdapter)
            ((LuRecyclerViewAdapter) getAdapter()).setFooterView(mShowFooter ? mFooter : null);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setOnNetWorkErrorListener(OnNetWorkErrorListener listener) {
        mNetWorkErrorListener = listener;
    }

    /** Nothing reports a network error to this stand-in, so the third hint is not shown. */
    public void setFooterViewHint(String loading, String noMore, String noNetwork) {
        mLoadingHint = loading;
        mNoMoreHint = noMore;
        updateFooter();
    }

    /** false hides the load-more footer. */
    public void setShowButtomView(boolean show) {
        mShowFooter = show;
        attachFooter();
    }

    public void setNoMore(boolean noMore) {
        mNoMore = noMore;
        mLoading = false;
        updateFooter();
    }

    /** A refresh starts over: more pages may come again. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) setNoMore(false);
    }

    /** A page arrived; once the list holds total rows the footer says there is no more. */
    public void refreshComplete(int pageSize, int total) {
        Adapter a = getAdapter();
        int have = a instanceof LuRecyclerViewAdapter ? ((LuRecyclerViewAdapter) a).innerCount() : 0;
        setNoMore(have >= total);
    }

    private void showLoading() {
        mLoading = true;
        updateFooter();
    }

    private void updateFooter() {
        mFooter.setText(mLoading ? mLoadingHint : mNoMore ? mNoMoreHint : "");
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        LayoutManager lm = getLayoutManager();
        Adapter a = getAdapter();
        if (mLoadMoreListener == null || mLoading || mNoMore || a == null || !(lm instanceof LinearLayoutManager)) return;
        int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        int total = a.getItemCount();
        // Only a list longer than the screen loads more (as LRecyclerView does), and only when its end is shown.
        if (lm.getChildCount() > 0 && last >= total - 1 && total > lm.getChildCount()) {
            showLoading();
            // Posted: this may run inside a layout pass, where the app's callback must not change the adapter.
            post(() -> mLoadMoreListener.onLoadMore());
        }
    }
}
