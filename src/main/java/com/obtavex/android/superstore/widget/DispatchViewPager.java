/*
 * A ViewPager that, once it is given a parent, asks that parent not to intercept each touch event
 * before handling the event itself.
 */
package com.obtavex.android.superstore.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

/** a ViewPager whose drags its scrolling parent does not take */
public class DispatchViewPager extends ViewPager {

    private ViewGroup nestedParent;

    public DispatchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNestedpParent(ViewGroup parent) {
        this.nestedParent = parent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This is requested on every event because a parent clears the request when a new gesture
        // starts. With no parent set, the view acts as a plain ViewPager.
        if (nestedParent != null) {
            nestedParent.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
