/*
 * Stand-in for XRefreshView (com.andview.refreshview), the pull-to-refresh container whose shrunk names
 * the app calls. A small working replacement: a vertical LinearLayout around its content that shows a
 * header while refreshing, swaps the content for an empty view, and calls its listener on a pull down
 * (refresh) or a pull up at the end of the content (load more).
 */
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class XRefreshView extends LinearLayout {

    /** the listener: a(boolean) refresh, b(boolean) load more */
    public static class a_2 {
        public void a(boolean isPullDown) {
        }

        public void b(boolean isPullDown) {
        }
    }

    private a_2 listener;
    private View headerView;
    private View emptyView;
    private boolean autoRefresh;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setXRefreshViewListener(a_2 listener) {
        this.listener = listener;
    }

    /**
     * An empty body in this stub, so pinning changes nothing here, whereas XRefreshView uses it to
     * keep the content still while the header is pulled.
     */
    public void setPinnedContent(boolean pinned) {
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    /**
     * Ignored in this stub, so load more starts only on a pull up in onTouchEvent; XRefreshView
     * with auto load more enabled loads on its own when the content scrolls to its end.
     */
    public void setAutoLoadMore(boolean autoLoadMore) {
    }

    public void setPullLoadEnable(boolean enable) {
        this.pullLoadEnable = enable;
    }

    public void setPullRefreshEnable(boolean enable) {
        this.pullRefreshEnable = enable;
    }

    public void setCustomHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        header.setVisibility(GONE);
        addView(header, 0);
    }

    public void setEmptyView(View view) {
        emptyView = view;
        view.setVisibility(GONE);
        addView(view);
    }

    /** shows the empty view instead of the content, or the content again */
    public void d(boolean empty) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == emptyView) {
                child.setVisibility(empty ? VISIBLE : GONE);
            } else if (child != headerView) {
                child.setVisibility(empty ? GONE : VISIBLE);
            }
        }
    }

    /** starts a refresh */
    public void d() {
        refreshing = true;
        if (headerView != null) {
            headerView.setVisibility(VISIBLE);
        }
        if (listener != null) {
            listener.a(true);
        }
    }

    /** stops refreshing */
    public void e() {
        refreshing = false;
        if (headerView != null) {
            headerView.setVisibility(GONE);
        }
    }

    /** stops loading more */
    public void f() {
        loadingMore = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoRefresh) {
            autoRefresh = false;
            d();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return Math.abs(ev.getY() - downY) > pullThreshold() && isEnabled();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return true;
        }
        if (ev.getAction() == MotionEvent.ACTION_UP && isEnabled()) {
            float dy = ev.getY() - downY;
            if (dy > pullThreshold() && pullRefreshEnable && !refreshing && !contentCanScroll(-1)) {
                d();
            } else if (-dy > pullThreshold() && pullLoadEnable && !loadingMore && !contentCanScroll(1)) {
                loadingMore = true;
                if (listener != null) {
                    listener.b(false);
                }
            }
        }
        return true;
    }

    private float pullThreshold() {
        return 60 * getResources().getDisplayMetrics().density;
    }

    private boolean contentCanScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != emptyView && child.canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }
}
