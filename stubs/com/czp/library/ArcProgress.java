/*
 * Stand-in for ArcProgress (com.czp.library), the arc-shaped progress view: a plain horizontal ProgressBar
 * out of 100, whose setProgress(int) the app calls.
 */
package com.czp.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ArcProgress extends ProgressBar {

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
