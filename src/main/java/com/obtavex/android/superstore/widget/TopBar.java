/*
 * A horizontal bar with a back label that finishes the hosting Activity, followed by a title label
 * set through setTitle.
 */
package com.obtavex.android.superstore.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** back button and title */
public class TopBar extends LinearLayout {

    private TextView titleText;

    public TopBar(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView backText = new TextView(context);
        backText.setText("<");
        // This padding is in raw pixels, not dp, so the touch area changes with screen density.
        backText.setPadding(30, 20, 30, 20);
        // The click casts the constructor's context to Activity, so the bar must be inflated with
        // an Activity context.
        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
        addView(backText);
        titleText = new TextView(context);
        addView(titleText);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }
}
