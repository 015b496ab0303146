package com.drametor.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Lays cells out left to right in rows, starting a new row when the row holds the maximum number
 * of columns or the next cell would pass the available width. Configure it with init, the column
 * limit and the callbacks, then call refresh to build the cells.
 */
public class NewLineLayout extends LinearLayout {

    private int mAvailableWidth;
    private int mMaxColumn = Integer.MAX_VALUE;
    private RecyclerViewBase.GetItemCount mGetItemCount;
    private GetView mGetView;
    private Add mAdd;

    public NewLineLayout(Context context) {
        this(context, null);
    }

    public NewLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Sets the width in px that one row may fill; 0 or less means no width limit.
     */
    public NewLineLayout init(int availableWidth) {
        mAvailableWidth = availableWidth;
        return this;
    }

    public NewLineLayout setMaxColumn(int max) {
        mMaxColumn = max > 0 ? max : Integer.MAX_VALUE;
        return this;
    }

    public void setGetItemCount(RecyclerViewBase.GetItemCount g) {
        mGetItemCount = g;
    }

    public void setGetView(GetView g) {
        mGetView = g;
    }

    public void setAdd(Add a) {
        mAdd = a;
    }

    /**
     * Removes the old rows and builds every cell again. Does nothing until the count and view
     * callbacks are set. Each new row is passed to the add callback with the position of its
     * first cell and its row index (0 for the first row).
     */
    public void refresh() {
        removeAllViews();
        if (mGetItemCount == null || mGetView == null) return;
        int count = mGetItemCount.getItemCount();
        LinearLayout row = null;
        int rows = -1;
        int columns = 0;
        int usedWidth = 0;
        for (int position = 0; position < count; position++) {
            View cell = mGetView.getView(getContext(), position);
            if (cell == null) continue;
            int cellWidth = widthOf(cell);
            if (row == null || columns >= mMaxColumn
                    || (mAvailableWidth > 0 && columns > 0 && usedWidth + cellWidth > mAvailableWidth)) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                row.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                addView(row);
                rows++;
                columns = 0;
                usedWidth = 0;
                if (mAdd != null) mAdd.add(row, position, rows);
            }
            row.addView(cell);
            columns++;
            usedWidth += cellWidth;
        }
    }

    /**
     * Width a cell takes in its row: its fixed width, or its measured width, plus side margins.
     */
    private int widthOf(View cell) {
        ViewGroup.LayoutParams lp = cell.getLayoutParams();
        int width;
        if (lp != null && lp.width > 0) {
            width = lp.width;
        } else {
            cell.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            width = cell.getMeasuredWidth();
        }
        if (lp instanceof MarginLayoutParams) {
            width += ((MarginLayoutParams) lp).leftMargin + ((MarginLayoutParams) lp).rightMargin;
        }
        return width;
    }

    public interface GetView {
        View getView(Context context, int position);
    }

    public interface Add {
        void add(View view, int viewPosition, int rows);
    }
}
