/*
 * Fetches JSON from a URL stored under "city_url" and passes it to a RequestCallback as text.
 * buildParams loads that URL into the url field, so it must be called before send. send builds a
 * ParsedJsonRequest, which replaces Volley's body parsing with a fixed UTF-8 decode, and queues it
 * on MyApplication's shared queue. Unlike the form-posting requests, failures show no toast and
 * only reach the callback.
 */
package com.obtavex.android.superstore.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obtavex.android.superstore.Main.MyApplication;
import com.obtavex.android.superstore.callback.RequestCallback;
import com.obtavex.android.superstore.util.PrefsStore;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从保存的 city_url 获取 JSON 数据
 */
public class CityJsonRequest {

	private String url ;
	private RequestCallback callback;
	private Map<String, String> params;
	private int requestId;

	public void setCallback(RequestCallback callback) {
		this.callback = callback;
	}

	public void setRequestId(int requestId) {
		this.requestId = requestId;
	}

	public void buildParams() {
		params = new HashMap<>();
		url = PrefsStore.get("city_url");
	}

	public void send() {
		// Because the request body is null, Volley's JsonObjectRequest issues a GET.
		JsonObjectRequest jsonRequest = new ParsedJsonRequest(
				url,
				null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// 对服务器返回的数据进行业务处理
						handleResponse(response);
					}

					public void handleResponse(JSONObject response) {
						if (callback != null) {
							// The callback gets the JSONObject serialized again, not the raw
							// response bytes.
							callback.onSuccess(requestId, response.toString());
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (callback != null) {
							callback.onError(requestId, error);
						}
					}
				});
		// Volley waits 30000 ms and retries once; with multiplier 1.0 the retry's timeout grows by
		// 30000 × 1.0 to 60000 ms.
		DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(30000, 1, 1.0F);
		jsonRequest.setRetryPolicy(retryPolicy);
		jsonRequest.setTag("111");
		MyApplication.getRequestQueue().add(jsonRequest);
	}

	public class ParsedJsonRequest extends JsonObjectRequest {
		public ParsedJsonRequest(String url, JSONObject jsonRequest,
								 Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
			super(url, jsonRequest, listener, errorListener);
		}

		@Override
		protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
			try {
				// The body is decoded as UTF-8 whatever charset the headers declare. A malformed
				// body becomes a ParseError through the catches below and reaches onErrorResponse.
				final String json = new String(response.data,"UTF-8");
				JSONObject jsonObject = new JSONObject(json);
				return Response.success(jsonObject,
						HttpHeaderParser.parseCacheHeaders(response));
			} catch (UnsupportedEncodingException e) {
				return Response.error(new ParseError(e));
			} catch (JSONException je) {
				return Response.error(new ParseError(je));
			}
		}
	}
}
