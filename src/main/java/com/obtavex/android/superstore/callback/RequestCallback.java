/*
 * Receives a request's outcome; every request class here passes its own requestId back.
 */
package com.obtavex.android.superstore.callback;

import com.android.volley.VolleyError;

public interface RequestCallback {
    void onSuccess(int requestId, String response);

    void onError(int requestId, VolleyError volleyError);
}
