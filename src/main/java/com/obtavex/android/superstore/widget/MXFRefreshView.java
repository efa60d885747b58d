/*
 * An XRefreshView subclass that adds nothing beyond the two-argument constructor used when
 * inflating from layout XML.
 */
package com.obtavex.android.superstore.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.andview.refreshview.XRefreshView;

public class MXFRefreshView extends XRefreshView {

    public MXFRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
