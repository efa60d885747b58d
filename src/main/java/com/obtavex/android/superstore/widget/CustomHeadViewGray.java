/*
 * A centred gray label that shows a fixed refreshing message.
 */
package com.obtavex.android.superstore.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.obtavex.android.superstore.R;

/** the header shown while a list refreshes */
public class CustomHeadViewGray extends TextView {

    public CustomHeadViewGray(Context context) {
        super(context);
        setText("正在刷新...");
        setGravity(Gravity.CENTER);
        setTextColor(getResources().getColor(R.color.gray999999));
        // 12 dp of top and bottom padding, for example 36 px at density 3.0.
        int padding = (int) (getResources().getDisplayMetrics().density * 12);
        setPadding(0, padding, 0, padding);
    }
}
