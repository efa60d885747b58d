/*
 * Keeps a row of dot image views with one of them selected. Once setParent registers a listener,
 * the dots follow the ViewPager's page changes; initIndicators rebuilds them.
 */
package com.obtavex.android.superstore.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/** one dot a page of a ViewPager, the current one selected */
public class ViewFlowIndicator extends LinearLayout {

    private ViewPager parent;
    private int norRes;
    private int selRes;

    public ViewFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParent(ViewPager parent) {
        this.parent = parent;
        parent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public void initIndicators(Context context, int count, int norRes, int selRes) {
        this.norRes = norRes;
        this.selRes = selRes;
        removeAllViews();
        for (int i = 0; i < count; i++) {
            addView(new ImageView(context));
        }
        // Calling setParent first lets the initial dot match the pager's current page; without a
        // parent, dot 0 is selected.
        select(parent == null ? 0 : parent.getCurrentItem());
    }

    private void select(int position) {
        // A position outside 0..count-1 leaves every dot at norRes.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == position ? selRes : norRes);
        }
    }
}
