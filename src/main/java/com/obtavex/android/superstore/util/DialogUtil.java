/*
 * Builds a BottomDialog around a given view and sizes and places its window relative to the
 * screen. The shorter overloads fall through to the six-argument form with Gravity.CENTER and a
 * zero offset.
 */
package com.obtavex.android.superstore.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.obtavex.android.superstore.widget.BottomDialog;

public class DialogUtil {

    public static BottomDialog createDialog(Context context, View view, float widthRatio, float heightRatio) {
        return createDialog(context, view, widthRatio, heightRatio, Gravity.CENTER);
    }

    public static BottomDialog createDialog(Context context, View view, float widthRatio, float heightRatio, int gravity) {
        return createDialog(context, view, widthRatio, heightRatio, gravity, 0f);
    }

    /** ratios of the screen's size; 0 wraps the content */
    public static BottomDialog createDialog(Context context, View view, float widthRatio, float heightRatio,
                                            int gravity, float yOffsetRatio) {
        BottomDialog dialog = new BottomDialog(context);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width 0.8 on a 1080 px screen gives 864 px; a ratio of 0 or below leaves WRAP_CONTENT.
        params.width = widthRatio > 0 ? (int) (ScreenUtil.getScreenWidth() * widthRatio) : ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = heightRatio > 0 ? (int) (ScreenUtil.getScreenHeight() * heightRatio) : ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = gravity;
        // Offset is a fraction of screen height, measured from the position the gravity picks; 0.1
        // on a 1920 px screen moves it 192 px.
        params.y = (int) (ScreenUtil.getScreenHeight() * yOffsetRatio);
        // Changes to the copied attributes take effect only once they are set back on the window.
        window.setAttributes(params);
        return dialog;
    }
}
