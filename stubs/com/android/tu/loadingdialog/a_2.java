/*
 * Stand-in for the loading dialog (com.android.tu.loadingdialog) the app calls by its shrunk names:
 * a_2 is the dialog, a_3 its builder. A small working replacement: a Dialog with a spinner and a message.
 */
package com.android.tu.loadingdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class a_2 extends Dialog {

    public a_2(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class a_3 {
        private final Context context;
        private String message = "";
        private boolean cancelable = true;
        private boolean cancelOutside = true;

        public a_3(Context context) {
            this.context = context;
        }

        /** the message */
        public a_3 a(String message) {
            this.message = message;
            return this;
        }

        /** cancelable */
        public a_3 a(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** cancels when touched outside */
        public a_3 b(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }

        /** creates the dialog */
        public a_2 a() {
            a_2 dialog = new a_2(context);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.addView(new ProgressBar(context));
            TextView text = new TextView(context);
            text.setText(message);
            layout.addView(text);
            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelOutside);
            return dialog;
        }
    }
}
