/*
 * Declares a single callback that receives an int position from its caller.
 */
package com.obtavex.android.superstore.callback;

public interface PositionListener {
    void onPositionChanged(int position);
}
