/*
 * Posts an order id and a cancel reason, together with the stored uid and a signed key, and
 * reports the raw response text or the Volley error to a RequestCallback. Call setListener and
 * then buildParams before send. The Volley callbacks read the listener and params fields at the
 * moment they run. Calling buildParams again before the request goes out therefore changes what is
 * posted.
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

public class OrderCancelRequest {
    /**
     * The code at the end of this query string is repeated as a literal in the signature input in
     * buildParams. The two are written separately, so editing one does not update the other.
     */
    private String url = "http://203.0.113.10:8002/shop/proto_http.php?55807";
    private RequestCallback listener;
    private Map<String,String> params;
    // No setter exists, so callbacks always receive 0.
    private int requestId;

    public void setListener(RequestCallback listener) {
        this.listener = listener;
    }

    /**
     * Builds a new map on every call, so no values from an earlier build carry over.
     */
    public void buildParams(String orderId, String cancelReason){
        params = new HashMap<String,String>();
        /**配置实际传参约定*/
        String uid = PrefsStore.get("uid");
        params.put("uid", uid);
        // The key is SignUtil.sign over account, token and the endpoint code joined with no
        // separator. If PrefsStore.get returned null, Java would concatenate the text "null" in
        // its place.
        String sign = SignUtil.sign(PrefsStore.get("account")+PrefsStore.get("token")+"55807");
        params.put("key",sign);
        params.put("orderId", orderId);
        params.put("cancelReason", cancelReason);

    }

    public void send(){
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                deliverResult((String) response);
            }

            public void deliverResult(String response) {
                if (listener != null) {
                    listener.onSuccess(requestId, response);
                }
            }
        }, new Response.ErrorListener() {

            // Only server, no-connection and timeout errors show a toast. Other VolleyError types
            // still reach onError, always after any toast.
            @Override
            public void onErrorResponse(VolleyError error) {
                //error process

                if(error instanceof ServerError){
                    ToastUtil.show(R.string.server_error);
                }else if(error instanceof NoConnectionError){
                    ToastUtil.show(R.string.network_error);
                }else if(error instanceof TimeoutError){
                    ToastUtil.show(R.string.timeout_error);
                }

                if(listener!=null){
                    listener.onError(requestId, error);
                }

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };

        // The first attempt gets 30000 ms and one retry follows. With the default multiplier of 1,
        // the retry timeout is 30000 + 30000 × 1 = 60000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(30000,1,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.setTag("111");
        MyApplication.getRequestQueue().add(request);

    }
}
