/*
 * Posts to the endpoint in its URL with an empty form and no uid or signing key, then hands the
 * response or error to the callback with requestId. buildParams only resets the map; send builds a
 * Volley StringRequest over it, shows a toast for common network failures and queues it.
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
import com.obtavex.android.superstore.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class SimpleProtoRequest {
    private String url = "http://203.0.113.10:8002/shop/proto_http.php?55502";
    private Map<String , String > params;
    private RequestCallback callback;
    private int requestId;

    public SimpleProtoRequest(){

    }

    public void setCallback(RequestCallback callback) {
        this.callback = callback;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }


    public void buildParams() {
        //首先初始化params
        params = new HashMap<>();

    }

    public void send(){
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (callback != null) {
                    // With no callback set, a successful response is discarded.
                    callback.onSuccess(requestId , response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only these three error types show a toast; any other is passed on silently.
                if (error instanceof ServerError) {
                    ToastUtil.show(R.string.server_error);
                } else if (error instanceof NoConnectionError) {
                    ToastUtil.show(R.string.network_error);
                } else if (error instanceof TimeoutError) {
                    ToastUtil.show(R.string.timeout_error);
                }
                if (callback != null) {
                    callback.onError(requestId , error);
                }
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                // Read at encode time, so send works even without buildParams, just with no form
                // fields.
                return params;
            }
        };
        // One retry after a timeout, waiting 60000 ms instead of 30000 ms because of the 1.0
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1.0f));
        request.setTag("111");
        MyApplication.getRequestQueue().add(request);
    }
}
