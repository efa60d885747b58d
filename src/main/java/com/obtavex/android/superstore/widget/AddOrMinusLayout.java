/*
 * Builds a horizontal stepper of three text views around a count that never drops below 1. Clicks
 * on the outer views change the count and notify the listener, while setNum changes it without
 * notifying.
 */
package com.obtavex.android.superstore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * minus / number / plus; the number stays at 1 or more
 */
public class AddOrMinusLayout extends LinearLayout implements View.OnClickListener {

    private TextView minusText;
    private TextView numText;
    private TextView addText;
    private int num = 1;
    private OnNumChangeListener callBack;

    public AddOrMinusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Children are added in the order minus, number, plus, so index 2 is the plus view;
        // callers reach it by that index.
        minusText = addButton("-");
        numText = addButton(String.valueOf(num));
        addText = addButton("+");
    }

    private TextView addButton(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // A minimum width of 28 dp, for example 56 px at density 2.0.
        view.setMinWidth((int) (getResources().getDisplayMetrics().density * 28));
        view.setOnClickListener(this);
        addView(view);
        return view;
    }

    public void setNum(int num) {
        // Clamps to 1, so setNum(0) or setNum(-5) shows 1; no listener is called here.
        this.num = Math.max(num, 1);
        numText.setText(String.valueOf(this.num));
    }

    public int getNum() {
        return num;
    }

    public void setAddOrMinusCallBack(OnNumChangeListener callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onClick(View v) {
        int changed = num;
        if (v == addText) {
            changed = num + 1;
        } else if (v == minusText && num > 1) {
            changed = num - 1;
        }
        if (changed != num) {
            setNum(changed);
            if (callBack != null) {
                callBack.onNumChanged(num);
            }
        }
    }

    public interface OnNumChangeListener {
        void onNumChanged(int num);
    }
}
