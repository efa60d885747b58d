/*
 * A Dialog with its title area removed; the feature is requested in the constructor, before any
 * content is set.
 */
package com.obtavex.android.superstore.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class BottomDialog extends Dialog {

    public BottomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
