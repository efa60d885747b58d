/*
 * Posts a location string, with the stored uid and a signed key, to the nearest-store lookup and
 * passes the raw reply or the Volley error to a RequestCallback along with the caller's requestId.
 * setLocation fills the form and must run before the request is dispatched. send only builds and
 * enqueues the request, so results arrive later through the callback.
 */
package com.obtavex.android.superstore.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obtavex.android.superstore.Main.MyApplication;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.callback.RequestCallback;
import com.obtavex.android.superstore.util.PrefsStore;
import com.obtavex.android.superstore.util.SignUtil;
import com.obtavex.android.superstore.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 按位置查找最近的门店
 */
public class LocateRequest {
    /**
     * Query code 55201 must match the code signed in setLocation.
     */
    private String url = "http://203.0.113.10:8002/shop/proto_http.php?55201";

    private Map<String, String> params;
    private RequestCallback listener;

    public void setCallback(RequestCallback listener) {
        this.listener = listener;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    private int requestId;

    /**
     * Each call replaces the whole map, so uid and key are re-read from PrefsStore at that moment.
     */
    public void setLocation(String location) {
        params = new HashMap<>();
        params.put("uid", PrefsStore.get("uid"));
        // Same signing recipe as the sibling request classes: account + token + "55201", with no
        // separators.
        String key = SignUtil.sign(PrefsStore.get("account") + PrefsStore.get("token") + "55201");
        params.put("key", key);
        params.put("location", location);
    }

    public void send() {
        StringRequest jsonRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                deliverResponse(response);
            }

            public void deliverResponse(String response) {
                if (listener != null) {
                    listener.onSuccess(requestId, response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Toasts cover only server, no-connection and timeout errors; other types such as
                // ParseError or AuthFailureError go straight to onError.
                if (error instanceof ServerError) {
                    ToastUtil.show(R.string.server_error);
                } else if (error instanceof NoConnectionError) {
                    ToastUtil.show(R.string.network_error);
                } else if (error instanceof TimeoutError) {
                    ToastUtil.show(R.string.timeout_error);
                }

                if (listener != null) {
                    listener.onError(requestId, error);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(30000,1,1.0f));
        // "111" is the tag each request class here uses, so RequestQueue.cancelAll("111") would
        // cancel all of them together.
        jsonRequest.setTag("111");
        MyApplication.getRequestQueue().add(jsonRequest);
    }

}
