/*
 * Declares a single callback that receives the int position of a selection change.
 */
package com.obtavex.android.superstore.callback;

public interface SelectionListener {
    void onSelectionChanged(int position);
}
