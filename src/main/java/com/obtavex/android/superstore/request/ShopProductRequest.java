/*
 * Posts the stored uid, a signed key and a shop id to one fixed endpoint through the Volley queue
 * from MyApplication. It passes the raw response or error to a RequestCallback with the caller's
 * request id. Here the listener is set by setCallback and the form by setShopId, which must run
 * before send.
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

public class ShopProductRequest {
    private String url;
    private int requestId;
    private Map<String, String> params;
    private RequestCallback listener;



    public ShopProductRequest() {
        url = "http://203.0.113.10:8002/shop/proto_http.php?55204";
    }

    public void setCallback(RequestCallback listener) {
        this.listener = listener;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    /**
     * Builds the whole form, not just the shop id, and reads uid, account and token from prefs
     * each time it runs.
     */
    public void setShopId(String shopId){
        params = new HashMap<>();
        String uid = PrefsStore.getString("uid");
        params.put("uid", uid);

        String account = PrefsStore.getString("account");
        String token = PrefsStore.getString("token");
        // Account "a" and token "t" give the signed input "at55204"; the number matches the url's.
        String key = SignUtil.sign(account + token + "55204");
        params.put("key", key);

        params.put("shopId", shopId);
    }

    public void send(){
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (listener != null) {
                    listener.onSuccess(requestId, response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only these three error kinds show a toast; the listener still gets every error
                // afterwards.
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
            // Volley calls this when it builds the body after send returns, so a later setShopId
            // can change what is sent.
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        // Uses a 30 s timeout with one retry, which gets 60 s under the default multiplier of 1.
        request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.setTag("111");
        MyApplication.getRequestQueue().add(request);
    }
}
