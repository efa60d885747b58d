/*
 * Posts the stored uid and a signed key, nothing else, and passes the raw response string or the
 * VolleyError to a RequestCallback. Its buildParams and send match SignedRequest and
 * UidSignedRequest line for line except for the number used in the URL and the signature. Callers
 * must call buildParams before send, and the signature is computed when buildParams runs.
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
 * 55403 请求，参数为 uid 和签名 key
 */
public class UidKeyRequest {

	private String url = "http://203.0.113.10:8002/shop/proto_http.php?55403";
	private RequestCallback callback;
	private Map<String, String> params;
	private int requestId;

	public void setCallback(RequestCallback callback) {
		this.callback = callback;
	}

	public void setRequestId(int requestId) {
		this.requestId = requestId;
	}

	/**
	 * 用户表ID
	 * 校验合法的sign(account + token + IREQ_PROTOCOL)
	 */
	public void buildParams() {
		params = new HashMap<>();
		params.put("uid",PrefsStore.get("uid"));
		// The signed number matches the one in the URL's query, as in every signed request here;
		// "a1" + "t9" + "55403" is passed to SignUtil.sign as "a1t955403".
		final String sign = SignUtil.sign(PrefsStore.get("account") + PrefsStore.get("token") + "55403");
		params.put("key",sign);
	}

	public void send() {
		// send returns immediately after queuing; the listener methods run later, when Volley
		// delivers the result.
		StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {	// 对服务器返回的数据进行业务处理
						handleResponse(response);
					}

					public void handleResponse(String response) {
						if (callback != null) {
							callback.onSuccess(requestId, response);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {

						// The toast comes first, then the callback; if no callback is set, the
						// toast is the only sign of failure.
						if (error instanceof ServerError) {
							ToastUtil.show(R.string.server_error);
						} else if (error instanceof NoConnectionError) {
							ToastUtil.show(R.string.network_error);
						} else if (error instanceof TimeoutError) {
							ToastUtil.show(R.string.timeout_error);
						}

						if (callback != null) {
							callback.onError(requestId, error);
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				return params;
			}
		};
		DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(30000, 1, 1.0F);
		stringRequest.setRetryPolicy(retryPolicy);
		stringRequest.setTag("111");
		MyApplication.getRequestQueue().add(stringRequest);
	}
}
