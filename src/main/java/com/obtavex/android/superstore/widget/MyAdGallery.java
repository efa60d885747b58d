/*
 * Shows one image of a list at a time in this ImageView, keeps a row of dot views in step with it,
 * and reports clicks with the current index. start sets up the list and the dots and may begin a
 * timer on the main looper. The timer reposts itself until stopTimer removes it, so callers must
 * stop it themselves.
 */
package com.obtavex.android.superstore.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obtavex.android.superstore.util.ImageLoader2;

/** a banner of images that switches every switchTime ms and lights its dot */
public class MyAdGallery extends ImageView {

    /**
     * Empty until start is called, so a click before then reports nothing.
     */
    private String[] uris = new String[0];
    private int current;
    private int switchTime;
    private LinearLayout ovalLayout;
    private int focusedRes;
    private int normalRes;
    private OnItemClickListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable switcher = new Runnable() {
        @Override
        public void run() {
            // Wraps at the end: with 3 images, current 2 moves to 0.
            show((current + 1) % uris.length);
            handler.postDelayed(this, switchTime);
        }
    };

    public MyAdGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && uris.length > 0) {
                    listener.onItemClick(current);
                }
            }
        });
    }

    public void start(Context context, String[] uris, int[] ids, int switchTime, LinearLayout ovalLayout,
                      int focusedRes, int normalRes, boolean auto) {
        // Removes any running timer first, so a second start does not leave two switchers posting.
        stopTimer();
        this.uris = uris;
        this.switchTime = switchTime;
        this.ovalLayout = ovalLayout;
        this.focusedRes = focusedRes;
        this.normalRes = normalRes;
        ovalLayout.removeAllViews();
        // Adds one dot per image; show sets each dot's image by its index.
        for (int i = 0; i < uris.length; i++) {
            ovalLayout.addView(new ImageView(context));
        }
        // Requires at least one uri, since show(0) reads uris[0].
        show(0);
        // A single image never rotates, so no timer is posted for it.
        if (auto && uris.length > 1) {
            handler.postDelayed(switcher, switchTime);
        }
    }

    private void show(int position) {
        current = position;
        ImageLoader2.loadImage(getContext(), uris[position], this);
        for (int i = 0; i < ovalLayout.getChildCount(); i++) {
            ((ImageView) ovalLayout.getChildAt(i)).setImageResource(i == position ? focusedRes : normalRes);
        }
    }

    public void stopTimer() {
        handler.removeCallbacks(switcher);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setMyOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
