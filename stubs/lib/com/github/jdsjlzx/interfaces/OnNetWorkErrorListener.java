// Stand-in for LRecyclerView's OnNetWorkErrorListener (not served by the registry): called when the footer is tapped to retry.
package com.github.jdsjlzx.interfaces;

public interface OnNetWorkErrorListener {
    void reload();
}
