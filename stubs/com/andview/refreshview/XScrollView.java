/*
 * Stand-in for XScrollView (com.andview.refreshview), the scroll view that XRefreshView wraps: a plain ScrollView.
 */
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class XScrollView extends ScrollView {

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
