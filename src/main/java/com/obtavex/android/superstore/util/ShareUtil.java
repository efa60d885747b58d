/*
 * Starts a plain-text send intent that carries INVITE_TEXT and targets one of two fixed activities
 * of the package in WECHAT. Both public methods go through share, which shows a toast instead when
 * no such activity exists.
 */
package com.obtavex.android.superstore.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;

import com.obtavex.android.superstore.Main.MyApplication;

public class ShareUtil {

    private static final String WECHAT = "com.tencent.mm";
    private static final String INVITE_TEXT = "我在超市App买东西，送货上门，快来一起逛逛吧！";

    public static void shareToWechat() {
        share(new ComponentName(WECHAT, "com.tencent.mm.ui.tools.ShareImgUI"));
    }

    public static void shareToWechatCircle() {
        share(new ComponentName(WECHAT, "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
    }

    private static void share(ComponentName target) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(target);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, INVITE_TEXT);
        // The intent is started from the application context rather than an Activity, which
        // requires FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            MyApplication.getInstance().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("未安装微信");
        }
    }
}
