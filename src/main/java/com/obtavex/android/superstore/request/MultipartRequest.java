/*
 * A Volley POST request whose body comes from a MultipartParams builder. Callers fill the builder
 * from newParams before the request is queued. Volley then reads the content type and body, and
 * the reply bytes reach the listener as UTF-8 text.
 */
package com.obtavex.android.superstore.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * POST with a multipart/form-data body
 */
public class MultipartRequest extends Request<String> {
    private final Response.Listener<String> listener;
    private final Map<String, String> headers = new HashMap<>();
    /**
     * Starts empty, so a request sent without newParams carries only the closing boundary.
     */
    private MultipartParams params = new MultipartParams();

    public MultipartRequest(String url, Response.Listener<String> listener) {
        // No error listener is passed in.
        super(Method.POST, url, null);
        this.listener = listener;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public MultipartParams newParams() {
        // Replaces the earlier builder, so parts added to it are dropped.
        params = new MultipartParams();
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public String getBodyContentType() {
        // Must name the boundary that MultipartParams writes between parts, or the body cannot be
        // split into its parts.
        return "multipart/form-data; boundary=" + MultipartParams.BOUNDARY;
    }

    @Override
    public byte[] getBody() {
        return params.toBody();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // Decodes as UTF-8 whatever charset the response declares.
        String text = new String(response.data, StandardCharsets.UTF_8);
        return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
