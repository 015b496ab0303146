// Stand-in for LRecyclerView's OnItemClickListener (not served by the registry): position is the wrapped adapter's own.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
