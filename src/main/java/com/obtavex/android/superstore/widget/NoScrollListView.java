/*
 * Overrides only measuring, and passes the list a very large AT_MOST height so that it lays out
 * every row.
 */
package com.obtavex.android.superstore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** a list as tall as all its rows */
public class NoScrollListView extends ListView {

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits the size bits of a MeasureSpec, whose top two bits hold the
        // mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
