/*
 * Reads the server's JSON envelope, with fields result, msg and data, and turns it into toasts and
 * return values; result "1" means success in both methods.
 */
package com.obtavex.android.superstore.util;

import android.app.Dialog;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obtavex.android.superstore.R;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseHandler {

    /** toasts okMsg on result "1", else failMsg or the server's msg; returns the result */
    public static String handle(String response, String okMsg, String failMsg, Dialog loadingDialog) {
        // Stays "0" when the JSON cannot be parsed or lacks result, so callers comparing with "1"
        // see a failure.
        String result = "0";
        try {
            JSONObject json = new JSONObject(response);
            result = json.getString("result");
            if (result.equals("1")) {
                if (!TextUtils.isEmpty(okMsg)) {
                    ToastUtil.show(okMsg);
                }
            } else {
                // An empty failMsg falls back to the server's msg, which is "" if absent because
                // optString does not throw.
                ToastUtil.show(TextUtils.isEmpty(failMsg) ? json.optString("msg") : failMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.show(R.string.json_parse_error);
        }
        // Reached after success, failure and parse errors alike, so the loading dialog closes on
        // each of these paths.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        return result;
    }

    /** the data list of a "1" answer; else toasts the server's msg (or the parse error) and returns null */
    public static <T> List<T> dataList(String response, Type type) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.getString("result").equals("1")) {
                // getString coerces a JSON array to its text, which Gson then maps to the given
                // type; Gson syntax errors are not caught here.
                return new Gson().fromJson(json.getString("data"), type);
            }
            // A missing msg throws JSONException, and the parse-error toast is shown instead.
            ToastUtil.show(json.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.show(R.string.json_parse_error);
        }
        return null;
    }
}
